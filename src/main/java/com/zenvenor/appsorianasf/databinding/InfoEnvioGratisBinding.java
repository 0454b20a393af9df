/*
 * Binds the info_envio_gratis layout, a LinearLayout root with one required TextView, to typed
 * fields. Both inflate overloads end in bind, which looks the text view up by ID and is the only
 * caller of the private constructor.
 */
package com.zenvenor.appsorianasf.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.zenvenor.appsorianasf.R;

public final class InfoEnvioGratisBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView txtInfoEnvioGratis;

  /**
   * Private, so every instance comes from bind after the lookup succeeded, which is what makes the
   * non-null field annotations hold.
   */
  private InfoEnvioGratisBinding(@NonNull LinearLayout rootView,
      @NonNull TextView txtInfoEnvioGratis) {
    this.rootView = rootView;
    this.txtInfoEnvioGratis = txtInfoEnvioGratis;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static InfoEnvioGratisBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static InfoEnvioGratisBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates unattached even when attaching is requested, so bind receives the layout root
    // rather than parent; parent still supplies the layout parameters.
    View root = inflater.inflate(R.layout.info_envio_gratis, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static InfoEnvioGratisBinding bind(@NonNull View rootView) {
    // Stops at the first required view that is missing and reports its ID.
    int id;
    missingId: {
      id = R.id.txtInfoEnvioGratis;
      TextView txtInfoEnvioGratis = ViewBindings.findChildViewById(rootView, id);
      if (txtInfoEnvioGratis == null) {
        break missingId;
      }

      return new InfoEnvioGratisBinding((LinearLayout) rootView, txtInfoEnvioGratis);
    }
    // Reached only via break, when id holds the ID whose lookup returned null.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

/*
 * Exposes the title, body text and two action views of the popup_ask_permission layout, whose root
 * is a MaterialCardView. inflate creates the view tree and delegates to bind, which looks up the
 * four ids in order. bind returns a holder only if all four are found; otherwise it throws with
 * the name of the first missing id.
 */
package com.zenvenor.appsorianasf.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.card.MaterialCardView;
import com.zenvenor.appsorianasf.R;

public final class PopupAskPermissionBinding implements ViewBinding {
  @NonNull
  private final MaterialCardView rootView;

  @NonNull
  public final Button btnAceptar;

  /**
   * Declared as a TextView, which matches the type bind uses when it looks up R.id.btnCancelar.
   */
  @NonNull
  public final TextView btnCancelar;

  @NonNull
  public final TextView textPermission;

  @NonNull
  public final TextView titlePermiso;

  private PopupAskPermissionBinding(@NonNull MaterialCardView rootView, @NonNull Button btnAceptar,
      @NonNull TextView btnCancelar, @NonNull TextView textPermission,
      @NonNull TextView titlePermiso) {
    this.rootView = rootView;
    this.btnAceptar = btnAceptar;
    this.btnCancelar = btnCancelar;
    this.textPermission = textPermission;
    this.titlePermiso = titlePermiso;
  }

  @Override
  @NonNull
  public MaterialCardView getRoot() {
    return rootView;
  }

  @NonNull
  public static PopupAskPermissionBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PopupAskPermissionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent supplies layout params only. When attachToParent is true, addView on the next line
    // attaches the root, so parent cannot then be null.
    View root = inflater.inflate(R.layout.popup_ask_permission, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PopupAskPermissionBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // Suppose btnAceptar and btnCancelar are present but textPermission is absent. The third check
    // breaks out, titlePermiso is never searched, and the exception names textPermission.
    missingId: {
      id = R.id.btnAceptar;
      Button btnAceptar = ViewBindings.findChildViewById(rootView, id);
      if (btnAceptar == null) {
        break missingId;
      }

      id = R.id.btnCancelar;
      TextView btnCancelar = ViewBindings.findChildViewById(rootView, id);
      if (btnCancelar == null) {
        break missingId;
      }

      id = R.id.textPermission;
      TextView textPermission = ViewBindings.findChildViewById(rootView, id);
      if (textPermission == null) {
        break missingId;
      }

      id = R.id.titlePermiso;
      TextView titlePermiso = ViewBindings.findChildViewById(rootView, id);
      if (titlePermiso == null) {
        break missingId;
      }

      return new PopupAskPermissionBinding((MaterialCardView) rootView, btnAceptar, btnCancelar,
          textPermission, titlePermiso);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

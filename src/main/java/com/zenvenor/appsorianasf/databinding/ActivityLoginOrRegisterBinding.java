/*
 * Wraps the inflated activity_login_or_register layout with a typed final field for each of its
 * five required views, reached through inflate or directly through bind. bind looks the views up
 * under the root in a fixed order and returns an instance only when every one was found; otherwise
 * it throws, naming the first missing ID.
 */
package com.zenvenor.appsorianasf.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.zenvenor.appsorianasf.R;

public final class ActivityLoginOrRegisterBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final Button btnIniciaSesion;

  @NonNull
  public final Button btnRegistrate;

  @NonNull
  public final ImageView iconCerrar;

  @NonNull
  public final ImageView splashImage;

  @NonNull
  public final TextView txtVersion;

  private ActivityLoginOrRegisterBinding(@NonNull RelativeLayout rootView,
      @NonNull Button btnIniciaSesion, @NonNull Button btnRegistrate, @NonNull ImageView iconCerrar,
      @NonNull ImageView splashImage, @NonNull TextView txtVersion) {
    this.rootView = rootView;
    this.btnIniciaSesion = btnIniciaSesion;
    this.btnRegistrate = btnRegistrate;
    this.iconCerrar = iconCerrar;
    this.splashImage = splashImage;
    this.txtVersion = txtVersion;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityLoginOrRegisterBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityLoginOrRegisterBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater gets parent for layout parameters but never attaches. Attaching is done by
    // addView below, which needs a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.activity_login_or_register, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityLoginOrRegisterBinding bind(@NonNull View rootView) {
    // id holds the view looked up last, reported if it is missing.
    int id;
    // Reaching the end of this labeled block means a break happened, because the success path
    // returns from inside it.
    missingId: {
      // Recording id before each lookup makes the failure message name exactly the view that was
      // checked last. If btnRegistrate and txtVersion are both missing, btnRegistrate is reported
      // because it is checked first.
      id = R.id.btnIniciaSesion;
      Button btnIniciaSesion = ViewBindings.findChildViewById(rootView, R.id.btnIniciaSesion);
      if (btnIniciaSesion == null) {
        break missingId;
      }

      id = R.id.btnRegistrate;
      Button btnRegistrate = ViewBindings.findChildViewById(rootView, R.id.btnRegistrate);
      if (btnRegistrate == null) {
        break missingId;
      }

      id = R.id.iconCerrar;
      ImageView iconCerrar = ViewBindings.findChildViewById(rootView, R.id.iconCerrar);
      if (iconCerrar == null) {
        break missingId;
      }

      id = R.id.splashImage;
      ImageView splashImage = ViewBindings.findChildViewById(rootView, R.id.splashImage);
      if (splashImage == null) {
        break missingId;
      }

      id = R.id.txtVersion;
      TextView txtVersion = ViewBindings.findChildViewById(rootView, R.id.txtVersion);
      if (txtVersion == null) {
        break missingId;
      }

      // The root is cast only after all five lookups succeed, so a root that is not a
      // RelativeLayout fails here with ClassCastException.
      return new ActivityLoginOrRegisterBinding((RelativeLayout) rootView, btnIniciaSesion,
          btnRegistrate, iconCerrar, splashImage, txtVersion);
    }
    // This resolves the recorded ID to its resource name for the exception text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

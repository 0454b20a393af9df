/*
 * Inflates R.layout.layout_sociallogin and hands its root to bind. bind looks up three ImageViews
 * and one TextView by id and returns a binding that holds them, or throws naming the first id it
 * could not find. Callers read the views through the public final fields and get the LinearLayout
 * root from getRoot.
 */
package com.zenvenor.appsorianasf.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.zenvenor.appsorianasf.R;

public final class LayoutSocialloginBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView loginButtonG;

  @NonNull
  public final ImageView loginButtonL;

  @NonNull
  public final ImageView loginButtonf;

  @NonNull
  public final TextView txtO;

  private LayoutSocialloginBinding(@NonNull LinearLayout rootView, @NonNull ImageView loginButtonG,
      @NonNull ImageView loginButtonL, @NonNull ImageView loginButtonf, @NonNull TextView txtO) {
    this.rootView = rootView;
    this.loginButtonG = loginButtonG;
    this.loginButtonL = loginButtonL;
    this.loginButtonf = loginButtonf;
    this.txtO = txtO;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutSocialloginBinding inflate(@NonNull LayoutInflater inflater) {
    // A null parent means the inflated root gets no layout params from a container and is left
    // unattached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutSocialloginBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is told not to attach, so it returns this layout's own root rather than parent.
    // Attaching is then done by hand, and passing attachToParent true with a null parent throws a
    // NullPointerException at addView.
    View root = inflater.inflate(R.layout.layout_sociallogin, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutSocialloginBinding bind(@NonNull View rootView) {
    // Breaks out to report the first required view that is missing.
    int id;
    missingId: {
      id = R.id.login_buttonG;
      // Each lookup searches beneath rootView, and the lookups run in a fixed order. If both
      // login_buttonG and txtO were absent, only login_buttonG would be named in the exception.
      ImageView loginButtonG = ViewBindings.findChildViewById(rootView, id);
      if (loginButtonG == null) {
        break missingId;
      }

      id = R.id.login_buttonL;
      ImageView loginButtonL = ViewBindings.findChildViewById(rootView, id);
      if (loginButtonL == null) {
        break missingId;
      }

      id = R.id.login_buttonf;
      ImageView loginButtonf = ViewBindings.findChildViewById(rootView, id);
      if (loginButtonf == null) {
        break missingId;
      }

      id = R.id.txtO;
      TextView txtO = ViewBindings.findChildViewById(rootView, id);
      if (txtO == null) {
        break missingId;
      }

      // The cast requires the bound root to be a LinearLayout; any other root type throws
      // ClassCastException here.
      return new LayoutSocialloginBinding((LinearLayout) rootView, loginButtonG, loginButtonL,
          loginButtonf, txtO);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

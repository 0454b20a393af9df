/*
 * Turns the activity_login_zenvenor layout into an object of typed view fields. The tree comes
 * either from inflate, which builds it and calls bind, or from a caller passing an existing root
 * to bind. bind checks the eight required views one after another, stops at the first one missing,
 * and reports that ID in a NullPointerException; only a complete set reaches the constructor.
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

import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;
import com.zenvenor.appsorianasf.R;

/**
 * Holds typed references to the views of activity_login_zenvenor. Once bind returns, all eight
 * fields are non-null.
 */
public final class ActivityLoginZenvenorBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  /**
   * The layout ID behind this field is btn_login, not btnLogin. Changing the layout's ID means
   * changing the lookup in bind as well.
   */
  @NonNull
  public final Button btnLogin;

  @NonNull
  public final ImageView btnVolverLogin;

  @NonNull
  public final TextInputEditText editEmail;

  @NonNull
  public final TextInputEditText editPass;

  @NonNull
  public final TextInputLayout etPasswordLayout;

  @NonNull
  public final TextView olvidastePass;

  @NonNull
  public final TextInputLayout textInputEmail;

  @NonNull
  public final TextView textRegistrarse;

  private ActivityLoginZenvenorBinding(@NonNull RelativeLayout rootView, @NonNull Button btnLogin,
      @NonNull ImageView btnVolverLogin, @NonNull TextInputEditText editEmail,
      @NonNull TextInputEditText editPass, @NonNull TextInputLayout etPasswordLayout,
      @NonNull TextView olvidastePass, @NonNull TextInputLayout textInputEmail,
      @NonNull TextView textRegistrarse) {
    this.rootView = rootView;
    this.btnLogin = btnLogin;
    this.btnVolverLogin = btnVolverLogin;
    this.editEmail = editEmail;
    this.editPass = editPass;
    this.etPasswordLayout = etPasswordLayout;
    this.olvidastePass = olvidastePass;
    this.textInputEmail = textInputEmail;
    this.textRegistrarse = textRegistrarse;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityLoginZenvenorBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityLoginZenvenorBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Only the parent's layout parameters are used during inflation. Attaching is left to the
    // addView below, which needs a non-null parent when attachToParent is true, and bind runs
    // after the view is added.
    View root = inflater.inflate(R.layout.activity_login_zenvenor, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityLoginZenvenorBinding bind(@NonNull View rootView) {
    // id holds the view looked up last, reported if it is missing.
    int id;
    // A break from any check jumps past the return to the throw below, so that throw is reached
    // only after a failed lookup.
    missingId: {
      // Each id assignment comes before its lookup so that a break leaves id naming the missing
      // view. Since checking stops at the first gap, the order here decides which ID is reported
      // when several are absent.
      id = R.id.btn_login;
      Button btnLogin = ViewBindings.findChildViewById(rootView, R.id.btn_login);
      if (btnLogin == null) {
        break missingId;
      }

      id = R.id.btnVolverLogin;
      ImageView btnVolverLogin = ViewBindings.findChildViewById(rootView, R.id.btnVolverLogin);
      if (btnVolverLogin == null) {
        break missingId;
      }

      id = R.id.editEmail;
      TextInputEditText editEmail = ViewBindings.findChildViewById(rootView, R.id.editEmail);
      if (editEmail == null) {
        break missingId;
      }

      id = R.id.editPass;
      TextInputEditText editPass = ViewBindings.findChildViewById(rootView, R.id.editPass);
      if (editPass == null) {
        break missingId;
      }

      id = R.id.etPasswordLayout;
      TextInputLayout etPasswordLayout = ViewBindings.findChildViewById(rootView,
          R.id.etPasswordLayout);
      if (etPasswordLayout == null) {
        break missingId;
      }

      id = R.id.olvidastePass;
      TextView olvidastePass = ViewBindings.findChildViewById(rootView, R.id.olvidastePass);
      if (olvidastePass == null) {
        break missingId;
      }

      id = R.id.textInputEmail;
      TextInputLayout textInputEmail = ViewBindings.findChildViewById(rootView,
          R.id.textInputEmail);
      if (textInputEmail == null) {
        break missingId;
      }

      id = R.id.textRegistrarse;
      TextView textRegistrarse = ViewBindings.findChildViewById(rootView, R.id.textRegistrarse);
      if (textRegistrarse == null) {
        break missingId;
      }

      // The cast to RelativeLayout happens only after all eight lookups succeed, so a root of
      // another type fails here with ClassCastException.
      return new ActivityLoginZenvenorBinding((RelativeLayout) rootView, btnLogin, btnVolverLogin,
          editEmail, editPass, etPasswordLayout, olvidastePass, textInputEmail, textRegistrarse);
    }
    // The stored ID is turned into a resource name so the message names the missing view rather
    // than a bare number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

/*
 * Wraps the inflated activity_login layout in an object with one typed final field per required
 * view, so callers get those views without repeated lookups. A caller either calls inflate, which
 * builds the tree from the layout resource and passes it to bind, or calls bind on a tree it
 * already has. bind checks the views in a fixed order and either returns a full instance or throws
 * at the first one it cannot find.
 */
package com.zenvenor.appsorianasf.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;
import com.zenvenor.appsorianasf.R;

public final class ActivityLoginBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  /**
   * This is the same object as rootView. bind fills it by casting the root rather than by a
   * lookup, so it is present whenever the root is a FrameLayout.
   */
  @NonNull
  public final FrameLayout loginCoordinatorLayout;

  @NonNull
  public final LinearLayout loginLayout;

  @NonNull
  public final ViewLoginProgressBinding loginProgress;

  @NonNull
  public final TextInputLayout passwordInputLayout;

  @NonNull
  public final TextInputEditText passwordTv;

  @NonNull
  public final Button signInBtn;

  @NonNull
  public final TextInputLayout usernameInputLayout;

  @NonNull
  public final TextInputEditText usernameTv;

  private ActivityLoginBinding(@NonNull FrameLayout rootView,
      @NonNull FrameLayout loginCoordinatorLayout, @NonNull LinearLayout loginLayout,
      @NonNull ViewLoginProgressBinding loginProgress,
      @NonNull TextInputLayout passwordInputLayout, @NonNull TextInputEditText passwordTv,
      @NonNull Button signInBtn, @NonNull TextInputLayout usernameInputLayout,
      @NonNull TextInputEditText usernameTv) {
    this.rootView = rootView;
    this.loginCoordinatorLayout = loginCoordinatorLayout;
    this.loginLayout = loginLayout;
    this.loginProgress = loginProgress;
    this.passwordInputLayout = passwordInputLayout;
    this.passwordTv = passwordTv;
    this.signInBtn = signInBtn;
    this.usernameInputLayout = usernameInputLayout;
    this.usernameTv = usernameTv;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityLoginBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityLoginBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with false lets the inflater build layout parameters from parent while this
    // method decides about attaching. When attachToParent is true, parent must be non-null or
    // addView fails with a NullPointerException.
    View root = inflater.inflate(R.layout.activity_login, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // bind runs after attaching, so a layout that lacks a required view has already been added to
    // parent when the exception is thrown.
    return bind(root);
  }

  @NonNull
  public static ActivityLoginBinding bind(@NonNull View rootView) {
    // id holds the view looked up last, reported if it is missing.
    int id;
    // Each failed lookup breaks out of this labeled block to the throw below, while success
    // returns from inside it. The code after the block therefore runs only on failure.
    missingId: {
      // The cast happens before any lookup, so a root of another type fails with
      // ClassCastException, not with the missing-ID message.
      FrameLayout loginCoordinatorLayout = (FrameLayout) rootView;

      // id is set before each lookup so that on break it names the view just found missing.
      // Checking stops at the first gap, so if both passwordTv and usernameTv are absent, only
      // passwordTv is reported.
      id = R.id.loginLayout;
      LinearLayout loginLayout = ViewBindings.findChildViewById(rootView, R.id.loginLayout);
      if (loginLayout == null) {
        break missingId;
      }

      id = R.id.loginProgress;
      View loginProgress = ViewBindings.findChildViewById(rootView, R.id.loginProgress);
      if (loginProgress == null) {
        break missingId;
      }
      // Any exception from the nested bind leaves this method unchanged instead of going through
      // the missingId path.
      ViewLoginProgressBinding binding_loginProgress = ViewLoginProgressBinding.bind(loginProgress);

      id = R.id.passwordInputLayout;
      TextInputLayout passwordInputLayout = ViewBindings.findChildViewById(rootView,
          R.id.passwordInputLayout);
      if (passwordInputLayout == null) {
        break missingId;
      }

      id = R.id.passwordTv;
      TextInputEditText passwordTv = ViewBindings.findChildViewById(rootView, R.id.passwordTv);
      if (passwordTv == null) {
        break missingId;
      }

      id = R.id.signInBtn;
      Button signInBtn = ViewBindings.findChildViewById(rootView, R.id.signInBtn);
      if (signInBtn == null) {
        break missingId;
      }

      id = R.id.usernameInputLayout;
      TextInputLayout usernameInputLayout = ViewBindings.findChildViewById(rootView,
          R.id.usernameInputLayout);
      if (usernameInputLayout == null) {
        break missingId;
      }

      id = R.id.usernameTv;
      TextInputEditText usernameTv = ViewBindings.findChildViewById(rootView, R.id.usernameTv);
      if (usernameTv == null) {
        break missingId;
      }

      return new ActivityLoginBinding((FrameLayout) rootView, loginCoordinatorLayout, loginLayout,
          binding_loginProgress, passwordInputLayout, passwordTv, signInBtn, usernameInputLayout,
          usernameTv);
    }
    // The numeric ID is turned into its resource name so the message names the view that failed.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

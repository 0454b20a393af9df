/*
 * Binds the view_login_progress layout: a ConstraintLayout root holding a ProgressBar and a
 * TextView, exposed as splashProgressBar and splashText. Both inflate paths end in bind, which
 * finds the two children by id in that order and throws if either is absent. Callers therefore get
 * a binding only when the layout holds both.
 */
package com.zenvenor.appsorianasf.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.zenvenor.appsorianasf.R;

public final class ViewLoginProgressBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ProgressBar splashProgressBar;

  @NonNull
  public final TextView splashText;

  private ViewLoginProgressBinding(@NonNull ConstraintLayout rootView,
      @NonNull ProgressBar splashProgressBar, @NonNull TextView splashText) {
    this.rootView = rootView;
    this.splashProgressBar = splashProgressBar;
    this.splashText = splashText;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewLoginProgressBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewLoginProgressBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated unattached so root stays the layout's ConstraintLayout for the cast in bind. A true
    // attachToParent with a null parent fails at addView.
    View root = inflater.inflate(R.layout.view_login_progress, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewLoginProgressBinding bind(@NonNull View rootView) {
    // A missing child view breaks out with its id, which is reported below.
    int id;
    // If splashProgressBar is found but splashText is not, id holds splashText when the block
    // breaks, and the exception names that id.
    missingId: {
      id = R.id.splashProgressBar;
      ProgressBar splashProgressBar = ViewBindings.findChildViewById(rootView, id);
      if (splashProgressBar == null) {
        break missingId;
      }

      id = R.id.splashText;
      TextView splashText = ViewBindings.findChildViewById(rootView, id);
      if (splashText == null) {
        break missingId;
      }

      // A root that is not a ConstraintLayout makes this cast throw ClassCastException.
      return new ViewLoginProgressBinding((ConstraintLayout) rootView, splashProgressBar,
          splashText);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

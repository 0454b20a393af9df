/*
 * Wraps the view_edit_reactions layout, whose top view is an EditReactionsView, without looking up
 * any children. The root is the only reference held, and inflate goes through bind to create the
 * binding.
 */
package com.zenvenor.appsorianasf.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.zenvenor.appsorianasf.R;
import com.zenvenor.appsorianasf.feature_twilio.ui.views.EditReactionsView;

public final class ViewEditReactionsBinding implements ViewBinding {
  @NonNull
  private final EditReactionsView rootView;

  private ViewEditReactionsBinding(@NonNull EditReactionsView rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public EditReactionsView getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewEditReactionsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewEditReactionsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attach is false here so that root is the EditReactionsView itself. When attachToParent is
    // true, parent must be non-null for addView.
    View root = inflater.inflate(R.layout.view_edit_reactions, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewEditReactionsBinding bind(@NonNull View rootView) {
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // Throws ClassCastException if the given view is not an EditReactionsView.
    return new ViewEditReactionsBinding((EditReactionsView) rootView);
  }
}

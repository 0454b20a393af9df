/*
 * Gives typed access to a layout whose root is a RelativeLayout and which exposes no child views,
 * so bind only checks and casts the root. Both inflate overloads inflate
 * R.layout.layout_placeholder_banners and pass the result to bind.
 */
package com.zenvenor.appsorianasf.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.zenvenor.appsorianasf.R;

public final class LayoutPlaceholderBannersBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  private LayoutPlaceholderBannersBinding(@NonNull RelativeLayout rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutPlaceholderBannersBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutPlaceholderBannersBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.layout_placeholder_banners, parent, false);
    if (attachToParent) {
      // attachToRoot is false in the call above, so root is the layout itself. parent must be
      // non-null when attachToParent is true, or addView throws.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutPlaceholderBannersBinding bind(@NonNull View rootView) {
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // No child lookups happen, so any RelativeLayout root is accepted and any other view class
    // throws ClassCastException here.
    return new LayoutPlaceholderBannersBinding((RelativeLayout) rootView);
  }
}

/*
 * Gives typed access to a layout whose root is a RelativeLayout and which exposes no child views.
 * Both inflate overloads inflate R.layout.layout_placeholder_title and pass the root to bind,
 * which only null-checks and casts it.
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

public final class LayoutPlaceholderTitleBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  private LayoutPlaceholderTitleBinding(@NonNull RelativeLayout rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutPlaceholderTitleBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutPlaceholderTitleBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.layout_placeholder_title, parent, false);
    // Attaching is done here rather than by inflate, so root stays the layout itself. parent must
    // be non-null when attachToParent is true.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutPlaceholderTitleBinding bind(@NonNull View rootView) {
    // @NonNull is not checked at runtime, so this explicit check makes a null argument fail with a
    // NullPointerException naming rootView.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // With no child lookups, any RelativeLayout root binds. A root of another class throws
    // ClassCastException.
    return new LayoutPlaceholderTitleBinding((RelativeLayout) rootView);
  }
}

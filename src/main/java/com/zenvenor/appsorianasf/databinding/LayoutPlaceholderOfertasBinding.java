/*
 * Gives typed access to a layout whose root is a RelativeLayout and which exposes no child views.
 * Both inflate overloads inflate R.layout.layout_placeholder_ofertas and pass the root to bind,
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

public final class LayoutPlaceholderOfertasBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  private LayoutPlaceholderOfertasBinding(@NonNull RelativeLayout rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutPlaceholderOfertasBinding inflate(@NonNull LayoutInflater inflater) {
    // Detached inflation: the root gets no parent to resolve layout parameters against, and the
    // caller adds getRoot() where needed.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutPlaceholderOfertasBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.layout_placeholder_ofertas, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // bind runs after attaching, so if the cast fails, the view is already a child of parent.
    return bind(root);
  }

  @NonNull
  public static LayoutPlaceholderOfertasBinding bind(@NonNull View rootView) {
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // Accepts any RelativeLayout, because there are no required children. Another view class
    // throws ClassCastException.
    return new LayoutPlaceholderOfertasBinding((RelativeLayout) rootView);
  }
}

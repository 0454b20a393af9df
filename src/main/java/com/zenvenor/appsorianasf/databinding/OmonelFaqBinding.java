/*
 * Wraps the omonel_faq layout, whose ConstraintLayout root is the only view exposed. There are no
 * child IDs to look up. bind just rejects a null root and casts it, and inflate creates the view,
 * optionally attaches it, then calls bind.
 */
package com.zenvenor.appsorianasf.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.zenvenor.appsorianasf.R;

public final class OmonelFaqBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  private OmonelFaqBinding(@NonNull ConstraintLayout rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static OmonelFaqBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static OmonelFaqBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent gives layout params only. When attachToParent is true, a non-null parent is
    // needed for the addView call below.
    View root = inflater.inflate(R.layout.omonel_faq, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static OmonelFaqBinding bind(@NonNull View rootView) {
    // A null root fails here with an exception whose message is rootView, before the cast.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // Casting a root that is not a ConstraintLayout throws ClassCastException.
    return new OmonelFaqBinding((ConstraintLayout) rootView);
  }
}

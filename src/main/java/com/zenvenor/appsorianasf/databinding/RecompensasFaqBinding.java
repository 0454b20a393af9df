/*
 * Wraps the recompensas_faq layout, which exposes no child views here. inflate builds the tree and
 * bind only checks and casts its root, so getRoot's LinearLayout is all this binding holds.
 */
package com.zenvenor.appsorianasf.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.zenvenor.appsorianasf.R;

public final class RecompensasFaqBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  private RecompensasFaqBinding(@NonNull LinearLayout rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static RecompensasFaqBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RecompensasFaqBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach is false so the layout's own root comes back. attachToParent true then adds it and
    // needs a non-null parent.
    View root = inflater.inflate(R.layout.recompensas_faq, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RecompensasFaqBinding bind(@NonNull View rootView) {
    // @NonNull is not enforced at run time, so a null root is rejected here with a named
    // exception. With no children to look up, this is the only check.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    return new RecompensasFaqBinding((LinearLayout) rootView);
  }
}

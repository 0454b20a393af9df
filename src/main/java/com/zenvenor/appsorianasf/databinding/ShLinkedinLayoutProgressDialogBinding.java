/*
 * Holds only the LinearLayout root of a layout that binds no child views by id. inflate loads the
 * layout, and bind wraps the root.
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

public final class ShLinkedinLayoutProgressDialogBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  private ShLinkedinLayoutProgressDialogBinding(@NonNull LinearLayout rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ShLinkedinLayoutProgressDialogBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ShLinkedinLayoutProgressDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false ensures the view passed to bind is the layout root rather than parent.
    View root = inflater.inflate(R.layout.sh_linkedin_layout_progress_dialog, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ShLinkedinLayoutProgressDialogBinding bind(@NonNull View rootView) {
    // With no child lookups there is nothing else to fail on null, and casting null succeeds.
    // Without this check, a null root would give a holder whose getRoot returns null.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // Throws ClassCastException if the root is not a LinearLayout.
    return new ShLinkedinLayoutProgressDialogBinding((LinearLayout) rootView);
  }
}

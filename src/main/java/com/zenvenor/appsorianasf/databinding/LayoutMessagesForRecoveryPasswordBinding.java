/*
 * Wraps layout_messages_for_recovery_password, whose LinearLayout root is itself the view with id
 * layoutPasswordValidation. bind therefore does no lookups: it rejects null and exposes the root
 * both through getRoot and through the field.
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

public final class LayoutMessagesForRecoveryPasswordBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Always the same object as rootView, so changes made through either reference affect the same
   * view.
   */
  @NonNull
  public final LinearLayout layoutPasswordValidation;

  private LayoutMessagesForRecoveryPasswordBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout layoutPasswordValidation) {
    this.rootView = rootView;
    this.layoutPasswordValidation = layoutPasswordValidation;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutMessagesForRecoveryPasswordBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutMessagesForRecoveryPasswordBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.layout_messages_for_recovery_password, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutMessagesForRecoveryPasswordBinding bind(@NonNull View rootView) {
    // A null root is rejected here; casting null would otherwise succeed and leave both fields
    // null.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // Taken from the root by a cast, because findChildViewById searches only beneath it; a root
    // that is not a LinearLayout throws ClassCastException.
    LinearLayout layoutPasswordValidation = (LinearLayout) rootView;

    return new LayoutMessagesForRecoveryPasswordBinding((LinearLayout) rootView,
        layoutPasswordValidation);
  }
}

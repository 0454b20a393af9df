/*
 * Binds a password-change layout with a LinearLayout root to eight required child views: three
 * TextInputEditText fields, three TextInputLayout wrappers, a Button and a plain View. inflate
 * loads the layout and hands its root to bind. bind looks up each child by ID in a fixed order and
 * calls the private constructor only when all eight exist, so every final field of a returned
 * instance holds a view from the same tree.
 */
package com.zenvenor.appsorianasf.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;
import com.zenvenor.appsorianasf.R;

/**
 * Instances come only from bind, directly or through inflate, because the constructor is private.
 */
public final class LayoutChangePasswordBottomSheetDialogFragmentBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Button btnSavePassword;

  @NonNull
  public final TextInputEditText editConfirmPass;

  @NonNull
  public final TextInputEditText editNewPass;

  @NonNull
  public final TextInputEditText editOldPass;

  @NonNull
  public final TextInputLayout etConfirmPasswordLayout;

  @NonNull
  public final TextInputLayout etNewPasswordLayout;

  @NonNull
  public final TextInputLayout etPasswordLayout;

  /**
   * Typed as plain View, so the layout may use any widget class for this ID.
   */
  @NonNull
  public final View viewClose;

  private LayoutChangePasswordBottomSheetDialogFragmentBinding(@NonNull LinearLayout rootView,
      @NonNull Button btnSavePassword, @NonNull TextInputEditText editConfirmPass,
      @NonNull TextInputEditText editNewPass, @NonNull TextInputEditText editOldPass,
      @NonNull TextInputLayout etConfirmPasswordLayout,
      @NonNull TextInputLayout etNewPasswordLayout, @NonNull TextInputLayout etPasswordLayout,
      @NonNull View viewClose) {
    this.rootView = rootView;
    this.btnSavePassword = btnSavePassword;
    this.editConfirmPass = editConfirmPass;
    this.editNewPass = editNewPass;
    this.editOldPass = editOldPass;
    this.etConfirmPasswordLayout = etConfirmPasswordLayout;
    this.etNewPasswordLayout = etNewPasswordLayout;
    this.etPasswordLayout = etPasswordLayout;
    this.viewClose = viewClose;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Same as the three-argument overload with no parent and no attaching; the root is returned
   * detached.
   */
  @NonNull
  public static LayoutChangePasswordBottomSheetDialogFragmentBinding inflate(
      @NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutChangePasswordBottomSheetDialogFragmentBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false so that bind always receives the layout's root and not parent.
    // Attaching, if requested, is done by hand just below.
    View root = inflater.inflate(R.layout.layout_change_password_bottom_sheet_dialog_fragment, parent, false);
    // Requires a non-null parent whenever attachToParent is true; a null parent here throws from
    // addView.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutChangePasswordBottomSheetDialogFragmentBinding bind(@NonNull View rootView) {
    int id;
    // Control leaves this labeled block either by returning a finished binding or by break, and
    // only a break reaches the exception below. The ID is written to id before each search so the
    // break carries the failing ID with it.
    missingId: {
      id = R.id.btnSavePassword;
      Button btnSavePassword = ViewBindings.findChildViewById(rootView, id);
      if (btnSavePassword == null) {
        break missingId;
      }

      // Worked case: if editConfirmPass exists but editNewPass does not, the break at the next
      // step leaves id equal to R.id.editNewPass. The four later views are never searched, and
      // only that one ID is reported.
      id = R.id.editConfirmPass;
      TextInputEditText editConfirmPass = ViewBindings.findChildViewById(rootView, id);
      if (editConfirmPass == null) {
        break missingId;
      }

      id = R.id.editNewPass;
      TextInputEditText editNewPass = ViewBindings.findChildViewById(rootView, id);
      if (editNewPass == null) {
        break missingId;
      }

      id = R.id.editOldPass;
      TextInputEditText editOldPass = ViewBindings.findChildViewById(rootView, id);
      if (editOldPass == null) {
        break missingId;
      }

      id = R.id.etConfirmPasswordLayout;
      // findChildViewById is generic, so a view found under this ID that is not a TextInputLayout
      // fails with ClassCastException at this assignment, not with the missing-view exception.
      TextInputLayout etConfirmPasswordLayout = ViewBindings.findChildViewById(rootView, id);
      if (etConfirmPasswordLayout == null) {
        break missingId;
      }

      id = R.id.etNewPasswordLayout;
      TextInputLayout etNewPasswordLayout = ViewBindings.findChildViewById(rootView, id);
      if (etNewPasswordLayout == null) {
        break missingId;
      }

      id = R.id.etPasswordLayout;
      TextInputLayout etPasswordLayout = ViewBindings.findChildViewById(rootView, id);
      if (etPasswordLayout == null) {
        break missingId;
      }

      id = R.id.viewClose;
      View viewClose = ViewBindings.findChildViewById(rootView, id);
      if (viewClose == null) {
        break missingId;
      }

      // The cast requires the root to be a LinearLayout; any other root type throws
      // ClassCastException after all eight children have been found.
      return new LayoutChangePasswordBottomSheetDialogFragmentBinding((LinearLayout) rootView,
          btnSavePassword, editConfirmPass, editNewPass, editOldPass, etConfirmPasswordLayout,
          etNewPasswordLayout, etPasswordLayout, viewClose);
    }
    // getResourceName returns "package:type/entry", so a failure reads like "Missing required view
    // with ID: com.zenvenor.appsorianasf:id/viewClose".
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

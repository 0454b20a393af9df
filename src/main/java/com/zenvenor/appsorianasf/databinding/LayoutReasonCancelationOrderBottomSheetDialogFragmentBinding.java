/*
 * Holds typed references to the views of
 * layout_reason_cancelation_order_bottom_sheet_dialog_fragment: a LinearLayout root, a button, two
 * EditTexts, a nested LinearLayout, a Spinner, a TextInputLayout and a close view. The
 * one-argument inflate delegates to the three-argument one, which inflates the layout and hands
 * the tree to bind. bind can also be called directly on a tree inflated elsewhere. It resolves the
 * seven ids in a fixed order and either builds the object from all of them or throws, naming the
 * first absent id.
 */
package com.zenvenor.appsorianasf.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.Spinner;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.textfield.TextInputLayout;
import com.zenvenor.appsorianasf.R;

public final class LayoutReasonCancelationOrderBottomSheetDialogFragmentBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Button btnCancelarOrden;

  @NonNull
  public final EditText ediMotivo;

  @NonNull
  public final EditText editComment;

  @NonNull
  public final LinearLayout layoutMotivo;

  @NonNull
  public final Spinner spinnerReason;

  @NonNull
  public final TextInputLayout textInputMotivo;

  @NonNull
  public final View viewClose;

  private LayoutReasonCancelationOrderBottomSheetDialogFragmentBinding(@NonNull LinearLayout rootView,
      @NonNull Button btnCancelarOrden, @NonNull EditText ediMotivo, @NonNull EditText editComment,
      @NonNull LinearLayout layoutMotivo, @NonNull Spinner spinnerReason,
      @NonNull TextInputLayout textInputMotivo, @NonNull View viewClose) {
    this.rootView = rootView;
    this.btnCancelarOrden = btnCancelarOrden;
    this.ediMotivo = ediMotivo;
    this.editComment = editComment;
    this.layoutMotivo = layoutMotivo;
    this.spinnerReason = spinnerReason;
    this.textInputMotivo = textInputMotivo;
    this.viewClose = viewClose;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutReasonCancelationOrderBottomSheetDialogFragmentBinding inflate(
      @NonNull LayoutInflater inflater) {
    // A null parent means the root is inflated without a container's layout params and is not
    // attached anywhere; the caller adds getRoot() itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutReasonCancelationOrderBottomSheetDialogFragmentBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.layout_reason_cancelation_order_bottom_sheet_dialog_fragment, parent, false);
    // With attachToParent true the parent must be non-null, since addView is called on it
    // directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutReasonCancelationOrderBottomSheetDialogFragmentBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first required view that is missing.
    int id;
    // Each step stores the id before its lookup, so a break leaves id naming the view that was not
    // found. If both ediMotivo and spinnerReason are missing, ediMotivo is reported because it is
    // checked first.
    missingId: {
      id = R.id.btnCancelarOrden;
      Button btnCancelarOrden = ViewBindings.findChildViewById(rootView, id);
      if (btnCancelarOrden == null) {
        break missingId;
      }

      id = R.id.ediMotivo;
      EditText ediMotivo = ViewBindings.findChildViewById(rootView, id);
      if (ediMotivo == null) {
        break missingId;
      }

      id = R.id.editComment;
      EditText editComment = ViewBindings.findChildViewById(rootView, id);
      if (editComment == null) {
        break missingId;
      }

      id = R.id.layoutMotivo;
      LinearLayout layoutMotivo = ViewBindings.findChildViewById(rootView, id);
      if (layoutMotivo == null) {
        break missingId;
      }

      id = R.id.spinnerReason;
      Spinner spinnerReason = ViewBindings.findChildViewById(rootView, id);
      if (spinnerReason == null) {
        break missingId;
      }

      id = R.id.textInputMotivo;
      TextInputLayout textInputMotivo = ViewBindings.findChildViewById(rootView, id);
      if (textInputMotivo == null) {
        break missingId;
      }

      id = R.id.viewClose;
      View viewClose = ViewBindings.findChildViewById(rootView, id);
      if (viewClose == null) {
        break missingId;
      }

      return new LayoutReasonCancelationOrderBottomSheetDialogFragmentBinding((LinearLayout) rootView,
          btnCancelarOrden, ediMotivo, editComment, layoutMotivo, spinnerReason, textInputMotivo,
          viewClose);
    }
    // getResourceName turns the int id into a readable name of the form package:id/entry, for
    // example ending in id/editComment when that lookup failed.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

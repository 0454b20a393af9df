/*
 * Gives typed access to a layout whose root is a LinearLayout and which holds a button and a close
 * view, and fails fast if either child is absent. Both inflate overloads end in bind. bind looks
 * up btnAplicarOmonel and then viewClose under the root, and it builds the binding only when both
 * are found. Otherwise it reports the first missing id by its resource name.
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

import com.zenvenor.appsorianasf.R;

public final class LayoutPagoAdicionalBottomSheetDialogFragmentBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Button btnAplicarOmonel;

  @NonNull
  public final View viewClose;

  private LayoutPagoAdicionalBottomSheetDialogFragmentBinding(@NonNull LinearLayout rootView,
      @NonNull Button btnAplicarOmonel, @NonNull View viewClose) {
    this.rootView = rootView;
    this.btnAplicarOmonel = btnAplicarOmonel;
    this.viewClose = viewClose;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutPagoAdicionalBottomSheetDialogFragmentBinding inflate(
      @NonNull LayoutInflater inflater) {
    // Inflates without a parent and does not attach the result, so the caller must add getRoot()
    // to a container itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutPagoAdicionalBottomSheetDialogFragmentBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false here, so inflate returns the layout's own root rather than
    // parent. Attaching happens separately below, and when attachToParent is true, parent must be
    // non-null or addView throws.
    View root = inflater.inflate(R.layout.layout_pago_adicional_bottom_sheet_dialog_fragment, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutPagoAdicionalBottomSheetDialogFragmentBinding bind(@NonNull View rootView) {
    // A missing child view leaves the block with its id kept in id.
    int id;
    missingId: {
      id = R.id.btnAplicarOmonel;
      Button btnAplicarOmonel = ViewBindings.findChildViewById(rootView, id);
      if (btnAplicarOmonel == null) {
        break missingId;
      }

      id = R.id.viewClose;
      View viewClose = ViewBindings.findChildViewById(rootView, id);
      if (viewClose == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the inflated root is not a LinearLayout, even when
      // both children were found.
      return new LayoutPagoAdicionalBottomSheetDialogFragmentBinding((LinearLayout) rootView,
          btnAplicarOmonel, viewClose);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

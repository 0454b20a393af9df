/*
 * Binds a confirmation layout with a LinearLayout root to three required children: a Button, a
 * TextView and a plain View. inflate loads the layout and passes its root to bind. bind checks the
 * three IDs in turn and builds the instance only if all exist; otherwise it throws
 * NullPointerException naming the missing one.
 */
package com.zenvenor.appsorianasf.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.zenvenor.appsorianasf.R;

public final class LayoutConfirmCancelOrderBottomSheetDialogFragmentBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Button btnCancelarOrden;

  @NonNull
  public final TextView btnRegresar;

  @NonNull
  public final View viewClose;

  private LayoutConfirmCancelOrderBottomSheetDialogFragmentBinding(@NonNull LinearLayout rootView,
      @NonNull Button btnCancelarOrden, @NonNull TextView btnRegresar, @NonNull View viewClose) {
    this.rootView = rootView;
    this.btnCancelarOrden = btnCancelarOrden;
    this.btnRegresar = btnRegresar;
    this.viewClose = viewClose;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Delegates with a null parent and attachToParent false, so the returned root is detached.
   */
  @NonNull
  public static LayoutConfirmCancelOrderBottomSheetDialogFragmentBinding inflate(
      @NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutConfirmCancelOrderBottomSheetDialogFragmentBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false keeps the return value as the layout's root rather than parent; parent, when
    // given, only shapes the root's layout parameters.
    View root = inflater.inflate(R.layout.layout_confirm_cancel_order_bottom_sheet_dialog_fragment, parent, false);
    // If attachToParent is true, parent must not be null, since addView is called on it without a
    // check.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutConfirmCancelOrderBottomSheetDialogFragmentBinding bind(
      @NonNull View rootView) {
    int id;
    // Each step sets id before its lookup, so a break carries the ID of the first absent child.
    // Example: a missing btnRegresar leaves id equal to R.id.btnRegresar, and viewClose is never
    // checked.
    missingId: {
      id = R.id.btnCancelarOrden;
      Button btnCancelarOrden = ViewBindings.findChildViewById(rootView, id);
      if (btnCancelarOrden == null) {
        break missingId;
      }

      id = R.id.btnRegresar;
      TextView btnRegresar = ViewBindings.findChildViewById(rootView, id);
      if (btnRegresar == null) {
        break missingId;
      }

      id = R.id.viewClose;
      View viewClose = ViewBindings.findChildViewById(rootView, id);
      if (viewClose == null) {
        break missingId;
      }

      // Requires the root to be a LinearLayout; any other root type throws ClassCastException even
      // after all three children were found.
      return new LayoutConfirmCancelOrderBottomSheetDialogFragmentBinding((LinearLayout) rootView,
          btnCancelarOrden, btnRegresar, viewClose);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

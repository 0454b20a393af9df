/*
 * Binds a layout whose root is a LinearLayout and keeps references to three required child views:
 * a Button, a TextView and a plain View. inflate loads the layout and always ends in bind, and
 * bind checks every child before the private constructor runs, so no field of a returned instance
 * is ever null.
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

public final class LayoutCancelOrderAskBottomSheetDialogFragmentBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Button btnCancelarOrden;

  @NonNull
  public final TextView btnRegresar;

  @NonNull
  public final View viewClose;

  private LayoutCancelOrderAskBottomSheetDialogFragmentBinding(@NonNull LinearLayout rootView,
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
   * Inflates with no parent, so the root gets no parent-derived layout parameters and is not
   * attached anywhere.
   */
  @NonNull
  public static LayoutCancelOrderAskBottomSheetDialogFragmentBinding inflate(
      @NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutCancelOrderAskBottomSheetDialogFragmentBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false, so the inflater returns the layout's own root rather than
    // parent; parent is passed only to build the root's layout parameters.
    View root = inflater.inflate(R.layout.layout_cancel_order_ask_bottom_sheet_dialog_fragment, parent, false);
    // When attachToParent is true, parent must be non-null, because addView is called on it
    // directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutCancelOrderAskBottomSheetDialogFragmentBinding bind(@NonNull View rootView) {
    int id;
    // Each step stores its ID in id before searching, so breaking out leaves id naming the first
    // view not found, checked in the order btnCancelarOrden, btnRegresar, viewClose.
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

      return new LayoutCancelOrderAskBottomSheetDialogFragmentBinding((LinearLayout) rootView,
          btnCancelarOrden, btnRegresar, viewClose);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

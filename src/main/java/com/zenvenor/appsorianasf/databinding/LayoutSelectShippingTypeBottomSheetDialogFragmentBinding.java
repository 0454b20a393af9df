/*
 * Binds the shipping-type bottom sheet layout: a LinearLayout root with a RecyclerView and a close
 * view, both required. inflate always delegates to bind. bind checks the RecyclerView first and
 * then the close view, and throws NullPointerException naming the first absent id.
 */
package com.zenvenor.appsorianasf.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.zenvenor.appsorianasf.R;

/**
 * Both public fields are final and non-null once bind returns.
 */
public final class LayoutSelectShippingTypeBottomSheetDialogFragmentBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final RecyclerView rvShippingTypes;

  @NonNull
  public final View viewClose;

  private LayoutSelectShippingTypeBottomSheetDialogFragmentBinding(@NonNull LinearLayout rootView,
      @NonNull RecyclerView rvShippingTypes, @NonNull View viewClose) {
    this.rootView = rootView;
    this.rvShippingTypes = rvShippingTypes;
    this.viewClose = viewClose;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutSelectShippingTypeBottomSheetDialogFragmentBinding inflate(
      @NonNull LayoutInflater inflater) {
    // Passes no parent, so the root is neither attached nor given container layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutSelectShippingTypeBottomSheetDialogFragmentBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates with attachToRoot false so that the layout's root, not the parent, reaches bind. A
    // null parent with attachToParent true fails at addView.
    View root = inflater.inflate(
        R.layout.layout_select_shipping_type_bottom_sheet_dialog_fragment, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutSelectShippingTypeBottomSheetDialogFragmentBinding bind(
      @NonNull View rootView) {
    // On leaving the block, id holds the id of the first view that was not found.
    int id;
    // Success returns inside the block, and a miss breaks out with id set to the missing view's
    // id.
    missingId: {
      id = R.id.rvShippingTypes;
      RecyclerView rvShippingTypes = ViewBindings.findChildViewById(rootView, id);
      if (rvShippingTypes == null) {
        break missingId;
      }

      id = R.id.viewClose;
      View viewClose = ViewBindings.findChildViewById(rootView, id);
      if (viewClose == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the root is not a LinearLayout. This happens only
      // after both lookups have succeeded.
      return new LayoutSelectShippingTypeBottomSheetDialogFragmentBinding((LinearLayout) rootView,
          rvShippingTypes, viewClose);
    }
    // Builds the message from the full resource name of the first id that was not found.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

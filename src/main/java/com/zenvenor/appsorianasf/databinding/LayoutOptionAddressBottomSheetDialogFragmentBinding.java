/*
 * Gives typed access to the delete, edit and favourite option rows and the viewClose view of the
 * layout_option_address_bottom_sheet_dialog_fragment layout, whose root is a LinearLayout. Callers
 * get an instance either from inflate(), which builds the tree and passes it to bind(), or by
 * calling bind() on a tree they already have. bind() checks the IDs in the order delete, edit,
 * favourite, close, and stops at the first one that is absent.
 */
package com.zenvenor.appsorianasf.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.zenvenor.appsorianasf.R;

public final class LayoutOptionAddressBottomSheetDialogFragmentBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * The option rows are typed as LinearLayout, so a view with this ID of another class fails with
   * ClassCastException at its assignment in bind().
   */
  @NonNull
  public final LinearLayout btnDeleteAddress;

  @NonNull
  public final LinearLayout btnEditAddress;

  @NonNull
  public final LinearLayout btnFavouriteAddress;

  /**
   * As a plain View, this accepts any widget class that carries the viewClose ID.
   */
  @NonNull
  public final View viewClose;

  private LayoutOptionAddressBottomSheetDialogFragmentBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout btnDeleteAddress, @NonNull LinearLayout btnEditAddress,
      @NonNull LinearLayout btnFavouriteAddress, @NonNull View viewClose) {
    this.rootView = rootView;
    this.btnDeleteAddress = btnDeleteAddress;
    this.btnEditAddress = btnEditAddress;
    this.btnFavouriteAddress = btnFavouriteAddress;
    this.viewClose = viewClose;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutOptionAddressBottomSheetDialogFragmentBinding inflate(
      @NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutOptionAddressBottomSheetDialogFragmentBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // The layout is inflated without attaching and added to parent only on request; parent must be
    // non-null when attachToParent is true.
    View root = inflater.inflate(R.layout.layout_option_address_bottom_sheet_dialog_fragment, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutOptionAddressBottomSheetDialogFragmentBinding bind(@NonNull View rootView) {
    int id;
    // Each failed lookup breaks out of this block, leaving id set to the ID that was not found.
    missingId: {
      id = R.id.btnDeleteAddress;
      LinearLayout btnDeleteAddress = ViewBindings.findChildViewById(rootView, id);
      if (btnDeleteAddress == null) {
        break missingId;
      }

      id = R.id.btnEditAddress;
      LinearLayout btnEditAddress = ViewBindings.findChildViewById(rootView, id);
      if (btnEditAddress == null) {
        break missingId;
      }

      id = R.id.btnFavouriteAddress;
      LinearLayout btnFavouriteAddress = ViewBindings.findChildViewById(rootView, id);
      if (btnFavouriteAddress == null) {
        break missingId;
      }

      id = R.id.viewClose;
      View viewClose = ViewBindings.findChildViewById(rootView, id);
      if (viewClose == null) {
        break missingId;
      }

      return new LayoutOptionAddressBottomSheetDialogFragmentBinding((LinearLayout) rootView,
          btnDeleteAddress, btnEditAddress, btnFavouriteAddress, viewClose);
    }
    // getResourceName gives the readable name of that ID, which is the only detail in the
    // exception.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

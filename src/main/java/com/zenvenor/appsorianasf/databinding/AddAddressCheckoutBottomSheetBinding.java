/*
 * Wraps an inflated add_address_checkout_bottom_sheet in one object with a field for each required
 * view, so callers use the confirm button, search box, close icon and nested map binding without
 * lookups. Both inflate methods build the view tree and pass it to bind, which finds each view by
 * id and either returns a complete binding or throws, so no half-filled instance ever exists.
 */
package com.zenvenor.appsorianasf.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.zenvenor.appsorianasf.R;

/**
 * Typed references for add_address_checkout_bottom_sheet; mapAddress is the included map layout.
 */
public final class AddAddressCheckoutBottomSheetBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Button btnConfirmAddress;

  @NonNull
  public final EditText editSearchAddress;

  @NonNull
  public final MapAddressCheckoutBottomSheetBinding mapAddress;

  @NonNull
  public final ImageView viewClose;

  private AddAddressCheckoutBottomSheetBinding(@NonNull LinearLayout rootView,
      @NonNull Button btnConfirmAddress, @NonNull EditText editSearchAddress,
      @NonNull MapAddressCheckoutBottomSheetBinding mapAddress, @NonNull ImageView viewClose) {
    this.rootView = rootView;
    this.btnConfirmAddress = btnConfirmAddress;
    this.editSearchAddress = editSearchAddress;
    this.mapAddress = mapAddress;
    this.viewClose = viewClose;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AddAddressCheckoutBottomSheetBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AddAddressCheckoutBottomSheetBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated without attaching so that parent still supplies layout params while bind always
    // gets the layout's own root; inflating with attach set would return the parent instead.
    View root = inflater.inflate(R.layout.add_address_checkout_bottom_sheet, parent, false);
    // When attachToParent is true, parent must not be null; the one-argument inflate passes null
    // with false and never reaches addView.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AddAddressCheckoutBottomSheetBinding bind(@NonNull View rootView) {
    int id;
    // Each lookup sets id before searching, so a break leaves id naming the first view not found,
    // and later views are not looked up.
    missingId: {
      id = R.id.btnConfirmAddress;
      Button btnConfirmAddress = ViewBindings.findChildViewById(rootView, id);
      if (btnConfirmAddress == null) {
        break missingId;
      }

      id = R.id.editSearchAddress;
      EditText editSearchAddress = ViewBindings.findChildViewById(rootView, id);
      if (editSearchAddress == null) {
        break missingId;
      }

      id = R.id.mapAddress;
      // The include is found as a plain View and then handed to its own binding class to bind its
      // contents.
      View mapAddress = ViewBindings.findChildViewById(rootView, id);
      if (mapAddress == null) {
        break missingId;
      }
      MapAddressCheckoutBottomSheetBinding binding_mapAddress = MapAddressCheckoutBottomSheetBinding.bind(mapAddress);

      id = R.id.viewClose;
      ImageView viewClose = ViewBindings.findChildViewById(rootView, id);
      if (viewClose == null) {
        break missingId;
      }

      // The root is cast to LinearLayout, so a root of another type fails here with
      // ClassCastException.
      return new AddAddressCheckoutBottomSheetBinding((LinearLayout) rootView, btnConfirmAddress,
          editSearchAddress, binding_mapAddress, viewClose);
    }
    // Reached only through a break; the numeric id becomes its resource name so the message says
    // which view is missing.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

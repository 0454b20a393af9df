/*
 * Wraps the map_address_checkout_bottom_sheet layout, exposing its LinearLayout root, an
 * ImageView, a NestedScrollView and a plain View as typed fields. inflate creates the view,
 * optionally attaches it to the parent and calls bind. bind searches for the three children in a
 * fixed order and stops at the first one it cannot find. It then throws an exception naming that
 * child's resource, and no holder is built.
 */
package com.zenvenor.appsorianasf.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.widget.NestedScrollView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.zenvenor.appsorianasf.R;

public final class MapAddressCheckoutBottomSheetBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView imgPinUpAddress;

  @NonNull
  public final NestedScrollView mainScrollview;

  /**
   * Typed as plain View, so any widget carrying the transparent_image ID satisfies the lookup
   * without a cast to a narrower type.
   */
  @NonNull
  public final View transparentImage;

  private MapAddressCheckoutBottomSheetBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView imgPinUpAddress, @NonNull NestedScrollView mainScrollview,
      @NonNull View transparentImage) {
    this.rootView = rootView;
    this.imgPinUpAddress = imgPinUpAddress;
    this.mainScrollview = mainScrollview;
    this.transparentImage = transparentImage;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static MapAddressCheckoutBottomSheetBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MapAddressCheckoutBottomSheetBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout params here. Attaching is done by hand below, which requires
    // a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.map_address_checkout_bottom_sheet, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MapAddressCheckoutBottomSheetBinding bind(@NonNull View rootView) {
    int id;
    // Lookups run in the order imgPinUpAddress, main_scrollview, transparent_image. If both the
    // scroll view and the transparent view were missing, the break at main_scrollview stops the
    // search, so only main_scrollview is reported.
    missingId: {
      id = R.id.imgPinUpAddress;
      ImageView imgPinUpAddress = ViewBindings.findChildViewById(rootView, id);
      if (imgPinUpAddress == null) {
        break missingId;
      }

      id = R.id.main_scrollview;
      NestedScrollView mainScrollview = ViewBindings.findChildViewById(rootView, id);
      if (mainScrollview == null) {
        break missingId;
      }

      id = R.id.transparent_image;
      View transparentImage = ViewBindings.findChildViewById(rootView, id);
      if (transparentImage == null) {
        break missingId;
      }

      // The root is cast only once all three children are found. A root that is not a LinearLayout
      // throws ClassCastException here.
      return new MapAddressCheckoutBottomSheetBinding((LinearLayout) rootView, imgPinUpAddress,
          mainScrollview, transparentImage);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

/*
 * Binds the item_basket_coupon_v3 layout: a LinearLayout root with four required children, two
 * ImageViews and two TextViews. The inflate overloads inflate the layout unattached, optionally
 * add it to a parent, and pass the root to bind. bind looks the children up in the order
 * btnEliminar, eliminar, imgApplied, txtCoupon and constructs the binding only when all are found.
 */
package com.zenvenor.appsorianasf.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.zenvenor.appsorianasf.R;

public final class ItemBasketCouponV3Binding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView btnEliminar;

  @NonNull
  public final TextView eliminar;

  @NonNull
  public final ImageView imgApplied;

  @NonNull
  public final TextView txtCoupon;

  /**
   * Two ImageView and two TextView parameters sit side by side, so a swapped argument in bind
   * would compile and bind the wrong view. Keep the order aligned with the fields.
   */
  private ItemBasketCouponV3Binding(@NonNull LinearLayout rootView,
      @NonNull ImageView btnEliminar, @NonNull TextView eliminar, @NonNull ImageView imgApplied,
      @NonNull TextView txtCoupon) {
    this.rootView = rootView;
    this.btnEliminar = btnEliminar;
    this.eliminar = eliminar;
    this.imgApplied = imgApplied;
    this.txtCoupon = txtCoupon;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemBasketCouponV3Binding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemBasketCouponV3Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attaching is deferred to addView below so that inflate returns the item root, which bind
    // then searches.
    View root = inflater.inflate(R.layout.item_basket_coupon_v3, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemBasketCouponV3Binding bind(@NonNull View rootView) {
    // Stops at the first required view that is missing and reports its ID.
    int id;
    missingId: {
      id = R.id.btnEliminar;
      ImageView btnEliminar = ViewBindings.findChildViewById(rootView, id);
      if (btnEliminar == null) {
        break missingId;
      }

      // Example: a layout with btnEliminar but without eliminar breaks here, leaving id as
      // R.id.eliminar. The thrown message then ends with that resource's name.
      id = R.id.eliminar;
      TextView eliminar = ViewBindings.findChildViewById(rootView, id);
      if (eliminar == null) {
        break missingId;
      }

      id = R.id.imgApplied;
      ImageView imgApplied = ViewBindings.findChildViewById(rootView, id);
      if (imgApplied == null) {
        break missingId;
      }

      id = R.id.txtCoupon;
      TextView txtCoupon = ViewBindings.findChildViewById(rootView, id);
      if (txtCoupon == null) {
        break missingId;
      }

      return new ItemBasketCouponV3Binding((LinearLayout) rootView, btnEliminar, eliminar,
          imgApplied, txtCoupon);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

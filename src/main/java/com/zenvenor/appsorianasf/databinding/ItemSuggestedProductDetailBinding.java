/*
 * Binds the item_suggested_product_detail layout, a MaterialCardView root holding a Button, an
 * ImageView, a LinearLayout, a RecyclerView and four TextViews. inflate creates the tree and
 * passes its root to bind. bind checks all eight children in a fixed order and returns a binding
 * only if every one exists. On the first missing child it throws a NullPointerException carrying
 * that child's resource name. Filling the views, such as the three price texts, is left to the
 * caller through the public fields.
 */
package com.zenvenor.appsorianasf.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.card.MaterialCardView;
import com.zenvenor.appsorianasf.R;

public final class ItemSuggestedProductDetailBinding implements ViewBinding {
  @NonNull
  private final MaterialCardView rootView;

  @NonNull
  public final Button btnProductDetail;

  @NonNull
  public final ImageView imgProduct;

  @NonNull
  public final LinearLayout linearDiscount;

  /**
   * Only a reference is held; no adapter or layout manager is set on this RecyclerView here.
   */
  @NonNull
  public final RecyclerView recyclerPromosPDP;

  @NonNull
  public final TextView txtListPrice;

  @NonNull
  public final TextView txtPrice;

  @NonNull
  public final TextView txtProductName;

  @NonNull
  public final TextView txtSalesPrice;

  private ItemSuggestedProductDetailBinding(@NonNull MaterialCardView rootView,
      @NonNull Button btnProductDetail, @NonNull ImageView imgProduct,
      @NonNull LinearLayout linearDiscount, @NonNull RecyclerView recyclerPromosPDP,
      @NonNull TextView txtListPrice, @NonNull TextView txtPrice, @NonNull TextView txtProductName,
      @NonNull TextView txtSalesPrice) {
    this.rootView = rootView;
    this.btnProductDetail = btnProductDetail;
    this.imgProduct = imgProduct;
    this.linearDiscount = linearDiscount;
    this.recyclerPromosPDP = recyclerPromosPDP;
    this.txtListPrice = txtListPrice;
    this.txtPrice = txtPrice;
    this.txtProductName = txtProductName;
    this.txtSalesPrice = txtSalesPrice;
  }

  @Override
  @NonNull
  public MaterialCardView getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemSuggestedProductDetailBinding inflate(@NonNull LayoutInflater inflater) {
    // The single-argument overload passes a null parent and false, so the card is created detached
    // and without LayoutParams from a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemSuggestedProductDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies LayoutParams here; attaching is done separately so that bind
    // receives the inflated card rather than the parent.
    View root = inflater.inflate(R.layout.item_suggested_product_detail, parent, false);
    // A true flag with a null parent fails at addView, so callers that attach must supply a
    // parent.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemSuggestedProductDetailBinding bind(@NonNull View rootView) {
    // A missing view leaves the block with its id, which names it in the exception below.
    int id;
    missingId: {
      // Lookups run in this order, which decides which id is reported when several are missing;
      // with imgProduct and txtPrice both absent, imgProduct is named.
      id = R.id.btnProductDetail;
      Button btnProductDetail = ViewBindings.findChildViewById(rootView, id);
      if (btnProductDetail == null) {
        break missingId;
      }

      id = R.id.imgProduct;
      ImageView imgProduct = ViewBindings.findChildViewById(rootView, id);
      if (imgProduct == null) {
        break missingId;
      }

      id = R.id.linearDiscount;
      LinearLayout linearDiscount = ViewBindings.findChildViewById(rootView, id);
      if (linearDiscount == null) {
        break missingId;
      }

      id = R.id.recyclerPromosPDP;
      RecyclerView recyclerPromosPDP = ViewBindings.findChildViewById(rootView, id);
      if (recyclerPromosPDP == null) {
        break missingId;
      }

      id = R.id.txtListPrice;
      TextView txtListPrice = ViewBindings.findChildViewById(rootView, id);
      if (txtListPrice == null) {
        break missingId;
      }

      id = R.id.txtPrice;
      TextView txtPrice = ViewBindings.findChildViewById(rootView, id);
      if (txtPrice == null) {
        break missingId;
      }

      id = R.id.txtProductName;
      TextView txtProductName = ViewBindings.findChildViewById(rootView, id);
      if (txtProductName == null) {
        break missingId;
      }

      id = R.id.txtSalesPrice;
      TextView txtSalesPrice = ViewBindings.findChildViewById(rootView, id);
      if (txtSalesPrice == null) {
        break missingId;
      }

      // The root must be a MaterialCardView for this cast; getRoot() then returns that type
      // directly.
      return new ItemSuggestedProductDetailBinding((MaterialCardView) rootView, btnProductDetail,
          imgProduct, linearDiscount, recyclerPromosPDP, txtListPrice, txtPrice, txtProductName,
          txtSalesPrice);
    }
    // getResourceName turns the int id back into a full name, so the exception text shows which
    // view was missing instead of a bare number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

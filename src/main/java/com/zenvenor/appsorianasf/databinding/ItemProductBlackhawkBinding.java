/*
 * Gives direct access to the views of the item_product_blackhawk layout, whose root is a
 * ConstraintLayout holding one image and seven text views. The inflate overloads turn that layout
 * into a view tree and delegate to bind. bind looks each child up by id in field order and builds
 * the binding only after all eight lookups succeed. The class keeps no state beyond these final
 * references and offers no setters; showing data means writing to the views through the fields.
 */
package com.zenvenor.appsorianasf.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.zenvenor.appsorianasf.R;

public final class ItemProductBlackhawkBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView imgCard;

  @NonNull
  public final TextView txtCodigo;

  @NonNull
  public final TextView txtCodigoActivacionProducto;

  @NonNull
  public final TextView txtCodigoProducto;

  @NonNull
  public final TextView txtCodigoSeguridadProducto;

  @NonNull
  public final TextView txtDetails;

  @NonNull
  public final TextView txtPrice;

  @NonNull
  public final TextView txtTitle;

  /**
   * Private; bind calls it only with views it has already found, so every field is non-null for
   * the life of the binding.
   */
  private ItemProductBlackhawkBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView imgCard, @NonNull TextView txtCodigo,
      @NonNull TextView txtCodigoActivacionProducto, @NonNull TextView txtCodigoProducto,
      @NonNull TextView txtCodigoSeguridadProducto, @NonNull TextView txtDetails,
      @NonNull TextView txtPrice, @NonNull TextView txtTitle) {
    this.rootView = rootView;
    this.imgCard = imgCard;
    this.txtCodigo = txtCodigo;
    this.txtCodigoActivacionProducto = txtCodigoActivacionProducto;
    this.txtCodigoProducto = txtCodigoProducto;
    this.txtCodigoSeguridadProducto = txtCodigoSeguridadProducto;
    this.txtDetails = txtDetails;
    this.txtPrice = txtPrice;
    this.txtTitle = txtTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemProductBlackhawkBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with no parent and no attaching, so the root gets no layout params from a
    // container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemProductBlackhawkBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The false flag makes the inflater return the inflated root instead of parent, which bind
    // requires; parent, if given, still shapes the root's layout params.
    View root = inflater.inflate(R.layout.item_product_blackhawk, parent, false);
    if (attachToParent) {
      // Adding by hand after inflating gives the same result as letting the inflater attach, but
      // keeps the return value the root; parent must then be non-null.
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Throws ClassCastException if rootView is not a ConstraintLayout, and NullPointerException if
   * any of the eight children is absent.
   */
  @NonNull
  public static ItemProductBlackhawkBinding bind(@NonNull View rootView) {
    // On the first missing view, break out with its id.
    int id;
    missingId: {
      id = R.id.imgCard;
      ImageView imgCard = ViewBindings.findChildViewById(rootView, id);
      if (imgCard == null) {
        break missingId;
      }

      id = R.id.txtCodigo;
      TextView txtCodigo = ViewBindings.findChildViewById(rootView, id);
      if (txtCodigo == null) {
        break missingId;
      }

      id = R.id.txtCodigoActivacionProducto;
      TextView txtCodigoActivacionProducto = ViewBindings.findChildViewById(rootView, id);
      if (txtCodigoActivacionProducto == null) {
        break missingId;
      }

      id = R.id.txtCodigoProducto;
      TextView txtCodigoProducto = ViewBindings.findChildViewById(rootView, id);
      if (txtCodigoProducto == null) {
        break missingId;
      }

      id = R.id.txtCodigoSeguridadProducto;
      TextView txtCodigoSeguridadProducto = ViewBindings.findChildViewById(rootView, id);
      if (txtCodigoSeguridadProducto == null) {
        break missingId;
      }

      id = R.id.txtDetails;
      TextView txtDetails = ViewBindings.findChildViewById(rootView, id);
      if (txtDetails == null) {
        break missingId;
      }

      id = R.id.txtPrice;
      TextView txtPrice = ViewBindings.findChildViewById(rootView, id);
      if (txtPrice == null) {
        break missingId;
      }

      id = R.id.txtTitle;
      TextView txtTitle = ViewBindings.findChildViewById(rootView, id);
      if (txtTitle == null) {
        break missingId;
      }

      // All eight references are known non-null here, matching the constructor's contract.
      return new ItemProductBlackhawkBinding((ConstraintLayout) rootView, imgCard, txtCodigo,
          txtCodigoActivacionProducto, txtCodigoProducto, txtCodigoSeguridadProducto, txtDetails,
          txtPrice, txtTitle);
    }
    // The message carries the resource name, e.g. "com.zenvenor.appsorianasf:id/txtPrice", of the
    // first view not found.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

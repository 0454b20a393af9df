/*
 * Binds the item_marketech_coupons layout to typed references for its 21 required child views, so
 * callers use final fields instead of repeated id lookups. Both inflate overloads inflate the
 * layout and pass the result to bind. Callers that already hold an inflated view can call bind
 * directly. bind looks up each child in a fixed order and then either builds the object through
 * the private constructor or throws, naming the first id it could not find. An instance holds only
 * these view references, and getRoot returns the LinearLayout the lookups ran against.
 */
package com.zenvenor.appsorianasf.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.button.MaterialButton;
import com.zenvenor.appsorianasf.R;

/**
 * Every field is final and the constructor is private, so bind is the only way to obtain an
 * instance and its references never change afterwards.
 */
public final class ItemMarketechCouponsBinding implements ViewBinding {
  /**
   * Kept private and exposed only through getRoot. bind casts the incoming view to LinearLayout
   * before storing it here.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView bgCupon;

  @NonNull
  public final ImageView bgCuponBottom;

  @NonNull
  public final MaterialButton btnAplicar;

  @NonNull
  public final ImageView btnDelete;

  @NonNull
  public final MaterialButton btnDesactivar;

  @NonNull
  public final TextView btnVerProductos;

  @NonNull
  public final TextView btnVerTermsAndCond;

  @NonNull
  public final CardView cupon;

  @NonNull
  public final TextView cuponCode;

  @NonNull
  public final ImageView imgCoupon;

  @NonNull
  public final ImageView imgStatus;

  @NonNull
  public final LinearLayout layoutCoupon;

  @NonNull
  public final LinearLayout layoutSucces;

  @NonNull
  public final LinearLayout layoutSuccessButtons;

  @NonNull
  public final RelativeLayout relativeProductos;

  @NonNull
  public final TextView txtDescription;

  @NonNull
  public final TextView txtDetails;

  @NonNull
  public final TextView txtStatus;

  @NonNull
  public final TextView txtTemplate;

  @NonNull
  public final TextView txtValido;

  @NonNull
  public final TextView txtVigencia;

  /**
   * Arguments are matched by position with the call in bind. Several neighbours share a type, such
   * as the two MaterialButtons or the run of TextViews, so swapping two of them would still
   * compile but would wire the wrong view to a field.
   */
  private ItemMarketechCouponsBinding(@NonNull LinearLayout rootView, @NonNull ImageView bgCupon,
      @NonNull ImageView bgCuponBottom, @NonNull MaterialButton btnAplicar,
      @NonNull ImageView btnDelete, @NonNull MaterialButton btnDesactivar,
      @NonNull TextView btnVerProductos, @NonNull TextView btnVerTermsAndCond,
      @NonNull CardView cupon, @NonNull TextView cuponCode, @NonNull ImageView imgCoupon,
      @NonNull ImageView imgStatus, @NonNull LinearLayout layoutCoupon,
      @NonNull LinearLayout layoutSucces, @NonNull LinearLayout layoutSuccessButtons,
      @NonNull RelativeLayout relativeProductos, @NonNull TextView txtDescription,
      @NonNull TextView txtDetails, @NonNull TextView txtStatus, @NonNull TextView txtTemplate,
      @NonNull TextView txtValido, @NonNull TextView txtVigencia) {
    this.rootView = rootView;
    this.bgCupon = bgCupon;
    this.bgCuponBottom = bgCuponBottom;
    this.btnAplicar = btnAplicar;
    this.btnDelete = btnDelete;
    this.btnDesactivar = btnDesactivar;
    this.btnVerProductos = btnVerProductos;
    this.btnVerTermsAndCond = btnVerTermsAndCond;
    this.cupon = cupon;
    this.cuponCode = cuponCode;
    this.imgCoupon = imgCoupon;
    this.imgStatus = imgStatus;
    this.layoutCoupon = layoutCoupon;
    this.layoutSucces = layoutSucces;
    this.layoutSuccessButtons = layoutSuccessButtons;
    this.relativeProductos = relativeProductos;
    this.txtDescription = txtDescription;
    this.txtDetails = txtDetails;
    this.txtStatus = txtStatus;
    this.txtTemplate = txtTemplate;
    this.txtValido = txtValido;
    this.txtVigencia = txtVigencia;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemMarketechCouponsBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes a null parent and false, so the item gets no layout params from a parent and stays
    // detached until the caller adds it somewhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemMarketechCouponsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always passes false here even when attaching, because LayoutInflater returns the parent
    // rather than the inflated view when it attaches. The parent is used only to build layout
    // params, and bind must receive the item's own root.
    View root = inflater.inflate(R.layout.item_marketech_coupons, parent, false);
    // When attachToParent is true, parent must be non-null, otherwise addView throws a
    // NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemMarketechCouponsBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required view that is missing.
    int id;
    // id is assigned just before each lookup, so after a break it holds exactly the id that
    // failed. The order of the blocks below therefore decides which name is reported when several
    // views are missing.
    missingId: {
      id = R.id.bgCupon;
      // Searches the views inside rootView, and a null result counts as a missing view.
      ImageView bgCupon = ViewBindings.findChildViewById(rootView, id);
      if (bgCupon == null) {
        break missingId;
      }

      id = R.id.bgCuponBottom;
      ImageView bgCuponBottom = ViewBindings.findChildViewById(rootView, id);
      if (bgCuponBottom == null) {
        break missingId;
      }

      id = R.id.btnAplicar;
      MaterialButton btnAplicar = ViewBindings.findChildViewById(rootView, id);
      if (btnAplicar == null) {
        break missingId;
      }

      id = R.id.btnDelete;
      ImageView btnDelete = ViewBindings.findChildViewById(rootView, id);
      if (btnDelete == null) {
        break missingId;
      }

      id = R.id.btnDesactivar;
      MaterialButton btnDesactivar = ViewBindings.findChildViewById(rootView, id);
      if (btnDesactivar == null) {
        break missingId;
      }

      id = R.id.btnVerProductos;
      TextView btnVerProductos = ViewBindings.findChildViewById(rootView, id);
      if (btnVerProductos == null) {
        break missingId;
      }

      id = R.id.btnVerTermsAndCond;
      TextView btnVerTermsAndCond = ViewBindings.findChildViewById(rootView, id);
      if (btnVerTermsAndCond == null) {
        break missingId;
      }

      id = R.id.cupon;
      CardView cupon = ViewBindings.findChildViewById(rootView, id);
      if (cupon == null) {
        break missingId;
      }

      id = R.id.cuponCode;
      TextView cuponCode = ViewBindings.findChildViewById(rootView, id);
      if (cuponCode == null) {
        break missingId;
      }

      id = R.id.imgCoupon;
      ImageView imgCoupon = ViewBindings.findChildViewById(rootView, id);
      if (imgCoupon == null) {
        break missingId;
      }

      id = R.id.imgStatus;
      ImageView imgStatus = ViewBindings.findChildViewById(rootView, id);
      if (imgStatus == null) {
        break missingId;
      }

      id = R.id.layoutCoupon;
      LinearLayout layoutCoupon = ViewBindings.findChildViewById(rootView, id);
      if (layoutCoupon == null) {
        break missingId;
      }

      id = R.id.layoutSucces;
      LinearLayout layoutSucces = ViewBindings.findChildViewById(rootView, id);
      if (layoutSucces == null) {
        break missingId;
      }

      id = R.id.layoutSuccessButtons;
      LinearLayout layoutSuccessButtons = ViewBindings.findChildViewById(rootView, id);
      if (layoutSuccessButtons == null) {
        break missingId;
      }

      id = R.id.relativeProductos;
      RelativeLayout relativeProductos = ViewBindings.findChildViewById(rootView, id);
      if (relativeProductos == null) {
        break missingId;
      }

      id = R.id.txtDescription;
      TextView txtDescription = ViewBindings.findChildViewById(rootView, id);
      if (txtDescription == null) {
        break missingId;
      }

      id = R.id.txtDetails;
      TextView txtDetails = ViewBindings.findChildViewById(rootView, id);
      if (txtDetails == null) {
        break missingId;
      }

      id = R.id.txtStatus;
      TextView txtStatus = ViewBindings.findChildViewById(rootView, id);
      if (txtStatus == null) {
        break missingId;
      }

      id = R.id.txtTemplate;
      TextView txtTemplate = ViewBindings.findChildViewById(rootView, id);
      if (txtTemplate == null) {
        break missingId;
      }

      id = R.id.txtValido;
      TextView txtValido = ViewBindings.findChildViewById(rootView, id);
      if (txtValido == null) {
        break missingId;
      }

      id = R.id.txtVigencia;
      TextView txtVigencia = ViewBindings.findChildViewById(rootView, id);
      if (txtVigencia == null) {
        break missingId;
      }

      // Reached only after all 21 lookups succeed. The cast throws ClassCastException if the view
      // passed to bind is not a LinearLayout.
      return new ItemMarketechCouponsBinding((LinearLayout) rootView, bgCupon, bgCuponBottom,
          btnAplicar, btnDelete, btnDesactivar, btnVerProductos, btnVerTermsAndCond, cupon,
          cuponCode, imgCoupon, imgStatus, layoutCoupon, layoutSucces, layoutSuccessButtons,
          relativeProductos, txtDescription, txtDetails, txtStatus, txtTemplate, txtValido,
          txtVigencia);
    }
    // Turns the numeric id back into its full resource name. For example, if bgCupon and
    // bgCuponBottom are found but btnAplicar is not, id is R.id.btnAplicar and the name has the
    // form package:id/btnAplicar.
    String missingId = rootView.getResources().getResourceName(id);
    // The message is the fixed prefix followed by that resource name, and callers see it as a
    // NullPointerException rather than a null field.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

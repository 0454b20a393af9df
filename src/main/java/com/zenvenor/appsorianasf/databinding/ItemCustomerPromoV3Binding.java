/*
 * Binds the item_customer_promo_v3 layout to typed view references so callers need no id lookups
 * of their own. Both inflate overloads build the view tree and pass its root to bind. bind
 * resolves fifteen required children by id and hands them to the private constructor. bind can
 * also be called directly on a root inflated elsewhere. Every reference is final and non-null,
 * because bind throws before constructing if any child is missing.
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
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.zenvenor.appsorianasf.R;

public final class ItemCustomerPromoV3Binding implements ViewBinding {
  /**
   * Top view of the inflated layout, exposed through getRoot. bind casts its argument to
   * LinearLayout to fill this field.
   */
  @NonNull
  private final LinearLayout rootView;

  /**
   * Each public field below holds the child that bind found under the id of the same name. If the
   * layout gives that id a different view class, the typed assignment in bind fails with
   * ClassCastException.
   */
  @NonNull
  public final ImageView bgCupon;

  @NonNull
  public final ImageView bgCuponBottom;

  @NonNull
  public final Button btnAplicar;

  @NonNull
  public final ImageView btnDelete;

  @NonNull
  public final Button btnDesactivar;

  @NonNull
  public final CardView cupon;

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
  public final TextView txtDetails;

  @NonNull
  public final TextView txtStatus;

  @NonNull
  public final TextView txtTemplate;

  @NonNull
  public final TextView txtVigencia;

  private ItemCustomerPromoV3Binding(@NonNull LinearLayout rootView, @NonNull ImageView bgCupon,
      @NonNull ImageView bgCuponBottom, @NonNull Button btnAplicar, @NonNull ImageView btnDelete,
      @NonNull Button btnDesactivar, @NonNull CardView cupon, @NonNull ImageView imgCoupon,
      @NonNull ImageView imgStatus, @NonNull LinearLayout layoutCoupon,
      @NonNull LinearLayout layoutSucces, @NonNull LinearLayout layoutSuccessButtons,
      @NonNull TextView txtDetails, @NonNull TextView txtStatus, @NonNull TextView txtTemplate,
      @NonNull TextView txtVigencia) {
    this.rootView = rootView;
    this.bgCupon = bgCupon;
    this.bgCuponBottom = bgCuponBottom;
    this.btnAplicar = btnAplicar;
    this.btnDelete = btnDelete;
    this.btnDesactivar = btnDesactivar;
    this.cupon = cupon;
    this.imgCoupon = imgCoupon;
    this.imgStatus = imgStatus;
    this.layoutCoupon = layoutCoupon;
    this.layoutSucces = layoutSucces;
    this.layoutSuccessButtons = layoutSuccessButtons;
    this.txtDetails = txtDetails;
    this.txtStatus = txtStatus;
    this.txtTemplate = txtTemplate;
    this.txtVigencia = txtVigencia;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * With no parent, the inflater has no container to turn the root's layout_ attributes into
   * layout parameters. Those attributes only take effect once the root is added somewhere.
   */
  @NonNull
  public static ItemCustomerPromoV3Binding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * parent may be null only when attachToParent is false; with true, addView is called on it
   * directly.
   */
  @NonNull
  public static ItemCustomerPromoV3Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is always told not to attach. parent still supplies layout parameters, and bind
    // gets the layout's own root rather than the parent the inflater would return when attaching.
    View root = inflater.inflate(R.layout.item_customer_promo_v3, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Throws NullPointerException naming the first missing id, or ClassCastException if the root is
   * not a LinearLayout.
   */
  @NonNull
  public static ItemCustomerPromoV3Binding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; the first missing one leaves the block with its id.
    int id;
    missingId: {
      id = R.id.bgCupon;
      ImageView bgCupon = ViewBindings.findChildViewById(rootView, id);
      // Checks run in field order, so only the first gap is reported. If both btnDelete and
      // txtStatus were absent, id would still hold R.id.btnDelete when the block exits.
      if (bgCupon == null) {
        break missingId;
      }

      id = R.id.bgCuponBottom;
      ImageView bgCuponBottom = ViewBindings.findChildViewById(rootView, id);
      if (bgCuponBottom == null) {
        break missingId;
      }

      id = R.id.btnAplicar;
      Button btnAplicar = ViewBindings.findChildViewById(rootView, id);
      if (btnAplicar == null) {
        break missingId;
      }

      id = R.id.btnDelete;
      ImageView btnDelete = ViewBindings.findChildViewById(rootView, id);
      if (btnDelete == null) {
        break missingId;
      }

      id = R.id.btnDesactivar;
      Button btnDesactivar = ViewBindings.findChildViewById(rootView, id);
      if (btnDesactivar == null) {
        break missingId;
      }

      id = R.id.cupon;
      CardView cupon = ViewBindings.findChildViewById(rootView, id);
      if (cupon == null) {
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

      id = R.id.txtVigencia;
      TextView txtVigencia = ViewBindings.findChildViewById(rootView, id);
      if (txtVigencia == null) {
        break missingId;
      }

      // Reached only when all fifteen lookups succeeded; a root of another type passes them all
      // and fails only at this cast.
      return new ItemCustomerPromoV3Binding((LinearLayout) rootView, bgCupon, bgCuponBottom,
          btnAplicar, btnDelete, btnDesactivar, cupon, imgCoupon, imgStatus, layoutCoupon,
          layoutSucces, layoutSuccessButtons, txtDetails, txtStatus, txtTemplate, txtVigencia);
    }
    // id still holds the failed lookup's value, which getResourceName turns into the
    // package:id/entry form for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

/*
 * Binds twelve views of the popup_customer_promos2_v3 layout under a LinearLayout root. They
 * include buttons, a TextInputEditText, a RecyclerView, image and text views, and nested layouts.
 * Callers inflate the layout, or pass an existing root to bind. bind walks the ids in alphabetical
 * order and fills the fields only when every view exists, otherwise it throws at the first missing
 * one. Once built, the field references never change.
 */
package com.zenvenor.appsorianasf.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.textfield.TextInputEditText;
import com.zenvenor.appsorianasf.R;

public final class PopupCustomerPromos2V3Binding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Button btnAceptar;

  @NonNull
  public final Button btnAplicar;

  /**
   * A Material text field; reading or changing its text is left to the caller.
   */
  @NonNull
  public final TextInputEditText editCupon;

  @NonNull
  public final RelativeLayout footer;

  @NonNull
  public final RelativeLayout header;

  @NonNull
  public final ImageView imgClose;

  @NonNull
  public final ImageView imgStatus;

  @NonNull
  public final LinearLayout layoutSucces;

  /**
   * Only the RecyclerView reference is bound; any adapter or layout manager must be set up by the
   * caller.
   */
  @NonNull
  public final RecyclerView recyclerCustomerPromos;

  @NonNull
  public final TextView txtInfo;

  @NonNull
  public final TextView txtStatus;

  @NonNull
  public final Button txtTerminos;

  private PopupCustomerPromos2V3Binding(@NonNull LinearLayout rootView,
      @NonNull Button btnAceptar, @NonNull Button btnAplicar,
      @NonNull TextInputEditText editCupon, @NonNull RelativeLayout footer,
      @NonNull RelativeLayout header, @NonNull ImageView imgClose, @NonNull ImageView imgStatus,
      @NonNull LinearLayout layoutSucces, @NonNull RecyclerView recyclerCustomerPromos,
      @NonNull TextView txtInfo, @NonNull TextView txtStatus, @NonNull Button txtTerminos) {
    this.rootView = rootView;
    this.btnAceptar = btnAceptar;
    this.btnAplicar = btnAplicar;
    this.editCupon = editCupon;
    this.footer = footer;
    this.header = header;
    this.imgClose = imgClose;
    this.imgStatus = imgStatus;
    this.layoutSucces = layoutSucces;
    this.recyclerCustomerPromos = recyclerCustomerPromos;
    this.txtInfo = txtInfo;
    this.txtStatus = txtStatus;
    this.txtTerminos = txtTerminos;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PopupCustomerPromos2V3Binding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with a null parent and no attachment; the root is returned detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PopupCustomerPromos2V3Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent, if given, is used only for layout params, because attachToRoot is always false here.
    View root = inflater.inflate(R.layout.popup_customer_promos2_v3, parent, false);
    if (attachToParent) {
      // attachToParent true with a null parent ends in NullPointerException at this call.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PopupCustomerPromos2V3Binding bind(@NonNull View rootView) {
    // Stops at the first missing view; its id goes into the exception.
    int id;
    // Each check breaks out of this block on null, so later views are not searched. For example,
    // if editCupon is missing, the lookups for footer through txtTerminos are skipped, and the
    // exception names editCupon.
    missingId: {
      id = R.id.btnAceptar;
      Button btnAceptar = ViewBindings.findChildViewById(rootView, id);
      if (btnAceptar == null) {
        break missingId;
      }

      id = R.id.btnAplicar;
      Button btnAplicar = ViewBindings.findChildViewById(rootView, id);
      if (btnAplicar == null) {
        break missingId;
      }

      id = R.id.editCupon;
      TextInputEditText editCupon = ViewBindings.findChildViewById(rootView, id);
      if (editCupon == null) {
        break missingId;
      }

      id = R.id.footer;
      RelativeLayout footer = ViewBindings.findChildViewById(rootView, id);
      if (footer == null) {
        break missingId;
      }

      id = R.id.header;
      RelativeLayout header = ViewBindings.findChildViewById(rootView, id);
      if (header == null) {
        break missingId;
      }

      id = R.id.imgClose;
      ImageView imgClose = ViewBindings.findChildViewById(rootView, id);
      if (imgClose == null) {
        break missingId;
      }

      id = R.id.imgStatus;
      ImageView imgStatus = ViewBindings.findChildViewById(rootView, id);
      if (imgStatus == null) {
        break missingId;
      }

      id = R.id.layoutSucces;
      LinearLayout layoutSucces = ViewBindings.findChildViewById(rootView, id);
      if (layoutSucces == null) {
        break missingId;
      }

      id = R.id.recyclerCustomerPromos;
      RecyclerView recyclerCustomerPromos = ViewBindings.findChildViewById(rootView, id);
      if (recyclerCustomerPromos == null) {
        break missingId;
      }

      id = R.id.txtInfo;
      TextView txtInfo = ViewBindings.findChildViewById(rootView, id);
      if (txtInfo == null) {
        break missingId;
      }

      id = R.id.txtStatus;
      TextView txtStatus = ViewBindings.findChildViewById(rootView, id);
      if (txtStatus == null) {
        break missingId;
      }

      id = R.id.txtTerminos;
      Button txtTerminos = ViewBindings.findChildViewById(rootView, id);
      if (txtTerminos == null) {
        break missingId;
      }

      // Reached only when all twelve lookups have succeeded; the cast requires the root to be a
      // LinearLayout.
      return new PopupCustomerPromos2V3Binding((LinearLayout) rootView, btnAceptar, btnAplicar,
          editCupon, footer, header, imgClose, imgStatus, layoutSucces, recyclerCustomerPromos,
          txtInfo, txtStatus, txtTerminos);
    }
    // The message is built from the id of the first failed lookup, taken from the app's resources.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

/*
 * Binds the item_mi_historial layout, a CardView root with 13 required descendants: buttons,
 * icons, nested LinearLayouts and three text views. Both inflate overloads inflate the layout
 * detached, optionally add it to the parent, and call bind. bind checks each id in declaration
 * order, stopping at the first missing one. On success it passes all 13 views and the CardView to
 * the private constructor, which only stores them.
 */
package com.zenvenor.appsorianasf.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.zenvenor.appsorianasf.R;

public final class ItemMiHistorialBinding implements ViewBinding {
  @NonNull
  private final CardView rootView;

  @NonNull
  public final ImageButton btnCompartir;

  @NonNull
  public final LinearLayout btnFacturar;

  @NonNull
  public final ImageButton btnGuardarTicket;

  @NonNull
  public final ImageView btnMore;

  @NonNull
  public final ImageView iconFactura;

  @NonNull
  public final ImageView imagelogoSor;

  @NonNull
  public final LinearLayout linearContent;

  @NonNull
  public final LinearLayout linearImage;

  @NonNull
  public final LinearLayout linearMain;

  /**
   * Despite its name, this is a LinearLayout found by R.id.root inside the card. It is not the
   * CardView that getRoot returns.
   */
  @NonNull
  public final LinearLayout root;

  @NonNull
  public final TextView txtDate;

  @NonNull
  public final TextView txtSucursal;

  @NonNull
  public final TextView txtTotal;

  /**
   * Parameters follow the same order as the call in bind. Several of them share a type, such as
   * the four LinearLayouts after imagelogoSor, so a swapped argument would compile but bind the
   * wrong view.
   */
  private ItemMiHistorialBinding(@NonNull CardView rootView, @NonNull ImageButton btnCompartir,
      @NonNull LinearLayout btnFacturar, @NonNull ImageButton btnGuardarTicket,
      @NonNull ImageView btnMore, @NonNull ImageView iconFactura, @NonNull ImageView imagelogoSor,
      @NonNull LinearLayout linearContent, @NonNull LinearLayout linearImage,
      @NonNull LinearLayout linearMain, @NonNull LinearLayout root, @NonNull TextView txtDate,
      @NonNull TextView txtSucursal, @NonNull TextView txtTotal) {
    this.rootView = rootView;
    this.btnCompartir = btnCompartir;
    this.btnFacturar = btnFacturar;
    this.btnGuardarTicket = btnGuardarTicket;
    this.btnMore = btnMore;
    this.iconFactura = iconFactura;
    this.imagelogoSor = imagelogoSor;
    this.linearContent = linearContent;
    this.linearImage = linearImage;
    this.linearMain = linearMain;
    this.root = root;
    this.txtDate = txtDate;
    this.txtSucursal = txtSucursal;
    this.txtTotal = txtTotal;
  }

  @Override
  @NonNull
  public CardView getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemMiHistorialBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemMiHistorialBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // This local root is the inflated card and is unrelated to the root field. Inflating with
    // false keeps the returned view the card rather than the parent, and attachToParent true
    // requires a non-null parent.
    View root = inflater.inflate(R.layout.item_mi_historial, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemMiHistorialBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required view that is missing.
    int id;
    // Lookups run in field order. For example, if both iconFactura and txtTotal are missing, the
    // break happens at iconFactura, so only that name appears in the message.
    missingId: {
      id = R.id.btnCompartir;
      ImageButton btnCompartir = ViewBindings.findChildViewById(rootView, id);
      if (btnCompartir == null) {
        break missingId;
      }

      id = R.id.btnFacturar;
      LinearLayout btnFacturar = ViewBindings.findChildViewById(rootView, id);
      if (btnFacturar == null) {
        break missingId;
      }

      id = R.id.btnGuardarTicket;
      ImageButton btnGuardarTicket = ViewBindings.findChildViewById(rootView, id);
      if (btnGuardarTicket == null) {
        break missingId;
      }

      id = R.id.btnMore;
      ImageView btnMore = ViewBindings.findChildViewById(rootView, id);
      if (btnMore == null) {
        break missingId;
      }

      id = R.id.iconFactura;
      ImageView iconFactura = ViewBindings.findChildViewById(rootView, id);
      if (iconFactura == null) {
        break missingId;
      }

      id = R.id.imagelogoSor;
      ImageView imagelogoSor = ViewBindings.findChildViewById(rootView, id);
      if (imagelogoSor == null) {
        break missingId;
      }

      id = R.id.linearContent;
      LinearLayout linearContent = ViewBindings.findChildViewById(rootView, id);
      if (linearContent == null) {
        break missingId;
      }

      id = R.id.linearImage;
      LinearLayout linearImage = ViewBindings.findChildViewById(rootView, id);
      if (linearImage == null) {
        break missingId;
      }

      id = R.id.linearMain;
      LinearLayout linearMain = ViewBindings.findChildViewById(rootView, id);
      if (linearMain == null) {
        break missingId;
      }

      // Looked up like any other child, so the card must contain a view with this id, separate
      // from the card itself.
      id = R.id.root;
      LinearLayout root = ViewBindings.findChildViewById(rootView, id);
      if (root == null) {
        break missingId;
      }

      id = R.id.txtDate;
      TextView txtDate = ViewBindings.findChildViewById(rootView, id);
      if (txtDate == null) {
        break missingId;
      }

      id = R.id.txtSucursal;
      TextView txtSucursal = ViewBindings.findChildViewById(rootView, id);
      if (txtSucursal == null) {
        break missingId;
      }

      id = R.id.txtTotal;
      TextView txtTotal = ViewBindings.findChildViewById(rootView, id);
      if (txtTotal == null) {
        break missingId;
      }

      // Runs only when all 13 lookups returned a view. The cast then requires the bound view to be
      // a CardView, otherwise a ClassCastException is thrown.
      return new ItemMiHistorialBinding((CardView) rootView, btnCompartir, btnFacturar,
          btnGuardarTicket, btnMore, iconFactura, imagelogoSor, linearContent, linearImage,
          linearMain, root, txtDate, txtSucursal, txtTotal);
    }
    // Converts the failing id into its full resource name, in the form package:id/txtDate, before
    // building the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

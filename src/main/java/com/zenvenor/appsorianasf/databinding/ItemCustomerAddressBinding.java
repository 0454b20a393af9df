/*
 * Binds an item layout with a CardView root holding an image, a background LinearLayout and three
 * TextViews. inflate creates the views and passes the root to bind. bind resolves the five
 * children in a fixed order and constructs the binding only when all of them exist. A missing
 * child ends the search at once, and the thrown message names that id.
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
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.zenvenor.appsorianasf.R;

/**
 * The root and all five child fields are final and assigned once in the private constructor, so a
 * binding never points at views from a different inflation.
 */
public final class ItemCustomerAddressBinding implements ViewBinding {
  @NonNull
  private final CardView rootView;

  @NonNull
  public final ImageView imgFavouriteAddress;

  @NonNull
  public final LinearLayout layoutBg;

  @NonNull
  public final TextView tvPredeterminada;

  @NonNull
  public final TextView txtCFDI;

  @NonNull
  public final TextView txtRazonSoc;

  private ItemCustomerAddressBinding(@NonNull CardView rootView,
      @NonNull ImageView imgFavouriteAddress, @NonNull LinearLayout layoutBg,
      @NonNull TextView tvPredeterminada, @NonNull TextView txtCFDI, @NonNull TextView txtRazonSoc) {
    this.rootView = rootView;
    this.imgFavouriteAddress = imgFavouriteAddress;
    this.layoutBg = layoutBg;
    this.tvPredeterminada = tvPredeterminada;
    this.txtCFDI = txtCFDI;
    this.txtRazonSoc = txtRazonSoc;
  }

  @Override
  @NonNull
  public CardView getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemCustomerAddressBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with a null parent and no attach, so the card's layout_ attributes have no effect
    // until it is placed in a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemCustomerAddressBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false, so the returned view is the card itself, not parent. Attaching
    // happens only through the addView below.
    View root = inflater.inflate(R.layout.item_customer_address, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemCustomerAddressBinding bind(@NonNull View rootView) {
    // id holds the view being looked up, reported if it is missing.
    int id;
    // Checks run in the order imgFavouriteAddress, layoutBg, tvPredeterminada, txtCFDI,
    // txtRazonSoc. If layoutBg and txtCFDI are both absent, for example, the message names
    // layoutBg.
    missingId: {
      id = R.id.imgFavouriteAddress;
      ImageView imgFavouriteAddress = ViewBindings.findChildViewById(rootView, id);
      if (imgFavouriteAddress == null) {
        break missingId;
      }

      id = R.id.layoutBg;
      LinearLayout layoutBg = ViewBindings.findChildViewById(rootView, id);
      if (layoutBg == null) {
        break missingId;
      }

      id = R.id.tvPredeterminada;
      TextView tvPredeterminada = ViewBindings.findChildViewById(rootView, id);
      if (tvPredeterminada == null) {
        break missingId;
      }

      id = R.id.txtCFDI;
      TextView txtCFDI = ViewBindings.findChildViewById(rootView, id);
      if (txtCFDI == null) {
        break missingId;
      }

      id = R.id.txtRazonSoc;
      TextView txtRazonSoc = ViewBindings.findChildViewById(rootView, id);
      if (txtRazonSoc == null) {
        break missingId;
      }

      // A root that is not a CardView throws ClassCastException here, after all five lookups have
      // passed.
      return new ItemCustomerAddressBinding((CardView) rootView, imgFavouriteAddress, layoutBg,
          tvPredeterminada, txtCFDI, txtRazonSoc);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

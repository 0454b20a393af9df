/*
 * Binds a counter layout: a RelativeLayout root with a MaterialCardView background, a TextView for
 * the number and a ProgressBar. The root is also exposed as relativeCounterCarrito, so that field
 * and getRoot return one object. bind looks up the three children in order and throws for the
 * first one missing, naming its id.
 */
package com.zenvenor.appsorianasf.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.card.MaterialCardView;
import com.zenvenor.appsorianasf.R;

public final class ItemContadorArticulosCarritoBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final MaterialCardView bgNumeroCarrito;

  @NonNull
  public final TextView numeroArticulosCarrito;

  @NonNull
  public final ProgressBar progressBarCart;

  /**
   * This is the same object as rootView, so any change made through this field, such as
   * visibility, applies to the whole layout.
   */
  @NonNull
  public final RelativeLayout relativeCounterCarrito;

  private ItemContadorArticulosCarritoBinding(@NonNull RelativeLayout rootView,
      @NonNull MaterialCardView bgNumeroCarrito, @NonNull TextView numeroArticulosCarrito,
      @NonNull ProgressBar progressBarCart, @NonNull RelativeLayout relativeCounterCarrito) {
    this.rootView = rootView;
    this.bgNumeroCarrito = bgNumeroCarrito;
    this.numeroArticulosCarrito = numeroArticulosCarrito;
    this.progressBarCart = progressBarCart;
    this.relativeCounterCarrito = relativeCounterCarrito;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemContadorArticulosCarritoBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemContadorArticulosCarritoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attaching is done by the addView below, and only when attachToParent is true; parent must
    // then be non-null. Because attachToRoot is false, the returned view is the counter root
    // itself.
    View root = inflater.inflate(R.layout.item_contador_articulos_carrito, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemContadorArticulosCarritoBinding bind(@NonNull View rootView) {
    // id holds the view being looked up, reported if it is missing.
    int id;
    missingId: {
      id = R.id.bgNumeroCarrito;
      MaterialCardView bgNumeroCarrito = ViewBindings.findChildViewById(rootView, id);
      if (bgNumeroCarrito == null) {
        break missingId;
      }

      id = R.id.numeroArticulosCarrito;
      TextView numeroArticulosCarrito = ViewBindings.findChildViewById(rootView, id);
      if (numeroArticulosCarrito == null) {
        break missingId;
      }

      // The ProgressBar is the last child actually searched for. If it is absent while the card
      // and text exist, the message names progressBarCart.
      id = R.id.progressBarCart;
      ProgressBar progressBarCart = ViewBindings.findChildViewById(rootView, id);
      if (progressBarCart == null) {
        break missingId;
      }

      // This view is taken from the root by a cast instead of a lookup, so it needs no id check
      // and can never be the reason bind throws.
      RelativeLayout relativeCounterCarrito = (RelativeLayout) rootView;

      // rootView is passed twice, once as the root and once as relativeCounterCarrito.
      return new ItemContadorArticulosCarritoBinding((RelativeLayout) rootView, bgNumeroCarrito,
          numeroArticulosCarrito, progressBarCart, relativeCounterCarrito);
    }
    // id here can only be bgNumeroCarrito, numeroArticulosCarrito or progressBarCart, the three
    // ids this method searches for.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

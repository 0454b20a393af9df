/*
 * Binds the item_product_promotions layout, a LinearLayout root holding a product image, a
 * RecyclerView, a Spinner and five text views. The inflate overloads inflate that layout and pass
 * its root to bind. bind finds all eight children by id and constructs the binding once none is
 * missing. Nothing here sets an adapter on recyclerPromos or spinnerPuntos; filling them is left
 * to the code that uses the binding.
 */
package com.zenvenor.appsorianasf.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.zenvenor.appsorianasf.R;

public final class ItemProductPromotionsBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView imgProducto;

  @NonNull
  public final RecyclerView recyclerPromos;

  @NonNull
  public final Spinner spinnerPuntos;

  @NonNull
  public final TextView txtCantidad;

  @NonNull
  public final TextView txtNombreProducto;

  @NonNull
  public final TextView txtPrecio;

  @NonNull
  public final TextView txtPromoDesc;

  @NonNull
  public final TextView txtPuntosCanjeados;

  /**
   * Private, with all arguments already checked by bind; the eight public fields are final and
   * fixed from here on.
   */
  private ItemProductPromotionsBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView imgProducto, @NonNull RecyclerView recyclerPromos,
      @NonNull Spinner spinnerPuntos, @NonNull TextView txtCantidad,
      @NonNull TextView txtNombreProducto, @NonNull TextView txtPrecio,
      @NonNull TextView txtPromoDesc, @NonNull TextView txtPuntosCanjeados) {
    this.rootView = rootView;
    this.imgProducto = imgProducto;
    this.recyclerPromos = recyclerPromos;
    this.spinnerPuntos = spinnerPuntos;
    this.txtCantidad = txtCantidad;
    this.txtNombreProducto = txtNombreProducto;
    this.txtPrecio = txtPrecio;
    this.txtPromoDesc = txtPromoDesc;
    this.txtPuntosCanjeados = txtPuntosCanjeados;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemProductPromotionsBinding inflate(@NonNull LayoutInflater inflater) {
    // Passing null as parent means the root gets no container layout params and is not attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemProductPromotionsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach is always false here so the inflater returns the layout root itself, which bind
    // needs; with a parent, that parent still sets the root's layout params.
    View root = inflater.inflate(R.layout.item_product_promotions, parent, false);
    if (attachToParent) {
      // A true attachToParent needs a non-null parent.
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Searches beneath rootView in the order imgProducto, recyclerPromos, spinnerPuntos, then the
   * five text views; rootView must be a LinearLayout for the final cast.
   */
  @NonNull
  public static ItemProductPromotionsBinding bind(@NonNull View rootView) {
    // On the first missing view, break out with its id.
    int id;
    missingId: {
      id = R.id.imgProducto;
      ImageView imgProducto = ViewBindings.findChildViewById(rootView, id);
      if (imgProducto == null) {
        break missingId;
      }

      id = R.id.recyclerPromos;
      RecyclerView recyclerPromos = ViewBindings.findChildViewById(rootView, id);
      if (recyclerPromos == null) {
        break missingId;
      }

      id = R.id.spinnerPuntos;
      Spinner spinnerPuntos = ViewBindings.findChildViewById(rootView, id);
      if (spinnerPuntos == null) {
        break missingId;
      }

      id = R.id.txtCantidad;
      TextView txtCantidad = ViewBindings.findChildViewById(rootView, id);
      if (txtCantidad == null) {
        break missingId;
      }

      id = R.id.txtNombreProducto;
      TextView txtNombreProducto = ViewBindings.findChildViewById(rootView, id);
      if (txtNombreProducto == null) {
        break missingId;
      }

      id = R.id.txtPrecio;
      TextView txtPrecio = ViewBindings.findChildViewById(rootView, id);
      if (txtPrecio == null) {
        break missingId;
      }

      id = R.id.txtPromoDesc;
      TextView txtPromoDesc = ViewBindings.findChildViewById(rootView, id);
      if (txtPromoDesc == null) {
        break missingId;
      }

      id = R.id.txtPuntosCanjeados;
      TextView txtPuntosCanjeados = ViewBindings.findChildViewById(rootView, id);
      if (txtPuntosCanjeados == null) {
        break missingId;
      }

      // Only reached when all eight lookups returned a view.
      return new ItemProductPromotionsBinding((LinearLayout) rootView, imgProducto, recyclerPromos,
          spinnerPuntos, txtCantidad, txtNombreProducto, txtPrecio, txtPromoDesc,
          txtPuntosCanjeados);
    }
    // Names only the first missing view, e.g. "com.zenvenor.appsorianasf:id/spinnerPuntos".
    String missingId = rootView.getResources().getResourceName(id);
    // Thrown instead of returning null, so callers never see a half-filled binding.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

/*
 * Exposes the views of the item_product_order layout as fields: a LinearLayout root with a product
 * image, a RadioButton and four text views. inflate builds the tree, and bind checks in a fixed
 * order that all six children are present. Only then is the private constructor called. The
 * selection state of rbSelected is kept by the RadioButton itself; the binding holds references
 * and nothing else.
 */
package com.zenvenor.appsorianasf.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.zenvenor.appsorianasf.R;

public final class ItemProductOrderBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView imgProducto;

  @NonNull
  public final RadioButton rbSelected;

  @NonNull
  public final TextView txtCantidad;

  @NonNull
  public final TextView txtNombreProducto;

  @NonNull
  public final TextView txtPrecio;

  @NonNull
  public final TextView txtPuntosUsados;

  /**
   * Reachable only from bind, which guarantees all six views exist.
   */
  private ItemProductOrderBinding(@NonNull LinearLayout rootView, @NonNull ImageView imgProducto,
      @NonNull RadioButton rbSelected, @NonNull TextView txtCantidad,
      @NonNull TextView txtNombreProducto, @NonNull TextView txtPrecio,
      @NonNull TextView txtPuntosUsados) {
    this.rootView = rootView;
    this.imgProducto = imgProducto;
    this.rbSelected = rbSelected;
    this.txtCantidad = txtCantidad;
    this.txtNombreProducto = txtNombreProducto;
    this.txtPrecio = txtPrecio;
    this.txtPuntosUsados = txtPuntosUsados;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemProductOrderBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is given, so the root is inflated without layout params from any container and
    // stays detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemProductOrderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates with attach off so the returned view is the LinearLayout root that bind casts;
    // attaching, if asked for, happens next and needs a non-null parent.
    View root = inflater.inflate(R.layout.item_product_order, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Lookups run from imgProducto to txtPuntosUsados, and the first absent one decides the reported
   * id. rootView must be a LinearLayout for the cast before the constructor.
   */
  @NonNull
  public static ItemProductOrderBinding bind(@NonNull View rootView) {
    // On the first missing view, break out with its id.
    int id;
    missingId: {
      id = R.id.imgProducto;
      ImageView imgProducto = ViewBindings.findChildViewById(rootView, id);
      if (imgProducto == null) {
        break missingId;
      }

      id = R.id.rbSelected;
      RadioButton rbSelected = ViewBindings.findChildViewById(rootView, id);
      if (rbSelected == null) {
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

      id = R.id.txtPuntosUsados;
      TextView txtPuntosUsados = ViewBindings.findChildViewById(rootView, id);
      if (txtPuntosUsados == null) {
        break missingId;
      }

      // Every lookup above succeeded to reach this return.
      return new ItemProductOrderBinding((LinearLayout) rootView, imgProducto, rbSelected,
          txtCantidad, txtNombreProducto, txtPrecio, txtPuntosUsados);
    }
    // Reports one id only, e.g. "com.zenvenor.appsorianasf:id/rbSelected" when that is the first
    // absent view.
    String missingId = rootView.getResources().getResourceName(id);
    // The exception leaves the caller with no binding at all, never a partial one.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

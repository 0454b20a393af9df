/*
 * Gives typed access to the ten TextViews of the item_propiedades_productos_ticket layout, rooted
 * at a RelativeLayout. The inflate methods create the layout and delegate to bind, which must find
 * each TextView by ID before the private constructor is reached; a single failed lookup aborts
 * with a NullPointerException carrying that ID's resource name. A binding object therefore exists
 * only with all ten fields filled, and those fields never change afterwards.
 */
package com.zenvenor.appsorianasf.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.zenvenor.appsorianasf.R;

public final class ItemPropiedadesProductosTicketBinding implements ViewBinding {
  /**
   * Kept private and exposed through getRoot, which returns it already typed as a RelativeLayout.
   */
  @NonNull
  private final RelativeLayout rootView;

  /**
   * Similar names such as txtCantidadProd and txtCantidadProducto are separate IDs, and bind
   * requires both to be present.
   */
  @NonNull
  public final TextView txtCantidadProd;

  @NonNull
  public final TextView txtCantidadProducto;

  @NonNull
  public final TextView txtCodigoProd;

  @NonNull
  public final TextView txtDescripcionProd;

  @NonNull
  public final TextView txtDescripcionProducto;

  @NonNull
  public final TextView txtImporteProd;

  @NonNull
  public final TextView txtImporteProducto;

  @NonNull
  public final TextView txtNumCodigoProd;

  @NonNull
  public final TextView txtPrecioProd;

  @NonNull
  public final TextView txtPrecioProducto;

  private ItemPropiedadesProductosTicketBinding(@NonNull RelativeLayout rootView,
      @NonNull TextView txtCantidadProd, @NonNull TextView txtCantidadProducto,
      @NonNull TextView txtCodigoProd, @NonNull TextView txtDescripcionProd,
      @NonNull TextView txtDescripcionProducto, @NonNull TextView txtImporteProd,
      @NonNull TextView txtImporteProducto, @NonNull TextView txtNumCodigoProd,
      @NonNull TextView txtPrecioProd, @NonNull TextView txtPrecioProducto) {
    this.rootView = rootView;
    this.txtCantidadProd = txtCantidadProd;
    this.txtCantidadProducto = txtCantidadProducto;
    this.txtCodigoProd = txtCodigoProd;
    this.txtDescripcionProd = txtDescripcionProd;
    this.txtDescripcionProducto = txtDescripcionProducto;
    this.txtImporteProd = txtImporteProd;
    this.txtImporteProducto = txtImporteProducto;
    this.txtNumCodigoProd = txtNumCodigoProd;
    this.txtPrecioProd = txtPrecioProd;
    this.txtPrecioProducto = txtPrecioProducto;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemPropiedadesProductosTicketBinding inflate(@NonNull LayoutInflater inflater) {
    // Shortcut for a view that will be attached elsewhere later; with no parent, no layout
    // parameters are built for the root.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemPropiedadesProductosTicketBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater never attaches here, which keeps the return value the inflated root rather than
    // the parent.
    View root = inflater.inflate(R.layout.item_propiedades_productos_ticket, parent, false);
    // If attachToParent is true, parent must not be null or this call throws NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemPropiedadesProductosTicketBinding bind(@NonNull View rootView) {
    // Leaves the block with the ID of the first missing view.
    int id;
    // Example: with txtCantidadProd and txtCantidadProducto found but txtCodigoProd missing, the
    // third check breaks out with id equal to R.id.txtCodigoProd, and later views are never looked
    // up.
    missingId: {
      id = R.id.txtCantidadProd;
      // findChildViewById searches below the root and returns null when no view carries the ID;
      // assigning to TextView throws ClassCastException if the found view is of another type.
      TextView txtCantidadProd = ViewBindings.findChildViewById(rootView, id);
      if (txtCantidadProd == null) {
        break missingId;
      }

      id = R.id.txtCantidadProducto;
      TextView txtCantidadProducto = ViewBindings.findChildViewById(rootView, id);
      if (txtCantidadProducto == null) {
        break missingId;
      }

      id = R.id.txtCodigoProd;
      TextView txtCodigoProd = ViewBindings.findChildViewById(rootView, id);
      if (txtCodigoProd == null) {
        break missingId;
      }

      id = R.id.txtDescripcionProd;
      TextView txtDescripcionProd = ViewBindings.findChildViewById(rootView, id);
      if (txtDescripcionProd == null) {
        break missingId;
      }

      id = R.id.txtDescripcionProducto;
      TextView txtDescripcionProducto = ViewBindings.findChildViewById(rootView, id);
      if (txtDescripcionProducto == null) {
        break missingId;
      }

      id = R.id.txtImporteProd;
      TextView txtImporteProd = ViewBindings.findChildViewById(rootView, id);
      if (txtImporteProd == null) {
        break missingId;
      }

      id = R.id.txtImporteProducto;
      TextView txtImporteProducto = ViewBindings.findChildViewById(rootView, id);
      if (txtImporteProducto == null) {
        break missingId;
      }

      id = R.id.txtNumCodigoProd;
      TextView txtNumCodigoProd = ViewBindings.findChildViewById(rootView, id);
      if (txtNumCodigoProd == null) {
        break missingId;
      }

      id = R.id.txtPrecioProd;
      TextView txtPrecioProd = ViewBindings.findChildViewById(rootView, id);
      if (txtPrecioProd == null) {
        break missingId;
      }

      id = R.id.txtPrecioProducto;
      TextView txtPrecioProducto = ViewBindings.findChildViewById(rootView, id);
      if (txtPrecioProducto == null) {
        break missingId;
      }

      // The cast fails with ClassCastException unless the view passed to bind is a RelativeLayout.
      return new ItemPropiedadesProductosTicketBinding((RelativeLayout) rootView, txtCantidadProd,
          txtCantidadProducto, txtCodigoProd, txtDescripcionProd, txtDescripcionProducto,
          txtImporteProd, txtImporteProducto, txtNumCodigoProd, txtPrecioProd, txtPrecioProducto);
    }
    String missingId = rootView.getResources().getResourceName(id);
    // The message joins a fixed prefix with the resource name of the first missing ID.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

/*
 * Binds the twelve required child views of the item_escaner_historial layout, whose root is a
 * LinearLayout, to typed public fields so callers need no repeated findViewById calls. Both
 * inflate overloads build the view tree and pass its root to bind. bind looks up each child by id
 * in a fixed order and either returns a binding holding all twelve or throws an exception naming
 * the first id it could not find. Instances exist only through bind, and the private constructor
 * sets every field once, so a binding never holds a null view.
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
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.zenvenor.appsorianasf.R;

public final class ItemEscanerHistorialBinding implements ViewBinding {
  /**
   * Root of the inflated item; stays private and is handed out through getRoot.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView btnMas;

  @NonNull
  public final ImageView btnMenos;

  @NonNull
  public final LinearLayout btnPZA;

  @NonNull
  public final ImageView imgConversion;

  @NonNull
  public final ImageView imgProducto;

  @NonNull
  public final LinearLayout promosLayout;

  @NonNull
  public final TextView txtCantidad;

  @NonNull
  public final TextView txtNombreProducto;

  @NonNull
  public final TextView txtPrecio;

  @NonNull
  public final TextView txtPrecioUnidad;

  @NonNull
  public final TextView txtPza;

  @NonNull
  public final TextView txtTipo;

  /**
   * Private, so every instance comes from bind, after all twelve lookups have returned non-null
   * views.
   */
  private ItemEscanerHistorialBinding(@NonNull LinearLayout rootView, @NonNull ImageView btnMas,
      @NonNull ImageView btnMenos, @NonNull LinearLayout btnPZA, @NonNull ImageView imgConversion,
      @NonNull ImageView imgProducto, @NonNull LinearLayout promosLayout,
      @NonNull TextView txtCantidad, @NonNull TextView txtNombreProducto,
      @NonNull TextView txtPrecio, @NonNull TextView txtPrecioUnidad, @NonNull TextView txtPza,
      @NonNull TextView txtTipo) {
    this.rootView = rootView;
    this.btnMas = btnMas;
    this.btnMenos = btnMenos;
    this.btnPZA = btnPZA;
    this.imgConversion = imgConversion;
    this.imgProducto = imgProducto;
    this.promosLayout = promosLayout;
    this.txtCantidad = txtCantidad;
    this.txtNombreProducto = txtNombreProducto;
    this.txtPrecio = txtPrecio;
    this.txtPrecioUnidad = txtPrecioUnidad;
    this.txtPza = txtPza;
    this.txtTipo = txtTipo;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemEscanerHistorialBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the inflater has nothing to build layout params from, so the root element's
    // layout attributes are not applied until the view is added somewhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemEscanerHistorialBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false keeps the return value as the inflated item rather than the parent, which is
    // what bind needs; a non-null parent still supplies layout params for the root.
    View root = inflater.inflate(R.layout.item_escaner_historial, parent, false);
    if (attachToParent) {
      // Adding the view by hand gives the same attachment the inflater would do, while root keeps
      // pointing at the item.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemEscanerHistorialBinding bind(@NonNull View rootView) {
    // id holds the view being looked up, so a missing one can be named in the exception.
    int id;
    // Each failed lookup breaks out of this block with id still set to the missing view; reaching
    // the return inside means every lookup succeeded.
    missingId: {
      // Setting id before each search lets the error name the right view. If btnMas is found but
      // btnMenos is not, the break happens with id equal to R.id.btnMenos.
      id = R.id.btnMas;
      // findChildViewById searches the views beneath rootView and returns null, rather than
      // throwing, when nothing matches.
      ImageView btnMas = ViewBindings.findChildViewById(rootView, id);
      if (btnMas == null) {
        break missingId;
      }

      id = R.id.btnMenos;
      ImageView btnMenos = ViewBindings.findChildViewById(rootView, id);
      if (btnMenos == null) {
        break missingId;
      }

      id = R.id.btnPZA;
      LinearLayout btnPZA = ViewBindings.findChildViewById(rootView, id);
      if (btnPZA == null) {
        break missingId;
      }

      id = R.id.imgConversion;
      ImageView imgConversion = ViewBindings.findChildViewById(rootView, id);
      if (imgConversion == null) {
        break missingId;
      }

      id = R.id.imgProducto;
      ImageView imgProducto = ViewBindings.findChildViewById(rootView, id);
      if (imgProducto == null) {
        break missingId;
      }

      id = R.id.promosLayout;
      LinearLayout promosLayout = ViewBindings.findChildViewById(rootView, id);
      if (promosLayout == null) {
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

      id = R.id.txtPrecioUnidad;
      TextView txtPrecioUnidad = ViewBindings.findChildViewById(rootView, id);
      if (txtPrecioUnidad == null) {
        break missingId;
      }

      id = R.id.txtPza;
      TextView txtPza = ViewBindings.findChildViewById(rootView, id);
      if (txtPza == null) {
        break missingId;
      }

      id = R.id.txtTipo;
      TextView txtTipo = ViewBindings.findChildViewById(rootView, id);
      if (txtTipo == null) {
        break missingId;
      }

      // Reached only when all twelve lookups succeeded.
      return new ItemEscanerHistorialBinding((LinearLayout) rootView, btnMas, btnMenos, btnPZA,
          imgConversion, imgProducto, promosLayout, txtCantidad, txtNombreProducto, txtPrecio,
          txtPrecioUnidad, txtPza, txtTipo);
    }
    // Turns the numeric id into its resource name so the message is readable, for example one
    // ending in id/btnMenos.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

/*
 * Ties the dialog_escaner_producto layout to an object whose fields point straight at fifteen
 * views below its root, so callers reach them without repeated lookups. Both inflate overloads
 * build the view tree from the layout resource and pass its root to bind. bind can also be called
 * alone on a tree inflated somewhere else. bind looks up every required id in a fixed order and
 * constructs the object only when all of them are found, so every field is non-null once an
 * instance exists. The first id that is not found stops the lookup and is reported by resource
 * name in a NullPointerException.
 */
package com.zenvenor.appsorianasf.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.zenvenor.appsorianasf.R;

/**
 * Final, with a private constructor, so instances come only from bind, either directly or through
 * inflate.
 */
public final class DialogEscanerProductoBinding implements ViewBinding {
  /**
   * The top of the view tree, returned by getRoot. It is the same object that was passed to bind,
   * cast to ConstraintLayout.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final Button btnAgregar;

  @NonNull
  public final Button btnAgregarALista;

  @NonNull
  public final ImageView btnMas;

  @NonNull
  public final ImageView btnMenos;

  @NonNull
  public final Button btnOlvidar;

  /**
   * Held as CardView. The generic lookup result is cast on assignment, so a widget of another type
   * under this id throws ClassCastException in bind instead of being reported as missing.
   */
  @NonNull
  public final CardView cardCantidad;

  @NonNull
  public final ConstraintLayout cardProduct;

  @NonNull
  public final ImageView imageProduct;

  @NonNull
  public final ConstraintLayout layoutinfo;

  @NonNull
  public final TextView txtCantidadNew;

  @NonNull
  public final TextView txtCodigo;

  @NonNull
  public final TextView txtPrecio;

  @NonNull
  public final TextView txtProducto;

  @NonNull
  public final TextView txtPromo;

  /**
   * Typed as plain View, so any widget carrying the viewClose id satisfies the lookup. Only View
   * methods are available without a further cast.
   */
  @NonNull
  public final View viewClose;

  /**
   * Only stores the references and checks nothing itself; it relies on bind having found every
   * view first.
   */
  private DialogEscanerProductoBinding(@NonNull ConstraintLayout rootView,
      @NonNull Button btnAgregar, @NonNull Button btnAgregarALista, @NonNull ImageView btnMas,
      @NonNull ImageView btnMenos, @NonNull Button btnOlvidar, @NonNull CardView cardCantidad,
      @NonNull ConstraintLayout cardProduct, @NonNull ImageView imageProduct,
      @NonNull ConstraintLayout layoutinfo, @NonNull TextView txtCantidadNew,
      @NonNull TextView txtCodigo, @NonNull TextView txtPrecio, @NonNull TextView txtProducto,
      @NonNull TextView txtPromo, @NonNull View viewClose) {
    this.rootView = rootView;
    this.btnAgregar = btnAgregar;
    this.btnAgregarALista = btnAgregarALista;
    this.btnMas = btnMas;
    this.btnMenos = btnMenos;
    this.btnOlvidar = btnOlvidar;
    this.cardCantidad = cardCantidad;
    this.cardProduct = cardProduct;
    this.imageProduct = imageProduct;
    this.layoutinfo = layoutinfo;
    this.txtCantidadNew = txtCantidadNew;
    this.txtCodigo = txtCodigo;
    this.txtPrecio = txtPrecio;
    this.txtProducto = txtProducto;
    this.txtPromo = txtPromo;
    this.viewClose = viewClose;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Passes no parent, so the root gets no layout parameters from a container and stays detached.
   */
  @NonNull
  public static DialogEscanerProductoBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Giving parent to the inflater lets it build layout parameters that suit that container, while
   * attachToRoot stays false so the call returns the layout root rather than parent. When
   * attachToParent is true, parent must be non-null because it receives addView.
   */
  @NonNull
  public static DialogEscanerProductoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.dialog_escaner_producto, parent, false);
    // Attaching after inflation keeps root as the layout's own top view, which bind needs because
    // it casts its argument and searches beneath it.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Searches the descendants of rootView for each required id. Each id is written to id before its
   * lookup, so a null result breaks out with id naming exactly that view. If several views are
   * missing, the earliest in this order is the one reported.
   */
  @NonNull
  public static DialogEscanerProductoBinding bind(@NonNull View rootView) {
    int id;
    // Labelled block: any break skips the constructor call and falls through to the error path, so
    // the object is built only after every lookup has succeeded.
    missingId: {
      id = R.id.btnAgregar;
      Button btnAgregar = ViewBindings.findChildViewById(rootView, id);
      if (btnAgregar == null) {
        break missingId;
      }

      id = R.id.btnAgregarALista;
      Button btnAgregarALista = ViewBindings.findChildViewById(rootView, id);
      if (btnAgregarALista == null) {
        break missingId;
      }

      id = R.id.btnMas;
      ImageView btnMas = ViewBindings.findChildViewById(rootView, id);
      if (btnMas == null) {
        break missingId;
      }

      id = R.id.btnMenos;
      ImageView btnMenos = ViewBindings.findChildViewById(rootView, id);
      if (btnMenos == null) {
        break missingId;
      }

      id = R.id.btnOlvidar;
      Button btnOlvidar = ViewBindings.findChildViewById(rootView, id);
      if (btnOlvidar == null) {
        break missingId;
      }

      id = R.id.cardCantidad;
      CardView cardCantidad = ViewBindings.findChildViewById(rootView, id);
      if (cardCantidad == null) {
        break missingId;
      }

      id = R.id.cardProduct;
      ConstraintLayout cardProduct = ViewBindings.findChildViewById(rootView, id);
      if (cardProduct == null) {
        break missingId;
      }

      id = R.id.imageProduct;
      ImageView imageProduct = ViewBindings.findChildViewById(rootView, id);
      if (imageProduct == null) {
        break missingId;
      }

      id = R.id.layoutinfo;
      ConstraintLayout layoutinfo = ViewBindings.findChildViewById(rootView, id);
      if (layoutinfo == null) {
        break missingId;
      }

      id = R.id.txtCantidadNew;
      TextView txtCantidadNew = ViewBindings.findChildViewById(rootView, id);
      if (txtCantidadNew == null) {
        break missingId;
      }

      id = R.id.txtCodigo;
      TextView txtCodigo = ViewBindings.findChildViewById(rootView, id);
      if (txtCodigo == null) {
        break missingId;
      }

      id = R.id.txtPrecio;
      TextView txtPrecio = ViewBindings.findChildViewById(rootView, id);
      if (txtPrecio == null) {
        break missingId;
      }

      id = R.id.txtProducto;
      TextView txtProducto = ViewBindings.findChildViewById(rootView, id);
      if (txtProducto == null) {
        break missingId;
      }

      id = R.id.txtPromo;
      TextView txtPromo = ViewBindings.findChildViewById(rootView, id);
      if (txtPromo == null) {
        break missingId;
      }

      id = R.id.viewClose;
      View viewClose = ViewBindings.findChildViewById(rootView, id);
      if (viewClose == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the root is not a ConstraintLayout, even when every
      // child view was found.
      return new DialogEscanerProductoBinding((ConstraintLayout) rootView, btnAgregar,
          btnAgregarALista, btnMas, btnMenos, btnOlvidar, cardCantidad, cardProduct, imageProduct,
          layoutinfo, txtCantidadNew, txtCodigo, txtPrecio, txtProducto, txtPromo, viewClose);
    }
    // getResourceName turns the numeric id into its full package:type/entry name, so the message
    // points at the layout entry.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

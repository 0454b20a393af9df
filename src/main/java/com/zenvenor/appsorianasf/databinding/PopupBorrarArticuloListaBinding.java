/*
 * Binds the four widgets of the popup_borrar_articulo_lista layout to public final fields, so
 * callers reach them without doing their own view lookups. Both inflate overloads build the view
 * tree and pass its root to bind. bind looks up each required child and builds an instance only
 * when every one is found. A missing child raises an exception instead, and a finished instance's
 * fields never change.
 */
package com.zenvenor.appsorianasf.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.zenvenor.appsorianasf.R;

public final class PopupBorrarArticuloListaBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final Button btnCancelar;

  @NonNull
  public final Button btnEliminarProdLista;

  @NonNull
  public final ImageView imgClose;

  @NonNull
  public final TextView txtProductoLista;

  private PopupBorrarArticuloListaBinding(@NonNull RelativeLayout rootView,
      @NonNull Button btnCancelar, @NonNull Button btnEliminarProdLista,
      @NonNull ImageView imgClose, @NonNull TextView txtProductoLista) {
    this.rootView = rootView;
    this.btnCancelar = btnCancelar;
    this.btnEliminarProdLista = btnEliminarProdLista;
    this.imgClose = imgClose;
    this.txtProductoLista = txtProductoLista;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PopupBorrarArticuloListaBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent and no attachment: the caller must add getRoot() to a container itself, and the
    // root gets no layout params derived from a parent.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PopupBorrarArticuloListaBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed, but attachment is false. This lets the inflater build the root's
    // layout params from parent without attaching it; attaching happens below instead.
    View root = inflater.inflate(R.layout.popup_borrar_articulo_lista, parent, false);
    if (attachToParent) {
      // A null parent with attachToParent true throws NullPointerException here, before bind runs.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PopupBorrarArticuloListaBinding bind(@NonNull View rootView) {
    // Stops at the first missing view; its id goes into the exception.
    int id;
    // id always holds the last id tried. For example, if btnCancelar is found but
    // btnEliminarProdLista is not, the break leaves id at btnEliminarProdLista, and imgClose and
    // txtProductoLista are never searched.
    missingId: {
      id = R.id.btnCancelar;
      Button btnCancelar = ViewBindings.findChildViewById(rootView, id);
      if (btnCancelar == null) {
        break missingId;
      }

      id = R.id.btnEliminarProdLista;
      Button btnEliminarProdLista = ViewBindings.findChildViewById(rootView, id);
      if (btnEliminarProdLista == null) {
        break missingId;
      }

      id = R.id.imgClose;
      ImageView imgClose = ViewBindings.findChildViewById(rootView, id);
      if (imgClose == null) {
        break missingId;
      }

      id = R.id.txtProductoLista;
      TextView txtProductoLista = ViewBindings.findChildViewById(rootView, id);
      if (txtProductoLista == null) {
        break missingId;
      }

      return new PopupBorrarArticuloListaBinding((RelativeLayout) rootView, btnCancelar,
          btnEliminarProdLista, imgClose, txtProductoLista);
    }
    // getResourceName turns the numeric id into its readable package:type/name form for the
    // message; it needs the id to exist in the app's resources.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

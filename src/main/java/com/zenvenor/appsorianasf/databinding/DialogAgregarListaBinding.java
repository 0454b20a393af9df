/*
 * Binds the dialog_agregar_lista layout, whose root is a NestedScrollView, and exposes six
 * required child views as public final fields. inflate builds the tree and hands the root to bind,
 * and bind can also wrap a tree inflated elsewhere. bind looks up the children in field order and
 * builds the binding only after all six are found, so none of the fields is ever null. Otherwise
 * it throws and names the first missing child.
 */
package com.zenvenor.appsorianasf.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.widget.NestedScrollView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.zenvenor.appsorianasf.R;

public final class DialogAgregarListaBinding implements ViewBinding {
  @NonNull
  private final NestedScrollView rootView;

  @NonNull
  public final LinearLayout agregarProductosLista;

  @NonNull
  public final LinearLayout eliminarLista;

  @NonNull
  public final LinearLayout lyMetodoPagoExpandido;

  @NonNull
  public final TextView nombreLista;

  @NonNull
  public final LinearLayout renombrarLista;

  /**
   * Declared as a plain View, so this ID can sit on any view type in the layout without the lookup
   * failing on type.
   */
  @NonNull
  public final View viewClose;

  /**
   * Each field is assigned once here and is final, so a binding always refers to the same view
   * instances.
   */
  private DialogAgregarListaBinding(@NonNull NestedScrollView rootView,
      @NonNull LinearLayout agregarProductosLista, @NonNull LinearLayout eliminarLista,
      @NonNull LinearLayout lyMetodoPagoExpandido, @NonNull TextView nombreLista,
      @NonNull LinearLayout renombrarLista, @NonNull View viewClose) {
    this.rootView = rootView;
    this.agregarProductosLista = agregarProductosLista;
    this.eliminarLista = eliminarLista;
    this.lyMetodoPagoExpandido = lyMetodoPagoExpandido;
    this.nombreLista = nombreLista;
    this.renombrarLista = renombrarLista;
    this.viewClose = viewClose;
  }

  @Override
  @NonNull
  public NestedScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogAgregarListaBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogAgregarListaBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // A given parent supplies layout params only. When attachToParent is true, a null parent makes
    // addView throw NullPointerException.
    View root = inflater.inflate(R.layout.dialog_agregar_lista, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogAgregarListaBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; the first missing one breaks out with its ID.
    int id;
    missingId: {
      id = R.id.agregarProductosLista;
      LinearLayout agregarProductosLista = ViewBindings.findChildViewById(rootView, id);
      if (agregarProductosLista == null) {
        break missingId;
      }

      id = R.id.eliminarLista;
      LinearLayout eliminarLista = ViewBindings.findChildViewById(rootView, id);
      if (eliminarLista == null) {
        break missingId;
      }

      id = R.id.lyMetodoPagoExpandido;
      LinearLayout lyMetodoPagoExpandido = ViewBindings.findChildViewById(rootView, id);
      if (lyMetodoPagoExpandido == null) {
        break missingId;
      }

      id = R.id.nombreLista;
      TextView nombreLista = ViewBindings.findChildViewById(rootView, id);
      if (nombreLista == null) {
        break missingId;
      }

      id = R.id.renombrarLista;
      LinearLayout renombrarLista = ViewBindings.findChildViewById(rootView, id);
      if (renombrarLista == null) {
        break missingId;
      }

      id = R.id.viewClose;
      View viewClose = ViewBindings.findChildViewById(rootView, id);
      if (viewClose == null) {
        break missingId;
      }

      // Requires a NestedScrollView root; any other root type throws ClassCastException at this
      // cast.
      return new DialogAgregarListaBinding((NestedScrollView) rootView, agregarProductosLista,
          eliminarLista, lyMetodoPagoExpandido, nombreLista, renombrarLista, viewClose);
    }
    // For example, if renombrarLista is absent but the four views before it exist, id still holds
    // R.id.renombrarLista and the message ends in id/renombrarLista.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

/*
 * Holds typed references to a LinearLayout root and ten required child views of the
 * layout_seleccion_tipo_entrega layout. Both inflate overloads end in bind, and bind is the only
 * caller of the private constructor, so every instance has all of its references set. bind
 * resolves the ids one by one and stops at the first one it cannot find, throwing a
 * NullPointerException named after that id rather than returning a partial object. Callers then
 * read the public final fields and put getRoot() on screen.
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
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.zenvenor.appsorianasf.R;

public final class LayoutSeleccionTipoEntregaBinding implements ViewBinding {
  /**
   * The root that getRoot returns; it is filled by casting the view handed to bind, so the
   * layout's top element must be a LinearLayout.
   */
  @NonNull
  private final LinearLayout rootView;

  /**
   * Every public field here is non-null once construction finishes, because bind throws before
   * reaching the constructor if any lookup comes back empty.
   */
  @NonNull
  public final CardView btnEntregaDomicilio;

  @NonNull
  public final CardView btnEntregaTienda;

  @NonNull
  public final RadioButton checkboxDomicilio;

  @NonNull
  public final RadioButton checkboxTienda;

  @NonNull
  public final ImageView imgEntrega;

  @NonNull
  public final ImageView imgTipoEntrega2;

  @NonNull
  public final TextView tvEntrega;

  @NonNull
  public final TextView tvTipoEntrega2;

  @NonNull
  public final View viewDomicilioSeleccionado;

  @NonNull
  public final View viewTiendaSeleccionado;

  /**
   * Private, so instances can only come from bind, after all ten lookups have succeeded.
   */
  private LayoutSeleccionTipoEntregaBinding(@NonNull LinearLayout rootView,
      @NonNull CardView btnEntregaDomicilio, @NonNull CardView btnEntregaTienda,
      @NonNull RadioButton checkboxDomicilio, @NonNull RadioButton checkboxTienda,
      @NonNull ImageView imgEntrega, @NonNull ImageView imgTipoEntrega2,
      @NonNull TextView tvEntrega, @NonNull TextView tvTipoEntrega2,
      @NonNull View viewDomicilioSeleccionado, @NonNull View viewTiendaSeleccionado) {
    this.rootView = rootView;
    this.btnEntregaDomicilio = btnEntregaDomicilio;
    this.btnEntregaTienda = btnEntregaTienda;
    this.checkboxDomicilio = checkboxDomicilio;
    this.checkboxTienda = checkboxTienda;
    this.imgEntrega = imgEntrega;
    this.imgTipoEntrega2 = imgTipoEntrega2;
    this.tvEntrega = tvEntrega;
    this.tvTipoEntrega2 = tvTipoEntrega2;
    this.viewDomicilioSeleccionado = viewDomicilioSeleccionado;
    this.viewTiendaSeleccionado = viewTiendaSeleccionado;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutSeleccionTipoEntregaBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent the inflater has no container to resolve the root's layout_ attributes
    // against, and the view is returned detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutSeleccionTipoEntregaBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false so inflate returns the layout's own root instead of parent, which
    // is the view bind must search; parent only supplies layout params here.
    View root = inflater.inflate(R.layout.layout_seleccion_tipo_entrega, parent, false);
    // parent must be non-null when attachToParent is true, since addView is called on it directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutSeleccionTipoEntregaBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first missing view.
    int id;
    missingId: {
      // Lookups follow declaration order, so when several views are missing only the first one in
      // this sequence is reported.
      id = R.id.btnEntregaDomicilio;
      // findChildViewById returns null instead of throwing when the id is absent, which is why
      // each result is checked explicitly.
      CardView btnEntregaDomicilio = ViewBindings.findChildViewById(rootView, id);
      if (btnEntregaDomicilio == null) {
        break missingId;
      }

      id = R.id.btnEntregaTienda;
      CardView btnEntregaTienda = ViewBindings.findChildViewById(rootView, id);
      if (btnEntregaTienda == null) {
        break missingId;
      }

      id = R.id.checkboxDomicilio;
      RadioButton checkboxDomicilio = ViewBindings.findChildViewById(rootView, id);
      if (checkboxDomicilio == null) {
        break missingId;
      }

      id = R.id.checkboxTienda;
      RadioButton checkboxTienda = ViewBindings.findChildViewById(rootView, id);
      if (checkboxTienda == null) {
        break missingId;
      }

      id = R.id.imgEntrega;
      ImageView imgEntrega = ViewBindings.findChildViewById(rootView, id);
      if (imgEntrega == null) {
        break missingId;
      }

      id = R.id.imgTipoEntrega2;
      ImageView imgTipoEntrega2 = ViewBindings.findChildViewById(rootView, id);
      if (imgTipoEntrega2 == null) {
        break missingId;
      }

      id = R.id.tvEntrega;
      TextView tvEntrega = ViewBindings.findChildViewById(rootView, id);
      if (tvEntrega == null) {
        break missingId;
      }

      id = R.id.tvTipoEntrega2;
      TextView tvTipoEntrega2 = ViewBindings.findChildViewById(rootView, id);
      if (tvTipoEntrega2 == null) {
        break missingId;
      }

      id = R.id.viewDomicilioSeleccionado;
      View viewDomicilioSeleccionado = ViewBindings.findChildViewById(rootView, id);
      if (viewDomicilioSeleccionado == null) {
        break missingId;
      }

      id = R.id.viewTiendaSeleccionado;
      View viewTiendaSeleccionado = ViewBindings.findChildViewById(rootView, id);
      if (viewTiendaSeleccionado == null) {
        break missingId;
      }

      // A root that is not a LinearLayout fails here with a ClassCastException, after every child
      // lookup has already succeeded.
      return new LayoutSeleccionTipoEntregaBinding((LinearLayout) rootView, btnEntregaDomicilio,
          btnEntregaTienda, checkboxDomicilio, checkboxTienda, imgEntrega, imgTipoEntrega2,
          tvEntrega, tvTipoEntrega2, viewDomicilioSeleccionado, viewTiendaSeleccionado);
    }
    // id still holds the lookup that failed, so the message reads like "Missing required view with
    // ID: com.zenvenor.appsorianasf:id/btnEntregaTienda".
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

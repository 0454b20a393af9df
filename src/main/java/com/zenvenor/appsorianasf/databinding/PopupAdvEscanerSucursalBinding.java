/*
 * Binds the popup_adv_escaner_sucursal layout: a RelativeLayout root with nine required children
 * made up of three buttons, two image views, a LinearLayout and three text views. The inflate
 * overloads produce the root and pass it to bind. bind resolves the children in the order they are
 * declared and throws on the first absent ID. The layout's IDs and widget types must match these
 * fields, because bind both looks each one up by ID and casts it to the field's type.
 */
package com.zenvenor.appsorianasf.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.zenvenor.appsorianasf.R;

public final class PopupAdvEscanerSucursalBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final Button btnTiendaActual;

  @NonNull
  public final Button btnTiendaCercana;

  @NonNull
  public final Button btnTiendaSinCobertura;

  /**
   * Declared as an ImageView, not a Button, so the layout must use an ImageView-compatible widget
   * for btncerrar, or bind fails with a ClassCastException.
   */
  @NonNull
  public final ImageView btncerrar;

  @NonNull
  public final ImageView imgTienda;

  @NonNull
  public final LinearLayout linearTienda;

  @NonNull
  public final TextView txtContinuarTienda;

  @NonNull
  public final TextView txtTiendaActual;

  @NonNull
  public final TextView txtTiendaSinCobertura;

  private PopupAdvEscanerSucursalBinding(@NonNull RelativeLayout rootView,
      @NonNull Button btnTiendaActual, @NonNull Button btnTiendaCercana,
      @NonNull Button btnTiendaSinCobertura, @NonNull ImageView btncerrar,
      @NonNull ImageView imgTienda, @NonNull LinearLayout linearTienda,
      @NonNull TextView txtContinuarTienda, @NonNull TextView txtTiendaActual,
      @NonNull TextView txtTiendaSinCobertura) {
    this.rootView = rootView;
    this.btnTiendaActual = btnTiendaActual;
    this.btnTiendaCercana = btnTiendaCercana;
    this.btnTiendaSinCobertura = btnTiendaSinCobertura;
    this.btncerrar = btncerrar;
    this.imgTienda = imgTienda;
    this.linearTienda = linearTienda;
    this.txtContinuarTienda = txtContinuarTienda;
    this.txtTiendaActual = txtTiendaActual;
    this.txtTiendaSinCobertura = txtTiendaSinCobertura;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PopupAdvEscanerSucursalBinding inflate(@NonNull LayoutInflater inflater) {
    // Detached inflation: no parent is given, so the root has no container layout parameters until
    // the caller adds it.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PopupAdvEscanerSucursalBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot false keeps the returned View as the popup's own root so bind can cast it;
    // attaching to parent is done separately.
    View root = inflater.inflate(R.layout.popup_adv_escaner_sucursal, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PopupAdvEscanerSucursalBinding bind(@NonNull View rootView) {
    // A missing view breaks out with its ID so the error can name it.
    int id;
    missingId: {
      // Each step stores the ID in id before looking it up, and this order is what lets the code
      // after the block report whichever lookup failed.
      id = R.id.btnTiendaActual;
      Button btnTiendaActual = ViewBindings.findChildViewById(rootView, id);
      if (btnTiendaActual == null) {
        break missingId;
      }

      id = R.id.btnTiendaCercana;
      Button btnTiendaCercana = ViewBindings.findChildViewById(rootView, id);
      if (btnTiendaCercana == null) {
        break missingId;
      }

      id = R.id.btnTiendaSinCobertura;
      Button btnTiendaSinCobertura = ViewBindings.findChildViewById(rootView, id);
      if (btnTiendaSinCobertura == null) {
        break missingId;
      }

      id = R.id.btncerrar;
      ImageView btncerrar = ViewBindings.findChildViewById(rootView, id);
      if (btncerrar == null) {
        break missingId;
      }

      id = R.id.imgTienda;
      ImageView imgTienda = ViewBindings.findChildViewById(rootView, id);
      if (imgTienda == null) {
        break missingId;
      }

      id = R.id.linearTienda;
      LinearLayout linearTienda = ViewBindings.findChildViewById(rootView, id);
      if (linearTienda == null) {
        break missingId;
      }

      id = R.id.txtContinuarTienda;
      TextView txtContinuarTienda = ViewBindings.findChildViewById(rootView, id);
      if (txtContinuarTienda == null) {
        break missingId;
      }

      id = R.id.txtTiendaActual;
      TextView txtTiendaActual = ViewBindings.findChildViewById(rootView, id);
      if (txtTiendaActual == null) {
        break missingId;
      }

      // Last of nine lookups. If only txtTiendaSinCobertura is missing, the eight earlier views
      // are found and discarded, and the exception names this ID.
      id = R.id.txtTiendaSinCobertura;
      TextView txtTiendaSinCobertura = ViewBindings.findChildViewById(rootView, id);
      if (txtTiendaSinCobertura == null) {
        break missingId;
      }

      // Constructed only after all nine lookups succeed, which is why every public field can be
      // marked NonNull.
      return new PopupAdvEscanerSucursalBinding((RelativeLayout) rootView, btnTiendaActual,
          btnTiendaCercana, btnTiendaSinCobertura, btncerrar, imgTienda, linearTienda,
          txtContinuarTienda, txtTiendaActual, txtTiendaSinCobertura);
    }
    // Resolves the captured ID to its resource entry name so the exception identifies the absent
    // view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

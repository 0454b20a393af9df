/*
 * Gives typed, named access to every view of the item_movimiento_omonel_v3 layout, so code that
 * fills the row can reach each view through a field. Both inflate overloads build the view tree
 * and hand its root to bind. Callers may also pass an already inflated root straight to bind. bind
 * looks up 27 descendants by id in a fixed order and calls the private constructor only when every
 * one was found; otherwise it throws with the name of the first absent id. Once built, the
 * object's references never change, and all of them point into the one view tree returned by
 * getRoot().
 */
package com.zenvenor.appsorianasf.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.zenvenor.appsorianasf.R;

/**
 * Implements ViewBinding, so generic code can reach the root through getRoot() without knowing
 * which layout this is.
 */
public final class ItemMovimientoOmonelV3Binding implements ViewBinding {
  /**
   * The layout's top-level view; it is private and exposed only through getRoot(), while the child
   * references are public fields.
   */
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Every child reference below is non-null after construction, because bind calls the constructor
   * only after each lookup has succeeded.
   */
  @NonNull
  public final ConstraintLayout datosLeftSide;

  @NonNull
  public final ConstraintLayout datosRightSide;

  /**
   * divisor22 and divisor32 are typed as plain View, so only View methods are reachable on them
   * without a cast.
   */
  @NonNull
  public final View divisor22;

  @NonNull
  public final View divisor32;

  @NonNull
  public final TextView fecha;

  /**
   * icTienda is the layout's one ImageView; every other leaf reference here is a TextView or a
   * plain View.
   */
  @NonNull
  public final ImageView icTienda;

  @NonNull
  public final TextView tipoMovimiento;

  @NonNull
  public final TextView txtAbono;

  @NonNull
  public final TextView txtCargo2;

  @NonNull
  public final TextView txtCargoBlack;

  @NonNull
  public final TextView txtCargoRed;

  @NonNull
  public final TextView txtFecha;

  @NonNull
  public final TextView txtFolio;

  @NonNull
  public final TextView txtMovimiento;

  @NonNull
  public final TextView txtSucursal;

  @NonNull
  public final TextView txtSucursalDesc;

  @NonNull
  public final TextView txtTicket;

  @NonNull
  public final TextView txtTicket2;

  @NonNull
  public final TextView txtVisualAbono;

  @NonNull
  public final TextView txtVisualCajaCajero;

  @NonNull
  public final TextView txtVisualCajaCajero2;

  @NonNull
  public final TextView txtVisualCargo;

  @NonNull
  public final TextView txtVisualCargo2;

  @NonNull
  public final TextView txtVisualFecha;

  @NonNull
  public final TextView txtVisualFolio;

  @NonNull
  public final TextView txtVisualMove;

  @NonNull
  public final TextView viewTienda;

  /**
   * Private, so instances come only from bind, which guarantees the non-null contract on every
   * argument; the constructor itself performs no checks.
   */
  private ItemMovimientoOmonelV3Binding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout datosLeftSide, @NonNull ConstraintLayout datosRightSide,
      @NonNull View divisor22, @NonNull View divisor32, @NonNull TextView fecha,
      @NonNull ImageView icTienda, @NonNull TextView tipoMovimiento, @NonNull TextView txtAbono,
      @NonNull TextView txtCargo2, @NonNull TextView txtCargoBlack, @NonNull TextView txtCargoRed,
      @NonNull TextView txtFecha, @NonNull TextView txtFolio, @NonNull TextView txtMovimiento,
      @NonNull TextView txtSucursal, @NonNull TextView txtSucursalDesc, @NonNull TextView txtTicket,
      @NonNull TextView txtTicket2, @NonNull TextView txtVisualAbono,
      @NonNull TextView txtVisualCajaCajero, @NonNull TextView txtVisualCajaCajero2,
      @NonNull TextView txtVisualCargo, @NonNull TextView txtVisualCargo2,
      @NonNull TextView txtVisualFecha, @NonNull TextView txtVisualFolio,
      @NonNull TextView txtVisualMove, @NonNull TextView viewTienda) {
    this.rootView = rootView;
    this.datosLeftSide = datosLeftSide;
    this.datosRightSide = datosRightSide;
    this.divisor22 = divisor22;
    this.divisor32 = divisor32;
    this.fecha = fecha;
    this.icTienda = icTienda;
    this.tipoMovimiento = tipoMovimiento;
    this.txtAbono = txtAbono;
    this.txtCargo2 = txtCargo2;
    this.txtCargoBlack = txtCargoBlack;
    this.txtCargoRed = txtCargoRed;
    this.txtFecha = txtFecha;
    this.txtFolio = txtFolio;
    this.txtMovimiento = txtMovimiento;
    this.txtSucursal = txtSucursal;
    this.txtSucursalDesc = txtSucursalDesc;
    this.txtTicket = txtTicket;
    this.txtTicket2 = txtTicket2;
    this.txtVisualAbono = txtVisualAbono;
    this.txtVisualCajaCajero = txtVisualCajaCajero;
    this.txtVisualCajaCajero2 = txtVisualCajaCajero2;
    this.txtVisualCargo = txtVisualCargo;
    this.txtVisualCargo2 = txtVisualCargo2;
    this.txtVisualFecha = txtVisualFecha;
    this.txtVisualFolio = txtVisualFolio;
    this.txtVisualMove = txtVisualMove;
    this.viewTienda = viewTienda;
  }

  /**
   * Returns the same root that was passed to bind, typed as ConstraintLayout; this is the view to
   * add to a container or return as the item view.
   */
  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent, so the root gets no layout params generated from a container; same as
   * inflate(inflater, null, false).
   */
  @NonNull
  public static ItemMovimientoOmonelV3Binding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemMovimientoOmonelV3Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always passes false for attach, so the inflater returns the layout's own root rather than
    // parent; parent is still supplied so the root's layout params are generated for that
    // container.
    View root = inflater.inflate(R.layout.item_movimiento_omonel_v3, parent, false);
    // When attachToParent is true, parent must be non-null, because addView is called on it
    // directly.
    if (attachToParent) {
      parent.addView(root);
    }
    // bind runs after any attaching, so if a required id is missing the exception is thrown with
    // the root already added to parent.
    return bind(root);
  }

  /**
   * The root must contain every required id among its descendants and must itself be a
   * ConstraintLayout. A missing id gives NullPointerException, and a wrong root type gives
   * ClassCastException only once all lookups have passed.
   */
  @NonNull
  public static ItemMovimientoOmonelV3Binding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // Labelled block: each failed lookup breaks out to the throw below, with id still holding the
    // id just searched, so one error path serves all 27 checks.
    missingId: {
      // Lookups run in field order, so if several views are absent the message names the first in
      // this sequence; for example, with both fecha and txtFolio missing, it reports fecha.
      id = R.id.datosLeftSide;
      // findChildViewById searches the root's descendants and returns null when nothing matches.
      // The result is cast to the local's declared type, so a view of another class under this id
      // raises ClassCastException here.
      ConstraintLayout datosLeftSide = ViewBindings.findChildViewById(rootView, id);
      if (datosLeftSide == null) {
        break missingId;
      }

      id = R.id.datosRightSide;
      ConstraintLayout datosRightSide = ViewBindings.findChildViewById(rootView, id);
      if (datosRightSide == null) {
        break missingId;
      }

      id = R.id.divisor22;
      View divisor22 = ViewBindings.findChildViewById(rootView, id);
      if (divisor22 == null) {
        break missingId;
      }

      id = R.id.divisor32;
      View divisor32 = ViewBindings.findChildViewById(rootView, id);
      if (divisor32 == null) {
        break missingId;
      }

      id = R.id.fecha;
      TextView fecha = ViewBindings.findChildViewById(rootView, id);
      if (fecha == null) {
        break missingId;
      }

      id = R.id.icTienda;
      ImageView icTienda = ViewBindings.findChildViewById(rootView, id);
      if (icTienda == null) {
        break missingId;
      }

      id = R.id.tipoMovimiento;
      TextView tipoMovimiento = ViewBindings.findChildViewById(rootView, id);
      if (tipoMovimiento == null) {
        break missingId;
      }

      id = R.id.txtAbono;
      TextView txtAbono = ViewBindings.findChildViewById(rootView, id);
      if (txtAbono == null) {
        break missingId;
      }

      id = R.id.txtCargo2;
      TextView txtCargo2 = ViewBindings.findChildViewById(rootView, id);
      if (txtCargo2 == null) {
        break missingId;
      }

      id = R.id.txtCargoBlack;
      TextView txtCargoBlack = ViewBindings.findChildViewById(rootView, id);
      if (txtCargoBlack == null) {
        break missingId;
      }

      id = R.id.txtCargoRed;
      TextView txtCargoRed = ViewBindings.findChildViewById(rootView, id);
      if (txtCargoRed == null) {
        break missingId;
      }

      id = R.id.txtFecha;
      TextView txtFecha = ViewBindings.findChildViewById(rootView, id);
      if (txtFecha == null) {
        break missingId;
      }

      id = R.id.txtFolio;
      TextView txtFolio = ViewBindings.findChildViewById(rootView, id);
      if (txtFolio == null) {
        break missingId;
      }

      id = R.id.txtMovimiento;
      TextView txtMovimiento = ViewBindings.findChildViewById(rootView, id);
      if (txtMovimiento == null) {
        break missingId;
      }

      id = R.id.txtSucursal;
      TextView txtSucursal = ViewBindings.findChildViewById(rootView, id);
      if (txtSucursal == null) {
        break missingId;
      }

      id = R.id.txtSucursalDesc;
      TextView txtSucursalDesc = ViewBindings.findChildViewById(rootView, id);
      if (txtSucursalDesc == null) {
        break missingId;
      }

      id = R.id.txtTicket;
      TextView txtTicket = ViewBindings.findChildViewById(rootView, id);
      if (txtTicket == null) {
        break missingId;
      }

      id = R.id.txtTicket2;
      TextView txtTicket2 = ViewBindings.findChildViewById(rootView, id);
      if (txtTicket2 == null) {
        break missingId;
      }

      id = R.id.txtVisualAbono;
      TextView txtVisualAbono = ViewBindings.findChildViewById(rootView, id);
      if (txtVisualAbono == null) {
        break missingId;
      }

      id = R.id.txtVisualCajaCajero;
      TextView txtVisualCajaCajero = ViewBindings.findChildViewById(rootView, id);
      if (txtVisualCajaCajero == null) {
        break missingId;
      }

      id = R.id.txtVisualCajaCajero2;
      TextView txtVisualCajaCajero2 = ViewBindings.findChildViewById(rootView, id);
      if (txtVisualCajaCajero2 == null) {
        break missingId;
      }

      id = R.id.txtVisualCargo;
      TextView txtVisualCargo = ViewBindings.findChildViewById(rootView, id);
      if (txtVisualCargo == null) {
        break missingId;
      }

      id = R.id.txtVisualCargo2;
      TextView txtVisualCargo2 = ViewBindings.findChildViewById(rootView, id);
      if (txtVisualCargo2 == null) {
        break missingId;
      }

      id = R.id.txtVisualFecha;
      TextView txtVisualFecha = ViewBindings.findChildViewById(rootView, id);
      if (txtVisualFecha == null) {
        break missingId;
      }

      id = R.id.txtVisualFolio;
      TextView txtVisualFolio = ViewBindings.findChildViewById(rootView, id);
      if (txtVisualFolio == null) {
        break missingId;
      }

      id = R.id.txtVisualMove;
      TextView txtVisualMove = ViewBindings.findChildViewById(rootView, id);
      if (txtVisualMove == null) {
        break missingId;
      }

      id = R.id.viewTienda;
      TextView viewTienda = ViewBindings.findChildViewById(rootView, id);
      if (viewTienda == null) {
        break missingId;
      }

      // Reached only after all 27 lookups succeed; rootView is cast here, so a root that is not a
      // ConstraintLayout is reported only when every child was found.
      return new ItemMovimientoOmonelV3Binding((ConstraintLayout) rootView, datosLeftSide,
          datosRightSide, divisor22, divisor32, fecha, icTienda, tipoMovimiento, txtAbono, txtCargo2,
          txtCargoBlack, txtCargoRed, txtFecha, txtFolio, txtMovimiento, txtSucursal,
          txtSucursalDesc, txtTicket, txtTicket2, txtVisualAbono, txtVisualCajaCajero,
          txtVisualCajaCajero2, txtVisualCargo, txtVisualCargo2, txtVisualFecha, txtVisualFolio,
          txtVisualMove, viewTienda);
    }
    // getResourceName turns the numeric id into its full resource name, giving a readable message
    // instead of a bare integer.
    String missingId = rootView.getResources().getResourceName(id);
    // Throws instead of returning null, so callers never receive a partly bound object.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

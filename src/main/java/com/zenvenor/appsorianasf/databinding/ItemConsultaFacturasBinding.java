/*
 * Binds a list item layout whose RelativeLayout root holds nineteen required children: seven
 * LinearLayouts, the RelativeLayout pildoraCancelada and eleven TextViews. inflate creates the
 * tree and passes its root to bind. bind resolves the children one by one in a fixed order and
 * builds the binding only when every one of them exists. The first child that cannot be found
 * stops the search and becomes the id named in the thrown NullPointerException. Every field is
 * public and final, so callers read the views directly and no reference changes after
 * construction.
 */
package com.zenvenor.appsorianasf.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.zenvenor.appsorianasf.R;

/**
 * Holds one reference per required child. None can be null once constructed, because bind calls
 * the constructor only after all nineteen lookups succeed.
 */
public final class ItemConsultaFacturasBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final LinearLayout linearFecha;

  @NonNull
  public final LinearLayout linearFolio;

  @NonNull
  public final LinearLayout linearMonto;

  @NonNull
  public final LinearLayout linearRFC;

  @NonNull
  public final LinearLayout linearSerie;

  @NonNull
  public final LinearLayout linearSucursal;

  @NonNull
  public final LinearLayout linearTicket;

  /**
   * pildoraCancelada is the only child typed RelativeLayout. It shares the root's type but is a
   * separate view found by id.
   */
  @NonNull
  public final RelativeLayout pildoraCancelada;

  @NonNull
  public final TextView txtCancelacionProceso;

  @NonNull
  public final TextView txtCancelada;

  @NonNull
  public final TextView txtCancelar;

  @NonNull
  public final TextView txtDescargar;

  @NonNull
  public final TextView txtFecha;

  @NonNull
  public final TextView txtFolio;

  @NonNull
  public final TextView txtMonto;

  @NonNull
  public final TextView txtRFC;

  @NonNull
  public final TextView txtSerie;

  @NonNull
  public final TextView txtSucursal;

  @NonNull
  public final TextView txtTicket;

  /**
   * The constructor is private, so bind is the only way to get an instance. Parameter order must
   * stay in step with the argument list in bind: most parameters share a type, so a swap would
   * still compile.
   */
  private ItemConsultaFacturasBinding(@NonNull RelativeLayout rootView,
      @NonNull LinearLayout linearFecha, @NonNull LinearLayout linearFolio,
      @NonNull LinearLayout linearMonto, @NonNull LinearLayout linearRFC,
      @NonNull LinearLayout linearSerie, @NonNull LinearLayout linearSucursal,
      @NonNull LinearLayout linearTicket, @NonNull RelativeLayout pildoraCancelada,
      @NonNull TextView txtCancelacionProceso, @NonNull TextView txtCancelada,
      @NonNull TextView txtCancelar, @NonNull TextView txtDescargar, @NonNull TextView txtFecha,
      @NonNull TextView txtFolio, @NonNull TextView txtMonto, @NonNull TextView txtRFC,
      @NonNull TextView txtSerie, @NonNull TextView txtSucursal, @NonNull TextView txtTicket) {
    this.rootView = rootView;
    this.linearFecha = linearFecha;
    this.linearFolio = linearFolio;
    this.linearMonto = linearMonto;
    this.linearRFC = linearRFC;
    this.linearSerie = linearSerie;
    this.linearSucursal = linearSucursal;
    this.linearTicket = linearTicket;
    this.pildoraCancelada = pildoraCancelada;
    this.txtCancelacionProceso = txtCancelacionProceso;
    this.txtCancelada = txtCancelada;
    this.txtCancelar = txtCancelar;
    this.txtDescargar = txtDescargar;
    this.txtFecha = txtFecha;
    this.txtFolio = txtFolio;
    this.txtMonto = txtMonto;
    this.txtRFC = txtRFC;
    this.txtSerie = txtSerie;
    this.txtSucursal = txtSucursal;
    this.txtTicket = txtTicket;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemConsultaFacturasBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with a null parent, so the root gets no LayoutParams until the caller adds it to a
    // container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemConsultaFacturasBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false, so the call returns the item root. When attachToParent is true
    // the root is added to parent afterwards, which requires a non-null parent.
    View root = inflater.inflate(R.layout.item_consulta_facturas, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // bind runs whether or not the view was attached, so a layout missing a required id fails even
    // after it has been added to parent.
    return bind(root);
  }

  @NonNull
  public static ItemConsultaFacturasBinding bind(@NonNull View rootView) {
    // id holds the view being looked up, reported if it is missing.
    int id;
    // Lookups run in declaration order. If several ids are missing, only the first one counted
    // from linearFecha is reported.
    missingId: {
      id = R.id.linearFecha;
      LinearLayout linearFecha = ViewBindings.findChildViewById(rootView, id);
      if (linearFecha == null) {
        break missingId;
      }

      id = R.id.linearFolio;
      LinearLayout linearFolio = ViewBindings.findChildViewById(rootView, id);
      if (linearFolio == null) {
        break missingId;
      }

      id = R.id.linearMonto;
      LinearLayout linearMonto = ViewBindings.findChildViewById(rootView, id);
      if (linearMonto == null) {
        break missingId;
      }

      id = R.id.linearRFC;
      LinearLayout linearRFC = ViewBindings.findChildViewById(rootView, id);
      if (linearRFC == null) {
        break missingId;
      }

      id = R.id.linearSerie;
      LinearLayout linearSerie = ViewBindings.findChildViewById(rootView, id);
      if (linearSerie == null) {
        break missingId;
      }

      id = R.id.linearSucursal;
      LinearLayout linearSucursal = ViewBindings.findChildViewById(rootView, id);
      if (linearSucursal == null) {
        break missingId;
      }

      id = R.id.linearTicket;
      LinearLayout linearTicket = ViewBindings.findChildViewById(rootView, id);
      if (linearTicket == null) {
        break missingId;
      }

      // From here the types change to RelativeLayout and then TextView. A view found under one of
      // these ids but of another class fails its assignment with ClassCastException instead of
      // taking the missing-id path.
      id = R.id.pildoraCancelada;
      RelativeLayout pildoraCancelada = ViewBindings.findChildViewById(rootView, id);
      if (pildoraCancelada == null) {
        break missingId;
      }

      id = R.id.txtCancelacionProceso;
      TextView txtCancelacionProceso = ViewBindings.findChildViewById(rootView, id);
      if (txtCancelacionProceso == null) {
        break missingId;
      }

      id = R.id.txtCancelada;
      TextView txtCancelada = ViewBindings.findChildViewById(rootView, id);
      if (txtCancelada == null) {
        break missingId;
      }

      id = R.id.txtCancelar;
      TextView txtCancelar = ViewBindings.findChildViewById(rootView, id);
      if (txtCancelar == null) {
        break missingId;
      }

      id = R.id.txtDescargar;
      TextView txtDescargar = ViewBindings.findChildViewById(rootView, id);
      if (txtDescargar == null) {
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

      id = R.id.txtMonto;
      TextView txtMonto = ViewBindings.findChildViewById(rootView, id);
      if (txtMonto == null) {
        break missingId;
      }

      id = R.id.txtRFC;
      TextView txtRFC = ViewBindings.findChildViewById(rootView, id);
      if (txtRFC == null) {
        break missingId;
      }

      id = R.id.txtSerie;
      TextView txtSerie = ViewBindings.findChildViewById(rootView, id);
      if (txtSerie == null) {
        break missingId;
      }

      id = R.id.txtSucursal;
      TextView txtSucursal = ViewBindings.findChildViewById(rootView, id);
      if (txtSucursal == null) {
        break missingId;
      }

      // txtTicket is the last check, so reaching the return below means all nineteen children were
      // found.
      id = R.id.txtTicket;
      TextView txtTicket = ViewBindings.findChildViewById(rootView, id);
      if (txtTicket == null) {
        break missingId;
      }

      // The root is cast, not searched for. A top view that is not a RelativeLayout throws
      // ClassCastException here, after all lookups have succeeded.
      return new ItemConsultaFacturasBinding((RelativeLayout) rootView, linearFecha, linearFolio,
          linearMonto, linearRFC, linearSerie, linearSucursal, linearTicket, pildoraCancelada,
          txtCancelacionProceso, txtCancelada, txtCancelar, txtDescargar, txtFecha, txtFolio,
          txtMonto, txtRFC, txtSerie, txtSucursal, txtTicket);
    }
    // getResourceName maps id back to its resource name. If txtRFC is missing, for example, the
    // message ends with a name of the form package:id/txtRFC.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

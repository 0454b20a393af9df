/*
 * Maps the layout_datos_tarjeta_omonel_v3 view tree onto typed final fields, so callers can read
 * each view without doing their own lookups. Both inflate overloads create the tree and pass its
 * root to bind, and callers that already hold an inflated tree may call bind directly. bind checks
 * every required child by id and wraps the lyUltimosMovimientosOmonel subtree in a
 * LayoutMovimientosOmonelV3Binding. Only then does it run the private constructor, so a returned
 * object never has a missing view.
 */
package com.zenvenor.appsorianasf.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.zenvenor.appsorianasf.R;

public final class LayoutDatosTarjetaOmonelV3Binding implements ViewBinding {
  /**
   * Same object as lyDatosTarjetaOmonel; getRoot returns it typed as RelativeLayout.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final Button btnCambiarTarjeta;

  @NonNull
  public final TextView btnUltimosMovimientos;

  @NonNull
  public final TextView btnUltimosMovimientosRed;

  @NonNull
  public final TextView dineroElectronicoOmonel;

  @NonNull
  public final TextView errorMessages;

  @NonNull
  public final RelativeLayout lyDatosTarjetaOmonel;

  /**
   * Holds a nested binding rather than a view, built from the subtree that carries the
   * lyUltimosMovimientosOmonel id.
   */
  @NonNull
  public final LayoutMovimientosOmonelV3Binding lyUltimosMovimientosOmonel;

  @NonNull
  public final LinearLayout progressBar;

  @NonNull
  public final TextView puntosOmonel;

  @NonNull
  public final TextView retiroEfectivoOmonel;

  @NonNull
  public final TextView txtCustomerName;

  @NonNull
  public final TextView txtNumeroTarjetaOmonel;

  @NonNull
  public final TextView txtSaldo;

  @NonNull
  public final TextView txtTipoTarjeta;

  private LayoutDatosTarjetaOmonelV3Binding(@NonNull RelativeLayout rootView,
      @NonNull Button btnCambiarTarjeta, @NonNull TextView btnUltimosMovimientos,
      @NonNull TextView btnUltimosMovimientosRed, @NonNull TextView dineroElectronicoOmonel,
      @NonNull TextView errorMessages, @NonNull RelativeLayout lyDatosTarjetaOmonel,
      @NonNull LayoutMovimientosOmonelV3Binding lyUltimosMovimientosOmonel,
      @NonNull LinearLayout progressBar, @NonNull TextView puntosOmonel,
      @NonNull TextView retiroEfectivoOmonel, @NonNull TextView txtCustomerName,
      @NonNull TextView txtNumeroTarjetaOmonel, @NonNull TextView txtSaldo,
      @NonNull TextView txtTipoTarjeta) {
    this.rootView = rootView;
    this.btnCambiarTarjeta = btnCambiarTarjeta;
    this.btnUltimosMovimientos = btnUltimosMovimientos;
    this.btnUltimosMovimientosRed = btnUltimosMovimientosRed;
    this.dineroElectronicoOmonel = dineroElectronicoOmonel;
    this.errorMessages = errorMessages;
    this.lyDatosTarjetaOmonel = lyDatosTarjetaOmonel;
    this.lyUltimosMovimientosOmonel = lyUltimosMovimientosOmonel;
    this.progressBar = progressBar;
    this.puntosOmonel = puntosOmonel;
    this.retiroEfectivoOmonel = retiroEfectivoOmonel;
    this.txtCustomerName = txtCustomerName;
    this.txtNumeroTarjetaOmonel = txtNumeroTarjetaOmonel;
    this.txtSaldo = txtSaldo;
    this.txtTipoTarjeta = txtTipoTarjeta;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutDatosTarjetaOmonelV3Binding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutDatosTarjetaOmonelV3Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false, so the inflater returns the new root and not the parent; the
    // parent only supplies layout params, and attaching is done by hand below.
    View root = inflater.inflate(R.layout.layout_datos_tarjeta_omonel_v3, parent, false);
    // When attachToParent is true, parent must be non-null because addView is called on it
    // directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutDatosTarjetaOmonelV3Binding bind(@NonNull View rootView) {
    // Assigned before each lookup, so after a break it still holds the id that failed.
    int id;
    // Any break leaves this labeled block and skips the return, falling through to the error path.
    // Lookups run in field order: if txtSaldo and txtTipoTarjeta are both absent, id stops at
    // txtSaldo and only that name is reported.
    missingId: {
      id = R.id.btnCambiarTarjeta;
      // The search covers the descendants of rootView, not rootView itself; a view of another
      // class under this id fails the assignment with ClassCastException.
      Button btnCambiarTarjeta = ViewBindings.findChildViewById(rootView, id);
      if (btnCambiarTarjeta == null) {
        break missingId;
      }

      id = R.id.btnUltimosMovimientos;
      TextView btnUltimosMovimientos = ViewBindings.findChildViewById(rootView, id);
      if (btnUltimosMovimientos == null) {
        break missingId;
      }

      id = R.id.btnUltimosMovimientosRed;
      TextView btnUltimosMovimientosRed = ViewBindings.findChildViewById(rootView, id);
      if (btnUltimosMovimientosRed == null) {
        break missingId;
      }

      id = R.id.dineroElectronicoOmonel;
      TextView dineroElectronicoOmonel = ViewBindings.findChildViewById(rootView, id);
      if (dineroElectronicoOmonel == null) {
        break missingId;
      }

      id = R.id.error_messages;
      TextView errorMessages = ViewBindings.findChildViewById(rootView, id);
      if (errorMessages == null) {
        break missingId;
      }

      // Taken as the root itself, since the child search never matches the root's own id. A root
      // that is not a RelativeLayout throws ClassCastException here, but only after the five
      // lookups above have passed.
      RelativeLayout lyDatosTarjetaOmonel = (RelativeLayout) rootView;

      id = R.id.lyUltimosMovimientosOmonel;
      View lyUltimosMovimientosOmonel = ViewBindings.findChildViewById(rootView, id);
      if (lyUltimosMovimientosOmonel == null) {
        break missingId;
      }
      // The child binding is made before progressBar and the later ids are checked, so whatever it
      // does with the subtree happens first.
      LayoutMovimientosOmonelV3Binding binding_lyUltimosMovimientosOmonel = LayoutMovimientosOmonelV3Binding.bind(lyUltimosMovimientosOmonel);

      id = R.id.progressBar;
      LinearLayout progressBar = ViewBindings.findChildViewById(rootView, id);
      if (progressBar == null) {
        break missingId;
      }

      id = R.id.puntosOmonel;
      TextView puntosOmonel = ViewBindings.findChildViewById(rootView, id);
      if (puntosOmonel == null) {
        break missingId;
      }

      id = R.id.retiroEfectivoOmonel;
      TextView retiroEfectivoOmonel = ViewBindings.findChildViewById(rootView, id);
      if (retiroEfectivoOmonel == null) {
        break missingId;
      }

      id = R.id.txtCustomerName;
      TextView txtCustomerName = ViewBindings.findChildViewById(rootView, id);
      if (txtCustomerName == null) {
        break missingId;
      }

      id = R.id.txtNumeroTarjetaOmonel;
      TextView txtNumeroTarjetaOmonel = ViewBindings.findChildViewById(rootView, id);
      if (txtNumeroTarjetaOmonel == null) {
        break missingId;
      }

      id = R.id.txtSaldo;
      TextView txtSaldo = ViewBindings.findChildViewById(rootView, id);
      if (txtSaldo == null) {
        break missingId;
      }

      id = R.id.txtTipoTarjeta;
      TextView txtTipoTarjeta = ViewBindings.findChildViewById(rootView, id);
      if (txtTipoTarjeta == null) {
        break missingId;
      }

      // Reached only when every lookup succeeded; rootView goes in twice, once as the root and
      // once as lyDatosTarjetaOmonel.
      return new LayoutDatosTarjetaOmonelV3Binding((RelativeLayout) rootView, btnCambiarTarjeta,
          btnUltimosMovimientos, btnUltimosMovimientosRed, dineroElectronicoOmonel, errorMessages,
          lyDatosTarjetaOmonel, binding_lyUltimosMovimientosOmonel, progressBar, puntosOmonel,
          retiroEfectivoOmonel, txtCustomerName, txtNumeroTarjetaOmonel, txtSaldo, txtTipoTarjeta);
    }
    // getResourceName turns the numeric id into its package:type/entry name for the message; an id
    // with no resource entry throws Resources.NotFoundException instead.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

/*
 * Gives typed access to the views of the popup_confirmar_tu_direccion layout. These are two
 * buttons, two radio buttons and two text views under a RelativeLayout root. Both inflate methods
 * produce a fresh view tree and pass it to bind. bind resolves all six children by id in a fixed
 * order. It builds the instance only when each lookup succeeds, and throws on the first absent
 * one.
 */
package com.zenvenor.appsorianasf.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.RadioButton;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.zenvenor.appsorianasf.R;

public final class PopupConfirmarTuDireccionBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final Button btnCancelarRec;

  @NonNull
  public final Button btnConfirmarRec;

  /**
   * One of two RadioButton fields. Whether they exclude each other depends on the layout, for
   * example a shared RadioGroup, not on this class.
   */
  @NonNull
  public final RadioButton checkAddressIng;

  @NonNull
  public final RadioButton checkAddressRec;

  @NonNull
  public final TextView txtProblemVerificacion;

  @NonNull
  public final TextView txtRecomendada;

  private PopupConfirmarTuDireccionBinding(@NonNull RelativeLayout rootView,
      @NonNull Button btnCancelarRec, @NonNull Button btnConfirmarRec,
      @NonNull RadioButton checkAddressIng, @NonNull RadioButton checkAddressRec,
      @NonNull TextView txtProblemVerificacion, @NonNull TextView txtRecomendada) {
    this.rootView = rootView;
    this.btnCancelarRec = btnCancelarRec;
    this.btnConfirmarRec = btnConfirmarRec;
    this.checkAddressIng = checkAddressIng;
    this.checkAddressRec = checkAddressRec;
    this.txtProblemVerificacion = txtProblemVerificacion;
    this.txtRecomendada = txtRecomendada;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PopupConfirmarTuDireccionBinding inflate(@NonNull LayoutInflater inflater) {
    // Returns a binding whose root has no parent; the caller adds it wherever it is shown.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PopupConfirmarTuDireccionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false here, so the returned view is the layout root and not parent, which
    // keeps bind searching the right subtree.
    View root = inflater.inflate(R.layout.popup_confirmar_tu_direccion, parent, false);
    if (attachToParent) {
      // Only valid with a non-null parent; a null one throws NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PopupConfirmarTuDireccionBinding bind(@NonNull View rootView) {
    // Stops at the first missing view; its id goes into the exception.
    int id;
    // The six lookups run in field order. For example, if checkAddressIng is missing, the loop
    // stops there, the message names checkAddressIng, and checkAddressRec and both text views are
    // never looked up.
    missingId: {
      id = R.id.btnCancelarRec;
      Button btnCancelarRec = ViewBindings.findChildViewById(rootView, id);
      if (btnCancelarRec == null) {
        break missingId;
      }

      id = R.id.btnConfirmarRec;
      Button btnConfirmarRec = ViewBindings.findChildViewById(rootView, id);
      if (btnConfirmarRec == null) {
        break missingId;
      }

      id = R.id.checkAddressIng;
      RadioButton checkAddressIng = ViewBindings.findChildViewById(rootView, id);
      if (checkAddressIng == null) {
        break missingId;
      }

      id = R.id.checkAddressRec;
      RadioButton checkAddressRec = ViewBindings.findChildViewById(rootView, id);
      if (checkAddressRec == null) {
        break missingId;
      }

      id = R.id.txtProblemVerificacion;
      TextView txtProblemVerificacion = ViewBindings.findChildViewById(rootView, id);
      if (txtProblemVerificacion == null) {
        break missingId;
      }

      id = R.id.txtRecomendada;
      TextView txtRecomendada = ViewBindings.findChildViewById(rootView, id);
      if (txtRecomendada == null) {
        break missingId;
      }

      // At this point all six locals are non-null, which is what lets the constructor's parameters
      // keep their @NonNull promise.
      return new PopupConfirmarTuDireccionBinding((RelativeLayout) rootView, btnCancelarRec,
          btnConfirmarRec, checkAddressIng, checkAddressRec, txtProblemVerificacion,
          txtRecomendada);
    }
    // id still holds the id whose lookup returned null, and getResourceName turns it into readable
    // text for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

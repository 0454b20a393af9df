/*
 * Binds the tracking-row layout item_datos_rastreo_pedidos to typed view fields. Both inflate
 * overloads end in bind. bind looks up each required view by id under the root, then either builds
 * the binding from all of them or throws an error naming the first id it could not find. Every
 * reference is final, so a binding stays tied to the one view tree it was built from.
 */
package com.zenvenor.appsorianasf.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.zenvenor.appsorianasf.R;

public final class ItemDatosRastreoPedidosBinding implements ViewBinding {
  /**
   * The inflated layout's root, kept private and exposed through getRoot.
   */
  @NonNull
  private final RelativeLayout rootView;

  /**
   * Every public view field is non-null because the private constructor is only reached after bind
   * has found each view.
   */
  @NonNull
  public final RelativeLayout areaProcesandoIncomplete;

  @NonNull
  public final ImageView imgStepOneComplete;

  @NonNull
  public final ImageView imgStepOneIncomplete;

  @NonNull
  public final LinearLayout linearDatosRastreo;

  @NonNull
  public final LinearLayout linearLayout2;

  @NonNull
  public final TextView txtComentarioRastreo;

  @NonNull
  public final TextView txtFechaHoraEstimada;

  @NonNull
  public final TextView txtLugar;

  @NonNull
  public final ImageView verticaLineStepOne;

  /**
   * Private, so bind is the one way to build an instance, and every lookup has succeeded before
   * construction.
   */
  private ItemDatosRastreoPedidosBinding(@NonNull RelativeLayout rootView,
      @NonNull RelativeLayout areaProcesandoIncomplete, @NonNull ImageView imgStepOneComplete,
      @NonNull ImageView imgStepOneIncomplete, @NonNull LinearLayout linearDatosRastreo,
      @NonNull LinearLayout linearLayout2, @NonNull TextView txtComentarioRastreo,
      @NonNull TextView txtFechaHoraEstimada, @NonNull TextView txtLugar,
      @NonNull ImageView verticaLineStepOne) {
    this.rootView = rootView;
    this.areaProcesandoIncomplete = areaProcesandoIncomplete;
    this.imgStepOneComplete = imgStepOneComplete;
    this.imgStepOneIncomplete = imgStepOneIncomplete;
    this.linearDatosRastreo = linearDatosRastreo;
    this.linearLayout2 = linearLayout2;
    this.txtComentarioRastreo = txtComentarioRastreo;
    this.txtFechaHoraEstimada = txtFechaHoraEstimada;
    this.txtLugar = txtLugar;
    this.verticaLineStepOne = verticaLineStepOne;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemDatosRastreoPedidosBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root gets no layout params from a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemDatosRastreoPedidosBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed with attach set to false so the inflater can derive layout params from
    // it without adding the view; attaching happens separately, and attachToParent true needs a
    // non-null parent for addView.
    View root = inflater.inflate(R.layout.item_datos_rastreo_pedidos, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemDatosRastreoPedidosBinding bind(@NonNull View rootView) {
    // Each missing view breaks out of the block with its id left in "id".
    int id;
    // Lookups run in a fixed order and stop at the first miss; if txtLugar is absent, the later
    // views are never checked and id still holds R.id.txtLugar when the block exits.
    missingId: {
      id = R.id.areaProcesandoIncomplete;
      RelativeLayout areaProcesandoIncomplete = ViewBindings.findChildViewById(rootView, id);
      if (areaProcesandoIncomplete == null) {
        break missingId;
      }

      id = R.id.imgStepOneComplete;
      ImageView imgStepOneComplete = ViewBindings.findChildViewById(rootView, id);
      if (imgStepOneComplete == null) {
        break missingId;
      }

      id = R.id.imgStepOneIncomplete;
      ImageView imgStepOneIncomplete = ViewBindings.findChildViewById(rootView, id);
      if (imgStepOneIncomplete == null) {
        break missingId;
      }

      id = R.id.linearDatosRastreo;
      LinearLayout linearDatosRastreo = ViewBindings.findChildViewById(rootView, id);
      if (linearDatosRastreo == null) {
        break missingId;
      }

      id = R.id.linearLayout2;
      LinearLayout linearLayout2 = ViewBindings.findChildViewById(rootView, id);
      if (linearLayout2 == null) {
        break missingId;
      }

      id = R.id.txtComentarioRastreo;
      TextView txtComentarioRastreo = ViewBindings.findChildViewById(rootView, id);
      if (txtComentarioRastreo == null) {
        break missingId;
      }

      id = R.id.txtFechaHoraEstimada;
      TextView txtFechaHoraEstimada = ViewBindings.findChildViewById(rootView, id);
      if (txtFechaHoraEstimada == null) {
        break missingId;
      }

      id = R.id.txtLugar;
      TextView txtLugar = ViewBindings.findChildViewById(rootView, id);
      if (txtLugar == null) {
        break missingId;
      }

      id = R.id.verticaLineStepOne;
      ImageView verticaLineStepOne = ViewBindings.findChildViewById(rootView, id);
      if (verticaLineStepOne == null) {
        break missingId;
      }

      // The cast expects a RelativeLayout as the layout's top element; any other root type throws
      // ClassCastException here instead of the missing-view error.
      return new ItemDatosRastreoPedidosBinding((RelativeLayout) rootView,
          areaProcesandoIncomplete, imgStepOneComplete, imgStepOneIncomplete, linearDatosRastreo,
          linearLayout2, txtComentarioRastreo, txtFechaHoraEstimada, txtLugar,
          verticaLineStepOne);
    }
    // getResourceName turns the int id into package:type/name text, so the message reads like
    // com.zenvenor.appsorianasf:id/txtLugar instead of a raw number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

/*
 * Gives typed access to a layout whose root is a LinearLayout and which holds 25 children:
 * ImageViews, LinearLayouts, RelativeLayouts, TextViews and one MaterialCardView. Both inflate
 * overloads end in bind, which resolves the children one at a time in a fixed order. It constructs
 * the binding only after all 25 are found. Every field is final and is set once in the private
 * constructor, so an instance keeps the same views for its whole life, and fresh views need a new
 * inflate or bind. A missing child aborts with a NullPointerException that names the first id not
 * found.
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

import com.google.android.material.card.MaterialCardView;
import com.zenvenor.appsorianasf.R;

public final class LayoutPagosAlternativosBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Like the other ImageView fields, this one is filled only if the view at R.id.btnEditEfectivo
   * is an ImageView or a subclass. bind casts the looked-up view on assignment, so a different
   * view class there fails with ClassCastException.
   */
  @NonNull
  public final ImageView btnEditEfectivo;

  @NonNull
  public final ImageView btnEditElectronico;

  @NonNull
  public final ImageView btnEditOmonel;

  @NonNull
  public final ImageView btnEliminarEfectivo;

  @NonNull
  public final ImageView btnEliminarElectronico;

  @NonNull
  public final ImageView btnEliminarOmonel;

  /**
   * Typed as LinearLayout rather than a button class, to match what bind casts the view at this id
   * to. If the view class in the layout changes, this field, the constructor parameter and the
   * local in bind must change together.
   */
  @NonNull
  public final LinearLayout btnUtilizarSaldoOmonel;

  @NonNull
  public final LinearLayout btnUtilizarSaldoRecompensas;

  @NonNull
  public final ImageView imgBebidasAlcoholicas;

  @NonNull
  public final ImageView imgFaq;

  @NonNull
  public final ImageView imgFaqRecompensas;

  /**
   * The only Material Components type among the children. bind casts the view at this id to
   * MaterialCardView.
   */
  @NonNull
  public final MaterialCardView layoutBebidasAlcoholicasOmonel;

  @NonNull
  public final RelativeLayout layoutEfectivoIngresado;

  @NonNull
  public final RelativeLayout layoutElectronicoIngresado;

  /**
   * Looked up in bind through the snake-case id R.id.layout_omonel, while most fields use ids that
   * match their names exactly. layoutProgramaRecompensas and R.id.layout_programa_recompensas work
   * the same way.
   */
  @NonNull
  public final LinearLayout layoutOmonel;

  @NonNull
  public final LinearLayout layoutOmonelIngresado;

  @NonNull
  public final LinearLayout layoutOmonelInicial;

  @NonNull
  public final LinearLayout layoutProgramaRecompensas;

  @NonNull
  public final LinearLayout layoutRecompensasIngresado;

  @NonNull
  public final TextView txtSaldoMayorOmonel;

  @NonNull
  public final TextView txtSaldoOmonel;

  @NonNull
  public final TextView txtUtilizadoEfectivo;

  @NonNull
  public final TextView txtUtilizadoElectronico;

  @NonNull
  public final TextView txtUtilizadoOmonel;

  @NonNull
  public final TextView txtUtilizarOmonel;

  /**
   * Takes the 25 children in the same order as the field declarations and bind's lookups. Many
   * parameters share a type, so swapping two arguments of the same class still compiles. Keep the
   * call in bind aligned with this list.
   */
  private LayoutPagosAlternativosBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView btnEditEfectivo, @NonNull ImageView btnEditElectronico,
      @NonNull ImageView btnEditOmonel, @NonNull ImageView btnEliminarEfectivo,
      @NonNull ImageView btnEliminarElectronico, @NonNull ImageView btnEliminarOmonel,
      @NonNull LinearLayout btnUtilizarSaldoOmonel,
      @NonNull LinearLayout btnUtilizarSaldoRecompensas, @NonNull ImageView imgBebidasAlcoholicas,
      @NonNull ImageView imgFaq, @NonNull ImageView imgFaqRecompensas,
      @NonNull MaterialCardView layoutBebidasAlcoholicasOmonel,
      @NonNull RelativeLayout layoutEfectivoIngresado,
      @NonNull RelativeLayout layoutElectronicoIngresado, @NonNull LinearLayout layoutOmonel,
      @NonNull LinearLayout layoutOmonelIngresado, @NonNull LinearLayout layoutOmonelInicial,
      @NonNull LinearLayout layoutProgramaRecompensas,
      @NonNull LinearLayout layoutRecompensasIngresado, @NonNull TextView txtSaldoMayorOmonel,
      @NonNull TextView txtSaldoOmonel, @NonNull TextView txtUtilizadoEfectivo,
      @NonNull TextView txtUtilizadoElectronico, @NonNull TextView txtUtilizadoOmonel,
      @NonNull TextView txtUtilizarOmonel) {
    this.rootView = rootView;
    this.btnEditEfectivo = btnEditEfectivo;
    this.btnEditElectronico = btnEditElectronico;
    this.btnEditOmonel = btnEditOmonel;
    this.btnEliminarEfectivo = btnEliminarEfectivo;
    this.btnEliminarElectronico = btnEliminarElectronico;
    this.btnEliminarOmonel = btnEliminarOmonel;
    this.btnUtilizarSaldoOmonel = btnUtilizarSaldoOmonel;
    this.btnUtilizarSaldoRecompensas = btnUtilizarSaldoRecompensas;
    this.imgBebidasAlcoholicas = imgBebidasAlcoholicas;
    this.imgFaq = imgFaq;
    this.imgFaqRecompensas = imgFaqRecompensas;
    this.layoutBebidasAlcoholicasOmonel = layoutBebidasAlcoholicasOmonel;
    this.layoutEfectivoIngresado = layoutEfectivoIngresado;
    this.layoutElectronicoIngresado = layoutElectronicoIngresado;
    this.layoutOmonel = layoutOmonel;
    this.layoutOmonelIngresado = layoutOmonelIngresado;
    this.layoutOmonelInicial = layoutOmonelInicial;
    this.layoutProgramaRecompensas = layoutProgramaRecompensas;
    this.layoutRecompensasIngresado = layoutRecompensasIngresado;
    this.txtSaldoMayorOmonel = txtSaldoMayorOmonel;
    this.txtSaldoOmonel = txtSaldoOmonel;
    this.txtUtilizadoEfectivo = txtUtilizadoEfectivo;
    this.txtUtilizadoElectronico = txtUtilizadoElectronico;
    this.txtUtilizadoOmonel = txtUtilizadoOmonel;
    this.txtUtilizarOmonel = txtUtilizarOmonel;
  }

  /**
   * Returns the root as LinearLayout, which narrows ViewBinding's View return type, so callers
   * need no cast.
   */
  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutPagosAlternativosBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates detached from any container, so the root's layout parameters are not resolved
    // against a parent. The caller adds getRoot() where it is needed.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutPagosAlternativosBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always inflates with attachToRoot false, so the returned view is the layout root, not
    // parent, while parent still supplies layout parameters. Attaching happens next, and parent
    // must be non-null whenever attachToParent is true.
    View root = inflater.inflate(R.layout.layout_pagos_alternativos, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // bind runs after any attach, so a missing child throws after the root has already been added
    // to parent.
    return bind(root);
  }

  @NonNull
  public static LayoutPagosAlternativosBinding bind(@NonNull View rootView) {
    // A missing child view leaves the block with its id kept in id.
    int id;
    missingId: {
      // Lookups run in declaration order and the first failure wins. For example, if
      // btnEditEfectivo exists but btnEditElectronico does not, id holds R.id.btnEditElectronico
      // at the break, and no later ids are checked.
      id = R.id.btnEditEfectivo;
      ImageView btnEditEfectivo = ViewBindings.findChildViewById(rootView, id);
      if (btnEditEfectivo == null) {
        break missingId;
      }

      id = R.id.btnEditElectronico;
      ImageView btnEditElectronico = ViewBindings.findChildViewById(rootView, id);
      if (btnEditElectronico == null) {
        break missingId;
      }

      id = R.id.btnEditOmonel;
      ImageView btnEditOmonel = ViewBindings.findChildViewById(rootView, id);
      if (btnEditOmonel == null) {
        break missingId;
      }

      id = R.id.btnEliminarEfectivo;
      ImageView btnEliminarEfectivo = ViewBindings.findChildViewById(rootView, id);
      if (btnEliminarEfectivo == null) {
        break missingId;
      }

      id = R.id.btnEliminarElectronico;
      ImageView btnEliminarElectronico = ViewBindings.findChildViewById(rootView, id);
      if (btnEliminarElectronico == null) {
        break missingId;
      }

      id = R.id.btnEliminarOmonel;
      ImageView btnEliminarOmonel = ViewBindings.findChildViewById(rootView, id);
      if (btnEliminarOmonel == null) {
        break missingId;
      }

      id = R.id.btnUtilizarSaldoOmonel;
      // The implicit cast on this assignment turns a view of another class at this id into a
      // ClassCastException rather than a missing-view error, so the two failures surface as
      // different exceptions.
      LinearLayout btnUtilizarSaldoOmonel = ViewBindings.findChildViewById(rootView, id);
      if (btnUtilizarSaldoOmonel == null) {
        break missingId;
      }

      id = R.id.btnUtilizarSaldoRecompensas;
      LinearLayout btnUtilizarSaldoRecompensas = ViewBindings.findChildViewById(rootView, id);
      if (btnUtilizarSaldoRecompensas == null) {
        break missingId;
      }

      id = R.id.imgBebidasAlcoholicas;
      ImageView imgBebidasAlcoholicas = ViewBindings.findChildViewById(rootView, id);
      if (imgBebidasAlcoholicas == null) {
        break missingId;
      }

      id = R.id.imgFaq;
      ImageView imgFaq = ViewBindings.findChildViewById(rootView, id);
      if (imgFaq == null) {
        break missingId;
      }

      id = R.id.imgFaqRecompensas;
      ImageView imgFaqRecompensas = ViewBindings.findChildViewById(rootView, id);
      if (imgFaqRecompensas == null) {
        break missingId;
      }

      id = R.id.layoutBebidasAlcoholicasOmonel;
      MaterialCardView layoutBebidasAlcoholicasOmonel = ViewBindings.findChildViewById(rootView, id);
      if (layoutBebidasAlcoholicasOmonel == null) {
        break missingId;
      }

      id = R.id.layoutEfectivoIngresado;
      RelativeLayout layoutEfectivoIngresado = ViewBindings.findChildViewById(rootView, id);
      if (layoutEfectivoIngresado == null) {
        break missingId;
      }

      id = R.id.layoutElectronicoIngresado;
      RelativeLayout layoutElectronicoIngresado = ViewBindings.findChildViewById(rootView, id);
      if (layoutElectronicoIngresado == null) {
        break missingId;
      }

      id = R.id.layout_omonel;
      LinearLayout layoutOmonel = ViewBindings.findChildViewById(rootView, id);
      if (layoutOmonel == null) {
        break missingId;
      }

      id = R.id.layoutOmonelIngresado;
      LinearLayout layoutOmonelIngresado = ViewBindings.findChildViewById(rootView, id);
      if (layoutOmonelIngresado == null) {
        break missingId;
      }

      id = R.id.layoutOmonelInicial;
      LinearLayout layoutOmonelInicial = ViewBindings.findChildViewById(rootView, id);
      if (layoutOmonelInicial == null) {
        break missingId;
      }

      id = R.id.layout_programa_recompensas;
      LinearLayout layoutProgramaRecompensas = ViewBindings.findChildViewById(rootView, id);
      if (layoutProgramaRecompensas == null) {
        break missingId;
      }

      id = R.id.layoutRecompensasIngresado;
      LinearLayout layoutRecompensasIngresado = ViewBindings.findChildViewById(rootView, id);
      if (layoutRecompensasIngresado == null) {
        break missingId;
      }

      // The two balance TextViews are looked up separately, so a layout with only txtSaldoOmonel
      // still fails here, reporting R.id.txtSaldoMayorOmonel.
      id = R.id.txtSaldoMayorOmonel;
      TextView txtSaldoMayorOmonel = ViewBindings.findChildViewById(rootView, id);
      if (txtSaldoMayorOmonel == null) {
        break missingId;
      }

      id = R.id.txtSaldoOmonel;
      TextView txtSaldoOmonel = ViewBindings.findChildViewById(rootView, id);
      if (txtSaldoOmonel == null) {
        break missingId;
      }

      id = R.id.txtUtilizadoEfectivo;
      TextView txtUtilizadoEfectivo = ViewBindings.findChildViewById(rootView, id);
      if (txtUtilizadoEfectivo == null) {
        break missingId;
      }

      id = R.id.txtUtilizadoElectronico;
      TextView txtUtilizadoElectronico = ViewBindings.findChildViewById(rootView, id);
      if (txtUtilizadoElectronico == null) {
        break missingId;
      }

      id = R.id.txtUtilizadoOmonel;
      TextView txtUtilizadoOmonel = ViewBindings.findChildViewById(rootView, id);
      if (txtUtilizadoOmonel == null) {
        break missingId;
      }

      id = R.id.txtUtilizarOmonel;
      TextView txtUtilizarOmonel = ViewBindings.findChildViewById(rootView, id);
      if (txtUtilizarOmonel == null) {
        break missingId;
      }

      // Reached only when all 25 lookups returned non-null. The cast of rootView to LinearLayout
      // throws ClassCastException if the inflated root is some other view class.
      return new LayoutPagosAlternativosBinding((LinearLayout) rootView, btnEditEfectivo,
          btnEditElectronico, btnEditOmonel, btnEliminarEfectivo, btnEliminarElectronico,
          btnEliminarOmonel, btnUtilizarSaldoOmonel, btnUtilizarSaldoRecompensas,
          imgBebidasAlcoholicas, imgFaq, imgFaqRecompensas, layoutBebidasAlcoholicasOmonel,
          layoutEfectivoIngresado, layoutElectronicoIngresado, layoutOmonel,
          layoutOmonelIngresado, layoutOmonelInicial, layoutProgramaRecompensas,
          layoutRecompensasIngresado, txtSaldoMayorOmonel, txtSaldoOmonel, txtUtilizadoEfectivo,
          txtUtilizadoElectronico, txtUtilizadoOmonel, txtUtilizarOmonel);
    }
    // getResourceName gives the fully qualified package:type/entry form, so a missing
    // txtUtilizarOmonel yields a message ending in id/txtUtilizarOmonel. If id is unknown to
    // rootView's resources, it throws Resources.NotFoundException instead.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

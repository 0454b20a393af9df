/*
 * Binds layout_movimientos_omonel, whose CardView root is also exposed as
 * lyUltimosMovimientosOmonel. The rest of the tree repeats one pattern for Compras,
 * DineroElectronico and Efectivo: a RecyclerView, a TextView with the noMovesArea prefix and a
 * LinearLayout with the rvAndNoMovesArea prefix. There is also a viewSaldoInicial LinearLayout for
 * DineroElectronico and one for Efectivo, and the cvUltimosMovimientos LinearLayout. inflate
 * creates the tree and calls bind, which resolves the twelve children in a fixed order and throws,
 * naming the first one that is missing.
 */
package com.zenvenor.appsorianasf.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.zenvenor.appsorianasf.R;

public final class LayoutMovimientosOmonelBinding implements ViewBinding {
  @NonNull
  private final CardView rootView;

  /**
   * Typed LinearLayout; the view in the layout with this id must be a LinearLayout or a subclass,
   * or the assignment in bind throws ClassCastException.
   */
  @NonNull
  public final LinearLayout cvUltimosMovimientos;

  /**
   * Same object as rootView and getRoot(); bind obtains it by casting the root, not by searching.
   */
  @NonNull
  public final CardView lyUltimosMovimientosOmonel;

  /**
   * bind sets no text or visibility on the three noMovesArea views; any such state is left to
   * callers.
   */
  @NonNull
  public final TextView noMovesAreaCompras;

  @NonNull
  public final TextView noMovesAreaDineroElectronico;

  @NonNull
  public final TextView noMovesAreaEfectivo;

  @NonNull
  public final LinearLayout rvAndNoMovesAreaCompras;

  @NonNull
  public final LinearLayout rvAndNoMovesAreaDineroElectronico;

  @NonNull
  public final LinearLayout rvAndNoMovesAreaEfectivo;

  /**
   * The three RecyclerViews are only referenced; bind attaches no adapter or layout manager, and
   * each needs both before it can show items.
   */
  @NonNull
  public final RecyclerView rvMovimientosCompras;

  @NonNull
  public final RecyclerView rvMovimientosDineroElectronico;

  @NonNull
  public final RecyclerView rvMovimientosEfectivo;

  /**
   * Only DineroElectronico and Efectivo have a viewSaldoInicial view; Compras has none, so code
   * that handles the three sections alike cannot rely on this field for all of them.
   */
  @NonNull
  public final LinearLayout viewSaldoInicialDineroElectronico;

  @NonNull
  public final LinearLayout viewSaldoInicialEfectivo;

  private LayoutMovimientosOmonelBinding(@NonNull CardView rootView,
      @NonNull LinearLayout cvUltimosMovimientos, @NonNull CardView lyUltimosMovimientosOmonel,
      @NonNull TextView noMovesAreaCompras, @NonNull TextView noMovesAreaDineroElectronico,
      @NonNull TextView noMovesAreaEfectivo, @NonNull LinearLayout rvAndNoMovesAreaCompras,
      @NonNull LinearLayout rvAndNoMovesAreaDineroElectronico,
      @NonNull LinearLayout rvAndNoMovesAreaEfectivo, @NonNull RecyclerView rvMovimientosCompras,
      @NonNull RecyclerView rvMovimientosDineroElectronico,
      @NonNull RecyclerView rvMovimientosEfectivo,
      @NonNull LinearLayout viewSaldoInicialDineroElectronico,
      @NonNull LinearLayout viewSaldoInicialEfectivo) {
    this.rootView = rootView;
    this.cvUltimosMovimientos = cvUltimosMovimientos;
    this.lyUltimosMovimientosOmonel = lyUltimosMovimientosOmonel;
    this.noMovesAreaCompras = noMovesAreaCompras;
    this.noMovesAreaDineroElectronico = noMovesAreaDineroElectronico;
    this.noMovesAreaEfectivo = noMovesAreaEfectivo;
    this.rvAndNoMovesAreaCompras = rvAndNoMovesAreaCompras;
    this.rvAndNoMovesAreaDineroElectronico = rvAndNoMovesAreaDineroElectronico;
    this.rvAndNoMovesAreaEfectivo = rvAndNoMovesAreaEfectivo;
    this.rvMovimientosCompras = rvMovimientosCompras;
    this.rvMovimientosDineroElectronico = rvMovimientosDineroElectronico;
    this.rvMovimientosEfectivo = rvMovimientosEfectivo;
    this.viewSaldoInicialDineroElectronico = viewSaldoInicialDineroElectronico;
    this.viewSaldoInicialEfectivo = viewSaldoInicialEfectivo;
  }

  @Override
  @NonNull
  public CardView getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutMovimientosOmonelBinding inflate(@NonNull LayoutInflater inflater) {
    // Null parent and no attachment; the CardView root is returned standalone.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutMovimientosOmonelBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent, if given, supplies layout params; addView below needs a non-null parent when
    // attachToParent is true.
    View root = inflater.inflate(R.layout.layout_movimientos_omonel, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutMovimientosOmonelBinding bind(@NonNull View rootView) {
    // Holds the id currently being searched, so after a break it identifies the missing view for
    // the message.
    int id;
    missingId: {
      id = R.id.cvUltimosMovimientos;
      LinearLayout cvUltimosMovimientos = ViewBindings.findChildViewById(rootView, id);
      if (cvUltimosMovimientos == null) {
        break missingId;
      }

      // findChildViewById does not match the root itself, so the root's id is served by this cast;
      // a root that is not a CardView throws ClassCastException here, after the
      // cvUltimosMovimientos lookup has already run.
      CardView lyUltimosMovimientosOmonel = (CardView) rootView;

      // Lookups go by kind: the three noMovesArea views, then the three rvAndNoMovesArea layouts,
      // then the three RecyclerViews, then the two viewSaldoInicial layouts. If, for example, both
      // noMovesAreaEfectivo and rvMovimientosCompras are missing, only noMovesAreaEfectivo is
      // reported, because it is searched first.
      id = R.id.noMovesAreaCompras;
      TextView noMovesAreaCompras = ViewBindings.findChildViewById(rootView, id);
      if (noMovesAreaCompras == null) {
        break missingId;
      }

      id = R.id.noMovesAreaDineroElectronico;
      TextView noMovesAreaDineroElectronico = ViewBindings.findChildViewById(rootView, id);
      if (noMovesAreaDineroElectronico == null) {
        break missingId;
      }

      id = R.id.noMovesAreaEfectivo;
      TextView noMovesAreaEfectivo = ViewBindings.findChildViewById(rootView, id);
      if (noMovesAreaEfectivo == null) {
        break missingId;
      }

      id = R.id.rvAndNoMovesAreaCompras;
      LinearLayout rvAndNoMovesAreaCompras = ViewBindings.findChildViewById(rootView, id);
      if (rvAndNoMovesAreaCompras == null) {
        break missingId;
      }

      id = R.id.rvAndNoMovesAreaDineroElectronico;
      LinearLayout rvAndNoMovesAreaDineroElectronico = ViewBindings.findChildViewById(rootView, id);
      if (rvAndNoMovesAreaDineroElectronico == null) {
        break missingId;
      }

      id = R.id.rvAndNoMovesAreaEfectivo;
      LinearLayout rvAndNoMovesAreaEfectivo = ViewBindings.findChildViewById(rootView, id);
      if (rvAndNoMovesAreaEfectivo == null) {
        break missingId;
      }

      id = R.id.rvMovimientosCompras;
      RecyclerView rvMovimientosCompras = ViewBindings.findChildViewById(rootView, id);
      if (rvMovimientosCompras == null) {
        break missingId;
      }

      id = R.id.rvMovimientosDineroElectronico;
      RecyclerView rvMovimientosDineroElectronico = ViewBindings.findChildViewById(rootView, id);
      if (rvMovimientosDineroElectronico == null) {
        break missingId;
      }

      id = R.id.rvMovimientosEfectivo;
      RecyclerView rvMovimientosEfectivo = ViewBindings.findChildViewById(rootView, id);
      if (rvMovimientosEfectivo == null) {
        break missingId;
      }

      id = R.id.viewSaldoInicialDineroElectronico;
      LinearLayout viewSaldoInicialDineroElectronico = ViewBindings.findChildViewById(rootView, id);
      if (viewSaldoInicialDineroElectronico == null) {
        break missingId;
      }

      id = R.id.viewSaldoInicialEfectivo;
      LinearLayout viewSaldoInicialEfectivo = ViewBindings.findChildViewById(rootView, id);
      if (viewSaldoInicialEfectivo == null) {
        break missingId;
      }

      // Reached only when all twelve children were found; the root is passed twice, once as
      // rootView and once as lyUltimosMovimientosOmonel.
      return new LayoutMovimientosOmonelBinding((CardView) rootView, cvUltimosMovimientos,
          lyUltimosMovimientosOmonel, noMovesAreaCompras, noMovesAreaDineroElectronico,
          noMovesAreaEfectivo, rvAndNoMovesAreaCompras, rvAndNoMovesAreaDineroElectronico,
          rvAndNoMovesAreaEfectivo, rvMovimientosCompras, rvMovimientosDineroElectronico,
          rvMovimientosEfectivo, viewSaldoInicialDineroElectronico, viewSaldoInicialEfectivo);
    }
    // Resolves the failed id to its full resource name, so the exception text names the view
    // rather than a raw integer.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

/*
 * Holds typed references to the required child views of the layout_movimientos_omonel_v3 layout,
 * so callers can reach them without searching the tree again. inflate() builds the view tree with
 * a LayoutInflater and passes its root to bind(). bind() looks up each child by ID in a fixed
 * order, then either constructs the holder or throws at the first ID it cannot find. The root must
 * be a CardView, and that same object is returned by getRoot() and stored in
 * lyUltimosMovimientosOmonel. All fields are final, so an instance never changes after bind()
 * returns it.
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

public final class LayoutMovimientosOmonelV3Binding implements ViewBinding {
  @NonNull
  private final CardView rootView;

  @NonNull
  public final LinearLayout cvUltimosMovimientos;

  /**
   * This is the same object as rootView: bind() fills it by casting the root, not by a child
   * lookup, so any change made through it affects the whole layout.
   */
  @NonNull
  public final CardView lyUltimosMovimientosOmonel;

  /**
   * The noMovesArea, rvAndNoMovesArea and rvMovimientos fields form three parallel sets, one each
   * for Compras, DineroElectronico and Efectivo. bind() looks up each of the nine separately, and
   * all nine must exist.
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

  @NonNull
  public final RecyclerView rvMovimientosCompras;

  @NonNull
  public final RecyclerView rvMovimientosDineroElectronico;

  @NonNull
  public final RecyclerView rvMovimientosEfectivo;

  /**
   * Only DineroElectronico and Efectivo have a viewSaldoInicial container here, so code that
   * handles the three sets alike must special-case Compras.
   */
  @NonNull
  public final LinearLayout viewSaldoInicialDineroElectronico;

  @NonNull
  public final LinearLayout viewSaldoInicialEfectivo;

  /**
   * The constructor is private, so instances come only from bind(), which passes it only views it
   * actually found; it stores the references as given, with no checks of its own.
   */
  private LayoutMovimientosOmonelV3Binding(@NonNull CardView rootView,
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

  /**
   * With no parent, the root's layout_* attributes are not resolved against any container, and the
   * caller must add getRoot() to a parent itself.
   */
  @NonNull
  public static LayoutMovimientosOmonelV3Binding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutMovimientosOmonelV3Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed so the inflater can build layout parameters for it, but attaching is
    // left to addView below. With attach set to true, inflate() would return the parent instead of
    // the layout's own root, and bind() would receive the wrong view.
    View root = inflater.inflate(R.layout.layout_movimientos_omonel_v3, parent, false);
    // When attachToParent is true, parent must be non-null, because addView is called on it
    // directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutMovimientosOmonelV3Binding bind(@NonNull View rootView) {
    // Each lookup sets this first, so after a break it still holds the ID of the view that was not
    // found.
    int id;
    // Any failed lookup breaks out of this labeled block to the error path below, and construction
    // is skipped. Only the first missing ID in lookup order is reported: if noMovesAreaCompras and
    // rvMovimientosEfectivo are both absent, only noMovesAreaCompras is named.
    missingId: {
      id = R.id.cvUltimosMovimientos;
      LinearLayout cvUltimosMovimientos = ViewBindings.findChildViewById(rootView, id);
      if (cvUltimosMovimientos == null) {
        break missingId;
      }

      // No lookup is needed because this entry is the root itself; the cast throws
      // ClassCastException if the root is not a CardView.
      CardView lyUltimosMovimientosOmonel = (CardView) rootView;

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

      // This line is reached only when every lookup succeeded, so every field of the new instance
      // is non-null.
      return new LayoutMovimientosOmonelV3Binding((CardView) rootView, cvUltimosMovimientos,
          lyUltimosMovimientosOmonel, noMovesAreaCompras, noMovesAreaDineroElectronico,
          noMovesAreaEfectivo, rvAndNoMovesAreaCompras, rvAndNoMovesAreaDineroElectronico,
          rvAndNoMovesAreaEfectivo, rvMovimientosCompras, rvMovimientosDineroElectronico,
          rvMovimientosEfectivo, viewSaldoInicialDineroElectronico, viewSaldoInicialEfectivo);
    }
    // getResourceName turns the numeric ID into its package:type/entry name for the message. The
    // NullPointerException means the inflated layout no longer matches this binding.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

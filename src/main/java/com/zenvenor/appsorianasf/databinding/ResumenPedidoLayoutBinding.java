/*
 * Holds references to the views of the resumen_pedido_layout card: amount labels, two
 * generated-value areas, a totals block and a coupon list. inflate builds the tree and passes its
 * root to bind. bind looks up twelve children in declaration order and constructs the binding only
 * when each one is present. Otherwise it throws with the first missing id's name, so every public
 * field is non-null once a binding exists.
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

public final class ResumenPedidoLayoutBinding implements ViewBinding {
  @NonNull
  private final CardView rootView;

  @NonNull
  public final LinearLayout areaDineroGenerado;

  @NonNull
  public final LinearLayout areaPuntosGenerados;

  @NonNull
  public final LinearLayout layoutInfoTotales;

  /**
   * Only the RecyclerView reference is kept here. Its adapter and layout manager are not set in
   * this code, so callers must set them before the coupon list shows rows.
   */
  @NonNull
  public final RecyclerView recyclerCupones;

  /**
   * tvAhorro and tvLabelAhorro are separate views, so the amount and its label can be set or
   * hidden on their own.
   */
  @NonNull
  public final TextView tvAhorro;

  @NonNull
  public final TextView tvCantidadArticulos;

  @NonNull
  public final TextView tvDineroGenerado;

  @NonNull
  public final TextView tvEnvio;

  @NonNull
  public final TextView tvLabelAhorro;

  @NonNull
  public final TextView tvPuntosGenerados;

  @NonNull
  public final TextView tvSubtotal;

  @NonNull
  public final TextView tvTotalAPagar;

  private ResumenPedidoLayoutBinding(@NonNull CardView rootView,
      @NonNull LinearLayout areaDineroGenerado, @NonNull LinearLayout areaPuntosGenerados,
      @NonNull LinearLayout layoutInfoTotales, @NonNull RecyclerView recyclerCupones,
      @NonNull TextView tvAhorro, @NonNull TextView tvCantidadArticulos,
      @NonNull TextView tvDineroGenerado, @NonNull TextView tvEnvio, @NonNull TextView tvLabelAhorro,
      @NonNull TextView tvPuntosGenerados, @NonNull TextView tvSubtotal,
      @NonNull TextView tvTotalAPagar) {
    this.rootView = rootView;
    this.areaDineroGenerado = areaDineroGenerado;
    this.areaPuntosGenerados = areaPuntosGenerados;
    this.layoutInfoTotales = layoutInfoTotales;
    this.recyclerCupones = recyclerCupones;
    this.tvAhorro = tvAhorro;
    this.tvCantidadArticulos = tvCantidadArticulos;
    this.tvDineroGenerado = tvDineroGenerado;
    this.tvEnvio = tvEnvio;
    this.tvLabelAhorro = tvLabelAhorro;
    this.tvPuntosGenerados = tvPuntosGenerados;
    this.tvSubtotal = tvSubtotal;
    this.tvTotalAPagar = tvTotalAPagar;
  }

  @Override
  @NonNull
  public CardView getRoot() {
    return rootView;
  }

  @NonNull
  public static ResumenPedidoLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    // Without a parent the card root is left detached, with no layout params from a parent.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ResumenPedidoLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attach false makes the call return the card root rather than the parent. When
    // attachToParent is true the root is added below, which needs a non-null parent.
    View root = inflater.inflate(R.layout.resumen_pedido_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ResumenPedidoLayoutBinding bind(@NonNull View rootView) {
    // id holds the view being looked up, so a missing one can be named in the error.
    int id;
    missingId: {
      // The first failed lookup ends the block with id still set to it. If areaDineroGenerado and
      // areaPuntosGenerados exist but layoutInfoTotales does not, only R.id.layoutInfoTotales is
      // reported, and the nine lookups after it never run.
      id = R.id.areaDineroGenerado;
      LinearLayout areaDineroGenerado = ViewBindings.findChildViewById(rootView, id);
      if (areaDineroGenerado == null) {
        break missingId;
      }

      id = R.id.areaPuntosGenerados;
      LinearLayout areaPuntosGenerados = ViewBindings.findChildViewById(rootView, id);
      if (areaPuntosGenerados == null) {
        break missingId;
      }

      id = R.id.layoutInfoTotales;
      LinearLayout layoutInfoTotales = ViewBindings.findChildViewById(rootView, id);
      if (layoutInfoTotales == null) {
        break missingId;
      }

      id = R.id.recyclerCupones;
      // The generic lookup casts to RecyclerView, so a view with this id of another type throws
      // ClassCastException instead of being treated as missing.
      RecyclerView recyclerCupones = ViewBindings.findChildViewById(rootView, id);
      if (recyclerCupones == null) {
        break missingId;
      }

      id = R.id.tvAhorro;
      TextView tvAhorro = ViewBindings.findChildViewById(rootView, id);
      if (tvAhorro == null) {
        break missingId;
      }

      id = R.id.tvCantidadArticulos;
      TextView tvCantidadArticulos = ViewBindings.findChildViewById(rootView, id);
      if (tvCantidadArticulos == null) {
        break missingId;
      }

      id = R.id.tvDineroGenerado;
      TextView tvDineroGenerado = ViewBindings.findChildViewById(rootView, id);
      if (tvDineroGenerado == null) {
        break missingId;
      }

      id = R.id.tvEnvio;
      TextView tvEnvio = ViewBindings.findChildViewById(rootView, id);
      if (tvEnvio == null) {
        break missingId;
      }

      id = R.id.tvLabelAhorro;
      TextView tvLabelAhorro = ViewBindings.findChildViewById(rootView, id);
      if (tvLabelAhorro == null) {
        break missingId;
      }

      id = R.id.tvPuntosGenerados;
      TextView tvPuntosGenerados = ViewBindings.findChildViewById(rootView, id);
      if (tvPuntosGenerados == null) {
        break missingId;
      }

      id = R.id.tvSubtotal;
      TextView tvSubtotal = ViewBindings.findChildViewById(rootView, id);
      if (tvSubtotal == null) {
        break missingId;
      }

      id = R.id.tvTotalAPagar;
      TextView tvTotalAPagar = ViewBindings.findChildViewById(rootView, id);
      if (tvTotalAPagar == null) {
        break missingId;
      }

      // The root passed to bind must be a CardView, since getRoot returns that exact type and the
      // cast fails otherwise.
      return new ResumenPedidoLayoutBinding((CardView) rootView, areaDineroGenerado,
          areaPuntosGenerados, layoutInfoTotales, recyclerCupones, tvAhorro, tvCantidadArticulos,
          tvDineroGenerado, tvEnvio, tvLabelAhorro, tvPuntosGenerados, tvSubtotal, tvTotalAPagar);
    }
    // The numeric id is mapped to its package:type/entry name so the message shows which view was
    // absent. Throwing keeps a half-built binding from reaching callers.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

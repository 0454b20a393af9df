/*
 * Gives typed access to the item_rastreo_pedidos layout: a RelativeLayout root with a
 * LinearLayout, a RecyclerView and two TextViews. inflate builds the layout and hands it to bind,
 * which finds the four views by ID in order and stops at the first absent one, throwing a
 * NullPointerException with its resource name. Only the RecyclerView reference is held; this class
 * sets no adapter or layout manager on it.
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
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.zenvenor.appsorianasf.R;

public final class ItemRastreoPedidosBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  /**
   * Bound from the ID paqueteria_guia, whose spelling differs from the field name, so look for the
   * underscored name in the layout.
   */
  @NonNull
  public final LinearLayout paqueteriaGuia;

  @NonNull
  public final RecyclerView recyclerRastreos;

  @NonNull
  public final TextView txtNumGuia;

  @NonNull
  public final TextView txtPaqueteria;

  private ItemRastreoPedidosBinding(@NonNull RelativeLayout rootView,
      @NonNull LinearLayout paqueteriaGuia, @NonNull RecyclerView recyclerRastreos,
      @NonNull TextView txtNumGuia, @NonNull TextView txtPaqueteria) {
    this.rootView = rootView;
    this.paqueteriaGuia = paqueteriaGuia;
    this.recyclerRastreos = recyclerRastreos;
    this.txtNumGuia = txtNumGuia;
    this.txtPaqueteria = txtPaqueteria;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemRastreoPedidosBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemRastreoPedidosBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach stays false in this call so the inflater returns the root; the parent, when given,
    // only supplies layout parameters until the manual add below.
    View root = inflater.inflate(R.layout.item_rastreo_pedidos, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemRastreoPedidosBinding bind(@NonNull View rootView) {
    // Leaves the block with the ID of the first missing view.
    int id;
    missingId: {
      // If both paqueteria_guia and txtNumGuia are missing, the block is left here with id =
      // R.id.paqueteria_guia, and the message names only that one.
      id = R.id.paqueteria_guia;
      LinearLayout paqueteriaGuia = ViewBindings.findChildViewById(rootView, id);
      if (paqueteriaGuia == null) {
        break missingId;
      }

      id = R.id.recyclerRastreos;
      RecyclerView recyclerRastreos = ViewBindings.findChildViewById(rootView, id);
      if (recyclerRastreos == null) {
        break missingId;
      }

      id = R.id.txtNumGuia;
      TextView txtNumGuia = ViewBindings.findChildViewById(rootView, id);
      if (txtNumGuia == null) {
        break missingId;
      }

      id = R.id.txtPaqueteria;
      TextView txtPaqueteria = ViewBindings.findChildViewById(rootView, id);
      if (txtPaqueteria == null) {
        break missingId;
      }

      // The cast throws ClassCastException unless the view passed in is a RelativeLayout.
      return new ItemRastreoPedidosBinding((RelativeLayout) rootView, paqueteriaGuia,
          recyclerRastreos, txtNumGuia, txtPaqueteria);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

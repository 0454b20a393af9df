/*
 * Binds the item_pillbutton_facturacion layout to typed, final fields under a LinearLayout root:
 * three MaterialCardViews and three TextViews. The inflate overloads inflate the tree and delegate
 * to bind. bind resolves the six children in a fixed order and returns a binding only when every
 * one exists. Otherwise it throws with the resource name of the first id not found. The three card
 * ids contain underscores, while their fields do not, so the mapping from id to field is set in
 * bind, not by matching names.
 */
package com.zenvenor.appsorianasf.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.card.MaterialCardView;
import com.zenvenor.appsorianasf.R;

public final class ItemPillbuttonFacturacionBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Filled from R.id.card_ConsultaFactura; the other two card fields follow the same id-to-field
   * pattern.
   */
  @NonNull
  public final MaterialCardView cardConsultaFactura;

  @NonNull
  public final MaterialCardView cardMisDatos;

  @NonNull
  public final MaterialCardView cardPildoraFactura;

  @NonNull
  public final TextView txtConsultaFactura;

  @NonNull
  public final TextView txtMisDatos;

  @NonNull
  public final TextView txtPildoraFactura;

  private ItemPillbuttonFacturacionBinding(@NonNull LinearLayout rootView,
      @NonNull MaterialCardView cardConsultaFactura, @NonNull MaterialCardView cardMisDatos,
      @NonNull MaterialCardView cardPildoraFactura, @NonNull TextView txtConsultaFactura,
      @NonNull TextView txtMisDatos, @NonNull TextView txtPildoraFactura) {
    this.rootView = rootView;
    this.cardConsultaFactura = cardConsultaFactura;
    this.cardMisDatos = cardMisDatos;
    this.cardPildoraFactura = cardPildoraFactura;
    this.txtConsultaFactura = txtConsultaFactura;
    this.txtMisDatos = txtMisDatos;
    this.txtPildoraFactura = txtPildoraFactura;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemPillbuttonFacturacionBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is given, so nothing is attached and the root gets no layout params from a
    // container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemPillbuttonFacturacionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false keeps inflate's return value as the layout root; attaching, when asked, is done
    // afterward with addView.
    View root = inflater.inflate(R.layout.item_pillbutton_facturacion, parent, false);
    // attachToParent true needs a non-null parent, since addView is called on it unchecked.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemPillbuttonFacturacionBinding bind(@NonNull View rootView) {
    // Each id is recorded before its lookup so a missing view can be named in the error.
    int id;
    // The first null lookup breaks out, so the constructor runs only after all six views are
    // found.
    missingId: {
      // Renaming this id in the layout changes the R.id constant referenced here.
      id = R.id.card_ConsultaFactura;
      MaterialCardView cardConsultaFactura = ViewBindings.findChildViewById(rootView, id);
      if (cardConsultaFactura == null) {
        break missingId;
      }

      id = R.id.card_MisDatos;
      MaterialCardView cardMisDatos = ViewBindings.findChildViewById(rootView, id);
      if (cardMisDatos == null) {
        break missingId;
      }

      id = R.id.card_PildoraFactura;
      MaterialCardView cardPildoraFactura = ViewBindings.findChildViewById(rootView, id);
      if (cardPildoraFactura == null) {
        break missingId;
      }

      id = R.id.txtConsultaFactura;
      TextView txtConsultaFactura = ViewBindings.findChildViewById(rootView, id);
      if (txtConsultaFactura == null) {
        break missingId;
      }

      id = R.id.txtMisDatos;
      TextView txtMisDatos = ViewBindings.findChildViewById(rootView, id);
      if (txtMisDatos == null) {
        break missingId;
      }

      id = R.id.txtPildoraFactura;
      TextView txtPildoraFactura = ViewBindings.findChildViewById(rootView, id);
      if (txtPildoraFactura == null) {
        break missingId;
      }

      // Reached only with all six views non-null; the root must be a LinearLayout for this cast to
      // succeed.
      return new ItemPillbuttonFacturacionBinding((LinearLayout) rootView, cardConsultaFactura,
          cardMisDatos, cardPildoraFactura, txtConsultaFactura, txtMisDatos, txtPildoraFactura);
    }
    // For example, if card_MisDatos is missing, card_ConsultaFactura is found, id is left at
    // R.id.card_MisDatos, the four later lookups never run, and the message carries that resource
    // name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

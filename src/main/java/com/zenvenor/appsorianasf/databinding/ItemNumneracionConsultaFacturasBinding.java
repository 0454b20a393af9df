/*
 * Gives typed access to the item_numneracion_consulta_facturas layout: a RelativeLayout root with
 * a LinearLayout and a TextView below it. The inflate overloads build the tree and call bind,
 * which checks that both children exist and otherwise throws with the missing id's name.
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

public final class ItemNumneracionConsultaFacturasBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final LinearLayout linearNumero;

  @NonNull
  public final TextView txtNumerosPag;

  private ItemNumneracionConsultaFacturasBinding(@NonNull RelativeLayout rootView,
      @NonNull LinearLayout linearNumero, @NonNull TextView txtNumerosPag) {
    this.rootView = rootView;
    this.linearNumero = linearNumero;
    this.txtNumerosPag = txtNumerosPag;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemNumneracionConsultaFacturasBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemNumneracionConsultaFacturasBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach stays false so the returned view is the item's own root; attaching, when asked, is
    // done by addView next, which needs a non-null parent.
    View root = inflater.inflate(R.layout.item_numneracion_consulta_facturas, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemNumneracionConsultaFacturasBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // On a failed lookup, control breaks here with id holding that view's id for the message
    // below.
    missingId: {
      // linearNumero is checked first, so if both views are missing, the message names
      // linearNumero.
      id = R.id.linearNumero;
      LinearLayout linearNumero = ViewBindings.findChildViewById(rootView, id);
      if (linearNumero == null) {
        break missingId;
      }

      id = R.id.txtNumerosPag;
      TextView txtNumerosPag = ViewBindings.findChildViewById(rootView, id);
      if (txtNumerosPag == null) {
        break missingId;
      }

      // The RelativeLayout cast runs only after both lookups succeed, so a wrong root type
      // surfaces only when both children exist.
      return new ItemNumneracionConsultaFacturasBinding((RelativeLayout) rootView, linearNumero,
          txtNumerosPag);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

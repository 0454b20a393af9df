/*
 * Wraps the pago_en_tienda_layout layout, exposing its LinearLayout root and a RadioButton found
 * inside it. inflate creates the view, attaches it only when asked and calls bind. bind requires
 * that single child: it returns the holder when the child is found and otherwise throws a
 * NullPointerException with the resource name.
 */
package com.zenvenor.appsorianasf.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RadioButton;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.zenvenor.appsorianasf.R;

public final class PagoEnTiendaLayoutBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final RadioButton rbEfectivoPagoEnTienda;

  private PagoEnTiendaLayoutBinding(@NonNull LinearLayout rootView,
      @NonNull RadioButton rbEfectivoPagoEnTienda) {
    this.rootView = rootView;
    this.rbEfectivoPagoEnTienda = rbEfectivoPagoEnTienda;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PagoEnTiendaLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PagoEnTiendaLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent supplies layout params while attachment is deferred to the addView below. That
    // call needs a non-null parent whenever attachToParent is true.
    View root = inflater.inflate(R.layout.pago_en_tienda_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PagoEnTiendaLayoutBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // There is only one required child. If it is absent, id still holds rbEfectivoPagoEnTienda,
      // and that name is what the exception reports.
      id = R.id.rbEfectivoPagoEnTienda;
      RadioButton rbEfectivoPagoEnTienda = ViewBindings.findChildViewById(rootView, id);
      if (rbEfectivoPagoEnTienda == null) {
        break missingId;
      }

      // The root is cast after the lookup, so a root of another type throws ClassCastException
      // here.
      return new PagoEnTiendaLayoutBinding((LinearLayout) rootView, rbEfectivoPagoEnTienda);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

/*
 * Holds the four TextViews found in R.layout.item_layout_mensualidades under its root
 * LinearLayout. inflate builds the view tree and passes it to bind, and bind is the only caller of
 * the private constructor, so every instance has all four views non-null. A missing view makes
 * bind throw a NullPointerException naming its id rather than return a partial binding.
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

import com.zenvenor.appsorianasf.R;

public final class ItemLayoutMensualidadesBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView txtCompraMinima;

  @NonNull
  public final TextView txtFixPrice;

  @NonNull
  public final TextView txtMensualidades;

  @NonNull
  public final TextView txtPagoPorMes;

  private ItemLayoutMensualidadesBinding(@NonNull LinearLayout rootView,
      @NonNull TextView txtCompraMinima, @NonNull TextView txtFixPrice,
      @NonNull TextView txtMensualidades, @NonNull TextView txtPagoPorMes) {
    this.rootView = rootView;
    this.txtCompraMinima = txtCompraMinima;
    this.txtFixPrice = txtFixPrice;
    this.txtMensualidades = txtMensualidades;
    this.txtPagoPorMes = txtPagoPorMes;
  }

@NonNull
@Override
public LinearLayout getRoot() {
  return rootView;
}

@NonNull
public static ItemLayoutMensualidadesBinding inflate(@NonNull LayoutInflater inflater) {
  // Delegates with a null parent and no attach, leaving the caller to add the returned root to a
  // container.
  return inflate(inflater, null, false);
}

@NonNull
public static ItemLayoutMensualidadesBinding inflate(@NonNull LayoutInflater inflater,
    @Nullable ViewGroup parent, boolean attachToParent) {
  View root = inflater.inflate(R.layout.item_layout_mensualidades, parent, false);
  if (attachToParent) {
    parent.addView(root);
  }
  return bind(root);
}

@NonNull
public static ItemLayoutMensualidadesBinding bind(@NonNull View rootView) {
  int id;
  // The lookups run in the order txtCompraMinima, txtFixPrice, txtMensualidades, txtPagoPorMes; if
  // both txtFixPrice and txtPagoPorMes are absent, id still holds txtFixPrice at the break and
  // only that name is reported.
  missingId: {
    id = R.id.txtCompraMinima;
    TextView txtCompraMinima = ViewBindings.findChildViewById(rootView, id);
    if (txtCompraMinima == null) {
      break missingId;
    }

    id = R.id.txtFixPrice;
    TextView txtFixPrice = ViewBindings.findChildViewById(rootView, id);
    if (txtFixPrice == null) {
      break missingId;
    }

    id = R.id.txtMensualidades;
    TextView txtMensualidades = ViewBindings.findChildViewById(rootView, id);
    if (txtMensualidades == null) {
      break missingId;
    }

    id = R.id.txtPagoPorMes;
    TextView txtPagoPorMes = ViewBindings.findChildViewById(rootView, id);
    if (txtPagoPorMes == null) {
      break missingId;
    }

    // Reached only when all four lookups succeeded; the root cast throws ClassCastException if the
    // layout root is not a LinearLayout.
    return new ItemLayoutMensualidadesBinding((LinearLayout) rootView, txtCompraMinima, txtFixPrice,
        txtMensualidades, txtPagoPorMes);
  }
  String missingId = rootView.getResources().getResourceName(id);
  throw new NullPointerException("Missing required view with ID: ".concat(missingId));
}
}

/*
 * Binds the item_tiempo_aire_header layout, a LinearLayout root with one ImageView and two
 * TextViews. Both inflate overloads create the layout and pass its root to bind. bind resolves the
 * three children in a fixed order and returns a binding only if all exist; on the first failure it
 * throws a NullPointerException naming that id.
 */
package com.zenvenor.appsorianasf.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.zenvenor.appsorianasf.R;

public final class ItemTiempoAireHeaderBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView proveedorImageHeader;

  @NonNull
  public final TextView txtServicioSeleccionado;

  @NonNull
  public final TextView txtTipoServicio;

  private ItemTiempoAireHeaderBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView proveedorImageHeader, @NonNull TextView txtServicioSeleccionado,
      @NonNull TextView txtTipoServicio) {
    this.rootView = rootView;
    this.proveedorImageHeader = proveedorImageHeader;
    this.txtServicioSeleccionado = txtServicioSeleccionado;
    this.txtTipoServicio = txtTipoServicio;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemTiempoAireHeaderBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent and false, the header root is created detached and without container
    // LayoutParams.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemTiempoAireHeaderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent supplies LayoutParams, but attachToRoot stays false because inflate would
    // otherwise return the parent instead of this layout's root.
    View root = inflater.inflate(R.layout.item_tiempo_aire_header, parent, false);
    // When true, parent must be non-null, since addView is called on it directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemTiempoAireHeaderBinding bind(@NonNull View rootView) {
    // A missing view leaves the block with its id, which names it in the exception below.
    int id;
    missingId: {
      // proveedorImageHeader is checked first, so a layout missing it and either text view reports
      // proveedorImageHeader.
      id = R.id.proveedorImageHeader;
      ImageView proveedorImageHeader = ViewBindings.findChildViewById(rootView, id);
      if (proveedorImageHeader == null) {
        break missingId;
      }

      id = R.id.txtServicioSeleccionado;
      TextView txtServicioSeleccionado = ViewBindings.findChildViewById(rootView, id);
      if (txtServicioSeleccionado == null) {
        break missingId;
      }

      id = R.id.txtTipoServicio;
      TextView txtTipoServicio = ViewBindings.findChildViewById(rootView, id);
      if (txtTipoServicio == null) {
        break missingId;
      }

      // The root must be a LinearLayout, or this cast throws ClassCastException after every lookup
      // has passed.
      return new ItemTiempoAireHeaderBinding((LinearLayout) rootView, proveedorImageHeader,
          txtServicioSeleccionado, txtTipoServicio);
    }
    // getResourceName resolves the failed id to its full name for the message that follows.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

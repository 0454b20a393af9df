/*
 * Binds the popup_advertencia_cambio_tienda_address layout, exposing its RelativeLayout root, two
 * buttons and an ImageView as final fields. inflate creates the root, and bind resolves the three
 * children by ID. bind returns a binding only when all three are present, and otherwise throws
 * with the first missing ID's name.
 */
package com.zenvenor.appsorianasf.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.zenvenor.appsorianasf.R;

public final class PopupAdvertenciaCambioTiendaAddressBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final Button btnAceptar;

  @NonNull
  public final Button btnCancelar;

  @NonNull
  public final ImageView imgClose;

  private PopupAdvertenciaCambioTiendaAddressBinding(@NonNull RelativeLayout rootView,
      @NonNull Button btnAceptar, @NonNull Button btnCancelar, @NonNull ImageView imgClose) {
    this.rootView = rootView;
    this.btnAceptar = btnAceptar;
    this.btnCancelar = btnCancelar;
    this.imgClose = imgClose;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    // Exposes the root as a RelativeLayout, narrowing the View type that ViewBinding declares.
    return rootView;
  }

  @NonNull
  public static PopupAdvertenciaCambioTiendaAddressBinding inflate(
      @NonNull LayoutInflater inflater) {
    // Inflates without a parent or attachment, so getRoot must be added to a container afterwards.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PopupAdvertenciaCambioTiendaAddressBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.popup_advertencia_cambio_tienda_address, parent, false);
    if (attachToParent) {
      // Runs only when attachToParent is true; with a null parent this call throws a
      // NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PopupAdvertenciaCambioTiendaAddressBinding bind(@NonNull View rootView) {
    // A missing view breaks out with its ID so the error can name it.
    int id;
    missingId: {
      id = R.id.btnAceptar;
      Button btnAceptar = ViewBindings.findChildViewById(rootView, id);
      if (btnAceptar == null) {
        break missingId;
      }

      id = R.id.btnCancelar;
      Button btnCancelar = ViewBindings.findChildViewById(rootView, id);
      if (btnCancelar == null) {
        break missingId;
      }

      // Checked last, so a layout missing only imgClose still finds both buttons before failing
      // here.
      id = R.id.imgClose;
      ImageView imgClose = ViewBindings.findChildViewById(rootView, id);
      if (imgClose == null) {
        break missingId;
      }

      // The root must be a RelativeLayout for this cast to succeed.
      return new PopupAdvertenciaCambioTiendaAddressBinding((RelativeLayout) rootView, btnAceptar,
          btnCancelar, imgClose);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

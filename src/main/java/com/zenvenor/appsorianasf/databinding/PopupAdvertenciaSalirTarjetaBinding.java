/*
 * Holds the root card and the accept and cancel views of the popup_advertencia_salir_tarjeta
 * layout. Inflation and binding run in that order: inflate builds the view tree, then bind finds
 * both children. bind returns the holder only when both exist.
 */
package com.zenvenor.appsorianasf.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.card.MaterialCardView;
import com.zenvenor.appsorianasf.R;

public final class PopupAdvertenciaSalirTarjetaBinding implements ViewBinding {
  @NonNull
  private final MaterialCardView rootView;

  @NonNull
  public final Button btnAceptar;

  @NonNull
  public final TextView btnCancelar;

  private PopupAdvertenciaSalirTarjetaBinding(@NonNull MaterialCardView rootView,
      @NonNull Button btnAceptar, @NonNull TextView btnCancelar) {
    this.rootView = rootView;
    this.btnAceptar = btnAceptar;
    this.btnCancelar = btnCancelar;
  }

  @Override
  @NonNull
  public MaterialCardView getRoot() {
    // Returns the same card that bind received, cast once there.
    return rootView;
  }

  @NonNull
  public static PopupAdvertenciaSalirTarjetaBinding inflate(@NonNull LayoutInflater inflater) {
    // Equivalent to inflate with a null parent and no attachment.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PopupAdvertenciaSalirTarjetaBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.popup_advertencia_salir_tarjeta, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PopupAdvertenciaSalirTarjetaBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // Lookups run btnAceptar, then btnCancelar. If btnAceptar is absent, the error names it even
    // when btnCancelar is also absent.
    missingId: {
      id = R.id.btnAceptar;
      Button btnAceptar = ViewBindings.findChildViewById(rootView, id);
      if (btnAceptar == null) {
        break missingId;
      }

      id = R.id.btnCancelar;
      TextView btnCancelar = ViewBindings.findChildViewById(rootView, id);
      if (btnCancelar == null) {
        break missingId;
      }

      return new PopupAdvertenciaSalirTarjetaBinding((MaterialCardView) rootView, btnAceptar,
          btnCancelar);
    }
    // Reached only through a break, so id is always one for which findChildViewById returned null.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

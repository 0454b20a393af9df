/*
 * Binds the popup_cerrar_sesion_layout layout, whose root is a MaterialCardView, to two public
 * fields: an accept Button and a cancel view typed as TextView. inflate builds the tree and hands
 * it to bind. bind returns an instance only when both children are present, and otherwise throws
 * with the missing id.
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

public final class PopupCerrarSesionLayoutBinding implements ViewBinding {
  @NonNull
  private final MaterialCardView rootView;

  @NonNull
  public final Button btnAceptar;

  @NonNull
  public final TextView btnCancelar;

  private PopupCerrarSesionLayoutBinding(@NonNull MaterialCardView rootView,
      @NonNull Button btnAceptar, @NonNull TextView btnCancelar) {
    this.rootView = rootView;
    this.btnAceptar = btnAceptar;
    this.btnCancelar = btnCancelar;
  }

  @Override
  @NonNull
  public MaterialCardView getRoot() {
    return rootView;
  }

  @NonNull
  public static PopupCerrarSesionLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PopupCerrarSesionLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates detached, with parent only supplying layout params; attachment follows below when
    // requested.
    View root = inflater.inflate(R.layout.popup_cerrar_sesion_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PopupCerrarSesionLayoutBinding bind(@NonNull View rootView) {
    // Stops at the first missing view; its id goes into the exception.
    int id;
    // Looks up btnAceptar before btnCancelar; if both are missing, only btnAceptar is reported.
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

      return new PopupCerrarSesionLayoutBinding((MaterialCardView) rootView, btnAceptar,
          btnCancelar);
    }
    // The thrown exception is a NullPointerException; bind never returns null.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

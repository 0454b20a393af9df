/*
 * Gives typed access to the cancel and confirm buttons of the
 * popup_advertencia_coordenadas_direccion layout. The inflate overloads create the layout and pass
 * its root to bind. bind finds both buttons and either returns the holder or throws, so callers
 * never receive a partly filled instance.
 */
package com.zenvenor.appsorianasf.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.zenvenor.appsorianasf.R;

public final class PopupAdvertenciaCoordenadasDireccionBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final Button btnCancelarCoordenadas;

  @NonNull
  public final Button btnConfirmarCoordenadas;

  private PopupAdvertenciaCoordenadasDireccionBinding(@NonNull RelativeLayout rootView,
      @NonNull Button btnCancelarCoordenadas, @NonNull Button btnConfirmarCoordenadas) {
    this.rootView = rootView;
    this.btnCancelarCoordenadas = btnCancelarCoordenadas;
    this.btnConfirmarCoordenadas = btnConfirmarCoordenadas;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PopupAdvertenciaCoordenadasDireccionBinding inflate(
      @NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PopupAdvertenciaCoordenadasDireccionBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater never attaches the view; attachment is done separately below, so a true
    // attachToParent with a null parent fails at addView.
    View root = inflater.inflate(R.layout.popup_advertencia_coordenadas_direccion, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PopupAdvertenciaCoordenadasDireccionBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // If btnCancelarCoordenadas is missing, the break leaves id set to its id and
    // btnConfirmarCoordenadas is not looked up. The message then carries a resource name of the
    // form package:id/entry.
    missingId: {
      id = R.id.btnCancelarCoordenadas;
      Button btnCancelarCoordenadas = ViewBindings.findChildViewById(rootView, id);
      if (btnCancelarCoordenadas == null) {
        break missingId;
      }

      id = R.id.btnConfirmarCoordenadas;
      Button btnConfirmarCoordenadas = ViewBindings.findChildViewById(rootView, id);
      if (btnConfirmarCoordenadas == null) {
        break missingId;
      }

      return new PopupAdvertenciaCoordenadasDireccionBinding((RelativeLayout) rootView,
          btnCancelarCoordenadas, btnConfirmarCoordenadas);
    }
    // getResourceName turns the int id back into its name, so the exception says which view the
    // layout lacks.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

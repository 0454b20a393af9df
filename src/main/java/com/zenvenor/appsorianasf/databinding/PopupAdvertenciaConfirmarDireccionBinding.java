/*
 * Wraps the views of the popup_advertencia_confirmar_direccion layout and gives typed, non-null
 * access to an alert image, two buttons and two text views. Callers can inflate the layout through
 * either inflate overload, which then hands the new root to bind. They can also pass an already
 * inflated view to bind directly. bind resolves each child id in a fixed order and then either
 * builds the holder or throws, so a returned instance has every field set.
 */
package com.zenvenor.appsorianasf.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.zenvenor.appsorianasf.R;

public final class PopupAdvertenciaConfirmarDireccionBinding implements ViewBinding {
  /**
   * Root of the bound hierarchy, kept private and handed out only through getRoot.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView alert;

  @NonNull
  public final Button btnHacerCambio;

  @NonNull
  public final Button btnUsarIngresada;

  @NonNull
  public final TextView txtDireccionIngresada;

  @NonNull
  public final TextView txtTipoError;

  private PopupAdvertenciaConfirmarDireccionBinding(@NonNull RelativeLayout rootView,
      @NonNull ImageView alert, @NonNull Button btnHacerCambio,
      @NonNull Button btnUsarIngresada, @NonNull TextView txtDireccionIngresada,
      @NonNull TextView txtTipoError) {
    this.rootView = rootView;
    this.alert = alert;
    this.btnHacerCambio = btnHacerCambio;
    this.btnUsarIngresada = btnUsarIngresada;
    this.txtDireccionIngresada = txtDireccionIngresada;
    this.txtTipoError = txtTipoError;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PopupAdvertenciaConfirmarDireccionBinding inflate(
      @NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PopupAdvertenciaConfirmarDireccionBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // Forcing attach to false lets the inflater build layout params from parent without adding the
    // view. Attaching happens on the next line, so parent must be non-null whenever attachToParent
    // is true.
    View root = inflater.inflate(R.layout.popup_advertencia_confirmar_direccion, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PopupAdvertenciaConfirmarDireccionBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // Each lookup stores its id first, so a break leaves id naming the first missing view. If
    // alert and both buttons exist but txtDireccionIngresada does not, the block exits with that
    // id and txtTipoError is never searched.
    missingId: {
      id = R.id.alert;
      ImageView alert = ViewBindings.findChildViewById(rootView, id);
      if (alert == null) {
        break missingId;
      }

      id = R.id.btnHacerCambio;
      Button btnHacerCambio = ViewBindings.findChildViewById(rootView, id);
      if (btnHacerCambio == null) {
        break missingId;
      }

      id = R.id.btnUsarIngresada;
      Button btnUsarIngresada = ViewBindings.findChildViewById(rootView, id);
      if (btnUsarIngresada == null) {
        break missingId;
      }

      id = R.id.txtDireccionIngresada;
      TextView txtDireccionIngresada = ViewBindings.findChildViewById(rootView, id);
      if (txtDireccionIngresada == null) {
        break missingId;
      }

      id = R.id.txtTipoError;
      TextView txtTipoError = ViewBindings.findChildViewById(rootView, id);
      if (txtTipoError == null) {
        break missingId;
      }

      // Fails with ClassCastException if the view passed to bind is not a RelativeLayout.
      return new PopupAdvertenciaConfirmarDireccionBinding((RelativeLayout) rootView, alert,
          btnHacerCambio, btnUsarIngresada, txtDireccionIngresada, txtTipoError);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

/*
 * Holds typed references to the views of the popup_productos_sin_disponibilidad layout: a
 * MaterialCardView root, one Button and three TextViews. Callers either call inflate, which builds
 * the view tree and hands its root to bind, or pass a root they already have straight to bind.
 * bind finds every view before the private constructor runs, so a finished instance has no null
 * field. If a view is absent, construction stops with a NullPointerException that names the id.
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

/**
 * This class allows access to all the views of popup_productos_sin_disponibilidad.xml.
 */
public final class PopupProductosSinDisponibilidadBinding implements ViewBinding {
  /**
   * Typed as MaterialCardView because bind casts the given root to that class; a root of another
   * class fails there with a ClassCastException.
   */
  @NonNull
  private final MaterialCardView rootView;

  @NonNull
  public final Button btnAceptar;

  /**
   * Declared as a TextView even though its name suggests a button, so only TextView methods are
   * available on it without a cast.
   */
  @NonNull
  public final TextView btnCancelar;

  @NonNull
  public final TextView subtitleError;

  @NonNull
  public final TextView titleError;

  /**
   * Private, so instances come only from bind, which passes each argument only after its lookup
   * has succeeded.
   */
  private PopupProductosSinDisponibilidadBinding(@NonNull MaterialCardView rootView,
      @NonNull Button btnAceptar, @NonNull TextView btnCancelar, @NonNull TextView subtitleError,
      @NonNull TextView titleError) {
    this.rootView = rootView;
    this.btnAceptar = btnAceptar;
    this.btnCancelar = btnCancelar;
    this.subtitleError = subtitleError;
    this.titleError = titleError;
  }

  @Override
  @NonNull
  public MaterialCardView getRoot() {
    return rootView;
  }

  @NonNull
  public static PopupProductosSinDisponibilidadBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the inflated root gets no layout params from a container and is not attached
    // anywhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PopupProductosSinDisponibilidadBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is given false, so parent only supplies layout params and nothing is attached
    // here. Attaching, when asked for, happens in the next step, which calls addView on parent, so
    // parent must be non-null whenever attachToParent is true.
    View root = inflater.inflate(R.layout.popup_productos_sin_disponibilidad, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PopupProductosSinDisponibilidadBinding bind(@NonNull View rootView) {
    // Each required view is looked up in turn; the first missing one is reported by its id.
    int id;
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

      id = R.id.subtitleError;
      TextView subtitleError = ViewBindings.findChildViewById(rootView, id);
      if (subtitleError == null) {
        break missingId;
      }

      id = R.id.titleError;
      TextView titleError = ViewBindings.findChildViewById(rootView, id);
      if (titleError == null) {
        break missingId;
      }

      // Reached only when all four lookups have found a view of the expected type.
      return new PopupProductosSinDisponibilidadBinding((MaterialCardView) rootView, btnAceptar,
          btnCancelar, subtitleError, titleError);
    }
    // Reached only through a break, so id holds the first lookup that failed. The name is
    // package:type/entry, e.g. com.zenvenor.appsorianasf:id/titleError.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

/*
 * Binds the popup_advertencia_producto_restringido layout, whose root is a MaterialCardView, to an
 * accept button, a cancel view and a text view for restricted products. Both inflate overloads end
 * in bind. bind resolves the three ids in order and throws on the first one that is absent.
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

public final class PopupAdvertenciaProductoRestringidoBinding implements ViewBinding {
  @NonNull
  private final MaterialCardView rootView;

  @NonNull
  public final Button btnAceptar;

  /**
   * Held as a TextView, not a Button, so only TextView members are reachable without a cast; bind
   * assigns its lookup to the same type.
   */
  @NonNull
  public final TextView btnCancelar;

  @NonNull
  public final TextView restrictedProducts;

  private PopupAdvertenciaProductoRestringidoBinding(@NonNull MaterialCardView rootView,
      @NonNull Button btnAceptar, @NonNull TextView btnCancelar,
      @NonNull TextView restrictedProducts) {
    this.rootView = rootView;
    this.btnAceptar = btnAceptar;
    this.btnCancelar = btnCancelar;
    this.restrictedProducts = restrictedProducts;
  }

  @Override
  @NonNull
  public MaterialCardView getRoot() {
    return rootView;
  }

  @NonNull
  public static PopupAdvertenciaProductoRestringidoBinding inflate(
      @NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PopupAdvertenciaProductoRestringidoBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater never attaches the view. When attachToParent is true, the next line adds the
    // root itself, which requires a non-null parent.
    View root = inflater.inflate(R.layout.popup_advertencia_producto_restringido, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PopupAdvertenciaProductoRestringidoBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // The labeled block lets any failed lookup skip straight to the error path, with id still
    // holding the id that was not found.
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

      id = R.id.restrictedProducts;
      TextView restrictedProducts = ViewBindings.findChildViewById(rootView, id);
      if (restrictedProducts == null) {
        break missingId;
      }

      // Throws ClassCastException if rootView is not a MaterialCardView, for instance when a view
      // from a different layout is passed to bind.
      return new PopupAdvertenciaProductoRestringidoBinding((MaterialCardView) rootView, btnAceptar,
          btnCancelar, restrictedProducts);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

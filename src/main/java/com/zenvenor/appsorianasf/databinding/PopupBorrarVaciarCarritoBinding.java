/*
 * Gives typed access to the two buttons and the close image of the popup_borrar_vaciar_carrito
 * layout. inflate creates the views and delegates to bind. bind resolves each child by id in a
 * fixed order and constructs the object only if all three exist, otherwise it throws with the
 * first missing id. The root is held as a RelativeLayout and returned unchanged by getRoot.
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

public final class PopupBorrarVaciarCarritoBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final Button btnCancelarCarrito;

  @NonNull
  public final Button btnVaciarProdCarrito;

  @NonNull
  public final ImageView imgClose;

  private PopupBorrarVaciarCarritoBinding(@NonNull RelativeLayout rootView,
      @NonNull Button btnCancelarCarrito, @NonNull Button btnVaciarProdCarrito,
      @NonNull ImageView imgClose) {
    this.rootView = rootView;
    this.btnCancelarCarrito = btnCancelarCarrito;
    this.btnVaciarProdCarrito = btnVaciarProdCarrito;
    this.imgClose = imgClose;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PopupBorrarVaciarCarritoBinding inflate(@NonNull LayoutInflater inflater) {
    // Leaves the inflated root detached and without parent-derived layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PopupBorrarVaciarCarritoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates with attachToRoot false even when attaching is requested, so the root always comes
    // back as the inflated view itself. With true, the inflater would return parent, and bind
    // would search the wrong tree.
    View root = inflater.inflate(R.layout.popup_borrar_vaciar_carrito, parent, false);
    if (attachToParent) {
      // parent may be null only when attachToParent is false; otherwise addView is called on null.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PopupBorrarVaciarCarritoBinding bind(@NonNull View rootView) {
    // Stops at the first missing view; its id goes into the exception.
    int id;
    // The order of the checks decides which id is reported. If both btnVaciarProdCarrito and
    // imgClose are absent, the message names btnVaciarProdCarrito because the break happens there.
    missingId: {
      id = R.id.btnCancelarCarrito;
      Button btnCancelarCarrito = ViewBindings.findChildViewById(rootView, id);
      if (btnCancelarCarrito == null) {
        break missingId;
      }

      id = R.id.btnVaciarProdCarrito;
      Button btnVaciarProdCarrito = ViewBindings.findChildViewById(rootView, id);
      if (btnVaciarProdCarrito == null) {
        break missingId;
      }

      id = R.id.imgClose;
      ImageView imgClose = ViewBindings.findChildViewById(rootView, id);
      if (imgClose == null) {
        break missingId;
      }

      // Reached only after all three lookups return non-null; the cast requires the root view to
      // be a RelativeLayout.
      return new PopupBorrarVaciarCarritoBinding((RelativeLayout) rootView, btnCancelarCarrito,
          btnVaciarProdCarrito, imgClose);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

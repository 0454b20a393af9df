/*
 * Binds the item_metodos_pago_en_tienda layout, whose root is a RelativeLayout holding one
 * required image. bind looks up the image, then builds the object. The RelativeLayout field is
 * filled from the root itself rather than by a lookup. The inflate overloads inflate detached and
 * hand the view to bind.
 */
package com.zenvenor.appsorianasf.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.zenvenor.appsorianasf.R;

public final class ItemMetodosPagoEnTiendaBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView imgMetodosPagoEnTienda;

  /**
   * Refers to the same object as rootView, so changes made through either reference affect one
   * view.
   */
  @NonNull
  public final RelativeLayout relativeImgsMetodosEnTienda;

  private ItemMetodosPagoEnTiendaBinding(@NonNull RelativeLayout rootView,
      @NonNull ImageView imgMetodosPagoEnTienda,
      @NonNull RelativeLayout relativeImgsMetodosEnTienda) {
    this.rootView = rootView;
    this.imgMetodosPagoEnTienda = imgMetodosPagoEnTienda;
    this.relativeImgsMetodosEnTienda = relativeImgsMetodosEnTienda;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemMetodosPagoEnTiendaBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemMetodosPagoEnTiendaBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated detached so bind receives the item view and not the parent. When attachToParent is
    // true, parent must be non-null.
    View root = inflater.inflate(R.layout.item_metodos_pago_en_tienda, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemMetodosPagoEnTiendaBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required view that is missing.
    int id;
    // Only the image lookup can break out of this block, so R.id.imgMetodosPagoEnTienda is the
    // only name the exception below can report.
    missingId: {
      id = R.id.imgMetodosPagoEnTienda;
      ImageView imgMetodosPagoEnTienda = ViewBindings.findChildViewById(rootView, id);
      if (imgMetodosPagoEnTienda == null) {
        break missingId;
      }

      // Taken from rootView with a cast instead of a child lookup, so it needs no null check. A
      // root that is not a RelativeLayout fails here with ClassCastException.
      RelativeLayout relativeImgsMetodosEnTienda = (RelativeLayout) rootView;

      return new ItemMetodosPagoEnTiendaBinding((RelativeLayout) rootView,
          imgMetodosPagoEnTienda, relativeImgsMetodosEnTienda);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

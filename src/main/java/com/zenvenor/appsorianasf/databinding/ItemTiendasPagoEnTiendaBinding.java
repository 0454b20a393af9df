/*
 * Binds the item_tiendas_pago_en_tienda layout, whose RelativeLayout root holds one ImageView.
 * inflate builds the layout and passes its root to bind. bind looks up the image by id, while the
 * relativeImgsPagoEnTienda field is filled with the root itself. It returns a binding when the
 * image is found and otherwise throws a NullPointerException naming the image's id.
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

public final class ItemTiendasPagoEnTiendaBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView imgTiendaPagoEnTienda;

  /**
   * The same object as rootView, so this field and getRoot() refer to one view.
   */
  @NonNull
  public final RelativeLayout relativeImgsPagoEnTienda;

  private ItemTiendasPagoEnTiendaBinding(@NonNull RelativeLayout rootView,
      @NonNull ImageView imgTiendaPagoEnTienda,
      @NonNull RelativeLayout relativeImgsPagoEnTienda) {
    this.rootView = rootView;
    this.imgTiendaPagoEnTienda = imgTiendaPagoEnTienda;
    this.relativeImgsPagoEnTienda = relativeImgsPagoEnTienda;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemTiendasPagoEnTiendaBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemTiendasPagoEnTiendaBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The root is inflated against the parent for LayoutParams but not attached, so bind receives
    // the RelativeLayout itself.
    View root = inflater.inflate(R.layout.item_tiendas_pago_en_tienda, parent, false);
    // Requires a non-null parent when true, since addView is called on it directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemTiendasPagoEnTiendaBinding bind(@NonNull View rootView) {
    // A missing view leaves the block with its id, which names it in the exception below.
    int id;
    missingId: {
      id = R.id.imgTiendaPagoEnTienda;
      ImageView imgTiendaPagoEnTienda = ViewBindings.findChildViewById(rootView, id);
      if (imgTiendaPagoEnTienda == null) {
        break missingId;
      }

      // No lookup is made for this field; the root is reused, so this step cannot break out of the
      // block, only fail the cast if the root is not a RelativeLayout.
      RelativeLayout relativeImgsPagoEnTienda = (RelativeLayout) rootView;

      return new ItemTiendasPagoEnTiendaBinding((RelativeLayout) rootView, imgTiendaPagoEnTienda,
          relativeImgsPagoEnTienda);
    }
    // imgTiendaPagoEnTienda is the only lookup that can fail, so its name is the one reported.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

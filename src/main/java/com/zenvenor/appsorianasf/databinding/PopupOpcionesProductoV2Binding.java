/*
 * Binds the product-options popup, rooted in a LinearLayout, with five buttons (add to cart, add
 * to list, cancel, comment, delete) and an inner LinearLayout. inflate builds the tree, and bind
 * resolves those six children by ID in a fixed order. The binding is created only when every one
 * is found; otherwise a NullPointerException names the first missing ID.
 */
package com.zenvenor.appsorianasf.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.zenvenor.appsorianasf.R;

public final class PopupOpcionesProductoV2Binding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Button btnAddCart;

  @NonNull
  public final Button btnAddList;

  @NonNull
  public final Button btnCancelar;

  @NonNull
  public final Button btnComentar;

  @NonNull
  public final Button btnDelete;

  /**
   * layoutinfo is a separate child found by its own ID among the root's children, not the root
   * LinearLayout returned by getRoot().
   */
  @NonNull
  public final LinearLayout layoutinfo;

  private PopupOpcionesProductoV2Binding(@NonNull LinearLayout rootView,
      @NonNull Button btnAddCart, @NonNull Button btnAddList, @NonNull Button btnCancelar,
      @NonNull Button btnComentar, @NonNull Button btnDelete, @NonNull LinearLayout layoutinfo) {
    this.rootView = rootView;
    this.btnAddCart = btnAddCart;
    this.btnAddList = btnAddList;
    this.btnCancelar = btnCancelar;
    this.btnComentar = btnComentar;
    this.btnDelete = btnDelete;
    this.layoutinfo = layoutinfo;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PopupOpcionesProductoV2Binding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PopupOpcionesProductoV2Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout params to the inflater; attachToParent set to true requires
    // a non-null parent, because addView is called on it below.
    View root = inflater.inflate(R.layout.popup_opciones_producto_v2, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PopupOpcionesProductoV2Binding bind(@NonNull View rootView) {
    // Tracks the ID being looked up so a missing view can be reported by name.
    int id;
    missingId: {
      // The lookup order is add-to-cart, add-to-list, cancel, comment, delete, then layoutinfo; a
      // null at any step skips every later lookup and the constructor call.
      id = R.id.btnAddCart;
      Button btnAddCart = ViewBindings.findChildViewById(rootView, id);
      if (btnAddCart == null) {
        break missingId;
      }

      id = R.id.btnAddList;
      Button btnAddList = ViewBindings.findChildViewById(rootView, id);
      if (btnAddList == null) {
        break missingId;
      }

      id = R.id.btnCancelar;
      Button btnCancelar = ViewBindings.findChildViewById(rootView, id);
      if (btnCancelar == null) {
        break missingId;
      }

      id = R.id.btnComentar;
      Button btnComentar = ViewBindings.findChildViewById(rootView, id);
      if (btnComentar == null) {
        break missingId;
      }

      id = R.id.btnDelete;
      Button btnDelete = ViewBindings.findChildViewById(rootView, id);
      if (btnDelete == null) {
        break missingId;
      }

      id = R.id.layoutinfo;
      LinearLayout layoutinfo = ViewBindings.findChildViewById(rootView, id);
      if (layoutinfo == null) {
        break missingId;
      }

      // The root cast requires a LinearLayout; any other root type throws ClassCastException here.
      return new PopupOpcionesProductoV2Binding((LinearLayout) rootView, btnAddCart, btnAddList,
          btnCancelar, btnComentar, btnDelete, layoutinfo);
    }
    // Example: if btnComentar is missing, three buttons were found, id equals R.id.btnComentar,
    // and btnDelete and layoutinfo are not searched before the exception names it.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

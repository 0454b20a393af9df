/*
 * Binds the list-options popup, rooted in a LinearLayout, with add-to-cart, cancel and delete
 * buttons and an inner LinearLayout. inflate creates the tree, and bind resolves the four children
 * by ID in order. It returns a binding only when all are found; otherwise it throws a
 * NullPointerException naming the first missing ID.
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

public final class PopupOpcionesListaBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Button btnAddCart;

  @NonNull
  public final Button btnCancelar;

  @NonNull
  public final Button btnDelete;

  /**
   * layoutinfo is looked up among the root's children by its own ID, not taken from getRoot(),
   * even though both are LinearLayouts.
   */
  @NonNull
  public final LinearLayout layoutinfo;

  private PopupOpcionesListaBinding(@NonNull LinearLayout rootView, @NonNull Button btnAddCart,
      @NonNull Button btnCancelar, @NonNull Button btnDelete, @NonNull LinearLayout layoutinfo) {
    this.rootView = rootView;
    this.btnAddCart = btnAddCart;
    this.btnCancelar = btnCancelar;
    this.btnDelete = btnDelete;
    this.layoutinfo = layoutinfo;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PopupOpcionesListaBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PopupOpcionesListaBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent supplies layout params only; attaching is done by hand below, so attachToParent
    // set to true with a null parent fails in addView.
    View root = inflater.inflate(R.layout.popup_opciones_lista, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PopupOpcionesListaBinding bind(@NonNull View rootView) {
    // Tracks the ID being looked up so a missing view can be reported by name.
    int id;
    missingId: {
      // The lookup order is add-to-cart, cancel, delete, then layoutinfo; the first null ends the
      // search.
      id = R.id.btnAddCart;
      Button btnAddCart = ViewBindings.findChildViewById(rootView, id);
      if (btnAddCart == null) {
        break missingId;
      }

      id = R.id.btnCancelar;
      Button btnCancelar = ViewBindings.findChildViewById(rootView, id);
      if (btnCancelar == null) {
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

      return new PopupOpcionesListaBinding((LinearLayout) rootView, btnAddCart, btnCancelar,
          btnDelete, layoutinfo);
    }
    // Example: with btnDelete absent, id equals R.id.btnDelete, layoutinfo is never searched, and
    // the message carries btnDelete's resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

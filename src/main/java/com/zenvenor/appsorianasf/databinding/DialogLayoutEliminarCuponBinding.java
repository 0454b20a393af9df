/*
 * Ties the dialog_layout_eliminar_cupon layout to an object holding its two buttons, its details
 * text and the viewClose view, under a NestedScrollView root. The inflate overloads create the
 * tree and hand its root to bind. bind resolves the four ids in order and either returns a fully
 * populated instance or throws a NullPointerException naming the first id it could not find.
 */
package com.zenvenor.appsorianasf.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.widget.NestedScrollView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.zenvenor.appsorianasf.R;

public final class DialogLayoutEliminarCuponBinding implements ViewBinding {
  @NonNull
  private final NestedScrollView rootView;

  @NonNull
  public final Button btnAceptar;

  @NonNull
  public final Button btnCancelar;

  @NonNull
  public final TextView txtDetails;

  @NonNull
  public final View viewClose;

  private DialogLayoutEliminarCuponBinding(@NonNull NestedScrollView rootView,
      @NonNull Button btnAceptar, @NonNull Button btnCancelar, @NonNull TextView txtDetails,
      @NonNull View viewClose) {
    this.rootView = rootView;
    this.btnAceptar = btnAceptar;
    this.btnCancelar = btnCancelar;
    this.txtDetails = txtDetails;
    this.viewClose = viewClose;
  }

  @Override
  @NonNull
  public NestedScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogLayoutEliminarCuponBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Inflates against parent only to obtain matching layout parameters; the returned view is the
   * layout root. attachToParent set to true needs a non-null parent.
   */
  @NonNull
  public static DialogLayoutEliminarCuponBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.dialog_layout_eliminar_cupon, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Looks up btnAceptar, btnCancelar, txtDetails and viewClose in that order, recording each id
   * before its lookup so a failed lookup leaves id pointing at the missing one.
   */
  @NonNull
  public static DialogLayoutEliminarCuponBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.btnAceptar;
      Button btnAceptar = ViewBindings.findChildViewById(rootView, id);
      if (btnAceptar == null) {
        break missingId;
      }

      id = R.id.btnCancelar;
      Button btnCancelar = ViewBindings.findChildViewById(rootView, id);
      if (btnCancelar == null) {
        break missingId;
      }

      id = R.id.txtDetails;
      TextView txtDetails = ViewBindings.findChildViewById(rootView, id);
      if (txtDetails == null) {
        break missingId;
      }

      id = R.id.viewClose;
      View viewClose = ViewBindings.findChildViewById(rootView, id);
      if (viewClose == null) {
        break missingId;
      }

      // Reached only when all four lookups returned non-null. A root that is not a
      // NestedScrollView fails here with ClassCastException.
      return new DialogLayoutEliminarCuponBinding((NestedScrollView) rootView, btnAceptar,
          btnCancelar, txtDetails, viewClose);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

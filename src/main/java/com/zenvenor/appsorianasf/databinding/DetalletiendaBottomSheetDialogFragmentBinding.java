/*
 * Gives typed handles to six required child views of the
 * detalletienda_bottom_sheet_dialog_fragment layout, whose root is a RelativeLayout. inflate
 * creates the tree and passes its root to bind, which checks the children one by one in field
 * order and only then calls the constructor. Any absent child aborts binding with a
 * NullPointerException naming that child's resource ID. Code holding a binding can therefore use
 * every field without null checks.
 */
package com.zenvenor.appsorianasf.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.card.MaterialCardView;
import com.zenvenor.appsorianasf.R;

public final class DetalletiendaBottomSheetDialogFragmentBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final MaterialCardView areaInfoSucursal;

  @NonNull
  public final ImageView btnRegresar;

  @NonNull
  public final LinearLayout btnRuta;

  @NonNull
  public final TextView tvInfo;

  @NonNull
  public final TextView tvInfoHorario;

  @NonNull
  public final TextView tvSucursal;

  /**
   * Private, so instances are obtained only through bind, which inflate also calls.
   */
  private DetalletiendaBottomSheetDialogFragmentBinding(@NonNull RelativeLayout rootView,
      @NonNull MaterialCardView areaInfoSucursal, @NonNull ImageView btnRegresar,
      @NonNull LinearLayout btnRuta, @NonNull TextView tvInfo, @NonNull TextView tvInfoHorario,
      @NonNull TextView tvSucursal) {
    this.rootView = rootView;
    this.areaInfoSucursal = areaInfoSucursal;
    this.btnRegresar = btnRegresar;
    this.btnRuta = btnRuta;
    this.tvInfo = tvInfo;
    this.tvInfoHorario = tvInfoHorario;
    this.tvSucursal = tvSucursal;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DetalletiendaBottomSheetDialogFragmentBinding inflate(
      @NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DetalletiendaBottomSheetDialogFragmentBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false matters because attaching here would make inflate return the parent rather
    // than this layout's root. The parent still lends its layout params, and attaching is left to
    // the addView below.
    View root = inflater.inflate(R.layout.detalletienda_bottom_sheet_dialog_fragment, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DetalletiendaBottomSheetDialogFragmentBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; the first missing one breaks out with its ID.
    int id;
    missingId: {
      // Order matters only for reporting: if several children are missing, the first in this
      // sequence is the one named.
      id = R.id.areaInfoSucursal;
      MaterialCardView areaInfoSucursal = ViewBindings.findChildViewById(rootView, id);
      if (areaInfoSucursal == null) {
        break missingId;
      }

      id = R.id.btnRegresar;
      ImageView btnRegresar = ViewBindings.findChildViewById(rootView, id);
      if (btnRegresar == null) {
        break missingId;
      }

      id = R.id.btnRuta;
      LinearLayout btnRuta = ViewBindings.findChildViewById(rootView, id);
      if (btnRuta == null) {
        break missingId;
      }

      id = R.id.tvInfo;
      TextView tvInfo = ViewBindings.findChildViewById(rootView, id);
      if (tvInfo == null) {
        break missingId;
      }

      id = R.id.tvInfoHorario;
      TextView tvInfoHorario = ViewBindings.findChildViewById(rootView, id);
      if (tvInfoHorario == null) {
        break missingId;
      }

      id = R.id.tvSucursal;
      TextView tvSucursal = ViewBindings.findChildViewById(rootView, id);
      if (tvSucursal == null) {
        break missingId;
      }

      // The cast to RelativeLayout fails with ClassCastException if the layout's root has another
      // type.
      return new DetalletiendaBottomSheetDialogFragmentBinding((RelativeLayout) rootView,
          areaInfoSucursal, btnRegresar, btnRuta, tvInfo, tvInfoHorario, tvSucursal);
    }
    // getResourceName turns the numeric ID into a readable name, for example one ending in
    // id/tvInfoHorario when that TextView is missing.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

/*
 * Gives typed access to the four required children of the
 * layout_select_address_bottom_sheet_dialog_fragment layout and to its LinearLayout root. Callers
 * build an instance through inflate or bind; bind is the only path to the private constructor.
 * Each id is checked in turn, and the first one that is absent stops the build with a
 * NullPointerException naming it, so no field is ever null.
 */
package com.zenvenor.appsorianasf.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.zenvenor.appsorianasf.R;

public final class LayoutSelectAddressBottomSheetDialogFragmentBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout areaCargandoDirecciones;

  @NonNull
  public final LinearLayout btnNuevaDireccion;

  @NonNull
  public final RecyclerView rvAddresses;

  @NonNull
  public final View viewClose;

  private LayoutSelectAddressBottomSheetDialogFragmentBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout areaCargandoDirecciones, @NonNull LinearLayout btnNuevaDireccion,
      @NonNull RecyclerView rvAddresses, @NonNull View viewClose) {
    this.rootView = rootView;
    this.areaCargandoDirecciones = areaCargandoDirecciones;
    this.btnNuevaDireccion = btnNuevaDireccion;
    this.rvAddresses = rvAddresses;
    this.viewClose = viewClose;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutSelectAddressBottomSheetDialogFragmentBinding inflate(
      @NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutSelectAddressBottomSheetDialogFragmentBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so the inflated root, not parent, reaches bind; parent only lends
    // layout params.
    View root = inflater.inflate(R.layout.layout_select_address_bottom_sheet_dialog_fragment, parent, false);
    // Requires a non-null parent whenever attachToParent is true, because addView is called on it
    // directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutSelectAddressBottomSheetDialogFragmentBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first missing view.
    int id;
    missingId: {
      // Checks run in field order, so with rvAddresses and viewClose both absent, only rvAddresses
      // is named.
      id = R.id.areaCargandoDirecciones;
      LinearLayout areaCargandoDirecciones = ViewBindings.findChildViewById(rootView, id);
      if (areaCargandoDirecciones == null) {
        break missingId;
      }

      id = R.id.btnNuevaDireccion;
      LinearLayout btnNuevaDireccion = ViewBindings.findChildViewById(rootView, id);
      if (btnNuevaDireccion == null) {
        break missingId;
      }

      id = R.id.rvAddresses;
      RecyclerView rvAddresses = ViewBindings.findChildViewById(rootView, id);
      if (rvAddresses == null) {
        break missingId;
      }

      id = R.id.viewClose;
      View viewClose = ViewBindings.findChildViewById(rootView, id);
      if (viewClose == null) {
        break missingId;
      }

      // The root must be a LinearLayout, or this cast throws ClassCastException after every child
      // was found.
      return new LayoutSelectAddressBottomSheetDialogFragmentBinding((LinearLayout) rootView,
          areaCargandoDirecciones, btnNuevaDireccion, rvAddresses, viewClose);
    }
    // The message carries the full resource name of the failing id, e.g.
    // "com.zenvenor.appsorianasf:id/rvAddresses".
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

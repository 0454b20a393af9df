/*
 * Gives callers final references to the five child views of addresses_dialog_layout and its
 * LinearLayout root. inflate builds the tree and passes it to bind. bind finds each child by ID,
 * builds the instance only when all are present, and otherwise throws with the first missing ID's
 * name.
 */
package com.zenvenor.appsorianasf.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.zenvenor.appsorianasf.R;

public final class AddressesDialogLayoutBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView btnCerrarDialog;

  @NonNull
  public final Button btnNuevaDireccion;

  @NonNull
  public final RelativeLayout header;

  @NonNull
  public final RecyclerView rvAddresses;

  @NonNull
  public final TextView tvCargandoDirecciones;

  /**
   * Only bind calls this, after null-checking every argument, so all fields are set; the argument
   * order there must match these parameters.
   */
  private AddressesDialogLayoutBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView btnCerrarDialog, @NonNull Button btnNuevaDireccion,
      @NonNull RelativeLayout header, @NonNull RecyclerView rvAddresses,
      @NonNull TextView tvCargandoDirecciones) {
    this.rootView = rootView;
    this.btnCerrarDialog = btnCerrarDialog;
    this.btnNuevaDireccion = btnNuevaDireccion;
    this.header = header;
    this.rvAddresses = rvAddresses;
    this.tvCargandoDirecciones = tvCargandoDirecciones;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AddressesDialogLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AddressesDialogLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false keeps the returned view the layout's own root, with parent giving only LayoutParams;
    // if attachToParent is true, parent must not be null.
    View root = inflater.inflate(R.layout.addresses_dialog_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AddressesDialogLayoutBinding bind(@NonNull View rootView) {
    // Each lookup records its ID first, so a missing view can be reported after the block.
    int id;
    // Returns happen only inside the block, so reaching the code after it means id names the
    // lookup that returned null.
    missingId: {
      // Lookups run in this order and stop at the first null, so with header and rvAddresses both
      // absent only header is reported.
      id = R.id.btnCerrarDialog;
      ImageView btnCerrarDialog = ViewBindings.findChildViewById(rootView, id);
      if (btnCerrarDialog == null) {
        break missingId;
      }

      id = R.id.btnNuevaDireccion;
      Button btnNuevaDireccion = ViewBindings.findChildViewById(rootView, id);
      if (btnNuevaDireccion == null) {
        break missingId;
      }

      id = R.id.header;
      RelativeLayout header = ViewBindings.findChildViewById(rootView, id);
      if (header == null) {
        break missingId;
      }

      id = R.id.rvAddresses;
      RecyclerView rvAddresses = ViewBindings.findChildViewById(rootView, id);
      if (rvAddresses == null) {
        break missingId;
      }

      id = R.id.tvCargandoDirecciones;
      TextView tvCargandoDirecciones = ViewBindings.findChildViewById(rootView, id);
      if (tvCargandoDirecciones == null) {
        break missingId;
      }

      // The root is cast to LinearLayout only after all five children are found, so a root of
      // another class throws ClassCastException here.
      return new AddressesDialogLayoutBinding((LinearLayout) rootView, btnCerrarDialog,
          btnNuevaDireccion, header, rvAddresses, tvCargandoDirecciones);
    }
    // If rvAddresses was the failing lookup, the name ends in ":id/rvAddresses", and a
    // NullPointerException carries it instead of a binding.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

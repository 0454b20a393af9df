/*
 * Holds references to the five required child views of the
 * layout_new_view_address_bottom_sheet_dialog_fragment layout, whose root must be a LinearLayout.
 * inflate() creates the view tree and hands its root to bind(). bind() resolves btnEditar,
 * btnLocation, editSearchAddress, ubicacion_actual and viewClose in that order, and throws with
 * the resource name of the first one it cannot find.
 */
package com.zenvenor.appsorianasf.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.zenvenor.appsorianasf.R;

public final class LayoutNewViewAddressBottomSheetDialogFragmentBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView btnEditar;

  @NonNull
  public final Button btnLocation;

  @NonNull
  public final EditText editSearchAddress;

  @NonNull
  public final TextView ubicacionActual;

  /**
   * This field is typed as a plain View, so the lookup succeeds whatever widget class carries the
   * viewClose ID.
   */
  @NonNull
  public final View viewClose;

  private LayoutNewViewAddressBottomSheetDialogFragmentBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView btnEditar, @NonNull Button btnLocation,
      @NonNull EditText editSearchAddress, @NonNull TextView ubicacionActual,
      @NonNull View viewClose) {
    this.rootView = rootView;
    this.btnEditar = btnEditar;
    this.btnLocation = btnLocation;
    this.editSearchAddress = editSearchAddress;
    this.ubicacionActual = ubicacionActual;
    this.viewClose = viewClose;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * This overload passes a null parent and no attaching, so the caller places getRoot() in a
   * container itself.
   */
  @NonNull
  public static LayoutNewViewAddressBottomSheetDialogFragmentBinding inflate(
      @NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutNewViewAddressBottomSheetDialogFragmentBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // Attaching is deferred to addView so that bind() receives the layout's own root; with
    // attachToParent true, parent must be non-null.
    View root = inflater.inflate(R.layout.layout_new_view_address_bottom_sheet_dialog_fragment, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutNewViewAddressBottomSheetDialogFragmentBinding bind(@NonNull View rootView) {
    // This holds the ID of the lookup in progress, so the error path names the view that was
    // missing.
    int id;
    missingId: {
      id = R.id.btnEditar;
      ImageView btnEditar = ViewBindings.findChildViewById(rootView, id);
      if (btnEditar == null) {
        break missingId;
      }

      id = R.id.btnLocation;
      Button btnLocation = ViewBindings.findChildViewById(rootView, id);
      if (btnLocation == null) {
        break missingId;
      }

      id = R.id.editSearchAddress;
      EditText editSearchAddress = ViewBindings.findChildViewById(rootView, id);
      if (editSearchAddress == null) {
        break missingId;
      }

      // The resource ID is ubicacion_actual while the field is ubicacionActual, so renaming the ID
      // in the layout means changing this reference too.
      id = R.id.ubicacion_actual;
      TextView ubicacionActual = ViewBindings.findChildViewById(rootView, id);
      if (ubicacionActual == null) {
        break missingId;
      }

      id = R.id.viewClose;
      View viewClose = ViewBindings.findChildViewById(rootView, id);
      if (viewClose == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the root handed to bind() is not a LinearLayout,
      // even when all five children were found.
      return new LayoutNewViewAddressBottomSheetDialogFragmentBinding((LinearLayout) rootView,
          btnEditar, btnLocation, editSearchAddress, ubicacionActual, viewClose);
    }
    // The error path is reached only through a break, and the message carries the resource name of
    // the first missing ID.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

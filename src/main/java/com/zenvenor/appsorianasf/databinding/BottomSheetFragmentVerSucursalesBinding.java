/*
 * Binds the bottom_sheet_fragment_ver_sucursales views to typed fields. inflate builds the tree
 * and passes it to bind. bind finds the eight required child views by id and throws on the first
 * one that is absent; otherwise it passes them, with the RelativeLayout root, to the private
 * constructor. The fields are final and set once, so a binding keeps pointing at the same views
 * for its whole life.
 */
package com.zenvenor.appsorianasf.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toolbar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.widget.NestedScrollView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.card.MaterialCardView;
import com.zenvenor.appsorianasf.R;

public final class BottomSheetFragmentVerSucursalesBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final MaterialCardView areaInfoSucursal;

  @NonNull
  public final ImageView btnregresar;

  @NonNull
  public final NestedScrollView mainScrollview;

  /**
   * This is the platform android.widget.Toolbar. A view of another class under this id fails with
   * a ClassCastException at the assignment in bind.
   */
  @NonNull
  public final Toolbar toolbarUbicacion;

  /**
   * Typed as a plain View, so any view class under transparent_image is accepted.
   */
  @NonNull
  public final View transparentImage;

  @NonNull
  public final TextView tvHorario;

  @NonNull
  public final TextView tvInfo;

  @NonNull
  public final TextView tvSucursal;

  private BottomSheetFragmentVerSucursalesBinding(@NonNull RelativeLayout rootView,
      @NonNull MaterialCardView areaInfoSucursal, @NonNull ImageView btnregresar,
      @NonNull NestedScrollView mainScrollview, @NonNull Toolbar toolbarUbicacion,
      @NonNull View transparentImage, @NonNull TextView tvHorario, @NonNull TextView tvInfo,
      @NonNull TextView tvSucursal) {
    this.rootView = rootView;
    this.areaInfoSucursal = areaInfoSucursal;
    this.btnregresar = btnregresar;
    this.mainScrollview = mainScrollview;
    this.toolbarUbicacion = toolbarUbicacion;
    this.transparentImage = transparentImage;
    this.tvHorario = tvHorario;
    this.tvInfo = tvInfo;
    this.tvSucursal = tvSucursal;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static BottomSheetFragmentVerSucursalesBinding inflate(@NonNull LayoutInflater inflater) {
    // Shorthand for inflate with no parent and no attaching.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BottomSheetFragmentVerSucursalesBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent is only used here to build layout params. Attaching is done separately so the method
    // still returns the layout root rather than the parent.
    View root = inflater.inflate(R.layout.bottom_sheet_fragment_ver_sucursales, parent, false);
    // With attachToParent true, parent must not be null, or addView fails.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BottomSheetFragmentVerSucursalesBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    missingId: {
      // id is reassigned before every lookup so the failure path below can report which view was
      // absent.
      id = R.id.areaInfoSucursal;
      MaterialCardView areaInfoSucursal = ViewBindings.findChildViewById(rootView, id);
      if (areaInfoSucursal == null) {
        break missingId;
      }

      id = R.id.btnregresar;
      ImageView btnregresar = ViewBindings.findChildViewById(rootView, id);
      if (btnregresar == null) {
        break missingId;
      }

      // These layout ids use underscores while the fields are camel case. Renaming an id in the
      // layout changes these R.id names.
      id = R.id.main_scrollview;
      NestedScrollView mainScrollview = ViewBindings.findChildViewById(rootView, id);
      if (mainScrollview == null) {
        break missingId;
      }

      id = R.id.toolbar_ubicacion;
      Toolbar toolbarUbicacion = ViewBindings.findChildViewById(rootView, id);
      if (toolbarUbicacion == null) {
        break missingId;
      }

      id = R.id.transparent_image;
      View transparentImage = ViewBindings.findChildViewById(rootView, id);
      if (transparentImage == null) {
        break missingId;
      }

      id = R.id.tvHorario;
      TextView tvHorario = ViewBindings.findChildViewById(rootView, id);
      if (tvHorario == null) {
        break missingId;
      }

      id = R.id.tvInfo;
      TextView tvInfo = ViewBindings.findChildViewById(rootView, id);
      if (tvInfo == null) {
        break missingId;
      }

      id = R.id.tvSucursal;
      TextView tvSucursal = ViewBindings.findChildViewById(rootView, id);
      if (tvSucursal == null) {
        break missingId;
      }

      // The RelativeLayout cast throws ClassCastException if the layout's top view is another
      // class.
      return new BottomSheetFragmentVerSucursalesBinding((RelativeLayout) rootView,
          areaInfoSucursal, btnregresar, mainScrollview, toolbarUbicacion, transparentImage,
          tvHorario, tvInfo, tvSucursal);
    }
    // Example: if areaInfoSucursal is found but btnregresar is not, id still holds
    // R.id.btnregresar. The message then ends with its full resource name, of the form
    // package:id/btnregresar.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

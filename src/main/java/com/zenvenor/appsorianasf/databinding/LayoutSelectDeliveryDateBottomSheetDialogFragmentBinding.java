/*
 * Wraps the layout_select_delivery_date_bottom_sheet_dialog_fragment layout, exposing its
 * LinearLayout root and five required children as typed final fields. inflate builds the view
 * hierarchy and passes it to bind, and bind is the only caller of the private constructor. It
 * looks up each id in a fixed order and throws a NullPointerException naming the first one that is
 * absent. An object is therefore returned only when all five children exist.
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

public final class LayoutSelectDeliveryDateBottomSheetDialogFragmentBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout lyHorario;

  @NonNull
  public final RecyclerView rvHorarios;

  @NonNull
  public final RecyclerView rvHorariosHoras;

  /**
   * Typed as a LinearLayout, so the element carrying this id must be a LinearLayout or a subclass
   * of it.
   */
  @NonNull
  public final LinearLayout tvCargandoHorarios;

  @NonNull
  public final View viewClose;

  private LayoutSelectDeliveryDateBottomSheetDialogFragmentBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout lyHorario, @NonNull RecyclerView rvHorarios,
      @NonNull RecyclerView rvHorariosHoras, @NonNull LinearLayout tvCargandoHorarios,
      @NonNull View viewClose) {
    this.rootView = rootView;
    this.lyHorario = lyHorario;
    this.rvHorarios = rvHorarios;
    this.rvHorariosHoras = rvHorariosHoras;
    this.tvCargandoHorarios = tvCargandoHorarios;
    this.viewClose = viewClose;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutSelectDeliveryDateBottomSheetDialogFragmentBinding inflate(
      @NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutSelectDeliveryDateBottomSheetDialogFragmentBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so the returned view is this layout's root rather than parent, which
    // keeps bind searching the right tree.
    View root = inflater.inflate(R.layout.layout_select_delivery_date_bottom_sheet_dialog_fragment, parent, false);
    // parent must be non-null when attachToParent is true, since addView is called on it without a
    // check.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutSelectDeliveryDateBottomSheetDialogFragmentBinding bind(
      @NonNull View rootView) {
    // Breaks out with the id of the first missing view.
    int id;
    missingId: {
      // The first absent id in this order is the one reported, even when later ones are missing
      // too.
      id = R.id.lyHorario;
      LinearLayout lyHorario = ViewBindings.findChildViewById(rootView, id);
      if (lyHorario == null) {
        break missingId;
      }

      id = R.id.rvHorarios;
      RecyclerView rvHorarios = ViewBindings.findChildViewById(rootView, id);
      if (rvHorarios == null) {
        break missingId;
      }

      id = R.id.rvHorariosHoras;
      RecyclerView rvHorariosHoras = ViewBindings.findChildViewById(rootView, id);
      if (rvHorariosHoras == null) {
        break missingId;
      }

      id = R.id.tvCargandoHorarios;
      // The assignment casts findChildViewById's generic result, so a view of the wrong type under
      // this id fails with ClassCastException rather than returning null.
      LinearLayout tvCargandoHorarios = ViewBindings.findChildViewById(rootView, id);
      if (tvCargandoHorarios == null) {
        break missingId;
      }

      id = R.id.viewClose;
      View viewClose = ViewBindings.findChildViewById(rootView, id);
      if (viewClose == null) {
        break missingId;
      }

      // The root must itself be a LinearLayout, or this cast throws ClassCastException once all
      // the lookups have passed.
      return new LayoutSelectDeliveryDateBottomSheetDialogFragmentBinding((LinearLayout) rootView,
          lyHorario, rvHorarios, rvHorariosHoras, tvCargandoHorarios, viewClose);
    }
    // Reports the failing id by full name, e.g. "com.zenvenor.appsorianasf:id/rvHorariosHoras".
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

/*
 * Gives typed access to the resumen_omonel_bottom_sheet_dialog layout: three payment rows, their
 * used amounts, two totals, an accept button and a close view. inflate builds the tree and hands
 * its root to bind. bind looks up ten children in fixed order and builds the binding only when all
 * are found. A miss stops the search and throws with that id's resource name.
 */
package com.zenvenor.appsorianasf.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.zenvenor.appsorianasf.R;

public final class ResumenOmonelBottomSheetDialogBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Button btnAceptar;

  /**
   * The three row layouts are held apart from their amount labels, so a whole row can be hidden or
   * shown while the label text is set on its own.
   */
  @NonNull
  public final LinearLayout layoutEfectivo;

  @NonNull
  public final LinearLayout layoutElectronico;

  @NonNull
  public final LinearLayout layoutOmonel;

  @NonNull
  public final TextView txtTotal;

  @NonNull
  public final TextView txtTotalPagar;

  @NonNull
  public final TextView txtUtilizadoEfectivo;

  @NonNull
  public final TextView txtUtilizadoElectronico;

  @NonNull
  public final TextView txtUtilizadoOmonel;

  /**
   * viewClose is typed as a plain View, so any widget with this id is accepted.
   */
  @NonNull
  public final View viewClose;

  private ResumenOmonelBottomSheetDialogBinding(@NonNull LinearLayout rootView,
      @NonNull Button btnAceptar, @NonNull LinearLayout layoutEfectivo,
      @NonNull LinearLayout layoutElectronico, @NonNull LinearLayout layoutOmonel,
      @NonNull TextView txtTotal, @NonNull TextView txtTotalPagar,
      @NonNull TextView txtUtilizadoEfectivo, @NonNull TextView txtUtilizadoElectronico,
      @NonNull TextView txtUtilizadoOmonel, @NonNull View viewClose) {
    this.rootView = rootView;
    this.btnAceptar = btnAceptar;
    this.layoutEfectivo = layoutEfectivo;
    this.layoutElectronico = layoutElectronico;
    this.layoutOmonel = layoutOmonel;
    this.txtTotal = txtTotal;
    this.txtTotalPagar = txtTotalPagar;
    this.txtUtilizadoEfectivo = txtUtilizadoEfectivo;
    this.txtUtilizadoElectronico = txtUtilizadoElectronico;
    this.txtUtilizadoOmonel = txtUtilizadoOmonel;
    this.viewClose = viewClose;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ResumenOmonelBottomSheetDialogBinding inflate(@NonNull LayoutInflater inflater) {
    // Without a parent the root gets no layout params from a parent and is not attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ResumenOmonelBottomSheetDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The layout is inflated unattached so the returned view is this layout's root and not the
    // parent. attachToParent true then adds it by hand and needs a non-null parent.
    View root = inflater.inflate(R.layout.resumen_omonel_bottom_sheet_dialog, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ResumenOmonelBottomSheetDialogBinding bind(@NonNull View rootView) {
    // id holds the view being looked up, so a missing one can be named in the error.
    int id;
    missingId: {
      // Each step sets id before the lookup, so a break always leaves the id that failed. For
      // example, if btnAceptar and layoutEfectivo are found but layoutElectronico is not, the
      // message names layoutElectronico.
      id = R.id.btnAceptar;
      // The generic lookup casts to Button, so a view with this id of another type throws
      // ClassCastException.
      Button btnAceptar = ViewBindings.findChildViewById(rootView, id);
      if (btnAceptar == null) {
        break missingId;
      }

      id = R.id.layoutEfectivo;
      LinearLayout layoutEfectivo = ViewBindings.findChildViewById(rootView, id);
      if (layoutEfectivo == null) {
        break missingId;
      }

      id = R.id.layoutElectronico;
      LinearLayout layoutElectronico = ViewBindings.findChildViewById(rootView, id);
      if (layoutElectronico == null) {
        break missingId;
      }

      id = R.id.layoutOmonel;
      LinearLayout layoutOmonel = ViewBindings.findChildViewById(rootView, id);
      if (layoutOmonel == null) {
        break missingId;
      }

      id = R.id.txtTotal;
      TextView txtTotal = ViewBindings.findChildViewById(rootView, id);
      if (txtTotal == null) {
        break missingId;
      }

      id = R.id.txtTotalPagar;
      TextView txtTotalPagar = ViewBindings.findChildViewById(rootView, id);
      if (txtTotalPagar == null) {
        break missingId;
      }

      id = R.id.txtUtilizadoEfectivo;
      TextView txtUtilizadoEfectivo = ViewBindings.findChildViewById(rootView, id);
      if (txtUtilizadoEfectivo == null) {
        break missingId;
      }

      id = R.id.txtUtilizadoElectronico;
      TextView txtUtilizadoElectronico = ViewBindings.findChildViewById(rootView, id);
      if (txtUtilizadoElectronico == null) {
        break missingId;
      }

      id = R.id.txtUtilizadoOmonel;
      TextView txtUtilizadoOmonel = ViewBindings.findChildViewById(rootView, id);
      if (txtUtilizadoOmonel == null) {
        break missingId;
      }

      id = R.id.viewClose;
      View viewClose = ViewBindings.findChildViewById(rootView, id);
      if (viewClose == null) {
        break missingId;
      }

      // The root must be a LinearLayout for this cast to succeed.
      return new ResumenOmonelBottomSheetDialogBinding((LinearLayout) rootView, btnAceptar,
          layoutEfectivo, layoutElectronico, layoutOmonel, txtTotal, txtTotalPagar,
          txtUtilizadoEfectivo, txtUtilizadoElectronico, txtUtilizadoOmonel, viewClose);
    }
    // getResourceName gives the id's package:type/entry name for the message. Throwing here
    // ensures no binding exists with a null field.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

/*
 * Maps layout_saldo_omonel_bottom_sheet_dialog_fragment onto typed fields: a LinearLayout root, a
 * Button, a TextView under the btnCancelar id, an EditText, a TextInputLayout, another TextView
 * and a close view. Callers obtain an instance from inflate or bind. inflate builds the tree and
 * calls bind, which resolves each of the six ids once and throws if one is absent.
 */
package com.zenvenor.appsorianasf.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.textfield.TextInputLayout;
import com.zenvenor.appsorianasf.R;

public final class LayoutSaldoOmonelBottomSheetDialogFragmentBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Button btnAplicarOmonel;

  /**
   * Declared as TextView although its id is btnCancelar, because the lookup in bind assigns it to
   * a TextView. A Button also passes that cast, since Button extends TextView.
   */
  @NonNull
  public final TextView btnCancelar;

  @NonNull
  public final EditText editCantidad;

  @NonNull
  public final TextInputLayout textCantidad;

  @NonNull
  public final TextView txtSaldoOmonel;

  @NonNull
  public final View viewClose;

  /**
   * Fields are final and set once here, so a binding always refers to the same views for its
   * lifetime.
   */
  private LayoutSaldoOmonelBottomSheetDialogFragmentBinding(@NonNull LinearLayout rootView,
      @NonNull Button btnAplicarOmonel, @NonNull TextView btnCancelar,
      @NonNull EditText editCantidad, @NonNull TextInputLayout textCantidad,
      @NonNull TextView txtSaldoOmonel, @NonNull View viewClose) {
    this.rootView = rootView;
    this.btnAplicarOmonel = btnAplicarOmonel;
    this.btnCancelar = btnCancelar;
    this.editCantidad = editCantidad;
    this.textCantidad = textCantidad;
    this.txtSaldoOmonel = txtSaldoOmonel;
    this.viewClose = viewClose;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    // Returns the stored root unchanged; this is the view to hand to whatever hosts this layout.
    return rootView;
  }

  @NonNull
  public static LayoutSaldoOmonelBottomSheetDialogFragmentBinding inflate(
      @NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutSaldoOmonelBottomSheetDialogFragmentBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // This layout constant fixes which layout is inflated, and bind then checks that the result
    // contains all six ids.
    View root = inflater.inflate(R.layout.layout_saldo_omonel_bottom_sheet_dialog_fragment, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutSaldoOmonelBottomSheetDialogFragmentBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first required view that is missing.
    int id;
    // Every lookup failure breaks to the same throw below. With no failure, the return inside the
    // block ends the method, so the code after the block never runs on success.
    missingId: {
      id = R.id.btnAplicarOmonel;
      Button btnAplicarOmonel = ViewBindings.findChildViewById(rootView, id);
      if (btnAplicarOmonel == null) {
        break missingId;
      }

      id = R.id.btnCancelar;
      TextView btnCancelar = ViewBindings.findChildViewById(rootView, id);
      if (btnCancelar == null) {
        break missingId;
      }

      id = R.id.editCantidad;
      EditText editCantidad = ViewBindings.findChildViewById(rootView, id);
      if (editCantidad == null) {
        break missingId;
      }

      id = R.id.textCantidad;
      TextInputLayout textCantidad = ViewBindings.findChildViewById(rootView, id);
      if (textCantidad == null) {
        break missingId;
      }

      id = R.id.txtSaldoOmonel;
      TextView txtSaldoOmonel = ViewBindings.findChildViewById(rootView, id);
      if (txtSaldoOmonel == null) {
        break missingId;
      }

      id = R.id.viewClose;
      View viewClose = ViewBindings.findChildViewById(rootView, id);
      if (viewClose == null) {
        break missingId;
      }

      return new LayoutSaldoOmonelBottomSheetDialogFragmentBinding((LinearLayout) rootView,
          btnAplicarOmonel, btnCancelar, editCantidad, textCantidad, txtSaldoOmonel, viewClose);
    }
    // If editCantidad were absent, id would still equal R.id.editCantidad here and the message
    // would end with id/editCantidad.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

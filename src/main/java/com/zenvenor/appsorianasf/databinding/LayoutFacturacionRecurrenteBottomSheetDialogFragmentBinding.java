/*
 * Gives typed access to the 11 views of the
 * layout_facturacion_recurrente_bottom_sheet_dialog_fragment tree, whose root must be a
 * ConstraintLayout. inflate creates the tree and passes its root to bind. bind finds each required
 * view by id in declaration order and builds the object only when none is absent. A missing view
 * ends in a NullPointerException that names the first absent id.
 */
package com.zenvenor.appsorianasf.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.zenvenor.appsorianasf.R;

/**
 * Only bind can produce an instance, so holding one means all eleven views were present when it
 * was made.
 */
public final class LayoutFacturacionRecurrenteBottomSheetDialogFragmentBinding implements ViewBinding {
  /**
   * The view given to bind, cast to ConstraintLayout; no lookup is done for it.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final Button btnActivarRecurrente;

  @NonNull
  public final Button btnCancelarRecurrente;

  @NonNull
  public final Button btnInfoCFDI;

  @NonNull
  public final CardView cardViewFacturacionRecurrente;

  @NonNull
  public final ImageView imgClose;

  @NonNull
  public final NestedScrollView nestedScrollFacturacionRecurrente;

  @NonNull
  public final RelativeLayout relativeCFDI;

  /**
   * Only the Spinner reference is kept; no adapter or selection is set in this class.
   */
  @NonNull
  public final Spinner spinnerCFDI;

  @NonNull
  public final TextView txtCFDI;

  @NonNull
  public final TextView txtFacturaRecurrente;

  @NonNull
  public final TextView txtIFacturacionRecurrente;

  /**
   * Stores its arguments with no checks, relying on bind having rejected any null.
   */
  private LayoutFacturacionRecurrenteBottomSheetDialogFragmentBinding(
      @NonNull ConstraintLayout rootView, @NonNull Button btnActivarRecurrente,
      @NonNull Button btnCancelarRecurrente, @NonNull Button btnInfoCFDI,
      @NonNull CardView cardViewFacturacionRecurrente, @NonNull ImageView imgClose,
      @NonNull NestedScrollView nestedScrollFacturacionRecurrente,
      @NonNull RelativeLayout relativeCFDI, @NonNull Spinner spinnerCFDI, @NonNull TextView txtCFDI,
      @NonNull TextView txtFacturaRecurrente, @NonNull TextView txtIFacturacionRecurrente) {
    this.rootView = rootView;
    this.btnActivarRecurrente = btnActivarRecurrente;
    this.btnCancelarRecurrente = btnCancelarRecurrente;
    this.btnInfoCFDI = btnInfoCFDI;
    this.cardViewFacturacionRecurrente = cardViewFacturacionRecurrente;
    this.imgClose = imgClose;
    this.nestedScrollFacturacionRecurrente = nestedScrollFacturacionRecurrente;
    this.relativeCFDI = relativeCFDI;
    this.spinnerCFDI = spinnerCFDI;
    this.txtCFDI = txtCFDI;
    this.txtFacturaRecurrente = txtFacturaRecurrente;
    this.txtIFacturacionRecurrente = txtIFacturacionRecurrente;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutFacturacionRecurrenteBottomSheetDialogFragmentBinding inflate(
      @NonNull LayoutInflater inflater) {
    // Inflates with no parent and no attachment, so no parent-derived layout params are created
    // for the root.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutFacturacionRecurrenteBottomSheetDialogFragmentBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater never attaches, so it returns the layout root itself; attaching happens below
    // only on request.
    View root = inflater.inflate(R.layout.layout_facturacion_recurrente_bottom_sheet_dialog_fragment, parent, false);
    // parent must be non-null whenever attachToParent is true, or addView throws.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutFacturacionRecurrenteBottomSheetDialogFragmentBinding bind(
      @NonNull View rootView) {
    // Updated before every lookup; on the error path it identifies the view whose lookup returned
    // null.
    int id;
    // A break from any check exits this block and skips the return. If btnInfoCFDI is missing, the
    // two button lookups before it succeed, id is left at R.id.btnInfoCFDI, and the eight later
    // lookups are skipped.
    missingId: {
      id = R.id.btnActivarRecurrente;
      Button btnActivarRecurrente = ViewBindings.findChildViewById(rootView, id);
      if (btnActivarRecurrente == null) {
        break missingId;
      }

      id = R.id.btnCancelarRecurrente;
      Button btnCancelarRecurrente = ViewBindings.findChildViewById(rootView, id);
      if (btnCancelarRecurrente == null) {
        break missingId;
      }

      id = R.id.btnInfoCFDI;
      Button btnInfoCFDI = ViewBindings.findChildViewById(rootView, id);
      if (btnInfoCFDI == null) {
        break missingId;
      }

      id = R.id.cardViewFacturacionRecurrente;
      CardView cardViewFacturacionRecurrente = ViewBindings.findChildViewById(rootView, id);
      if (cardViewFacturacionRecurrente == null) {
        break missingId;
      }

      id = R.id.img_close;
      ImageView imgClose = ViewBindings.findChildViewById(rootView, id);
      if (imgClose == null) {
        break missingId;
      }

      id = R.id.nestedScrollFacturacionRecurrente;
      NestedScrollView nestedScrollFacturacionRecurrente = ViewBindings.findChildViewById(rootView, id);
      if (nestedScrollFacturacionRecurrente == null) {
        break missingId;
      }

      id = R.id.relative_CFDI;
      RelativeLayout relativeCFDI = ViewBindings.findChildViewById(rootView, id);
      if (relativeCFDI == null) {
        break missingId;
      }

      id = R.id.spinnerCFDI;
      // Assignment to Spinner throws ClassCastException if the view under R.id.spinnerCFDI is of
      // another class; that case does not reach the missing-id path.
      Spinner spinnerCFDI = ViewBindings.findChildViewById(rootView, id);
      if (spinnerCFDI == null) {
        break missingId;
      }

      id = R.id.txtCFDI;
      TextView txtCFDI = ViewBindings.findChildViewById(rootView, id);
      if (txtCFDI == null) {
        break missingId;
      }

      id = R.id.txtFacturaRecurrente;
      TextView txtFacturaRecurrente = ViewBindings.findChildViewById(rootView, id);
      if (txtFacturaRecurrente == null) {
        break missingId;
      }

      id = R.id.txtIFacturacionRecurrente;
      TextView txtIFacturacionRecurrente = ViewBindings.findChildViewById(rootView, id);
      if (txtIFacturacionRecurrente == null) {
        break missingId;
      }

      // The ConstraintLayout cast runs only after all lookups succeed, so a missing view is
      // reported before a wrong root type.
      return new LayoutFacturacionRecurrenteBottomSheetDialogFragmentBinding((ConstraintLayout) rootView, btnActivarRecurrente,
          btnCancelarRecurrente, btnInfoCFDI, cardViewFacturacionRecurrente, imgClose,
          nestedScrollFacturacionRecurrente, relativeCFDI, spinnerCFDI, txtCFDI,
          txtFacturaRecurrente, txtIFacturacionRecurrente);
    }
    // Converts the id to its full resource name, which the thrown NullPointerException carries
    // after the fixed prefix.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

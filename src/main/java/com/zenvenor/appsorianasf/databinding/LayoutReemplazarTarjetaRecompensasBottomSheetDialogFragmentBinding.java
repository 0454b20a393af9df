/*
 * Gives typed access to the views of
 * layout_reemplazar_tarjeta_recompensas_bottom_sheet_dialog_fragment. Its LinearLayout root holds
 * a button, two EditTexts, two TextInputLayouts, two TextViews, a nested LinearLayout and a close
 * view. inflate creates the tree and delegates to bind, which fetches the nine required views in a
 * fixed order and passes them to the private constructor. A missing view stops binding with a
 * NullPointerException, so callers never receive a partly filled object.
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

public final class LayoutReemplazarTarjetaRecompensasBottomSheetDialogFragmentBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Button btnVincular;

  @NonNull
  public final EditText editNumTarjeta;

  @NonNull
  public final EditText editNumTicket;

  /**
   * Bound from the id ingresa_numerotkt, whose underscore the field name drops.
   */
  @NonNull
  public final TextView ingresaNumerotkt;

  @NonNull
  public final TextView ingresaNumerotrj;

  @NonNull
  public final LinearLayout linearEscanear;

  @NonNull
  public final TextInputLayout textInputEditTarjeta;

  @NonNull
  public final TextInputLayout textInputEditTicket;

  @NonNull
  public final View viewClose;

  /**
   * Takes every view already resolved. The root arrives cast to LinearLayout, so a layout with a
   * different top element fails in bind before reaching here.
   */
  private LayoutReemplazarTarjetaRecompensasBottomSheetDialogFragmentBinding(
      @NonNull LinearLayout rootView, @NonNull Button btnVincular,
      @NonNull EditText editNumTarjeta, @NonNull EditText editNumTicket,
      @NonNull TextView ingresaNumerotkt, @NonNull TextView ingresaNumerotrj,
      @NonNull LinearLayout linearEscanear, @NonNull TextInputLayout textInputEditTarjeta,
      @NonNull TextInputLayout textInputEditTicket, @NonNull View viewClose) {
    this.rootView = rootView;
    this.btnVincular = btnVincular;
    this.editNumTarjeta = editNumTarjeta;
    this.editNumTicket = editNumTicket;
    this.ingresaNumerotkt = ingresaNumerotkt;
    this.ingresaNumerotrj = ingresaNumerotrj;
    this.linearEscanear = linearEscanear;
    this.textInputEditTarjeta = textInputEditTarjeta;
    this.textInputEditTicket = textInputEditTicket;
    this.viewClose = viewClose;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutReemplazarTarjetaRecompensasBottomSheetDialogFragmentBinding inflate(
      @NonNull LayoutInflater inflater) {
    // Delegates with no parent and no attachment, so the returned root has no parent and carries
    // no container layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutReemplazarTarjetaRecompensasBottomSheetDialogFragmentBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // The third argument stays false even when attachToParent is true. inflate only borrows the
    // parent for layout params, and the conditional addView does the attaching, so the root is
    // added at most once.
    View root = inflater.inflate(R.layout.layout_reemplazar_tarjeta_recompensas_bottom_sheet_dialog_fragment, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutReemplazarTarjetaRecompensasBottomSheetDialogFragmentBinding bind(
      @NonNull View rootView) {
    // Breaks out with the id of the first required view that is missing.
    int id;
    // The labelled block acts as a jump: a break skips the return and lands on the throw, with id
    // still set to the view just looked up.
    missingId: {
      id = R.id.btnVincular;
      Button btnVincular = ViewBindings.findChildViewById(rootView, id);
      if (btnVincular == null) {
        break missingId;
      }

      id = R.id.editNumTarjeta;
      EditText editNumTarjeta = ViewBindings.findChildViewById(rootView, id);
      if (editNumTarjeta == null) {
        break missingId;
      }

      id = R.id.editNumTicket;
      EditText editNumTicket = ViewBindings.findChildViewById(rootView, id);
      if (editNumTicket == null) {
        break missingId;
      }

      // The id here is snake_case while the field is camel case; the lookup uses the R constant,
      // not the field name.
      id = R.id.ingresa_numerotkt;
      TextView ingresaNumerotkt = ViewBindings.findChildViewById(rootView, id);
      if (ingresaNumerotkt == null) {
        break missingId;
      }

      id = R.id.ingresa_numerotrj;
      TextView ingresaNumerotrj = ViewBindings.findChildViewById(rootView, id);
      if (ingresaNumerotrj == null) {
        break missingId;
      }

      id = R.id.linearEscanear;
      LinearLayout linearEscanear = ViewBindings.findChildViewById(rootView, id);
      if (linearEscanear == null) {
        break missingId;
      }

      id = R.id.textInputEditTarjeta;
      TextInputLayout textInputEditTarjeta = ViewBindings.findChildViewById(rootView, id);
      if (textInputEditTarjeta == null) {
        break missingId;
      }

      id = R.id.textInputEditTicket;
      TextInputLayout textInputEditTicket = ViewBindings.findChildViewById(rootView, id);
      if (textInputEditTicket == null) {
        break missingId;
      }

      id = R.id.viewClose;
      View viewClose = ViewBindings.findChildViewById(rootView, id);
      if (viewClose == null) {
        break missingId;
      }

      return new LayoutReemplazarTarjetaRecompensasBottomSheetDialogFragmentBinding(
          (LinearLayout) rootView, btnVincular, editNumTarjeta, editNumTicket, ingresaNumerotkt,
          ingresaNumerotrj, linearEscanear, textInputEditTarjeta, textInputEditTicket, viewClose);
    }
    // Only reached after a break. For a layout lacking linearEscanear, the message ends with a
    // resource name of the form package:id/linearEscanear.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

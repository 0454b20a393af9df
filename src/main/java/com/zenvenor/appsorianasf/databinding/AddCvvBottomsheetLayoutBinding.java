/*
 * Gives callers final references to the 17 child views of the add_cvv_bottomsheet_layout layout
 * and its LinearLayout root. Either inflate overload builds the tree and passes it to bind, which
 * finds each child by ID in a set order. If every lookup succeeds, bind builds the instance.
 * Otherwise it throws, naming the first ID not found. The private constructor is called only from
 * bind after those checks, so no instance has a null field.
 */
package com.zenvenor.appsorianasf.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.textfield.TextInputLayout;
import com.zenvenor.appsorianasf.R;

public final class AddCvvBottomsheetLayoutBinding implements ViewBinding {
  /**
   * Returned by getRoot. It is the same view bind received, cast to LinearLayout.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Button btnContinuar;

  @NonNull
  public final CheckBox checkBoxSaveCardCVV;

  /**
   * constraintCVV is looked up as a LinearLayout, so the layout must put that ID on a LinearLayout
   * or subclass, or bind throws ClassCastException when assigning it.
   */
  @NonNull
  public final LinearLayout constraintCVV;

  @NonNull
  public final EditText editCVV;

  @NonNull
  public final EditText editNIP;

  @NonNull
  public final ImageView imgFaq;

  @NonNull
  public final LinearLayout layoutFormaDePagoOmonel;

  @NonNull
  public final LinearLayout layoutFormaDePagoTarjeta;

  @NonNull
  public final LinearLayout linearTipo1;

  @NonNull
  public final LinearLayout linearTipo2;

  @NonNull
  public final TextInputLayout textInputCVV;

  @NonNull
  public final TextInputLayout textInputNIP;

  @NonNull
  public final ImageView tipoTarjeta;

  @NonNull
  public final TextView txtErrorCVV;

  @NonNull
  public final TextView txtErrorOmonel;

  @NonNull
  public final TextView txtNumeroFormaPago2;

  @NonNull
  public final View viewClose;

  /**
   * Positional parameters with repeated types (five LinearLayout, three TextView) mean an argument
   * swap in bind still compiles, so this order must match the call there.
   */
  private AddCvvBottomsheetLayoutBinding(@NonNull LinearLayout rootView,
      @NonNull Button btnContinuar, @NonNull CheckBox checkBoxSaveCardCVV,
      @NonNull LinearLayout constraintCVV, @NonNull EditText editCVV, @NonNull EditText editNIP,
      @NonNull ImageView imgFaq, @NonNull LinearLayout layoutFormaDePagoOmonel,
      @NonNull LinearLayout layoutFormaDePagoTarjeta, @NonNull LinearLayout linearTipo1,
      @NonNull LinearLayout linearTipo2, @NonNull TextInputLayout textInputCVV,
      @NonNull TextInputLayout textInputNIP, @NonNull ImageView tipoTarjeta,
      @NonNull TextView txtErrorCVV, @NonNull TextView txtErrorOmonel,
      @NonNull TextView txtNumeroFormaPago2, @NonNull View viewClose) {
    this.rootView = rootView;
    this.btnContinuar = btnContinuar;
    this.checkBoxSaveCardCVV = checkBoxSaveCardCVV;
    this.constraintCVV = constraintCVV;
    this.editCVV = editCVV;
    this.editNIP = editNIP;
    this.imgFaq = imgFaq;
    this.layoutFormaDePagoOmonel = layoutFormaDePagoOmonel;
    this.layoutFormaDePagoTarjeta = layoutFormaDePagoTarjeta;
    this.linearTipo1 = linearTipo1;
    this.linearTipo2 = linearTipo2;
    this.textInputCVV = textInputCVV;
    this.textInputNIP = textInputNIP;
    this.tipoTarjeta = tipoTarjeta;
    this.txtErrorCVV = txtErrorCVV;
    this.txtErrorOmonel = txtErrorOmonel;
    this.txtNumeroFormaPago2 = txtNumeroFormaPago2;
    this.viewClose = viewClose;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AddCvvBottomsheetLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    // A null parent gives the root no LayoutParams from a container and leaves it unattached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AddCvvBottomsheetLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false makes inflate return the layout's own root; the parent only supplies
    // LayoutParams, and attaching happens on the next line, which needs a non-null parent.
    View root = inflater.inflate(R.layout.add_cvv_bottomsheet_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // Attachment comes before bind, so a missing child throws only after the root is already
    // inside the parent.
    return bind(root);
  }

  @NonNull
  public static AddCvvBottomsheetLayoutBinding bind(@NonNull View rootView) {
    // Each lookup records its ID first, so a missing view can be reported after the block.
    int id;
    // Each return happens inside the block, so falling out of it always means a break, with id
    // still set to the failed lookup.
    missingId: {
      // Lookups stop at the first null: with btnContinuar and editNIP both absent, only
      // btnContinuar is reported.
      id = R.id.btnContinuar;
      Button btnContinuar = ViewBindings.findChildViewById(rootView, id);
      if (btnContinuar == null) {
        break missingId;
      }

      id = R.id.checkBoxSaveCardCVV;
      CheckBox checkBoxSaveCardCVV = ViewBindings.findChildViewById(rootView, id);
      if (checkBoxSaveCardCVV == null) {
        break missingId;
      }

      id = R.id.constraintCVV;
      LinearLayout constraintCVV = ViewBindings.findChildViewById(rootView, id);
      if (constraintCVV == null) {
        break missingId;
      }

      id = R.id.editCVV;
      EditText editCVV = ViewBindings.findChildViewById(rootView, id);
      if (editCVV == null) {
        break missingId;
      }

      id = R.id.editNIP;
      EditText editNIP = ViewBindings.findChildViewById(rootView, id);
      if (editNIP == null) {
        break missingId;
      }

      id = R.id.imgFaq;
      ImageView imgFaq = ViewBindings.findChildViewById(rootView, id);
      if (imgFaq == null) {
        break missingId;
      }

      id = R.id.layoutFormaDePagoOmonel;
      LinearLayout layoutFormaDePagoOmonel = ViewBindings.findChildViewById(rootView, id);
      if (layoutFormaDePagoOmonel == null) {
        break missingId;
      }

      id = R.id.layoutFormaDePagoTarjeta;
      LinearLayout layoutFormaDePagoTarjeta = ViewBindings.findChildViewById(rootView, id);
      if (layoutFormaDePagoTarjeta == null) {
        break missingId;
      }

      id = R.id.linearTipo1;
      LinearLayout linearTipo1 = ViewBindings.findChildViewById(rootView, id);
      if (linearTipo1 == null) {
        break missingId;
      }

      id = R.id.linearTipo2;
      LinearLayout linearTipo2 = ViewBindings.findChildViewById(rootView, id);
      if (linearTipo2 == null) {
        break missingId;
      }

      id = R.id.textInputCVV;
      TextInputLayout textInputCVV = ViewBindings.findChildViewById(rootView, id);
      if (textInputCVV == null) {
        break missingId;
      }

      id = R.id.textInputNIP;
      TextInputLayout textInputNIP = ViewBindings.findChildViewById(rootView, id);
      if (textInputNIP == null) {
        break missingId;
      }

      id = R.id.tipoTarjeta;
      ImageView tipoTarjeta = ViewBindings.findChildViewById(rootView, id);
      if (tipoTarjeta == null) {
        break missingId;
      }

      id = R.id.txtErrorCVV;
      TextView txtErrorCVV = ViewBindings.findChildViewById(rootView, id);
      if (txtErrorCVV == null) {
        break missingId;
      }

      id = R.id.txtErrorOmonel;
      TextView txtErrorOmonel = ViewBindings.findChildViewById(rootView, id);
      if (txtErrorOmonel == null) {
        break missingId;
      }

      id = R.id.txtNumeroFormaPago2;
      TextView txtNumeroFormaPago2 = ViewBindings.findChildViewById(rootView, id);
      if (txtNumeroFormaPago2 == null) {
        break missingId;
      }

      // viewClose is typed as plain View, so any view class with this ID is accepted. Only its
      // absence can fail.
      id = R.id.viewClose;
      View viewClose = ViewBindings.findChildViewById(rootView, id);
      if (viewClose == null) {
        break missingId;
      }

      // rootView is cast only after all 17 children are found; a non-LinearLayout root throws
      // ClassCastException here.
      return new AddCvvBottomsheetLayoutBinding((LinearLayout) rootView, btnContinuar,
          checkBoxSaveCardCVV, constraintCVV, editCVV, editNIP, imgFaq, layoutFormaDePagoOmonel,
          layoutFormaDePagoTarjeta, linearTipo1, linearTipo2, textInputCVV, textInputNIP, tipoTarjeta,
          txtErrorCVV, txtErrorOmonel, txtNumeroFormaPago2, viewClose);
    }
    // For a break at editCVV, getResourceName returns a name ending in ":id/editCVV", which
    // becomes the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

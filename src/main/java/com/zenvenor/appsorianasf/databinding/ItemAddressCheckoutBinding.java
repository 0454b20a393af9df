/*
 * Binds the item_address_checkout layout, whose root is a CardView, to seven required child views:
 * two buttons, a check box, a LinearLayout and three text views. The inflate overloads inflate the
 * layout unattached, optionally add it to a parent, then call bind. bind looks each child up by ID
 * and builds the binding only when every one is found; the first failure aborts with a
 * NullPointerException naming that ID.
 */
package com.zenvenor.appsorianasf.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.zenvenor.appsorianasf.R;

public final class ItemAddressCheckoutBinding implements ViewBinding {
  /**
   * Typed as CardView, so getRoot returns the card without a cast by the caller.
   */
  @NonNull
  private final CardView rootView;

  @NonNull
  public final Button btnEditarDireccion;

  @NonNull
  public final Button btnElegirDireccion;

  @NonNull
  public final CheckBox checkBoxSelecAddress;

  @NonNull
  public final LinearLayout layoutBorde;

  @NonNull
  public final TextView tvErrorMessage;

  @NonNull
  public final TextView txtDireccion;

  @NonNull
  public final TextView txtNombreDireccion;

  /**
   * Argument order must match the call in bind. The three TextView parameters share a type, so a
   * mismatch would still compile.
   */
  private ItemAddressCheckoutBinding(@NonNull CardView rootView,
      @NonNull Button btnEditarDireccion, @NonNull Button btnElegirDireccion,
      @NonNull CheckBox checkBoxSelecAddress, @NonNull LinearLayout layoutBorde,
      @NonNull TextView tvErrorMessage, @NonNull TextView txtDireccion,
      @NonNull TextView txtNombreDireccion) {
    this.rootView = rootView;
    this.btnEditarDireccion = btnEditarDireccion;
    this.btnElegirDireccion = btnElegirDireccion;
    this.checkBoxSelecAddress = checkBoxSelecAddress;
    this.layoutBorde = layoutBorde;
    this.tvErrorMessage = tvErrorMessage;
    this.txtDireccion = txtDireccion;
    this.txtNombreDireccion = txtNombreDireccion;
  }

  @Override
  @NonNull
  public CardView getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemAddressCheckoutBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes a null parent and false, so the view is neither attached nor given parent layout
    // parameters.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemAddressCheckoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_address_checkout, parent, false);
    if (attachToParent) {
      // parent must be non-null here; a null parent with attachToParent true throws
      // NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemAddressCheckoutBinding bind(@NonNull View rootView) {
    // Stops at the first required view that is missing and reports its ID.
    int id;
    missingId: {
      // Lookups run in field order. With both buttons present but checkBoxSelecAddress missing, id
      // is R.id.checkBoxSelecAddress at the break, and that name appears in the message.
      id = R.id.btnEditarDireccion;
      Button btnEditarDireccion = ViewBindings.findChildViewById(rootView, id);
      if (btnEditarDireccion == null) {
        break missingId;
      }

      id = R.id.btnElegirDireccion;
      Button btnElegirDireccion = ViewBindings.findChildViewById(rootView, id);
      if (btnElegirDireccion == null) {
        break missingId;
      }

      id = R.id.checkBoxSelecAddress;
      CheckBox checkBoxSelecAddress = ViewBindings.findChildViewById(rootView, id);
      if (checkBoxSelecAddress == null) {
        break missingId;
      }

      id = R.id.layoutBorde;
      LinearLayout layoutBorde = ViewBindings.findChildViewById(rootView, id);
      if (layoutBorde == null) {
        break missingId;
      }

      id = R.id.tvErrorMessage;
      TextView tvErrorMessage = ViewBindings.findChildViewById(rootView, id);
      if (tvErrorMessage == null) {
        break missingId;
      }

      id = R.id.txtDireccion;
      TextView txtDireccion = ViewBindings.findChildViewById(rootView, id);
      if (txtDireccion == null) {
        break missingId;
      }

      id = R.id.txtNombreDireccion;
      TextView txtNombreDireccion = ViewBindings.findChildViewById(rootView, id);
      if (txtNombreDireccion == null) {
        break missingId;
      }

      // The CardView cast means a layout root of any other type throws ClassCastException here,
      // after every child lookup has succeeded.
      return new ItemAddressCheckoutBinding((CardView) rootView, btnEditarDireccion,
          btnElegirDireccion, checkBoxSelecAddress, layoutBorde, tvErrorMessage, txtDireccion,
          txtNombreDireccion);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

/*
 * Binds the list-name popup, rooted in a RelativeLayout, which holds cancel and save buttons, a
 * name EditText, a close image and a TextInputLayout. inflate creates the tree, and bind resolves
 * five children by ID in a fixed order. The binding is built only if all five are present;
 * otherwise a NullPointerException names the first missing ID.
 */
package com.zenvenor.appsorianasf.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.textfield.TextInputLayout;
import com.zenvenor.appsorianasf.R;

public final class PopupNombreListaBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final Button btnCancelar;

  @NonNull
  public final Button btnGuardar;

  @NonNull
  public final EditText editNombre;

  @NonNull
  public final ImageView imgClose;

  /**
   * The TextInputLayout and editNombre are found by separate IDs, so nothing here checks that the
   * EditText sits inside that TextInputLayout.
   */
  @NonNull
  public final TextInputLayout textInputNombre;

  private PopupNombreListaBinding(@NonNull RelativeLayout rootView, @NonNull Button btnCancelar,
      @NonNull Button btnGuardar, @NonNull EditText editNombre, @NonNull ImageView imgClose,
      @NonNull TextInputLayout textInputNombre) {
    this.rootView = rootView;
    this.btnCancelar = btnCancelar;
    this.btnGuardar = btnGuardar;
    this.editNombre = editNombre;
    this.imgClose = imgClose;
    this.textInputNombre = textInputNombre;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PopupNombreListaBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PopupNombreListaBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only provides layout params to the inflater; attaching happens by hand below, so
    // attachToParent set to true with a null parent fails in addView.
    View root = inflater.inflate(R.layout.popup_nombre_lista, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PopupNombreListaBinding bind(@NonNull View rootView) {
    // Tracks the ID being looked up so a missing view can be reported by name.
    int id;
    missingId: {
      id = R.id.btnCancelar;
      Button btnCancelar = ViewBindings.findChildViewById(rootView, id);
      if (btnCancelar == null) {
        break missingId;
      }

      id = R.id.btnGuardar;
      Button btnGuardar = ViewBindings.findChildViewById(rootView, id);
      if (btnGuardar == null) {
        break missingId;
      }

      id = R.id.editNombre;
      EditText editNombre = ViewBindings.findChildViewById(rootView, id);
      if (editNombre == null) {
        break missingId;
      }

      id = R.id.imgClose;
      ImageView imgClose = ViewBindings.findChildViewById(rootView, id);
      if (imgClose == null) {
        break missingId;
      }

      id = R.id.textInputNombre;
      // textInputNombre is looked up last, so when both it and editNombre are absent, the message
      // names editNombre, the earlier of the two.
      TextInputLayout textInputNombre = ViewBindings.findChildViewById(rootView, id);
      if (textInputNombre == null) {
        break missingId;
      }

      // The root cast requires a RelativeLayout; any other root throws ClassCastException here.
      return new PopupNombreListaBinding((RelativeLayout) rootView, btnCancelar, btnGuardar,
          editNombre, imgClose, textInputNombre);
    }
    // id holds whichever lookup broke out of the block, and getResourceName gives its readable
    // name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

/*
 * Gives typed access to the guest-user data popup popup_datos_usuario_invitado. Its root is a
 * RelativeLayout holding a select button, five EditText fields, a close image and five
 * TextInputLayout containers. inflate creates the tree and passes it to bind. bind resolves all
 * twelve ids in a fixed order and constructs the instance only when every one is found, otherwise
 * it throws with the first missing id. No state is kept beyond the final view references.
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

public final class PopupDatosUsuarioInvitadoBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final Button btnSeleccionar;

  @NonNull
  public final EditText editAM;

  @NonNull
  public final EditText editAP;

  @NonNull
  public final EditText editMail;

  @NonNull
  public final EditText editNombre;

  @NonNull
  public final EditText editTel;

  @NonNull
  public final ImageView imgClose;

  @NonNull
  public final TextInputLayout textInputEditAM;

  @NonNull
  public final TextInputLayout textInputEditAP;

  @NonNull
  public final TextInputLayout textInputEditMail;

  @NonNull
  public final TextInputLayout textInputEditNombre;

  @NonNull
  public final TextInputLayout txtEditInputCodigo;

  private PopupDatosUsuarioInvitadoBinding(@NonNull RelativeLayout rootView,
      @NonNull Button btnSeleccionar, @NonNull EditText editAM, @NonNull EditText editAP,
      @NonNull EditText editMail, @NonNull EditText editNombre, @NonNull EditText editTel,
      @NonNull ImageView imgClose, @NonNull TextInputLayout textInputEditAM,
      @NonNull TextInputLayout textInputEditAP, @NonNull TextInputLayout textInputEditMail,
      @NonNull TextInputLayout textInputEditNombre, @NonNull TextInputLayout txtEditInputCodigo) {
    this.rootView = rootView;
    this.btnSeleccionar = btnSeleccionar;
    this.editAM = editAM;
    this.editAP = editAP;
    this.editMail = editMail;
    this.editNombre = editNombre;
    this.editTel = editTel;
    this.imgClose = imgClose;
    this.textInputEditAM = textInputEditAM;
    this.textInputEditAP = textInputEditAP;
    this.textInputEditMail = textInputEditMail;
    this.textInputEditNombre = textInputEditNombre;
    this.txtEditInputCodigo = txtEditInputCodigo;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PopupDatosUsuarioInvitadoBinding inflate(@NonNull LayoutInflater inflater) {
    // Same as inflate(inflater, null, false): detached, with no parent layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PopupDatosUsuarioInvitadoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToRoot false keeps the return value as the layout root, which bind
    // needs; attaching, when asked for, happens next.
    View root = inflater.inflate(R.layout.popup_datos_usuario_invitado, parent, false);
    if (attachToParent) {
      // Needs a non-null parent when attachToParent is true, or addView throws
      // NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PopupDatosUsuarioInvitadoBinding bind(@NonNull View rootView) {
    // Stops at the first missing view; its id goes into the exception.
    int id;
    // The lookup order is btnSeleccionar, then the five EditText fields, then imgClose, then the
    // five TextInputLayout fields. For example, if editMail is missing, the search stops there,
    // and editNombre onward is never checked.
    missingId: {
      id = R.id.btnSeleccionar;
      Button btnSeleccionar = ViewBindings.findChildViewById(rootView, id);
      if (btnSeleccionar == null) {
        break missingId;
      }

      id = R.id.editAM;
      EditText editAM = ViewBindings.findChildViewById(rootView, id);
      if (editAM == null) {
        break missingId;
      }

      id = R.id.editAP;
      EditText editAP = ViewBindings.findChildViewById(rootView, id);
      if (editAP == null) {
        break missingId;
      }

      id = R.id.editMail;
      EditText editMail = ViewBindings.findChildViewById(rootView, id);
      if (editMail == null) {
        break missingId;
      }

      id = R.id.editNombre;
      EditText editNombre = ViewBindings.findChildViewById(rootView, id);
      if (editNombre == null) {
        break missingId;
      }

      id = R.id.editTel;
      EditText editTel = ViewBindings.findChildViewById(rootView, id);
      if (editTel == null) {
        break missingId;
      }

      id = R.id.imgClose;
      ImageView imgClose = ViewBindings.findChildViewById(rootView, id);
      if (imgClose == null) {
        break missingId;
      }

      id = R.id.textInputEditAM;
      TextInputLayout textInputEditAM = ViewBindings.findChildViewById(rootView, id);
      if (textInputEditAM == null) {
        break missingId;
      }

      id = R.id.textInputEditAP;
      TextInputLayout textInputEditAP = ViewBindings.findChildViewById(rootView, id);
      if (textInputEditAP == null) {
        break missingId;
      }

      id = R.id.textInputEditMail;
      TextInputLayout textInputEditMail = ViewBindings.findChildViewById(rootView, id);
      if (textInputEditMail == null) {
        break missingId;
      }

      id = R.id.textInputEditNombre;
      TextInputLayout textInputEditNombre = ViewBindings.findChildViewById(rootView, id);
      if (textInputEditNombre == null) {
        break missingId;
      }

      id = R.id.txtEditInputCodigo;
      TextInputLayout txtEditInputCodigo = ViewBindings.findChildViewById(rootView, id);
      if (txtEditInputCodigo == null) {
        break missingId;
      }

      // All twelve views are non-null here, so every @NonNull field is satisfied; the cast
      // requires a RelativeLayout root.
      return new PopupDatosUsuarioInvitadoBinding((RelativeLayout) rootView, btnSeleccionar, editAM,
          editAP, editMail, editNombre, editTel, imgClose, textInputEditAM, textInputEditAP,
          textInputEditMail, textInputEditNombre, txtEditInputCodigo);
    }
    // Uses the id left by the failed step to name the missing view in the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

/*
 * Gives typed access to the fragment_mi_perfil form: a ScrollView root holding EditText fields,
 * TextInputLayout containers and clickable views. inflate creates the tree and passes the root to
 * bind. bind resolves twelve children by id in alphabetical order, aborts at the first missing
 * one, and hands them all to the private constructor. The binding keeps no other state; its fields
 * are the live views, so text read from them is whatever they hold at that moment.
 */
package com.zenvenor.appsorianasf.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.textfield.TextInputLayout;
import com.zenvenor.appsorianasf.R;

public final class FragmentMiPerfilBinding implements ViewBinding {
  @NonNull
  private final ScrollView rootView;

  @NonNull
  public final Button btnChangePassword;

  /**
   * Three of the four btn fields are TextViews; only btnChangePassword is a Button. bind asks for
   * each by its own class, so the layout must keep those classes.
   */
  @NonNull
  public final TextView btnEliminarCustomer;

  @NonNull
  public final TextView btnGuardarCambios;

  @NonNull
  public final TextView btnVincular;

  /**
   * textInputEditAP, textInputEditNombre and txtEditInputCodigo are TextInputLayout containers.
   * They are fields separate from the EditText ones such as txtApellido and txtNombre, and each is
   * found under its own id.
   */
  @NonNull
  public final TextInputLayout textInputEditAP;

  @NonNull
  public final TextInputLayout textInputEditNombre;

  @NonNull
  public final EditText txtApellido;

  @NonNull
  public final EditText txtCorreo;

  @NonNull
  public final TextInputLayout txtEditInputCodigo;

  @NonNull
  public final EditText txtNombre;

  @NonNull
  public final EditText txtTarjeta;

  @NonNull
  public final EditText txtTelefono;

  /**
   * Several parameters share a class: five EditTexts, three TextViews and three TextInputLayouts.
   * An argument swapped in bind would compile and wire the wrong view, so the order must match the
   * field order.
   */
  private FragmentMiPerfilBinding(@NonNull ScrollView rootView, @NonNull Button btnChangePassword,
      @NonNull TextView btnEliminarCustomer, @NonNull TextView btnGuardarCambios,
      @NonNull TextView btnVincular, @NonNull TextInputLayout textInputEditAP,
      @NonNull TextInputLayout textInputEditNombre, @NonNull EditText txtApellido,
      @NonNull EditText txtCorreo, @NonNull TextInputLayout txtEditInputCodigo,
      @NonNull EditText txtNombre, @NonNull EditText txtTarjeta, @NonNull EditText txtTelefono) {
    this.rootView = rootView;
    this.btnChangePassword = btnChangePassword;
    this.btnEliminarCustomer = btnEliminarCustomer;
    this.btnGuardarCambios = btnGuardarCambios;
    this.btnVincular = btnVincular;
    this.textInputEditAP = textInputEditAP;
    this.textInputEditNombre = textInputEditNombre;
    this.txtApellido = txtApellido;
    this.txtCorreo = txtCorreo;
    this.txtEditInputCodigo = txtEditInputCodigo;
    this.txtNombre = txtNombre;
    this.txtTarjeta = txtTarjeta;
    this.txtTelefono = txtTelefono;
  }

  @Override
  @NonNull
  public ScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentMiPerfilBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentMiPerfilBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates without attaching so bind receives the layout's own root, which it casts to
    // ScrollView.
    View root = inflater.inflate(R.layout.fragment_mi_perfil, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentMiPerfilBinding bind(@NonNull View rootView) {
    // A missing required view breaks out with its id for the error message.
    int id;
    // Each step sets id before its lookup, so on a break id names the view just found missing.
    missingId: {
      id = R.id.btnChangePassword;
      Button btnChangePassword = ViewBindings.findChildViewById(rootView, id);
      if (btnChangePassword == null) {
        break missingId;
      }

      id = R.id.btnEliminarCustomer;
      TextView btnEliminarCustomer = ViewBindings.findChildViewById(rootView, id);
      if (btnEliminarCustomer == null) {
        break missingId;
      }

      id = R.id.btnGuardarCambios;
      TextView btnGuardarCambios = ViewBindings.findChildViewById(rootView, id);
      if (btnGuardarCambios == null) {
        break missingId;
      }

      id = R.id.btnVincular;
      TextView btnVincular = ViewBindings.findChildViewById(rootView, id);
      if (btnVincular == null) {
        break missingId;
      }

      id = R.id.textInputEditAP;
      TextInputLayout textInputEditAP = ViewBindings.findChildViewById(rootView, id);
      if (textInputEditAP == null) {
        break missingId;
      }

      id = R.id.textInputEditNombre;
      TextInputLayout textInputEditNombre = ViewBindings.findChildViewById(rootView, id);
      if (textInputEditNombre == null) {
        break missingId;
      }

      id = R.id.txtApellido;
      EditText txtApellido = ViewBindings.findChildViewById(rootView, id);
      if (txtApellido == null) {
        break missingId;
      }

      id = R.id.txtCorreo;
      EditText txtCorreo = ViewBindings.findChildViewById(rootView, id);
      if (txtCorreo == null) {
        break missingId;
      }

      id = R.id.txtEditInputCodigo;
      // A TextInputLayout, although its txt prefix matches the EditText fields.
      TextInputLayout txtEditInputCodigo = ViewBindings.findChildViewById(rootView, id);
      if (txtEditInputCodigo == null) {
        break missingId;
      }

      id = R.id.txtNombre;
      EditText txtNombre = ViewBindings.findChildViewById(rootView, id);
      if (txtNombre == null) {
        break missingId;
      }

      id = R.id.txtTarjeta;
      EditText txtTarjeta = ViewBindings.findChildViewById(rootView, id);
      if (txtTarjeta == null) {
        break missingId;
      }

      id = R.id.txtTelefono;
      EditText txtTelefono = ViewBindings.findChildViewById(rootView, id);
      if (txtTelefono == null) {
        break missingId;
      }

      // Runs only when all twelve lookups returned non-null. The root cast can still throw
      // ClassCastException if bind was given a view that is not a ScrollView.
      return new FragmentMiPerfilBinding((ScrollView) rootView, btnChangePassword,
          btnEliminarCustomer, btnGuardarCambios, btnVincular, textInputEditAP,
          textInputEditNombre, txtApellido, txtCorreo, txtEditInputCodigo, txtNombre, txtTarjeta,
          txtTelefono);
    }
    // Example: with txtTarjeta absent, the ten earlier lookups pass and id is R.id.txtTarjeta.
    // txtTelefono is never checked.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

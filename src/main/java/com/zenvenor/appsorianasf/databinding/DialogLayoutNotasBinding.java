/*
 * Ties the dialog_layout_notas layout, rooted at a NestedScrollView, to an object exposing two
 * Buttons, an image-based btnEliminar, an EditText, a LinearLayout and the viewClose view. Either
 * inflate overload creates the tree and passes its root to bind. bind resolves all six ids in a
 * fixed order and constructs the object only if every one is present. Otherwise it throws a
 * NullPointerException naming the first absent id by its resource name.
 */
package com.zenvenor.appsorianasf.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.widget.NestedScrollView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.zenvenor.appsorianasf.R;

public final class DialogLayoutNotasBinding implements ViewBinding {
  @NonNull
  private final NestedScrollView rootView;

  @NonNull
  public final Button btnCancelar;

  /**
   * Held as ImageView rather than Button, so the lookup under this id must yield an image view.
   */
  @NonNull
  public final ImageView btnEliminar;

  @NonNull
  public final Button btnGuardar;

  /**
   * The editable text field. Its contents are read straight from this reference, since the binding
   * keeps no copy of the text.
   */
  @NonNull
  public final EditText editMensaje;

  /**
   * A LinearLayout under the same id name as in the login dialog; ids are resolved only inside
   * this layout's tree, so the two do not collide.
   */
  @NonNull
  public final LinearLayout lyMetodoPagoExpandido;

  @NonNull
  public final View viewClose;

  private DialogLayoutNotasBinding(@NonNull NestedScrollView rootView, @NonNull Button btnCancelar,
      @NonNull ImageView btnEliminar, @NonNull Button btnGuardar, @NonNull EditText editMensaje,
      @NonNull LinearLayout lyMetodoPagoExpandido, @NonNull View viewClose) {
    this.rootView = rootView;
    this.btnCancelar = btnCancelar;
    this.btnEliminar = btnEliminar;
    this.btnGuardar = btnGuardar;
    this.editMensaje = editMensaje;
    this.lyMetodoPagoExpandido = lyMetodoPagoExpandido;
    this.viewClose = viewClose;
  }

  @Override
  @NonNull
  public NestedScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogLayoutNotasBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * The inflater receives parent only to derive layout parameters. attachToRoot stays false so the
   * call returns the NestedScrollView root, and the explicit addView runs only when attachToParent
   * is true, which needs a non-null parent.
   */
  @NonNull
  public static DialogLayoutNotasBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.dialog_layout_notas, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Resolves btnCancelar, btnEliminar, btnGuardar, editMensaje, lyMetodoPagoExpandido and
   * viewClose in that order. Each id is assigned before its lookup, so breaking on a null leaves
   * id naming exactly the missing view.
   */
  @NonNull
  public static DialogLayoutNotasBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.btnCancelar;
      Button btnCancelar = ViewBindings.findChildViewById(rootView, id);
      if (btnCancelar == null) {
        break missingId;
      }

      id = R.id.btnEliminar;
      ImageView btnEliminar = ViewBindings.findChildViewById(rootView, id);
      if (btnEliminar == null) {
        break missingId;
      }

      id = R.id.btnGuardar;
      Button btnGuardar = ViewBindings.findChildViewById(rootView, id);
      if (btnGuardar == null) {
        break missingId;
      }

      id = R.id.editMensaje;
      EditText editMensaje = ViewBindings.findChildViewById(rootView, id);
      if (editMensaje == null) {
        break missingId;
      }

      id = R.id.lyMetodoPagoExpandido;
      LinearLayout lyMetodoPagoExpandido = ViewBindings.findChildViewById(rootView, id);
      if (lyMetodoPagoExpandido == null) {
        break missingId;
      }

      id = R.id.viewClose;
      View viewClose = ViewBindings.findChildViewById(rootView, id);
      if (viewClose == null) {
        break missingId;
      }

      // Only reached after all six lookups returned non-null. A root that is not a
      // NestedScrollView throws ClassCastException at this cast.
      return new DialogLayoutNotasBinding((NestedScrollView) rootView, btnCancelar, btnEliminar,
          btnGuardar, editMensaje, lyMetodoPagoExpandido, viewClose);
    }
    // getResourceName turns the numeric id into a readable package:type/entry string for the
    // exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

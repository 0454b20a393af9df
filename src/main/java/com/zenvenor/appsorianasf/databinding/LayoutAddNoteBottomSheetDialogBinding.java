/*
 * Binds the layout_add_note_bottom_sheet_dialog layout to typed fields. Its LinearLayout root
 * holds accept and cancel buttons, an edit text, a text input layout and a closing view. Callers
 * either inflate the layout or pass an existing view to bind, and both paths end in bind's id
 * search. The binding is built only when all five children are found; otherwise bind throws for
 * the first missing id.
 */
package com.zenvenor.appsorianasf.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.textfield.TextInputLayout;
import com.zenvenor.appsorianasf.R;

public final class LayoutAddNoteBottomSheetDialogBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Button btnAceptar;

  @NonNull
  public final Button btnCancelar;

  @NonNull
  public final EditText editNotas;

  @NonNull
  public final TextInputLayout textInputNotas;

  /**
   * Declared as plain View, so the lookup accepts whatever view type carries the viewClose id.
   */
  @NonNull
  public final View viewClose;

  private LayoutAddNoteBottomSheetDialogBinding(@NonNull LinearLayout rootView,
      @NonNull Button btnAceptar, @NonNull Button btnCancelar, @NonNull EditText editNotas,
      @NonNull TextInputLayout textInputNotas, @NonNull View viewClose) {
    this.rootView = rootView;
    this.btnAceptar = btnAceptar;
    this.btnCancelar = btnCancelar;
    this.editNotas = editNotas;
    this.textInputNotas = textInputNotas;
    this.viewClose = viewClose;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutAddNoteBottomSheetDialogBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutAddNoteBottomSheetDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated without attaching so that parent only shapes layout parameters; attaching with
    // addView follows only on request and then needs a non-null parent.
    View root = inflater.inflate(R.layout.layout_add_note_bottom_sheet_dialog, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutAddNoteBottomSheetDialogBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    missingId: {
      // Children are searched in field order, with id updated before each search. A null result
      // jumps past the constructor, and later ids stay unsearched.
      id = R.id.btnAceptar;
      Button btnAceptar = ViewBindings.findChildViewById(rootView, id);
      if (btnAceptar == null) {
        break missingId;
      }

      id = R.id.btnCancelar;
      Button btnCancelar = ViewBindings.findChildViewById(rootView, id);
      if (btnCancelar == null) {
        break missingId;
      }

      id = R.id.editNotas;
      EditText editNotas = ViewBindings.findChildViewById(rootView, id);
      if (editNotas == null) {
        break missingId;
      }

      // textInputNotas and editNotas are found separately by their own ids; each must be present
      // for the binding to be built.
      id = R.id.textInputNotas;
      TextInputLayout textInputNotas = ViewBindings.findChildViewById(rootView, id);
      if (textInputNotas == null) {
        break missingId;
      }

      id = R.id.viewClose;
      View viewClose = ViewBindings.findChildViewById(rootView, id);
      if (viewClose == null) {
        break missingId;
      }

      // Throws ClassCastException if the root is not a LinearLayout; this is reached only after
      // every child lookup succeeded.
      return new LayoutAddNoteBottomSheetDialogBinding((LinearLayout) rootView, btnAceptar,
          btnCancelar, editNotas, textInputNotas, viewClose);
    }
    // Converts the failing id to its resource name so the exception states which of the five
    // children the layout lacks.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

/*
 * Ties the views of a bottom sheet layout to public final fields: a button, a card, a checkbox,
 * eight edit texts, four text input layouts and a title. Both inflate overloads inflate that
 * layout and pass the root to bind. bind looks up every view under the root in a fixed order
 * before it builds the instance. No state is kept between calls: each bind call does fresh lookups
 * and returns a new object, and a missing view aborts it with a NullPointerException naming that
 * view's id.
 */
package com.zenvenor.appsorianasf.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.textfield.TextInputLayout;
import com.zenvenor.appsorianasf.R;

/**
 * Holds the sixteen views of fragment_crear_zenvenor_ya_bottom_sheet_dialog plus its
 * ConstraintLayout root. Fields are final and set once by the private constructor, which only bind
 * calls.
 */
public final class FragmentCrearZenvenorYaBottomSheetDialogBinding implements ViewBinding {
  /**
   * Typed ConstraintLayout because bind casts the received root to that type before constructing;
   * getRoot hands back this same object.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final Button btnGenerarZenvenorYa;

  @NonNull
  public final CardView cardView2;

  @NonNull
  public final CheckBox checkBoxPrivacidad;

  /**
   * Eight EditText fields are bound, but only editBirthdate, editConfirmarMail, editMail and
   * editNombre have a TextInputLayout field with a matching name. The other four are reachable
   * only as bare EditTexts.
   */
  @NonNull
  public final EditText editApellidoMaterno;

  @NonNull
  public final EditText editApellidoPaterno;

  @NonNull
  public final EditText editBirthdate;

  @NonNull
  public final EditText editCP;

  @NonNull
  public final EditText editConfirmarMail;

  @NonNull
  public final EditText editMail;

  @NonNull
  public final EditText editNombre;

  @NonNull
  public final EditText editTelefono;

  /**
   * Each TextInputLayout is bound by its own id, independent of the EditText whose name resembles
   * it; the binding creates no link between the two.
   */
  @NonNull
  public final TextInputLayout textInputBirthdate;

  @NonNull
  public final TextInputLayout textInputEditConfirmarMail;

  @NonNull
  public final TextInputLayout textInputEditMail;

  @NonNull
  public final TextInputLayout textInputEditNombre;

  @NonNull
  public final TextView txtTitle;

  /**
   * Receives only views that bind has already checked for null. The argument order must match the
   * call at the end of bind: many neighbours share the EditText or TextInputLayout type, so a swap
   * would still compile and put the wrong view in a field.
   */
  private FragmentCrearZenvenorYaBottomSheetDialogBinding(@NonNull ConstraintLayout rootView,
      @NonNull Button btnGenerarZenvenorYa, @NonNull CardView cardView2,
      @NonNull CheckBox checkBoxPrivacidad, @NonNull EditText editApellidoMaterno,
      @NonNull EditText editApellidoPaterno, @NonNull EditText editBirthdate,
      @NonNull EditText editCP, @NonNull EditText editConfirmarMail, @NonNull EditText editMail,
      @NonNull EditText editNombre, @NonNull EditText editTelefono,
      @NonNull TextInputLayout textInputBirthdate,
      @NonNull TextInputLayout textInputEditConfirmarMail,
      @NonNull TextInputLayout textInputEditMail, @NonNull TextInputLayout textInputEditNombre,
      @NonNull TextView txtTitle) {
    this.rootView = rootView;
    this.btnGenerarZenvenorYa = btnGenerarZenvenorYa;
    this.cardView2 = cardView2;
    this.checkBoxPrivacidad = checkBoxPrivacidad;
    this.editApellidoMaterno = editApellidoMaterno;
    this.editApellidoPaterno = editApellidoPaterno;
    this.editBirthdate = editBirthdate;
    this.editCP = editCP;
    this.editConfirmarMail = editConfirmarMail;
    this.editMail = editMail;
    this.editNombre = editNombre;
    this.editTelefono = editTelefono;
    this.textInputBirthdate = textInputBirthdate;
    this.textInputEditConfirmarMail = textInputEditConfirmarMail;
    this.textInputEditMail = textInputEditMail;
    this.textInputEditNombre = textInputEditNombre;
    this.txtTitle = txtTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentCrearZenvenorYaBottomSheetDialogBinding inflate(
      @NonNull LayoutInflater inflater) {
    // Delegates with a null parent and false, so the returned root is detached and has no layout
    // params from a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentCrearZenvenorYaBottomSheetDialogBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing the parent while keeping attach false lets the inflater build layout params for the
    // root without adding it; the conditional addView below does the attach.
    View root = inflater.inflate(R.layout.fragment_crear_zenvenor_ya_bottom_sheet_dialog, parent, false);
    if (attachToParent) {
      // attachToParent true with a null parent makes this call throw a NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentCrearZenvenorYaBottomSheetDialogBinding bind(@NonNull View rootView) {
    // Leaves the missingId block with the id of the first required view that is not found.
    int id;
    missingId: {
      // The button is looked up first, so it is the view named whenever it is among several ids
      // absent from the layout.
      id = R.id.btnGenerarZenvenorYa;
      Button btnGenerarZenvenorYa = ViewBindings.findChildViewById(rootView, id);
      if (btnGenerarZenvenorYa == null) {
        break missingId;
      }

      id = R.id.cardView2;
      CardView cardView2 = ViewBindings.findChildViewById(rootView, id);
      if (cardView2 == null) {
        break missingId;
      }

      id = R.id.checkBoxPrivacidad;
      CheckBox checkBoxPrivacidad = ViewBindings.findChildViewById(rootView, id);
      if (checkBoxPrivacidad == null) {
        break missingId;
      }

      id = R.id.editApellidoMaterno;
      EditText editApellidoMaterno = ViewBindings.findChildViewById(rootView, id);
      if (editApellidoMaterno == null) {
        break missingId;
      }

      id = R.id.editApellidoPaterno;
      EditText editApellidoPaterno = ViewBindings.findChildViewById(rootView, id);
      if (editApellidoPaterno == null) {
        break missingId;
      }

      id = R.id.editBirthdate;
      EditText editBirthdate = ViewBindings.findChildViewById(rootView, id);
      if (editBirthdate == null) {
        break missingId;
      }

      id = R.id.editCP;
      EditText editCP = ViewBindings.findChildViewById(rootView, id);
      if (editCP == null) {
        break missingId;
      }

      // Lookups follow the order of the fields, so editConfirmarMail is checked before editMail. A
      // layout missing both reports editConfirmarMail.
      id = R.id.editConfirmarMail;
      EditText editConfirmarMail = ViewBindings.findChildViewById(rootView, id);
      if (editConfirmarMail == null) {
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

      id = R.id.editTelefono;
      EditText editTelefono = ViewBindings.findChildViewById(rootView, id);
      if (editTelefono == null) {
        break missingId;
      }

      id = R.id.textInputBirthdate;
      TextInputLayout textInputBirthdate = ViewBindings.findChildViewById(rootView, id);
      if (textInputBirthdate == null) {
        break missingId;
      }

      id = R.id.textInputEditConfirmarMail;
      TextInputLayout textInputEditConfirmarMail = ViewBindings.findChildViewById(rootView, id);
      if (textInputEditConfirmarMail == null) {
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

      id = R.id.txtTitle;
      TextView txtTitle = ViewBindings.findChildViewById(rootView, id);
      if (txtTitle == null) {
        break missingId;
      }

      // The cast to ConstraintLayout happens only after every lookup succeeds. A root of the wrong
      // type then throws ClassCastException instead of the missing-view exception.
      return new FragmentCrearZenvenorYaBottomSheetDialogBinding((ConstraintLayout) rootView,
          btnGenerarZenvenorYa, cardView2, checkBoxPrivacidad, editApellidoMaterno,
          editApellidoPaterno, editBirthdate, editCP, editConfirmarMail, editMail, editNombre,
          editTelefono, textInputBirthdate, textInputEditConfirmarMail, textInputEditMail,
          textInputEditNombre, txtTitle);
    }
    // With every view present except editTelefono, id still equals R.id.editTelefono here and the
    // message ends in :id/editTelefono.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

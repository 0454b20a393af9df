/*
 * Binds the rates_y_reviews_bottom layout, a form of three text fields, a checkbox, a terms label,
 * a close view and a publish button. inflate builds the tree and sends its root to bind. bind
 * looks up ten children in order and returns a binding only if all of them are present. Otherwise
 * it throws and names the first id not found.
 */
package com.zenvenor.appsorianasf.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.textfield.TextInputLayout;
import com.zenvenor.appsorianasf.R;

public final class RatesYReviewsBottomBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final MaterialButton btnPublicarPregunta;

  @NonNull
  public final CheckBox checkBoxTerminos;

  /**
   * The EditText fields and their TextInputLayout wrappers are held as separate references, so
   * text is read from eTxtAlias while things such as error text go on textInputEditAlias.
   */
  @NonNull
  public final EditText eTxtAlias;

  @NonNull
  public final EditText eTxtCorreo;

  @NonNull
  public final EditText eTxtOpiniones;

  @NonNull
  public final TextInputLayout textInputEditAlias;

  @NonNull
  public final TextInputLayout textInputEditCorreo;

  @NonNull
  public final TextInputLayout textInputEditOpiniones;

  @NonNull
  public final TextView txtTerminos;

  /**
   * viewClose is a plain View, so any view type with this id passes the lookup.
   */
  @NonNull
  public final View viewClose;

  private RatesYReviewsBottomBinding(@NonNull LinearLayout rootView,
      @NonNull MaterialButton btnPublicarPregunta, @NonNull CheckBox checkBoxTerminos,
      @NonNull EditText eTxtAlias, @NonNull EditText eTxtCorreo, @NonNull EditText eTxtOpiniones,
      @NonNull TextInputLayout textInputEditAlias, @NonNull TextInputLayout textInputEditCorreo,
      @NonNull TextInputLayout textInputEditOpiniones, @NonNull TextView txtTerminos,
      @NonNull View viewClose) {
    this.rootView = rootView;
    this.btnPublicarPregunta = btnPublicarPregunta;
    this.checkBoxTerminos = checkBoxTerminos;
    this.eTxtAlias = eTxtAlias;
    this.eTxtCorreo = eTxtCorreo;
    this.eTxtOpiniones = eTxtOpiniones;
    this.textInputEditAlias = textInputEditAlias;
    this.textInputEditCorreo = textInputEditCorreo;
    this.textInputEditOpiniones = textInputEditOpiniones;
    this.txtTerminos = txtTerminos;
    this.viewClose = viewClose;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static RatesYReviewsBottomBinding inflate(@NonNull LayoutInflater inflater) {
    // Without a parent the root is left detached and carries no layout params from a parent.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RatesYReviewsBottomBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The layout is inflated unattached so the result is this layout's root. When attachToParent
    // is true it is added to parent afterwards, which needs parent to be non-null.
    View root = inflater.inflate(R.layout.rates_y_reviews_bottom, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RatesYReviewsBottomBinding bind(@NonNull View rootView) {
    // id holds the view being looked up, so a missing one can be named in the error.
    int id;
    missingId: {
      // The lookup order fixes which id is reported. If eTxtCorreo is the first view missing, the
      // break happens with id equal to R.id.eTxtCorreo, and views after it are never searched.
      id = R.id.btnPublicarPregunta;
      // The assignment casts to MaterialButton, so a view with this id of another type throws
      // ClassCastException rather than counting as missing.
      MaterialButton btnPublicarPregunta = ViewBindings.findChildViewById(rootView, id);
      if (btnPublicarPregunta == null) {
        break missingId;
      }

      id = R.id.checkBoxTerminos;
      CheckBox checkBoxTerminos = ViewBindings.findChildViewById(rootView, id);
      if (checkBoxTerminos == null) {
        break missingId;
      }

      id = R.id.eTxtAlias;
      EditText eTxtAlias = ViewBindings.findChildViewById(rootView, id);
      if (eTxtAlias == null) {
        break missingId;
      }

      id = R.id.eTxtCorreo;
      EditText eTxtCorreo = ViewBindings.findChildViewById(rootView, id);
      if (eTxtCorreo == null) {
        break missingId;
      }

      id = R.id.eTxtOpiniones;
      EditText eTxtOpiniones = ViewBindings.findChildViewById(rootView, id);
      if (eTxtOpiniones == null) {
        break missingId;
      }

      id = R.id.textInputEditAlias;
      TextInputLayout textInputEditAlias = ViewBindings.findChildViewById(rootView, id);
      if (textInputEditAlias == null) {
        break missingId;
      }

      id = R.id.textInputEditCorreo;
      TextInputLayout textInputEditCorreo = ViewBindings.findChildViewById(rootView, id);
      if (textInputEditCorreo == null) {
        break missingId;
      }

      id = R.id.textInputEditOpiniones;
      TextInputLayout textInputEditOpiniones = ViewBindings.findChildViewById(rootView, id);
      if (textInputEditOpiniones == null) {
        break missingId;
      }

      id = R.id.txtTerminos;
      TextView txtTerminos = ViewBindings.findChildViewById(rootView, id);
      if (txtTerminos == null) {
        break missingId;
      }

      id = R.id.viewClose;
      View viewClose = ViewBindings.findChildViewById(rootView, id);
      if (viewClose == null) {
        break missingId;
      }

      // The cast needs the view given to bind to be a LinearLayout.
      return new RatesYReviewsBottomBinding((LinearLayout) rootView, btnPublicarPregunta,
          checkBoxTerminos, eTxtAlias, eTxtCorreo, eTxtOpiniones, textInputEditAlias,
          textInputEditCorreo, textInputEditOpiniones, txtTerminos, viewClose);
    }
    // The numeric id is turned back into its resource name for the message. The exception stops
    // the method before any binding with null fields can exist.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

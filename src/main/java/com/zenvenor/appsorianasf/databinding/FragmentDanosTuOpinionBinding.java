/*
 * Gives typed access to a form layout under a FrameLayout root: a button, two edit texts, three
 * image and text pairs, a radio group with five radio buttons, and two text input layouts. Either
 * inflate overload inflates the layout and passes the root to bind. bind finds all seventeen
 * children in a fixed order and only then calls the private constructor. A child absent from the
 * tree ends bind with a NullPointerException that carries the resource name of the first missing
 * id.
 */
package com.zenvenor.appsorianasf.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.textfield.TextInputLayout;
import com.zenvenor.appsorianasf.R;

public final class FragmentDanosTuOpinionBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final Button btnEnviarFeedback;

  @NonNull
  public final EditText editMensaje;

  @NonNull
  public final EditText editTel;

  /**
   * Each mood image has a separate TextView field such as moodHappyTxt. The binding holds them as
   * independent views, so changing one does nothing to its partner.
   */
  @NonNull
  public final ImageView moodHappy;

  @NonNull
  public final TextView moodHappyTxt;

  @NonNull
  public final ImageView moodNeutral;

  @NonNull
  public final TextView moodNeutralTxt;

  @NonNull
  public final ImageView moodSad;

  @NonNull
  public final TextView moodSadTxt;

  /**
   * The radio buttons are found by their own ids under the root, not through radioGroup, so each
   * field resolves wherever the layout places them in the tree.
   */
  @NonNull
  public final RadioGroup radioGroup;

  @NonNull
  public final RadioButton rbDudas;

  @NonNull
  public final RadioButton rbError;

  @NonNull
  public final RadioButton rbOtro;

  @NonNull
  public final RadioButton rbQueja;

  @NonNull
  public final RadioButton rbSugerencia;

  @NonNull
  public final TextInputLayout textInputEditMensaje;

  /**
   * Typed TextInputLayout even though its name starts with txt; bind looks it up with that type.
   */
  @NonNull
  public final TextInputLayout txtEditInputCodigo;

  /**
   * Takes the seventeen views plus the root in the order bind passes them. Many parameters share a
   * type, so a reordering would compile and store the wrong view in a field.
   */
  private FragmentDanosTuOpinionBinding(@NonNull FrameLayout rootView,
      @NonNull Button btnEnviarFeedback, @NonNull EditText editMensaje, @NonNull EditText editTel,
      @NonNull ImageView moodHappy, @NonNull TextView moodHappyTxt, @NonNull ImageView moodNeutral,
      @NonNull TextView moodNeutralTxt, @NonNull ImageView moodSad, @NonNull TextView moodSadTxt,
      @NonNull RadioGroup radioGroup, @NonNull RadioButton rbDudas, @NonNull RadioButton rbError,
      @NonNull RadioButton rbOtro, @NonNull RadioButton rbQueja, @NonNull RadioButton rbSugerencia,
      @NonNull TextInputLayout textInputEditMensaje, @NonNull TextInputLayout txtEditInputCodigo) {
    this.rootView = rootView;
    this.btnEnviarFeedback = btnEnviarFeedback;
    this.editMensaje = editMensaje;
    this.editTel = editTel;
    this.moodHappy = moodHappy;
    this.moodHappyTxt = moodHappyTxt;
    this.moodNeutral = moodNeutral;
    this.moodNeutralTxt = moodNeutralTxt;
    this.moodSad = moodSad;
    this.moodSadTxt = moodSadTxt;
    this.radioGroup = radioGroup;
    this.rbDudas = rbDudas;
    this.rbError = rbError;
    this.rbOtro = rbOtro;
    this.rbQueja = rbQueja;
    this.rbSugerencia = rbSugerencia;
    this.textInputEditMensaje = textInputEditMensaje;
    this.txtEditInputCodigo = txtEditInputCodigo;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentDanosTuOpinionBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with a null parent and false, so no container supplies layout params and the root
    // is left detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentDanosTuOpinionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach is always false here, and the parent serves only to build the root's layout params.
    // The addView below attaches the root when asked, before bind runs.
    View root = inflater.inflate(R.layout.fragment_danos_tu_opinion, parent, false);
    if (attachToParent) {
      // A null parent with attachToParent true throws a NullPointerException on this call.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentDanosTuOpinionBinding bind(@NonNull View rootView) {
    // Leaves the missingId block with the id of the first required view that is not found.
    int id;
    missingId: {
      // The first id checked, so it is the one the exception names whenever it is among several
      // missing views.
      id = R.id.btnEnviarFeedback;
      Button btnEnviarFeedback = ViewBindings.findChildViewById(rootView, id);
      if (btnEnviarFeedback == null) {
        break missingId;
      }

      id = R.id.editMensaje;
      EditText editMensaje = ViewBindings.findChildViewById(rootView, id);
      if (editMensaje == null) {
        break missingId;
      }

      id = R.id.editTel;
      EditText editTel = ViewBindings.findChildViewById(rootView, id);
      if (editTel == null) {
        break missingId;
      }

      id = R.id.moodHappy;
      ImageView moodHappy = ViewBindings.findChildViewById(rootView, id);
      if (moodHappy == null) {
        break missingId;
      }

      id = R.id.moodHappyTxt;
      TextView moodHappyTxt = ViewBindings.findChildViewById(rootView, id);
      if (moodHappyTxt == null) {
        break missingId;
      }

      id = R.id.moodNeutral;
      ImageView moodNeutral = ViewBindings.findChildViewById(rootView, id);
      if (moodNeutral == null) {
        break missingId;
      }

      id = R.id.moodNeutralTxt;
      TextView moodNeutralTxt = ViewBindings.findChildViewById(rootView, id);
      if (moodNeutralTxt == null) {
        break missingId;
      }

      id = R.id.moodSad;
      ImageView moodSad = ViewBindings.findChildViewById(rootView, id);
      if (moodSad == null) {
        break missingId;
      }

      id = R.id.moodSadTxt;
      TextView moodSadTxt = ViewBindings.findChildViewById(rootView, id);
      if (moodSadTxt == null) {
        break missingId;
      }

      id = R.id.radioGroup;
      RadioGroup radioGroup = ViewBindings.findChildViewById(rootView, id);
      if (radioGroup == null) {
        break missingId;
      }

      // The five radio buttons are checked after radioGroup, from rbDudas through rbSugerencia. A
      // layout that has rbDudas but lacks rbError reports rbError.
      id = R.id.rbDudas;
      RadioButton rbDudas = ViewBindings.findChildViewById(rootView, id);
      if (rbDudas == null) {
        break missingId;
      }

      id = R.id.rbError;
      RadioButton rbError = ViewBindings.findChildViewById(rootView, id);
      if (rbError == null) {
        break missingId;
      }

      id = R.id.rbOtro;
      RadioButton rbOtro = ViewBindings.findChildViewById(rootView, id);
      if (rbOtro == null) {
        break missingId;
      }

      id = R.id.rbQueja;
      RadioButton rbQueja = ViewBindings.findChildViewById(rootView, id);
      if (rbQueja == null) {
        break missingId;
      }

      id = R.id.rbSugerencia;
      RadioButton rbSugerencia = ViewBindings.findChildViewById(rootView, id);
      if (rbSugerencia == null) {
        break missingId;
      }

      id = R.id.textInputEditMensaje;
      TextInputLayout textInputEditMensaje = ViewBindings.findChildViewById(rootView, id);
      if (textInputEditMensaje == null) {
        break missingId;
      }

      id = R.id.txtEditInputCodigo;
      TextInputLayout txtEditInputCodigo = ViewBindings.findChildViewById(rootView, id);
      if (txtEditInputCodigo == null) {
        break missingId;
      }

      // The root is cast to FrameLayout only after all lookups succeed. A root of another type
      // fails here with ClassCastException.
      return new FragmentDanosTuOpinionBinding((FrameLayout) rootView, btnEnviarFeedback,
          editMensaje, editTel, moodHappy, moodHappyTxt, moodNeutral, moodNeutralTxt, moodSad,
          moodSadTxt, radioGroup, rbDudas, rbError, rbOtro, rbQueja, rbSugerencia,
          textInputEditMensaje, txtEditInputCodigo);
    }
    // id is the first missing view in lookup order; for example, a layout lacking only moodSadTxt
    // yields a message ending in :id/moodSadTxt.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

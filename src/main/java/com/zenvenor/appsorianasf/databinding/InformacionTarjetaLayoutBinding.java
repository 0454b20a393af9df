/*
 * Binds the informacion_tarjeta_layout layout, whose LinearLayout root must contain fourteen
 * required child views of six widget types. Either inflate overload inflates the layout and hands
 * the root to bind. bind resolves each view by ID in a fixed order and constructs the binding only
 * when every lookup succeeds. The first failure throws a NullPointerException naming that ID. The
 * fields are final and set once, so callers read them directly to reach the views.
 */
package com.zenvenor.appsorianasf.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.textfield.TextInputLayout;
import com.zenvenor.appsorianasf.R;

public final class InformacionTarjetaLayoutBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout areaBillingAddress;

  @NonNull
  public final LinearLayout areaInformacionTarjetaFields;

  @NonNull
  public final TextView btnAgregarNuevaDireccion;

  @NonNull
  public final CheckBox checkBoxSaveCard;

  @NonNull
  public final EditText editCVV;

  @NonNull
  public final EditText editMMAA;

  @NonNull
  public final EditText editNombreTarjeta;

  @NonNull
  public final EditText editNumeroTarjeta;

  @NonNull
  public final Spinner spinnerDireccion;

  @NonNull
  public final TextInputLayout textInputCVV;

  @NonNull
  public final TextInputLayout textInputMMAA;

  @NonNull
  public final TextInputLayout textInputNombreTarjeta;

  @NonNull
  public final TextInputLayout textInputNumTarjeta;

  @NonNull
  public final TextView txtInfoFaltante;

  /**
   * Takes the root plus one argument per field, in the same order bind passes them. Several
   * parameters share a type, such as the four EditText ones, so swapping two would still compile
   * and silently bind the wrong views.
   */
  private InformacionTarjetaLayoutBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout areaBillingAddress,
      @NonNull LinearLayout areaInformacionTarjetaFields,
      @NonNull TextView btnAgregarNuevaDireccion, @NonNull CheckBox checkBoxSaveCard,
      @NonNull EditText editCVV, @NonNull EditText editMMAA, @NonNull EditText editNombreTarjeta,
      @NonNull EditText editNumeroTarjeta, @NonNull Spinner spinnerDireccion,
      @NonNull TextInputLayout textInputCVV, @NonNull TextInputLayout textInputMMAA,
      @NonNull TextInputLayout textInputNombreTarjeta,
      @NonNull TextInputLayout textInputNumTarjeta, @NonNull TextView txtInfoFaltante) {
    this.rootView = rootView;
    this.areaBillingAddress = areaBillingAddress;
    this.areaInformacionTarjetaFields = areaInformacionTarjetaFields;
    this.btnAgregarNuevaDireccion = btnAgregarNuevaDireccion;
    this.checkBoxSaveCard = checkBoxSaveCard;
    this.editCVV = editCVV;
    this.editMMAA = editMMAA;
    this.editNombreTarjeta = editNombreTarjeta;
    this.editNumeroTarjeta = editNumeroTarjeta;
    this.spinnerDireccion = spinnerDireccion;
    this.textInputCVV = textInputCVV;
    this.textInputMMAA = textInputMMAA;
    this.textInputNombreTarjeta = textInputNombreTarjeta;
    this.textInputNumTarjeta = textInputNumTarjeta;
    this.txtInfoFaltante = txtInfoFaltante;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static InformacionTarjetaLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the layout attributes declared on the root are not turned into LayoutParams,
    // so the caller supplies them when the view is later added somewhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static InformacionTarjetaLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.informacion_tarjeta_layout, parent, false);
    if (attachToParent) {
      // parent must be non-null when attachToParent is true, otherwise this call throws
      // NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static InformacionTarjetaLayoutBinding bind(@NonNull View rootView) {
    // Stops at the first required view that is missing and reports its ID.
    int id;
    // The labeled block lets any failed lookup jump past the return straight to the error path,
    // while id still holds the ID being looked up.
    missingId: {
      // Order matters only for the error message: when several views are missing, the one checked
      // first is reported.
      id = R.id.areaBillingAddress;
      // findChildViewById is generic, so the cast to each declared type happens at this
      // assignment. A view of a different class under this ID throws ClassCastException rather
      // than the missing-view error.
      LinearLayout areaBillingAddress = ViewBindings.findChildViewById(rootView, id);
      if (areaBillingAddress == null) {
        break missingId;
      }

      id = R.id.areaInformacionTarjetaFields;
      LinearLayout areaInformacionTarjetaFields = ViewBindings.findChildViewById(rootView, id);
      if (areaInformacionTarjetaFields == null) {
        break missingId;
      }

      id = R.id.btnAgregarNuevaDireccion;
      TextView btnAgregarNuevaDireccion = ViewBindings.findChildViewById(rootView, id);
      if (btnAgregarNuevaDireccion == null) {
        break missingId;
      }

      id = R.id.checkBoxSaveCard;
      CheckBox checkBoxSaveCard = ViewBindings.findChildViewById(rootView, id);
      if (checkBoxSaveCard == null) {
        break missingId;
      }

      // Example: if the layout lacks editCVV but has the four views checked before it, id is
      // R.id.editCVV when the break fires. The exception message then ends with the resource name
      // for editCVV.
      id = R.id.editCVV;
      EditText editCVV = ViewBindings.findChildViewById(rootView, id);
      if (editCVV == null) {
        break missingId;
      }

      id = R.id.editMMAA;
      EditText editMMAA = ViewBindings.findChildViewById(rootView, id);
      if (editMMAA == null) {
        break missingId;
      }

      id = R.id.editNombreTarjeta;
      EditText editNombreTarjeta = ViewBindings.findChildViewById(rootView, id);
      if (editNombreTarjeta == null) {
        break missingId;
      }

      id = R.id.editNumeroTarjeta;
      EditText editNumeroTarjeta = ViewBindings.findChildViewById(rootView, id);
      if (editNumeroTarjeta == null) {
        break missingId;
      }

      id = R.id.spinnerDireccion;
      Spinner spinnerDireccion = ViewBindings.findChildViewById(rootView, id);
      if (spinnerDireccion == null) {
        break missingId;
      }

      id = R.id.textInputCVV;
      TextInputLayout textInputCVV = ViewBindings.findChildViewById(rootView, id);
      if (textInputCVV == null) {
        break missingId;
      }

      id = R.id.textInputMMAA;
      TextInputLayout textInputMMAA = ViewBindings.findChildViewById(rootView, id);
      if (textInputMMAA == null) {
        break missingId;
      }

      id = R.id.textInputNombreTarjeta;
      TextInputLayout textInputNombreTarjeta = ViewBindings.findChildViewById(rootView, id);
      if (textInputNombreTarjeta == null) {
        break missingId;
      }

      id = R.id.textInputNumTarjeta;
      TextInputLayout textInputNumTarjeta = ViewBindings.findChildViewById(rootView, id);
      if (textInputNumTarjeta == null) {
        break missingId;
      }

      id = R.id.txtInfoFaltante;
      TextView txtInfoFaltante = ViewBindings.findChildViewById(rootView, id);
      if (txtInfoFaltante == null) {
        break missingId;
      }

      // The cast requires the layout root to be a LinearLayout, and it runs only after all
      // fourteen lookups succeeded.
      return new InformacionTarjetaLayoutBinding((LinearLayout) rootView, areaBillingAddress,
          areaInformacionTarjetaFields, btnAgregarNuevaDireccion, checkBoxSaveCard, editCVV,
          editMMAA, editNombreTarjeta, editNumeroTarjeta, spinnerDireccion, textInputCVV,
          textInputMMAA, textInputNombreTarjeta, textInputNumTarjeta, txtInfoFaltante);
    }
    // getResourceName gives the package:type/entry form of the ID, so the message names the
    // missing view rather than a raw integer.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

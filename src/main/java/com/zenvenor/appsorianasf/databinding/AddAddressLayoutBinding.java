/*
 * Gives callers final references to the 30 child views of the add_address_layout layout, plus its
 * root, so they need no lookups of their own. Both inflate overloads build the tree and pass it to
 * bind, and bind can also be given a tree built elsewhere. bind finds each child by ID in a fixed
 * order, then either hands all of them to the private constructor or stops at the first one absent
 * and throws. Because the constructor is private and its only call follows those checks, every
 * instance has all fields filled, and the final fields keep them fixed afterwards.
 */
package com.zenvenor.appsorianasf.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.Spinner;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.card.MaterialCardView;
import com.google.android.material.textfield.TextInputLayout;
import com.zenvenor.appsorianasf.R;

/**
 * getRoot exposes the LinearLayout the layout hangs from, and every public field is a view found
 * below it by ID.
 */
public final class AddAddressLayoutBinding implements ViewBinding {
  /**
   * Kept private so the root is reached only through getRoot, which returns it already typed as
   * LinearLayout.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final MaterialCardView areaInfo;

  @NonNull
  public final Button btnConfirmarDireccion;

  @NonNull
  public final Button btnGuardar;

  @NonNull
  public final CheckBox checkBoxSaveAsDefault;

  @NonNull
  public final AppCompatTextView fromLocationTxt;

  @NonNull
  public final ImageView imgPinUp;

  @NonNull
  public final ScrollView scrollAdress;

  @NonNull
  public final Spinner spinnerColonias;

  /**
   * The TextInputLayout fields and the EditText fields come from separate lookups, so any nesting
   * between them is set by the layout file, not by this class.
   */
  @NonNull
  public final TextInputLayout textInputApellidoRecibe;

  @NonNull
  public final TextInputLayout textInputCP;

  @NonNull
  public final TextInputLayout textInputCalle;

  @NonNull
  public final TextInputLayout textInputCd;

  @NonNull
  public final TextInputLayout textInputDireccion;

  @NonNull
  public final TextInputLayout textInputEstado;

  @NonNull
  public final TextInputLayout textInputNombreRecibe;

  @NonNull
  public final TextInputLayout textInputNumExt;

  @NonNull
  public final TextInputLayout textInputNumInt;

  @NonNull
  public final TextInputLayout textInputReference;

  @NonNull
  public final TextInputLayout textInputTel;

  @NonNull
  public final EditText txtApellidoRecibe;

  @NonNull
  public final EditText txtCP;

  @NonNull
  public final EditText txtCalle;

  @NonNull
  public final EditText txtCiudad;

  @NonNull
  public final EditText txtEstado;

  @NonNull
  public final EditText txtNomDir;

  @NonNull
  public final EditText txtNombreRecibe;

  @NonNull
  public final EditText txtNumInt;

  @NonNull
  public final EditText txtNumeroExterior;

  @NonNull
  public final EditText txtReference;

  @NonNull
  public final EditText txtTelefonoDomic;

  /**
   * The parameters are positional and many share a type (eleven TextInputLayout, eleven EditText),
   * so swapping two arguments in bind's call still compiles but binds fields to the wrong views;
   * keep the call and this list in the same order.
   */
  private AddAddressLayoutBinding(@NonNull LinearLayout rootView, @NonNull MaterialCardView areaInfo,
      @NonNull Button btnConfirmarDireccion, @NonNull Button btnGuardar,
      @NonNull CheckBox checkBoxSaveAsDefault, @NonNull AppCompatTextView fromLocationTxt,
      @NonNull ImageView imgPinUp, @NonNull ScrollView scrollAdress,
      @NonNull Spinner spinnerColonias, @NonNull TextInputLayout textInputApellidoRecibe,
      @NonNull TextInputLayout textInputCP, @NonNull TextInputLayout textInputCalle,
      @NonNull TextInputLayout textInputCd, @NonNull TextInputLayout textInputDireccion,
      @NonNull TextInputLayout textInputEstado, @NonNull TextInputLayout textInputNombreRecibe,
      @NonNull TextInputLayout textInputNumExt, @NonNull TextInputLayout textInputNumInt,
      @NonNull TextInputLayout textInputReference, @NonNull TextInputLayout textInputTel,
      @NonNull EditText txtApellidoRecibe, @NonNull EditText txtCP, @NonNull EditText txtCalle,
      @NonNull EditText txtCiudad, @NonNull EditText txtEstado, @NonNull EditText txtNomDir,
      @NonNull EditText txtNombreRecibe, @NonNull EditText txtNumInt,
      @NonNull EditText txtNumeroExterior, @NonNull EditText txtReference,
      @NonNull EditText txtTelefonoDomic) {
    this.rootView = rootView;
    this.areaInfo = areaInfo;
    this.btnConfirmarDireccion = btnConfirmarDireccion;
    this.btnGuardar = btnGuardar;
    this.checkBoxSaveAsDefault = checkBoxSaveAsDefault;
    this.fromLocationTxt = fromLocationTxt;
    this.imgPinUp = imgPinUp;
    this.scrollAdress = scrollAdress;
    this.spinnerColonias = spinnerColonias;
    this.textInputApellidoRecibe = textInputApellidoRecibe;
    this.textInputCP = textInputCP;
    this.textInputCalle = textInputCalle;
    this.textInputCd = textInputCd;
    this.textInputDireccion = textInputDireccion;
    this.textInputEstado = textInputEstado;
    this.textInputNombreRecibe = textInputNombreRecibe;
    this.textInputNumExt = textInputNumExt;
    this.textInputNumInt = textInputNumInt;
    this.textInputReference = textInputReference;
    this.textInputTel = textInputTel;
    this.txtApellidoRecibe = txtApellidoRecibe;
    this.txtCP = txtCP;
    this.txtCalle = txtCalle;
    this.txtCiudad = txtCiudad;
    this.txtEstado = txtEstado;
    this.txtNomDir = txtNomDir;
    this.txtNombreRecibe = txtNombreRecibe;
    this.txtNumInt = txtNumInt;
    this.txtNumeroExterior = txtNumeroExterior;
    this.txtReference = txtReference;
    this.txtTelefonoDomic = txtTelefonoDomic;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * With no parent, the root's layout_ attributes have no parent to produce LayoutParams for, and
   * nothing is attached; the caller adds getRoot() where needed.
   */
  @NonNull
  public static AddAddressLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * attachToParent true requires a non-null parent, since parent.addView would otherwise throw
   * NullPointerException.
   */
  @NonNull
  public static AddAddressLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false here makes inflate return the layout's own root rather than the parent, while the
    // parent still supplies LayoutParams; attaching is done by hand on the next lines.
    View root = inflater.inflate(R.layout.add_address_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // bind runs after addView, so if a child ID is missing the exception is thrown with the root
    // already added to the parent.
    return bind(root);
  }

  /**
   * rootView must be a LinearLayout holding all 30 IDs below it, each on a view of the field's
   * type or a subclass; otherwise this throws instead of returning.
   */
  @NonNull
  public static AddAddressLayoutBinding bind(@NonNull View rootView) {
    // Each lookup records its ID first, so a missing view can be reported after the block.
    int id;
    // Every successful path returns from inside this block, so control reaches the lines after it
    // only through a break, with id holding the ID whose lookup came back null.
    missingId: {
      // The order of lookups decides what gets reported: if area_info and btnGuardar are both
      // absent, only area_info is named, because the first break ends the search. The message uses
      // the resource entry name, which here is area_info, not the field name.
      id = R.id.area_info;
      // findChildViewById searches the children of rootView, so rootView itself never matches and
      // a root that is not a ViewGroup yields null. The result is cast to the variable's type on
      // assignment, so a view with this ID but another class throws ClassCastException rather than
      // reaching the break.
      MaterialCardView areaInfo = ViewBindings.findChildViewById(rootView, id);
      if (areaInfo == null) {
        break missingId;
      }

      id = R.id.btnConfirmarDireccion;
      Button btnConfirmarDireccion = ViewBindings.findChildViewById(rootView, id);
      if (btnConfirmarDireccion == null) {
        break missingId;
      }

      id = R.id.btnGuardar;
      Button btnGuardar = ViewBindings.findChildViewById(rootView, id);
      if (btnGuardar == null) {
        break missingId;
      }

      id = R.id.checkBoxSaveAsDefault;
      CheckBox checkBoxSaveAsDefault = ViewBindings.findChildViewById(rootView, id);
      if (checkBoxSaveAsDefault == null) {
        break missingId;
      }

      id = R.id.fromLocationTxt;
      AppCompatTextView fromLocationTxt = ViewBindings.findChildViewById(rootView, id);
      if (fromLocationTxt == null) {
        break missingId;
      }

      id = R.id.imgPinUp;
      ImageView imgPinUp = ViewBindings.findChildViewById(rootView, id);
      if (imgPinUp == null) {
        break missingId;
      }

      id = R.id.scrollAdress;
      ScrollView scrollAdress = ViewBindings.findChildViewById(rootView, id);
      if (scrollAdress == null) {
        break missingId;
      }

      id = R.id.spinnerColonias;
      Spinner spinnerColonias = ViewBindings.findChildViewById(rootView, id);
      if (spinnerColonias == null) {
        break missingId;
      }

      id = R.id.textInputApellidoRecibe;
      TextInputLayout textInputApellidoRecibe = ViewBindings.findChildViewById(rootView, id);
      if (textInputApellidoRecibe == null) {
        break missingId;
      }

      id = R.id.textInputCP;
      TextInputLayout textInputCP = ViewBindings.findChildViewById(rootView, id);
      if (textInputCP == null) {
        break missingId;
      }

      id = R.id.textInputCalle;
      TextInputLayout textInputCalle = ViewBindings.findChildViewById(rootView, id);
      if (textInputCalle == null) {
        break missingId;
      }

      id = R.id.textInputCd;
      TextInputLayout textInputCd = ViewBindings.findChildViewById(rootView, id);
      if (textInputCd == null) {
        break missingId;
      }

      id = R.id.textInputDireccion;
      TextInputLayout textInputDireccion = ViewBindings.findChildViewById(rootView, id);
      if (textInputDireccion == null) {
        break missingId;
      }

      id = R.id.textInputEstado;
      TextInputLayout textInputEstado = ViewBindings.findChildViewById(rootView, id);
      if (textInputEstado == null) {
        break missingId;
      }

      id = R.id.textInputNombreRecibe;
      TextInputLayout textInputNombreRecibe = ViewBindings.findChildViewById(rootView, id);
      if (textInputNombreRecibe == null) {
        break missingId;
      }

      id = R.id.textInputNumExt;
      TextInputLayout textInputNumExt = ViewBindings.findChildViewById(rootView, id);
      if (textInputNumExt == null) {
        break missingId;
      }

      id = R.id.textInputNumInt;
      TextInputLayout textInputNumInt = ViewBindings.findChildViewById(rootView, id);
      if (textInputNumInt == null) {
        break missingId;
      }

      id = R.id.textInputReference;
      TextInputLayout textInputReference = ViewBindings.findChildViewById(rootView, id);
      if (textInputReference == null) {
        break missingId;
      }

      id = R.id.textInputTel;
      TextInputLayout textInputTel = ViewBindings.findChildViewById(rootView, id);
      if (textInputTel == null) {
        break missingId;
      }

      id = R.id.txtApellidoRecibe;
      EditText txtApellidoRecibe = ViewBindings.findChildViewById(rootView, id);
      if (txtApellidoRecibe == null) {
        break missingId;
      }

      id = R.id.txtCP;
      EditText txtCP = ViewBindings.findChildViewById(rootView, id);
      if (txtCP == null) {
        break missingId;
      }

      id = R.id.txtCalle;
      EditText txtCalle = ViewBindings.findChildViewById(rootView, id);
      if (txtCalle == null) {
        break missingId;
      }

      id = R.id.txtCiudad;
      EditText txtCiudad = ViewBindings.findChildViewById(rootView, id);
      if (txtCiudad == null) {
        break missingId;
      }

      id = R.id.txtEstado;
      EditText txtEstado = ViewBindings.findChildViewById(rootView, id);
      if (txtEstado == null) {
        break missingId;
      }

      id = R.id.txtNomDir;
      EditText txtNomDir = ViewBindings.findChildViewById(rootView, id);
      if (txtNomDir == null) {
        break missingId;
      }

      id = R.id.txtNombreRecibe;
      EditText txtNombreRecibe = ViewBindings.findChildViewById(rootView, id);
      if (txtNombreRecibe == null) {
        break missingId;
      }

      id = R.id.txtNumInt;
      EditText txtNumInt = ViewBindings.findChildViewById(rootView, id);
      if (txtNumInt == null) {
        break missingId;
      }

      id = R.id.txtNumeroExterior;
      EditText txtNumeroExterior = ViewBindings.findChildViewById(rootView, id);
      if (txtNumeroExterior == null) {
        break missingId;
      }

      id = R.id.txtReference;
      EditText txtReference = ViewBindings.findChildViewById(rootView, id);
      if (txtReference == null) {
        break missingId;
      }

      id = R.id.txtTelefonoDomic;
      EditText txtTelefonoDomic = ViewBindings.findChildViewById(rootView, id);
      if (txtTelefonoDomic == null) {
        break missingId;
      }

      // The cast of rootView runs only after all 30 lookups succeed; a root that is not a
      // LinearLayout then throws ClassCastException here instead of the missing-view exception.
      return new AddAddressLayoutBinding((LinearLayout) rootView, areaInfo, btnConfirmarDireccion,
          btnGuardar, checkBoxSaveAsDefault, fromLocationTxt, imgPinUp, scrollAdress,
          spinnerColonias, textInputApellidoRecibe, textInputCP, textInputCalle, textInputCd,
          textInputDireccion, textInputEstado, textInputNombreRecibe, textInputNumExt,
          textInputNumInt, textInputReference, textInputTel, txtApellidoRecibe, txtCP, txtCalle,
          txtCiudad, txtEstado, txtNomDir, txtNombreRecibe, txtNumInt, txtNumeroExterior,
          txtReference, txtTelefonoDomic);
    }
    // getResourceName gives the full "package:id/entry" form, so breaking at the btnGuardar lookup
    // yields a name ending in ":id/btnGuardar". This local missingId and the block label share a
    // name but live in separate namespaces.
    String missingId = rootView.getResources().getResourceName(id);
    // No binding is returned on failure; callers that want to handle a layout mismatch must catch
    // NullPointerException.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

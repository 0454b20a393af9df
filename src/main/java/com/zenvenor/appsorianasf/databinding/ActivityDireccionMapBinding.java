/*
 * Gives typed access to the 35 child views of the activity_direccion_map layout. They are a card,
 * buttons, a checkbox, a spinner, a scroll view, a toolbar, eleven TextInputLayout fields and
 * eleven EditText fields, all below a LinearLayout root. Both inflate overloads build the tree and
 * pass its root to bind. Bind checks the children one by one in a fixed order and constructs the
 * binding only when none is missing, so a caller either gets every field filled or a
 * NullPointerException naming the first absent ID. No state is shared between instances; each
 * binding holds references into one view tree.
 */
package com.zenvenor.appsorianasf.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.Toolbar;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.card.MaterialCardView;
import com.google.android.material.textfield.TextInputLayout;
import com.zenvenor.appsorianasf.R;

public final class ActivityDireccionMapBinding implements ViewBinding {
  /**
   * Typed as LinearLayout because bind casts the given root to that class; getRoot hands this same
   * object back.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final MaterialCardView areaInfo;

  /**
   * Bound as a LinearLayout, not a Button, so callers get container methods only; assigning it to
   * a Button variable would not compile.
   */
  @NonNull
  public final LinearLayout btnBuscar;

  @NonNull
  public final LinearLayout btnEliminar;

  @NonNull
  public final Button btnGuardar;

  @NonNull
  public final ImageButton btnVolver;

  @NonNull
  public final CheckBox checkBoxSaveAsDefault;

  @NonNull
  public final ImageView eliminar;

  /**
   * The layout view with this ID must be an AppCompatTextView or a subclass, or the assignment in
   * bind throws ClassCastException.
   */
  @NonNull
  public final AppCompatTextView fromLocationTxt;

  @NonNull
  public final ImageView imgPinUp;

  @NonNull
  public final ScrollView scrollAdress;

  @NonNull
  public final Spinner spinnerColonias;

  /**
   * The TextInputLayout fields hold the Material containers and the EditText fields below hold
   * separate views. Code that reads typed text uses the EditText references, while these give the
   * container API.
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
  public final TextView titleTool;

  /**
   * This is androidx.appcompat.widget.Toolbar, not android.widget.Toolbar, so the layout view must
   * be of the AppCompat class for bind to succeed.
   */
  @NonNull
  public final Toolbar toolbar;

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

  private ActivityDireccionMapBinding(@NonNull LinearLayout rootView,
      @NonNull MaterialCardView areaInfo, @NonNull LinearLayout btnBuscar,
      @NonNull LinearLayout btnEliminar, @NonNull Button btnGuardar,
      @NonNull ImageButton btnVolver, @NonNull CheckBox checkBoxSaveAsDefault,
      @NonNull ImageView eliminar, @NonNull AppCompatTextView fromLocationTxt,
      @NonNull ImageView imgPinUp, @NonNull ScrollView scrollAdress,
      @NonNull Spinner spinnerColonias, @NonNull TextInputLayout textInputApellidoRecibe,
      @NonNull TextInputLayout textInputCP, @NonNull TextInputLayout textInputCalle,
      @NonNull TextInputLayout textInputCd, @NonNull TextInputLayout textInputDireccion,
      @NonNull TextInputLayout textInputEstado, @NonNull TextInputLayout textInputNombreRecibe,
      @NonNull TextInputLayout textInputNumExt, @NonNull TextInputLayout textInputNumInt,
      @NonNull TextInputLayout textInputReference, @NonNull TextInputLayout textInputTel,
      @NonNull TextView titleTool, @NonNull Toolbar toolbar,
      @NonNull EditText txtApellidoRecibe, @NonNull EditText txtCP, @NonNull EditText txtCalle,
      @NonNull EditText txtCiudad, @NonNull EditText txtEstado, @NonNull EditText txtNomDir,
      @NonNull EditText txtNombreRecibe, @NonNull EditText txtNumInt,
      @NonNull EditText txtNumeroExterior, @NonNull EditText txtReference,
      @NonNull EditText txtTelefonoDomic) {
    this.rootView = rootView;
    this.areaInfo = areaInfo;
    this.btnBuscar = btnBuscar;
    this.btnEliminar = btnEliminar;
    this.btnGuardar = btnGuardar;
    this.btnVolver = btnVolver;
    this.checkBoxSaveAsDefault = checkBoxSaveAsDefault;
    this.eliminar = eliminar;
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
    this.titleTool = titleTool;
    this.toolbar = toolbar;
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

  /**
   * Returns the same LinearLayout that inflate produced or that bind was given, with no lookup or
   * copy.
   */
  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityDireccionMapBinding inflate(@NonNull LayoutInflater inflater) {
    // A null parent and no attach give a root without parent LayoutParams, left detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityDireccionMapBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing attachToParent false to the inflater keeps the view detached even when a parent is
    // given, so the addView below is the only attach. A true flag with a null parent makes addView
    // throw NullPointerException.
    View root = inflater.inflate(R.layout.activity_direccion_map, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityDireccionMapBinding bind(@NonNull View rootView) {
    // Each lookup records its ID so a missing view can be named in the exception.
    int id;
    // A null result from any lookup jumps past the return to the throw, with id still holding the
    // failed ID.
    missingId: {
      // The resource ID is area_info while the field is areaInfo; the snake_case ID maps to a
      // camelCase field.
      id = R.id.area_info;
      MaterialCardView areaInfo = ViewBindings.findChildViewById(rootView, id);
      if (areaInfo == null) {
        break missingId;
      }

      // findChildViewById returns a View type that is cast on assignment. If the layout gives this
      // ID to a view that is not a LinearLayout, a ClassCastException comes here, not a null.
      id = R.id.btnBuscar;
      LinearLayout btnBuscar = ViewBindings.findChildViewById(rootView, id);
      if (btnBuscar == null) {
        break missingId;
      }

      id = R.id.btnEliminar;
      LinearLayout btnEliminar = ViewBindings.findChildViewById(rootView, id);
      if (btnEliminar == null) {
        break missingId;
      }

      // The lookup order decides which ID is reported when several are absent. With both
      // btnGuardar and txtCP missing, only btnGuardar is named, because its check runs first and
      // ends the block.
      id = R.id.btnGuardar;
      Button btnGuardar = ViewBindings.findChildViewById(rootView, id);
      if (btnGuardar == null) {
        break missingId;
      }

      id = R.id.btnVolver;
      ImageButton btnVolver = ViewBindings.findChildViewById(rootView, id);
      if (btnVolver == null) {
        break missingId;
      }

      id = R.id.checkBoxSaveAsDefault;
      CheckBox checkBoxSaveAsDefault = ViewBindings.findChildViewById(rootView, id);
      if (checkBoxSaveAsDefault == null) {
        break missingId;
      }

      id = R.id.eliminar;
      ImageView eliminar = ViewBindings.findChildViewById(rootView, id);
      if (eliminar == null) {
        break missingId;
      }

      // Same check for the AppCompatTextView; a plain TextView under this ID would fail the cast.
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

      // These eleven TextInputLayout lookups run before any EditText lookup. A layout missing both
      // a container and an EditText therefore reports the container's ID.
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

      id = R.id.titleTool;
      TextView titleTool = ViewBindings.findChildViewById(rootView, id);
      if (titleTool == null) {
        break missingId;
      }

      // The lookup resolves to the AppCompat Toolbar class declared in the imports.
      id = R.id.toolbar;
      Toolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      // The eleven EditText lookups run last, so a missing EditText is reported only after every
      // earlier view was found.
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

      // This is the last check. Passing it means all 35 children exist and the constructor gets no
      // null argument.
      id = R.id.txtTelefonoDomic;
      EditText txtTelefonoDomic = ViewBindings.findChildViewById(rootView, id);
      if (txtTelefonoDomic == null) {
        break missingId;
      }

      // The cast throws ClassCastException when rootView is not a LinearLayout. Argument order
      // must match the constructor parameters, and adjacent same-typed views can be swapped
      // without a compile error.
      return new ActivityDireccionMapBinding((LinearLayout) rootView, areaInfo, btnBuscar,
          btnEliminar, btnGuardar, btnVolver, checkBoxSaveAsDefault, eliminar, fromLocationTxt,
          imgPinUp, scrollAdress, spinnerColonias, textInputApellidoRecibe, textInputCP,
          textInputCalle, textInputCd, textInputDireccion, textInputEstado, textInputNombreRecibe,
          textInputNumExt, textInputNumInt, textInputReference, textInputTel, titleTool, toolbar,
          txtApellidoRecibe, txtCP, txtCalle, txtCiudad, txtEstado, txtNomDir, txtNombreRecibe,
          txtNumInt, txtNumeroExterior, txtReference, txtTelefonoDomic);
    }
    // getResourceName returns the "package:type/entry" form, for example
    // "com.zenvenor.appsorianasf:id/txtCP". It throws Resources.NotFoundException if the ID is not
    // among the app's resources.
    String missingId = rootView.getResources().getResourceName(id);
    // Thrown as NullPointerException with the full resource name appended, so the message names
    // the exact view the layout lacks.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

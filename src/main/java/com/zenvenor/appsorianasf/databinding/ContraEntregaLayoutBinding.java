/*
 * Binds contra_entrega_layout: three LinearLayout areas, three RadioButtons, a Button, an EditText
 * and a TextInputLayout under a LinearLayout root. inflate creates the tree and passes it to bind.
 * bind finds all nine children by id in declaration order and only then calls the private
 * constructor, so a binding never holds a null view. The binding does no wiring of its own;
 * listeners, radio selection and text handling belong to the code that uses these fields.
 */
package com.zenvenor.appsorianasf.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RadioButton;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.textfield.TextInputLayout;
import com.zenvenor.appsorianasf.R;

public final class ContraEntregaLayoutBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout areaEfectivo;

  @NonNull
  public final LinearLayout areaTarjetas;

  @NonNull
  public final LinearLayout areaVales;

  @NonNull
  public final Button btnAplicarEfectivoContraEntrega;

  /**
   * Looked up by its own id, independently of textInputEfectivoContraEntrega; bind does not check
   * that one sits inside the other.
   */
  @NonNull
  public final EditText editEfectivoContraEntrega;

  /**
   * The three RadioButtons are bound separately; nothing here groups them or links any of them to
   * an area.
   */
  @NonNull
  public final RadioButton rbEfectivo;

  @NonNull
  public final RadioButton rbTarejtaDebitoCredito;

  @NonNull
  public final RadioButton rbVales;

  @NonNull
  public final TextInputLayout textInputEfectivoContraEntrega;

  /**
   * Private; bind is the only way in, and it passes each view only after its null check.
   */
  private ContraEntregaLayoutBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout areaEfectivo, @NonNull LinearLayout areaTarjetas,
      @NonNull LinearLayout areaVales, @NonNull Button btnAplicarEfectivoContraEntrega,
      @NonNull EditText editEfectivoContraEntrega, @NonNull RadioButton rbEfectivo,
      @NonNull RadioButton rbTarejtaDebitoCredito, @NonNull RadioButton rbVales,
      @NonNull TextInputLayout textInputEfectivoContraEntrega) {
    this.rootView = rootView;
    this.areaEfectivo = areaEfectivo;
    this.areaTarjetas = areaTarjetas;
    this.areaVales = areaVales;
    this.btnAplicarEfectivoContraEntrega = btnAplicarEfectivoContraEntrega;
    this.editEfectivoContraEntrega = editEfectivoContraEntrega;
    this.rbEfectivo = rbEfectivo;
    this.rbTarejtaDebitoCredito = rbTarejtaDebitoCredito;
    this.rbVales = rbVales;
    this.textInputEfectivoContraEntrega = textInputEfectivoContraEntrega;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ContraEntregaLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent, so the root is not attached and gets no parent-derived layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ContraEntregaLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.contra_entrega_layout, parent, false);
    // When attachToParent is true the caller must pass a parent; a null one fails at addView.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ContraEntregaLayoutBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    missingId: {
      // id is updated before each lookup so that, on a break, it identifies the missing view.
      id = R.id.areaEfectivo;
      LinearLayout areaEfectivo = ViewBindings.findChildViewById(rootView, id);
      if (areaEfectivo == null) {
        break missingId;
      }

      id = R.id.areaTarjetas;
      LinearLayout areaTarjetas = ViewBindings.findChildViewById(rootView, id);
      if (areaTarjetas == null) {
        break missingId;
      }

      id = R.id.areaVales;
      LinearLayout areaVales = ViewBindings.findChildViewById(rootView, id);
      if (areaVales == null) {
        break missingId;
      }

      id = R.id.btnAplicarEfectivoContraEntrega;
      Button btnAplicarEfectivoContraEntrega = ViewBindings.findChildViewById(rootView, id);
      if (btnAplicarEfectivoContraEntrega == null) {
        break missingId;
      }

      id = R.id.editEfectivoContraEntrega;
      EditText editEfectivoContraEntrega = ViewBindings.findChildViewById(rootView, id);
      if (editEfectivoContraEntrega == null) {
        break missingId;
      }

      id = R.id.rbEfectivo;
      RadioButton rbEfectivo = ViewBindings.findChildViewById(rootView, id);
      if (rbEfectivo == null) {
        break missingId;
      }

      // The id name must match the layout's id exactly, or this lookup returns null and bind
      // throws.
      id = R.id.rbTarejtaDebitoCredito;
      RadioButton rbTarejtaDebitoCredito = ViewBindings.findChildViewById(rootView, id);
      if (rbTarejtaDebitoCredito == null) {
        break missingId;
      }

      id = R.id.rbVales;
      RadioButton rbVales = ViewBindings.findChildViewById(rootView, id);
      if (rbVales == null) {
        break missingId;
      }

      id = R.id.textInputEfectivoContraEntrega;
      // The generic lookup is cast to the declared type at the assignment, so a view of a
      // different class under this id throws ClassCastException.
      TextInputLayout textInputEfectivoContraEntrega = ViewBindings.findChildViewById(rootView, id);
      if (textInputEfectivoContraEntrega == null) {
        break missingId;
      }

      // The root cast requires a LinearLayout at the top of the layout.
      return new ContraEntregaLayoutBinding((LinearLayout) rootView, areaEfectivo, areaTarjetas,
          areaVales, btnAplicarEfectivoContraEntrega, editEfectivoContraEntrega, rbEfectivo,
          rbTarejtaDebitoCredito, rbVales, textInputEfectivoContraEntrega);
    }
    // Example: a tree that has every view except rbVales breaks at the eighth check with id equal
    // to R.id.rbVales, and the message ends with its resource name. Views after the first miss are
    // never looked up, so each call reports only one missing id.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

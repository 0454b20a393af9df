/*
 * Wraps the inflated layout_programa_recompensas_bottom_sheet_dialog_fragment tree in typed
 * references to its root LinearLayout and twenty-four required children. Both inflate overloads
 * build the tree and end in bind, which looks up each child by ID in the order the fields are
 * declared. It stops at the first one absent with a NullPointerException naming it. Only when all
 * twenty-four are found does bind call the private constructor, so every field of a returned
 * binding is non-null and fixed for its lifetime. IDs such as btnAplicarEfectivo and viewClose
 * also appear in other bindings; each bind searches only the tree it is handed, so they do not
 * clash.
 */
package com.zenvenor.appsorianasf.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.textfield.TextInputLayout;
import com.zenvenor.appsorianasf.R;

public final class LayoutProgramaRecompensasBottomSheetDialogFragmentBinding implements ViewBinding {
  /**
   * Exposed only through getRoot; bind fills it by casting the view passed in, not by a lookup.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Button btnAplicarEfectivo;

  @NonNull
  public final Button btnAplicarElectronico;

  @NonNull
  public final Button btnAplicarRecompensas;

  /**
   * btnEditEfectivo, btnEditElectronico and btnEliminar are ImageView, not Button; the layout must
   * give those IDs an ImageView or subclass, or bind throws ClassCastException.
   */
  @NonNull
  public final ImageView btnEditEfectivo;

  @NonNull
  public final ImageView btnEditElectronico;

  @NonNull
  public final ImageView btnEliminar;

  /**
   * editDineroEfectivo and editDineroElectronico are EditText; a subclass of EditText in the
   * layout still passes, since the cast accepts subclasses.
   */
  @NonNull
  public final EditText editDineroEfectivo;

  @NonNull
  public final EditText editDineroElectronico;

  /**
   * layoutEfectivoIngresado and layoutElectronicoIngresado are the only LinearLayout children
   * bound here; the root is LinearLayout too but comes from the cast.
   */
  @NonNull
  public final LinearLayout layoutEfectivoIngresado;

  @NonNull
  public final LinearLayout layoutElectronicoIngresado;

  /**
   * linearIngresarEfectivo and linearIngresarElectronico are typed RelativeLayout, not
   * LinearLayout; the layout's class for these IDs must match.
   */
  @NonNull
  public final RelativeLayout linearIngresarEfectivo;

  @NonNull
  public final RelativeLayout linearIngresarElectronico;

  @NonNull
  public final RelativeLayout relativeEfectivo;

  @NonNull
  public final RelativeLayout relativeElectronico;

  /**
   * textDineroEfectivo and textDineroElectronico are TextInputLayout, while the editDinero fields
   * are separate EditText lookups; bind checks no nesting between them.
   */
  @NonNull
  public final TextInputLayout textDineroEfectivo;

  @NonNull
  public final TextInputLayout textDineroElectronico;

  /**
   * txtDEfectivo and txtDineroEfectivo are distinct IDs with separate lookups, and both must be
   * present for bind to succeed.
   */
  @NonNull
  public final TextView txtDEfectivo;

  @NonNull
  public final TextView txtDineroEfectivo;

  @NonNull
  public final TextView txtDineroElectronico;

  @NonNull
  public final TextView txtEfectivoIngresado;

  @NonNull
  public final TextView txtElectronico;

  @NonNull
  public final TextView txtElectronicoIngresado;

  @NonNull
  public final TextView txtOtroMetodo;

  /**
   * Declared as a plain View, so any view class with this ID satisfies the lookup.
   */
  @NonNull
  public final View viewClose;

  /**
   * Private and reached only from bind after every lookup has returned a view; it copies the
   * references and does nothing else with them.
   */
  private LayoutProgramaRecompensasBottomSheetDialogFragmentBinding(@NonNull LinearLayout rootView,
      @NonNull Button btnAplicarEfectivo, @NonNull Button btnAplicarElectronico,
      @NonNull Button btnAplicarRecompensas, @NonNull ImageView btnEditEfectivo,
      @NonNull ImageView btnEditElectronico, @NonNull ImageView btnEliminar,
      @NonNull EditText editDineroEfectivo, @NonNull EditText editDineroElectronico,
      @NonNull LinearLayout layoutEfectivoIngresado,
      @NonNull LinearLayout layoutElectronicoIngresado,
      @NonNull RelativeLayout linearIngresarEfectivo,
      @NonNull RelativeLayout linearIngresarElectronico, @NonNull RelativeLayout relativeEfectivo,
      @NonNull RelativeLayout relativeElectronico, @NonNull TextInputLayout textDineroEfectivo,
      @NonNull TextInputLayout textDineroElectronico, @NonNull TextView txtDEfectivo,
      @NonNull TextView txtDineroEfectivo, @NonNull TextView txtDineroElectronico,
      @NonNull TextView txtEfectivoIngresado, @NonNull TextView txtElectronico,
      @NonNull TextView txtElectronicoIngresado, @NonNull TextView txtOtroMetodo,
      @NonNull View viewClose) {
    this.rootView = rootView;
    this.btnAplicarEfectivo = btnAplicarEfectivo;
    this.btnAplicarElectronico = btnAplicarElectronico;
    this.btnAplicarRecompensas = btnAplicarRecompensas;
    this.btnEditEfectivo = btnEditEfectivo;
    this.btnEditElectronico = btnEditElectronico;
    this.btnEliminar = btnEliminar;
    this.editDineroEfectivo = editDineroEfectivo;
    this.editDineroElectronico = editDineroElectronico;
    this.layoutEfectivoIngresado = layoutEfectivoIngresado;
    this.layoutElectronicoIngresado = layoutElectronicoIngresado;
    this.linearIngresarEfectivo = linearIngresarEfectivo;
    this.linearIngresarElectronico = linearIngresarElectronico;
    this.relativeEfectivo = relativeEfectivo;
    this.relativeElectronico = relativeElectronico;
    this.textDineroEfectivo = textDineroEfectivo;
    this.textDineroElectronico = textDineroElectronico;
    this.txtDEfectivo = txtDEfectivo;
    this.txtDineroEfectivo = txtDineroEfectivo;
    this.txtDineroElectronico = txtDineroElectronico;
    this.txtEfectivoIngresado = txtEfectivoIngresado;
    this.txtElectronico = txtElectronico;
    this.txtElectronicoIngresado = txtElectronicoIngresado;
    this.txtOtroMetodo = txtOtroMetodo;
    this.viewClose = viewClose;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutProgramaRecompensasBottomSheetDialogFragmentBinding inflate(
      @NonNull LayoutInflater inflater) {
    // A null parent leaves the root unattached and without LayoutParams from a container; the
    // caller must add getRoot() to its own container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutProgramaRecompensasBottomSheetDialogFragmentBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach is always false here so the inflater returns the new root rather than the parent. The
    // if below attaches it instead, and a null parent with attachToParent true throws
    // NullPointerException there.
    View root = inflater.inflate(R.layout.layout_programa_recompensas_bottom_sheet_dialog_fragment, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutProgramaRecompensasBottomSheetDialogFragmentBinding bind(
      @NonNull View rootView) {
    // Looks up each required child view in turn; the first missing one is reported.
    int id;
    // Breaking out of this labeled block skips the return, so control falls through to the throw
    // with id naming the lookup that failed.
    missingId: {
      id = R.id.btnAplicarEfectivo;
      // The search covers the views beneath rootView and the result is cast at this assignment, so
      // a view with the right ID but another class throws ClassCastException rather than being
      // treated as missing.
      Button btnAplicarEfectivo = ViewBindings.findChildViewById(rootView, id);
      if (btnAplicarEfectivo == null) {
        break missingId;
      }

      id = R.id.btnAplicarElectronico;
      Button btnAplicarElectronico = ViewBindings.findChildViewById(rootView, id);
      if (btnAplicarElectronico == null) {
        break missingId;
      }

      id = R.id.btnAplicarRecompensas;
      Button btnAplicarRecompensas = ViewBindings.findChildViewById(rootView, id);
      if (btnAplicarRecompensas == null) {
        break missingId;
      }

      id = R.id.btnEditEfectivo;
      ImageView btnEditEfectivo = ViewBindings.findChildViewById(rootView, id);
      if (btnEditEfectivo == null) {
        break missingId;
      }

      id = R.id.btnEditElectronico;
      ImageView btnEditElectronico = ViewBindings.findChildViewById(rootView, id);
      if (btnEditElectronico == null) {
        break missingId;
      }

      id = R.id.btnEliminar;
      ImageView btnEliminar = ViewBindings.findChildViewById(rootView, id);
      if (btnEliminar == null) {
        break missingId;
      }

      id = R.id.editDineroEfectivo;
      EditText editDineroEfectivo = ViewBindings.findChildViewById(rootView, id);
      if (editDineroEfectivo == null) {
        break missingId;
      }

      id = R.id.editDineroElectronico;
      EditText editDineroElectronico = ViewBindings.findChildViewById(rootView, id);
      if (editDineroElectronico == null) {
        break missingId;
      }

      id = R.id.layoutEfectivoIngresado;
      LinearLayout layoutEfectivoIngresado = ViewBindings.findChildViewById(rootView, id);
      if (layoutEfectivoIngresado == null) {
        break missingId;
      }

      id = R.id.layoutElectronicoIngresado;
      LinearLayout layoutElectronicoIngresado = ViewBindings.findChildViewById(rootView, id);
      if (layoutElectronicoIngresado == null) {
        break missingId;
      }

      id = R.id.linearIngresarEfectivo;
      RelativeLayout linearIngresarEfectivo = ViewBindings.findChildViewById(rootView, id);
      if (linearIngresarEfectivo == null) {
        break missingId;
      }

      id = R.id.linearIngresarElectronico;
      RelativeLayout linearIngresarElectronico = ViewBindings.findChildViewById(rootView, id);
      if (linearIngresarElectronico == null) {
        break missingId;
      }

      id = R.id.relativeEfectivo;
      RelativeLayout relativeEfectivo = ViewBindings.findChildViewById(rootView, id);
      if (relativeEfectivo == null) {
        break missingId;
      }

      id = R.id.relativeElectronico;
      RelativeLayout relativeElectronico = ViewBindings.findChildViewById(rootView, id);
      if (relativeElectronico == null) {
        break missingId;
      }

      id = R.id.textDineroEfectivo;
      TextInputLayout textDineroEfectivo = ViewBindings.findChildViewById(rootView, id);
      if (textDineroEfectivo == null) {
        break missingId;
      }

      id = R.id.textDineroElectronico;
      TextInputLayout textDineroElectronico = ViewBindings.findChildViewById(rootView, id);
      if (textDineroElectronico == null) {
        break missingId;
      }

      id = R.id.txtDEfectivo;
      TextView txtDEfectivo = ViewBindings.findChildViewById(rootView, id);
      if (txtDEfectivo == null) {
        break missingId;
      }

      id = R.id.txtDineroEfectivo;
      TextView txtDineroEfectivo = ViewBindings.findChildViewById(rootView, id);
      if (txtDineroEfectivo == null) {
        break missingId;
      }

      id = R.id.txtDineroElectronico;
      TextView txtDineroElectronico = ViewBindings.findChildViewById(rootView, id);
      if (txtDineroElectronico == null) {
        break missingId;
      }

      id = R.id.txtEfectivoIngresado;
      TextView txtEfectivoIngresado = ViewBindings.findChildViewById(rootView, id);
      if (txtEfectivoIngresado == null) {
        break missingId;
      }

      id = R.id.txtElectronico;
      TextView txtElectronico = ViewBindings.findChildViewById(rootView, id);
      if (txtElectronico == null) {
        break missingId;
      }

      id = R.id.txtElectronicoIngresado;
      TextView txtElectronicoIngresado = ViewBindings.findChildViewById(rootView, id);
      if (txtElectronicoIngresado == null) {
        break missingId;
      }

      id = R.id.txtOtroMetodo;
      TextView txtOtroMetodo = ViewBindings.findChildViewById(rootView, id);
      if (txtOtroMetodo == null) {
        break missingId;
      }

      id = R.id.viewClose;
      View viewClose = ViewBindings.findChildViewById(rootView, id);
      if (viewClose == null) {
        break missingId;
      }

      // rootView itself must be a LinearLayout; a different root class fails this cast only after
      // all twenty-four lookups have passed.
      return new LayoutProgramaRecompensasBottomSheetDialogFragmentBinding((LinearLayout) rootView,
          btnAplicarEfectivo, btnAplicarElectronico, btnAplicarRecompensas, btnEditEfectivo,
          btnEditElectronico, btnEliminar, editDineroEfectivo, editDineroElectronico,
          layoutEfectivoIngresado, layoutElectronicoIngresado, linearIngresarEfectivo,
          linearIngresarElectronico, relativeEfectivo, relativeElectronico, textDineroEfectivo,
          textDineroElectronico, txtDEfectivo, txtDineroEfectivo, txtDineroElectronico,
          txtEfectivoIngresado, txtElectronico, txtElectronicoIngresado, txtOtroMetodo, viewClose);
    }
    // Example: with txtOtroMetodo and viewClose both absent, the twenty-third lookup breaks first,
    // so txtOtroMetodo is reported and viewClose is never checked.
    String missingId = rootView.getResources().getResourceName(id);
    // The unchecked NullPointerException propagates out of bind and both inflate overloads; its
    // message carries the full package:type/entry name from getResourceName.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

/*
 * Wraps the inflated layout_programa_recompensa tree in typed references to its root LinearLayout
 * and nineteen required children. Both inflate overloads build the tree and end in bind. Bind
 * resolves each child by ID in a fixed order and throws on the first one absent; otherwise it
 * calls the private constructor, which is the only way to get an instance. Every field is final
 * and set once, so a binding always refers to the tree it was bound to, and binding a fresh tree
 * needs a fresh call to bind.
 */
package com.zenvenor.appsorianasf.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.textfield.TextInputLayout;
import com.zenvenor.appsorianasf.R;

public final class LayoutProgramaRecompensaBinding implements ViewBinding {
  /**
   * Returned by getRoot; bind obtains it by casting the view it was given, not by a lookup.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout areaDineroEfectivo;

  @NonNull
  public final LinearLayout areaDineroElectronico;

  @NonNull
  public final Button btnAplicarEfectivo;

  @NonNull
  public final Button btnAplicarElectronico;

  /**
   * Typed ImageView, not Button, so the view carrying this ID must be an ImageView or subclass, or
   * bind throws ClassCastException.
   */
  @NonNull
  public final ImageView btnExpandirProgramaRecompensas;

  /**
   * btnQuitarEfectivo and btnQuitarElectronico are LinearLayout containers; their lookups fail
   * with ClassCastException if the layout gives those IDs another class.
   */
  @NonNull
  public final LinearLayout btnQuitarEfectivo;

  @NonNull
  public final LinearLayout btnQuitarElectronico;

  @NonNull
  public final EditText editEfectivo;

  @NonNull
  public final EditText editElectronico;

  /**
   * Only lineaSeparador1 is a plain View and accepts any view class; lineaSeparador2 and
   * lineaSeparador3 must be LinearLayout.
   */
  @NonNull
  public final View lineaSeparador1;

  @NonNull
  public final LinearLayout lineaSeparador2;

  @NonNull
  public final LinearLayout lineaSeparador3;

  @NonNull
  public final LinearLayout lyProgramaRecompensa;

  @NonNull
  public final LinearLayout lyProgramaRecompensaExpandido;

  /**
   * The textInput and edit fields are found by their own IDs; bind checks no parent-child link
   * between a TextInputLayout and an EditText.
   */
  @NonNull
  public final TextInputLayout textInputEfectivo;

  @NonNull
  public final TextInputLayout textInputElectronico;

  /**
   * tvDineroEfectivo, tvDineroElectronico and tvPuntosDisponibles are the last three lookups, so a
   * missing one is reported only when every earlier ID exists.
   */
  @NonNull
  public final TextView tvDineroEfectivo;

  @NonNull
  public final TextView tvDineroElectronico;

  @NonNull
  public final TextView tvPuntosDisponibles;

  /**
   * Private and only called from bind once every lookup has returned a view, so no argument
   * reaches it as null.
   */
  private LayoutProgramaRecompensaBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout areaDineroEfectivo, @NonNull LinearLayout areaDineroElectronico,
      @NonNull Button btnAplicarEfectivo, @NonNull Button btnAplicarElectronico,
      @NonNull ImageView btnExpandirProgramaRecompensas, @NonNull LinearLayout btnQuitarEfectivo,
      @NonNull LinearLayout btnQuitarElectronico, @NonNull EditText editEfectivo,
      @NonNull EditText editElectronico, @NonNull View lineaSeparador1,
      @NonNull LinearLayout lineaSeparador2, @NonNull LinearLayout lineaSeparador3,
      @NonNull LinearLayout lyProgramaRecompensa,
      @NonNull LinearLayout lyProgramaRecompensaExpandido, @NonNull TextInputLayout textInputEfectivo,
      @NonNull TextInputLayout textInputElectronico, @NonNull TextView tvDineroEfectivo,
      @NonNull TextView tvDineroElectronico, @NonNull TextView tvPuntosDisponibles) {
    this.rootView = rootView;
    this.areaDineroEfectivo = areaDineroEfectivo;
    this.areaDineroElectronico = areaDineroElectronico;
    this.btnAplicarEfectivo = btnAplicarEfectivo;
    this.btnAplicarElectronico = btnAplicarElectronico;
    this.btnExpandirProgramaRecompensas = btnExpandirProgramaRecompensas;
    this.btnQuitarEfectivo = btnQuitarEfectivo;
    this.btnQuitarElectronico = btnQuitarElectronico;
    this.editEfectivo = editEfectivo;
    this.editElectronico = editElectronico;
    this.lineaSeparador1 = lineaSeparador1;
    this.lineaSeparador2 = lineaSeparador2;
    this.lineaSeparador3 = lineaSeparador3;
    this.lyProgramaRecompensa = lyProgramaRecompensa;
    this.lyProgramaRecompensaExpandido = lyProgramaRecompensaExpandido;
    this.textInputEfectivo = textInputEfectivo;
    this.textInputElectronico = textInputElectronico;
    this.tvDineroEfectivo = tvDineroEfectivo;
    this.tvDineroElectronico = tvDineroElectronico;
    this.tvPuntosDisponibles = tvPuntosDisponibles;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutProgramaRecompensaBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent the inflater has no container to build the root's LayoutParams from, and
    // nothing is attached; the caller adds getRoot() itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutProgramaRecompensaBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach is always passed as false so the inflater returns the new root rather than the
    // parent, and addView below does the attaching; parent must be non-null whenever
    // attachToParent is true.
    View root = inflater.inflate(R.layout.layout_programa_recompensa, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutProgramaRecompensaBinding bind(@NonNull View rootView) {
    // Looks up each required child view in turn; the first missing one is reported.
    int id;
    // A break out of this labeled block skips the constructor call and lands on the throw below
    // with id still set to the ID that failed.
    missingId: {
      id = R.id.areaDineroEfectivo;
      // Each lookup searches beneath rootView and casts at the assignment, so a view with the
      // right ID but the wrong class throws ClassCastException here rather than counting as
      // missing.
      LinearLayout areaDineroEfectivo = ViewBindings.findChildViewById(rootView, id);
      if (areaDineroEfectivo == null) {
        break missingId;
      }

      id = R.id.areaDineroElectronico;
      LinearLayout areaDineroElectronico = ViewBindings.findChildViewById(rootView, id);
      if (areaDineroElectronico == null) {
        break missingId;
      }

      id = R.id.btnAplicarEfectivo;
      Button btnAplicarEfectivo = ViewBindings.findChildViewById(rootView, id);
      if (btnAplicarEfectivo == null) {
        break missingId;
      }

      id = R.id.btnAplicarElectronico;
      Button btnAplicarElectronico = ViewBindings.findChildViewById(rootView, id);
      if (btnAplicarElectronico == null) {
        break missingId;
      }

      id = R.id.btnExpandirProgramaRecompensas;
      ImageView btnExpandirProgramaRecompensas = ViewBindings.findChildViewById(rootView, id);
      if (btnExpandirProgramaRecompensas == null) {
        break missingId;
      }

      id = R.id.btnQuitarEfectivo;
      LinearLayout btnQuitarEfectivo = ViewBindings.findChildViewById(rootView, id);
      if (btnQuitarEfectivo == null) {
        break missingId;
      }

      id = R.id.btnQuitarElectronico;
      LinearLayout btnQuitarElectronico = ViewBindings.findChildViewById(rootView, id);
      if (btnQuitarElectronico == null) {
        break missingId;
      }

      id = R.id.editEfectivo;
      EditText editEfectivo = ViewBindings.findChildViewById(rootView, id);
      if (editEfectivo == null) {
        break missingId;
      }

      id = R.id.editElectronico;
      EditText editElectronico = ViewBindings.findChildViewById(rootView, id);
      if (editElectronico == null) {
        break missingId;
      }

      id = R.id.lineaSeparador1;
      View lineaSeparador1 = ViewBindings.findChildViewById(rootView, id);
      if (lineaSeparador1 == null) {
        break missingId;
      }

      id = R.id.lineaSeparador2;
      LinearLayout lineaSeparador2 = ViewBindings.findChildViewById(rootView, id);
      if (lineaSeparador2 == null) {
        break missingId;
      }

      id = R.id.lineaSeparador3;
      LinearLayout lineaSeparador3 = ViewBindings.findChildViewById(rootView, id);
      if (lineaSeparador3 == null) {
        break missingId;
      }

      id = R.id.lyProgramaRecompensa;
      LinearLayout lyProgramaRecompensa = ViewBindings.findChildViewById(rootView, id);
      if (lyProgramaRecompensa == null) {
        break missingId;
      }

      id = R.id.lyProgramaRecompensaExpandido;
      LinearLayout lyProgramaRecompensaExpandido = ViewBindings.findChildViewById(rootView, id);
      if (lyProgramaRecompensaExpandido == null) {
        break missingId;
      }

      id = R.id.textInputEfectivo;
      TextInputLayout textInputEfectivo = ViewBindings.findChildViewById(rootView, id);
      if (textInputEfectivo == null) {
        break missingId;
      }

      id = R.id.textInputElectronico;
      TextInputLayout textInputElectronico = ViewBindings.findChildViewById(rootView, id);
      if (textInputElectronico == null) {
        break missingId;
      }

      id = R.id.tvDineroEfectivo;
      TextView tvDineroEfectivo = ViewBindings.findChildViewById(rootView, id);
      if (tvDineroEfectivo == null) {
        break missingId;
      }

      id = R.id.tvDineroElectronico;
      TextView tvDineroElectronico = ViewBindings.findChildViewById(rootView, id);
      if (tvDineroElectronico == null) {
        break missingId;
      }

      id = R.id.tvPuntosDisponibles;
      TextView tvPuntosDisponibles = ViewBindings.findChildViewById(rootView, id);
      if (tvPuntosDisponibles == null) {
        break missingId;
      }

      // This cast requires rootView itself to be a LinearLayout; any other class fails here only
      // after all nineteen lookups have passed.
      return new LayoutProgramaRecompensaBinding((LinearLayout) rootView, areaDineroEfectivo,
          areaDineroElectronico, btnAplicarEfectivo, btnAplicarElectronico,
          btnExpandirProgramaRecompensas, btnQuitarEfectivo, btnQuitarElectronico, editEfectivo,
          editElectronico, lineaSeparador1, lineaSeparador2, lineaSeparador3, lyProgramaRecompensa,
          lyProgramaRecompensaExpandido, textInputEfectivo, textInputElectronico, tvDineroEfectivo,
          tvDineroElectronico, tvPuntosDisponibles);
    }
    // Example: with editEfectivo and tvPuntosDisponibles both absent, the eighth lookup breaks
    // first, editEfectivo is reported, and the later lookups never run.
    String missingId = rootView.getResources().getResourceName(id);
    // An unchecked NullPointerException, so callers of bind and inflate need no catch; the message
    // holds the full package:type/entry name from getResourceName.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

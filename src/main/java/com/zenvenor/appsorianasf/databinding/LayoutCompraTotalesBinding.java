/*
 * Binds a purchase-totals layout to thirty-three required views held as final public fields.
 * inflate loads the layout and passes its root to bind. bind looks up thirty-two children by ID in
 * a fixed sequence and takes the root itself as the remaining view. Only when every lookup
 * succeeds does the private constructor run, so a returned instance never has a null field. The
 * first missing ID stops the sequence and is reported in a NullPointerException. Callers then read
 * and change the widgets through the fields; the class keeps no other state.
 */
package com.zenvenor.appsorianasf.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.textfield.TextInputLayout;
import com.zenvenor.appsorianasf.R;

public final class LayoutCompraTotalesBinding implements ViewBinding {
  /**
   * Returned by getRoot. bind passes the same object as lyProgramaRecompensa, so both fields refer
   * to one view.
   */
  @NonNull
  private final LinearLayout rootView;

  /**
   * The nine area fields are LinearLayout containers, each found by its own ID below the root.
   */
  @NonNull
  public final LinearLayout areaAhorro;

  @NonNull
  public final LinearLayout areaAhorroEnvio;

  @NonNull
  public final LinearLayout areaAhorroMarketec;

  @NonNull
  public final LinearLayout areaDineroElectronicoUsado;

  @NonNull
  public final LinearLayout areaDineroGenerado;

  @NonNull
  public final LinearLayout areaEfectivoUtilizado;

  @NonNull
  public final LinearLayout areaNotas;

  @NonNull
  public final LinearLayout areaOmonelUtilizado;

  @NonNull
  public final LinearLayout areaPuntosGenerados;

  /**
   * Declared as LinearLayout rather than a button class, so only View and LinearLayout members are
   * available through this field.
   */
  @NonNull
  public final LinearLayout btnAgregarNota;

  @NonNull
  public final TextView btnCancelarNota;

  @NonNull
  public final TextView btnGuardarNota;

  /**
   * A plain EditText, typed separately from textInputNotas, which is a TextInputLayout; bind
   * resolves each by its own ID.
   */
  @NonNull
  public final EditText editNotasCheckout;

  @NonNull
  public final ImageView imgExpandirNota;

  /**
   * The three separator fields are LinearLayouts, and bind requires all three of them.
   */
  @NonNull
  public final LinearLayout lineaSeparador1;

  @NonNull
  public final LinearLayout lineaSeparador2;

  @NonNull
  public final LinearLayout lineaSeparador3;

  /**
   * Holds the root view itself, not a child found by ID, so it is always identical to rootView.
   */
  @NonNull
  public final LinearLayout lyProgramaRecompensa;

  /**
   * The one ConstraintLayout field; the layout must supply a ConstraintLayout or a subclass under
   * this ID.
   */
  @NonNull
  public final ConstraintLayout lyProgramaRecompensaExpandido;

  @NonNull
  public final TextInputLayout textInputNotas;

  @NonNull
  public final TextView tvAgregaUnaNota;

  @NonNull
  public final TextView tvAhorro;

  @NonNull
  public final TextView tvAhorroEnvio;

  @NonNull
  public final TextView tvAhorroMarketec;

  @NonNull
  public final TextView tvDineroElectronicoCompraTotales;

  @NonNull
  public final TextView tvDineroGenerado;

  @NonNull
  public final TextView tvEfectivoUtilizado;

  @NonNull
  public final TextView tvEnvio;

  @NonNull
  public final TextView tvNumeroArticulos;

  @NonNull
  public final TextView tvOmonelUtilizado;

  @NonNull
  public final TextView tvPuntosGenerados;

  @NonNull
  public final TextView tvSubtotal;

  @NonNull
  public final TextView tvTotalAPagar;

  /**
   * Private and called from one place in bind, with arguments in field declaration order. Each
   * argument is stored unchanged, and the root appears twice, once as rootView and once as
   * lyProgramaRecompensa.
   */
  private LayoutCompraTotalesBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout areaAhorro, @NonNull LinearLayout areaAhorroEnvio,
      @NonNull LinearLayout areaAhorroMarketec, @NonNull LinearLayout areaDineroElectronicoUsado,
      @NonNull LinearLayout areaDineroGenerado, @NonNull LinearLayout areaEfectivoUtilizado,
      @NonNull LinearLayout areaNotas, @NonNull LinearLayout areaOmonelUtilizado,
      @NonNull LinearLayout areaPuntosGenerados, @NonNull LinearLayout btnAgregarNota,
      @NonNull TextView btnCancelarNota, @NonNull TextView btnGuardarNota,
      @NonNull EditText editNotasCheckout, @NonNull ImageView imgExpandirNota,
      @NonNull LinearLayout lineaSeparador1, @NonNull LinearLayout lineaSeparador2,
      @NonNull LinearLayout lineaSeparador3, @NonNull LinearLayout lyProgramaRecompensa,
      @NonNull ConstraintLayout lyProgramaRecompensaExpandido,
      @NonNull TextInputLayout textInputNotas, @NonNull TextView tvAgregaUnaNota,
      @NonNull TextView tvAhorro, @NonNull TextView tvAhorroEnvio,
      @NonNull TextView tvAhorroMarketec, @NonNull TextView tvDineroElectronicoCompraTotales,
      @NonNull TextView tvDineroGenerado, @NonNull TextView tvEfectivoUtilizado,
      @NonNull TextView tvEnvio, @NonNull TextView tvNumeroArticulos,
      @NonNull TextView tvOmonelUtilizado, @NonNull TextView tvPuntosGenerados,
      @NonNull TextView tvSubtotal, @NonNull TextView tvTotalAPagar) {
    this.rootView = rootView;
    this.areaAhorro = areaAhorro;
    this.areaAhorroEnvio = areaAhorroEnvio;
    this.areaAhorroMarketec = areaAhorroMarketec;
    this.areaDineroElectronicoUsado = areaDineroElectronicoUsado;
    this.areaDineroGenerado = areaDineroGenerado;
    this.areaEfectivoUtilizado = areaEfectivoUtilizado;
    this.areaNotas = areaNotas;
    this.areaOmonelUtilizado = areaOmonelUtilizado;
    this.areaPuntosGenerados = areaPuntosGenerados;
    this.btnAgregarNota = btnAgregarNota;
    this.btnCancelarNota = btnCancelarNota;
    this.btnGuardarNota = btnGuardarNota;
    this.editNotasCheckout = editNotasCheckout;
    this.imgExpandirNota = imgExpandirNota;
    this.lineaSeparador1 = lineaSeparador1;
    this.lineaSeparador2 = lineaSeparador2;
    this.lineaSeparador3 = lineaSeparador3;
    this.lyProgramaRecompensa = lyProgramaRecompensa;
    this.lyProgramaRecompensaExpandido = lyProgramaRecompensaExpandido;
    this.textInputNotas = textInputNotas;
    this.tvAgregaUnaNota = tvAgregaUnaNota;
    this.tvAhorro = tvAhorro;
    this.tvAhorroEnvio = tvAhorroEnvio;
    this.tvAhorroMarketec = tvAhorroMarketec;
    this.tvDineroElectronicoCompraTotales = tvDineroElectronicoCompraTotales;
    this.tvDineroGenerado = tvDineroGenerado;
    this.tvEfectivoUtilizado = tvEfectivoUtilizado;
    this.tvEnvio = tvEnvio;
    this.tvNumeroArticulos = tvNumeroArticulos;
    this.tvOmonelUtilizado = tvOmonelUtilizado;
    this.tvPuntosGenerados = tvPuntosGenerados;
    this.tvSubtotal = tvSubtotal;
    this.tvTotalAPagar = tvTotalAPagar;
  }

  /**
   * Returns the same LinearLayout that was passed to bind, which is also the value of
   * lyProgramaRecompensa.
   */
  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with a null parent and no attaching, so the root has no parent-derived layout
   * parameters.
   */
  @NonNull
  public static LayoutCompraTotalesBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutCompraTotalesBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false so the inflater returns the layout's own root for bind to
    // inspect. parent still supplies layout parameters for that root.
    View root = inflater.inflate(R.layout.layout_compra_totales, parent, false);
    // attachToParent true requires a non-null parent, because addView is called on it without a
    // check.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutCompraTotalesBinding bind(@NonNull View rootView) {
    int id;
    // Each step writes the ID to id and then searches, so a break leaves id holding exactly the
    // failing ID. The block returns from inside when every lookup succeeds; the code after it runs
    // only on a break.
    missingId: {
      // Lookups run in field order; the first absent view ends binding, and no later view is
      // searched.
      id = R.id.areaAhorro;
      LinearLayout areaAhorro = ViewBindings.findChildViewById(rootView, id);
      if (areaAhorro == null) {
        break missingId;
      }

      id = R.id.areaAhorroEnvio;
      LinearLayout areaAhorroEnvio = ViewBindings.findChildViewById(rootView, id);
      if (areaAhorroEnvio == null) {
        break missingId;
      }

      id = R.id.areaAhorroMarketec;
      LinearLayout areaAhorroMarketec = ViewBindings.findChildViewById(rootView, id);
      if (areaAhorroMarketec == null) {
        break missingId;
      }

      // findChildViewById is generic, and the variable's declared type fixes the expected class. A
      // view found under this ID that is not a LinearLayout throws ClassCastException here instead
      // of being reported as missing.
      id = R.id.areaDineroElectronicoUsado;
      LinearLayout areaDineroElectronicoUsado = ViewBindings.findChildViewById(rootView, id);
      if (areaDineroElectronicoUsado == null) {
        break missingId;
      }

      id = R.id.areaDineroGenerado;
      LinearLayout areaDineroGenerado = ViewBindings.findChildViewById(rootView, id);
      if (areaDineroGenerado == null) {
        break missingId;
      }

      id = R.id.areaEfectivoUtilizado;
      LinearLayout areaEfectivoUtilizado = ViewBindings.findChildViewById(rootView, id);
      if (areaEfectivoUtilizado == null) {
        break missingId;
      }

      id = R.id.areaNotas;
      LinearLayout areaNotas = ViewBindings.findChildViewById(rootView, id);
      if (areaNotas == null) {
        break missingId;
      }

      id = R.id.areaOmonelUtilizado;
      LinearLayout areaOmonelUtilizado = ViewBindings.findChildViewById(rootView, id);
      if (areaOmonelUtilizado == null) {
        break missingId;
      }

      id = R.id.areaPuntosGenerados;
      LinearLayout areaPuntosGenerados = ViewBindings.findChildViewById(rootView, id);
      if (areaPuntosGenerados == null) {
        break missingId;
      }

      // Looked up as LinearLayout, so the layout element under this ID must be a LinearLayout or a
      // subclass.
      id = R.id.btnAgregarNota;
      LinearLayout btnAgregarNota = ViewBindings.findChildViewById(rootView, id);
      if (btnAgregarNota == null) {
        break missingId;
      }

      id = R.id.btnCancelarNota;
      TextView btnCancelarNota = ViewBindings.findChildViewById(rootView, id);
      if (btnCancelarNota == null) {
        break missingId;
      }

      id = R.id.btnGuardarNota;
      TextView btnGuardarNota = ViewBindings.findChildViewById(rootView, id);
      if (btnGuardarNota == null) {
        break missingId;
      }

      // Worked case: if every earlier view exists but this ID is absent, id equals
      // R.id.editNotasCheckout at the break. The message names that ID, and the twenty later
      // lookups are skipped.
      id = R.id.editNotasCheckout;
      EditText editNotasCheckout = ViewBindings.findChildViewById(rootView, id);
      if (editNotasCheckout == null) {
        break missingId;
      }

      id = R.id.imgExpandirNota;
      ImageView imgExpandirNota = ViewBindings.findChildViewById(rootView, id);
      if (imgExpandirNota == null) {
        break missingId;
      }

      // All three separators must be present; a layout that drops any one of them makes bind
      // throw.
      id = R.id.lineaSeparador1;
      LinearLayout lineaSeparador1 = ViewBindings.findChildViewById(rootView, id);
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

      // The root view itself is lyProgramaRecompensa.
      LinearLayout lyProgramaRecompensa = (LinearLayout) rootView;

      // The root is not searched by ID here: it was taken directly by the cast just above. This
      // lookup resumes the ID-based search with a ConstraintLayout.
      id = R.id.lyProgramaRecompensaExpandido;
      ConstraintLayout lyProgramaRecompensaExpandido = ViewBindings.findChildViewById(rootView, id);
      if (lyProgramaRecompensaExpandido == null) {
        break missingId;
      }

      // Expected to be a TextInputLayout from the Material library, so that library must be on the
      // classpath.
      id = R.id.textInputNotas;
      TextInputLayout textInputNotas = ViewBindings.findChildViewById(rootView, id);
      if (textInputNotas == null) {
        break missingId;
      }

      id = R.id.tvAgregaUnaNota;
      TextView tvAgregaUnaNota = ViewBindings.findChildViewById(rootView, id);
      if (tvAgregaUnaNota == null) {
        break missingId;
      }

      id = R.id.tvAhorro;
      TextView tvAhorro = ViewBindings.findChildViewById(rootView, id);
      if (tvAhorro == null) {
        break missingId;
      }

      id = R.id.tvAhorroEnvio;
      TextView tvAhorroEnvio = ViewBindings.findChildViewById(rootView, id);
      if (tvAhorroEnvio == null) {
        break missingId;
      }

      id = R.id.tvAhorroMarketec;
      TextView tvAhorroMarketec = ViewBindings.findChildViewById(rootView, id);
      if (tvAhorroMarketec == null) {
        break missingId;
      }

      // Every TextView lookup from here to the end follows the same pattern, and any one of them
      // can end binding with its own ID.
      id = R.id.tvDineroElectronicoCompraTotales;
      TextView tvDineroElectronicoCompraTotales = ViewBindings.findChildViewById(rootView, id);
      if (tvDineroElectronicoCompraTotales == null) {
        break missingId;
      }

      id = R.id.tvDineroGenerado;
      TextView tvDineroGenerado = ViewBindings.findChildViewById(rootView, id);
      if (tvDineroGenerado == null) {
        break missingId;
      }

      id = R.id.tvEfectivoUtilizado;
      TextView tvEfectivoUtilizado = ViewBindings.findChildViewById(rootView, id);
      if (tvEfectivoUtilizado == null) {
        break missingId;
      }

      id = R.id.tvEnvio;
      TextView tvEnvio = ViewBindings.findChildViewById(rootView, id);
      if (tvEnvio == null) {
        break missingId;
      }

      id = R.id.tvNumeroArticulos;
      TextView tvNumeroArticulos = ViewBindings.findChildViewById(rootView, id);
      if (tvNumeroArticulos == null) {
        break missingId;
      }

      id = R.id.tvOmonelUtilizado;
      TextView tvOmonelUtilizado = ViewBindings.findChildViewById(rootView, id);
      if (tvOmonelUtilizado == null) {
        break missingId;
      }

      id = R.id.tvPuntosGenerados;
      TextView tvPuntosGenerados = ViewBindings.findChildViewById(rootView, id);
      if (tvPuntosGenerados == null) {
        break missingId;
      }

      id = R.id.tvSubtotal;
      TextView tvSubtotal = ViewBindings.findChildViewById(rootView, id);
      if (tvSubtotal == null) {
        break missingId;
      }

      // Last lookup. Reaching the return below means all thirty-two searched views were found.
      id = R.id.tvTotalAPagar;
      TextView tvTotalAPagar = ViewBindings.findChildViewById(rootView, id);
      if (tvTotalAPagar == null) {
        break missingId;
      }

      // The cast repeats the one used for lyProgramaRecompensa, so a root that is not a
      // LinearLayout throws ClassCastException before any lookup.
      return new LayoutCompraTotalesBinding((LinearLayout) rootView, areaAhorro, areaAhorroEnvio,
          areaAhorroMarketec, areaDineroElectronicoUsado, areaDineroGenerado,
          areaEfectivoUtilizado, areaNotas, areaOmonelUtilizado, areaPuntosGenerados,
          btnAgregarNota, btnCancelarNota, btnGuardarNota, editNotasCheckout, imgExpandirNota,
          lineaSeparador1, lineaSeparador2, lineaSeparador3, lyProgramaRecompensa,
          lyProgramaRecompensaExpandido, textInputNotas, tvAgregaUnaNota, tvAhorro, tvAhorroEnvio,
          tvAhorroMarketec, tvDineroElectronicoCompraTotales, tvDineroGenerado,
          tvEfectivoUtilizado, tvEnvio, tvNumeroArticulos, tvOmonelUtilizado, tvPuntosGenerados,
          tvSubtotal, tvTotalAPagar);
    }
    // getResourceName returns "package:type/entry", so a failure reads like "Missing required view
    // with ID: com.zenvenor.appsorianasf:id/tvEnvio".
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

/*
 * Gives typed access to the views of the activity_authentication_two_steps_telephone layout.
 * inflate produces the root and passes it to bind. bind resolves the 14 child views by id in field
 * order and constructs the instance only when every one is found. A missing id ends in a
 * NullPointerException that names it. Otherwise the final fields stay fixed for the object's
 * lifetime.
 */
package com.zenvenor.appsorianasf.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.widget.NestedScrollView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.textfield.TextInputLayout;
import com.zenvenor.appsorianasf.R;

/**
 * It holds view references only and adds no listeners or state. Any behaviour on these views comes
 * from whoever creates the binding.
 */
public final class ActivityAuthenticationTwoStepsTelephoneBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final Button btnActualizarTelefono;

  @NonNull
  public final Button btnCancelarCambioTelefono;

  @NonNull
  public final Button btnContinuar;

  @NonNull
  public final LinearLayout cardInfo;

  @NonNull
  public final EditText editTelefonoActual;

  @NonNull
  public final LinearLayout layoutCambiarTelefono;

  @NonNull
  public final LinearLayout layoutInclude;

  @NonNull
  public final LinearLayout layoutVerificacion;

  @NonNull
  public final TextView lblInfo;

  @NonNull
  public final TextView lblNumeroCliente;

  @NonNull
  public final NestedScrollView scrollview;

  @NonNull
  public final TextView tvValidarNumero;

  @NonNull
  public final TextView tvValidarNumeroTitle;

  @NonNull
  public final TextInputLayout txtTelefonoActualizado;

  /**
   * Private, so the only way to get an instance is bind, which has already checked each argument
   * for null.
   */
  private ActivityAuthenticationTwoStepsTelephoneBinding(@NonNull RelativeLayout rootView,
      @NonNull Button btnActualizarTelefono, @NonNull Button btnCancelarCambioTelefono,
      @NonNull Button btnContinuar, @NonNull LinearLayout cardInfo,
      @NonNull EditText editTelefonoActual, @NonNull LinearLayout layoutCambiarTelefono,
      @NonNull LinearLayout layoutInclude, @NonNull LinearLayout layoutVerificacion,
      @NonNull TextView lblInfo, @NonNull TextView lblNumeroCliente,
      @NonNull NestedScrollView scrollview, @NonNull TextView tvValidarNumero,
      @NonNull TextView tvValidarNumeroTitle, @NonNull TextInputLayout txtTelefonoActualizado) {
    this.rootView = rootView;
    this.btnActualizarTelefono = btnActualizarTelefono;
    this.btnCancelarCambioTelefono = btnCancelarCambioTelefono;
    this.btnContinuar = btnContinuar;
    this.cardInfo = cardInfo;
    this.editTelefonoActual = editTelefonoActual;
    this.layoutCambiarTelefono = layoutCambiarTelefono;
    this.layoutInclude = layoutInclude;
    this.layoutVerificacion = layoutVerificacion;
    this.lblInfo = lblInfo;
    this.lblNumeroCliente = lblNumeroCliente;
    this.scrollview = scrollview;
    this.tvValidarNumero = tvValidarNumero;
    this.tvValidarNumeroTitle = tvValidarNumeroTitle;
    this.txtTelefonoActualizado = txtTelefonoActualizado;
  }

  /**
   * Returns the same RelativeLayout that bind received, typed so that callers need no cast.
   */
  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  /**
   * Shorthand for inflating with a null parent and no attachment. The root has no layout params
   * until a container adds it.
   */
  @NonNull
  public static ActivityAuthenticationTwoStepsTelephoneBinding inflate(
      @NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityAuthenticationTwoStepsTelephoneBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false on purpose. Attaching inside inflate would make it return parent, and
    // bind would then search the parent instead of the inflated root.
    View root = inflater.inflate(R.layout.activity_authentication_two_steps_telephone, parent, false);
    // parent must be non-null whenever attachToParent is true, because addView is called on it
    // with no check.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Only finds views and never creates them, so it works on a tree inflated elsewhere, provided
   * every id below exists there.
   */
  @NonNull
  public static ActivityAuthenticationTwoStepsTelephoneBinding bind(@NonNull View rootView) {
    // Each lookup breaks out of the block on a missing view; id then names the missing one.
    int id;
    missingId: {
      id = R.id.btnActualizarTelefono;
      Button btnActualizarTelefono = ViewBindings.findChildViewById(rootView, id);
      if (btnActualizarTelefono == null) {
        break missingId;
      }

      id = R.id.btnCancelarCambioTelefono;
      Button btnCancelarCambioTelefono = ViewBindings.findChildViewById(rootView, id);
      if (btnCancelarCambioTelefono == null) {
        break missingId;
      }

      id = R.id.btnContinuar;
      Button btnContinuar = ViewBindings.findChildViewById(rootView, id);
      if (btnContinuar == null) {
        break missingId;
      }

      id = R.id.cardInfo;
      LinearLayout cardInfo = ViewBindings.findChildViewById(rootView, id);
      if (cardInfo == null) {
        break missingId;
      }

      id = R.id.editTelefonoActual;
      EditText editTelefonoActual = ViewBindings.findChildViewById(rootView, id);
      if (editTelefonoActual == null) {
        break missingId;
      }

      id = R.id.layoutCambiarTelefono;
      LinearLayout layoutCambiarTelefono = ViewBindings.findChildViewById(rootView, id);
      if (layoutCambiarTelefono == null) {
        break missingId;
      }

      id = R.id.layoutInclude;
      // Bound as a plain LinearLayout, so any views inside it without their own field here are
      // reached through this reference.
      LinearLayout layoutInclude = ViewBindings.findChildViewById(rootView, id);
      if (layoutInclude == null) {
        break missingId;
      }

      id = R.id.layoutVerificacion;
      LinearLayout layoutVerificacion = ViewBindings.findChildViewById(rootView, id);
      if (layoutVerificacion == null) {
        break missingId;
      }

      id = R.id.lblInfo;
      TextView lblInfo = ViewBindings.findChildViewById(rootView, id);
      if (lblInfo == null) {
        break missingId;
      }

      id = R.id.lblNumeroCliente;
      TextView lblNumeroCliente = ViewBindings.findChildViewById(rootView, id);
      if (lblNumeroCliente == null) {
        break missingId;
      }

      id = R.id.scrollview;
      // A view whose class does not match NestedScrollView throws ClassCastException at this
      // assignment, not the missing-view error.
      NestedScrollView scrollview = ViewBindings.findChildViewById(rootView, id);
      if (scrollview == null) {
        break missingId;
      }

      id = R.id.tvValidarNumero;
      TextView tvValidarNumero = ViewBindings.findChildViewById(rootView, id);
      if (tvValidarNumero == null) {
        break missingId;
      }

      id = R.id.tvValidarNumeroTitle;
      TextView tvValidarNumeroTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvValidarNumeroTitle == null) {
        break missingId;
      }

      // This is the last lookup. If only this view is missing, id still holds
      // R.id.txtTelefonoActualizado at the break, so the error names it.
      id = R.id.txtTelefonoActualizado;
      TextInputLayout txtTelefonoActualizado = ViewBindings.findChildViewById(rootView, id);
      if (txtTelefonoActualizado == null) {
        break missingId;
      }

      // Reached only after all 14 lookups succeed. The RelativeLayout cast is the sole check on
      // the root's type, and a mismatch throws ClassCastException, not the missing-view message.
      return new ActivityAuthenticationTwoStepsTelephoneBinding((RelativeLayout) rootView,
          btnActualizarTelefono, btnCancelarCambioTelefono, btnContinuar, cardInfo,
          editTelefonoActual, layoutCambiarTelefono, layoutInclude, layoutVerificacion, lblInfo,
          lblNumeroCliente, scrollview, tvValidarNumero, tvValidarNumeroTitle,
          txtTelefonoActualizado);
    }
    // For example, if lblInfo is absent, the break leaves id at R.id.lblInfo and the message ends
    // with id/lblInfo, even if later views are missing too.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

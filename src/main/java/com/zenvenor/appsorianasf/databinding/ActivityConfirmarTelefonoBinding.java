/*
 * Holds typed references to the views of the phone-confirmation layout so callers can reach them
 * without repeated lookups. Callers get an instance from inflate, which inflates the layout and
 * hands its root to bind, or from bind directly on a view tree that is already inflated. bind
 * resolves every required id in a fixed order and builds the object only if all of them are
 * present. Otherwise it throws, naming the first id it could not find. Every field is final and
 * set once in the private constructor, so the references stay tied to the view tree they were
 * found in.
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
 * Implements ViewBinding so that generic code can ask for the root through getRoot. The root field
 * itself is private and is exposed only through that method.
 */
@SuppressWarnings("unused")
public final class ActivityConfirmarTelefonoBinding implements ViewBinding {
  /**
   * The view that bind was called on, cast to RelativeLayout. It is the top of the tree in which
   * every other field was found.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final Button btnActualizarTelefono;

  /**
   * Typed as TextView rather than Button, so only TextView members are reachable through this
   * reference; the same holds for btnRequestCall.
   */
  @NonNull
  public final TextView btnCambiarTelefono;

  @NonNull
  public final Button btnCancelarCambioTelefono;

  @NonNull
  public final TextView btnRequestCall;

  @NonNull
  public final Button btnValidarCodigo;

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
  public final TextView txtReenviar;

  /**
   * A TextInputLayout wrapper rather than the text field itself. Its inner EditText is reached
   * through the wrapper, not through a field of this binding.
   */
  @NonNull
  public final TextInputLayout txtTelefonoActualizado;

  @NonNull
  public final TextView txtTimer;

  @NonNull
  public final TextView txtTimerllamada;

  /**
   * Private, so instances come only from bind, which has already checked that every argument is
   * non-null.
   */
  private ActivityConfirmarTelefonoBinding(@NonNull RelativeLayout rootView,
      @NonNull Button btnActualizarTelefono, @NonNull TextView btnCambiarTelefono,
      @NonNull Button btnCancelarCambioTelefono, @NonNull TextView btnRequestCall,
      @NonNull Button btnValidarCodigo, @NonNull LinearLayout cardInfo,
      @NonNull EditText editTelefonoActual, @NonNull LinearLayout layoutCambiarTelefono,
      @NonNull LinearLayout layoutInclude, @NonNull LinearLayout layoutVerificacion,
      @NonNull TextView lblInfo, @NonNull TextView lblNumeroCliente,
      @NonNull NestedScrollView scrollview, @NonNull TextView tvValidarNumero,
      @NonNull TextView tvValidarNumeroTitle, @NonNull TextView txtReenviar,
      @NonNull TextInputLayout txtTelefonoActualizado, @NonNull TextView txtTimer,
      @NonNull TextView txtTimerllamada) {
    this.rootView = rootView;
    this.btnActualizarTelefono = btnActualizarTelefono;
    this.btnCambiarTelefono = btnCambiarTelefono;
    this.btnCancelarCambioTelefono = btnCancelarCambioTelefono;
    this.btnRequestCall = btnRequestCall;
    this.btnValidarCodigo = btnValidarCodigo;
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
    this.txtReenviar = txtReenviar;
    this.txtTelefonoActualizado = txtTelefonoActualizado;
    this.txtTimer = txtTimer;
    this.txtTimerllamada = txtTimerllamada;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    // Returns the RelativeLayout root, which is the view to place on screen, for example by adding
    // it to a parent.
    return rootView;
  }

  @NonNull
  public static ActivityConfirmarTelefonoBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and without attaching, so the root receives no layout params derived
    // from a parent.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityConfirmarTelefonoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is always told not to attach (third argument false), and parent only supplies
    // layout params here. Attachment is done below through addView when attachToParent is true,
    // before bind runs, so parent must then be non-null.
    View root = inflater.inflate(R.layout.activity_confirmar_telefono, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityConfirmarTelefonoBinding bind(@NonNull View rootView) {
    // id is assigned before each lookup. After a break out of the labelled block it therefore
    // still holds the id that failed, which the throw at the end reports.
    int id;
    missingId: {
      id = R.id.btnActualizarTelefono;
      // findChildViewById searches the descendants of rootView and yields null when no view has
      // the id. The result is assigned straight to the declared type.
      Button btnActualizarTelefono = ViewBindings.findChildViewById(rootView, id);
      if (btnActualizarTelefono == null) {
        // Leaves the whole block at once: the remaining lookups are skipped and control goes to
        // the throw after the block.
        break missingId;
      }

      id = R.id.btnCambiarTelefono;
      TextView btnCambiarTelefono = ViewBindings.findChildViewById(rootView, id);
      if (btnCambiarTelefono == null) {
        break missingId;
      }

      id = R.id.btnCancelarCambioTelefono;
      Button btnCancelarCambioTelefono = ViewBindings.findChildViewById(rootView, id);
      if (btnCancelarCambioTelefono == null) {
        break missingId;
      }

      id = R.id.btnRequestCall;
      TextView btnRequestCall = ViewBindings.findChildViewById(rootView, id);
      if (btnRequestCall == null) {
        break missingId;
      }

      id = R.id.btnValidarCodigo;
      Button btnValidarCodigo = ViewBindings.findChildViewById(rootView, id);
      if (btnValidarCodigo == null) {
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

      id = R.id.txtReenviar;
      TextView txtReenviar = ViewBindings.findChildViewById(rootView, id);
      if (txtReenviar == null) {
        break missingId;
      }

      id = R.id.txtTelefonoActualizado;
      TextInputLayout txtTelefonoActualizado = ViewBindings.findChildViewById(rootView, id);
      if (txtTelefonoActualizado == null) {
        break missingId;
      }

      id = R.id.txtTimer;
      TextView txtTimer = ViewBindings.findChildViewById(rootView, id);
      if (txtTimer == null) {
        break missingId;
      }

      id = R.id.txtTimerllamada;
      TextView txtTimerllamada = ViewBindings.findChildViewById(rootView, id);
      if (txtTimerllamada == null) {
        break missingId;
      }

      // Reached only when all nineteen lookups succeeded. rootView must be a RelativeLayout, or
      // this cast throws ClassCastException.
      return new ActivityConfirmarTelefonoBinding((RelativeLayout) rootView,
          btnActualizarTelefono, btnCambiarTelefono, btnCancelarCambioTelefono, btnRequestCall,
          btnValidarCodigo, cardInfo, editTelefonoActual, layoutCambiarTelefono, layoutInclude,
          layoutVerificacion, lblInfo, lblNumeroCliente, scrollview, tvValidarNumero,
          tvValidarNumeroTitle, txtReenviar, txtTelefonoActualizado, txtTimer, txtTimerllamada);
    }
    // getResourceName turns the numeric id into its full resource name, so the message names the
    // view. For example, if lblInfo was the first view not found, the name ends in id/lblInfo.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

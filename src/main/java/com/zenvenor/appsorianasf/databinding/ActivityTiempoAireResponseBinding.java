/*
 * Binds the activity_tiempo_aire_response layout, a LinearLayout root with twelve required
 * children: eleven TextViews, btnInicio and btnVerMisPedidos among them, and one ImageView.
 * inflate builds the view tree from the layout resource and hands the root to bind. bind checks
 * the twelve ids one after another and constructs the binding only when every lookup succeeds.
 * Since the fields are final and set only from those found views, each public field is non-null
 * for the binding's lifetime.
 */
package com.zenvenor.appsorianasf.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.zenvenor.appsorianasf.R;

public final class ActivityTiempoAireResponseBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Typed as TextView, so click handling is set on a TextView. A layout that uses a Button for
   * this id still binds, because Button extends TextView.
   */
  @NonNull
  public final TextView btnInicio;

  @NonNull
  public final TextView btnVerMisPedidos;

  /**
   * The only non-TextView child; bind fails with ClassCastException if the view carrying this id
   * is not an ImageView.
   */
  @NonNull
  public final ImageView imgProveedorSeleccionado;

  @NonNull
  public final TextView txtNumFolio;

  @NonNull
  public final TextView txtNumTelefono;

  @NonNull
  public final TextView txtNumTransaccion;

  @NonNull
  public final TextView txtProductoSeleccionado;

  @NonNull
  public final TextView txtReceipt;

  @NonNull
  public final TextView txtStatusTransaccion;

  @NonNull
  public final TextView txtSubTotalTiempoAire;

  @NonNull
  public final TextView txtTipoRecarga;

  @NonNull
  public final TextView txtTotalTiempoAire;

  /**
   * Private so instances come only from bind, which ensures every argument was found. Most
   * parameters share the TextView type, so their order must match bind's return statement or
   * fields would silently receive the wrong views.
   */
  private ActivityTiempoAireResponseBinding(@NonNull LinearLayout rootView,
      @NonNull TextView btnInicio, @NonNull TextView btnVerMisPedidos,
      @NonNull ImageView imgProveedorSeleccionado, @NonNull TextView txtNumFolio,
      @NonNull TextView txtNumTelefono, @NonNull TextView txtNumTransaccion,
      @NonNull TextView txtProductoSeleccionado, @NonNull TextView txtReceipt,
      @NonNull TextView txtStatusTransaccion, @NonNull TextView txtSubTotalTiempoAire,
      @NonNull TextView txtTipoRecarga, @NonNull TextView txtTotalTiempoAire) {
    this.rootView = rootView;
    this.btnInicio = btnInicio;
    this.btnVerMisPedidos = btnVerMisPedidos;
    this.imgProveedorSeleccionado = imgProveedorSeleccionado;
    this.txtNumFolio = txtNumFolio;
    this.txtNumTelefono = txtNumTelefono;
    this.txtNumTransaccion = txtNumTransaccion;
    this.txtProductoSeleccionado = txtProductoSeleccionado;
    this.txtReceipt = txtReceipt;
    this.txtStatusTransaccion = txtStatusTransaccion;
    this.txtSubTotalTiempoAire = txtSubTotalTiempoAire;
    this.txtTipoRecarga = txtTipoRecarga;
    this.txtTotalTiempoAire = txtTotalTiempoAire;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityTiempoAireResponseBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * With attachToParent true, parent must be non-null. The root is inflated unattached first, so
   * bind always runs on the layout's own root view.
   */
  @NonNull
  public static ActivityTiempoAireResponseBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_tiempo_aire_response, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityTiempoAireResponseBinding bind(@NonNull View rootView) {
    // A missing view breaks out of the block with its id for the error message.
    int id;
    // Twelve lookups share one id variable, and each overwrites it before searching. After a break
    // it holds the id of the first missing view in field order, e.g. R.id.txtReceipt when the
    // first seven were found and txtReceipt was not.
    missingId: {
      id = R.id.btnInicio;
      TextView btnInicio = ViewBindings.findChildViewById(rootView, id);
      if (btnInicio == null) {
        break missingId;
      }

      id = R.id.btnVerMisPedidos;
      TextView btnVerMisPedidos = ViewBindings.findChildViewById(rootView, id);
      if (btnVerMisPedidos == null) {
        break missingId;
      }

      id = R.id.imgProveedorSeleccionado;
      ImageView imgProveedorSeleccionado = ViewBindings.findChildViewById(rootView, id);
      if (imgProveedorSeleccionado == null) {
        break missingId;
      }

      id = R.id.txtNumFolio;
      TextView txtNumFolio = ViewBindings.findChildViewById(rootView, id);
      if (txtNumFolio == null) {
        break missingId;
      }

      id = R.id.txtNumTelefono;
      TextView txtNumTelefono = ViewBindings.findChildViewById(rootView, id);
      if (txtNumTelefono == null) {
        break missingId;
      }

      id = R.id.txtNumTransaccion;
      TextView txtNumTransaccion = ViewBindings.findChildViewById(rootView, id);
      if (txtNumTransaccion == null) {
        break missingId;
      }

      id = R.id.txtProductoSeleccionado;
      TextView txtProductoSeleccionado = ViewBindings.findChildViewById(rootView, id);
      if (txtProductoSeleccionado == null) {
        break missingId;
      }

      id = R.id.txtReceipt;
      TextView txtReceipt = ViewBindings.findChildViewById(rootView, id);
      if (txtReceipt == null) {
        break missingId;
      }

      id = R.id.txtStatusTransaccion;
      TextView txtStatusTransaccion = ViewBindings.findChildViewById(rootView, id);
      if (txtStatusTransaccion == null) {
        break missingId;
      }

      id = R.id.txtSubTotalTiempoAire;
      TextView txtSubTotalTiempoAire = ViewBindings.findChildViewById(rootView, id);
      if (txtSubTotalTiempoAire == null) {
        break missingId;
      }

      id = R.id.txtTipoRecarga;
      TextView txtTipoRecarga = ViewBindings.findChildViewById(rootView, id);
      if (txtTipoRecarga == null) {
        break missingId;
      }

      id = R.id.txtTotalTiempoAire;
      TextView txtTotalTiempoAire = ViewBindings.findChildViewById(rootView, id);
      if (txtTotalTiempoAire == null) {
        break missingId;
      }

      // Every local here is known non-null because each failed lookup left the block before
      // reaching this line; the cast requires a LinearLayout root.
      return new ActivityTiempoAireResponseBinding((LinearLayout) rootView, btnInicio,
          btnVerMisPedidos, imgProveedorSeleccionado, txtNumFolio, txtNumTelefono,
          txtNumTransaccion, txtProductoSeleccionado, txtReceipt, txtStatusTransaccion,
          txtSubTotalTiempoAire, txtTipoRecarga, txtTotalTiempoAire);
    }
    // Reachable only through a break. getResourceName turns the numeric id into its name for the
    // message, e.g. com.zenvenor.appsorianasf:id/txtReceipt.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

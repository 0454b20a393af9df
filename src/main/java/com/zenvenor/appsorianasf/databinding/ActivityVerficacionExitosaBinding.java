/*
 * Binds the activity_verficacion_exitosa layout: a RelativeLayout root holding the Button
 * btnContinuarRegistro, the ImageView imgIconVerificacion, and the TextViews txtErrorVerificacion
 * and txtTituloVerificacion. inflate produces the view tree from the resource and passes its root
 * to bind. bind looks the four ids up in field order and returns a binding holding all of them. If
 * any is absent, it throws a NullPointerException naming the first absent one.
 */
package com.zenvenor.appsorianasf.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.zenvenor.appsorianasf.R;

public final class ActivityVerficacionExitosaBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final Button btnContinuarRegistro;

  @NonNull
  public final ImageView imgIconVerificacion;

  /**
   * Required like every other field: a layout without this id cannot be bound at all.
   */
  @NonNull
  public final TextView txtErrorVerificacion;

  @NonNull
  public final TextView txtTituloVerificacion;

  private ActivityVerficacionExitosaBinding(@NonNull RelativeLayout rootView,
      @NonNull Button btnContinuarRegistro, @NonNull ImageView imgIconVerificacion,
      @NonNull TextView txtErrorVerificacion, @NonNull TextView txtTituloVerificacion) {
    this.rootView = rootView;
    this.btnContinuarRegistro = btnContinuarRegistro;
    this.imgIconVerificacion = imgIconVerificacion;
    this.txtErrorVerificacion = txtErrorVerificacion;
    this.txtTituloVerificacion = txtTituloVerificacion;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityVerficacionExitosaBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityVerficacionExitosaBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent, if any, only shapes the root's layout params here. addView below attaches the
    // root when attachToParent is true, which then needs a non-null parent.
    View root = inflater.inflate(R.layout.activity_verficacion_exitosa, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityVerficacionExitosaBinding bind(@NonNull View rootView) {
    // A missing view breaks out of the block with its id for the error message.
    int id;
    missingId: {
      id = R.id.btnContinuarRegistro;
      Button btnContinuarRegistro = ViewBindings.findChildViewById(rootView, id);
      if (btnContinuarRegistro == null) {
        break missingId;
      }

      id = R.id.imgIconVerificacion;
      ImageView imgIconVerificacion = ViewBindings.findChildViewById(rootView, id);
      if (imgIconVerificacion == null) {
        break missingId;
      }

      // Reached only when the button and icon were found; if this text view is missing, the
      // message names com.zenvenor.appsorianasf:id/txtErrorVerificacion.
      id = R.id.txtErrorVerificacion;
      TextView txtErrorVerificacion = ViewBindings.findChildViewById(rootView, id);
      if (txtErrorVerificacion == null) {
        break missingId;
      }

      id = R.id.txtTituloVerificacion;
      TextView txtTituloVerificacion = ViewBindings.findChildViewById(rootView, id);
      if (txtTituloVerificacion == null) {
        break missingId;
      }

      // The cast assumes a RelativeLayout root; another root type raises ClassCastException
      // instead of the missing-view error.
      return new ActivityVerficacionExitosaBinding((RelativeLayout) rootView, btnContinuarRegistro,
          imgIconVerificacion, txtErrorVerificacion, txtTituloVerificacion);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

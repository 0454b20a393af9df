/*
 * Binds spinner_puntos_adapter_selected, the same pair of text views as
 * SpinnerPuntosAdapterBinding but under a LinearLayout root. Keeping separate classes lets each
 * root be typed exactly. Both share the same lookup order and failure rule, so a root can only be
 * bound by the class whose root type it matches.
 */
package com.zenvenor.appsorianasf.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.zenvenor.appsorianasf.R;

public final class SpinnerPuntosAdapterSelectedBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView txtPuntos;

  @NonNull
  public final TextView txtPzas;

  private SpinnerPuntosAdapterSelectedBinding(@NonNull LinearLayout rootView,
      @NonNull TextView txtPuntos, @NonNull TextView txtPzas) {
    this.rootView = rootView;
    this.txtPuntos = txtPuntos;
    this.txtPzas = txtPzas;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SpinnerPuntosAdapterSelectedBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SpinnerPuntosAdapterSelectedBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated unattached so the call returns the new LinearLayout root; attaching, if requested,
    // follows by hand.
    View root = inflater.inflate(R.layout.spinner_puntos_adapter_selected, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SpinnerPuntosAdapterSelectedBinding bind(@NonNull View rootView) {
    // Looks up each required child; the first missing one is reported by its resource name.
    int id;
    // Breaking out leaves id set to the view not found, and that id is turned into a resource name
    // for the error; txtPuntos is tried first.
    missingId: {
      id = R.id.txtPuntos;
      TextView txtPuntos = ViewBindings.findChildViewById(rootView, id);
      if (txtPuntos == null) {
        break missingId;
      }

      id = R.id.txtPzas;
      TextView txtPzas = ViewBindings.findChildViewById(rootView, id);
      if (txtPzas == null) {
        break missingId;
      }

      // A root of any type other than LinearLayout fails this cast with ClassCastException.
      return new SpinnerPuntosAdapterSelectedBinding((LinearLayout) rootView, txtPuntos, txtPzas);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

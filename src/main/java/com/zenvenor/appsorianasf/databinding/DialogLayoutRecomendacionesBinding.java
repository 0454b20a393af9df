/*
 * Inflates the dialog_layout_recomendaciones layout and keeps typed references to its CardView
 * root and two of its children, so callers do not need repeated findViewById calls. Both inflate
 * overloads lead into bind, which finds the children and builds the instance through the private
 * constructor. An incomplete layout therefore fails at bind time instead of on first use.
 */
package com.zenvenor.appsorianasf.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.zenvenor.appsorianasf.R;

public final class DialogLayoutRecomendacionesBinding implements ViewBinding {
  @NonNull
  private final CardView rootView;

  @NonNull
  public final LinearLayout lyMetodoPagoExpandido;

  @NonNull
  public final View viewClose;

  private DialogLayoutRecomendacionesBinding(@NonNull CardView rootView,
      @NonNull LinearLayout lyMetodoPagoExpandido, @NonNull View viewClose) {
    this.rootView = rootView;
    this.lyMetodoPagoExpandido = lyMetodoPagoExpandido;
    this.viewClose = viewClose;
  }

  @Override
  @NonNull
  public CardView getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogLayoutRecomendacionesBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes a null parent, so the root's layout parameters are not resolved against any
    // container, and the view is returned detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogLayoutRecomendacionesBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater's own attach flag is always false, so it returns the layout root rather than
    // the parent, while passing parent still lets its layout parameters apply. A true
    // attachToParent needs a non-null parent, or addView throws NullPointerException.
    View root = inflater.inflate(R.layout.dialog_layout_recomendaciones, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogLayoutRecomendacionesBinding bind(@NonNull View rootView) {
    // Looks up each required view in turn; the first missing one is reported by its ID.
    int id;
    missingId: {
      id = R.id.lyMetodoPagoExpandido;
      LinearLayout lyMetodoPagoExpandido = ViewBindings.findChildViewById(rootView, id);
      if (lyMetodoPagoExpandido == null) {
        break missingId;
      }

      id = R.id.viewClose;
      View viewClose = ViewBindings.findChildViewById(rootView, id);
      if (viewClose == null) {
        break missingId;
      }

      // The cast requires the layout root to be a CardView; any other root type throws
      // ClassCastException here.
      return new DialogLayoutRecomendacionesBinding((CardView) rootView, lyMetodoPagoExpandido,
          viewClose);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

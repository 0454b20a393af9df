/*
 * Holds typed references to the views of the item_preguntas_frecuentes layout: a RelativeLayout
 * root, two arrow images inside a LinearLayout, an inner RelativeLayout, two text views and a
 * plain View. Both inflate overloads build the tree and pass its root to bind. bind resolves every
 * child by id before calling the private constructor, so a binding exists only once all seven
 * views are found. Code that already holds an inflated root can call bind directly.
 */
package com.zenvenor.appsorianasf.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.zenvenor.appsorianasf.R;

public final class ItemPreguntasFrecuentesBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView flechaAbajoPP;

  @NonNull
  public final ImageView flechaArribaPP;

  @NonNull
  public final LinearLayout linearFlechas;

  @NonNull
  public final RelativeLayout relativePrimeraPregunta;

  @NonNull
  public final TextView txtPrimeraPregunta;

  @NonNull
  public final TextView txtPrimeraPreguntaRespuesta;

  @NonNull
  public final View viewPrimeraPregunta;

  /**
   * Private, so bind is the only way in; by then each argument has passed a null check.
   */
  private ItemPreguntasFrecuentesBinding(@NonNull RelativeLayout rootView,
      @NonNull ImageView flechaAbajoPP, @NonNull ImageView flechaArribaPP,
      @NonNull LinearLayout linearFlechas, @NonNull RelativeLayout relativePrimeraPregunta,
      @NonNull TextView txtPrimeraPregunta, @NonNull TextView txtPrimeraPreguntaRespuesta,
      @NonNull View viewPrimeraPregunta) {
    this.rootView = rootView;
    this.flechaAbajoPP = flechaAbajoPP;
    this.flechaArribaPP = flechaArribaPP;
    this.linearFlechas = linearFlechas;
    this.relativePrimeraPregunta = relativePrimeraPregunta;
    this.txtPrimeraPregunta = txtPrimeraPregunta;
    this.txtPrimeraPreguntaRespuesta = txtPrimeraPreguntaRespuesta;
    this.viewPrimeraPregunta = viewPrimeraPregunta;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemPreguntasFrecuentesBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent the inflater has no container to generate layout params from, so layout_*
    // attributes on the root element are not applied.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemPreguntasFrecuentesBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attaching here is always off so the inflater returns the layout's own root rather than the
    // parent; the parent still supplies the root's layout params.
    View root = inflater.inflate(R.layout.item_preguntas_frecuentes, parent, false);
    if (attachToParent) {
      // Setting attachToParent to true needs a non-null parent.
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * rootView must be a RelativeLayout, since it is cast to that class once all lookups succeed;
   * lookups run from flecha_AbajoPP first to viewPrimeraPregunta last.
   */
  @NonNull
  public static ItemPreguntasFrecuentesBinding bind(@NonNull View rootView) {
    // On the first missing view, break out with its id.
    int id;
    missingId: {
      id = R.id.flecha_AbajoPP;
      ImageView flechaAbajoPP = ViewBindings.findChildViewById(rootView, id);
      if (flechaAbajoPP == null) {
        break missingId;
      }

      id = R.id.flecha_ArribaPP;
      ImageView flechaArribaPP = ViewBindings.findChildViewById(rootView, id);
      if (flechaArribaPP == null) {
        break missingId;
      }

      id = R.id.linearFlechas;
      LinearLayout linearFlechas = ViewBindings.findChildViewById(rootView, id);
      if (linearFlechas == null) {
        break missingId;
      }

      id = R.id.relativePrimeraPregunta;
      RelativeLayout relativePrimeraPregunta = ViewBindings.findChildViewById(rootView, id);
      if (relativePrimeraPregunta == null) {
        break missingId;
      }

      id = R.id.txtPrimeraPregunta;
      TextView txtPrimeraPregunta = ViewBindings.findChildViewById(rootView, id);
      if (txtPrimeraPregunta == null) {
        break missingId;
      }

      id = R.id.txtPrimeraPreguntaRespuesta;
      TextView txtPrimeraPreguntaRespuesta = ViewBindings.findChildViewById(rootView, id);
      if (txtPrimeraPreguntaRespuesta == null) {
        break missingId;
      }

      id = R.id.viewPrimeraPregunta;
      View viewPrimeraPregunta = ViewBindings.findChildViewById(rootView, id);
      if (viewPrimeraPregunta == null) {
        break missingId;
      }

      // Reached only when all seven lookups returned a view.
      return new ItemPreguntasFrecuentesBinding((RelativeLayout) rootView, flechaAbajoPP,
          flechaArribaPP, linearFlechas, relativePrimeraPregunta, txtPrimeraPregunta,
          txtPrimeraPreguntaRespuesta, viewPrimeraPregunta);
    }
    // Only the first missing id in lookup order is reported, in package:id/name form, e.g.
    // "com.zenvenor.appsorianasf:id/linearFlechas" even if later views are also absent.
    String missingId = rootView.getResources().getResourceName(id);
    // Missing views end in an exception, never a null return, so no binding with absent fields
    // reaches a caller.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

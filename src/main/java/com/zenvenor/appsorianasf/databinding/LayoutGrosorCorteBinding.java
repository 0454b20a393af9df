/*
 * Holds typed references to the views of the layout_grosor_corte layout: a Slider, a title
 * TextView, three TextViews, four LinearLayouts and two RelativeLayouts. Callers get an instance
 * either from inflate, which builds the tree and then hands it to bind, or by calling bind
 * directly on a tree they already have. bind resolves each required child by id and throws as soon
 * as one is absent. Every reference is final and set once in the private constructor.
 */
package com.zenvenor.appsorianasf.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.slider.Slider;
import com.zenvenor.appsorianasf.R;

public final class LayoutGrosorCorteBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final Slider sliderGrosorCorte;

  @NonNull
  public final TextView textViewTitle;

  @NonNull
  public final LinearLayout textViews;

  @NonNull
  public final TextView tvDelgado;

  @NonNull
  public final TextView tvGrueso;

  @NonNull
  public final TextView tvMediano;

  @NonNull
  public final LinearLayout viewDelgado;

  /**
   * Same object as rootView; bind gets it by casting the root rather than by searching for it.
   */
  @NonNull
  public final RelativeLayout viewGrosorCorteRoot;

  @NonNull
  public final LinearLayout viewGrueso;

  @NonNull
  public final LinearLayout viewMediano;

  @NonNull
  public final RelativeLayout views;

  private LayoutGrosorCorteBinding(@NonNull RelativeLayout rootView,
      @NonNull Slider sliderGrosorCorte, @NonNull TextView textViewTitle,
      @NonNull LinearLayout textViews, @NonNull TextView tvDelgado, @NonNull TextView tvGrueso,
      @NonNull TextView tvMediano, @NonNull LinearLayout viewDelgado,
      @NonNull RelativeLayout viewGrosorCorteRoot, @NonNull LinearLayout viewGrueso,
      @NonNull LinearLayout viewMediano, @NonNull RelativeLayout views) {
    this.rootView = rootView;
    this.sliderGrosorCorte = sliderGrosorCorte;
    this.textViewTitle = textViewTitle;
    this.textViews = textViews;
    this.tvDelgado = tvDelgado;
    this.tvGrueso = tvGrueso;
    this.tvMediano = tvMediano;
    this.viewDelgado = viewDelgado;
    this.viewGrosorCorteRoot = viewGrosorCorteRoot;
    this.viewGrueso = viewGrueso;
    this.viewMediano = viewMediano;
    this.views = views;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutGrosorCorteBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes a null parent and false, so the root gets no layout params from a container and is
    // not attached anywhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutGrosorCorteBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is used only to build layout params, and false stops the inflater from attaching
    // the root; attaching happens separately below. If attachToParent is true, parent must be
    // non-null or addView throws NullPointerException.
    View root = inflater.inflate(R.layout.layout_grosor_corte, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutGrosorCorteBinding bind(@NonNull View rootView) {
    // Declared outside the labeled block so that, after any break, it still holds the id whose
    // lookup failed, which the message below names.
    int id;
    // Each step stores id before searching and breaks on null, so the first missing view in this
    // order is the one reported; for example, if both tvGrueso and views are absent, the error
    // names tvGrueso.
    missingId: {
      id = R.id.sliderGrosorCorte;
      Slider sliderGrosorCorte = ViewBindings.findChildViewById(rootView, id);
      if (sliderGrosorCorte == null) {
        break missingId;
      }

      id = R.id.textViewTitle;
      TextView textViewTitle = ViewBindings.findChildViewById(rootView, id);
      if (textViewTitle == null) {
        break missingId;
      }

      id = R.id.textViews;
      LinearLayout textViews = ViewBindings.findChildViewById(rootView, id);
      if (textViews == null) {
        break missingId;
      }

      id = R.id.tvDelgado;
      TextView tvDelgado = ViewBindings.findChildViewById(rootView, id);
      if (tvDelgado == null) {
        break missingId;
      }

      id = R.id.tvGrueso;
      TextView tvGrueso = ViewBindings.findChildViewById(rootView, id);
      if (tvGrueso == null) {
        break missingId;
      }

      id = R.id.tvMediano;
      TextView tvMediano = ViewBindings.findChildViewById(rootView, id);
      if (tvMediano == null) {
        break missingId;
      }

      id = R.id.viewDelgado;
      LinearLayout viewDelgado = ViewBindings.findChildViewById(rootView, id);
      if (viewDelgado == null) {
        break missingId;
      }

      // findChildViewById searches only beneath the root, so the root's own view is taken by
      // casting; a root that is not a RelativeLayout throws ClassCastException here.
      RelativeLayout viewGrosorCorteRoot = (RelativeLayout) rootView;

      id = R.id.viewGrueso;
      LinearLayout viewGrueso = ViewBindings.findChildViewById(rootView, id);
      if (viewGrueso == null) {
        break missingId;
      }

      id = R.id.viewMediano;
      LinearLayout viewMediano = ViewBindings.findChildViewById(rootView, id);
      if (viewMediano == null) {
        break missingId;
      }

      id = R.id.views;
      RelativeLayout views = ViewBindings.findChildViewById(rootView, id);
      if (views == null) {
        break missingId;
      }

      // Reached only when every lookup succeeded, so all constructor arguments are non-null.
      return new LayoutGrosorCorteBinding((RelativeLayout) rootView, sliderGrosorCorte,
          textViewTitle, textViews, tvDelgado, tvGrueso, tvMediano, viewDelgado,
          viewGrosorCorteRoot, viewGrueso, viewMediano, views);
    }
    // Turns the numeric id into its full resource name, so the exception text names the view
    // instead of a raw integer.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

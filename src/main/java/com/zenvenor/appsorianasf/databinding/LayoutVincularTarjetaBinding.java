/*
 * Holds typed references to seven views of a layout with a RelativeLayout root: an animation view,
 * two Buttons, a LinearLayout, a ConstraintLayout and two TextViews. Either inflate overload
 * builds the view tree and passes it to bind, and bind can also be called directly on a tree
 * inflated elsewhere. bind resolves the ids in declaration order and constructs the binding only
 * if every one is found, so a binding that exists never holds a null field.
 */
package com.zenvenor.appsorianasf.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.airbnb.lottie.LottieAnimationView;
import com.zenvenor.appsorianasf.R;

public final class LayoutVincularTarjetaBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  /**
   * Looked up under the resource id animation_view, whose name differs from this field's.
   */
  @NonNull
  public final LottieAnimationView animationView;

  @NonNull
  public final Button btnInscribirme;

  @NonNull
  public final Button btnVincularTarjeta;

  @NonNull
  public final LinearLayout btnsTarjeta;

  @NonNull
  public final ConstraintLayout linearContent;

  @NonNull
  public final TextView txtTitulo;

  @NonNull
  public final TextView txtloyaltyBenefits;

  /**
   * Takes views that are already resolved; bind is its only caller.
   */
  private LayoutVincularTarjetaBinding(@NonNull RelativeLayout rootView,
      @NonNull LottieAnimationView animationView, @NonNull Button btnInscribirme,
      @NonNull Button btnVincularTarjeta, @NonNull LinearLayout btnsTarjeta,
      @NonNull ConstraintLayout linearContent, @NonNull TextView txtTitulo,
      @NonNull TextView txtloyaltyBenefits) {
    this.rootView = rootView;
    this.animationView = animationView;
    this.btnInscribirme = btnInscribirme;
    this.btnVincularTarjeta = btnVincularTarjeta;
    this.btnsTarjeta = btnsTarjeta;
    this.linearContent = linearContent;
    this.txtTitulo = txtTitulo;
    this.txtloyaltyBenefits = txtloyaltyBenefits;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutVincularTarjetaBinding inflate(@NonNull LayoutInflater inflater) {
    // The result is not attached anywhere, so the caller must add getRoot to a container to show
    // it.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutVincularTarjetaBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false even when a parent is given. The returned View is therefore this
    // layout's RelativeLayout rather than the parent, which is what bind expects.
    View root = inflater.inflate(R.layout.layout_vincular_tarjeta, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutVincularTarjetaBinding bind(@NonNull View rootView) {
    // Each lookup records its id so that the first missing view can be named in the exception.
    int id;
    missingId: {
      // Ids are checked in this order, so when several views are absent the message names
      // animation_view first.
      id = R.id.animation_view;
      LottieAnimationView animationView = ViewBindings.findChildViewById(rootView, id);
      if (animationView == null) {
        break missingId;
      }

      id = R.id.btnInscribirme;
      Button btnInscribirme = ViewBindings.findChildViewById(rootView, id);
      if (btnInscribirme == null) {
        break missingId;
      }

      id = R.id.btnVincularTarjeta;
      Button btnVincularTarjeta = ViewBindings.findChildViewById(rootView, id);
      if (btnVincularTarjeta == null) {
        break missingId;
      }

      id = R.id.btnsTarjeta;
      LinearLayout btnsTarjeta = ViewBindings.findChildViewById(rootView, id);
      if (btnsTarjeta == null) {
        break missingId;
      }

      id = R.id.linearContent;
      ConstraintLayout linearContent = ViewBindings.findChildViewById(rootView, id);
      if (linearContent == null) {
        break missingId;
      }

      id = R.id.txtTitulo;
      TextView txtTitulo = ViewBindings.findChildViewById(rootView, id);
      if (txtTitulo == null) {
        break missingId;
      }

      id = R.id.txtloyaltyBenefits;
      TextView txtloyaltyBenefits = ViewBindings.findChildViewById(rootView, id);
      if (txtloyaltyBenefits == null) {
        break missingId;
      }

      return new LayoutVincularTarjetaBinding((RelativeLayout) rootView, animationView,
          btnInscribirme, btnVincularTarjeta, btnsTarjeta, linearContent, txtTitulo,
          txtloyaltyBenefits);
    }
    // Reached only through a break, so id holds the last id tried, which is the one that was
    // missing.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

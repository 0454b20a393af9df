/*
 * Gives typed access to a LinearLayout root holding a Lottie animation view and a Button, from
 * popup_tarjeta_vinculada. inflate builds the tree and passes the root to bind. bind finds the two
 * views in order and builds the instance, or it throws a NullPointerException that names the first
 * id it could not find.
 */
package com.zenvenor.appsorianasf.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.airbnb.lottie.LottieAnimationView;
import com.zenvenor.appsorianasf.R;

/**
 * This class allows access to all the views of popup_tarjeta_vinculada.xml.
 */
public final class PopupTarjetaVinculadaBinding implements ViewBinding {
  /**
   * bind casts the root to LinearLayout, so any other root class fails with a ClassCastException.
   */
  @NonNull
  private final LinearLayout rootView;

  /**
   * LottieAnimationView comes from the Lottie library; it is found under the id animation_view,
   * which is spelled differently from the field.
   */
  @NonNull
  public final LottieAnimationView animationView;

  @NonNull
  public final Button btnFinalizar;

  /**
   * Private, so instances come only from bind after both lookups succeed.
   */
  private PopupTarjetaVinculadaBinding(@NonNull LinearLayout rootView,
      @NonNull LottieAnimationView animationView, @NonNull Button btnFinalizar) {
    this.rootView = rootView;
    this.animationView = animationView;
    this.btnFinalizar = btnFinalizar;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PopupTarjetaVinculadaBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root gets no layout params and is not attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PopupTarjetaVinculadaBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater gets false, so parent only supplies layout params. The addView that follows
    // needs a non-null parent whenever attachToParent is true.
    View root = inflater.inflate(R.layout.popup_tarjeta_vinculada, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PopupTarjetaVinculadaBinding bind(@NonNull View rootView) {
    // Each required view is looked up in turn; the first missing one is reported by its id.
    int id;
    missingId: {
      id = R.id.animation_view;
      LottieAnimationView animationView = ViewBindings.findChildViewById(rootView, id);
      if (animationView == null) {
        break missingId;
      }

      id = R.id.btnFinalizar;
      Button btnFinalizar = ViewBindings.findChildViewById(rootView, id);
      if (btnFinalizar == null) {
        break missingId;
      }

      return new PopupTarjetaVinculadaBinding((LinearLayout) rootView, animationView,
          btnFinalizar);
    }
    // If animation_view is absent, btnFinalizar is never looked up and the message names
    // animation_view; when both views are present this line is not reached.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

/*
 * Binds the activity_success_register layout: the root RelativeLayout plus the Button btnComenzar
 * and the CardView cardviewbtnComenzar. inflate creates the view tree from the resource and
 * delegates to bind. bind looks up both ids and returns a binding holding all three views. If
 * either view is missing, it throws a NullPointerException naming the first id it could not find.
 */
package com.zenvenor.appsorianasf.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.zenvenor.appsorianasf.R;

public final class ActivitySuccessRegisterBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final Button btnComenzar;

  @NonNull
  public final CardView cardviewbtnComenzar;

  private ActivitySuccessRegisterBinding(@NonNull RelativeLayout rootView,
      @NonNull Button btnComenzar, @NonNull CardView cardviewbtnComenzar) {
    this.rootView = rootView;
    this.btnComenzar = btnComenzar;
    this.cardviewbtnComenzar = cardviewbtnComenzar;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  /**
   * Shortcut for inflating without a parent: the root gets no parent-derived layout params and is
   * not attached anywhere.
   */
  @NonNull
  public static ActivitySuccessRegisterBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivitySuccessRegisterBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_success_register, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivitySuccessRegisterBinding bind(@NonNull View rootView) {
    // A missing view breaks out of the block with its id for the error message.
    int id;
    missingId: {
      id = R.id.btnComenzar;
      Button btnComenzar = ViewBindings.findChildViewById(rootView, id);
      if (btnComenzar == null) {
        break missingId;
      }

      // Reached only after btnComenzar was found; if the card is then missing, id now points at
      // the card, so the error names it rather than the button.
      id = R.id.cardviewbtnComenzar;
      CardView cardviewbtnComenzar = ViewBindings.findChildViewById(rootView, id);
      if (cardviewbtnComenzar == null) {
        break missingId;
      }

      // The root cast assumes the layout's top element is a RelativeLayout.
      return new ActivitySuccessRegisterBinding((RelativeLayout) rootView, btnComenzar,
          cardviewbtnComenzar);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

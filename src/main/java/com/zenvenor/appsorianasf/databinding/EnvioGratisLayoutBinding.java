/*
 * Gives typed, non-null access to the views of the envio_gratis_layout resource, whose root is a
 * CardView. Both inflate overloads build the view tree and pass its root to bind. bind looks up
 * each of the ten required children by id in a fixed order and either builds the binding or throws
 * on the first one missing. Fields are set once in the private constructor, so every instance
 * comes from bind and all its fields refer to views in the same tree.
 */
package com.zenvenor.appsorianasf.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.zenvenor.appsorianasf.R;

public final class EnvioGratisLayoutBinding implements ViewBinding {
  /**
   * Kept private and exposed through getRoot, which narrows the ViewBinding return type to
   * CardView.
   */
  @NonNull
  private final CardView rootView;

  @NonNull
  public final LinearLayout conseguisteEnvioGratis;

  @NonNull
  public final ImageView infoEnvioGratis;

  @NonNull
  public final LinearLayout linearEnvio;

  @NonNull
  public final LinearLayout linearEnvioGratis;

  @NonNull
  public final LinearLayout linearProgress;

  @NonNull
  public final TextView outFreeShipping;

  @NonNull
  public final ProgressBar progressEnvioGratis;

  @NonNull
  public final TextView txtEnvioGratis;

  @NonNull
  public final TextView txtPrecioEnvio;

  @NonNull
  public final TextView withFreeshipping;

  /**
   * Private so that instances are only made by bind after every lookup has succeeded; the
   * arguments are stored without further checks.
   */
  private EnvioGratisLayoutBinding(@NonNull CardView rootView,
      @NonNull LinearLayout conseguisteEnvioGratis, @NonNull ImageView infoEnvioGratis,
      @NonNull LinearLayout linearEnvio, @NonNull LinearLayout linearEnvioGratis,
      @NonNull LinearLayout linearProgress, @NonNull TextView outFreeShipping,
      @NonNull ProgressBar progressEnvioGratis, @NonNull TextView txtEnvioGratis,
      @NonNull TextView txtPrecioEnvio, @NonNull TextView withFreeshipping) {
    this.rootView = rootView;
    this.conseguisteEnvioGratis = conseguisteEnvioGratis;
    this.infoEnvioGratis = infoEnvioGratis;
    this.linearEnvio = linearEnvio;
    this.linearEnvioGratis = linearEnvioGratis;
    this.linearProgress = linearProgress;
    this.outFreeShipping = outFreeShipping;
    this.progressEnvioGratis = progressEnvioGratis;
    this.txtEnvioGratis = txtEnvioGratis;
    this.txtPrecioEnvio = txtPrecioEnvio;
    this.withFreeshipping = withFreeshipping;
  }

  @Override
  @NonNull
  public CardView getRoot() {
    return rootView;
  }

  /**
   * With no parent, the root's layout_ attributes from the layout file are not turned into layout
   * params against any container.
   */
  @NonNull
  public static EnvioGratisLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * When attachToParent is true, parent must not be null, because it is dereferenced by addView.
   */
  @NonNull
  public static EnvioGratisLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with false lets the inflater build layout params for the root from parent,
    // while attaching is done separately by addView so the returned View is the layout root and
    // not the parent.
    View root = inflater.inflate(R.layout.envio_gratis_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Checks run in field order. For example, if conseguisteEnvioGratis and infoEnvioGratis are
   * found but linearEnvio is absent, the block is left with id = R.id.linearEnvio and the last
   * seven lookups never run.
   */
  @NonNull
  public static EnvioGratisLayoutBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    missingId: {
      id = R.id.conseguisteEnvioGratis;
      LinearLayout conseguisteEnvioGratis = ViewBindings.findChildViewById(rootView, id);
      if (conseguisteEnvioGratis == null) {
        break missingId;
      }

      id = R.id.infoEnvioGratis;
      ImageView infoEnvioGratis = ViewBindings.findChildViewById(rootView, id);
      if (infoEnvioGratis == null) {
        break missingId;
      }

      id = R.id.linearEnvio;
      LinearLayout linearEnvio = ViewBindings.findChildViewById(rootView, id);
      if (linearEnvio == null) {
        break missingId;
      }

      id = R.id.linearEnvioGratis;
      LinearLayout linearEnvioGratis = ViewBindings.findChildViewById(rootView, id);
      if (linearEnvioGratis == null) {
        break missingId;
      }

      id = R.id.linearProgress;
      LinearLayout linearProgress = ViewBindings.findChildViewById(rootView, id);
      if (linearProgress == null) {
        break missingId;
      }

      id = R.id.outFreeShipping;
      TextView outFreeShipping = ViewBindings.findChildViewById(rootView, id);
      if (outFreeShipping == null) {
        break missingId;
      }

      id = R.id.progressEnvioGratis;
      ProgressBar progressEnvioGratis = ViewBindings.findChildViewById(rootView, id);
      if (progressEnvioGratis == null) {
        break missingId;
      }

      id = R.id.txtEnvioGratis;
      TextView txtEnvioGratis = ViewBindings.findChildViewById(rootView, id);
      if (txtEnvioGratis == null) {
        break missingId;
      }

      id = R.id.txtPrecioEnvio;
      TextView txtPrecioEnvio = ViewBindings.findChildViewById(rootView, id);
      if (txtPrecioEnvio == null) {
        break missingId;
      }

      id = R.id.withFreeshipping;
      TextView withFreeshipping = ViewBindings.findChildViewById(rootView, id);
      if (withFreeshipping == null) {
        break missingId;
      }

      // The cast happens only after all ten lookups succeed, so a root that is not a CardView
      // gives a ClassCastException here rather than the missing-view exception.
      return new EnvioGratisLayoutBinding((CardView) rootView, conseguisteEnvioGratis,
          infoEnvioGratis, linearEnvio, linearEnvioGratis, linearProgress, outFreeShipping,
          progressEnvioGratis, txtEnvioGratis, txtPrecioEnvio, withFreeshipping);
    }
    // Reached only through a break, so id holds the missing view's id. getResourceName turns it
    // into a name such as "com.zenvenor.appsorianasf:id/linearEnvio".
    String missingId = rootView.getResources().getResourceName(id);
    // Callers see a NullPointerException whichever required child is absent; only the resource
    // name in the message differs.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

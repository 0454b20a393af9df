/*
 * Binds R.layout.item_listas_guardadas_v_3, a root LinearLayout holding an ImageView, a nested
 * LinearLayout and three TextViews. It looks these up by the same five ids as
 * ItemListasGuardadasBinding but has no card or menu image. inflate leads to bind, bind confirms
 * each child exists, and only then is the private constructor called, so all fields are non-null.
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

public final class ItemListasGuardadasV3Binding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView iconStatus;

  @NonNull
  public final LinearLayout linearContent;

  @NonNull
  public final TextView txtItems;

  @NonNull
  public final TextView txtNombreLista;

  @NonNull
  public final TextView txtTimeAgo;

  /**
   * Assigns fields only; all null checks happen in bind, its sole caller.
   */
  private ItemListasGuardadasV3Binding(@NonNull LinearLayout rootView,
      @NonNull ImageView iconStatus, @NonNull LinearLayout linearContent,
      @NonNull TextView txtItems, @NonNull TextView txtNombreLista,
      @NonNull TextView txtTimeAgo) {
    this.rootView = rootView;
    this.iconStatus = iconStatus;
    this.linearContent = linearContent;
    this.txtItems = txtItems;
    this.txtNombreLista = txtNombreLista;
    this.txtTimeAgo = txtTimeAgo;
  }

@NonNull
@Override
public LinearLayout getRoot() {
  return rootView;
}

@NonNull
public static ItemListasGuardadasV3Binding inflate(@NonNull LayoutInflater inflater) {
  return inflate(inflater, null, false);
}

@NonNull
public static ItemListasGuardadasV3Binding inflate(@NonNull LayoutInflater inflater,
    @Nullable ViewGroup parent, boolean attachToParent) {
  // The layout name differs from the class name by the _v_3 suffix; bind runs on the inflated view
  // whether or not it was attached.
  View root = inflater.inflate(R.layout.item_listas_guardadas_v_3, parent, false);
  if (attachToParent) {
    parent.addView(root);
  }
  return bind(root);
}

@NonNull
public static ItemListasGuardadasV3Binding bind(@NonNull View rootView) {
  int id;
  // Checks run icon_status, linearContent, txtItems, txtNombreLista, txtTimeAgo in that order; a
  // missing txtItems, for instance, ends the block with id equal to R.id.txtItems and the error
  // names that view.
  missingId: {
    id = R.id.icon_status;
    ImageView iconStatus = ViewBindings.findChildViewById(rootView, id);
    if (iconStatus == null) {
      break missingId;
    }

    id = R.id.linearContent;
    LinearLayout linearContent = ViewBindings.findChildViewById(rootView, id);
    if (linearContent == null) {
      break missingId;
    }

    id = R.id.txtItems;
    TextView txtItems = ViewBindings.findChildViewById(rootView, id);
    if (txtItems == null) {
      break missingId;
    }

    id = R.id.txtNombreLista;
    TextView txtNombreLista = ViewBindings.findChildViewById(rootView, id);
    if (txtNombreLista == null) {
      break missingId;
    }

    id = R.id.txtTimeAgo;
    TextView txtTimeAgo = ViewBindings.findChildViewById(rootView, id);
    if (txtTimeAgo == null) {
      break missingId;
    }

    return new ItemListasGuardadasV3Binding((LinearLayout) rootView, iconStatus, linearContent,
        txtItems, txtNombreLista, txtTimeAgo);
  }
  // The thrown NullPointerException signals a layout that lacks a required view, not a null
  // argument.
  String missingId = rootView.getResources().getResourceName(id);
  throw new NullPointerException("Missing required view with ID: ".concat(missingId));
}
}

/*
 * Binds the six required children of the item_folletos_publitas layout, whose root is a
 * ConstraintLayout: four image views and two text views. inflate creates the tree and passes it to
 * bind. bind looks up the ids one by one and returns a binding only if all six exist, and
 * otherwise throws naming the first missing id. getRoot returns the root typed as
 * ConstraintLayout.
 */
package com.zenvenor.appsorianasf.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.zenvenor.appsorianasf.R;

public final class ItemFolletosPublitasBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Uses the same R.id.btnCompartir constant as ItemFolletoBinding, but here the view must be an
   * ImageView, because each binding types the field by its own layout.
   */
  @NonNull
  public final ImageView btnCompartir;

  @NonNull
  public final ImageView btnDescargar;

  @NonNull
  public final ImageView imgIsPublitas;

  @NonNull
  public final ImageView imgPortadaFolleto;

  @NonNull
  public final TextView txtDuracion;

  @NonNull
  public final TextView txtNombreFolleto;

  /**
   * Private, so a binding is obtained only through bind or inflate.
   */
  private ItemFolletosPublitasBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView btnCompartir, @NonNull ImageView btnDescargar,
      @NonNull ImageView imgIsPublitas, @NonNull ImageView imgPortadaFolleto,
      @NonNull TextView txtDuracion, @NonNull TextView txtNombreFolleto) {
    this.rootView = rootView;
    this.btnCompartir = btnCompartir;
    this.btnDescargar = btnDescargar;
    this.imgIsPublitas = imgIsPublitas;
    this.imgPortadaFolleto = imgPortadaFolleto;
    this.txtDuracion = txtDuracion;
    this.txtNombreFolleto = txtNombreFolleto;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemFolletosPublitasBinding inflate(@NonNull LayoutInflater inflater) {
    // Uses a null parent, so the root's layout attributes are not turned into params here.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemFolletosPublitasBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false keeps root as the inflated item, while a given parent still shapes its layout params.
    View root = inflater.inflate(R.layout.item_folletos_publitas, parent, false);
    if (attachToParent) {
      // A null parent with attachToParent true throws NullPointerException here.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemFolletosPublitasBinding bind(@NonNull View rootView) {
    // id holds the view being looked up, so a missing one can be named in the exception.
    int id;
    // A break out of this block always carries the id of the lookup that just failed.
    missingId: {
      // Lookups follow field order; if btnCompartir and txtDuracion were both missing, only
      // btnCompartir would be reported, because the first failure ends the search.
      id = R.id.btnCompartir;
      ImageView btnCompartir = ViewBindings.findChildViewById(rootView, id);
      if (btnCompartir == null) {
        break missingId;
      }

      id = R.id.btnDescargar;
      ImageView btnDescargar = ViewBindings.findChildViewById(rootView, id);
      if (btnDescargar == null) {
        break missingId;
      }

      id = R.id.imgIsPublitas;
      ImageView imgIsPublitas = ViewBindings.findChildViewById(rootView, id);
      if (imgIsPublitas == null) {
        break missingId;
      }

      id = R.id.imgPortadaFolleto;
      ImageView imgPortadaFolleto = ViewBindings.findChildViewById(rootView, id);
      if (imgPortadaFolleto == null) {
        break missingId;
      }

      id = R.id.txtDuracion;
      TextView txtDuracion = ViewBindings.findChildViewById(rootView, id);
      if (txtDuracion == null) {
        break missingId;
      }

      id = R.id.txtNombreFolleto;
      TextView txtNombreFolleto = ViewBindings.findChildViewById(rootView, id);
      if (txtNombreFolleto == null) {
        break missingId;
      }

      // Reached only after all six lookups succeeded; the cast requires a ConstraintLayout root.
      return new ItemFolletosPublitasBinding((ConstraintLayout) rootView, btnCompartir, btnDescargar,
          imgIsPublitas, imgPortadaFolleto, txtDuracion, txtNombreFolleto);
    }
    // Resolves the failing id to its resource name so the exception names the view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

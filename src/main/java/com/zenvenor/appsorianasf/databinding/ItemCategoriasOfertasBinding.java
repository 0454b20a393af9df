/*
 * Binds a card layout that shows an offer category's image and name. The root MaterialCardView is
 * exposed both through getRoot and as ofertaSelected, so both refer to one object. bind checks the
 * image first and the name second, and throws on the first one that is absent, naming its id.
 */
package com.zenvenor.appsorianasf.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.card.MaterialCardView;
import com.google.android.material.imageview.ShapeableImageView;
import com.zenvenor.appsorianasf.R;

public final class ItemCategoriasOfertasBinding implements ViewBinding {
  @NonNull
  private final MaterialCardView rootView;

  @NonNull
  public final ShapeableImageView imgCategoryOfertas;

  @NonNull
  public final MaterialCardView ofertaSelected;

  @NonNull
  public final TextView txtCategoryName;

  private ItemCategoriasOfertasBinding(@NonNull MaterialCardView rootView,
      @NonNull ShapeableImageView imgCategoryOfertas, @NonNull MaterialCardView ofertaSelected,
      @NonNull TextView txtCategoryName) {
    this.rootView = rootView;
    this.imgCategoryOfertas = imgCategoryOfertas;
    this.ofertaSelected = ofertaSelected;
    this.txtCategoryName = txtCategoryName;
  }

  @Override
  @NonNull
  public MaterialCardView getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemCategoriasOfertasBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent, LayoutInflater builds no LayoutParams for the root, so its layout_ size
    // attributes have no effect until it is added to a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemCategoriasOfertasBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_categorias_ofertas, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemCategoriasOfertasBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.imgCategoryOfertas;
      ShapeableImageView imgCategoryOfertas = ViewBindings.findChildViewById(rootView, id);
      if (imgCategoryOfertas == null) {
        break missingId;
      }

      // The selected-state card is the root itself, so it is cast rather than searched for.
      // Although it sits between the two lookups, it can never trigger the missing-id path.
      MaterialCardView ofertaSelected = (MaterialCardView) rootView;

      id = R.id.txtCategoryName;
      TextView txtCategoryName = ViewBindings.findChildViewById(rootView, id);
      if (txtCategoryName == null) {
        break missingId;
      }

      return new ItemCategoriasOfertasBinding((MaterialCardView) rootView, imgCategoryOfertas,
          ofertaSelected, txtCategoryName);
    }
    // getResourceName turns the numeric id into its full resource name for the message, a name of
    // the form package:id/txtCategoryName.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

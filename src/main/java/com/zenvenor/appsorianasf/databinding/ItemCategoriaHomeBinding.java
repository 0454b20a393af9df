/*
 * Binds a row layout that holds a category image and a name under a LinearLayout root. inflate
 * builds the views and hands the root to bind. bind looks up both children by id and stops at the
 * first one that is missing. Both fields are final and set once, so a binding always matches the
 * view tree it was built from.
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

public final class ItemCategoriaHomeBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView categoriaImg;

  @NonNull
  public final TextView categoriaNombre;

  private ItemCategoriaHomeBinding(@NonNull LinearLayout rootView, @NonNull ImageView categoriaImg,
      @NonNull TextView categoriaNombre) {
    this.rootView = rootView;
    this.categoriaImg = categoriaImg;
    this.categoriaNombre = categoriaNombre;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemCategoriaHomeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemCategoriaHomeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attaching is left to the addView call below, so inflate returns the layout's own root
    // instead of the parent. Passing attachToParent as true with a null parent throws there.
    View root = inflater.inflate(R.layout.item_categoria_home, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemCategoriaHomeBinding bind(@NonNull View rootView) {
    // id holds the view being looked up, reported if it is missing.
    int id;
    // A break out of this block skips the return and falls through to the throw, with id still
    // holding the view that was not found.
    missingId: {
      id = R.id.categoriaImg;
      ImageView categoriaImg = ViewBindings.findChildViewById(rootView, id);
      if (categoriaImg == null) {
        break missingId;
      }

      id = R.id.categoriaNombre;
      TextView categoriaNombre = ViewBindings.findChildViewById(rootView, id);
      if (categoriaNombre == null) {
        break missingId;
      }

      return new ItemCategoriaHomeBinding((LinearLayout) rootView, categoriaImg, categoriaNombre);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

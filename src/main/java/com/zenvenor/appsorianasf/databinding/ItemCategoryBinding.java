/*
 * Binds a category row with an image, a name and a CardView under a LinearLayout root. bind
 * resolves the three children in a fixed order (image, name, card) and builds the binding only if
 * all three are present. If the layout lacks any of them, bind throws NullPointerException naming
 * the first absent id rather than returning a partial binding.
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
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.zenvenor.appsorianasf.R;

public final class ItemCategoryBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView categoriaImg;

  @NonNull
  public final TextView categoriaNombre;

  @NonNull
  public final CardView itemCategoria;

  private ItemCategoryBinding(@NonNull LinearLayout rootView, @NonNull ImageView categoriaImg,
      @NonNull TextView categoriaNombre, @NonNull CardView itemCategoria) {
    this.rootView = rootView;
    this.categoriaImg = categoriaImg;
    this.categoriaNombre = categoriaNombre;
    this.itemCategoria = itemCategoria;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemCategoryBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemCategoryBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing the parent still lets the inflater size the root from it, even though attaching is
    // done separately below.
    View root = inflater.inflate(R.layout.item_category, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemCategoryBinding bind(@NonNull View rootView) {
    // id holds the view being looked up, reported if it is missing.
    int id;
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

      // The CardView is a descendant, not the root, so it is searched for like the other two
      // children. If the image and the name exist but the card does not, the message names
      // itemCategoria.
      id = R.id.itemCategoria;
      CardView itemCategoria = ViewBindings.findChildViewById(rootView, id);
      if (itemCategoria == null) {
        break missingId;
      }

      // This cast throws ClassCastException if the layout's top view is not a LinearLayout.
      return new ItemCategoryBinding((LinearLayout) rootView, categoriaImg, categoriaNombre,
          itemCategoria);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

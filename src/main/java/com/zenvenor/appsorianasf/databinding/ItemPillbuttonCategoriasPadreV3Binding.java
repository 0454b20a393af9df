/*
 * Binds the item_pillbutton_categorias_padre_v3 layout to typed, final fields: an ImageView, a
 * TextView and a MaterialCardView under a LinearLayout root. The inflate overloads produce the
 * view tree and call bind. bind finds the three children in order and constructs the binding only
 * when none is null. Otherwise it throws, naming the first id not found.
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

import com.google.android.material.card.MaterialCardView;
import com.zenvenor.appsorianasf.R;

public final class ItemPillbuttonCategoriasPadreV3Binding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView categoriaImg;

  @NonNull
  public final TextView categoriaNombre;

  /**
   * A MaterialCardView held apart from the root, which is a LinearLayout.
   */
  @NonNull
  public final MaterialCardView pildoraCategoria;

  private ItemPillbuttonCategoriasPadreV3Binding(@NonNull LinearLayout rootView,
      @NonNull ImageView categoriaImg, @NonNull TextView categoriaNombre,
      @NonNull MaterialCardView pildoraCategoria) {
    this.rootView = rootView;
    this.categoriaImg = categoriaImg;
    this.categoriaNombre = categoriaNombre;
    this.pildoraCategoria = pildoraCategoria;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemPillbuttonCategoriasPadreV3Binding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemPillbuttonCategoriasPadreV3Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToRoot false keeps the returned view as this layout's root rather than
    // the parent, so bind gets the expected tree.
    View root = inflater.inflate(R.layout.item_pillbutton_categorias_padre_v3, parent, false);
    // If attachToParent is true, parent must not be null, because addView is invoked on it.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemPillbuttonCategoriasPadreV3Binding bind(@NonNull View rootView) {
    // Each id is recorded before its lookup so a missing view can be named in the error.
    int id;
    // Each null result jumps out of this block with id still set to the id that failed.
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

      id = R.id.pildoraCategoria;
      MaterialCardView pildoraCategoria = ViewBindings.findChildViewById(rootView, id);
      if (pildoraCategoria == null) {
        break missingId;
      }

      // The cast to LinearLayout comes after the three lookups, so a wrong root type surfaces as
      // ClassCastException, not as a missing-view error.
      return new ItemPillbuttonCategoriasPadreV3Binding((LinearLayout) rootView, categoriaImg,
          categoriaNombre, pildoraCategoria);
    }
    // For example, if categoriaNombre is absent, categoriaImg is found first, id becomes
    // R.id.categoriaNombre, and that name appears in the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

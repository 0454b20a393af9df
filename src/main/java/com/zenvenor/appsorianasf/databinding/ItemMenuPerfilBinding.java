/*
 * Binds the item_menu_perfil layout to its two required children, an image and a text view, below
 * a LinearLayout root. Both inflate overloads end in bind, which looks up the image first and then
 * the text. It either returns the binding or throws naming the first missing id.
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

public final class ItemMenuPerfilBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView menuImg;

  @NonNull
  public final TextView menuNombre;

  private ItemMenuPerfilBinding(@NonNull LinearLayout rootView, @NonNull ImageView menuImg,
      @NonNull TextView menuNombre) {
    this.rootView = rootView;
    this.menuImg = menuImg;
    this.menuNombre = menuNombre;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemMenuPerfilBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemMenuPerfilBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates without attaching so the returned view is the item itself. Attaching, when
    // requested, is done by addView, which requires a non-null parent.
    View root = inflater.inflate(R.layout.item_menu_perfil, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemMenuPerfilBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required view that is missing.
    int id;
    missingId: {
      id = R.id.menuImg;
      ImageView menuImg = ViewBindings.findChildViewById(rootView, id);
      if (menuImg == null) {
        break missingId;
      }

      id = R.id.menuNombre;
      TextView menuNombre = ViewBindings.findChildViewById(rootView, id);
      if (menuNombre == null) {
        break missingId;
      }

      // The cast requires the bound view to be a LinearLayout. If it is not, a ClassCastException
      // is thrown after both lookups succeed.
      return new ItemMenuPerfilBinding((LinearLayout) rootView, menuImg, menuNombre);
    }
    // If menuImg is missing, menuNombre is never looked up and only the menuImg name is reported.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

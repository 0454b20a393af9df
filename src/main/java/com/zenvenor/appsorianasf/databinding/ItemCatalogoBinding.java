/*
 * Wraps a layout whose root is its only bound widget, an ImageView, so getRoot and imageCatalogo
 * return the same object. Callers either inflate the layout through inflate or wrap an already
 * inflated view with bind.
 */
package com.zenvenor.appsorianasf.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.zenvenor.appsorianasf.R;

public final class ItemCatalogoBinding implements ViewBinding {
  @NonNull
  private final ImageView rootView;

  @NonNull
  public final ImageView imageCatalogo;

  private ItemCatalogoBinding(@NonNull ImageView rootView, @NonNull ImageView imageCatalogo) {
    this.rootView = rootView;
    this.imageCatalogo = imageCatalogo;
  }

  @Override
  @NonNull
  public ImageView getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemCatalogoBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemCatalogoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is never told to attach, so this call returns the layout's own root. The root
    // is added to parent only when attachToParent is true, and parent must then be non-null.
    View root = inflater.inflate(R.layout.item_catalogo, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemCatalogoBinding bind(@NonNull View rootView) {
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // No child lookup is needed here. A root that is not an ImageView throws ClassCastException on
    // this cast.
    ImageView imageCatalogo = (ImageView) rootView;

    return new ItemCatalogoBinding((ImageView) rootView, imageCatalogo);
  }
}

/*
 * Inflates or wraps the item_image_circular layout and keeps typed references to its LinearLayout
 * root, the btnFilter card and the categoriaImg image. Both inflate overloads end in bind, which
 * finds each child by ID once and throws if either one is absent, so a returned object always has
 * every field set.
 */
package com.zenvenor.appsorianasf.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.card.MaterialCardView;
import com.zenvenor.appsorianasf.R;

public final class ItemImageCircularBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final MaterialCardView btnFilter;

  @NonNull
  public final ImageView categoriaImg;

  private ItemImageCircularBinding(@NonNull LinearLayout rootView,
      @NonNull MaterialCardView btnFilter, @NonNull ImageView categoriaImg) {
    this.rootView = rootView;
    this.btnFilter = btnFilter;
    this.categoriaImg = categoriaImg;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemImageCircularBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemImageCircularBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false returns the new root rather than parent, while parent still supplies its
    // layout params. The addView below attaches the root only when asked, and it then needs a
    // non-null parent.
    View root = inflater.inflate(R.layout.item_image_circular, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemImageCircularBinding bind(@NonNull View rootView) {
    int id;
    // id keeps the last ID searched, so breaking out of this block lets the code after it name
    // that view. For example, if btnFilter is found but categoriaImg is not, the exception names
    // categoriaImg.
    missingId: {
      id = R.id.btnFilter;
      MaterialCardView btnFilter = ViewBindings.findChildViewById(rootView, id);
      if (btnFilter == null) {
        break missingId;
      }

      id = R.id.categoriaImg;
      ImageView categoriaImg = ViewBindings.findChildViewById(rootView, id);
      if (categoriaImg == null) {
        break missingId;
      }

      // The root of the layout must be a LinearLayout, or this cast throws ClassCastException.
      return new ItemImageCircularBinding((LinearLayout) rootView, btnFilter, categoriaImg);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

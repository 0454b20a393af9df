/*
 * Binds the item_promo_articulo layout: a LinearLayout root with an ImageView, iconSelected, and a
 * TextView, txtPromo. inflate creates the tree, and bind looks up both children, iconSelected
 * first, returning the binding only if both are present.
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

public final class ItemPromoArticuloBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView iconSelected;

  @NonNull
  public final TextView txtPromo;

  /**
   * Private; only bind creates instances, after both views are found.
   */
  private ItemPromoArticuloBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView iconSelected, @NonNull TextView txtPromo) {
    this.rootView = rootView;
    this.iconSelected = iconSelected;
    this.txtPromo = txtPromo;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemPromoArticuloBinding inflate(@NonNull LayoutInflater inflater) {
    // Detached inflation with no parent, so the root gets no container layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemPromoArticuloBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach stays false so the returned view is the LinearLayout root; the optional attach below
    // needs a non-null parent.
    View root = inflater.inflate(R.layout.item_promo_articulo, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * rootView must be a LinearLayout. If either child is absent the method throws a
   * NullPointerException naming the first missing id, which is iconSelected when both are gone.
   */
  @NonNull
  public static ItemPromoArticuloBinding bind(@NonNull View rootView) {
    // On the first missing view, break out with its id.
    int id;
    missingId: {
      id = R.id.iconSelected;
      ImageView iconSelected = ViewBindings.findChildViewById(rootView, id);
      if (iconSelected == null) {
        break missingId;
      }

      id = R.id.txtPromo;
      TextView txtPromo = ViewBindings.findChildViewById(rootView, id);
      if (txtPromo == null) {
        break missingId;
      }

      return new ItemPromoArticuloBinding((LinearLayout) rootView, iconSelected, txtPromo);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

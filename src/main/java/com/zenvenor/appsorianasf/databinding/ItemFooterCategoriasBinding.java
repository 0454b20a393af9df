/*
 * Binds the item_footer_categorias layout: a LinearLayout root with one required
 * ShimmerFrameLayout, shimmerViewCompras. inflate creates the tree and calls bind, which returns a
 * binding when the shimmer view is present and otherwise throws naming its id.
 */
package com.zenvenor.appsorianasf.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.facebook.shimmer.ShimmerFrameLayout;
import com.zenvenor.appsorianasf.R;

public final class ItemFooterCategoriasBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Shares its id constant with ItemFooterArticulosBinding, but this class searches only its own
   * layout's tree.
   */
  @NonNull
  public final ShimmerFrameLayout shimmerViewCompras;

  /**
   * Private, so instances come only from bind.
   */
  private ItemFooterCategoriasBinding(@NonNull LinearLayout rootView,
      @NonNull ShimmerFrameLayout shimmerViewCompras) {
    this.rootView = rootView;
    this.shimmerViewCompras = shimmerViewCompras;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemFooterCategoriasBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes a null parent, so the root's layout attributes are not applied here.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemFooterCategoriasBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false makes the inflater return the footer item itself, which bind needs.
    View root = inflater.inflate(R.layout.item_footer_categorias, parent, false);
    if (attachToParent) {
      // Needs a non-null parent whenever attachToParent is true.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemFooterCategoriasBinding bind(@NonNull View rootView) {
    // id holds the view being looked up, so a missing one can be named in the exception.
    int id;
    missingId: {
      id = R.id.shimmerViewCompras;
      ShimmerFrameLayout shimmerViewCompras = ViewBindings.findChildViewById(rootView, id);
      if (shimmerViewCompras == null) {
        break missingId;
      }

      // Throws ClassCastException if rootView is not a LinearLayout.
      return new ItemFooterCategoriasBinding((LinearLayout) rootView, shimmerViewCompras);
    }
    // id can only be R.id.shimmerViewCompras, the sole lookup.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

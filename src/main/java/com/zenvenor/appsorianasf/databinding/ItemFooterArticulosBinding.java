/*
 * Binds the item_footer_articulos layout: a LinearLayout root holding one required
 * ShimmerFrameLayout named shimmerViewCompras. Both inflate overloads end in bind, which returns
 * the binding when that view is found and otherwise throws naming its id.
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

public final class ItemFooterArticulosBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * The only child this binding checks for; the same id is used by ItemFooterCategoriasBinding,
   * but that class looks it up in a different layout.
   */
  @NonNull
  public final ShimmerFrameLayout shimmerViewCompras;

  /**
   * Private; only bind creates instances.
   */
  private ItemFooterArticulosBinding(@NonNull LinearLayout rootView,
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
  public static ItemFooterArticulosBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root's layout attributes are not applied yet.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemFooterArticulosBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false keeps root as the footer item rather than the parent.
    View root = inflater.inflate(R.layout.item_footer_articulos, parent, false);
    if (attachToParent) {
      // attachToParent true requires a non-null parent.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemFooterArticulosBinding bind(@NonNull View rootView) {
    // id holds the view being looked up, so a missing one can be named in the exception.
    int id;
    missingId: {
      id = R.id.shimmerViewCompras;
      ShimmerFrameLayout shimmerViewCompras = ViewBindings.findChildViewById(rootView, id);
      if (shimmerViewCompras == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the root is not a LinearLayout.
      return new ItemFooterArticulosBinding((LinearLayout) rootView, shimmerViewCompras);
    }
    // With a single lookup, id can only be R.id.shimmerViewCompras here.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

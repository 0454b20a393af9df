/*
 * Binds the item_promo_on_pdp layout, which in this code has the same shape as item_promo in
 * ItemPromoBinding: a LinearLayout root and one TextView, txtPromo. inflate creates the tree, and
 * bind resolves txtPromo and returns the binding, or throws when the view is absent.
 */
package com.zenvenor.appsorianasf.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.zenvenor.appsorianasf.R;

public final class ItemPromoOnPdpBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView txtPromo;

  /**
   * Private; only bind calls it, with a txtPromo already found.
   */
  private ItemPromoOnPdpBinding(@NonNull LinearLayout rootView, @NonNull TextView txtPromo) {
    this.rootView = rootView;
    this.txtPromo = txtPromo;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemPromoOnPdpBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is passed, so the root stays detached with no container layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemPromoOnPdpBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach stays false to get the layout root back rather than parent; attaching afterwards
    // needs a non-null parent.
    View root = inflater.inflate(R.layout.item_promo_on_pdp, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * rootView must be a LinearLayout, as the cast before the constructor requires.
   */
  @NonNull
  public static ItemPromoOnPdpBinding bind(@NonNull View rootView) {
    // On a missing view, break out with its id.
    int id;
    missingId: {
      id = R.id.txtPromo;
      TextView txtPromo = ViewBindings.findChildViewById(rootView, id);
      if (txtPromo == null) {
        break missingId;
      }

      return new ItemPromoOnPdpBinding((LinearLayout) rootView, txtPromo);
    }
    // The message names the id, e.g. "com.zenvenor.appsorianasf:id/txtPromo".
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

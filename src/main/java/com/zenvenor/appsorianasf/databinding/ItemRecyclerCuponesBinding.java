/*
 * Gives typed access to the item_recycler_cupones layout, a LinearLayout root holding three
 * TextViews. Either inflate method creates the views and calls bind, which must find all three IDs
 * in order before the private constructor stores them; the first missing one ends the search with
 * a NullPointerException whose message carries its resource name.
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

public final class ItemRecyclerCuponesBinding implements ViewBinding {
  /**
   * Outermost view, returned by getRoot typed as LinearLayout so callers need no cast.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView txtCodigoCupon;

  @NonNull
  public final TextView txtDescripcionCupon;

  @NonNull
  public final TextView txtDescuentoCupon;

  private ItemRecyclerCuponesBinding(@NonNull LinearLayout rootView,
      @NonNull TextView txtCodigoCupon, @NonNull TextView txtDescripcionCupon,
      @NonNull TextView txtDescuentoCupon) {
    this.rootView = rootView;
    this.txtCodigoCupon = txtCodigoCupon;
    this.txtDescripcionCupon = txtDescripcionCupon;
    this.txtDescuentoCupon = txtDescuentoCupon;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemRecyclerCuponesBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemRecyclerCuponesBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach is forced to false so the returned view is the inflated root; a true attachToParent
    // then needs a non-null parent for the add below.
    View root = inflater.inflate(R.layout.item_recycler_cupones, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemRecyclerCuponesBinding bind(@NonNull View rootView) {
    // Leaves the block with the ID of the first missing view.
    int id;
    missingId: {
      // Example trace: if only txtDescuentoCupon is missing, the first two lookups succeed, id is
      // set to R.id.txtDescuentoCupon, and the third check breaks out.
      id = R.id.txtCodigoCupon;
      TextView txtCodigoCupon = ViewBindings.findChildViewById(rootView, id);
      if (txtCodigoCupon == null) {
        break missingId;
      }

      id = R.id.txtDescripcionCupon;
      TextView txtDescripcionCupon = ViewBindings.findChildViewById(rootView, id);
      if (txtDescripcionCupon == null) {
        break missingId;
      }

      id = R.id.txtDescuentoCupon;
      TextView txtDescuentoCupon = ViewBindings.findChildViewById(rootView, id);
      if (txtDescuentoCupon == null) {
        break missingId;
      }

      // Throws ClassCastException if the root given to bind is not a LinearLayout.
      return new ItemRecyclerCuponesBinding((LinearLayout) rootView, txtCodigoCupon,
          txtDescripcionCupon, txtDescuentoCupon);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

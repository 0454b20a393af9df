/*
 * Inflates or wraps the item_landing_grid3_cuadrado layout and holds its ConstraintLayout root
 * together with the gridImage image and the txtGrid text view. Both inflate overloads funnel into
 * bind, which resolves both children once by ID. It fails with a NullPointerException naming the
 * first one it cannot find.
 */
package com.zenvenor.appsorianasf.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.zenvenor.appsorianasf.R;

public final class ItemLandingGrid3CuadradoBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView gridImage;

  @NonNull
  public final TextView txtGrid;

  private ItemLandingGrid3CuadradoBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView gridImage, @NonNull TextView txtGrid) {
    this.rootView = rootView;
    this.gridImage = gridImage;
    this.txtGrid = txtGrid;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemLandingGrid3CuadradoBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemLandingGrid3CuadradoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater returns the inflated root, not parent, because attachToRoot is false; parent
    // only supplies layout params. The explicit addView attaches the root only when asked, and
    // parent must then be non-null.
    View root = inflater.inflate(R.layout.item_landing_grid3_cuadrado, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemLandingGrid3CuadradoBinding bind(@NonNull View rootView) {
    int id;
    // id is updated before each search, so after a break it still holds the ID that failed. If
    // both views are absent, only gridImage is reported, because the search stops there.
    missingId: {
      id = R.id.gridImage;
      ImageView gridImage = ViewBindings.findChildViewById(rootView, id);
      if (gridImage == null) {
        break missingId;
      }

      id = R.id.txtGrid;
      TextView txtGrid = ViewBindings.findChildViewById(rootView, id);
      if (txtGrid == null) {
        break missingId;
      }

      // This cast requires the layout's root to be a ConstraintLayout.
      return new ItemLandingGrid3CuadradoBinding((ConstraintLayout) rootView, gridImage, txtGrid);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

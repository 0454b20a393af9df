/*
 * Inflates or wraps the item_landing_grid4_circular layout and keeps typed references to its
 * LinearLayout root, the gridImage image and the txtGrid text. Both inflate overloads end in bind,
 * which looks up gridImage and then txtGrid once each by ID. It throws naming whichever is missing
 * first.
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

public final class ItemLandingGrid4CircularBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView gridImage;

  @NonNull
  public final TextView txtGrid;

  private ItemLandingGrid4CircularBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView gridImage, @NonNull TextView txtGrid) {
    this.rootView = rootView;
    this.gridImage = gridImage;
    this.txtGrid = txtGrid;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemLandingGrid4CircularBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemLandingGrid4CircularBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false keeps the returned view as the new root instead of parent, while parent still yields
    // layout params. The addView below attaches the root only when asked, so a true attachToParent
    // needs a non-null parent.
    View root = inflater.inflate(R.layout.item_landing_grid4_circular, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemLandingGrid4CircularBinding bind(@NonNull View rootView) {
    int id;
    // Because id is assigned before each search, a break carries the unfound ID to the message
    // below. For example, if gridImage is missing, txtGrid is never searched and gridImage is
    // reported.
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

      // The root must be a LinearLayout, or this cast throws ClassCastException.
      return new ItemLandingGrid4CircularBinding((LinearLayout) rootView, gridImage, txtGrid);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

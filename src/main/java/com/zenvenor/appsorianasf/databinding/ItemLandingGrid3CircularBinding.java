/*
 * Inflates or wraps the item_landing_grid3_circular layout and keeps typed references to its
 * ConstraintLayout root, the gridImage image and the txtGrid label. Both inflate overloads end in
 * bind, which searches for gridImage and then txtGrid by ID, and throws naming the first one it
 * cannot find.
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

public final class ItemLandingGrid3CircularBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView gridImage;

  @NonNull
  public final TextView txtGrid;

  private ItemLandingGrid3CircularBinding(@NonNull ConstraintLayout rootView,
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
  public static ItemLandingGrid3CircularBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemLandingGrid3CircularBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot false makes the inflater return the new root instead of parent, while parent
    // still shapes its layout params. addView then attaches the root only on request, so a true
    // attachToParent needs a non-null parent.
    View root = inflater.inflate(R.layout.item_landing_grid3_circular, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemLandingGrid3CircularBinding bind(@NonNull View rootView) {
    int id;
    // Each lookup sets id before it searches, so a break leaves the missing view's ID in id. For
    // example, if gridImage is found but txtGrid is not, the message names txtGrid.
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

      // The root must be a ConstraintLayout, or this cast throws.
      return new ItemLandingGrid3CircularBinding((ConstraintLayout) rootView, gridImage, txtGrid);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

/*
 * Inflates or wraps the item_landing_grid3_sin_forma layout, exposing its ConstraintLayout root,
 * the gridImage image and the txtGrid text. The inflate overloads both end in bind, which finds
 * each child by ID a single time. Any child it cannot find stops construction with an exception
 * that names it.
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

public final class ItemLandingGrid3SinFormaBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView gridImage;

  @NonNull
  public final TextView txtGrid;

  private ItemLandingGrid3SinFormaBinding(@NonNull ConstraintLayout rootView,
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
  public static ItemLandingGrid3SinFormaBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemLandingGrid3SinFormaBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so the result is the new root, not parent, while parent still provides
    // layout params. addView then attaches the root only on request, which requires a non-null
    // parent.
    View root = inflater.inflate(R.layout.item_landing_grid3_sin_forma, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemLandingGrid3SinFormaBinding bind(@NonNull View rootView) {
    int id;
    // Leaving this block through a break skips construction and keeps in id the ID that was not
    // found. For example, a layout lacking txtGrid but having gridImage produces a message naming
    // txtGrid.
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

      // Fails with ClassCastException unless the root is a ConstraintLayout.
      return new ItemLandingGrid3SinFormaBinding((ConstraintLayout) rootView, gridImage, txtGrid);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

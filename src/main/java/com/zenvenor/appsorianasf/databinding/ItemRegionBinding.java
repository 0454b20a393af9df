/*
 * Gives typed access to the item_region layout, a LinearLayout root with a RecyclerView and a
 * TextView; inflate builds it and bind looks both views up by ID, throwing a NullPointerException
 * naming the first one it cannot find.
 */
package com.zenvenor.appsorianasf.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.zenvenor.appsorianasf.R;

public final class ItemRegionBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Only the view is held; this class sets no adapter or layout manager on it.
   */
  @NonNull
  public final RecyclerView recyclerFormatos;

  @NonNull
  public final TextView txtRegion;

  private ItemRegionBinding(@NonNull LinearLayout rootView,
      @NonNull RecyclerView recyclerFormatos, @NonNull TextView txtRegion) {
    this.rootView = rootView;
    this.recyclerFormatos = recyclerFormatos;
    this.txtRegion = txtRegion;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemRegionBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemRegionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // False here keeps the inflater from attaching, so the return value is the root; the manual
    // add needs a non-null parent.
    View root = inflater.inflate(R.layout.item_region, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemRegionBinding bind(@NonNull View rootView) {
    // Leaves the block with the ID of the first missing view.
    int id;
    missingId: {
      // The RecyclerView is checked first, so when both views are absent the message names
      // recyclerFormatos.
      id = R.id.recyclerFormatos;
      RecyclerView recyclerFormatos = ViewBindings.findChildViewById(rootView, id);
      if (recyclerFormatos == null) {
        break missingId;
      }

      id = R.id.txtRegion;
      TextView txtRegion = ViewBindings.findChildViewById(rootView, id);
      if (txtRegion == null) {
        break missingId;
      }

      // The cast throws ClassCastException unless the view is a LinearLayout.
      return new ItemRegionBinding((LinearLayout) rootView, recyclerFormatos, txtRegion);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

/*
 * Binds the three-column landing grid layout: a LinearLayout root, a RecyclerView and a title
 * TextView. layoutBackgroundColor is the root itself, not a separate child, so it and getRoot
 * return the same object. inflate builds the hierarchy and delegates to bind. bind checks the list
 * first and then the title, throwing for the first one absent.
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

public final class ListLandingGrid3Binding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Refers to the same object as rootView, because bind sets both from the one cast root.
   */
  @NonNull
  public final LinearLayout layoutBackgroundColor;

  @NonNull
  public final RecyclerView recyclerGrid;

  @NonNull
  public final TextView title;

  private ListLandingGrid3Binding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout layoutBackgroundColor, @NonNull RecyclerView recyclerGrid,
      @NonNull TextView title) {
    this.rootView = rootView;
    this.layoutBackgroundColor = layoutBackgroundColor;
    this.recyclerGrid = recyclerGrid;
    this.title = title;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ListLandingGrid3Binding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ListLandingGrid3Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent affects only the layout params. Attachment happens below, so bind gets the
    // inflated root and not the parent.
    View root = inflater.inflate(R.layout.list_landing_grid3, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ListLandingGrid3Binding bind(@NonNull View rootView) {
    // Each required view is looked up in turn; the first missing one is reported.
    int id;
    missingId: {
      // Taken directly from the root, so no lookup is involved. A root that is not a LinearLayout
      // fails this cast before any child is searched.
      LinearLayout layoutBackgroundColor = (LinearLayout) rootView;

      // recyclerGrid is checked before title. If both are missing, only recyclerGrid is named,
      // because id holds its value when the block breaks.
      id = R.id.recyclerGrid;
      RecyclerView recyclerGrid = ViewBindings.findChildViewById(rootView, id);
      if (recyclerGrid == null) {
        break missingId;
      }

      id = R.id.title;
      TextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      return new ListLandingGrid3Binding((LinearLayout) rootView, layoutBackgroundColor,
          recyclerGrid, title);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

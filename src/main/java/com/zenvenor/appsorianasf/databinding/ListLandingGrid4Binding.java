/*
 * Binds the four-column landing grid layout. Its shape matches the three-column binding: a
 * LinearLayout root reused as layoutBackgroundColor, a RecyclerView and a title TextView. Only the
 * layout resource it inflates is different. inflate delegates to bind. bind resolves the list and
 * then the title, and stops at the first one missing.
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

public final class ListLandingGrid4Binding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Points to the same object as rootView. bind assigns the cast root to both, so no separate view
   * is involved.
   */
  @NonNull
  public final LinearLayout layoutBackgroundColor;

  @NonNull
  public final RecyclerView recyclerGrid;

  @NonNull
  public final TextView title;

  private ListLandingGrid4Binding(@NonNull LinearLayout rootView,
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
  public static ListLandingGrid4Binding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ListLandingGrid4Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is given only for layout params. The following addView does the attaching, so
    // bind receives the inflated LinearLayout.
    View root = inflater.inflate(R.layout.list_landing_grid4, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ListLandingGrid4Binding bind(@NonNull View rootView) {
    // Each required view is looked up in turn; the first missing one is reported.
    int id;
    missingId: {
      // No lookup is made here. A root that is not a LinearLayout throws ClassCastException at
      // this point, before either child is checked.
      LinearLayout layoutBackgroundColor = (LinearLayout) rootView;

      id = R.id.recyclerGrid;
      RecyclerView recyclerGrid = ViewBindings.findChildViewById(rootView, id);
      if (recyclerGrid == null) {
        break missingId;
      }

      // title is reached only after recyclerGrid is found. If title is missing, id is title when
      // the break happens, so the message names it.
      id = R.id.title;
      TextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      return new ListLandingGrid4Binding((LinearLayout) rootView, layoutBackgroundColor,
          recyclerGrid, title);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

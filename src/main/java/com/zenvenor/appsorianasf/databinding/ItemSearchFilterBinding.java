/*
 * Binds the views of the item_search_filter layout: a RelativeLayout root holding an ImageView,
 * three LinearLayouts, a RecyclerView, a TextView and a plain View. Both inflate overloads build
 * the view tree and pass its root to bind. Bind looks up each child by id and, only if all are
 * present, wraps them in this immutable holder. Bind can also be called directly on a view
 * inflated elsewhere. Callers then reach children through the public final fields and the root
 * through getRoot.
 */
package com.zenvenor.appsorianasf.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.zenvenor.appsorianasf.R;

/**
 * ViewBinding implementation for {@code R.layout.item_search_filter}.
 */
public final class ItemSearchFilterBinding implements ViewBinding {
  /**
   * Kept private and exposed only through getRoot, which narrows the return type to
   * RelativeLayout.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView collapse;

  @NonNull
  public final LinearLayout facetLayout;

  @NonNull
  public final LinearLayout facetsArea;

  @NonNull
  public final LinearLayout lyView;

  @NonNull
  public final RecyclerView rvFacets;

  @NonNull
  public final TextView tvFacetName;

  @NonNull
  public final View viewSeparator;

  /**
   * Only bind calls this, after finding every child, so no field is ever null.
   */
  private ItemSearchFilterBinding(@NonNull RelativeLayout rootView, @NonNull ImageView collapse,
      @NonNull LinearLayout facetLayout, @NonNull LinearLayout facetsArea,
      @NonNull LinearLayout lyView, @NonNull RecyclerView rvFacets, @NonNull TextView tvFacetName,
      @NonNull View viewSeparator) {
    this.rootView = rootView;
    this.collapse = collapse;
    this.facetLayout = facetLayout;
    this.facetsArea = facetsArea;
    this.lyView = lyView;
    this.rvFacets = rvFacets;
    this.tvFacetName = tvFacetName;
    this.viewSeparator = viewSeparator;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemSearchFilterBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root's layout_* attributes are not resolved against any container and
    // nothing is attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemSearchFilterBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed so the root's layout attributes yield matching LayoutParams. Attaching
    // stays false so that inflate returns the new root rather than the parent, and attaching is
    // then done by hand below.
    View root = inflater.inflate(R.layout.item_search_filter, parent, false);
    // When attachToParent is true, parent must be non-null, since addView is called on it.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemSearchFilterBinding bind(@NonNull View rootView) {
    // Any missing child view breaks out with its id, which is reported in the exception.
    int id;
    // Children are checked in field order, so if several are missing, the first one's id is
    // reported. When the block is left early, id always holds the id that failed.
    missingId: {
      id = R.id.collapse;
      ImageView collapse = ViewBindings.findChildViewById(rootView, id);
      if (collapse == null) {
        break missingId;
      }

      id = R.id.facetLayout;
      LinearLayout facetLayout = ViewBindings.findChildViewById(rootView, id);
      if (facetLayout == null) {
        break missingId;
      }

      id = R.id.facetsArea;
      LinearLayout facetsArea = ViewBindings.findChildViewById(rootView, id);
      if (facetsArea == null) {
        break missingId;
      }

      id = R.id.lyView;
      LinearLayout lyView = ViewBindings.findChildViewById(rootView, id);
      if (lyView == null) {
        break missingId;
      }

      id = R.id.rvFacets;
      RecyclerView rvFacets = ViewBindings.findChildViewById(rootView, id);
      if (rvFacets == null) {
        break missingId;
      }

      id = R.id.tvFacetName;
      TextView tvFacetName = ViewBindings.findChildViewById(rootView, id);
      if (tvFacetName == null) {
        break missingId;
      }

      id = R.id.viewSeparator;
      View viewSeparator = ViewBindings.findChildViewById(rootView, id);
      if (viewSeparator == null) {
        break missingId;
      }

      // The cast requires rootView to be a RelativeLayout, and it happens only after every child
      // was found.
      return new ItemSearchFilterBinding((RelativeLayout) rootView, collapse, facetLayout,
          facetsArea, lyView, rvFacets, tvFacetName, viewSeparator);
    }
    // getResourceName turns the numeric id into its readable package:type/name form for the
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

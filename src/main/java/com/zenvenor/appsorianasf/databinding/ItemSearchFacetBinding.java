/*
 * Gives typed access to the item_search_facet layout, a LinearLayout root holding a
 * MaterialCheckBox, a RelativeLayout, a RadioGroup and a TextView. inflate creates the layout and
 * passes it to bind, which resolves the four views by ID in order; the first that is absent stops
 * the search and raises a NullPointerException naming its ID, so a returned binding has every
 * field set.
 */
package com.zenvenor.appsorianasf.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.checkbox.MaterialCheckBox;
import com.zenvenor.appsorianasf.R;

public final class ItemSearchFacetBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Typed as the Material Components checkbox, so the view under this ID must be one, or bind
   * fails with ClassCastException.
   */
  @NonNull
  public final MaterialCheckBox checkboxFacet;

  @NonNull
  public final RelativeLayout facetLayout;

  @NonNull
  public final RadioGroup radioGroupFilter;

  @NonNull
  public final TextView tvFacetValue;

  private ItemSearchFacetBinding(@NonNull LinearLayout rootView,
      @NonNull MaterialCheckBox checkboxFacet, @NonNull RelativeLayout facetLayout,
      @NonNull RadioGroup radioGroupFilter, @NonNull TextView tvFacetValue) {
    this.rootView = rootView;
    this.checkboxFacet = checkboxFacet;
    this.facetLayout = facetLayout;
    this.radioGroupFilter = radioGroupFilter;
    this.tvFacetValue = tvFacetValue;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemSearchFacetBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemSearchFacetBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach stays false so the returned view is the root; attachToParent true with a null parent
    // makes addView throw.
    View root = inflater.inflate(R.layout.item_search_facet, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemSearchFacetBinding bind(@NonNull View rootView) {
    // Leaves the block with the ID of the first missing view.
    int id;
    missingId: {
      id = R.id.checkboxFacet;
      // findChildViewById returns null when nothing below the root has the ID, and the assignment
      // casts whatever it finds to the declared type.
      MaterialCheckBox checkboxFacet = ViewBindings.findChildViewById(rootView, id);
      if (checkboxFacet == null) {
        break missingId;
      }

      id = R.id.facetLayout;
      RelativeLayout facetLayout = ViewBindings.findChildViewById(rootView, id);
      if (facetLayout == null) {
        break missingId;
      }

      id = R.id.radioGroupFilter;
      RadioGroup radioGroupFilter = ViewBindings.findChildViewById(rootView, id);
      if (radioGroupFilter == null) {
        break missingId;
      }

      id = R.id.tvFacetValue;
      TextView tvFacetValue = ViewBindings.findChildViewById(rootView, id);
      if (tvFacetValue == null) {
        break missingId;
      }

      // Reached only after all four lookups succeed; the root cast throws ClassCastException
      // unless it is a LinearLayout.
      return new ItemSearchFacetBinding((LinearLayout) rootView, checkboxFacet, facetLayout,
          radioGroupFilter, tvFacetValue);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

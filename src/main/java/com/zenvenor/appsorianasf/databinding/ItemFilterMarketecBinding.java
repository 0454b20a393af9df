/*
 * Binds btnFilter, the single required MaterialCardView in the item_filter_marketec layout, and
 * exposes the LinearLayout root through getRoot. Both inflate overloads end in bind, which either
 * returns a binding or throws naming the missing id.
 */
package com.zenvenor.appsorianasf.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.card.MaterialCardView;
import com.zenvenor.appsorianasf.R;

public final class ItemFilterMarketecBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final MaterialCardView btnFilter;

  /**
   * Private, so an instance exists only after bind has found btnFilter.
   */
  private ItemFilterMarketecBinding(@NonNull LinearLayout rootView,
      @NonNull MaterialCardView btnFilter) {
    this.rootView = rootView;
    this.btnFilter = btnFilter;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemFilterMarketecBinding inflate(@NonNull LayoutInflater inflater) {
    // A null parent means the root's layout attributes get no parent to build params from.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemFilterMarketecBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false keeps root as the inflated item rather than the parent, and the parent, if given,
    // still supplies layout params.
    View root = inflater.inflate(R.layout.item_filter_marketec, parent, false);
    if (attachToParent) {
      // A true attachToParent with a null parent throws NullPointerException here.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemFilterMarketecBinding bind(@NonNull View rootView) {
    // id holds the view being looked up, so a missing one can be named in the exception.
    int id;
    missingId: {
      id = R.id.btnFilter;
      MaterialCardView btnFilter = ViewBindings.findChildViewById(rootView, id);
      if (btnFilter == null) {
        break missingId;
      }

      // The cast throws ClassCastException if rootView is not a LinearLayout.
      return new ItemFilterMarketecBinding((LinearLayout) rootView, btnFilter);
    }
    // id can only hold R.id.btnFilter, the one lookup, so the message names that view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

/*
 * Binds the landing products layout: a RelativeLayout root, a MaterialCardView, a RecyclerView and
 * a title TextView. Two of its fields cover two layers. backgroundComplete is the root itself,
 * while backgroundProducts is a card found beneath it. inflate builds the hierarchy from
 * list_landing_products and delegates to bind. bind takes the root first, then looks up the card,
 * the list and the title in order, and throws for the first one missing.
 */
package com.zenvenor.appsorianasf.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.card.MaterialCardView;
import com.zenvenor.appsorianasf.R;

public final class ListLandingProductsBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  /**
   * Same object as rootView. bind assigns the cast root to both, so it covers the whole item.
   */
  @NonNull
  public final RelativeLayout backgroundComplete;

  /**
   * A child card found by ID, separate from backgroundComplete. Styling it affects only the card
   * and not the whole root.
   */
  @NonNull
  public final MaterialCardView backgroundProducts;

  @NonNull
  public final RecyclerView recyclerProductsLanding;

  @NonNull
  public final TextView title;

  private ListLandingProductsBinding(@NonNull RelativeLayout rootView,
      @NonNull RelativeLayout backgroundComplete, @NonNull MaterialCardView backgroundProducts,
      @NonNull RecyclerView recyclerProductsLanding, @NonNull TextView title) {
    this.rootView = rootView;
    this.backgroundComplete = backgroundComplete;
    this.backgroundProducts = backgroundProducts;
    this.recyclerProductsLanding = recyclerProductsLanding;
    this.title = title;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ListLandingProductsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ListLandingProductsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only provides layout params. The explicit addView attaches the view, so bind
    // receives the inflated RelativeLayout.
    View root = inflater.inflate(R.layout.list_landing_products, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ListLandingProductsBinding bind(@NonNull View rootView) {
    // Each required view is looked up in turn; the first missing one is reported.
    int id;
    missingId: {
      // No lookup is needed because the root is the view itself. A root that is not a
      // RelativeLayout throws ClassCastException here, before any child is searched.
      RelativeLayout backgroundComplete = (RelativeLayout) rootView;

      // The order is backgroundProducts, recyclerProductsLanding, title. For example, if the card
      // is present but the list is missing, id holds recyclerProductsLanding at the break, and the
      // title is never searched.
      id = R.id.backgroundProducts;
      MaterialCardView backgroundProducts = ViewBindings.findChildViewById(rootView, id);
      if (backgroundProducts == null) {
        break missingId;
      }

      id = R.id.recyclerProductsLanding;
      RecyclerView recyclerProductsLanding = ViewBindings.findChildViewById(rootView, id);
      if (recyclerProductsLanding == null) {
        break missingId;
      }

      id = R.id.title;
      TextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      return new ListLandingProductsBinding((RelativeLayout) rootView, backgroundComplete,
          backgroundProducts, recyclerProductsLanding, title);
    }
    // The ID is turned into its resource name so the exception states which required view the
    // layout lacks.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

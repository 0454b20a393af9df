/*
 * Binds the landing mini-banner layout. Its root is a RelativeLayout, and it holds a
 * MaterialCardView, a RecyclerView and a title TextView. Here layoutBackgroundColor is a child
 * found by ID, unlike the LinearLayout landing bindings where it is the root itself. inflate
 * builds the hierarchy and hands it to bind. bind resolves the card, the list and the title in
 * that order, and throws for the first one absent.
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

public final class ListLandingMiniBannerBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  /**
   * A separate card found beneath the root, not the root itself. Changes made to it affect only
   * that card.
   */
  @NonNull
  public final MaterialCardView layoutBackgroundColor;

  @NonNull
  public final RecyclerView recyclerMiniBanner;

  @NonNull
  public final TextView title;

  private ListLandingMiniBannerBinding(@NonNull RelativeLayout rootView,
      @NonNull MaterialCardView layoutBackgroundColor,
      @NonNull RecyclerView recyclerMiniBanner, @NonNull TextView title) {
    this.rootView = rootView;
    this.layoutBackgroundColor = layoutBackgroundColor;
    this.recyclerMiniBanner = recyclerMiniBanner;
    this.title = title;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ListLandingMiniBannerBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ListLandingMiniBannerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only shapes the layout params. Attaching is done below, so bind still gets the
    // RelativeLayout root.
    View root = inflater.inflate(R.layout.list_landing_mini_banner, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ListLandingMiniBannerBinding bind(@NonNull View rootView) {
    // Each required view is looked up in turn; the first missing one is reported.
    int id;
    missingId: {
      // The card is looked up first. If it is missing, id names layoutBackgroundColor, and the
      // list and title are never checked.
      id = R.id.layoutBackgroundColor;
      MaterialCardView layoutBackgroundColor = ViewBindings.findChildViewById(rootView, id);
      if (layoutBackgroundColor == null) {
        break missingId;
      }

      id = R.id.recyclerMiniBanner;
      RecyclerView recyclerMiniBanner = ViewBindings.findChildViewById(rootView, id);
      if (recyclerMiniBanner == null) {
        break missingId;
      }

      id = R.id.title;
      TextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      // The root must be a RelativeLayout. A LinearLayout root would fail this cast with
      // ClassCastException.
      return new ListLandingMiniBannerBinding((RelativeLayout) rootView, layoutBackgroundColor,
          recyclerMiniBanner, title);
    }
    // Reached only after a break, so id holds the first ID whose view was not found.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

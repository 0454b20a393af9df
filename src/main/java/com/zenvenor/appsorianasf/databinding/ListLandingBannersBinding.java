/*
 * Binds the landing banners layout: a LinearLayout root plus one RecyclerView found beneath it.
 * layoutBackgroundColor is not looked up. It is the root itself, so it and getRoot refer to the
 * same object, and changing one changes what the other shows. inflate builds the hierarchy and
 * delegates to bind. bind throws when the list is missing.
 */
package com.zenvenor.appsorianasf.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.zenvenor.appsorianasf.R;

public final class ListLandingBannersBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * This is the same object as rootView, because bind assigns the cast root to both.
   */
  @NonNull
  public final LinearLayout layoutBackgroundColor;

  @NonNull
  public final RecyclerView recyclerLandingBanners;

  private ListLandingBannersBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout layoutBackgroundColor,
      @NonNull RecyclerView recyclerLandingBanners) {
    this.rootView = rootView;
    this.layoutBackgroundColor = layoutBackgroundColor;
    this.recyclerLandingBanners = recyclerLandingBanners;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ListLandingBannersBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ListLandingBannersBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only shapes the layout params. addView below attaches the view, so bind still
    // receives the inflated LinearLayout.
    View root = inflater.inflate(R.layout.list_landing_banners, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ListLandingBannersBinding bind(@NonNull View rootView) {
    // Each required view is looked up in turn; the first missing one is reported.
    int id;
    missingId: {
      // The root serves as this view without any lookup. The cast throws ClassCastException if the
      // root is not a LinearLayout, and that happens before any child is checked.
      LinearLayout layoutBackgroundColor = (LinearLayout) rootView;

      // recyclerLandingBanners is the only lookup, so when this block breaks, id always names it.
      id = R.id.recyclerLandingBanners;
      RecyclerView recyclerLandingBanners = ViewBindings.findChildViewById(rootView, id);
      if (recyclerLandingBanners == null) {
        break missingId;
      }

      return new ListLandingBannersBinding((LinearLayout) rootView, layoutBackgroundColor,
          recyclerLandingBanners);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

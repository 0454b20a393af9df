/*
 * Binds the item_dynamic_banner_search_fragment layout, whose CardView root holds one required
 * ImageView. inflate builds the tree and hands it to bind, which exposes the root twice, as
 * rootView and cardBanner, plus imageBannerSearch, and throws a NullPointerException naming that
 * image's id if it is absent.
 */
package com.zenvenor.appsorianasf.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.zenvenor.appsorianasf.R;

public final class ItemDynamicBannerSearchFragmentBinding implements ViewBinding {
  @NonNull
  private final CardView rootView;

  @NonNull
  public final CardView cardBanner;

  @NonNull
  public final ImageView imageBannerSearch;

  private ItemDynamicBannerSearchFragmentBinding(@NonNull CardView rootView,
      @NonNull CardView cardBanner, @NonNull ImageView imageBannerSearch) {
    this.rootView = rootView;
    this.cardBanner = cardBanner;
    this.imageBannerSearch = imageBannerSearch;
  }

  @Override
  @NonNull
  public CardView getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemDynamicBannerSearchFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemDynamicBannerSearchFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_dynamic_banner_search_fragment, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemDynamicBannerSearchFragmentBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // cardBanner is the root itself, not a looked-up child; casting it first means a root that
      // is not a CardView throws ClassCastException before the image lookup.
      CardView cardBanner = (CardView) rootView;

      id = R.id.imageBannerSearch;
      ImageView imageBannerSearch = ViewBindings.findChildViewById(rootView, id);
      if (imageBannerSearch == null) {
        break missingId;
      }

      // Both casts yield the same object, so getRoot and cardBanner return one CardView.
      return new ItemDynamicBannerSearchFragmentBinding((CardView) rootView, cardBanner,
          imageBannerSearch);
    }
    // Runs only after a break, when id still holds R.id.imageBannerSearch, the sole lookup in this
    // block.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

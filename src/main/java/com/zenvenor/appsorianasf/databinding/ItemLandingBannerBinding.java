/*
 * Inflates or wraps the item_landing_banner layout, whose root is itself an ImageView. No child
 * lookup is needed, so bind only casts the given view and stores it twice, once as the root and
 * once as imageBanner.
 */
package com.zenvenor.appsorianasf.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.zenvenor.appsorianasf.R;

public final class ItemLandingBannerBinding implements ViewBinding {
  @NonNull
  private final ImageView rootView;

  @NonNull
  public final ImageView imageBanner;

  private ItemLandingBannerBinding(@NonNull ImageView rootView, @NonNull ImageView imageBanner) {
    this.rootView = rootView;
    this.imageBanner = imageBanner;
  }

  @Override
  @NonNull
  public ImageView getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemLandingBannerBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemLandingBannerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // With false, the inflater returns the banner image itself rather than parent. The addView
    // below attaches it only when asked, and a true attachToParent then needs a non-null parent.
    View root = inflater.inflate(R.layout.item_landing_banner, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemLandingBannerBinding bind(@NonNull View rootView) {
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // This cast throws ClassCastException if the view passed in is not an ImageView, and both
    // fields then refer to that same object.
    ImageView imageBanner = (ImageView) rootView;

    return new ItemLandingBannerBinding((ImageView) rootView, imageBanner);
  }
}

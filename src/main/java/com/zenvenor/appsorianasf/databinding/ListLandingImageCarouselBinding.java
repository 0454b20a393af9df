/*
 * Binds the landing image carousel layout: a LinearLayout root holding a ViewPager2, a
 * CircleIndicator3 from the circleindicator library, and a title TextView. All three are required.
 * bind looks them up in order and builds the binding only when every lookup succeeds. inflate
 * creates the hierarchy from list_landing_image_carousel and passes its root to bind, so both
 * entry points apply the same checks.
 */
package com.zenvenor.appsorianasf.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager2.widget.ViewPager2;

import com.zenvenor.appsorianasf.R;

import me.relex.circleindicator.CircleIndicator3;

public final class ListLandingImageCarouselBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ViewPager2 imageCarousel;

  @NonNull
  public final CircleIndicator3 indicator;

  @NonNull
  public final TextView title;

  /**
   * Private, so no instance can hold a null pager, indicator or title. bind checks each one before
   * calling.
   */
  private ListLandingImageCarouselBinding(@NonNull LinearLayout rootView,
      @NonNull ViewPager2 imageCarousel, @NonNull CircleIndicator3 indicator,
      @NonNull TextView title) {
    this.rootView = rootView;
    this.imageCarousel = imageCarousel;
    this.indicator = indicator;
    this.title = title;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ListLandingImageCarouselBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ListLandingImageCarouselBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is used only to derive layout params. The explicit addView attaches the view, so
    // bind receives the inflated root.
    View root = inflater.inflate(R.layout.list_landing_image_carousel, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ListLandingImageCarouselBinding bind(@NonNull View rootView) {
    // Each required view is looked up in turn; the first missing one is reported.
    int id;
    // The lookups run in the order imageCarousel, indicator, title. For example, if the pager
    // exists but the indicator does not, id is the indicator's ID at the break, and the title is
    // never searched.
    missingId: {
      id = R.id.imageCarousel;
      ViewPager2 imageCarousel = ViewBindings.findChildViewById(rootView, id);
      if (imageCarousel == null) {
        break missingId;
      }

      id = R.id.indicator;
      CircleIndicator3 indicator = ViewBindings.findChildViewById(rootView, id);
      if (indicator == null) {
        break missingId;
      }

      id = R.id.title;
      TextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      // The root must be a LinearLayout. Any other type throws ClassCastException after all three
      // children were found.
      return new ListLandingImageCarouselBinding((LinearLayout) rootView, imageCarousel, indicator,
          title);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

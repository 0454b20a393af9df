/*
 * Inflates or wraps the item_landing_image_carousel layout, whose CardView root holds the single
 * imageCarousel image exposed here. Both inflate overloads end in bind, which finds that image
 * once by ID. bind throws if the image is absent, so the two fields are always set together.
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

public final class ItemLandingImageCarouselBinding implements ViewBinding {
  @NonNull
  private final CardView rootView;

  @NonNull
  public final ImageView imageCarousel;

  private ItemLandingImageCarouselBinding(@NonNull CardView rootView,
      @NonNull ImageView imageCarousel) {
    this.rootView = rootView;
    this.imageCarousel = imageCarousel;
  }

  @Override
  @NonNull
  public CardView getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemLandingImageCarouselBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemLandingImageCarouselBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot false makes the inflater return the card itself instead of parent, while parent
    // still provides layout params. addView attaches the card only on request, which then needs a
    // non-null parent.
    View root = inflater.inflate(R.layout.item_landing_image_carousel, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemLandingImageCarouselBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.imageCarousel;
      ImageView imageCarousel = ViewBindings.findChildViewById(rootView, id);
      if (imageCarousel == null) {
        break missingId;
      }

      // Requires the root to be a CardView, or this cast throws.
      return new ItemLandingImageCarouselBinding((CardView) rootView, imageCarousel);
    }
    // With one ID searched, reaching here always means imageCarousel was missing; getResourceName
    // makes the message readable.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

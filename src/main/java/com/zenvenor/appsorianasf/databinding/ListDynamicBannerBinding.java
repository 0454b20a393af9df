/*
 * Binds the dynamic banner layout: a LinearLayout root with one required RecyclerView. inflate
 * builds the hierarchy and hands it to bind. bind looks up the list, then either builds the
 * binding or throws with the list's resource name.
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

public final class ListDynamicBannerBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final RecyclerView recyclerSquareBanner;

  /**
   * Private, so the only path to an instance is bind, after the RecyclerView has been found.
   */
  private ListDynamicBannerBinding(@NonNull LinearLayout rootView,
      @NonNull RecyclerView recyclerSquareBanner) {
    this.rootView = rootView;
    this.recyclerSquareBanner = recyclerSquareBanner;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ListDynamicBannerBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ListDynamicBannerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent supplies layout params only. Attaching happens below, so bind works on the
    // inflated root.
    View root = inflater.inflate(R.layout.list_dynamic_banner, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ListDynamicBannerBinding bind(@NonNull View rootView) {
    // Each required view is looked up in turn; the first missing one is reported.
    int id;
    // The block has a single check, so the only possible break leaves id set to
    // recyclerSquareBanner.
    missingId: {
      id = R.id.recyclerSquareBanner;
      RecyclerView recyclerSquareBanner = ViewBindings.findChildViewById(rootView, id);
      if (recyclerSquareBanner == null) {
        break missingId;
      }

      // The root must be a LinearLayout, or this cast throws ClassCastException.
      return new ListDynamicBannerBinding((LinearLayout) rootView, recyclerSquareBanner);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

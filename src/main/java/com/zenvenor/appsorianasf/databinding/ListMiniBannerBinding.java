/*
 * Wraps the list_mini_banner layout, exposing its LinearLayout root under two names and one
 * RecyclerView found inside it. inflate inflates without attaching, adds the view to the parent
 * only when asked, then passes it to bind. bind builds the holder or throws a NullPointerException
 * naming the missing resource.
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

public final class ListMiniBannerBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Refers to the same view as rootView, because both are set from the one cast in bind.
   */
  @NonNull
  public final LinearLayout layoutBackgroundColor;

  @NonNull
  public final RecyclerView recyclerMiniBanner;

  private ListMiniBannerBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout layoutBackgroundColor, @NonNull RecyclerView recyclerMiniBanner) {
    this.rootView = rootView;
    this.layoutBackgroundColor = layoutBackgroundColor;
    this.recyclerMiniBanner = recyclerMiniBanner;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ListMiniBannerBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ListMiniBannerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is used here only to derive layout params. Attaching happens on the next lines,
    // so attachToParent true needs a non-null parent.
    View root = inflater.inflate(R.layout.list_mini_banner, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ListMiniBannerBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // This cast runs before any child lookup, so a layout whose root is not a LinearLayout
      // throws ClassCastException here rather than the missing-ID exception.
      LinearLayout layoutBackgroundColor = (LinearLayout) rootView;

      id = R.id.recyclerMiniBanner;
      RecyclerView recyclerMiniBanner = ViewBindings.findChildViewById(rootView, id);
      if (recyclerMiniBanner == null) {
        break missingId;
      }

      return new ListMiniBannerBinding((LinearLayout) rootView, layoutBackgroundColor,
          recyclerMiniBanner);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

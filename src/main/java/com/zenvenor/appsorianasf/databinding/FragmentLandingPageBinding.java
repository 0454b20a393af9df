/*
 * Binds fragment_landing_page, a FrameLayout root that is also exposed as frameLandingPage and
 * holds a RecyclerView and a ShimmerFrameLayout. inflate creates the tree and calls bind. bind
 * checks the recycler first and then the shimmer, so when both are missing the error names
 * recyclerLandingPage.
 */
package com.zenvenor.appsorianasf.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.facebook.shimmer.ShimmerFrameLayout;
import com.zenvenor.appsorianasf.R;

public final class FragmentLandingPageBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  /**
   * Same instance as rootView and getRoot, not a separate child view.
   */
  @NonNull
  public final FrameLayout frameLandingPage;

  @NonNull
  public final RecyclerView recyclerLandingPage;

  @NonNull
  public final ShimmerFrameLayout shimmerViewHome;

  private FragmentLandingPageBinding(@NonNull FrameLayout rootView,
      @NonNull FrameLayout frameLandingPage, @NonNull RecyclerView recyclerLandingPage,
      @NonNull ShimmerFrameLayout shimmerViewHome) {
    this.rootView = rootView;
    this.frameLandingPage = frameLandingPage;
    this.recyclerLandingPage = recyclerLandingPage;
    this.shimmerViewHome = shimmerViewHome;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentLandingPageBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentLandingPageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_landing_page, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentLandingPageBinding bind(@NonNull View rootView) {
    // A missing required view breaks out with its id for the error message.
    int id;
    missingId: {
      // Taken from the root by cast rather than by lookup. A root of any other class throws
      // ClassCastException here, before any child is checked.
      FrameLayout frameLandingPage = (FrameLayout) rootView;

      id = R.id.recyclerLandingPage;
      RecyclerView recyclerLandingPage = ViewBindings.findChildViewById(rootView, id);
      if (recyclerLandingPage == null) {
        break missingId;
      }

      id = R.id.shimmerViewHome;
      ShimmerFrameLayout shimmerViewHome = ViewBindings.findChildViewById(rootView, id);
      if (shimmerViewHome == null) {
        break missingId;
      }

      return new FragmentLandingPageBinding((FrameLayout) rootView, frameLandingPage,
          recyclerLandingPage, shimmerViewHome);
    }
    // id still holds the id whose lookup failed. For example, it is R.id.shimmerViewHome if the
    // recycler was found but the shimmer was not. getResourceName turns that id into a readable
    // name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

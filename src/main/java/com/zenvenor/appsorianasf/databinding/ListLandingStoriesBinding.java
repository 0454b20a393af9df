/*
 * Wraps the list_landing_stories layout in typed fields: its LinearLayout root, a RecyclerView and
 * a title TextView. Both inflate overloads end in bind. bind looks up each required child by ID
 * and builds the immutable holder only when every lookup succeeds. If one is missing, it throws an
 * exception that names the first missing ID. Callers keep the returned object and read its public
 * fields instead of searching the view tree again.
 */
package com.zenvenor.appsorianasf.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.zenvenor.appsorianasf.R;

public final class ListLandingStoriesBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Holds the same object as rootView, because bind assigns the one cast root to both fields. A
   * background or padding change made through this field changes the root itself.
   */
  @NonNull
  public final LinearLayout backgroudStories;

  @NonNull
  public final RecyclerView recyclerStoriesButtons;

  @NonNull
  public final TextView title;

  private ListLandingStoriesBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout backgroudStories, @NonNull RecyclerView recyclerStoriesButtons,
      @NonNull TextView title) {
    this.rootView = rootView;
    this.backgroudStories = backgroudStories;
    this.recyclerStoriesButtons = recyclerStoriesButtons;
    this.title = title;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ListLandingStoriesBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ListLandingStoriesBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed so the inflater can build layout params for the root, but attaching is
    // left false and done by hand below. Passing attachToParent true with a null parent fails at
    // addView.
    View root = inflater.inflate(R.layout.list_landing_stories, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ListLandingStoriesBinding bind(@NonNull View rootView) {
    int id;
    // Each step sets id before its lookup, so a break leaves id holding the first child that was
    // not found. For example, if recyclerStoriesButtons is found but title is not, the exception
    // names title.
    missingId: {
      LinearLayout backgroudStories = (LinearLayout) rootView;

      id = R.id.recyclerStoriesButtons;
      RecyclerView recyclerStoriesButtons = ViewBindings.findChildViewById(rootView, id);
      if (recyclerStoriesButtons == null) {
        break missingId;
      }

      id = R.id.title;
      TextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      return new ListLandingStoriesBinding((LinearLayout) rootView, backgroudStories,
          recyclerStoriesButtons, title);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

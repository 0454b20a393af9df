/*
 * Wraps the list_stories_buttons layout: a LinearLayout root, exposed both as rootView and as
 * backgroudStories, plus a RecyclerView found inside it. inflate creates the view and attaches it
 * to the parent only when asked. bind then checks that the RecyclerView exists and either builds
 * the holder or throws an exception naming the missing ID.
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

public final class ListStoriesButtonsBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Same instance as rootView, because bind passes the one cast root for both constructor
   * arguments.
   */
  @NonNull
  public final LinearLayout backgroudStories;

  @NonNull
  public final RecyclerView recyclerStoriesButtons;

  private ListStoriesButtonsBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout backgroudStories, @NonNull RecyclerView recyclerStoriesButtons) {
    this.rootView = rootView;
    this.backgroudStories = backgroudStories;
    this.recyclerStoriesButtons = recyclerStoriesButtons;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ListStoriesButtonsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ListStoriesButtonsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing the parent while keeping attachToRoot false gives the root layout params from that
    // parent without adding it. The manual addView below needs a non-null parent whenever
    // attachToParent is true.
    View root = inflater.inflate(R.layout.list_stories_buttons, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ListStoriesButtonsBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // Casting first makes a root of the wrong type fail with ClassCastException before the
      // RecyclerView is searched for.
      LinearLayout backgroudStories = (LinearLayout) rootView;

      id = R.id.recyclerStoriesButtons;
      // If this lookup returns null, the break leaves id set to recyclerStoriesButtons, and that
      // resource name goes into the exception message.
      RecyclerView recyclerStoriesButtons = ViewBindings.findChildViewById(rootView, id);
      if (recyclerStoriesButtons == null) {
        break missingId;
      }

      return new ListStoriesButtonsBinding((LinearLayout) rootView, backgroudStories,
          recyclerStoriesButtons);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

/*
 * Binds the item_stories layout: a ConstraintLayout root containing a CircularStatusView and a
 * CircleImageView from two imported libraries, a FrameLayout and a TextView. inflate hands the new
 * tree to bind, which resolves the four views in declaration order. It returns the holder only
 * when every view is found; otherwise it reports the first missing id in a NullPointerException.
 */
package com.zenvenor.appsorianasf.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.devlomi.circularstatusview.CircularStatusView;
import com.zenvenor.appsorianasf.R;

import de.hdodenhof.circleimageview.CircleImageView;

public final class ItemStoriesBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final CircularStatusView circularStatusView;

  @NonNull
  public final FrameLayout frameLayoutStories;

  @NonNull
  public final CircleImageView imgStoriebutton;

  @NonNull
  public final TextView txtNameStorie;

  private ItemStoriesBinding(@NonNull ConstraintLayout rootView,
      @NonNull CircularStatusView circularStatusView, @NonNull FrameLayout frameLayoutStories,
      @NonNull CircleImageView imgStoriebutton, @NonNull TextView txtNameStorie) {
    this.rootView = rootView;
    this.circularStatusView = circularStatusView;
    this.frameLayoutStories = frameLayoutStories;
    this.imgStoriebutton = imgStoriebutton;
    this.txtNameStorie = txtNameStorie;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemStoriesBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemStoriesBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The layout is inflated without attaching so that the ConstraintLayout, not the parent, is
    // returned and bound. Attaching by hand then requires parent to be non-null when
    // attachToParent is true.
    View root = inflater.inflate(R.layout.item_stories, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemStoriesBinding bind(@NonNull View rootView) {
    // Breaks out of the block with the ID of the first missing view.
    int id;
    missingId: {
      // The resource id is named circular_status_view while the field is circularStatusView. A
      // failure here therefore reports circular_status_view in the message.
      id = R.id.circular_status_view;
      CircularStatusView circularStatusView = ViewBindings.findChildViewById(rootView, id);
      if (circularStatusView == null) {
        break missingId;
      }

      id = R.id.frameLayoutStories;
      FrameLayout frameLayoutStories = ViewBindings.findChildViewById(rootView, id);
      if (frameLayoutStories == null) {
        break missingId;
      }

      id = R.id.imgStoriebutton;
      // The generic lookup casts to CircleImageView at this assignment. A view with this id of
      // another class throws ClassCastException instead of taking the null branch.
      CircleImageView imgStoriebutton = ViewBindings.findChildViewById(rootView, id);
      if (imgStoriebutton == null) {
        break missingId;
      }

      id = R.id.txtNameStorie;
      TextView txtNameStorie = ViewBindings.findChildViewById(rootView, id);
      if (txtNameStorie == null) {
        break missingId;
      }

      // All four children exist by this point. The cast requires the root to be a
      // ConstraintLayout.
      return new ItemStoriesBinding((ConstraintLayout) rootView, circularStatusView,
          frameLayoutStories, imgStoriebutton, txtNameStorie);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

/*
 * Inflates or wraps the item_landing_stories layout, keeping typed references to its
 * ConstraintLayout root, the frameLayoutStories frame, the imgStoriebutton round image and the
 * txtNameStorie text. Both inflate overloads end in bind, which looks up the three children once
 * each by ID, in that order. bind throws a NullPointerException naming the first one it cannot
 * find, so a built object always has every field set.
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

import com.zenvenor.appsorianasf.R;

import de.hdodenhof.circleimageview.CircleImageView;

public final class ItemLandingStoriesBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final FrameLayout frameLayoutStories;

  @NonNull
  public final CircleImageView imgStoriebutton;

  @NonNull
  public final TextView txtNameStorie;

  private ItemLandingStoriesBinding(@NonNull ConstraintLayout rootView,
      @NonNull FrameLayout frameLayoutStories, @NonNull CircleImageView imgStoriebutton,
      @NonNull TextView txtNameStorie) {
    this.rootView = rootView;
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
  public static ItemLandingStoriesBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemLandingStoriesBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Because attachToRoot is false, the inflater returns the new root rather than parent, while
    // parent still supplies layout params. The addView below attaches the root only when asked, so
    // a true attachToParent needs a non-null parent.
    View root = inflater.inflate(R.layout.item_landing_stories, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemLandingStoriesBinding bind(@NonNull View rootView) {
    int id;
    // id is set before every search, so a break leaves the failing ID for the message after this
    // block. For example, if frameLayoutStories and imgStoriebutton are found but txtNameStorie is
    // not, txtNameStorie is named. If frameLayoutStories is missing, the later two are never
    // searched.
    missingId: {
      id = R.id.frameLayoutStories;
      FrameLayout frameLayoutStories = ViewBindings.findChildViewById(rootView, id);
      if (frameLayoutStories == null) {
        break missingId;
      }

      id = R.id.imgStoriebutton;
      CircleImageView imgStoriebutton = ViewBindings.findChildViewById(rootView, id);
      if (imgStoriebutton == null) {
        break missingId;
      }

      id = R.id.txtNameStorie;
      TextView txtNameStorie = ViewBindings.findChildViewById(rootView, id);
      if (txtNameStorie == null) {
        break missingId;
      }

      // The root must be a ConstraintLayout, or this cast throws ClassCastException.
      return new ItemLandingStoriesBinding((ConstraintLayout) rootView, frameLayoutStories,
          imgStoriebutton, txtNameStorie);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

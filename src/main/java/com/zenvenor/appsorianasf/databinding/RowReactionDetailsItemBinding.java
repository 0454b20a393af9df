/*
 * Finds the emoji and username views in a reaction details row and exposes them along with the
 * LinearLayout root. inflate creates the row and hands it to bind. bind looks up each required id
 * and, if one is absent, fails with that id's resource name.
 */
package com.zenvenor.appsorianasf.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.emoji.widget.EmojiTextView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.zenvenor.appsorianasf.R;

public final class RowReactionDetailsItemBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final EmojiTextView reactionEmoji;

  @NonNull
  public final TextView reactionUsername;

  private RowReactionDetailsItemBinding(@NonNull LinearLayout rootView,
      @NonNull EmojiTextView reactionEmoji, @NonNull TextView reactionUsername) {
    this.rootView = rootView;
    this.reactionEmoji = reactionEmoji;
    this.reactionUsername = reactionUsername;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static RowReactionDetailsItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RowReactionDetailsItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates detached and adds the view afterwards so bind receives the row itself; parent must
    // be non-null when attachToParent is true.
    View root = inflater.inflate(R.layout.row_reaction_details_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RowReactionDetailsItemBinding bind(@NonNull View rootView) {
    int id;
    // Each lookup stores its id first, so breaking out of the block leaves id naming the first
    // view not found.
    missingId: {
      id = R.id.reaction_emoji;
      EmojiTextView reactionEmoji = ViewBindings.findChildViewById(rootView, id);
      if (reactionEmoji == null) {
        break missingId;
      }

      id = R.id.reaction_username;
      TextView reactionUsername = ViewBindings.findChildViewById(rootView, id);
      if (reactionUsername == null) {
        break missingId;
      }

      // The root is cast to LinearLayout, so bind expects a view inflated from this row layout.
      return new RowReactionDetailsItemBinding((LinearLayout) rootView, reactionEmoji,
          reactionUsername);
    }
    String missingId = rootView.getResources().getResourceName(id);
    // The error is a NullPointerException carrying the resource name, e.g. ending in
    // reaction_username when only that view is missing.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

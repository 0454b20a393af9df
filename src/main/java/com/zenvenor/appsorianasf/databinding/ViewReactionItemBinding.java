/*
 * Binds the view_reaction_item layout: a LinearLayout root with an emoji counter TextView and an
 * EmojiTextView icon. inflate creates the tree, and bind looks up the counter first, then the
 * icon. bind returns a binding only when both are present and otherwise throws with the missing
 * id's resource name.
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

public final class ViewReactionItemBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView emojiCounter;

  @NonNull
  public final EmojiTextView emojiIcon;

  private ViewReactionItemBinding(@NonNull LinearLayout rootView, @NonNull TextView emojiCounter,
      @NonNull EmojiTextView emojiIcon) {
    this.rootView = rootView;
    this.emojiCounter = emojiCounter;
    this.emojiIcon = emojiIcon;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewReactionItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewReactionItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated unattached so root stays the LinearLayout for the cast in bind. With attachToParent
    // true, parent must be non-null.
    View root = inflater.inflate(R.layout.view_reaction_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewReactionItemBinding bind(@NonNull View rootView) {
    // A missing child view breaks out with its id, which is reported below.
    int id;
    // For example, a layout with emoji_icon but no emoji_counter breaks out at the first check, so
    // the icon is never looked up and the message names emoji_counter.
    missingId: {
      id = R.id.emoji_counter;
      TextView emojiCounter = ViewBindings.findChildViewById(rootView, id);
      if (emojiCounter == null) {
        break missingId;
      }

      id = R.id.emoji_icon;
      EmojiTextView emojiIcon = ViewBindings.findChildViewById(rootView, id);
      if (emojiIcon == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the top view is not a LinearLayout.
      return new ViewReactionItemBinding((LinearLayout) rootView, emojiCounter, emojiIcon);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

/*
 * Gives typed access to the root of view_add_chat_participant_screen. inflate builds the tree and
 * passes it to bind, which only wraps the root, so any child view is reached through getRoot.
 */
package com.zenvenor.appsorianasf.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;

import com.zenvenor.appsorianasf.R;

/**
 * Binds view_add_chat_participant_screen (written by hand, as the view-binding compiler would):
 * only its CardView root.
 */
public final class ViewAddChatParticipantScreenBinding implements ViewBinding {
  @NonNull
  private final CardView rootView;

  private ViewAddChatParticipantScreenBinding(@NonNull CardView rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public CardView getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewAddChatParticipantScreenBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewAddChatParticipantScreenBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated unattached so bind always gets the layout's own root; attaching here would return
    // the parent.
    View root = inflater.inflate(R.layout.view_add_chat_participant_screen, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewAddChatParticipantScreenBinding bind(@NonNull View rootView) {
    // @NonNull is not enforced at run time, so a Java caller can still pass null and gets this
    // exception.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // The cast makes a root that is not a CardView fail with ClassCastException.
    return new ViewAddChatParticipantScreenBinding((CardView) rootView);
  }
}

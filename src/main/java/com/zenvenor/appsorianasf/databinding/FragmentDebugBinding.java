/*
 * Gives typed access to the fragment_debug layout: its LinearLayout root and three LinearLayout
 * children found by id. Both inflate overloads inflate the layout and pass the root to bind, which
 * checks each child in turn and throws if one is absent. bind also works on a view that was
 * inflated elsewhere.
 */
package com.zenvenor.appsorianasf.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.zenvenor.appsorianasf.R;

public final class FragmentDebugBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout crashInChatClientCpp;

  @NonNull
  public final LinearLayout crashInConversationListFragment;

  @NonNull
  public final LinearLayout crashInTmClientCpp;

  /**
   * Private, so bind is the only way to build an instance, which is what keeps every public field
   * non-null.
   */
  private FragmentDebugBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout crashInChatClientCpp,
      @NonNull LinearLayout crashInConversationListFragment,
      @NonNull LinearLayout crashInTmClientCpp) {
    this.rootView = rootView;
    this.crashInChatClientCpp = crashInChatClientCpp;
    this.crashInConversationListFragment = crashInConversationListFragment;
    this.crashInTmClientCpp = crashInTmClientCpp;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentDebugBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentDebugBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always inflated unattached, so the parent only supplies layout parameters; when
    // attachToParent is true, the addView below needs a non-null parent.
    View root = inflater.inflate(R.layout.fragment_debug, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentDebugBinding bind(@NonNull View rootView) {
    int id;
    // id is set before each lookup, so breaking out leaves it naming the first missing view. If
    // only crash_in_tm_client_cpp is absent, the first two lookups pass and the message ends with
    // that view's name in package:id/name form.
    missingId: {
      id = R.id.crash_in_chat_client_cpp;
      LinearLayout crashInChatClientCpp = ViewBindings.findChildViewById(rootView, id);
      if (crashInChatClientCpp == null) {
        break missingId;
      }

      id = R.id.crash_in_conversation_list_fragment;
      LinearLayout crashInConversationListFragment = ViewBindings.findChildViewById(rootView, id);
      if (crashInConversationListFragment == null) {
        break missingId;
      }

      id = R.id.crash_in_tm_client_cpp;
      LinearLayout crashInTmClientCpp = ViewBindings.findChildViewById(rootView, id);
      if (crashInTmClientCpp == null) {
        break missingId;
      }

      return new FragmentDebugBinding((LinearLayout) rootView, crashInChatClientCpp,
          crashInConversationListFragment, crashInTmClientCpp);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

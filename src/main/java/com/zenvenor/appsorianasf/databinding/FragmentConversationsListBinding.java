/*
 * Binds the views of the conversations list layout to typed fields: a list, its refresh wrapper, a
 * floating button and two nested include bindings. Either inflate overload inflates the layout and
 * hands the root to bind. bind looks up each required child in a fixed order and builds the
 * instance through the private constructor only once all of them are found. A missing child ends
 * bind with a NullPointerException naming that child's resource id.
 */
package com.zenvenor.appsorianasf.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.floatingactionbutton.ExtendedFloatingActionButton;
import com.zenvenor.appsorianasf.R;

public final class FragmentConversationsListBinding implements ViewBinding {
  @NonNull
  private final CoordinatorLayout rootView;

  @NonNull
  public final RecyclerView conversationList;

  @NonNull
  public final SwipeRefreshLayout conversationRefresh;

  @NonNull
  public final CoordinatorLayout conversationsListLayout;

  @NonNull
  public final ExtendedFloatingActionButton newConversationFab;

  /**
   * Wraps the include with id no_conversations; bind creates it by passing the found child view to
   * that type's own bind method.
   */
  @NonNull
  public final ViewNoConversationsBinding noConversations;

  @NonNull
  public final ViewNoResultsFoundBinding noResultFound;

  private FragmentConversationsListBinding(@NonNull CoordinatorLayout rootView,
      @NonNull RecyclerView conversationList, @NonNull SwipeRefreshLayout conversationRefresh,
      @NonNull CoordinatorLayout conversationsListLayout,
      @NonNull ExtendedFloatingActionButton newConversationFab,
      @NonNull ViewNoConversationsBinding noConversations,
      @NonNull ViewNoResultsFoundBinding noResultFound) {
    this.rootView = rootView;
    this.conversationList = conversationList;
    this.conversationRefresh = conversationRefresh;
    this.conversationsListLayout = conversationsListLayout;
    this.newConversationFab = newConversationFab;
    this.noConversations = noConversations;
    this.noResultFound = noResultFound;
  }

  @Override
  @NonNull
  public CoordinatorLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with a null parent and no attach, so the root gets no layout params from a container
   * and stays detached.
   */
  @NonNull
  public static FragmentConversationsListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentConversationsListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The third argument is always false; the parent is passed only so the inflater can build
    // layout params for the root. Attaching, when asked for, is done by the addView call below,
    // which adds the root as the parent's last child.
    View root = inflater.inflate(R.layout.fragment_conversations_list, parent, false);
    if (attachToParent) {
      // With attachToParent true and a null parent, this call throws a NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentConversationsListBinding bind(@NonNull View rootView) {
    // Leaves the missingId block with the id of the first required view that is not found.
    int id;
    missingId: {
      id = R.id.conversationList;
      RecyclerView conversationList = ViewBindings.findChildViewById(rootView, id);
      if (conversationList == null) {
        break missingId;
      }

      id = R.id.conversationRefresh;
      SwipeRefreshLayout conversationRefresh = ViewBindings.findChildViewById(rootView, id);
      if (conversationRefresh == null) {
        break missingId;
      }

      // findChildViewById searches only below rootView, so the root cannot be found by its own id.
      // The root itself, cast, serves as conversationsListLayout and is the same object getRoot
      // returns. A root of any other type throws ClassCastException here.
      CoordinatorLayout conversationsListLayout = (CoordinatorLayout) rootView;

      id = R.id.new_conversation_fab;
      ExtendedFloatingActionButton newConversationFab = ViewBindings.findChildViewById(rootView, id);
      if (newConversationFab == null) {
        break missingId;
      }

      id = R.id.no_conversations;
      View noConversations = ViewBindings.findChildViewById(rootView, id);
      if (noConversations == null) {
        break missingId;
      }
      // The nested bind runs only after the include view has been found non-null, so a missing
      // include is reported by its own id in the exception below.
      ViewNoConversationsBinding binding_noConversations = ViewNoConversationsBinding.bind(noConversations);

      id = R.id.no_result_found;
      View noResultFound = ViewBindings.findChildViewById(rootView, id);
      if (noResultFound == null) {
        break missingId;
      }
      ViewNoResultsFoundBinding binding_noResultFound = ViewNoResultsFoundBinding.bind(noResultFound);

      return new FragmentConversationsListBinding((CoordinatorLayout) rootView, conversationList,
          conversationRefresh, conversationsListLayout, newConversationFab, binding_noConversations,
          binding_noResultFound);
    }
    // Reached only through a break, with id still holding the last id tried, which is the first
    // one missing. getResourceName turns it into package:type/entry form; for example, a missing
    // refresh view gives a message ending in :id/conversationRefresh.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

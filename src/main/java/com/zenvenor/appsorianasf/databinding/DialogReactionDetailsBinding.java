/*
 * Binds the dialog_reaction_details layout, a LinearLayout root with an edit_reactions section and
 * a RecyclerView under participants_list. bind checks edit_reactions first and wraps it right away
 * in a ViewEditReactionsBinding, then looks for the list. The binding exists only if both are
 * found.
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

public final class DialogReactionDetailsBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Nested binding for the included section; its views are reached through this object, not as
   * fields here.
   */
  @NonNull
  public final ViewEditReactionsBinding editReactions;

  @NonNull
  public final RecyclerView participantsList;

  private DialogReactionDetailsBinding(@NonNull LinearLayout rootView,
      @NonNull ViewEditReactionsBinding editReactions, @NonNull RecyclerView participantsList) {
    this.rootView = rootView;
    this.editReactions = editReactions;
    this.participantsList = participantsList;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogReactionDetailsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogReactionDetailsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.dialog_reaction_details, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogReactionDetailsBinding bind(@NonNull View rootView) {
    // Looks up each required view in turn; the first missing one is reported by its ID.
    int id;
    missingId: {
      id = R.id.edit_reactions;
      // Found as a generic View because only its presence matters at this point; its inner views
      // are resolved by the nested bind call that follows.
      View editReactions = ViewBindings.findChildViewById(rootView, id);
      if (editReactions == null) {
        break missingId;
      }
      ViewEditReactionsBinding binding_editReactions = ViewEditReactionsBinding.bind(editReactions);

      id = R.id.participants_list;
      // Only located here; nothing in this class sets an adapter or layout manager on it.
      RecyclerView participantsList = ViewBindings.findChildViewById(rootView, id);
      if (participantsList == null) {
        break missingId;
      }

      // Requires a LinearLayout root; any other root type throws ClassCastException here.
      return new DialogReactionDetailsBinding((LinearLayout) rootView, binding_editReactions,
          participantsList);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

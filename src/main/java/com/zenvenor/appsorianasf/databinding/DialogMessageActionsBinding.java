/*
 * Binds the dialog_message_actions layout, a LinearLayout root with copy, delete and share
 * TextViews plus an edit_reactions section. During bind, that section is wrapped in its own
 * ViewEditReactionsBinding, so callers reach its views through editReactions rather than directly.
 */
package com.zenvenor.appsorianasf.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.zenvenor.appsorianasf.R;

public final class DialogMessageActionsBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView copy;

  @NonNull
  public final TextView delete;

  /**
   * Holds a nested binding, not a View; it is built from the edit_reactions view found under this
   * root.
   */
  @NonNull
  public final ViewEditReactionsBinding editReactions;

  @NonNull
  public final TextView share;

  private DialogMessageActionsBinding(@NonNull LinearLayout rootView, @NonNull TextView copy,
      @NonNull TextView delete, @NonNull ViewEditReactionsBinding editReactions,
      @NonNull TextView share) {
    this.rootView = rootView;
    this.copy = copy;
    this.delete = delete;
    this.editReactions = editReactions;
    this.share = share;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogMessageActionsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogMessageActionsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.dialog_message_actions, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogMessageActionsBinding bind(@NonNull View rootView) {
    // Looks up each required view in turn; the first missing one is reported by its ID.
    int id;
    missingId: {
      id = R.id.copy;
      TextView copy = ViewBindings.findChildViewById(rootView, id);
      if (copy == null) {
        break missingId;
      }

      id = R.id.delete;
      TextView delete = ViewBindings.findChildViewById(rootView, id);
      if (delete == null) {
        break missingId;
      }

      id = R.id.edit_reactions;
      // Looked up as a plain View because only its presence is checked here; its inner views are
      // left to ViewEditReactionsBinding.bind.
      View editReactions = ViewBindings.findChildViewById(rootView, id);
      if (editReactions == null) {
        break missingId;
      }
      // Runs as soon as edit_reactions is found and before share is searched, so anything this
      // call throws comes before a missing share can be reported.
      ViewEditReactionsBinding binding_editReactions = ViewEditReactionsBinding.bind(editReactions);

      id = R.id.share;
      TextView share = ViewBindings.findChildViewById(rootView, id);
      if (share == null) {
        break missingId;
      }

      // Requires a LinearLayout root; a different root type fails with ClassCastException after
      // all lookups pass.
      return new DialogMessageActionsBinding((LinearLayout) rootView, copy, delete,
          binding_editReactions, share);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

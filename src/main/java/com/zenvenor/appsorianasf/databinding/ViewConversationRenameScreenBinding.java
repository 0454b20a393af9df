/*
 * Binds the view_conversation_rename_screen layout to typed references: its CardView root plus a
 * confirm button and a cancel button. Both inflate overloads inflate the layout and pass the root
 * to bind. bind finds the two buttons by id and throws if either is absent, so a returned binding
 * has both fields non-null.
 */
package com.zenvenor.appsorianasf.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.zenvenor.appsorianasf.R;

public final class ViewConversationRenameScreenBinding implements ViewBinding {
  @NonNull
  private final CardView rootView;

  @NonNull
  public final Button renameConversationButton;

  @NonNull
  public final Button renameConversationCancelButton;

  private ViewConversationRenameScreenBinding(@NonNull CardView rootView,
      @NonNull Button renameConversationButton, @NonNull Button renameConversationCancelButton) {
    this.rootView = rootView;
    this.renameConversationButton = renameConversationButton;
    this.renameConversationCancelButton = renameConversationCancelButton;
  }

  @Override
  @NonNull
  public CardView getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewConversationRenameScreenBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * When attachToParent is true, parent must be non-null, because parent.addView is called on it.
   */
  @NonNull
  public static ViewConversationRenameScreenBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false and attaching by hand keeps root as the layout's top view, which bind casts to
    // CardView. Attaching inside inflate would return parent instead.
    View root = inflater.inflate(R.layout.view_conversation_rename_screen, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewConversationRenameScreenBinding bind(@NonNull View rootView) {
    // A missing child view breaks out with its id, which is reported below.
    int id;
    // The cancel button is looked up only after the confirm button is found. If the confirm button
    // is missing, id stays rename_conversation_button, and that name goes into the exception
    // message.
    missingId: {
      id = R.id.rename_conversation_button;
      Button renameConversationButton = ViewBindings.findChildViewById(rootView, id);
      if (renameConversationButton == null) {
        break missingId;
      }

      id = R.id.rename_conversation_cancel_button;
      Button renameConversationCancelButton = ViewBindings.findChildViewById(rootView, id);
      if (renameConversationCancelButton == null) {
        break missingId;
      }

      return new ViewConversationRenameScreenBinding((CardView) rootView, renameConversationButton,
          renameConversationCancelButton);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

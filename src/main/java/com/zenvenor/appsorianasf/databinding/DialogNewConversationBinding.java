/*
 * Binds the dialog_new_conversation layout: a ConstraintLayout root with two Buttons, a TextView,
 * a TextInputEditText and a TextInputLayout. Instances come only from inflate or bind. bind
 * resolves all five children by ID and will not build a binding if any of them is missing.
 */
package com.zenvenor.appsorianasf.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;
import com.zenvenor.appsorianasf.R;

public final class DialogNewConversationBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final Button cancelButton;

  @NonNull
  public final Button createConversation;

  @NonNull
  public final TextView newConversation;

  @NonNull
  public final TextInputEditText newConversationNameInput;

  @NonNull
  public final TextInputLayout newConversationNameInputHolder;

  /**
   * Only bind calls this, after every lookup has returned non-null, which is what backs the
   * NonNull annotations on the public fields.
   */
  private DialogNewConversationBinding(@NonNull ConstraintLayout rootView,
      @NonNull Button cancelButton, @NonNull Button createConversation,
      @NonNull TextView newConversation, @NonNull TextInputEditText newConversationNameInput,
      @NonNull TextInputLayout newConversationNameInputHolder) {
    this.rootView = rootView;
    this.cancelButton = cancelButton;
    this.createConversation = createConversation;
    this.newConversation = newConversation;
    this.newConversationNameInput = newConversationNameInput;
    this.newConversationNameInputHolder = newConversationNameInputHolder;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogNewConversationBinding inflate(@NonNull LayoutInflater inflater) {
    // Same as inflate(inflater, null, false): the root is created unattached and without
    // parent-derived layout parameters.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogNewConversationBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating against parent with attach false returns the root itself, which is what bind must
    // receive. The later addView attaches it only when asked and needs a non-null parent.
    View root = inflater.inflate(R.layout.dialog_new_conversation, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogNewConversationBinding bind(@NonNull View rootView) {
    // Looks up each required view in turn; the first missing one is reported by its ID.
    int id;
    missingId: {
      // IDs are snake_case while fields are camelCase; for example, R.id.cancel_button is stored
      // as cancelButton. Reordering these blocks changes which ID is reported when several are
      // missing.
      id = R.id.cancel_button;
      Button cancelButton = ViewBindings.findChildViewById(rootView, id);
      if (cancelButton == null) {
        break missingId;
      }

      id = R.id.create_conversation;
      Button createConversation = ViewBindings.findChildViewById(rootView, id);
      if (createConversation == null) {
        break missingId;
      }

      id = R.id.new_conversation;
      TextView newConversation = ViewBindings.findChildViewById(rootView, id);
      if (newConversation == null) {
        break missingId;
      }

      id = R.id.new_conversation_name_input;
      // Typed as TextInputEditText, so a plain EditText under this ID fails with
      // ClassCastException rather than the missing-view error.
      TextInputEditText newConversationNameInput = ViewBindings.findChildViewById(rootView, id);
      if (newConversationNameInput == null) {
        break missingId;
      }

      id = R.id.new_conversation_name_input_holder;
      // Typed as TextInputLayout; it is bound as its own field, separate from
      // newConversationNameInput, so both are available to callers.
      TextInputLayout newConversationNameInputHolder = ViewBindings.findChildViewById(rootView, id);
      if (newConversationNameInputHolder == null) {
        break missingId;
      }

      return new DialogNewConversationBinding((ConstraintLayout) rootView, cancelButton,
          createConversation, newConversation, newConversationNameInput,
          newConversationNameInputHolder);
    }
    String missingId = rootView.getResources().getResourceName(id);
    // The message names only the first missing ID; if cancel_button and new_conversation are both
    // absent, only cancel_button appears.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

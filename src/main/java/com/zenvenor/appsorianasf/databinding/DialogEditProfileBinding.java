/*
 * Wraps the dialog_edit_profile layout, a ConstraintLayout root with two Buttons, a TextView, and
 * a text input field plus its holder. inflate builds the tree and passes the root to bind. bind
 * finds each of the five children by ID in field order and constructs the binding only when all
 * are present. A missing child stops binding with a NullPointerException naming that child's
 * resource, so callers never get a partly filled binding.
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

public final class DialogEditProfileBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final Button cancelButton;

  @NonNull
  public final TextView editProfile;

  /**
   * The input field and its TextInputLayout holder are looked up separately by their own IDs, so
   * each must carry its own ID in the layout.
   */
  @NonNull
  public final TextInputEditText profileFriendlyNameInput;

  @NonNull
  public final TextInputLayout profileFriendlyNameInputHolder;

  @NonNull
  public final Button saveChanges;

  private DialogEditProfileBinding(@NonNull ConstraintLayout rootView,
      @NonNull Button cancelButton, @NonNull TextView editProfile,
      @NonNull TextInputEditText profileFriendlyNameInput,
      @NonNull TextInputLayout profileFriendlyNameInputHolder, @NonNull Button saveChanges) {
    this.rootView = rootView;
    this.cancelButton = cancelButton;
    this.editProfile = editProfile;
    this.profileFriendlyNameInput = profileFriendlyNameInput;
    this.profileFriendlyNameInputHolder = profileFriendlyNameInputHolder;
    this.saveChanges = saveChanges;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogEditProfileBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogEditProfileBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // With attach set to true, inflate would return the parent rather than the inflated root. So
    // false is passed and the root is added by hand, which keeps bind pointed at the layout's own
    // root.
    View root = inflater.inflate(R.layout.dialog_edit_profile, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogEditProfileBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; the first missing one breaks out with its ID.
    int id;
    missingId: {
      id = R.id.cancel_button;
      Button cancelButton = ViewBindings.findChildViewById(rootView, id);
      if (cancelButton == null) {
        break missingId;
      }

      id = R.id.edit_profile;
      TextView editProfile = ViewBindings.findChildViewById(rootView, id);
      if (editProfile == null) {
        break missingId;
      }

      id = R.id.profile_friendly_name_input;
      TextInputEditText profileFriendlyNameInput = ViewBindings.findChildViewById(rootView, id);
      if (profileFriendlyNameInput == null) {
        break missingId;
      }

      // The holder is looked up after the input field, so if both are missing the message names
      // profile_friendly_name_input.
      id = R.id.profile_friendly_name_input_holder;
      TextInputLayout profileFriendlyNameInputHolder = ViewBindings.findChildViewById(rootView, id);
      if (profileFriendlyNameInputHolder == null) {
        break missingId;
      }

      id = R.id.save_changes;
      Button saveChanges = ViewBindings.findChildViewById(rootView, id);
      if (saveChanges == null) {
        break missingId;
      }

      // A root other than a ConstraintLayout makes this cast throw ClassCastException.
      return new DialogEditProfileBinding((ConstraintLayout) rootView, cancelButton, editProfile,
          profileFriendlyNameInput, profileFriendlyNameInputHolder, saveChanges);
    }
    // For example, a missing save_changes button leaves id at R.id.save_changes, which gives a
    // message ending in id/save_changes.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

/*
 * Holds typed references to a LinearLayout root and five views under it: two clickable rows, two
 * text views and an image. The inflate overloads inflate the layout and call bind. bind finds each
 * child by id in order and throws, naming the first id that is missing.
 */
package com.zenvenor.appsorianasf.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.zenvenor.appsorianasf.R;

public final class FragmentProfileBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout editProfile;

  @NonNull
  public final TextView profileIdentity;

  @NonNull
  public final ImageView profileImage;

  @NonNull
  public final TextView profileName;

  @NonNull
  public final LinearLayout signOut;

  /**
   * Private, so instances come only from bind after all five lookups succeed.
   */
  private FragmentProfileBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout editProfile, @NonNull TextView profileIdentity,
      @NonNull ImageView profileImage, @NonNull TextView profileName,
      @NonNull LinearLayout signOut) {
    this.rootView = rootView;
    this.editProfile = editProfile;
    this.profileIdentity = profileIdentity;
    this.profileImage = profileImage;
    this.profileName = profileName;
    this.signOut = signOut;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentProfileBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is passed, so the root gets no container layout params and is not attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentProfileBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so inflate returns the layout root for bind; attaching happens
    // separately and requires a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.fragment_profile, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentProfileBinding bind(@NonNull View rootView) {
    // A missing view breaks out of the block with its id kept for the error message.
    int id;
    // Each break follows an assignment to id, which is what allows id to be read after the block.
    missingId: {
      // Ids here use the snake_case form, such as edit_profile, while fields use camelCase;
      // renaming an id in the layout requires changing the matching reference.
      id = R.id.edit_profile;
      LinearLayout editProfile = ViewBindings.findChildViewById(rootView, id);
      if (editProfile == null) {
        break missingId;
      }

      id = R.id.profile_identity;
      TextView profileIdentity = ViewBindings.findChildViewById(rootView, id);
      if (profileIdentity == null) {
        break missingId;
      }

      id = R.id.profile_image;
      ImageView profileImage = ViewBindings.findChildViewById(rootView, id);
      if (profileImage == null) {
        break missingId;
      }

      id = R.id.profile_name;
      TextView profileName = ViewBindings.findChildViewById(rootView, id);
      if (profileName == null) {
        break missingId;
      }

      id = R.id.sign_out;
      LinearLayout signOut = ViewBindings.findChildViewById(rootView, id);
      if (signOut == null) {
        break missingId;
      }

      // The root is cast to LinearLayout only after every lookup succeeds; a different root type
      // throws ClassCastException here.
      return new FragmentProfileBinding((LinearLayout) rootView, editProfile, profileIdentity,
          profileImage, profileName, signOut);
    }
    // For example, if profile_image is absent, the message ends with <package>:id/profile_image,
    // and profile_name and sign_out are never checked.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

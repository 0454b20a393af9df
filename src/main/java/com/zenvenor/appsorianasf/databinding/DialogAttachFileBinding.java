/*
 * Binds the dialog_attach_file layout, a LinearLayout root with two required TextViews. inflate
 * creates the tree, and bind checks both children before building the binding. If either child is
 * absent, bind throws with that view's resource name.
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

public final class DialogAttachFileBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView fileManager;

  @NonNull
  public final TextView takePhoto;

  private DialogAttachFileBinding(@NonNull LinearLayout rootView, @NonNull TextView fileManager,
      @NonNull TextView takePhoto) {
    this.rootView = rootView;
    this.fileManager = fileManager;
    this.takePhoto = takePhoto;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogAttachFileBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogAttachFileBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attach set to true would return the parent instead of this root, so false is
    // passed and addView attaches the root when asked.
    View root = inflater.inflate(R.layout.dialog_attach_file, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogAttachFileBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; the first missing one breaks out with its ID.
    int id;
    missingId: {
      // The layout IDs use underscores while the fields are camelCase, so renaming an ID in the
      // layout means changing the R.id constant used here.
      id = R.id.file_manager;
      TextView fileManager = ViewBindings.findChildViewById(rootView, id);
      if (fileManager == null) {
        break missingId;
      }

      id = R.id.take_photo;
      TextView takePhoto = ViewBindings.findChildViewById(rootView, id);
      if (takePhoto == null) {
        break missingId;
      }

      // The cast needs a LinearLayout root; any other type throws ClassCastException.
      return new DialogAttachFileBinding((LinearLayout) rootView, fileManager, takePhoto);
    }
    // If file_manager is missing, take_photo is never checked and the message names file_manager.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

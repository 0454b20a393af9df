/*
 * Binds the snackbar_twilio layout, exposing its text view and the viewVerChat card on a
 * RelativeLayout root. inflate builds the view tree, and bind checks both children and fails with
 * a NullPointerException naming the first absent one.
 */
package com.zenvenor.appsorianasf.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.zenvenor.appsorianasf.R;

public final class SnackbarTwilioBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final TextView text;

  @NonNull
  public final CardView viewVerChat;

  private SnackbarTwilioBinding(@NonNull RelativeLayout rootView, @NonNull TextView text,
      @NonNull CardView viewVerChat) {
    this.rootView = rootView;
    this.text = text;
    this.viewVerChat = viewVerChat;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SnackbarTwilioBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SnackbarTwilioBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // With false, the inflater returns the new root even when parent is given, so bind gets the
    // snackbar view itself; parent only shapes its layout parameters.
    View root = inflater.inflate(R.layout.snackbar_twilio, parent, false);
    if (attachToParent) {
      // Attaching by hand keeps bind rooted at the new view either way.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SnackbarTwilioBinding bind(@NonNull View rootView) {
    // Looks up each required child; the first missing one is reported by its resource name.
    int id;
    // text is checked before viewVerChat, so when both are absent the error names text.
    missingId: {
      id = R.id.text;
      TextView text = ViewBindings.findChildViewById(rootView, id);
      if (text == null) {
        break missingId;
      }

      id = R.id.viewVerChat;
      CardView viewVerChat = ViewBindings.findChildViewById(rootView, id);
      if (viewVerChat == null) {
        break missingId;
      }

      // A root that is not a RelativeLayout makes this cast throw ClassCastException.
      return new SnackbarTwilioBinding((RelativeLayout) rootView, text, viewVerChat);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

/*
 * Wraps the activity_participants layout, whose only required view is sheetBackground under a
 * CoordinatorLayout root. inflate builds the tree and calls bind. bind finds that one view and
 * returns, or throws a NullPointerException naming its ID.
 */
package com.zenvenor.appsorianasf.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.zenvenor.appsorianasf.R;

public final class ActivityParticipantsBinding implements ViewBinding {
  @NonNull
  private final CoordinatorLayout rootView;

  @NonNull
  public final View sheetBackground;

  private ActivityParticipantsBinding(@NonNull CoordinatorLayout rootView,
      @NonNull View sheetBackground) {
    this.rootView = rootView;
    this.sheetBackground = sheetBackground;
  }

  @Override
  @NonNull
  public CoordinatorLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityParticipantsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityParticipantsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_participants, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityParticipantsBinding bind(@NonNull View rootView) {
    // With a single required view, a plain null check is enough and no labeled block or id
    // variable is needed.
    View sheetBackground = ViewBindings.findChildViewById(rootView, R.id.sheet_background);
    if (sheetBackground == null) {
      // The resource name of the fixed ID goes into the message, because this is the only view
      // that can be missing.
      String missingId = rootView.getResources().getResourceName(R.id.sheet_background);
      throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    // The root is cast only after the lookup succeeds, so a root that is not a CoordinatorLayout
    // fails here with ClassCastException.
    return new ActivityParticipantsBinding((CoordinatorLayout) rootView, sheetBackground);
  }
}

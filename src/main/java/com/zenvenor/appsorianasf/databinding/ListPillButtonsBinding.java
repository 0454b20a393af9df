/*
 * Wraps the list_pill_buttons layout, whose LinearLayout root must contain a RecyclerView with the
 * recyclerPillButtons ID. inflate creates the view, attaches it to the parent only on request and
 * then calls bind. bind checks the single required child and returns the holder or throws.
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

public final class ListPillButtonsBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final RecyclerView recyclerPillButtons;

  private ListPillButtonsBinding(@NonNull LinearLayout rootView,
      @NonNull RecyclerView recyclerPillButtons) {
    this.rootView = rootView;
    this.recyclerPillButtons = recyclerPillButtons;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ListPillButtonsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ListPillButtonsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflation never attaches on its own. The parent supplies layout params, and addView below
    // attaches the view only when attachToParent is true, which needs a non-null parent.
    View root = inflater.inflate(R.layout.list_pill_buttons, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ListPillButtonsBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // Only one child is required. If it is missing, id still holds this ID, and the exception
      // message carries its resource name.
      id = R.id.recyclerPillButtons;
      RecyclerView recyclerPillButtons = ViewBindings.findChildViewById(rootView, id);
      if (recyclerPillButtons == null) {
        break missingId;
      }

      // Here the root is cast only after the lookup succeeds, so a root that is not a LinearLayout
      // throws ClassCastException at this point.
      return new ListPillButtonsBinding((LinearLayout) rootView, recyclerPillButtons);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

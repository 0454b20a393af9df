/*
 * Gives typed access to the checkout toolbar layout: an appcompat Toolbar, a back ImageButton, a
 * home ImageView and a title TextView under a LinearLayout root. inflate creates the tree from
 * R.layout.layout_toolbar_checkout. bind resolves the four children by id and returns a binding,
 * or throws a NullPointerException naming the first absent id.
 */
package com.zenvenor.appsorianasf.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.zenvenor.appsorianasf.R;

public final class LayoutToolbarCheckoutBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Field names are the camel-case form of the layout ids, so this field maps to
   * R.id.activity_main_content_button_back.
   */
  @NonNull
  public final ImageButton activityMainContentButtonBack;

  @NonNull
  public final ImageView ivBackHome;

  @NonNull
  public final TextView title;

  /**
   * Typed as androidx.appcompat.widget.Toolbar. A platform android.widget.Toolbar carrying the
   * same id would throw ClassCastException at lookup.
   */
  @NonNull
  public final Toolbar toolbar;

  private LayoutToolbarCheckoutBinding(@NonNull LinearLayout rootView,
      @NonNull ImageButton activityMainContentButtonBack, @NonNull ImageView ivBackHome,
      @NonNull TextView title, @NonNull Toolbar toolbar) {
    this.rootView = rootView;
    this.activityMainContentButtonBack = activityMainContentButtonBack;
    this.ivBackHome = ivBackHome;
    this.title = title;
    this.toolbar = toolbar;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutToolbarCheckoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutToolbarCheckoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflation never attaches here. When attachToParent is true, parent must be non-null or
    // addView throws a NullPointerException.
    View root = inflater.inflate(R.layout.layout_toolbar_checkout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutToolbarCheckoutBinding bind(@NonNull View rootView) {
    // Breaks out to report the first required view that is missing.
    int id;
    missingId: {
      id = R.id.activity_main_content_button_back;
      ImageButton activityMainContentButtonBack = ViewBindings.findChildViewById(rootView, id);
      if (activityMainContentButtonBack == null) {
        break missingId;
      }

      id = R.id.ivBackHome;
      ImageView ivBackHome = ViewBindings.findChildViewById(rootView, id);
      if (ivBackHome == null) {
        break missingId;
      }

      // If several views beneath the root share R.id.title, the first one reached in child order
      // is the one bound.
      id = R.id.title;
      TextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      id = R.id.toolbar;
      Toolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      // The cast requires the root to be a LinearLayout, which matches getRoot's return type.
      return new LayoutToolbarCheckoutBinding((LinearLayout) rootView,
          activityMainContentButtonBack, ivBackHome, title, toolbar);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

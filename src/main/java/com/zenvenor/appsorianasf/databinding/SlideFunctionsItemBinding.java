/*
 * Ties the slide_functions_item layout to typed references for its button, view pager and title.
 * Both inflate overloads end in bind, and bind can also take an already inflated root. It resolves
 * each child once and keeps it in a final field, so later access needs no further lookup.
 */
package com.zenvenor.appsorianasf.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager.widget.ViewPager;

import com.zenvenor.appsorianasf.R;

public final class SlideFunctionsItemBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final Button btnAction;

  @NonNull
  public final ViewPager pagerFunctions;

  @NonNull
  public final TextView txtTitle;

  private SlideFunctionsItemBinding(@NonNull RelativeLayout rootView, @NonNull Button btnAction,
      @NonNull ViewPager pagerFunctions, @NonNull TextView txtTitle) {
    this.rootView = rootView;
    this.btnAction = btnAction;
    this.pagerFunctions = pagerFunctions;
    this.txtTitle = txtTitle;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SlideFunctionsItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SlideFunctionsItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with false lets the inflater apply the parent's layout parameters while
    // returning the new root, not the parent. That root is what bind needs, so attaching is done
    // by hand below.
    View root = inflater.inflate(R.layout.slide_functions_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SlideFunctionsItemBinding bind(@NonNull View rootView) {
    // Looks up each required child; the first missing one is reported by its resource name.
    int id;
    // A break skips the return and reaches the throw with id still set to the failed lookup: if
    // btnAction is found but pagerFunctions is not, the message names pagerFunctions.
    missingId: {
      id = R.id.btnAction;
      Button btnAction = ViewBindings.findChildViewById(rootView, id);
      if (btnAction == null) {
        break missingId;
      }

      id = R.id.pagerFunctions;
      ViewPager pagerFunctions = ViewBindings.findChildViewById(rootView, id);
      if (pagerFunctions == null) {
        break missingId;
      }

      id = R.id.txtTitle;
      TextView txtTitle = ViewBindings.findChildViewById(rootView, id);
      if (txtTitle == null) {
        break missingId;
      }

      // The root must be a RelativeLayout, or this cast throws ClassCastException.
      return new SlideFunctionsItemBinding((RelativeLayout) rootView, btnAction, pagerFunctions,
          txtTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

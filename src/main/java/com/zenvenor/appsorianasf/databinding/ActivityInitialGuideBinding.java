/*
 * Binds the four required views of the activity_initial_guide layout, rooted at a RelativeLayout,
 * to non-null fields. inflate creates the tree and passes its root to bind. bind finds
 * layoutBottom, layoutDots, txtSkipTutorial and viewPager in that order and throws a
 * NullPointerException naming the first one absent.
 */
package com.zenvenor.appsorianasf.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager.widget.ViewPager;

import com.zenvenor.appsorianasf.R;

public final class ActivityInitialGuideBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final LinearLayout layoutBottom;

  @NonNull
  public final LinearLayout layoutDots;

  @NonNull
  public final TextView txtSkipTutorial;

  /**
   * A ViewPager from the androidx viewpager library; the binding only finds it, so it shows pages
   * only once the caller sets an adapter.
   */
  @NonNull
  public final ViewPager viewPager;

  private ActivityInitialGuideBinding(@NonNull RelativeLayout rootView,
      @NonNull LinearLayout layoutBottom, @NonNull LinearLayout layoutDots,
      @NonNull TextView txtSkipTutorial, @NonNull ViewPager viewPager) {
    this.rootView = rootView;
    this.layoutBottom = layoutBottom;
    this.layoutDots = layoutDots;
    this.txtSkipTutorial = txtSkipTutorial;
    this.viewPager = viewPager;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityInitialGuideBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityInitialGuideBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater does not attach, so root is the layout's RelativeLayout, which bind later
    // casts.
    View root = inflater.inflate(R.layout.activity_initial_guide, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityInitialGuideBinding bind(@NonNull View rootView) {
    // Each required view is looked up in turn; the first missing one is reported.
    int id;
    // Example: with every view present except txtSkipTutorial, id is left at R.id.txtSkipTutorial,
    // viewPager is never looked up, and the message ends with the resource name of
    // txtSkipTutorial.
    missingId: {
      id = R.id.layoutBottom;
      LinearLayout layoutBottom = ViewBindings.findChildViewById(rootView, id);
      if (layoutBottom == null) {
        break missingId;
      }

      id = R.id.layoutDots;
      LinearLayout layoutDots = ViewBindings.findChildViewById(rootView, id);
      if (layoutDots == null) {
        break missingId;
      }

      id = R.id.txtSkipTutorial;
      TextView txtSkipTutorial = ViewBindings.findChildViewById(rootView, id);
      if (txtSkipTutorial == null) {
        break missingId;
      }

      id = R.id.viewPager;
      ViewPager viewPager = ViewBindings.findChildViewById(rootView, id);
      if (viewPager == null) {
        break missingId;
      }

      // Reached only when all four views were found; the cast fails if the layout's top element is
      // not a RelativeLayout.
      return new ActivityInitialGuideBinding((RelativeLayout) rootView, layoutBottom, layoutDots,
          txtSkipTutorial, viewPager);
    }
    // The numeric id is turned into its resource name so the exception text is readable.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

/*
 * Gives typed access to the layout_tutorial_bines_bbva_steps tree. bind resolves a LinearLayout
 * and a TextView directly. It wraps the subtrees with ids leftLines and rightLines in nested
 * LayoutLinesBinding objects, so callers reach their inner views through those fields. inflate
 * produces the RelativeLayout root and hands it to bind, which throws naming the first id it
 * cannot find.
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

import com.zenvenor.appsorianasf.R;

public final class LayoutTutorialBinesBbvaStepsBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  /**
   * Holds a nested binding rather than a view; its views are reached through its own fields.
   * rightLines uses the same binding class.
   */
  @NonNull
  public final LayoutLinesBinding leftLines;

  @NonNull
  public final LinearLayout lyNumber;

  @NonNull
  public final LayoutLinesBinding rightLines;

  @NonNull
  public final TextView tvNumberStep;

  private LayoutTutorialBinesBbvaStepsBinding(@NonNull RelativeLayout rootView,
      @NonNull LayoutLinesBinding leftLines, @NonNull LinearLayout lyNumber,
      @NonNull LayoutLinesBinding rightLines, @NonNull TextView tvNumberStep) {
    this.rootView = rootView;
    this.leftLines = leftLines;
    this.lyNumber = lyNumber;
    this.rightLines = rightLines;
    this.tvNumberStep = tvNumberStep;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutTutorialBinesBbvaStepsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutTutorialBinesBbvaStepsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.layout_tutorial_bines_bbva_steps, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutTutorialBinesBbvaStepsBinding bind(@NonNull View rootView) {
    // Breaks out to report the first required view that is missing.
    int id;
    missingId: {
      id = R.id.leftLines;
      // Found as a plain View first, because the nested binding is built from that subtree in the
      // next step.
      View leftLines = ViewBindings.findChildViewById(rootView, id);
      if (leftLines == null) {
        break missingId;
      }
      // LayoutLinesBinding.bind runs before lyNumber is looked up, so any exception it throws
      // comes ahead of the lyNumber check.
      LayoutLinesBinding binding_leftLines = LayoutLinesBinding.bind(leftLines);

      id = R.id.lyNumber;
      LinearLayout lyNumber = ViewBindings.findChildViewById(rootView, id);
      if (lyNumber == null) {
        break missingId;
      }

      id = R.id.rightLines;
      View rightLines = ViewBindings.findChildViewById(rootView, id);
      if (rightLines == null) {
        break missingId;
      }
      // Second use of the same nested binding type, built over the rightLines subtree so each side
      // gets its own view references.
      LayoutLinesBinding binding_rightLines = LayoutLinesBinding.bind(rightLines);

      id = R.id.tvNumberStep;
      TextView tvNumberStep = ViewBindings.findChildViewById(rootView, id);
      if (tvNumberStep == null) {
        break missingId;
      }

      // The constructor receives the nested bindings, not the raw leftLines and rightLines views.
      // The root must be a RelativeLayout for the cast to succeed.
      return new LayoutTutorialBinesBbvaStepsBinding((RelativeLayout) rootView, binding_leftLines,
          lyNumber, binding_rightLines, tvNumberStep);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

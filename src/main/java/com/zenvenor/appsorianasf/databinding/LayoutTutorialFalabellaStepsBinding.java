/*
 * Holds typed references to the views of a tutorial step layout: a LinearLayout, a TextView, and
 * two sub-layouts kept as LayoutLinesBinding objects. inflate builds the view tree from the layout
 * resource and hands it to bind, which checks each id in turn. The two sub-layouts are first found
 * as plain Views and then passed to LayoutLinesBinding.bind before the next lookup. The first id
 * that cannot be found ends the search with an exception that names it.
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

public final class LayoutTutorialFalabellaStepsBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  /**
   * Held as a LayoutLinesBinding, which bind builds from the view with id leftLines.
   */
  @NonNull
  public final LayoutLinesBinding leftLines;

  @NonNull
  public final LinearLayout lyNumber;

  @NonNull
  public final LayoutLinesBinding rightLines;

  @NonNull
  public final TextView tvNumberStep;

  private LayoutTutorialFalabellaStepsBinding(@NonNull RelativeLayout rootView,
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
  public static LayoutTutorialFalabellaStepsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutTutorialFalabellaStepsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated without attaching, so bind receives the layout's own RelativeLayout; addView
    // attaches it afterwards when asked.
    View root = inflater.inflate(R.layout.layout_tutorial_falabella_steps, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutTutorialFalabellaStepsBinding bind(@NonNull View rootView) {
    // Each lookup records its id so that the first missing view can be named in the exception.
    int id;
    missingId: {
      id = R.id.leftLines;
      View leftLines = ViewBindings.findChildViewById(rootView, id);
      if (leftLines == null) {
        break missingId;
      }
      // Any exception from LayoutLinesBinding.bind propagates as is, before lyNumber and the later
      // ids are checked.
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
      LayoutLinesBinding binding_rightLines = LayoutLinesBinding.bind(rightLines);

      id = R.id.tvNumberStep;
      TextView tvNumberStep = ViewBindings.findChildViewById(rootView, id);
      if (tvNumberStep == null) {
        break missingId;
      }

      // Reached only when all four lookups succeed; the two sub-bindings are stored in place of
      // the raw views.
      return new LayoutTutorialFalabellaStepsBinding((RelativeLayout) rootView, binding_leftLines,
          lyNumber, binding_rightLines, tvNumberStep);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

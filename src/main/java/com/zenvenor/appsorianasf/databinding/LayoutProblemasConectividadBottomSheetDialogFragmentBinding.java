/*
 * Wraps the inflated layout_problemas_conectividad_bottom_sheet_dialog_fragment tree in typed
 * references to its root LinearLayout and six required children. Both inflate overloads build the
 * tree and end in bind. Bind is the only caller of the private constructor, and it fills the
 * fields only after all six ID lookups succeed, so a returned binding never holds a null view.
 */
package com.zenvenor.appsorianasf.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.airbnb.lottie.LottieAnimationView;
import com.zenvenor.appsorianasf.R;

public final class LayoutProblemasConectividadBottomSheetDialogFragmentBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LottieAnimationView animationView;

  @NonNull
  public final Button btnProblemasConectividad;

  @NonNull
  public final TextView textProblem;

  @NonNull
  public final TextView txtLoSentimos1;

  @NonNull
  public final TextView txtLoSentimos2;

  @NonNull
  public final View viewClose;

  /**
   * Private, so every instance comes from bind after all lookups have succeeded; it only stores
   * the references.
   */
  private LayoutProblemasConectividadBottomSheetDialogFragmentBinding(
      @NonNull LinearLayout rootView, @NonNull LottieAnimationView animationView,
      @NonNull Button btnProblemasConectividad, @NonNull TextView textProblem,
      @NonNull TextView txtLoSentimos1, @NonNull TextView txtLoSentimos2,
      @NonNull View viewClose) {
    this.rootView = rootView;
    this.animationView = animationView;
    this.btnProblemasConectividad = btnProblemasConectividad;
    this.textProblem = textProblem;
    this.txtLoSentimos1 = txtLoSentimos1;
    this.txtLoSentimos2 = txtLoSentimos2;
    this.viewClose = viewClose;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutProblemasConectividadBottomSheetDialogFragmentBinding inflate(
      @NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutProblemasConectividadBottomSheetDialogFragmentBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only so the inflater can derive LayoutParams, and attach is always
    // false so the next step adds the tree instead; a null parent with attachToParent true throws
    // NullPointerException at addView.
    View root = inflater.inflate(R.layout.layout_problemas_conectividad_bottom_sheet_dialog_fragment, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutProblemasConectividadBottomSheetDialogFragmentBinding bind(
      @NonNull View rootView) {
    // Looks up each required child view in turn; the first missing one is reported.
    int id;
    missingId: {
      id = R.id.animation_view;
      // The lookup searches the views beneath rootView and the result is cast at this assignment,
      // so a view with this ID but of another class throws ClassCastException instead of being
      // skipped.
      LottieAnimationView animationView = ViewBindings.findChildViewById(rootView, id);
      if (animationView == null) {
        break missingId;
      }

      id = R.id.btnProblemasConectividad;
      Button btnProblemasConectividad = ViewBindings.findChildViewById(rootView, id);
      if (btnProblemasConectividad == null) {
        break missingId;
      }

      id = R.id.textProblem;
      TextView textProblem = ViewBindings.findChildViewById(rootView, id);
      if (textProblem == null) {
        break missingId;
      }

      id = R.id.txtLoSentimos1;
      TextView txtLoSentimos1 = ViewBindings.findChildViewById(rootView, id);
      if (txtLoSentimos1 == null) {
        break missingId;
      }

      id = R.id.txtLoSentimos2;
      TextView txtLoSentimos2 = ViewBindings.findChildViewById(rootView, id);
      if (txtLoSentimos2 == null) {
        break missingId;
      }

      id = R.id.viewClose;
      View viewClose = ViewBindings.findChildViewById(rootView, id);
      if (viewClose == null) {
        break missingId;
      }

      // The root itself must be a LinearLayout, or this cast fails after every lookup has passed.
      return new LayoutProblemasConectividadBottomSheetDialogFragmentBinding((LinearLayout) rootView,
          animationView, btnProblemasConectividad, textProblem, txtLoSentimos1, txtLoSentimos2,
          viewClose);
    }
    // Reached only by a break, so id holds the lookup that failed: with textProblem and viewClose
    // both absent, the search stops at textProblem and its name is reported.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

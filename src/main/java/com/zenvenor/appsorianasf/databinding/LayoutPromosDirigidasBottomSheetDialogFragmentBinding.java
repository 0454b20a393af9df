/*
 * Binds the views of layout_promos_dirigidas_bottom_sheet_dialog_fragment to typed fields. Callers
 * either inflate the layout through one of the two inflate methods or pass an already inflated
 * tree to bind. Both inflate paths end in bind, which looks up each required view once and throws
 * if any is absent, so a constructed instance holds no null field. The instance then exposes the
 * root LinearLayout, four TextViews and a close view to the screen that uses it.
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

public final class LayoutPromosDirigidasBottomSheetDialogFragmentBinding implements ViewBinding {
  /**
   * Root of the bound tree, returned by getRoot. bind casts the passed view to LinearLayout, so
   * the layout's top element must be one or a ClassCastException follows.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView txtSubtitle;

  @NonNull
  public final TextView txtText1;

  @NonNull
  public final TextView txtText2;

  @NonNull
  public final TextView txtTitle;

  /**
   * Typed as plain View, so any widget that carries the viewClose id is accepted.
   */
  @NonNull
  public final View viewClose;

  /**
   * Private, so instances come only from bind, after every lookup has succeeded.
   */
  private LayoutPromosDirigidasBottomSheetDialogFragmentBinding(@NonNull LinearLayout rootView,
      @NonNull TextView txtSubtitle, @NonNull TextView txtText1, @NonNull TextView txtText2,
      @NonNull TextView txtTitle, @NonNull View viewClose) {
    this.rootView = rootView;
    this.txtSubtitle = txtSubtitle;
    this.txtText1 = txtText1;
    this.txtText2 = txtText2;
    this.txtTitle = txtTitle;
    this.viewClose = viewClose;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutPromosDirigidasBottomSheetDialogFragmentBinding inflate(
      @NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutPromosDirigidasBottomSheetDialogFragmentBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with the parent but attachToRoot false lets the parent supply layout params for
    // the root. Attachment waits for the explicit addView below.
    View root = inflater.inflate(R.layout.layout_promos_dirigidas_bottom_sheet_dialog_fragment, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutPromosDirigidasBottomSheetDialogFragmentBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first required view that is missing.
    int id;
    missingId: {
      id = R.id.txtSubtitle;
      TextView txtSubtitle = ViewBindings.findChildViewById(rootView, id);
      if (txtSubtitle == null) {
        break missingId;
      }

      id = R.id.txtText1;
      TextView txtText1 = ViewBindings.findChildViewById(rootView, id);
      if (txtText1 == null) {
        break missingId;
      }

      id = R.id.txtText2;
      TextView txtText2 = ViewBindings.findChildViewById(rootView, id);
      if (txtText2 == null) {
        break missingId;
      }

      id = R.id.txtTitle;
      TextView txtTitle = ViewBindings.findChildViewById(rootView, id);
      if (txtTitle == null) {
        break missingId;
      }

      id = R.id.viewClose;
      View viewClose = ViewBindings.findChildViewById(rootView, id);
      if (viewClose == null) {
        break missingId;
      }

      return new LayoutPromosDirigidasBottomSheetDialogFragmentBinding((LinearLayout) rootView,
          txtSubtitle, txtText1, txtText2, txtTitle, viewClose);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

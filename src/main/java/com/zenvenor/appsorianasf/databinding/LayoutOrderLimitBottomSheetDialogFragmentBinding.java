/*
 * Holds references to the animation, button, message and close views of the
 * layout_order_limit_bottom_sheet_dialog_fragment layout, whose root is a LinearLayout. inflate()
 * builds the tree and passes it to bind(). bind() looks up the four IDs in order and throws with
 * the resource name of the first one missing, so a returned instance always has all four fields
 * set.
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

public final class LayoutOrderLimitBottomSheetDialogFragmentBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * The view type comes from the Lottie library, so the view under animation_view must be a
   * LottieAnimationView or the assignment in bind() fails.
   */
  @NonNull
  public final LottieAnimationView animationView;

  /**
   * btnClose and viewClose are separate required views, so the layout must contain both.
   */
  @NonNull
  public final Button btnClose;

  @NonNull
  public final TextView txtMessage;

  @NonNull
  public final View viewClose;

  private LayoutOrderLimitBottomSheetDialogFragmentBinding(@NonNull LinearLayout rootView,
      @NonNull LottieAnimationView animationView, @NonNull Button btnClose,
      @NonNull TextView txtMessage, @NonNull View viewClose) {
    this.rootView = rootView;
    this.animationView = animationView;
    this.btnClose = btnClose;
    this.txtMessage = txtMessage;
    this.viewClose = viewClose;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutOrderLimitBottomSheetDialogFragmentBinding inflate(
      @NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutOrderLimitBottomSheetDialogFragmentBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated without attaching so that bind() receives this layout's root; addView then runs
    // only when asked, and needs a non-null parent.
    View root = inflater.inflate(R.layout.layout_order_limit_bottom_sheet_dialog_fragment, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutOrderLimitBottomSheetDialogFragmentBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // The resource ID is animation_view while the field is animationView, so renaming the ID in
      // the layout means changing this reference.
      id = R.id.animation_view;
      LottieAnimationView animationView = ViewBindings.findChildViewById(rootView, id);
      if (animationView == null) {
        break missingId;
      }

      id = R.id.btnClose;
      Button btnClose = ViewBindings.findChildViewById(rootView, id);
      if (btnClose == null) {
        break missingId;
      }

      id = R.id.txtMessage;
      TextView txtMessage = ViewBindings.findChildViewById(rootView, id);
      if (txtMessage == null) {
        break missingId;
      }

      id = R.id.viewClose;
      View viewClose = ViewBindings.findChildViewById(rootView, id);
      if (viewClose == null) {
        break missingId;
      }

      // The root cast throws ClassCastException if the root is not a LinearLayout.
      return new LayoutOrderLimitBottomSheetDialogFragmentBinding((LinearLayout) rootView,
          animationView, btnClose, txtMessage, viewClose);
    }
    // id holds the ID of the failed lookup, and its resource name is the only detail in the
    // exception.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

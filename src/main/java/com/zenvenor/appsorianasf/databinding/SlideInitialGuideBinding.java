/*
 * Binds the slide_initial_guide layout: a Lottie animation, two buttons, a main RelativeLayout,
 * three text views and a nested slide-functions block. Inflation ends in bind, as in the other
 * bindings here. The nested block is not exposed as a raw view: bind hands it to
 * SlideFunctionsItemBinding.bind, so callers reach its button, pager and title through
 * slideFunctions. Lookups run in a fixed order and stop at the first failure.
 */
package com.zenvenor.appsorianasf.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.airbnb.lottie.LottieAnimationView;
import com.zenvenor.appsorianasf.R;

public final class SlideInitialGuideBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LottieAnimationView animationView;

  @NonNull
  public final Button btnCallAction;

  @NonNull
  public final Button btnCallOption;

  @NonNull
  public final RelativeLayout layoutMain;

  /**
   * Nested binding built from the view with id slideFunctions; its own children are resolved by
   * SlideFunctionsItemBinding.bind, not here.
   */
  @NonNull
  public final SlideFunctionsItemBinding slideFunctions;

  @NonNull
  public final TextView txtDoItLater;

  @NonNull
  public final TextView txtSubtitleRed;

  @NonNull
  public final TextView txtTitleGreen;

  private SlideInitialGuideBinding(@NonNull LinearLayout rootView,
      @NonNull LottieAnimationView animationView, @NonNull Button btnCallAction,
      @NonNull Button btnCallOption, @NonNull RelativeLayout layoutMain,
      @NonNull SlideFunctionsItemBinding slideFunctions, @NonNull TextView txtDoItLater,
      @NonNull TextView txtSubtitleRed, @NonNull TextView txtTitleGreen) {
    this.rootView = rootView;
    this.animationView = animationView;
    this.btnCallAction = btnCallAction;
    this.btnCallOption = btnCallOption;
    this.layoutMain = layoutMain;
    this.slideFunctions = slideFunctions;
    this.txtDoItLater = txtDoItLater;
    this.txtSubtitleRed = txtSubtitleRed;
    this.txtTitleGreen = txtTitleGreen;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SlideInitialGuideBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SlideInitialGuideBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates without attaching so the returned view is the layout root rather than parent;
    // parent still supplies layout parameters when given.
    View root = inflater.inflate(R.layout.slide_initial_guide, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SlideInitialGuideBinding bind(@NonNull View rootView) {
    // Looks up each required child; the first missing one is reported by its resource name.
    int id;
    // Each failed lookup breaks to the throw below with id naming that view. The order matters: if
    // both btnCallOption and txtTitleGreen are missing, only btnCallOption is reported.
    missingId: {
      id = R.id.animation_view;
      LottieAnimationView animationView = ViewBindings.findChildViewById(rootView, id);
      if (animationView == null) {
        break missingId;
      }

      id = R.id.btnCallAction;
      Button btnCallAction = ViewBindings.findChildViewById(rootView, id);
      if (btnCallAction == null) {
        break missingId;
      }

      id = R.id.btnCallOption;
      Button btnCallOption = ViewBindings.findChildViewById(rootView, id);
      if (btnCallOption == null) {
        break missingId;
      }

      id = R.id.layoutMain;
      RelativeLayout layoutMain = ViewBindings.findChildViewById(rootView, id);
      if (layoutMain == null) {
        break missingId;
      }

      id = R.id.slideFunctions;
      // Looked up as a plain View because only its presence is checked here; typing happens in the
      // nested bind.
      View slideFunctions = ViewBindings.findChildViewById(rootView, id);
      if (slideFunctions == null) {
        break missingId;
      }
      // The nested bind runs before txtDoItLater and the later views are checked, and it requires
      // this view to be a RelativeLayout. A missing child inside this block throws from
      // SlideFunctionsItemBinding.bind, naming that inner id.
      SlideFunctionsItemBinding binding_slideFunctions = SlideFunctionsItemBinding.bind(slideFunctions);

      id = R.id.txtDoItLater;
      TextView txtDoItLater = ViewBindings.findChildViewById(rootView, id);
      if (txtDoItLater == null) {
        break missingId;
      }

      id = R.id.txtSubtitleRed;
      TextView txtSubtitleRed = ViewBindings.findChildViewById(rootView, id);
      if (txtSubtitleRed == null) {
        break missingId;
      }

      id = R.id.txtTitleGreen;
      TextView txtTitleGreen = ViewBindings.findChildViewById(rootView, id);
      if (txtTitleGreen == null) {
        break missingId;
      }

      // The root must be a LinearLayout for this cast to succeed.
      return new SlideInitialGuideBinding((LinearLayout) rootView, animationView, btnCallAction,
          btnCallOption, layoutMain, binding_slideFunctions, txtDoItLater, txtSubtitleRed,
          txtTitleGreen);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

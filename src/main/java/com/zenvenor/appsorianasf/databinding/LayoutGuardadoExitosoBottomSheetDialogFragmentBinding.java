/*
 * Binds the views of layout_guardado_exitoso_bottom_sheet_dialog_fragment: a LinearLayout root
 * holding a LottieAnimationView, a TextView and a plain View. inflate builds the tree and passes
 * it to bind, which looks up the three children by id in a fixed order. It either returns a
 * binding holding all of them or throws, naming the first one it could not find.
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

import com.airbnb.lottie.LottieAnimationView;
import com.zenvenor.appsorianasf.R;

public final class LayoutGuardadoExitosoBottomSheetDialogFragmentBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LottieAnimationView animationView;

  @NonNull
  public final TextView txtLoSentimos1;

  /**
   * Typed as plain View, so only View methods such as click listeners are available without a
   * cast.
   */
  @NonNull
  public final View viewClose;

  private LayoutGuardadoExitosoBottomSheetDialogFragmentBinding(@NonNull LinearLayout rootView,
      @NonNull LottieAnimationView animationView, @NonNull TextView txtLoSentimos1,
      @NonNull View viewClose) {
    this.rootView = rootView;
    this.animationView = animationView;
    this.txtLoSentimos1 = txtLoSentimos1;
    this.viewClose = viewClose;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutGuardadoExitosoBottomSheetDialogFragmentBinding inflate(
      @NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutGuardadoExitosoBottomSheetDialogFragmentBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent supplies only layout params here; attaching happens below and needs a non-null
    // parent when attachToParent is true.
    View root = inflater.inflate(R.layout.layout_guardado_exitoso_bottom_sheet_dialog_fragment, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutGuardadoExitosoBottomSheetDialogFragmentBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // The layout id uses an underscore (animation_view) while the field is camel case, so
      // searching the layout for the field name will not find the view.
      id = R.id.animation_view;
      LottieAnimationView animationView = ViewBindings.findChildViewById(rootView, id);
      if (animationView == null) {
        break missingId;
      }

      id = R.id.txtLoSentimos1;
      TextView txtLoSentimos1 = ViewBindings.findChildViewById(rootView, id);
      if (txtLoSentimos1 == null) {
        break missingId;
      }

      id = R.id.viewClose;
      View viewClose = ViewBindings.findChildViewById(rootView, id);
      if (viewClose == null) {
        break missingId;
      }

      // The cast requires the root to be a LinearLayout; any other root type throws
      // ClassCastException.
      return new LayoutGuardadoExitosoBottomSheetDialogFragmentBinding((LinearLayout) rootView,
          animationView, txtLoSentimos1, viewClose);
    }
    // id still holds the id of the failed lookup, so the message names the missing view by its
    // resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

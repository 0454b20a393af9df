/*
 * Ties the dialog_layout_no_aplicable_coupon layout, rooted at a LinearLayout, to an object
 * exposing an image-based btnCancelar, an inner LinearLayout, a description text and the viewClose
 * view. The inflate overloads produce the tree and delegate to bind. bind checks the four ids in a
 * fixed order and throws a NullPointerException carrying the resource name of the first one it
 * cannot find.
 */
package com.zenvenor.appsorianasf.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.zenvenor.appsorianasf.R;

public final class DialogLayoutNoAplicableCouponBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Typed as ImageView, so the cancel control in this layout is an image, unlike the Button of the
   * same name in other dialogs of this package.
   */
  @NonNull
  public final ImageView btnCancelar;

  /**
   * A LinearLayout looked up among the descendants, distinct from the root LinearLayout.
   */
  @NonNull
  public final LinearLayout lyInfo;

  @NonNull
  public final TextView txtDescription;

  @NonNull
  public final View viewClose;

  private DialogLayoutNoAplicableCouponBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView btnCancelar, @NonNull LinearLayout lyInfo,
      @NonNull TextView txtDescription, @NonNull View viewClose) {
    this.rootView = rootView;
    this.btnCancelar = btnCancelar;
    this.lyInfo = lyInfo;
    this.txtDescription = txtDescription;
    this.viewClose = viewClose;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogLayoutNoAplicableCouponBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * false is always passed as attachToRoot so that bind receives the layout root. parent is used
   * for layout parameters and, when attachToParent is true, must be non-null.
   */
  @NonNull
  public static DialogLayoutNoAplicableCouponBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.dialog_layout_no_aplicable_coupon, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Lookups run in the order btnCancelar, lyInfo, txtDescription, viewClose. Each id is saved
   * before its lookup so the error path reports the one that failed.
   */
  @NonNull
  public static DialogLayoutNoAplicableCouponBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.btnCancelar;
      ImageView btnCancelar = ViewBindings.findChildViewById(rootView, id);
      if (btnCancelar == null) {
        break missingId;
      }

      id = R.id.lyInfo;
      LinearLayout lyInfo = ViewBindings.findChildViewById(rootView, id);
      if (lyInfo == null) {
        break missingId;
      }

      id = R.id.txtDescription;
      TextView txtDescription = ViewBindings.findChildViewById(rootView, id);
      if (txtDescription == null) {
        break missingId;
      }

      id = R.id.viewClose;
      View viewClose = ViewBindings.findChildViewById(rootView, id);
      if (viewClose == null) {
        break missingId;
      }

      // The root is cast to LinearLayout here, so any other root type throws ClassCastException
      // even after every lookup has succeeded.
      return new DialogLayoutNoAplicableCouponBinding((LinearLayout) rootView, btnCancelar, lyInfo,
          txtDescription, viewClose);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

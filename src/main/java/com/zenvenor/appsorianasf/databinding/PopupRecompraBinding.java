/*
 * Gives typed access to the two views of the popup_recompra layout, an ImageView and a TextView,
 * under a LinearLayout root. inflate builds the tree and passes its root to bind. bind finds both
 * views in order and builds the instance, or it throws a NullPointerException that names the first
 * id it could not find.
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

/**
 * This class allows access to all the views of popup_recompra.xml.
 */
public final class PopupRecompraBinding implements ViewBinding {
  /**
   * bind casts the root to LinearLayout, so a root of any other class fails with a
   * ClassCastException.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView icCircleCloseRecompra;

  @NonNull
  public final TextView txtRecompraPopup;

  /**
   * Private, so instances exist only after bind has found both child views.
   */
  private PopupRecompraBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView icCircleCloseRecompra, @NonNull TextView txtRecompraPopup) {
    this.rootView = rootView;
    this.icCircleCloseRecompra = icCircleCloseRecompra;
    this.txtRecompraPopup = txtRecompraPopup;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PopupRecompraBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a parent, so the root gets no layout params from a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PopupRecompraBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent, when given, only supplies layout params here. Attaching is done by hand just below
    // and calls addView on parent, so parent must not be null when attachToParent is true.
    View root = inflater.inflate(R.layout.popup_recompra, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PopupRecompraBinding bind(@NonNull View rootView) {
    // Each required view is looked up in turn; the first missing one is reported by its id.
    int id;
    missingId: {
      // The resource id is ic_circle_close_recompra; only the field uses the camelCase form.
      id = R.id.ic_circle_close_recompra;
      ImageView icCircleCloseRecompra = ViewBindings.findChildViewById(rootView, id);
      if (icCircleCloseRecompra == null) {
        break missingId;
      }

      id = R.id.txtRecompraPopup;
      TextView txtRecompraPopup = ViewBindings.findChildViewById(rootView, id);
      if (txtRecompraPopup == null) {
        break missingId;
      }

      return new PopupRecompraBinding((LinearLayout) rootView, icCircleCloseRecompra,
          txtRecompraPopup);
    }
    // If the close icon is found but txtRecompraPopup is not, id was last set to
    // R.id.txtRecompraPopup, so the message ends with ":id/txtRecompraPopup".
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

/*
 * Gives typed access to the popup_termcond_promo layout: a RelativeLayout root with a Button, an
 * ImageView and a TextView. inflate builds the tree and passes its root to bind. bind finds the
 * three views in order and builds the instance, or it throws a NullPointerException that names the
 * first id it could not find.
 */
package com.zenvenor.appsorianasf.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.zenvenor.appsorianasf.R;

/**
 * This class allows access to all the views of popup_termcond_promo.xml.
 */
public final class PopupTermcondPromoBinding implements ViewBinding {
  /**
   * bind casts the root to RelativeLayout, so a root of any other class fails with a
   * ClassCastException.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final Button btnAceptar;

  @NonNull
  public final ImageView imgClose;

  @NonNull
  public final TextView txtTerminos;

  /**
   * Private, so instances come only from bind after all three lookups succeed.
   */
  private PopupTermcondPromoBinding(@NonNull RelativeLayout rootView, @NonNull Button btnAceptar,
      @NonNull ImageView imgClose, @NonNull TextView txtTerminos) {
    this.rootView = rootView;
    this.btnAceptar = btnAceptar;
    this.imgClose = imgClose;
    this.txtTerminos = txtTerminos;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PopupTermcondPromoBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root gets no layout params from a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PopupTermcondPromoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent only supplies layout params here. The addView below calls into parent, so parent must
    // not be null when attachToParent is true.
    View root = inflater.inflate(R.layout.popup_termcond_promo, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PopupTermcondPromoBinding bind(@NonNull View rootView) {
    // Each required view is looked up in turn; the first missing one is reported by its id.
    int id;
    missingId: {
      // If btnAceptar is missing, imgClose and txtTerminos are never checked, so a layout lacking
      // several of these views reports only btnAceptar.
      id = R.id.btnAceptar;
      Button btnAceptar = ViewBindings.findChildViewById(rootView, id);
      if (btnAceptar == null) {
        break missingId;
      }

      id = R.id.imgClose;
      ImageView imgClose = ViewBindings.findChildViewById(rootView, id);
      if (imgClose == null) {
        break missingId;
      }

      id = R.id.txtTerminos;
      TextView txtTerminos = ViewBindings.findChildViewById(rootView, id);
      if (txtTerminos == null) {
        break missingId;
      }

      // Reached only after all three views have been found with their expected types.
      return new PopupTermcondPromoBinding((RelativeLayout) rootView, btnAceptar, imgClose,
          txtTerminos);
    }
    // Only a break reaches here, so id is the first view not found, e.g. reported as
    // com.zenvenor.appsorianasf:id/txtTerminos.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

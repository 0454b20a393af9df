/*
 * Binds the item_servicios layout, whose LinearLayout root holds one ImageView and one TextView.
 * The inflate overloads build the view tree and pass its root to bind. Bind finds both children by
 * id and wraps them with the root in this immutable holder. If either child is absent, it throws a
 * NullPointerException naming the missing id.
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
 * ViewBinding implementation for {@code R.layout.item_servicios}.
 */
public final class ItemServiciosBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView servicioImg;

  @NonNull
  public final TextView servicioTxt;

  /**
   * Reached only from bind once both children are found, so neither field is null.
   */
  private ItemServiciosBinding(@NonNull LinearLayout rootView, @NonNull ImageView servicioImg,
      @NonNull TextView servicioTxt) {
    this.rootView = rootView;
    this.servicioImg = servicioImg;
    this.servicioTxt = servicioTxt;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemServiciosBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a parent, so the root's layout_* attributes are not resolved and nothing is
    // attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemServiciosBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent supplies LayoutParams while attach stays false, so the inflated root, not the
    // parent, is returned. When attachToParent is true the parent must be non-null.
    View root = inflater.inflate(R.layout.item_servicios, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemServiciosBinding bind(@NonNull View rootView) {
    // Any missing child view breaks out with its id, which is reported in the exception.
    int id;
    // The image is checked before the text, so if both are missing, the exception names
    // servicioImg.
    missingId: {
      id = R.id.servicioImg;
      ImageView servicioImg = ViewBindings.findChildViewById(rootView, id);
      if (servicioImg == null) {
        break missingId;
      }

      id = R.id.servicioTxt;
      TextView servicioTxt = ViewBindings.findChildViewById(rootView, id);
      if (servicioTxt == null) {
        break missingId;
      }

      // The root must be a LinearLayout, or this cast fails even though both children were found.
      return new ItemServiciosBinding((LinearLayout) rootView, servicioImg, servicioTxt);
    }
    // Converts the id that failed into its resource name for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

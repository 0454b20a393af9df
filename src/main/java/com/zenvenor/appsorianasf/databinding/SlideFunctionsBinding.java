/*
 * Wraps a layout with a LinearLayout root holding an image, a text view and a RelativeLayout, each
 * found by id. inflate loads the layout and calls bind, which checks the three ids in field order.
 * bind then builds the holder, or throws naming the first one that is missing.
 */
package com.zenvenor.appsorianasf.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.zenvenor.appsorianasf.R;

public final class SlideFunctionsBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView imgSection;

  @NonNull
  public final RelativeLayout relativeSection;

  @NonNull
  public final TextView txtSection;

  /**
   * Only bind calls this, after all three lookups have returned non-null.
   */
  private SlideFunctionsBinding(@NonNull LinearLayout rootView, @NonNull ImageView imgSection,
      @NonNull RelativeLayout relativeSection, @NonNull TextView txtSection) {
    this.rootView = rootView;
    this.imgSection = imgSection;
    this.relativeSection = relativeSection;
    this.txtSection = txtSection;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SlideFunctionsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SlideFunctionsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot false keeps the result as the layout root, and attachToParent true needs a
    // non-null parent for addView.
    View root = inflater.inflate(R.layout.slide_functions, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SlideFunctionsBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // id is set before each lookup, so a break leaves the missing view's id for the message below.
    missingId: {
      id = R.id.imgSection;
      ImageView imgSection = ViewBindings.findChildViewById(rootView, id);
      if (imgSection == null) {
        break missingId;
      }

      id = R.id.relativeSection;
      RelativeLayout relativeSection = ViewBindings.findChildViewById(rootView, id);
      if (relativeSection == null) {
        break missingId;
      }

      id = R.id.txtSection;
      // For example, if imgSection and relativeSection are found but txtSection is not, id is
      // R.id.txtSection when the block exits.
      TextView txtSection = ViewBindings.findChildViewById(rootView, id);
      if (txtSection == null) {
        break missingId;
      }

      // The root must be a LinearLayout, or the cast throws ClassCastException.
      return new SlideFunctionsBinding((LinearLayout) rootView, imgSection, relativeSection,
          txtSection);
    }
    // getResourceName gives a package:type/entry string, so in the case above the message ends in
    // id/txtSection.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

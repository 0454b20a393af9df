/*
 * Binds the item_payment_card_method layout to typed, final fields: a CheckBox, an ImageView, two
 * TextViews and a nested LinearLayout, under a LinearLayout root. Inflation goes through the
 * inflate overloads into bind. bind resolves the five children in order, builds the binding only
 * if all five are present, and otherwise throws with the resource name of the first one missing.
 */
package com.zenvenor.appsorianasf.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.zenvenor.appsorianasf.R;

public final class ItemPaymentCardMethodBinding implements ViewBinding {
  /**
   * bind casts the view it receives to LinearLayout after the five lookups, so the layout's root
   * must be a LinearLayout.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final CheckBox checkBoxSelectCard;

  @NonNull
  public final ImageView imageView;

  @NonNull
  public final TextView txtSubtitle;

  @NonNull
  public final TextView txtTitle;

  @NonNull
  public final LinearLayout viewSelected;

  private ItemPaymentCardMethodBinding(@NonNull LinearLayout rootView,
      @NonNull CheckBox checkBoxSelectCard, @NonNull ImageView imageView,
      @NonNull TextView txtSubtitle, @NonNull TextView txtTitle,
      @NonNull LinearLayout viewSelected) {
    this.rootView = rootView;
    this.checkBoxSelectCard = checkBoxSelectCard;
    this.imageView = imageView;
    this.txtSubtitle = txtSubtitle;
    this.txtTitle = txtTitle;
    this.viewSelected = viewSelected;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemPaymentCardMethodBinding inflate(@NonNull LayoutInflater inflater) {
    // Convenience form with no parent and no attaching; the caller adds getRoot() to a container
    // later if needed.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemPaymentCardMethodBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The false flag makes inflate return the layout's own root, which is what bind must receive.
    View root = inflater.inflate(R.layout.item_payment_card_method, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemPaymentCardMethodBinding bind(@NonNull View rootView) {
    // Each id is recorded before its lookup so a missing view can be named in the error.
    int id;
    // The block exits early on the first null lookup, so later lookups and the constructor are
    // skipped.
    missingId: {
      id = R.id.checkBoxSelectCard;
      CheckBox checkBoxSelectCard = ViewBindings.findChildViewById(rootView, id);
      if (checkBoxSelectCard == null) {
        break missingId;
      }

      id = R.id.imageView;
      ImageView imageView = ViewBindings.findChildViewById(rootView, id);
      if (imageView == null) {
        break missingId;
      }

      id = R.id.txtSubtitle;
      TextView txtSubtitle = ViewBindings.findChildViewById(rootView, id);
      if (txtSubtitle == null) {
        break missingId;
      }

      id = R.id.txtTitle;
      TextView txtTitle = ViewBindings.findChildViewById(rootView, id);
      if (txtTitle == null) {
        break missingId;
      }

      // The nested LinearLayout is looked up by id under the root, so it is distinct from the root
      // LinearLayout held in rootView.
      id = R.id.viewSelected;
      LinearLayout viewSelected = ViewBindings.findChildViewById(rootView, id);
      if (viewSelected == null) {
        break missingId;
      }

      // Reached only when all five lookups returned non-null views, which upholds the non-null
      // fields.
      return new ItemPaymentCardMethodBinding((LinearLayout) rootView, checkBoxSelectCard, imageView,
          txtSubtitle, txtTitle, viewSelected);
    }
    // id holds whichever id failed last; for example, a missing imageView yields a message ending
    // in that id's resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

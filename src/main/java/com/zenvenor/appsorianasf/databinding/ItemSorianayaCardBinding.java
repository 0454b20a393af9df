/*
 * Binds the item_sorianaya_card layout, a ConstraintLayout root with one ImageView and two
 * TextViews, into a holder of final fields. The inflate path always ends in bind, which looks up
 * imgCard, txtCardDescription and txtCardName in that order. It stops at the first missing one, so
 * a layout lacking several views reports only the earliest in that order.
 */
package com.zenvenor.appsorianasf.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.zenvenor.appsorianasf.R;

public final class ItemSorianayaCardBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView imgCard;

  @NonNull
  public final TextView txtCardDescription;

  @NonNull
  public final TextView txtCardName;

  private ItemSorianayaCardBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView imgCard,
      @NonNull TextView txtCardDescription, @NonNull TextView txtCardName) {
    this.rootView = rootView;
    this.imgCard = imgCard;
    this.txtCardDescription = txtCardDescription;
    this.txtCardName = txtCardName;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemSorianayaCardBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemSorianayaCardBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The layout is not attached during inflation, so the returned view is the ConstraintLayout
    // itself. A true attachToParent attaches it afterwards and then relies on parent being
    // non-null.
    View root = inflater.inflate(R.layout.item_sorianaya_card, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemSorianayaCardBinding bind(@NonNull View rootView) {
    // Breaks out of the block with the ID of the first missing view.
    int id;
    missingId: {
      id = R.id.imgCard;
      ImageView imgCard = ViewBindings.findChildViewById(rootView, id);
      if (imgCard == null) {
        break missingId;
      }

      // This line is only reached once imgCard exists. If this lookup fails, id already holds
      // R.id.txtCardDescription, so the message names this view and txtCardName is never searched.
      id = R.id.txtCardDescription;
      TextView txtCardDescription = ViewBindings.findChildViewById(rootView, id);
      if (txtCardDescription == null) {
        break missingId;
      }

      id = R.id.txtCardName;
      TextView txtCardName = ViewBindings.findChildViewById(rootView, id);
      if (txtCardName == null) {
        break missingId;
      }

      // The root is not looked up by id. It must be a ConstraintLayout, or this cast throws
      // ClassCastException.
      return new ItemSorianayaCardBinding((ConstraintLayout) rootView, imgCard, txtCardDescription,
          txtCardName);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

/*
 * Inflates or wraps the item_shipping_type layout, a MaterialCardView root with one CheckBox, and
 * exposes the views as final fields. Both inflate overloads end in bind, which finds the CheckBox
 * below the root or throws a NullPointerException naming its id. The root card fills both rootView
 * and cardView, so they are one object.
 */
package com.zenvenor.appsorianasf.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.card.MaterialCardView;
import com.zenvenor.appsorianasf.R;

public final class ItemShippingTypeBinding implements ViewBinding {
  @NonNull
  private final MaterialCardView rootView;

  @NonNull
  public final MaterialCardView cardView;

  @NonNull
  public final CheckBox shipyngTypeCheckbox;

  private ItemShippingTypeBinding(@NonNull MaterialCardView rootView,
      @NonNull MaterialCardView cardView, @NonNull CheckBox shipyngTypeCheckbox) {
    this.rootView = rootView;
    this.cardView = cardView;
    this.shipyngTypeCheckbox = shipyngTypeCheckbox;
  }

  @Override
  @NonNull
  public MaterialCardView getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemShippingTypeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemShippingTypeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false makes inflate return the new card rather than parent. Because attaching is
    // done by hand afterwards, a true attachToParent needs a non-null parent.
    View root = inflater.inflate(R.layout.item_shipping_type, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemShippingTypeBinding bind(@NonNull View rootView) {
    // The card role is the root itself, so it is cast rather than looked up. A root of any other
    // type throws ClassCastException here.
    MaterialCardView cardView = (MaterialCardView) rootView;

    CheckBox shipyngTypeCheckbox = ViewBindings.findChildViewById(rootView, R.id.shipyngTypeCheckbox);
    if (shipyngTypeCheckbox == null) {
      String missingId = rootView.getResources().getResourceName(R.id.shipyngTypeCheckbox);
      throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    return new ItemShippingTypeBinding((MaterialCardView) rootView, cardView, shipyngTypeCheckbox);
  }
}

/*
 * Binds the item_slot_day layout, whose MaterialCardView root also serves as the layoutFecha
 * field, plus two TextViews inside it. bind takes the root by cast, then looks up tvDateNumber and
 * tvNameDay in that order. It throws a NullPointerException naming the first id it cannot find.
 */
package com.zenvenor.appsorianasf.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.card.MaterialCardView;
import com.zenvenor.appsorianasf.R;

public final class ItemSlotDayBinding implements ViewBinding {
  @NonNull
  private final MaterialCardView rootView;

  @NonNull
  public final MaterialCardView layoutFecha;

  @NonNull
  public final TextView tvDateNumber;

  @NonNull
  public final TextView tvNameDay;

  private ItemSlotDayBinding(@NonNull MaterialCardView rootView,
      @NonNull MaterialCardView layoutFecha, @NonNull TextView tvDateNumber,
      @NonNull TextView tvNameDay) {
    this.rootView = rootView;
    this.layoutFecha = layoutFecha;
    this.tvDateNumber = tvDateNumber;
    this.tvNameDay = tvNameDay;
  }

  @Override
  @NonNull
  public MaterialCardView getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemSlotDayBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemSlotDayBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The layout is inflated unattached so the new card itself is returned. With attachToParent
    // true the card is added to parent afterwards, and parent must then be non-null.
    View root = inflater.inflate(R.layout.item_slot_day, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemSlotDayBinding bind(@NonNull View rootView) {
    // Breaks out of the block with the ID of the first missing view.
    int id;
    missingId: {
      // layoutFecha is the root itself, not a child, so it is cast instead of looked up and cannot
      // be missing. A root of another type throws ClassCastException here.
      MaterialCardView layoutFecha = (MaterialCardView) rootView;

      id = R.id.tvDateNumber;
      TextView tvDateNumber = ViewBindings.findChildViewById(rootView, id);
      if (tvDateNumber == null) {
        break missingId;
      }

      id = R.id.tvNameDay;
      TextView tvNameDay = ViewBindings.findChildViewById(rootView, id);
      if (tvNameDay == null) {
        break missingId;
      }

      // rootView and layoutFecha are the same card, so getRoot and the public field return one
      // object.
      return new ItemSlotDayBinding((MaterialCardView) rootView, layoutFecha, tvDateNumber,
          tvNameDay);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

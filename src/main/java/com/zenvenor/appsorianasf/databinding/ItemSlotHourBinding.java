/*
 * Binds the item_slot_hour layout: a MaterialCardView root exposed as layoutHora, with a CheckBox
 * and a TextView inside it. Inflation feeds bind, which checks rbCheckTime first and tvNameHour
 * second. When both are absent, the exception therefore names rbCheckTime.
 */
package com.zenvenor.appsorianasf.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.card.MaterialCardView;
import com.zenvenor.appsorianasf.R;

public final class ItemSlotHourBinding implements ViewBinding {
  @NonNull
  private final MaterialCardView rootView;

  @NonNull
  public final MaterialCardView layoutHora;

  @NonNull
  public final CheckBox rbCheckTime;

  @NonNull
  public final TextView tvNameHour;

  private ItemSlotHourBinding(@NonNull MaterialCardView rootView,
      @NonNull MaterialCardView layoutHora, @NonNull CheckBox rbCheckTime,
      @NonNull TextView tvNameHour) {
    this.rootView = rootView;
    this.layoutHora = layoutHora;
    this.rbCheckTime = rbCheckTime;
    this.tvNameHour = tvNameHour;
  }

  @Override
  @NonNull
  public MaterialCardView getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemSlotHourBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemSlotHourBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false returns the inflated card rather than parent. The manual addView then makes a
    // non-null parent mandatory when attachToParent is true.
    View root = inflater.inflate(R.layout.item_slot_hour, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemSlotHourBinding bind(@NonNull View rootView) {
    // Breaks out of the block with the ID of the first missing view.
    int id;
    missingId: {
      // The root is the layoutHora card, so it is cast rather than looked up and needs no null
      // check.
      MaterialCardView layoutHora = (MaterialCardView) rootView;

      id = R.id.rbCheckTime;
      // findChildViewById takes its CheckBox type from this assignment. A view with this id but
      // another class throws ClassCastException rather than taking the null branch.
      CheckBox rbCheckTime = ViewBindings.findChildViewById(rootView, id);
      if (rbCheckTime == null) {
        break missingId;
      }

      id = R.id.tvNameHour;
      TextView tvNameHour = ViewBindings.findChildViewById(rootView, id);
      if (tvNameHour == null) {
        break missingId;
      }

      return new ItemSlotHourBinding((MaterialCardView) rootView, layoutHora, rbCheckTime,
          tvNameHour);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

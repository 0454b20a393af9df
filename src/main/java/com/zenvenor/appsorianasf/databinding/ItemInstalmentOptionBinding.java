/*
 * Inflates or wraps the item_instalment_option layout, whose MaterialCardView root holds the
 * single rbInstalmentOption radio button exposed here. Both inflate overloads finish in bind,
 * which looks the button up once by ID and throws if it is absent. A returned object therefore
 * always has both references set.
 */
package com.zenvenor.appsorianasf.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RadioButton;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.card.MaterialCardView;
import com.zenvenor.appsorianasf.R;

public final class ItemInstalmentOptionBinding implements ViewBinding {
  @NonNull
  private final MaterialCardView rootView;

  @NonNull
  public final RadioButton rbInstalmentOption;

  private ItemInstalmentOptionBinding(@NonNull MaterialCardView rootView,
      @NonNull RadioButton rbInstalmentOption) {
    this.rootView = rootView;
    this.rbInstalmentOption = rbInstalmentOption;
  }

  @Override
  @NonNull
  public MaterialCardView getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemInstalmentOptionBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemInstalmentOptionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Because attachToRoot is false, the inflater returns the new card rather than parent, and
    // parent only supplies layout params. The addView below attaches the card only on request,
    // which then needs a non-null parent.
    View root = inflater.inflate(R.layout.item_instalment_option, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemInstalmentOptionBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.rbInstalmentOption;
      RadioButton rbInstalmentOption = ViewBindings.findChildViewById(rootView, id);
      if (rbInstalmentOption == null) {
        break missingId;
      }

      // The cast throws ClassCastException unless the root is a MaterialCardView.
      return new ItemInstalmentOptionBinding((MaterialCardView) rootView, rbInstalmentOption);
    }
    // Only one ID is searched, so reaching this line always means rbInstalmentOption was missing.
    // getResourceName turns the int ID into a readable name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

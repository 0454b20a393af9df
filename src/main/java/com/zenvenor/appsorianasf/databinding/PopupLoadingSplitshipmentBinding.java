/*
 * Wraps the split-shipment loading popup, whose root is a CardView, without looking up any child
 * views, so the binding carries only the root. Each inflate overload builds the view and hands it
 * to bind.
 */
package com.zenvenor.appsorianasf.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;

import com.zenvenor.appsorianasf.R;

public final class PopupLoadingSplitshipmentBinding implements ViewBinding {
  @NonNull
  private final CardView rootView;

  private PopupLoadingSplitshipmentBinding(@NonNull CardView rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public CardView getRoot() {
    return rootView;
  }

  @NonNull
  public static PopupLoadingSplitshipmentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PopupLoadingSplitshipmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent here only supplies layout params; attachToParent set to true requires a non-null
    // parent, because addView is then called on it.
    View root = inflater.inflate(R.layout.popup_loading_splitshipment, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PopupLoadingSplitshipmentBinding bind(@NonNull View rootView) {
    // The explicit check gives a named NullPointerException, since the cast alone would let a null
    // root through into the binding.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    return new PopupLoadingSplitshipmentBinding((CardView) rootView);
  }
}

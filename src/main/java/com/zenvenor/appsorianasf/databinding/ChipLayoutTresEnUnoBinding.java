/*
 * Wraps chip_layout_tres_en_uno, a layout made of a single Chip. inflate creates it, and bind
 * wraps it with no child lookups.
 */
package com.zenvenor.appsorianasf.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.google.android.material.chip.Chip;
import com.zenvenor.appsorianasf.R;

public final class ChipLayoutTresEnUnoBinding implements ViewBinding {
  @NonNull
  private final Chip rootView;

  private ChipLayoutTresEnUnoBinding(@NonNull Chip rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public Chip getRoot() {
    return rootView;
  }

  @NonNull
  public static ChipLayoutTresEnUnoBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ChipLayoutTresEnUnoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates without attaching so the returned root stays the Chip. Attaching happens below only
    // when asked, and then parent must not be null.
    View root = inflater.inflate(R.layout.chip_layout_tres_en_uno, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ChipLayoutTresEnUnoBinding bind(@NonNull View rootView) {
    // Rejects null up front, since casting null to Chip succeeds and would store null in the
    // binding.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // Any view that is not a Chip fails here with ClassCastException.
    return new ChipLayoutTresEnUnoBinding((Chip) rootView);
  }
}

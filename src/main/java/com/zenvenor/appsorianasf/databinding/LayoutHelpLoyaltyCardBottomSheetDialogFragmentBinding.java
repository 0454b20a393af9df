/*
 * Wraps layout_help_loyalty_card_bottom_sheet_dialog_fragment, whose LinearLayout root must
 * contain one child with id viewClose. inflate creates the tree and delegates to bind. bind either
 * returns both references or throws, naming viewClose.
 */
package com.zenvenor.appsorianasf.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.zenvenor.appsorianasf.R;

public final class LayoutHelpLoyaltyCardBottomSheetDialogFragmentBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * A plain View, found by id beneath the root rather than on the root itself.
   */
  @NonNull
  public final View viewClose;

  private LayoutHelpLoyaltyCardBottomSheetDialogFragmentBinding(@NonNull LinearLayout rootView,
      @NonNull View viewClose) {
    this.rootView = rootView;
    this.viewClose = viewClose;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutHelpLoyaltyCardBottomSheetDialogFragmentBinding inflate(
      @NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutHelpLoyaltyCardBottomSheetDialogFragmentBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // Attaching is done separately below; attachToParent true with a null parent throws
    // NullPointerException at addView.
    View root = inflater.inflate(R.layout.layout_help_loyalty_card_bottom_sheet_dialog_fragment, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutHelpLoyaltyCardBottomSheetDialogFragmentBinding bind(@NonNull View rootView) {
    int id;
    // There is only one lookup, so a failure here always reports viewClose; a root that is not a
    // LinearLayout fails later, at the cast.
    missingId: {
      id = R.id.viewClose;
      View viewClose = ViewBindings.findChildViewById(rootView, id);
      if (viewClose == null) {
        break missingId;
      }

      return new LayoutHelpLoyaltyCardBottomSheetDialogFragmentBinding((LinearLayout) rootView,
          viewClose);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

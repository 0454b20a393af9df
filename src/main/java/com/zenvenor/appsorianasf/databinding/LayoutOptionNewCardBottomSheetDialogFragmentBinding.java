/*
 * Binds the layout_option_new_card_bottom_sheet_dialog_fragment layout: a LinearLayout root
 * holding two MaterialCardView options and a close view. inflate() creates the tree and passes it
 * to bind(). bind() resolves btnCreditCard, btnFalabellaCard and viewClose in that order, and
 * either returns a holder with all three or throws with the name of the first one missing.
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

import com.google.android.material.card.MaterialCardView;
import com.zenvenor.appsorianasf.R;

public final class LayoutOptionNewCardBottomSheetDialogFragmentBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Both option fields are MaterialCardView, so a view of another class under either ID fails with
   * ClassCastException at its assignment in bind().
   */
  @NonNull
  public final MaterialCardView btnCreditCard;

  @NonNull
  public final MaterialCardView btnFalabellaCard;

  /**
   * This is typed as View, so any widget class carrying the viewClose ID is accepted.
   */
  @NonNull
  public final View viewClose;

  private LayoutOptionNewCardBottomSheetDialogFragmentBinding(@NonNull LinearLayout rootView,
      @NonNull MaterialCardView btnCreditCard, @NonNull MaterialCardView btnFalabellaCard,
      @NonNull View viewClose) {
    this.rootView = rootView;
    this.btnCreditCard = btnCreditCard;
    this.btnFalabellaCard = btnFalabellaCard;
    this.viewClose = viewClose;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutOptionNewCardBottomSheetDialogFragmentBinding inflate(
      @NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutOptionNewCardBottomSheetDialogFragmentBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // Attaching is done by addView afterwards, so bind() receives the inflated root; a true
    // attachToParent requires a non-null parent.
    View root = inflater.inflate(R.layout.layout_option_new_card_bottom_sheet_dialog_fragment, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutOptionNewCardBottomSheetDialogFragmentBinding bind(@NonNull View rootView) {
    int id;
    // A missing ID breaks out of this labeled block with id naming that view, and construction is
    // skipped.
    missingId: {
      id = R.id.btnCreditCard;
      MaterialCardView btnCreditCard = ViewBindings.findChildViewById(rootView, id);
      if (btnCreditCard == null) {
        break missingId;
      }

      id = R.id.btnFalabellaCard;
      MaterialCardView btnFalabellaCard = ViewBindings.findChildViewById(rootView, id);
      if (btnFalabellaCard == null) {
        break missingId;
      }

      id = R.id.viewClose;
      View viewClose = ViewBindings.findChildViewById(rootView, id);
      if (viewClose == null) {
        break missingId;
      }

      // The cast requires the root to be a LinearLayout.
      return new LayoutOptionNewCardBottomSheetDialogFragmentBinding((LinearLayout) rootView,
          btnCreditCard, btnFalabellaCard, viewClose);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

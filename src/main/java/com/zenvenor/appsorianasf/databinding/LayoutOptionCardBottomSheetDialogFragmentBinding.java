/*
 * Wraps the layout_option_card_bottom_sheet_dialog_fragment layout, exposing its LinearLayout root
 * and six required children: two action rows, a CVV checkbox and its LinearLayout container, an
 * ImageView and a close view. inflate() builds the tree and hands it to bind(). bind() looks up
 * the children one at a time and builds the holder only once all six are found; otherwise it
 * throws with the name of the first missing ID.
 */
package com.zenvenor.appsorianasf.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.zenvenor.appsorianasf.R;

public final class LayoutOptionCardBottomSheetDialogFragmentBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout btnDeleteCard;

  @NonNull
  public final LinearLayout btnFavouriteCard;

  /**
   * This CheckBox sits alongside constraintCVV, and both are required, so removing either from the
   * layout makes bind() throw.
   */
  @NonNull
  public final CheckBox checkBoxSaveCardCVV;

  /**
   * This must be a LinearLayout in the layout, because bind() assigns the view found under this ID
   * to that type.
   */
  @NonNull
  public final LinearLayout constraintCVV;

  @NonNull
  public final ImageView imgFaq;

  /**
   * This is typed as a plain View, so any widget class with the viewClose ID is accepted.
   */
  @NonNull
  public final View viewClose;

  private LayoutOptionCardBottomSheetDialogFragmentBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout btnDeleteCard, @NonNull LinearLayout btnFavouriteCard,
      @NonNull CheckBox checkBoxSaveCardCVV, @NonNull LinearLayout constraintCVV,
      @NonNull ImageView imgFaq, @NonNull View viewClose) {
    this.rootView = rootView;
    this.btnDeleteCard = btnDeleteCard;
    this.btnFavouriteCard = btnFavouriteCard;
    this.checkBoxSaveCardCVV = checkBoxSaveCardCVV;
    this.constraintCVV = constraintCVV;
    this.imgFaq = imgFaq;
    this.viewClose = viewClose;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutOptionCardBottomSheetDialogFragmentBinding inflate(
      @NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutOptionCardBottomSheetDialogFragmentBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // Attaching is left to addView so that the value passed to bind() is always the layout's root;
    // parent must be non-null if attachToParent is true.
    View root = inflater.inflate(R.layout.layout_option_card_bottom_sheet_dialog_fragment, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutOptionCardBottomSheetDialogFragmentBinding bind(@NonNull View rootView) {
    int id;
    // The lookup order is delete, favourite, checkbox, container, image, close. If
    // checkBoxSaveCardCVV and imgFaq are both missing, only checkBoxSaveCardCVV is reported.
    missingId: {
      id = R.id.btnDeleteCard;
      LinearLayout btnDeleteCard = ViewBindings.findChildViewById(rootView, id);
      if (btnDeleteCard == null) {
        break missingId;
      }

      id = R.id.btnFavouriteCard;
      LinearLayout btnFavouriteCard = ViewBindings.findChildViewById(rootView, id);
      if (btnFavouriteCard == null) {
        break missingId;
      }

      id = R.id.checkBoxSaveCardCVV;
      CheckBox checkBoxSaveCardCVV = ViewBindings.findChildViewById(rootView, id);
      if (checkBoxSaveCardCVV == null) {
        break missingId;
      }

      id = R.id.constraintCVV;
      LinearLayout constraintCVV = ViewBindings.findChildViewById(rootView, id);
      if (constraintCVV == null) {
        break missingId;
      }

      id = R.id.imgFaq;
      ImageView imgFaq = ViewBindings.findChildViewById(rootView, id);
      if (imgFaq == null) {
        break missingId;
      }

      id = R.id.viewClose;
      View viewClose = ViewBindings.findChildViewById(rootView, id);
      if (viewClose == null) {
        break missingId;
      }

      // The root cast throws ClassCastException if the root is not a LinearLayout.
      return new LayoutOptionCardBottomSheetDialogFragmentBinding((LinearLayout) rootView,
          btnDeleteCard, btnFavouriteCard, checkBoxSaveCardCVV, constraintCVV, imgFaq, viewClose);
    }
    // id still holds the failing lookup's ID here, because each step assigns it before searching.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

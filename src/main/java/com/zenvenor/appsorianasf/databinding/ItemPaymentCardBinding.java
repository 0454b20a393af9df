/*
 * Binds the item_payment_card layout to typed, final fields for its nine children: four
 * ImageViews, a CheckBox, three TextViews and a LinearLayout, all under a CardView root. The
 * inflate overloads create the view tree and pass it to bind; bind can also wrap a tree inflated
 * elsewhere. Lookups run one after another, and construction happens only when all nine are found.
 * The first missing id stops the search and becomes part of the thrown message.
 */
package com.zenvenor.appsorianasf.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.zenvenor.appsorianasf.R;

public final class ItemPaymentCardBinding implements ViewBinding {
  /**
   * Typed as CardView, so getRoot hands callers the card without a cast; bind performs that cast
   * only after every child lookup succeeds.
   */
  @NonNull
  private final CardView rootView;

  @NonNull
  public final ImageView btnEliminar;

  @NonNull
  public final CheckBox checkboxPredeterminado;

  @NonNull
  public final ImageView imageFavouriteCard;

  @NonNull
  public final ImageView imageViewIcon;

  @NonNull
  public final ImageView imgCardSaved;

  @NonNull
  public final TextView txtCardname;

  @NonNull
  public final TextView txtSubtitle;

  @NonNull
  public final TextView txtTitle;

  @NonNull
  public final LinearLayout viewSelected;

  /**
   * Private; bind is the only caller and passes only views it has already checked for null.
   */
  private ItemPaymentCardBinding(@NonNull CardView rootView, @NonNull ImageView btnEliminar,
      @NonNull CheckBox checkboxPredeterminado, @NonNull ImageView imageFavouriteCard,
      @NonNull ImageView imageViewIcon, @NonNull ImageView imgCardSaved,
      @NonNull TextView txtCardname, @NonNull TextView txtSubtitle, @NonNull TextView txtTitle,
      @NonNull LinearLayout viewSelected) {
    this.rootView = rootView;
    this.btnEliminar = btnEliminar;
    this.checkboxPredeterminado = checkboxPredeterminado;
    this.imageFavouriteCard = imageFavouriteCard;
    this.imageViewIcon = imageViewIcon;
    this.imgCardSaved = imgCardSaved;
    this.txtCardname = txtCardname;
    this.txtSubtitle = txtSubtitle;
    this.txtTitle = txtTitle;
    this.viewSelected = viewSelected;
  }

  @Override
  @NonNull
  public CardView getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemPaymentCardBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the inflater has no parent from which to build layout params for the root's
    // layout attributes, and nothing is attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemPaymentCardBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false here so the returned view is the card itself; attaching is done below
    // by hand when requested.
    View root = inflater.inflate(R.layout.item_payment_card, parent, false);
    // parent must be non-null whenever attachToParent is true, since addView is called on it
    // without a check.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemPaymentCardBinding bind(@NonNull View rootView) {
    // Each id is recorded before its lookup so a missing view can be named in the error.
    int id;
    // Lookups stop at the first miss, so a layout lacking several of these views reports only the
    // earliest one in this order.
    missingId: {
      id = R.id.btnEliminar;
      ImageView btnEliminar = ViewBindings.findChildViewById(rootView, id);
      if (btnEliminar == null) {
        break missingId;
      }

      id = R.id.checkboxPredeterminado;
      CheckBox checkboxPredeterminado = ViewBindings.findChildViewById(rootView, id);
      if (checkboxPredeterminado == null) {
        break missingId;
      }

      id = R.id.imageFavouriteCard;
      ImageView imageFavouriteCard = ViewBindings.findChildViewById(rootView, id);
      if (imageFavouriteCard == null) {
        break missingId;
      }

      id = R.id.imageViewIcon;
      ImageView imageViewIcon = ViewBindings.findChildViewById(rootView, id);
      if (imageViewIcon == null) {
        break missingId;
      }

      id = R.id.imgCardSaved;
      ImageView imgCardSaved = ViewBindings.findChildViewById(rootView, id);
      if (imgCardSaved == null) {
        break missingId;
      }

      id = R.id.txtCardname;
      TextView txtCardname = ViewBindings.findChildViewById(rootView, id);
      if (txtCardname == null) {
        break missingId;
      }

      id = R.id.txtSubtitle;
      TextView txtSubtitle = ViewBindings.findChildViewById(rootView, id);
      if (txtSubtitle == null) {
        break missingId;
      }

      id = R.id.txtTitle;
      TextView txtTitle = ViewBindings.findChildViewById(rootView, id);
      if (txtTitle == null) {
        break missingId;
      }

      // This is the last lookup; reaching the return below means all nine views were found.
      id = R.id.viewSelected;
      LinearLayout viewSelected = ViewBindings.findChildViewById(rootView, id);
      if (viewSelected == null) {
        break missingId;
      }

      // A root that is not a CardView throws ClassCastException here, after the lookups, instead
      // of the missing-view error.
      return new ItemPaymentCardBinding((CardView) rootView, btnEliminar, checkboxPredeterminado,
          imageFavouriteCard, imageViewIcon, imgCardSaved, txtCardname, txtSubtitle, txtTitle,
          viewSelected);
    }
    // For example, if only txtSubtitle is absent, the six earlier lookups pass, id stays
    // R.id.txtSubtitle, txtTitle and viewSelected are never searched, and the message names the
    // txtSubtitle resource.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

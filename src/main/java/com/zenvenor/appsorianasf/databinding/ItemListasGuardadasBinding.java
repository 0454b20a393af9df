/*
 * Binds R.layout.item_listas_guardadas, exposing a CardView, three ImageViews, a nested
 * LinearLayout and three TextViews found under its root LinearLayout. The inflate overloads and
 * bind form a single path: inflate produces the view tree, bind resolves each child by id, and the
 * private constructor stores the results in final fields. If any of the eight children is absent,
 * bind throws a NullPointerException naming the first one missed.
 */
package com.zenvenor.appsorianasf.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.zenvenor.appsorianasf.R;

public final class ItemListasGuardadasBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final CardView cardContainer;

  /**
   * Looked up with R.id.icon_status; the field name is the camel-case form of that id, as
   * imageMenuFav is for R.id.image_menu_fav.
   */
  @NonNull
  public final ImageView iconStatus;

  @NonNull
  public final ImageView imageMenuFav;

  @NonNull
  public final ImageView imgListasIcon;

  /**
   * A child LinearLayout found by R.id.linearContent, separate from the root LinearLayout held in
   * rootView.
   */
  @NonNull
  public final LinearLayout linearContent;

  @NonNull
  public final TextView txtItems;

  @NonNull
  public final TextView txtNombreLista;

  @NonNull
  public final TextView txtTimeAgo;

  private ItemListasGuardadasBinding(@NonNull LinearLayout rootView,
      @NonNull CardView cardContainer, @NonNull ImageView iconStatus,
      @NonNull ImageView imageMenuFav, @NonNull ImageView imgListasIcon,
      @NonNull LinearLayout linearContent, @NonNull TextView txtItems,
      @NonNull TextView txtNombreLista, @NonNull TextView txtTimeAgo) {
    this.rootView = rootView;
    this.cardContainer = cardContainer;
    this.iconStatus = iconStatus;
    this.imageMenuFav = imageMenuFav;
    this.imgListasIcon = imgListasIcon;
    this.linearContent = linearContent;
    this.txtItems = txtItems;
    this.txtNombreLista = txtNombreLista;
    this.txtTimeAgo = txtTimeAgo;
  }

@NonNull
@Override
public LinearLayout getRoot() {
  return rootView;
}

@NonNull
public static ItemListasGuardadasBinding inflate(@NonNull LayoutInflater inflater) {
  return inflate(inflater, null, false);
}

@NonNull
public static ItemListasGuardadasBinding inflate(@NonNull LayoutInflater inflater,
    @Nullable ViewGroup parent, boolean attachToParent) {
  // Passing parent while inflating unattached lets LayoutInflater build the root's layout
  // parameters from it; the view joins parent only through the explicit addView when
  // attachToParent is true.
  View root = inflater.inflate(R.layout.item_listas_guardadas, parent, false);
  if (attachToParent) {
    parent.addView(root);
  }
  return bind(root);
}

@NonNull
public static ItemListasGuardadasBinding bind(@NonNull View rootView) {
  int id;
  missingId: {
    id = R.id.cardContainer;
    CardView cardContainer = ViewBindings.findChildViewById(rootView, id);
    if (cardContainer == null) {
      break missingId;
    }

    id = R.id.icon_status;
    ImageView iconStatus = ViewBindings.findChildViewById(rootView, id);
    if (iconStatus == null) {
      break missingId;
    }

    id = R.id.image_menu_fav;
    ImageView imageMenuFav = ViewBindings.findChildViewById(rootView, id);
    if (imageMenuFav == null) {
      break missingId;
    }

    id = R.id.imgListasIcon;
    ImageView imgListasIcon = ViewBindings.findChildViewById(rootView, id);
    if (imgListasIcon == null) {
      break missingId;
    }

    id = R.id.linearContent;
    LinearLayout linearContent = ViewBindings.findChildViewById(rootView, id);
    if (linearContent == null) {
      break missingId;
    }

    id = R.id.txtItems;
    TextView txtItems = ViewBindings.findChildViewById(rootView, id);
    if (txtItems == null) {
      break missingId;
    }

    id = R.id.txtNombreLista;
    TextView txtNombreLista = ViewBindings.findChildViewById(rootView, id);
    if (txtNombreLista == null) {
      break missingId;
    }

    id = R.id.txtTimeAgo;
    TextView txtTimeAgo = ViewBindings.findChildViewById(rootView, id);
    if (txtTimeAgo == null) {
      break missingId;
    }

    // All eight lookups succeeded at this point; the root is cast to LinearLayout, which throws
    // ClassCastException for any other root type.
    return new ItemListasGuardadasBinding((LinearLayout) rootView, cardContainer, iconStatus,
        imageMenuFav, imgListasIcon, linearContent, txtItems, txtNombreLista, txtTimeAgo);
  }
  // Only one id is ever reported, even when several views are missing, because the block is left
  // at the first gap.
  String missingId = rootView.getResources().getResourceName(id);
  throw new NullPointerException("Missing required view with ID: ".concat(missingId));
}
}

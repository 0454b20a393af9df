/*
 * Binds fragment_menu_fav, a CardView root holding two TextViews, three ImageViews and a
 * ConstraintLayout named topLine. inflate builds the tree and calls bind. bind resolves the six
 * children in a fixed order, null-checking each one, and builds the binding only once all are
 * present. The first missing child ends the search and its id names the error, so a failing bind
 * reports only one missing view even if several are gone.
 */
package com.zenvenor.appsorianasf.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.zenvenor.appsorianasf.R;

public final class FragmentMenuFavBinding implements ViewBinding {
  @NonNull
  private final CardView rootView;

  /**
   * Found under R.id.TextRenameListFav. bind casts it to TextView, so a view of another class
   * under that id throws ClassCastException instead of the missing-view error.
   */
  @NonNull
  public final TextView TextRenameListFav;

  @NonNull
  public final ImageView imageAddToListFav;

  @NonNull
  public final ImageView imageDeleteFav;

  @NonNull
  public final ImageView imageRenameFav;

  @NonNull
  public final TextView textTitleFav;

  @NonNull
  public final ConstraintLayout topLine;

  private FragmentMenuFavBinding(@NonNull CardView rootView,
      @NonNull TextView TextRenameListFav, @NonNull ImageView imageAddToListFav,
      @NonNull ImageView imageDeleteFav, @NonNull ImageView imageRenameFav,
      @NonNull TextView textTitleFav, @NonNull ConstraintLayout topLine) {
    this.rootView = rootView;
    this.TextRenameListFav = TextRenameListFav;
    this.imageAddToListFav = imageAddToListFav;
    this.imageDeleteFav = imageDeleteFav;
    this.imageRenameFav = imageRenameFav;
    this.textTitleFav = textTitleFav;
    this.topLine = topLine;
  }

  @Override
  @NonNull
  public CardView getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentMenuFavBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root gets no parent-derived layout params and stays
    // detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentMenuFavBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_menu_fav, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentMenuFavBinding bind(@NonNull View rootView) {
    // A missing required view breaks out with its id for the error message.
    int id;
    missingId: {
      id = R.id.TextRenameListFav;
      // The generic lookup returns whatever type the assignment asks for. A view of the wrong
      // class under this id fails with ClassCastException on assignment, not through the break
      // below.
      TextView TextRenameListFav = ViewBindings.findChildViewById(rootView, id);
      if (TextRenameListFav == null) {
        break missingId;
      }

      id = R.id.imageAddToListFav;
      ImageView imageAddToListFav = ViewBindings.findChildViewById(rootView, id);
      if (imageAddToListFav == null) {
        break missingId;
      }

      id = R.id.imageDeleteFav;
      ImageView imageDeleteFav = ViewBindings.findChildViewById(rootView, id);
      if (imageDeleteFav == null) {
        break missingId;
      }

      id = R.id.imageRenameFav;
      ImageView imageRenameFav = ViewBindings.findChildViewById(rootView, id);
      if (imageRenameFav == null) {
        break missingId;
      }

      id = R.id.textTitleFav;
      TextView textTitleFav = ViewBindings.findChildViewById(rootView, id);
      if (textTitleFav == null) {
        break missingId;
      }

      id = R.id.topLine;
      ConstraintLayout topLine = ViewBindings.findChildViewById(rootView, id);
      if (topLine == null) {
        break missingId;
      }

      // A rootView that is not a CardView throws ClassCastException here, and only after all six
      // children were found.
      return new FragmentMenuFavBinding((CardView) rootView, TextRenameListFav,
          imageAddToListFav, imageDeleteFav, imageRenameFav, textTitleFav, topLine);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

/*
 * Binds the fragment_zenvenor_ya_success_bottom_sheet layout: a ConstraintLayout root with a card,
 * an image and a title text view. Both inflate overloads feed the inflated root into bind, which
 * resolves cardView, imgView and txtTitle in that order and constructs the binding only if all
 * three exist.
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

/**
 * Holds the views of the fragment_zenvenor_ya_success_bottom_sheet layout. bind fills every field
 * or throws, so none is null after construction.
 */
public final class FragmentZenvenorYaSuccessBottomSheetBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final CardView cardView;

  @NonNull
  public final ImageView imgView;

  @NonNull
  public final TextView txtTitle;

  /**
   * Private, so bind is the only way in and every binding it makes has passed the three lookups.
   */
  private FragmentZenvenorYaSuccessBottomSheetBinding(@NonNull ConstraintLayout rootView,
      @NonNull CardView cardView, @NonNull ImageView imgView, @NonNull TextView txtTitle) {
    this.rootView = rootView;
    this.cardView = cardView;
    this.imgView = imgView;
    this.txtTitle = txtTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentZenvenorYaSuccessBottomSheetBinding inflate(
      @NonNull LayoutInflater inflater) {
    // With a null parent the root is inflated without container layout params, and it is not
    // attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentZenvenorYaSuccessBottomSheetBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_zenvenor_ya_success_bottom_sheet, parent, false);
    // A true attachToParent needs a non-null parent; the view is added after inflation so bind
    // still gets the layout root.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentZenvenorYaSuccessBottomSheetBinding bind(@NonNull View rootView) {
    // Looks up each required view in order; the first missing one is reported by its id.
    int id;
    missingId: {
      id = R.id.cardView;
      CardView cardView = ViewBindings.findChildViewById(rootView, id);
      if (cardView == null) {
        break missingId;
      }

      id = R.id.imgView;
      ImageView imgView = ViewBindings.findChildViewById(rootView, id);
      if (imgView == null) {
        break missingId;
      }

      id = R.id.txtTitle;
      TextView txtTitle = ViewBindings.findChildViewById(rootView, id);
      if (txtTitle == null) {
        break missingId;
      }

      // The cast requires the layout root to be a ConstraintLayout.
      return new FragmentZenvenorYaSuccessBottomSheetBinding((ConstraintLayout) rootView, cardView,
          imgView, txtTitle);
    }
    // Only reached via break with id set to the missing view; if imgView were absent, txtTitle
    // would not be checked and the message would name the imgView id.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

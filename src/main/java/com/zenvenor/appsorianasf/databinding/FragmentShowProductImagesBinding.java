/*
 * Binds the fragment_show_product_images layout, which is rooted in a ConstraintLayout, giving
 * typed access to an ImageView, a PhotoView, a MaterialCardView, a RecyclerView and a nested
 * ConstraintLayout. inflate builds the tree and passes it to bind, which checks five ids and only
 * then constructs the object. The view field is the top view itself, so it always equals
 * getRoot().
 */
package com.zenvenor.appsorianasf.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.card.MaterialCardView;
import com.zenvenor.appsorianasf.R;

import uk.co.senab.photoview.PhotoView;

public final class FragmentShowProductImagesBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView btnVolver;

  @NonNull
  public final PhotoView imagePrincipalShowimages;

  @NonNull
  public final MaterialCardView layoutImages;

  @NonNull
  public final RecyclerView recyclerShowImages;

  /**
   * Refers to the top view, not a child; it is assigned in bind by casting rootView.
   */
  @NonNull
  public final ConstraintLayout view;

  @NonNull
  public final ConstraintLayout view2;

  private FragmentShowProductImagesBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView btnVolver, @NonNull PhotoView imagePrincipalShowimages,
      @NonNull MaterialCardView layoutImages, @NonNull RecyclerView recyclerShowImages,
      @NonNull ConstraintLayout view, @NonNull ConstraintLayout view2) {
    this.rootView = rootView;
    this.btnVolver = btnVolver;
    this.imagePrincipalShowimages = imagePrincipalShowimages;
    this.layoutImages = layoutImages;
    this.recyclerShowImages = recyclerShowImages;
    this.view = view;
    this.view2 = view2;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentShowProductImagesBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and does not attach; the caller adds the root to a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentShowProductImagesBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_show_product_images, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentShowProductImagesBinding bind(@NonNull View rootView) {
    int id;
    // Every lookup sets id first, so leaving this block through a break carries the id of the
    // missing view to the error below.
    missingId: {
      id = R.id.btnVolver;
      ImageView btnVolver = ViewBindings.findChildViewById(rootView, id);
      if (btnVolver == null) {
        break missingId;
      }

      id = R.id.imagePrincipalShowimages;
      PhotoView imagePrincipalShowimages = ViewBindings.findChildViewById(rootView, id);
      if (imagePrincipalShowimages == null) {
        break missingId;
      }

      id = R.id.layoutImages;
      MaterialCardView layoutImages = ViewBindings.findChildViewById(rootView, id);
      if (layoutImages == null) {
        break missingId;
      }

      id = R.id.recyclerShowImages;
      RecyclerView recyclerShowImages = ViewBindings.findChildViewById(rootView, id);
      if (recyclerShowImages == null) {
        break missingId;
      }

      // Taken from the root without a lookup, so it has no null check; the cast throws
      // ClassCastException if the top view is not a ConstraintLayout.
      ConstraintLayout view = (ConstraintLayout) rootView;

      id = R.id.view2;
      // view2 is searched among the descendants of the root, so it is a different ConstraintLayout
      // from view.
      ConstraintLayout view2 = ViewBindings.findChildViewById(rootView, id);
      if (view2 == null) {
        break missingId;
      }

      return new FragmentShowProductImagesBinding((ConstraintLayout) rootView, btnVolver,
          imagePrincipalShowimages, layoutImages, recyclerShowImages, view, view2);
    }
    // The message uses the resource name of id, for example the btnVolver entry when that view is
    // absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

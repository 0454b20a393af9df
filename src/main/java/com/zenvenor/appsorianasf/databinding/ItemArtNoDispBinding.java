/*
 * Binds the item_art_no_disp layout: a LinearLayout root with one required ImageView and one
 * required TextView. Both inflate overloads route through bind, which checks the image first and
 * the text second and builds the binding only if both exist.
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
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.zenvenor.appsorianasf.R;

public final class ItemArtNoDispBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView imgArticulo;

  @NonNull
  public final TextView txtNombre;

  /**
   * Reachable only from bind, so imgArticulo and txtNombre are never null on a constructed
   * instance.
   */
  private ItemArtNoDispBinding(@NonNull LinearLayout rootView, @NonNull ImageView imgArticulo,
      @NonNull TextView txtNombre) {
    this.rootView = rootView;
    this.imgArticulo = imgArticulo;
    this.txtNombre = txtNombre;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemArtNoDispBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemArtNoDispBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_art_no_disp, parent, false);
    // When attaching, parent must be non-null; the view is added with the layout parameters
    // created during inflation.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemArtNoDispBinding bind(@NonNull View rootView) {
    // Stops at the first required view that is missing and reports its ID.
    int id;
    missingId: {
      id = R.id.imgArticulo;
      ImageView imgArticulo = ViewBindings.findChildViewById(rootView, id);
      if (imgArticulo == null) {
        break missingId;
      }

      // Checked second, so if both views are missing the error names imgArticulo, not this one.
      id = R.id.txtNombre;
      TextView txtNombre = ViewBindings.findChildViewById(rootView, id);
      if (txtNombre == null) {
        break missingId;
      }

      return new ItemArtNoDispBinding((LinearLayout) rootView, imgArticulo, txtNombre);
    }
    // id still holds whichever of the two IDs failed its lookup.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

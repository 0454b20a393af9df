/*
 * Binds the item_pillbuttons layout to typed, final fields. Its root is a MaterialCardView holding
 * an ImageView and a TextView. Both inflate overloads end in bind, which finds the two children in
 * order and returns the binding only when both exist. Otherwise it throws, naming the missing id.
 */
package com.zenvenor.appsorianasf.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.card.MaterialCardView;
import com.zenvenor.appsorianasf.R;

public final class ItemPillbuttonsBinding implements ViewBinding {
  /**
   * Unlike the other pill-button bindings here, the root itself is a MaterialCardView, so getRoot
   * returns the card directly.
   */
  @NonNull
  private final MaterialCardView rootView;

  @NonNull
  public final ImageView imgPillbutton;

  @NonNull
  public final TextView txtPillbutton;

  private ItemPillbuttonsBinding(@NonNull MaterialCardView rootView,
      @NonNull ImageView imgPillbutton, @NonNull TextView txtPillbutton) {
    this.rootView = rootView;
    this.imgPillbutton = imgPillbutton;
    this.txtPillbutton = txtPillbutton;
  }

  @Override
  @NonNull
  public MaterialCardView getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemPillbuttonsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemPillbuttonsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot false returns the card root itself instead of the parent, which bind requires.
    View root = inflater.inflate(R.layout.item_pillbuttons, parent, false);
    // parent must be non-null when this flag is true, since addView is called on it.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemPillbuttonsBinding bind(@NonNull View rootView) {
    // Each id is recorded before its lookup so a missing view can be named in the error.
    int id;
    // Exits on the first null view, so txtPillbutton is searched only if imgPillbutton was found.
    missingId: {
      id = R.id.imgPillbutton;
      ImageView imgPillbutton = ViewBindings.findChildViewById(rootView, id);
      if (imgPillbutton == null) {
        break missingId;
      }

      id = R.id.txtPillbutton;
      TextView txtPillbutton = ViewBindings.findChildViewById(rootView, id);
      if (txtPillbutton == null) {
        break missingId;
      }

      // The cast requires the layout root to be a MaterialCardView; it runs only once both
      // children were found.
      return new ItemPillbuttonsBinding((MaterialCardView) rootView, imgPillbutton, txtPillbutton);
    }
    // For example, a layout without txtPillbutton leaves id at R.id.txtPillbutton, and that
    // resource name ends the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

/*
 * Binds the layout_notes_area_checkout layout, whose root is a MaterialCardView, exposing that
 * root and one TextView found by ID. bind() does a single lookup and throws with the ID's resource
 * name if it fails.
 */
package com.zenvenor.appsorianasf.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.card.MaterialCardView;
import com.zenvenor.appsorianasf.R;

public final class LayoutNotesAreaCheckoutBinding implements ViewBinding {
  @NonNull
  private final MaterialCardView rootView;

  /**
   * This refers to the same MaterialCardView as rootView; bind() fills it by casting the root, not
   * by a lookup.
   */
  @NonNull
  public final MaterialCardView cardNotes;

  @NonNull
  public final TextView txtAgregarNota;

  private LayoutNotesAreaCheckoutBinding(@NonNull MaterialCardView rootView,
      @NonNull MaterialCardView cardNotes, @NonNull TextView txtAgregarNota) {
    this.rootView = rootView;
    this.cardNotes = cardNotes;
    this.txtAgregarNota = txtAgregarNota;
  }

  @Override
  @NonNull
  public MaterialCardView getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutNotesAreaCheckoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutNotesAreaCheckoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attaching is done by addView afterwards so that bind() gets the card itself; a true
    // attachToParent needs a non-null parent.
    View root = inflater.inflate(R.layout.layout_notes_area_checkout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutNotesAreaCheckoutBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // The cast runs before any lookup, so a root of the wrong type fails with
      // ClassCastException, not with the missing-view message below.
      MaterialCardView cardNotes = (MaterialCardView) rootView;

      id = R.id.txtAgregarNota;
      TextView txtAgregarNota = ViewBindings.findChildViewById(rootView, id);
      if (txtAgregarNota == null) {
        break missingId;
      }

      return new LayoutNotesAreaCheckoutBinding((MaterialCardView) rootView, cardNotes,
          txtAgregarNota);
    }
    // txtAgregarNota is the only ID that can be reported here, since it is the only lookup.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

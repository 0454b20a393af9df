/*
 * Binds cambio_tienda_layout, whose top view is a CardView that is also exposed as
 * areaTipoEntrega, plus three child views found by id. inflate creates the tree and hands it to
 * bind. bind throws a NullPointerException naming the first missing child; otherwise it builds the
 * binding.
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
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.zenvenor.appsorianasf.R;

public final class CambioTiendaLayoutBinding implements ViewBinding {
  @NonNull
  private final CardView rootView;

  /**
   * Same object as rootView; bind assigns both from the one root view.
   */
  @NonNull
  public final CardView areaTipoEntrega;

  @NonNull
  public final ImageView imgArrow;

  @NonNull
  public final ImageView imgTipoEntrega;

  @NonNull
  public final TextView tvTipoEntrega;

  private CambioTiendaLayoutBinding(@NonNull CardView rootView, @NonNull CardView areaTipoEntrega,
      @NonNull ImageView imgArrow, @NonNull ImageView imgTipoEntrega,
      @NonNull TextView tvTipoEntrega) {
    this.rootView = rootView;
    this.areaTipoEntrega = areaTipoEntrega;
    this.imgArrow = imgArrow;
    this.imgTipoEntrega = imgTipoEntrega;
    this.tvTipoEntrega = tvTipoEntrega;
  }

  @Override
  @NonNull
  public CardView getRoot() {
    return rootView;
  }

  @NonNull
  public static CambioTiendaLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CambioTiendaLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates without attaching so the result is the CardView itself. When attachToParent is
    // true, parent must be non-null.
    View root = inflater.inflate(R.layout.cambio_tienda_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CambioTiendaLayoutBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    missingId: {
      // The top view carries the areaTipoEntrega id, and findChildViewById only searches below the
      // root, so the root is cast instead of looked up. A root that is not a CardView throws
      // ClassCastException here, before any child check.
      CardView areaTipoEntrega = (CardView) rootView;

      // Only the three children can be missing, so id is first set here and every break leaves it
      // on the failed lookup.
      id = R.id.imgArrow;
      ImageView imgArrow = ViewBindings.findChildViewById(rootView, id);
      if (imgArrow == null) {
        break missingId;
      }

      id = R.id.imgTipoEntrega;
      ImageView imgTipoEntrega = ViewBindings.findChildViewById(rootView, id);
      if (imgTipoEntrega == null) {
        break missingId;
      }

      id = R.id.tvTipoEntrega;
      TextView tvTipoEntrega = ViewBindings.findChildViewById(rootView, id);
      if (tvTipoEntrega == null) {
        break missingId;
      }

      return new CambioTiendaLayoutBinding((CardView) rootView, areaTipoEntrega, imgArrow,
          imgTipoEntrega, tvTipoEntrega);
    }
    // Example: a tree lacking imgTipoEntrega breaks at the second check with id equal to
    // R.id.imgTipoEntrega, and the message names that id.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

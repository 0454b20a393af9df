/*
 * Wraps the item_proveedor layout: a CardView root holding one ImageView, which bind must find by
 * ID or else throw a NullPointerException naming it; inflate creates the layout, optionally adds
 * it to the parent, then calls bind.
 */
package com.zenvenor.appsorianasf.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.zenvenor.appsorianasf.R;

public final class ItemProveedorBinding implements ViewBinding {
  @NonNull
  private final CardView rootView;

  @NonNull
  public final ImageView proveedorImage;

  private ItemProveedorBinding(@NonNull CardView rootView, @NonNull ImageView proveedorImage) {
    this.rootView = rootView;
    this.proveedorImage = proveedorImage;
  }

  @Override
  @NonNull
  public CardView getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemProveedorBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemProveedorBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attach false keeps the returned view the root itself; attachToParent true
    // with a null parent makes the next line throw.
    View root = inflater.inflate(R.layout.item_proveedor, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemProveedorBinding bind(@NonNull View rootView) {
    // Leaves the block with the ID of the first missing view.
    int id;
    missingId: {
      id = R.id.proveedorImage;
      ImageView proveedorImage = ViewBindings.findChildViewById(rootView, id);
      if (proveedorImage == null) {
        break missingId;
      }

      // Throws ClassCastException if the root given to bind is not a CardView.
      return new ItemProveedorBinding((CardView) rootView, proveedorImage);
    }
    // Reached only when proveedorImage is absent, so id always equals R.id.proveedorImage here.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

/*
 * Wraps a layout whose root is a LinearLayout and exposes its RecyclerView and TextView as final
 * fields. Callers either use an inflate overload, which inflates the layout and passes the root to
 * bind, or call bind on a view they already hold. bind looks up each child and reaches the private
 * constructor only when both are found, so every instance holds two non-null views.
 */
package com.zenvenor.appsorianasf.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.zenvenor.appsorianasf.R;

public final class FragmentDetalleRegionBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final RecyclerView recyclerFolletos;

  @NonNull
  public final TextView tvRegion;

  private FragmentDetalleRegionBinding(@NonNull LinearLayout rootView,
      @NonNull RecyclerView recyclerFolletos, @NonNull TextView tvRegion) {
    this.rootView = rootView;
    this.recyclerFolletos = recyclerFolletos;
    this.tvRegion = tvRegion;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentDetalleRegionBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentDetalleRegionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only so the inflater can build layout params for the root. Attaching
    // always happens through the explicit addView below, so passing attachToParent true with a
    // null parent throws NullPointerException.
    View root = inflater.inflate(R.layout.fragment_detalle_region, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentDetalleRegionBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required view that is missing.
    int id;
    missingId: {
      id = R.id.recyclerFolletos;
      RecyclerView recyclerFolletos = ViewBindings.findChildViewById(rootView, id);
      if (recyclerFolletos == null) {
        break missingId;
      }

      id = R.id.tvRegion;
      TextView tvRegion = ViewBindings.findChildViewById(rootView, id);
      if (tvRegion == null) {
        break missingId;
      }

      // The cast assumes the layout root is a LinearLayout. Any other root type throws
      // ClassCastException here, after both children were found.
      return new FragmentDetalleRegionBinding((LinearLayout) rootView, recyclerFolletos, tvRegion);
    }
    // If recyclerFolletos is found but tvRegion is not, id still holds R.id.tvRegion at the break.
    // The message then ends with that id's resource name in package:type/entry form.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

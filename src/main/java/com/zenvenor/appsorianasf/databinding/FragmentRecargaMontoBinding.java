/*
 * Exposes the RecyclerView of the fragment_recarga_monto layout, which is rooted in a FrameLayout,
 * as a final field. Creation goes through inflate or bind. bind checks that the list exists before
 * calling the private constructor, and otherwise throws NullPointerException naming the missing
 * resource.
 */
package com.zenvenor.appsorianasf.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.zenvenor.appsorianasf.R;

/**
 * A view binding for {@link FrameLayout}
 */
public final class FragmentRecargaMontoBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final RecyclerView recyclerMonto;

  private FragmentRecargaMontoBinding(@NonNull FrameLayout rootView,
      @NonNull RecyclerView recyclerMonto) {
    this.rootView = rootView;
    this.recyclerMonto = recyclerMonto;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentRecargaMontoBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root gets no layout params from a container and is not
    // attached to one.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentRecargaMontoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_recarga_monto, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentRecargaMontoBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.recyclerMonto;
      // findChildViewById searches below the root, so the root's own id would not match here.
      RecyclerView recyclerMonto = ViewBindings.findChildViewById(rootView, id);
      if (recyclerMonto == null) {
        break missingId;
      }

      // The cast assumes the layout's top view is a FrameLayout.
      return new FragmentRecargaMontoBinding((FrameLayout) rootView, recyclerMonto);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

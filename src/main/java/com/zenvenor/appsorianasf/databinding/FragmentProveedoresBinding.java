/*
 * Gives a typed reference to the single RecyclerView in the fragment_proveedores layout, whose top
 * view is a FrameLayout. inflate builds the tree and calls bind. bind returns an instance only
 * when the list was found, and otherwise throws an exception with the missing id's resource name.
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
public final class FragmentProveedoresBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final RecyclerView recyclerProveedores;

  private FragmentProveedoresBinding(@NonNull FrameLayout rootView,
      @NonNull RecyclerView recyclerProveedores) {
    this.rootView = rootView;
    this.recyclerProveedores = recyclerProveedores;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentProveedoresBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentProveedoresBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated without attaching, so bind receives the FrameLayout itself and not the parent; a
    // true attachToParent needs a non-null parent.
    View root = inflater.inflate(R.layout.fragment_proveedores, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentProveedoresBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.recyclerProveedores;
      RecyclerView recyclerProveedores = ViewBindings.findChildViewById(rootView, id);
      if (recyclerProveedores == null) {
        break missingId;
      }

      // Throws ClassCastException if the layout's top view is not a FrameLayout.
      return new FragmentProveedoresBinding((FrameLayout) rootView, recyclerProveedores);
    }
    // Only reached when the lookup above returned null, so id still holds that view's id.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

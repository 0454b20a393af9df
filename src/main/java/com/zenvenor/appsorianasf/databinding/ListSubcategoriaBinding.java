/*
 * Wraps the list_subcategoria layout, whose LinearLayout root must hold a RecyclerView with the
 * recyclerSubcategoria ID. inflate creates the view and attaches it to the parent on request, then
 * defers to bind. bind returns the holder or throws a NullPointerException that names the missing
 * resource.
 */
package com.zenvenor.appsorianasf.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.zenvenor.appsorianasf.R;

public final class ListSubcategoriaBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final RecyclerView recyclerSubcategoria;

  private ListSubcategoriaBinding(@NonNull LinearLayout rootView,
      @NonNull RecyclerView recyclerSubcategoria) {
    this.rootView = rootView;
    this.recyclerSubcategoria = recyclerSubcategoria;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ListSubcategoriaBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ListSubcategoriaBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent lends its layout params but the view is not attached here. When attachToParent is
    // true, the parent must be non-null for addView below.
    View root = inflater.inflate(R.layout.list_subcategoria, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ListSubcategoriaBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // There is a single required child. A failed lookup breaks out with id still set to it, so
      // the message always names recyclerSubcategoria.
      id = R.id.recyclerSubcategoria;
      RecyclerView recyclerSubcategoria = ViewBindings.findChildViewById(rootView, id);
      if (recyclerSubcategoria == null) {
        break missingId;
      }

      // The root is cast after the lookup, so a root that is not a LinearLayout throws
      // ClassCastException here.
      return new ListSubcategoriaBinding((LinearLayout) rootView, recyclerSubcategoria);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

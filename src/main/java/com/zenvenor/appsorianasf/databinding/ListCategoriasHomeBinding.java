/*
 * Binds the home category list layout: a LinearLayout root holding two TextViews and two
 * RecyclerViews. Each one is exposed as a final field only after bind has found all four. inflate
 * builds the hierarchy from list_categorias_home and passes its root to bind, so inflating and
 * binding an existing view go through the same checks. The lookups run in a fixed order, and any
 * absent view stops construction with an exception.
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

public final class ListCategoriasHomeBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView btnVerMas;

  @NonNull
  public final RecyclerView recyclerCategoriasBottom;

  @NonNull
  public final RecyclerView recyclerDepartamentos;

  @NonNull
  public final TextView txtCategoria;

  /**
   * Private, so an instance exists only when bind has located every view. No field can ever be
   * null.
   */
  private ListCategoriasHomeBinding(@NonNull LinearLayout rootView, @NonNull TextView btnVerMas,
      @NonNull RecyclerView recyclerCategoriasBottom, @NonNull RecyclerView recyclerDepartamentos,
      @NonNull TextView txtCategoria) {
    this.rootView = rootView;
    this.btnVerMas = btnVerMas;
    this.recyclerCategoriasBottom = recyclerCategoriasBottom;
    this.recyclerDepartamentos = recyclerDepartamentos;
    this.txtCategoria = txtCategoria;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ListCategoriasHomeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ListCategoriasHomeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater receives the parent only to derive layout params. Adding the view is left to
    // the next step, so bind receives the inflated LinearLayout itself.
    View root = inflater.inflate(R.layout.list_categorias_home, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ListCategoriasHomeBinding bind(@NonNull View rootView) {
    // Each required view is looked up in turn; the first missing one is reported.
    int id;
    // The views are checked in this order: btnVerMas, recyclerCategoriasBottom,
    // recyclerDepartamentos, txtCategoria. If both recyclerDepartamentos and txtCategoria are
    // missing, the break happens while id is recyclerDepartamentos. Only that name reaches the
    // exception, and txtCategoria is never checked.
    missingId: {
      id = R.id.btnVerMas;
      TextView btnVerMas = ViewBindings.findChildViewById(rootView, id);
      if (btnVerMas == null) {
        break missingId;
      }

      id = R.id.recyclerCategoriasBottom;
      RecyclerView recyclerCategoriasBottom = ViewBindings.findChildViewById(rootView, id);
      if (recyclerCategoriasBottom == null) {
        break missingId;
      }

      id = R.id.recyclerDepartamentos;
      RecyclerView recyclerDepartamentos = ViewBindings.findChildViewById(rootView, id);
      if (recyclerDepartamentos == null) {
        break missingId;
      }

      id = R.id.txtCategoria;
      TextView txtCategoria = ViewBindings.findChildViewById(rootView, id);
      if (txtCategoria == null) {
        break missingId;
      }

      // The root must be a LinearLayout. A different root type throws ClassCastException here,
      // even though all four children were found.
      return new ListCategoriasHomeBinding((LinearLayout) rootView, btnVerMas,
          recyclerCategoriasBottom, recyclerDepartamentos, txtCategoria);
    }
    // Reached only through a break, so id is always the ID of the view that was not found.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

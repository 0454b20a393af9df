/*
 * Binds the item_subcategoria layout, a LinearLayout root holding two TextViews, a RecyclerView
 * and a RelativeLayout, into a holder with one final field per view. Both inflate overloads create
 * the tree and delegate to bind. bind resolves the children in a fixed order and throws a
 * NullPointerException naming the first id it cannot find.
 */
package com.zenvenor.appsorianasf.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.zenvenor.appsorianasf.R;

public final class ItemSubcategoriaBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView btnVerMas;

  @NonNull
  public final RecyclerView recyclerArticulos;

  @NonNull
  public final TextView txtCategoria;

  @NonNull
  public final RelativeLayout verTodos;

  private ItemSubcategoriaBinding(@NonNull LinearLayout rootView, @NonNull TextView btnVerMas,
      @NonNull RecyclerView recyclerArticulos, @NonNull TextView txtCategoria,
      @NonNull RelativeLayout verTodos) {
    this.rootView = rootView;
    this.btnVerMas = btnVerMas;
    this.recyclerArticulos = recyclerArticulos;
    this.txtCategoria = txtCategoria;
    this.verTodos = verTodos;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemSubcategoriaBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemSubcategoriaBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false keeps the return value as the new LinearLayout instead of parent. Because
    // attaching is done separately, a true attachToParent needs a non-null parent.
    View root = inflater.inflate(R.layout.item_subcategoria, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemSubcategoriaBinding bind(@NonNull View rootView) {
    // Breaks out of the block with the ID of the first missing view.
    int id;
    missingId: {
      id = R.id.btnVerMas;
      TextView btnVerMas = ViewBindings.findChildViewById(rootView, id);
      if (btnVerMas == null) {
        break missingId;
      }

      // id is set before each lookup. If btnVerMas was found but this view was not, the exception
      // names recyclerArticulos and the last two lookups are skipped.
      id = R.id.recyclerArticulos;
      RecyclerView recyclerArticulos = ViewBindings.findChildViewById(rootView, id);
      if (recyclerArticulos == null) {
        break missingId;
      }

      id = R.id.txtCategoria;
      TextView txtCategoria = ViewBindings.findChildViewById(rootView, id);
      if (txtCategoria == null) {
        break missingId;
      }

      id = R.id.verTodos;
      // verTodos is a RelativeLayout, unlike the TextView btnVerMas. The lookup's type comes from
      // this declaration, so changing the layout's view class requires changing this type as well.
      RelativeLayout verTodos = ViewBindings.findChildViewById(rootView, id);
      if (verTodos == null) {
        break missingId;
      }

      // Every lookup has succeeded by this point. The root must be a LinearLayout, or the cast
      // throws ClassCastException.
      return new ItemSubcategoriaBinding((LinearLayout) rootView, btnVerMas, recyclerArticulos,
          txtCategoria, verTodos);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

/*
 * Binds the offers category list layout: a LinearLayout root holding a TextView, a RecyclerView
 * and a second TextView. The fields are assigned only once bind has found all three. Both inflate
 * overloads create the hierarchy from list_categorias_offers and delegate to bind. A missing view
 * ends with a NullPointerException that names it, and no half-built binding is returned.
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

public final class ListCategoriasOfertasBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView btnVerMas;

  @NonNull
  public final RecyclerView recyclerOfertas;

  @NonNull
  public final TextView txtCategoria;

  /**
   * Private, so bind is the only way to construct an instance. It passes only views that it has
   * already checked for null.
   */
  private ListCategoriasOfertasBinding(@NonNull LinearLayout rootView, @NonNull TextView btnVerMas,
      @NonNull RecyclerView recyclerOfertas, @NonNull TextView txtCategoria) {
    this.rootView = rootView;
    this.btnVerMas = btnVerMas;
    this.recyclerOfertas = recyclerOfertas;
    this.txtCategoria = txtCategoria;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ListCategoriasOfertasBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ListCategoriasOfertasBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing the parent here only shapes the layout params. The manual addView that follows keeps
    // the returned root equal to the inflated LinearLayout.
    View root = inflater.inflate(R.layout.list_categorias_ofertas, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ListCategoriasOfertasBinding bind(@NonNull View rootView) {
    // Each required view is looked up in turn; the first missing one is reported.
    int id;
    // The order is btnVerMas, recyclerOfertas, txtCategoria. If recyclerOfertas is absent, id is
    // still recyclerOfertas when the break jumps past the return, so the exception names that
    // list.
    missingId: {
      id = R.id.btnVerMas;
      TextView btnVerMas = ViewBindings.findChildViewById(rootView, id);
      if (btnVerMas == null) {
        break missingId;
      }

      id = R.id.recyclerOfertas;
      RecyclerView recyclerOfertas = ViewBindings.findChildViewById(rootView, id);
      if (recyclerOfertas == null) {
        break missingId;
      }

      id = R.id.txtCategoria;
      TextView txtCategoria = ViewBindings.findChildViewById(rootView, id);
      if (txtCategoria == null) {
        break missingId;
      }

      // Casting fails with ClassCastException if the layout's root is not a LinearLayout.
      return new ListCategoriasOfertasBinding((LinearLayout) rootView, btnVerMas, recyclerOfertas,
          txtCategoria);
    }
    // The numeric ID is turned into its resource name so the failure message identifies the view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

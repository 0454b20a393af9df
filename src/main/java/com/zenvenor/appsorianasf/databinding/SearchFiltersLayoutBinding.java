/*
 * Wraps the search filters layout in a holder that keeps typed references to its NestedScrollView
 * root and twelve child views found by id. The inflate overloads load the layout and pass its root
 * to bind. bind looks up each child once, in a fixed order. It then either builds the holder
 * through the private constructor or throws, naming the first id it could not find. Callers read
 * the public final fields instead of repeating lookups, and getRoot gives the view to show or
 * attach.
 */
package com.zenvenor.appsorianasf.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.button.MaterialButton;
import com.zenvenor.appsorianasf.R;

public final class SearchFiltersLayoutBinding implements ViewBinding {
  /**
   * Kept private and reachable only through getRoot. It is typed as the layout's root class, so
   * callers need no cast.
   */
  @NonNull
  private final NestedScrollView rootView;

  @NonNull
  public final LinearLayout areaFiltrarPor;

  @NonNull
  public final LinearLayout areaOrdenarPor;

  @NonNull
  public final ImageView btRefreshFilter;

  /**
   * Declared as a CardView, so click handling is attached to the card itself.
   */
  @NonNull
  public final CardView btnAplicarFiltro;

  @NonNull
  public final MaterialButton btnLimpiarFiltro;

  @NonNull
  public final LinearLayout linearNoContent;

  @NonNull
  public final LinearLayout lyMetodoPagoExpandido;

  @NonNull
  public final RecyclerView rvFilters;

  @NonNull
  public final RecyclerView rvOrdenamiento;

  @NonNull
  public final RelativeLayout showFilter;

  @NonNull
  public final TextView textFiltro;

  /**
   * Typed as plain View, so only View members are available without a cast.
   */
  @NonNull
  public final View viewClose;

  /**
   * Private, so instances come only from bind, which has found every argument non-null first.
   */
  private SearchFiltersLayoutBinding(@NonNull NestedScrollView rootView,
      @NonNull LinearLayout areaFiltrarPor, @NonNull LinearLayout areaOrdenarPor,
      @NonNull ImageView btRefreshFilter, @NonNull CardView btnAplicarFiltro,
      @NonNull MaterialButton btnLimpiarFiltro, @NonNull LinearLayout linearNoContent,
      @NonNull LinearLayout lyMetodoPagoExpandido, @NonNull RecyclerView rvFilters,
      @NonNull RecyclerView rvOrdenamiento, @NonNull RelativeLayout showFilter,
      @NonNull TextView textFiltro, @NonNull View viewClose) {
    this.rootView = rootView;
    this.areaFiltrarPor = areaFiltrarPor;
    this.areaOrdenarPor = areaOrdenarPor;
    this.btRefreshFilter = btRefreshFilter;
    this.btnAplicarFiltro = btnAplicarFiltro;
    this.btnLimpiarFiltro = btnLimpiarFiltro;
    this.linearNoContent = linearNoContent;
    this.lyMetodoPagoExpandido = lyMetodoPagoExpandido;
    this.rvFilters = rvFilters;
    this.rvOrdenamiento = rvOrdenamiento;
    this.showFilter = showFilter;
    this.textFiltro = textFiltro;
    this.viewClose = viewClose;
  }

  @Override
  @NonNull
  public NestedScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static SearchFiltersLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root's layout_ attributes, which need a parent to resolve,
    // are not applied here.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SearchFiltersLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false so that inflate returns the layout's own root rather than
    // parent, while parent is still used to build layout params. When attachToParent is true,
    // parent must be non-null, since addView is called on it.
    View root = inflater.inflate(R.layout.search_filters_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SearchFiltersLayoutBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // Each step stores the id in id before the lookup, so a break leaves id naming the view that
    // was not found. Views are checked in field order, and the first missing one stops the search.
    missingId: {
      id = R.id.areaFiltrarPor;
      // The return type is inferred from the local's declaration through an unchecked generic
      // cast. A view found under this id but of another class fails with ClassCastException here
      // rather than returning null.
      LinearLayout areaFiltrarPor = ViewBindings.findChildViewById(rootView, id);
      if (areaFiltrarPor == null) {
        break missingId;
      }

      id = R.id.areaOrdenarPor;
      LinearLayout areaOrdenarPor = ViewBindings.findChildViewById(rootView, id);
      if (areaOrdenarPor == null) {
        break missingId;
      }

      id = R.id.btRefreshFilter;
      ImageView btRefreshFilter = ViewBindings.findChildViewById(rootView, id);
      if (btRefreshFilter == null) {
        break missingId;
      }

      id = R.id.btnAplicarFiltro;
      CardView btnAplicarFiltro = ViewBindings.findChildViewById(rootView, id);
      if (btnAplicarFiltro == null) {
        break missingId;
      }

      id = R.id.btnLimpiarFiltro;
      MaterialButton btnLimpiarFiltro = ViewBindings.findChildViewById(rootView, id);
      if (btnLimpiarFiltro == null) {
        break missingId;
      }

      id = R.id.linearNoContent;
      LinearLayout linearNoContent = ViewBindings.findChildViewById(rootView, id);
      if (linearNoContent == null) {
        break missingId;
      }

      id = R.id.lyMetodoPagoExpandido;
      LinearLayout lyMetodoPagoExpandido = ViewBindings.findChildViewById(rootView, id);
      if (lyMetodoPagoExpandido == null) {
        break missingId;
      }

      id = R.id.rvFilters;
      RecyclerView rvFilters = ViewBindings.findChildViewById(rootView, id);
      if (rvFilters == null) {
        break missingId;
      }

      id = R.id.rvOrdenamiento;
      RecyclerView rvOrdenamiento = ViewBindings.findChildViewById(rootView, id);
      if (rvOrdenamiento == null) {
        break missingId;
      }

      id = R.id.showFilter;
      RelativeLayout showFilter = ViewBindings.findChildViewById(rootView, id);
      if (showFilter == null) {
        break missingId;
      }

      id = R.id.textFiltro;
      TextView textFiltro = ViewBindings.findChildViewById(rootView, id);
      if (textFiltro == null) {
        break missingId;
      }

      id = R.id.viewClose;
      View viewClose = ViewBindings.findChildViewById(rootView, id);
      if (viewClose == null) {
        break missingId;
      }

      // The cast requires the supplied root to be a NestedScrollView. Any other root class throws
      // ClassCastException, even after all lookups succeed.
      return new SearchFiltersLayoutBinding((NestedScrollView) rootView, areaFiltrarPor,
          areaOrdenarPor, btRefreshFilter, btnAplicarFiltro, btnLimpiarFiltro, linearNoContent,
          lyMetodoPagoExpandido, rvFilters, rvOrdenamiento, showFilter, textFiltro, viewClose);
    }
    // Reached only through a break. For example, if the first two lookups succeed and
    // btRefreshFilter is absent, id holds R.id.btRefreshFilter and the message ends with the
    // resource name, of the form package:id/btRefreshFilter.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

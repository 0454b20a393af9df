/*
 * Binds the item_filtro layout. checkboxFilter, facetLayout and textView are found by id beneath
 * the root, while layoutFiltro is the root LinearLayout itself. inflate builds the tree and hands
 * it to bind. bind returns a binding only when all three lookups succeed, and otherwise throws
 * naming the first id that was missing.
 */
package com.zenvenor.appsorianasf.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.zenvenor.appsorianasf.R;

public final class ItemFiltroBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final CheckBox checkboxFilter;

  @NonNull
  public final RelativeLayout facetLayout;

  /**
   * Same object that getRoot returns; bind takes it from rootView instead of searching for it.
   */
  @NonNull
  public final LinearLayout layoutFiltro;

  @NonNull
  public final TextView textView;

  /**
   * Private; reached only from bind once all three lookups are non-null.
   */
  private ItemFiltroBinding(@NonNull LinearLayout rootView, @NonNull CheckBox checkboxFilter,
      @NonNull RelativeLayout facetLayout, @NonNull LinearLayout layoutFiltro,
      @NonNull TextView textView) {
    this.rootView = rootView;
    this.checkboxFilter = checkboxFilter;
    this.facetLayout = facetLayout;
    this.layoutFiltro = layoutFiltro;
    this.textView = textView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemFiltroBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent, the root's layout attributes have no parent to build params from.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemFiltroBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false keeps root as the item rather than the parent, which bind needs to cast and search.
    View root = inflater.inflate(R.layout.item_filtro, parent, false);
    if (attachToParent) {
      // Requires a non-null parent whenever attachToParent is true.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemFiltroBinding bind(@NonNull View rootView) {
    // id holds the view being looked up, so a missing one can be named in the exception.
    int id;
    missingId: {
      // Lookups run in this order, and the first null skips the rest.
      id = R.id.checkboxFilter;
      CheckBox checkboxFilter = ViewBindings.findChildViewById(rootView, id);
      if (checkboxFilter == null) {
        break missingId;
      }

      id = R.id.facetLayout;
      RelativeLayout facetLayout = ViewBindings.findChildViewById(rootView, id);
      if (facetLayout == null) {
        break missingId;
      }

      // Taken from rootView by cast rather than by lookup, so it cannot be missing; a root that is
      // not a LinearLayout throws ClassCastException here.
      LinearLayout layoutFiltro = (LinearLayout) rootView;

      id = R.id.textView;
      TextView textView = ViewBindings.findChildViewById(rootView, id);
      if (textView == null) {
        break missingId;
      }

      // rootView and layoutFiltro are passed as the same view.
      return new ItemFiltroBinding((LinearLayout) rootView, checkboxFilter, facetLayout,
          layoutFiltro, textView);
    }
    // id is always one of the three looked-up ids, because the layoutFiltro step sets none.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

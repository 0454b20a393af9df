/*
 * Holds typed references to the views of the fragment_search layout, including two RecyclerViews,
 * two TextViews, a plain View and several layout containers, all under a FrameLayout top view.
 * inflate builds the tree and calls bind, which looks up fifteen ids in a fixed order and
 * constructs the object only when every one is found. The root field is not looked up but is the
 * top view itself, so root and getRoot() always return the same object.
 */
package com.zenvenor.appsorianasf.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.zenvenor.appsorianasf.R;

/**
 * A view binding for {@link FrameLayout}
 */
public final class FragmentSearchBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final RelativeLayout areaArticulos;

  @NonNull
  public final RelativeLayout areaFiltros;

  @NonNull
  public final LinearLayout btnFilter;

  @NonNull
  public final LinearLayout btnFiltrar;

  @NonNull
  public final LinearLayout btnOrdenar;

  @NonNull
  public final ConstraintLayout containerRecyclerBanner;

  @NonNull
  public final FrameLayout frameArticulo;

  @NonNull
  public final LinearLayout linearMainSearch;

  @NonNull
  public final RecyclerView recyclerArticulos;

  @NonNull
  public final RecyclerView recyclerSquareBannerSearch;

  /**
   * Same object as rootView, not a separate child; it is set by casting the top view rather than
   * by a lookup.
   */
  @NonNull
  public final FrameLayout root;

  @NonNull
  public final TextView txtCantidadProductos;

  @NonNull
  public final TextView txtSearchText;

  @NonNull
  public final LinearLayout txtSinResultados;

  @NonNull
  public final RelativeLayout viewFiltros;

  @NonNull
  public final View viewSeparator;

  /**
   * The parameter order must match the argument order in bind. Several parameters share a type, so
   * a swap would still compile.
   */
  private FragmentSearchBinding(@NonNull FrameLayout rootView,
      @NonNull RelativeLayout areaArticulos, @NonNull RelativeLayout areaFiltros,
      @NonNull LinearLayout btnFilter, @NonNull LinearLayout btnFiltrar,
      @NonNull LinearLayout btnOrdenar, @NonNull ConstraintLayout containerRecyclerBanner,
      @NonNull FrameLayout frameArticulo, @NonNull LinearLayout linearMainSearch,
      @NonNull RecyclerView recyclerArticulos, @NonNull RecyclerView recyclerSquareBannerSearch,
      @NonNull FrameLayout root, @NonNull TextView txtCantidadProductos,
      @NonNull TextView txtSearchText, @NonNull LinearLayout txtSinResultados,
      @NonNull RelativeLayout viewFiltros, @NonNull View viewSeparator) {
    this.rootView = rootView;
    this.areaArticulos = areaArticulos;
    this.areaFiltros = areaFiltros;
    this.btnFilter = btnFilter;
    this.btnFiltrar = btnFiltrar;
    this.btnOrdenar = btnOrdenar;
    this.containerRecyclerBanner = containerRecyclerBanner;
    this.frameArticulo = frameArticulo;
    this.linearMainSearch = linearMainSearch;
    this.recyclerArticulos = recyclerArticulos;
    this.recyclerSquareBannerSearch = recyclerSquareBannerSearch;
    this.root = root;
    this.txtCantidadProductos = txtCantidadProductos;
    this.txtSearchText = txtSearchText;
    this.txtSinResultados = txtSinResultados;
    this.viewFiltros = viewFiltros;
    this.viewSeparator = viewSeparator;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  /**
   * Returns a binding whose root has no parent; attaching it is the caller's job.
   */
  @NonNull
  public static FragmentSearchBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentSearchBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated unattached so bind receives the FrameLayout itself; when attachToParent is true,
    // parent must be non-null for the addView below.
    View root = inflater.inflate(R.layout.fragment_search, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentSearchBinding bind(@NonNull View rootView) {
    int id;
    // Each step records its id first, so a break leaves id holding the first missing view; the
    // order of these steps decides which id the error names when several are absent.
    missingId: {
      id = R.id.areaArticulos;
      RelativeLayout areaArticulos = ViewBindings.findChildViewById(rootView, id);
      if (areaArticulos == null) {
        break missingId;
      }

      id = R.id.areaFiltros;
      RelativeLayout areaFiltros = ViewBindings.findChildViewById(rootView, id);
      if (areaFiltros == null) {
        break missingId;
      }

      id = R.id.btnFilter;
      LinearLayout btnFilter = ViewBindings.findChildViewById(rootView, id);
      if (btnFilter == null) {
        break missingId;
      }

      id = R.id.btnFiltrar;
      LinearLayout btnFiltrar = ViewBindings.findChildViewById(rootView, id);
      if (btnFiltrar == null) {
        break missingId;
      }

      id = R.id.btnOrdenar;
      LinearLayout btnOrdenar = ViewBindings.findChildViewById(rootView, id);
      if (btnOrdenar == null) {
        break missingId;
      }

      id = R.id.containerRecyclerBanner;
      ConstraintLayout containerRecyclerBanner = ViewBindings.findChildViewById(rootView, id);
      if (containerRecyclerBanner == null) {
        break missingId;
      }

      // The lookup uses the resource name frame_articulo, which differs in form from the field
      // name frameArticulo.
      id = R.id.frame_articulo;
      FrameLayout frameArticulo = ViewBindings.findChildViewById(rootView, id);
      if (frameArticulo == null) {
        break missingId;
      }

      id = R.id.linearMainSearch;
      LinearLayout linearMainSearch = ViewBindings.findChildViewById(rootView, id);
      if (linearMainSearch == null) {
        break missingId;
      }

      id = R.id.recyclerArticulos;
      RecyclerView recyclerArticulos = ViewBindings.findChildViewById(rootView, id);
      if (recyclerArticulos == null) {
        break missingId;
      }

      id = R.id.recyclerSquareBannerSearch;
      RecyclerView recyclerSquareBannerSearch = ViewBindings.findChildViewById(rootView, id);
      if (recyclerSquareBannerSearch == null) {
        break missingId;
      }

      // There is no lookup and no null check here: the top view is the root, and the cast throws
      // ClassCastException if it is not a FrameLayout. id is not updated here, and no break can
      // happen before the next assignment.
      FrameLayout root = (FrameLayout) rootView;

      id = R.id.txtCantidadProductos;
      TextView txtCantidadProductos = ViewBindings.findChildViewById(rootView, id);
      if (txtCantidadProductos == null) {
        break missingId;
      }

      id = R.id.txtSearchText;
      TextView txtSearchText = ViewBindings.findChildViewById(rootView, id);
      if (txtSearchText == null) {
        break missingId;
      }

      id = R.id.txtSinResultados;
      LinearLayout txtSinResultados = ViewBindings.findChildViewById(rootView, id);
      if (txtSinResultados == null) {
        break missingId;
      }

      id = R.id.viewFiltros;
      RelativeLayout viewFiltros = ViewBindings.findChildViewById(rootView, id);
      if (viewFiltros == null) {
        break missingId;
      }

      id = R.id.viewSeparator;
      // Typed only as View, so any view class under this id satisfies the lookup.
      View viewSeparator = ViewBindings.findChildViewById(rootView, id);
      if (viewSeparator == null) {
        break missingId;
      }

      // Passes the top view twice, once as rootView and once as root.
      return new FragmentSearchBinding((FrameLayout) rootView, areaArticulos, areaFiltros, btnFilter,
          btnFiltrar, btnOrdenar, containerRecyclerBanner, frameArticulo, linearMainSearch,
          recyclerArticulos, recyclerSquareBannerSearch, root, txtCantidadProductos, txtSearchText,
          txtSinResultados, viewFiltros, viewSeparator);
    }
    // id still holds the last value assigned before the failing check, which is the missing view's
    // id.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

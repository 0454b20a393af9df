/*
 * Holds typed references to a FrameLayout root and twenty views and nested bindings under it,
 * including three lists, three shimmer containers, a scroll view, several filter rows and two
 * copies of one placeholder layout. The inflate overloads inflate the layout and pass its root to
 * bind. bind resolves every id in declaration order and constructs the holder only when all
 * lookups succeed. It reuses the root itself for one field. It hands the two placeholder views to
 * PlaceholderNoInfoOfertasBinding.bind, so each placeholder gets its own nested holder. Callers
 * reach the placeholder children through those nested objects, not through this class.
 */
package com.zenvenor.appsorianasf.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.facebook.shimmer.ShimmerFrameLayout;
import com.zenvenor.appsorianasf.R;

public final class FragmentOfertasBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final RelativeLayout areaFiltros;

  @NonNull
  public final LinearLayout btnFilter;

  @NonNull
  public final LinearLayout btnFiltrar;

  @NonNull
  public final LinearLayout btnOrdenar;

  @NonNull
  public final FrameLayout frameOfertasFolletos;

  @NonNull
  public final ImageView icFiltrar;

  @NonNull
  public final NestedScrollView nestedScrollPaginado;

  /**
   * A nested holder bound to the view with id noInfo; its children are reached through this
   * object's own fields.
   */
  @NonNull
  public final PlaceholderNoInfoOfertasBinding noInfo;

  /**
   * A second, separate holder of the same placeholder type, bound to the view with id
   * noInfoArticulos, so the two placeholders can be shown or filled independently.
   */
  @NonNull
  public final PlaceholderNoInfoOfertasBinding noInfoArticulos;

  @NonNull
  public final TextView ofertasDescription;

  @NonNull
  public final RecyclerView recyclerArticulosOfertas;

  @NonNull
  public final RecyclerView recyclerBannerOfertas;

  @NonNull
  public final RecyclerView recyclerCategoriasOfertas;

  @NonNull
  public final ShimmerFrameLayout shimmerViewArticulos;

  @NonNull
  public final ShimmerFrameLayout shimmerViewArticulosPaginado;

  @NonNull
  public final ShimmerFrameLayout shimmerViewLoading;

  @NonNull
  public final TextView txtBtnFiltrar;

  @NonNull
  public final TextView txtCantidadProductos;

  @NonNull
  public final LinearLayout viewFiltros;

  @NonNull
  public final View viewSeparator;

  /**
   * Private, so the only way to get an instance is through bind, which guarantees every argument
   * is non-null.
   */
  private FragmentOfertasBinding(@NonNull FrameLayout rootView,
      @NonNull RelativeLayout areaFiltros, @NonNull LinearLayout btnFilter,
      @NonNull LinearLayout btnFiltrar, @NonNull LinearLayout btnOrdenar,
      @NonNull FrameLayout frameOfertasFolletos, @NonNull ImageView icFiltrar,
      @NonNull NestedScrollView nestedScrollPaginado, @NonNull PlaceholderNoInfoOfertasBinding noInfo,
      @NonNull PlaceholderNoInfoOfertasBinding noInfoArticulos,
      @NonNull TextView ofertasDescription, @NonNull RecyclerView recyclerArticulosOfertas,
      @NonNull RecyclerView recyclerBannerOfertas, @NonNull RecyclerView recyclerCategoriasOfertas,
      @NonNull ShimmerFrameLayout shimmerViewArticulos,
      @NonNull ShimmerFrameLayout shimmerViewArticulosPaginado,
      @NonNull ShimmerFrameLayout shimmerViewLoading, @NonNull TextView txtBtnFiltrar,
      @NonNull TextView txtCantidadProductos, @NonNull LinearLayout viewFiltros,
      @NonNull View viewSeparator) {
    this.rootView = rootView;
    this.areaFiltros = areaFiltros;
    this.btnFilter = btnFilter;
    this.btnFiltrar = btnFiltrar;
    this.btnOrdenar = btnOrdenar;
    this.frameOfertasFolletos = frameOfertasFolletos;
    this.icFiltrar = icFiltrar;
    this.nestedScrollPaginado = nestedScrollPaginado;
    this.noInfo = noInfo;
    this.noInfoArticulos = noInfoArticulos;
    this.ofertasDescription = ofertasDescription;
    this.recyclerArticulosOfertas = recyclerArticulosOfertas;
    this.recyclerBannerOfertas = recyclerBannerOfertas;
    this.recyclerCategoriasOfertas = recyclerCategoriasOfertas;
    this.shimmerViewArticulos = shimmerViewArticulos;
    this.shimmerViewArticulosPaginado = shimmerViewArticulosPaginado;
    this.shimmerViewLoading = shimmerViewLoading;
    this.txtBtnFiltrar = txtBtnFiltrar;
    this.txtCantidadProductos = txtCantidadProductos;
    this.viewFiltros = viewFiltros;
    this.viewSeparator = viewSeparator;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentOfertasBinding inflate(@NonNull LayoutInflater inflater) {
    // The single-argument form inflates with no parent, so the root receives no parent layout
    // params and stays detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentOfertasBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is forced to false so inflate returns the layout root, which bind needs; a
    // non-null parent still supplies layout params, and attaching is done separately below.
    View root = inflater.inflate(R.layout.fragment_ofertas, parent, false);
    // With attachToParent true the parent must not be null, because addView is called on it
    // without a check.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentOfertasBinding bind(@NonNull View rootView) {
    // A missing view breaks out of the block with its id kept for the error message.
    int id;
    // Every break below comes after an assignment to id, which is what lets id be read after the
    // block; a break placed before the first assignment would not compile.
    missingId: {
      id = R.id.areaFiltros;
      // A null result means no child carries this id, and the chain stops here; a child with this
      // id but a different class throws ClassCastException at the assignment instead.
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

      // The cast runs after only four lookups. If the root is not a FrameLayout,
      // ClassCastException is thrown before the remaining ids are checked, so no missing-id
      // message is produced for them.
      FrameLayout frameOfertasFolletos = (FrameLayout) rootView;

      id = R.id.icFiltrar;
      ImageView icFiltrar = ViewBindings.findChildViewById(rootView, id);
      if (icFiltrar == null) {
        break missingId;
      }

      id = R.id.nestedScrollPaginado;
      NestedScrollView nestedScrollPaginado = ViewBindings.findChildViewById(rootView, id);
      if (nestedScrollPaginado == null) {
        break missingId;
      }

      id = R.id.noInfo;
      // Looked up as a plain View because the typed access comes from the nested binding built on
      // the next line.
      View noInfo = ViewBindings.findChildViewById(rootView, id);
      if (noInfo == null) {
        break missingId;
      }
      // This delegates to the placeholder class's own bind, which searches from this child view
      // rather than from the root.
      PlaceholderNoInfoOfertasBinding binding_noInfo = PlaceholderNoInfoOfertasBinding.bind(noInfo);

      id = R.id.noInfoArticulos;
      View noInfoArticulos = ViewBindings.findChildViewById(rootView, id);
      if (noInfoArticulos == null) {
        break missingId;
      }
      // The second placeholder is bound the same way from its own child view, so the two nested
      // holders never share view references.
      PlaceholderNoInfoOfertasBinding binding_noInfoArticulos = PlaceholderNoInfoOfertasBinding.bind(noInfoArticulos);

      id = R.id.ofertasDescription;
      TextView ofertasDescription = ViewBindings.findChildViewById(rootView, id);
      if (ofertasDescription == null) {
        break missingId;
      }

      id = R.id.recyclerArticulosOfertas;
      RecyclerView recyclerArticulosOfertas = ViewBindings.findChildViewById(rootView, id);
      if (recyclerArticulosOfertas == null) {
        break missingId;
      }

      id = R.id.recyclerBannerOfertas;
      RecyclerView recyclerBannerOfertas = ViewBindings.findChildViewById(rootView, id);
      if (recyclerBannerOfertas == null) {
        break missingId;
      }

      id = R.id.recyclerCategoriasOfertas;
      RecyclerView recyclerCategoriasOfertas = ViewBindings.findChildViewById(rootView, id);
      if (recyclerCategoriasOfertas == null) {
        break missingId;
      }

      id = R.id.shimmerViewArticulos;
      ShimmerFrameLayout shimmerViewArticulos = ViewBindings.findChildViewById(rootView, id);
      if (shimmerViewArticulos == null) {
        break missingId;
      }

      id = R.id.shimmerViewArticulosPaginado;
      ShimmerFrameLayout shimmerViewArticulosPaginado = ViewBindings.findChildViewById(rootView, id);
      if (shimmerViewArticulosPaginado == null) {
        break missingId;
      }

      id = R.id.shimmerViewLoading;
      ShimmerFrameLayout shimmerViewLoading = ViewBindings.findChildViewById(rootView, id);
      if (shimmerViewLoading == null) {
        break missingId;
      }

      id = R.id.txtBtnFiltrar;
      TextView txtBtnFiltrar = ViewBindings.findChildViewById(rootView, id);
      if (txtBtnFiltrar == null) {
        break missingId;
      }

      id = R.id.txtCantidadProductos;
      TextView txtCantidadProductos = ViewBindings.findChildViewById(rootView, id);
      if (txtCantidadProductos == null) {
        break missingId;
      }

      id = R.id.viewFiltros;
      LinearLayout viewFiltros = ViewBindings.findChildViewById(rootView, id);
      if (viewFiltros == null) {
        break missingId;
      }

      id = R.id.viewSeparator;
      View viewSeparator = ViewBindings.findChildViewById(rootView, id);
      if (viewSeparator == null) {
        break missingId;
      }

      // The holder is reached only when all nineteen lookups are non-null, and the root is cast
      // once more for the rootView field. For example, if shimmerViewLoading is absent, the chain
      // breaks with id still set to shimmerViewLoading, and nothing is constructed.
      return new FragmentOfertasBinding((FrameLayout) rootView, areaFiltros, btnFilter, btnFiltrar,
          btnOrdenar, frameOfertasFolletos, icFiltrar, nestedScrollPaginado, binding_noInfo,
          binding_noInfoArticulos, ofertasDescription, recyclerArticulosOfertas,
          recyclerBannerOfertas, recyclerCategoriasOfertas, shimmerViewArticulos,
          shimmerViewArticulosPaginado, shimmerViewLoading, txtBtnFiltrar, txtCantidadProductos,
          viewFiltros, viewSeparator);
    }
    // The message names the first failing id in lookup order; with both txtBtnFiltrar and
    // viewSeparator absent, only <package>:id/txtBtnFiltrar is reported.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

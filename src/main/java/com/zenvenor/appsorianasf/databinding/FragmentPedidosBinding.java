/*
 * Holds typed references to a LinearLayout root and nine views under it: a scroll area with its
 * inner container, a refresh image, a button, two lists, a shimmer container and two placeholder
 * layouts. Each placeholder is wrapped in its own nested binding. The inflate overloads inflate
 * the layout and call bind. bind resolves each id in order and throws on the first one it cannot
 * find.
 */
package com.zenvenor.appsorianasf.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.facebook.shimmer.ShimmerFrameLayout;
import com.zenvenor.appsorianasf.R;

public final class FragmentPedidosBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final NestedScrollView areaOrdenes;

  @NonNull
  public final LinearLayout areaOrdenesScroll;

  @NonNull
  public final ImageView btnRefreshOrders;

  @NonNull
  public final Button btnVerMas;

  @NonNull
  public final RecyclerView misPedidos;

  /**
   * A nested holder for the child with id no_info_to_load, built by PlaceholderNoInfoBinding.bind
   * on that child.
   */
  @NonNull
  public final PlaceholderNoInfoBinding noInfoToLoad;

  /**
   * A nested holder for the child with id no_internet, built by PlaceholderNoInternetBinding.bind
   * on that child.
   */
  @NonNull
  public final PlaceholderNoInternetBinding noInternet;

  @NonNull
  public final RecyclerView recyclerStatusFilter;

  @NonNull
  public final ShimmerFrameLayout shimmerViewCompras;

  /**
   * Private, so instances exist only after bind has found every view.
   */
  private FragmentPedidosBinding(@NonNull LinearLayout rootView,
      @NonNull NestedScrollView areaOrdenes, @NonNull LinearLayout areaOrdenesScroll,
      @NonNull ImageView btnRefreshOrders, @NonNull Button btnVerMas,
      @NonNull RecyclerView misPedidos, @NonNull PlaceholderNoInfoBinding noInfoToLoad,
      @NonNull PlaceholderNoInternetBinding noInternet, @NonNull RecyclerView recyclerStatusFilter,
      @NonNull ShimmerFrameLayout shimmerViewCompras) {
    this.rootView = rootView;
    this.areaOrdenes = areaOrdenes;
    this.areaOrdenesScroll = areaOrdenesScroll;
    this.btnRefreshOrders = btnRefreshOrders;
    this.btnVerMas = btnVerMas;
    this.misPedidos = misPedidos;
    this.noInfoToLoad = noInfoToLoad;
    this.noInternet = noInternet;
    this.recyclerStatusFilter = recyclerStatusFilter;
    this.shimmerViewCompras = shimmerViewCompras;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentPedidosBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a parent, so no layout params are taken from a container and nothing is
    // attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentPedidosBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToRoot false keeps the returned view as the layout root that bind
    // expects; attaching, when requested, happens afterwards through addView.
    View root = inflater.inflate(R.layout.fragment_pedidos, parent, false);
    // A true attachToParent needs a non-null parent, as addView is called on it unchecked.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentPedidosBinding bind(@NonNull View rootView) {
    // A missing view breaks out of the block with its id kept for the error message.
    int id;
    // id is assigned before every break below, which is what allows it to be read after the block.
    missingId: {
      id = R.id.areaOrdenes;
      NestedScrollView areaOrdenes = ViewBindings.findChildViewById(rootView, id);
      if (areaOrdenes == null) {
        break missingId;
      }

      id = R.id.areaOrdenesScroll;
      LinearLayout areaOrdenesScroll = ViewBindings.findChildViewById(rootView, id);
      if (areaOrdenesScroll == null) {
        break missingId;
      }

      id = R.id.btnRefreshOrders;
      ImageView btnRefreshOrders = ViewBindings.findChildViewById(rootView, id);
      if (btnRefreshOrders == null) {
        break missingId;
      }

      id = R.id.btnVerMas;
      Button btnVerMas = ViewBindings.findChildViewById(rootView, id);
      if (btnVerMas == null) {
        break missingId;
      }

      id = R.id.misPedidos;
      RecyclerView misPedidos = ViewBindings.findChildViewById(rootView, id);
      if (misPedidos == null) {
        break missingId;
      }

      // The id uses the name no_info_to_load while the field is noInfoToLoad; renaming the id in
      // the layout means changing this reference too.
      id = R.id.no_info_to_load;
      View noInfoToLoad = ViewBindings.findChildViewById(rootView, id);
      if (noInfoToLoad == null) {
        break missingId;
      }
      // The nested binding searches from the placeholder view it is given, not from this layout's
      // root.
      PlaceholderNoInfoBinding binding_noInfoToLoad = PlaceholderNoInfoBinding.bind(noInfoToLoad);

      id = R.id.no_internet;
      View noInternet = ViewBindings.findChildViewById(rootView, id);
      if (noInternet == null) {
        break missingId;
      }
      // The second placeholder gets its own nested holder from its own view, independent of the
      // first.
      PlaceholderNoInternetBinding binding_noInternet = PlaceholderNoInternetBinding.bind(noInternet);

      id = R.id.recyclerStatusFilter;
      RecyclerView recyclerStatusFilter = ViewBindings.findChildViewById(rootView, id);
      if (recyclerStatusFilter == null) {
        break missingId;
      }

      id = R.id.shimmerViewCompras;
      ShimmerFrameLayout shimmerViewCompras = ViewBindings.findChildViewById(rootView, id);
      if (shimmerViewCompras == null) {
        break missingId;
      }

      // The root is cast to LinearLayout only after all nine lookups succeed; a root of another
      // type throws ClassCastException here.
      return new FragmentPedidosBinding((LinearLayout) rootView, areaOrdenes, areaOrdenesScroll,
          btnRefreshOrders, btnVerMas, misPedidos, binding_noInfoToLoad, binding_noInternet,
          recyclerStatusFilter, shimmerViewCompras);
    }
    // For example, if btnVerMas is absent, id still holds btnVerMas, and the message ends with
    // <package>:id/btnVerMas; lookups after it are never attempted.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

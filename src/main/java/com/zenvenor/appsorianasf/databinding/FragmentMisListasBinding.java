/*
 * Holds typed references to the eleven child views and nested bindings of the fragment_mis_listas
 * layout, rooted in a FrameLayout. Control runs from either inflate overload into bind, which
 * checks each id in field declaration order. bind wraps no_info_to_load and no_internet in
 * PlaceholderNoInfoBinding and PlaceholderNoInternetBinding and builds the instance only when
 * every id is present. A missing id ends the lookup at once and is reported by resource name in a
 * NullPointerException, so a half-built binding is never returned.
 */
package com.zenvenor.appsorianasf.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.facebook.shimmer.ShimmerFrameLayout;
import com.zenvenor.appsorianasf.R;

public final class FragmentMisListasBinding implements ViewBinding {
  /**
   * Kept private and exposed only through getRoot, which the ViewBinding interface requires.
   */
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final ImageView agregarLista;

  @NonNull
  public final LinearLayout btnUltimosPedidos;

  @NonNull
  public final ImageView btnVolver;

  @NonNull
  public final RelativeLayout logoCambioTienda;

  @NonNull
  public final ListView miLista;

  @NonNull
  public final PlaceholderNoInfoBinding noInfoToLoad;

  @NonNull
  public final PlaceholderNoInternetBinding noInternet;

  @NonNull
  public final RecyclerView recyclerBannersMisListas;

  /**
   * Two separate shimmer containers are bound; shimmerBanners and shimmerViewCompras each resolve
   * their own id, so the layout must define both.
   */
  @NonNull
  public final ShimmerFrameLayout shimmerBanners;

  @NonNull
  public final ShimmerFrameLayout shimmerViewCompras;

  @NonNull
  public final ConstraintLayout toolbarMisListas;

  /**
   * Takes references that are already resolved; no lookup or check happens here, so bind is where
   * ids are validated.
   */
  private FragmentMisListasBinding(@NonNull FrameLayout rootView, @NonNull ImageView agregarLista,
      @NonNull LinearLayout btnUltimosPedidos, @NonNull ImageView btnVolver,
      @NonNull RelativeLayout logoCambioTienda, @NonNull ListView miLista,
      @NonNull PlaceholderNoInfoBinding noInfoToLoad,
      @NonNull PlaceholderNoInternetBinding noInternet,
      @NonNull RecyclerView recyclerBannersMisListas, @NonNull ShimmerFrameLayout shimmerBanners,
      @NonNull ShimmerFrameLayout shimmerViewCompras,
      @NonNull ConstraintLayout toolbarMisListas) {
    this.rootView = rootView;
    this.agregarLista = agregarLista;
    this.btnUltimosPedidos = btnUltimosPedidos;
    this.btnVolver = btnVolver;
    this.logoCambioTienda = logoCambioTienda;
    this.miLista = miLista;
    this.noInfoToLoad = noInfoToLoad;
    this.noInternet = noInternet;
    this.recyclerBannersMisListas = recyclerBannersMisListas;
    this.shimmerBanners = shimmerBanners;
    this.shimmerViewCompras = shimmerViewCompras;
    this.toolbarMisListas = toolbarMisListas;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentMisListasBinding inflate(@NonNull LayoutInflater inflater) {
    // The tree is built without a parent, so root layout attributes that depend on a parent are
    // not applied.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentMisListasBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false here; attachment, when requested, is done below with addView so
    // that bind still receives the inflated root rather than the parent.
    View root = inflater.inflate(R.layout.fragment_mis_listas, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentMisListasBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first missing view.
    int id;
    missingId: {
      // Lookups run in a fixed order and stop at the first miss: if both btnVolver and miLista are
      // absent, only btnVolver is reported, because its check comes first.
      id = R.id.agregarLista;
      ImageView agregarLista = ViewBindings.findChildViewById(rootView, id);
      if (agregarLista == null) {
        break missingId;
      }

      id = R.id.btnUltimosPedidos;
      LinearLayout btnUltimosPedidos = ViewBindings.findChildViewById(rootView, id);
      if (btnUltimosPedidos == null) {
        break missingId;
      }

      id = R.id.btnVolver;
      ImageView btnVolver = ViewBindings.findChildViewById(rootView, id);
      if (btnVolver == null) {
        break missingId;
      }

      id = R.id.logoCambioTienda;
      RelativeLayout logoCambioTienda = ViewBindings.findChildViewById(rootView, id);
      if (logoCambioTienda == null) {
        break missingId;
      }

      id = R.id.miLista;
      ListView miLista = ViewBindings.findChildViewById(rootView, id);
      if (miLista == null) {
        break missingId;
      }

      id = R.id.no_info_to_load;
      View noInfoToLoad = ViewBindings.findChildViewById(rootView, id);
      if (noInfoToLoad == null) {
        break missingId;
      }
      // Resolves the inner views of the no_info_to_load placeholder through its own binding before
      // the remaining outer lookups continue.
      PlaceholderNoInfoBinding binding_noInfoToLoad = PlaceholderNoInfoBinding.bind(noInfoToLoad);

      id = R.id.no_internet;
      View noInternet = ViewBindings.findChildViewById(rootView, id);
      if (noInternet == null) {
        break missingId;
      }
      PlaceholderNoInternetBinding binding_noInternet = PlaceholderNoInternetBinding.bind(noInternet);

      id = R.id.recyclerBannersMisListas;
      RecyclerView recyclerBannersMisListas = ViewBindings.findChildViewById(rootView, id);
      if (recyclerBannersMisListas == null) {
        break missingId;
      }

      id = R.id.shimmerBanners;
      ShimmerFrameLayout shimmerBanners = ViewBindings.findChildViewById(rootView, id);
      if (shimmerBanners == null) {
        break missingId;
      }

      id = R.id.shimmerViewCompras;
      ShimmerFrameLayout shimmerViewCompras = ViewBindings.findChildViewById(rootView, id);
      if (shimmerViewCompras == null) {
        break missingId;
      }

      id = R.id.toolbarMisListas;
      ConstraintLayout toolbarMisListas = ViewBindings.findChildViewById(rootView, id);
      if (toolbarMisListas == null) {
        break missingId;
      }

      // Reached only when all eleven lookups succeed; the root is cast to FrameLayout here, so a
      // different root type throws ClassCastException at this point.
      return new FragmentMisListasBinding((FrameLayout) rootView, agregarLista, btnUltimosPedidos,
          btnVolver, logoCambioTienda, miLista, binding_noInfoToLoad, binding_noInternet,
          recyclerBannersMisListas, shimmerBanners, shimmerViewCompras, toolbarMisListas);
    }
    // id holds the last value assigned before the break, which is the id whose lookup returned
    // null.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

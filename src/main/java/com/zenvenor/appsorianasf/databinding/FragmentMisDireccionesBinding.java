/*
 * Gives typed access to the views of the fragment_mis_direcciones layout, whose root is a
 * RelativeLayout. The one-argument inflate delegates to the three-argument form, which inflates
 * the resource and passes the root to bind. bind resolves five required ids in a fixed order,
 * turns no_info_to_load and no_internet into their own nested bindings, and throws on the first id
 * it cannot find. Nothing here holds state beyond the final references set once in the private
 * constructor.
 */
package com.zenvenor.appsorianasf.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.facebook.shimmer.ShimmerFrameLayout;
import com.zenvenor.appsorianasf.R;

public final class FragmentMisDireccionesBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final LinearLayout btnNewAddress;

  @NonNull
  public final RecyclerView misDirecciones;

  /**
   * Both placeholder fields hold nested bindings, not views; the placeholder views themselves are
   * reached through those bindings.
   */
  @NonNull
  public final PlaceholderNoInfoBinding noInfoToLoad;

  @NonNull
  public final PlaceholderNoInternetBinding noInternet;

  @NonNull
  public final ShimmerFrameLayout shimmerViewCompras;

  private FragmentMisDireccionesBinding(@NonNull RelativeLayout rootView,
      @NonNull LinearLayout btnNewAddress, @NonNull RecyclerView misDirecciones,
      @NonNull PlaceholderNoInfoBinding noInfoToLoad,
      @NonNull PlaceholderNoInternetBinding noInternet,
      @NonNull ShimmerFrameLayout shimmerViewCompras) {
    this.rootView = rootView;
    this.btnNewAddress = btnNewAddress;
    this.misDirecciones = misDirecciones;
    this.noInfoToLoad = noInfoToLoad;
    this.noInternet = noInternet;
    this.shimmerViewCompras = shimmerViewCompras;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentMisDireccionesBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentMisDireccionesBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflation never attaches by itself; when asked, the root is added with addView, so a null
    // parent with attachToParent true fails on that call.
    View root = inflater.inflate(R.layout.fragment_mis_direcciones, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentMisDireccionesBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first missing view.
    int id;
    missingId: {
      id = R.id.btnNewAddress;
      LinearLayout btnNewAddress = ViewBindings.findChildViewById(rootView, id);
      if (btnNewAddress == null) {
        break missingId;
      }

      id = R.id.misDirecciones;
      RecyclerView misDirecciones = ViewBindings.findChildViewById(rootView, id);
      if (misDirecciones == null) {
        break missingId;
      }

      id = R.id.no_info_to_load;
      // Only the placeholder's root is found here; lookup of its inner views is left to
      // PlaceholderNoInfoBinding.bind on the next step.
      View noInfoToLoad = ViewBindings.findChildViewById(rootView, id);
      if (noInfoToLoad == null) {
        break missingId;
      }
      PlaceholderNoInfoBinding binding_noInfoToLoad = PlaceholderNoInfoBinding.bind(noInfoToLoad);

      id = R.id.no_internet;
      View noInternet = ViewBindings.findChildViewById(rootView, id);
      if (noInternet == null) {
        break missingId;
      }
      PlaceholderNoInternetBinding binding_noInternet = PlaceholderNoInternetBinding.bind(noInternet);

      id = R.id.shimmerViewCompras;
      ShimmerFrameLayout shimmerViewCompras = ViewBindings.findChildViewById(rootView, id);
      if (shimmerViewCompras == null) {
        break missingId;
      }

      // The cast to RelativeLayout happens only after all lookups pass, so a root of another type
      // fails with ClassCastException rather than the missing-view error.
      return new FragmentMisDireccionesBinding((RelativeLayout) rootView, btnNewAddress,
          misDirecciones, binding_noInfoToLoad, binding_noInternet, shimmerViewCompras);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

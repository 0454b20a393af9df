/*
 * Gives typed, non-null references to the views of the fragment_promos_dirigidas_v2 layout, whose
 * top view is a ConstraintLayout. Callers either use inflate, which builds the view tree and hands
 * it to bind, or call bind on a tree that already exists. bind looks up every required id and
 * reaches the private constructor only when all of them were found, so an instance never holds a
 * missing view. The two placeholder fields are nested bindings for included layouts rather than
 * plain views.
 */
package com.zenvenor.appsorianasf.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.facebook.shimmer.ShimmerFrameLayout;
import com.zenvenor.appsorianasf.R;

public final class FragmentPromosDirigidasV2Binding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final Button btnComenzarAComprar;

  @NonNull
  public final TextView customerName;

  @NonNull
  public final NestedScrollView nestedScrollview;

  /**
   * Nested binding for an included layout, so the views inside it are reached through this object
   * instead of through one flat field per view.
   */
  @NonNull
  public final PlaceholderNoInfoBinding noInfoToLoad;

  @NonNull
  public final PlaceholderNoInternetBinding noInternet;

  @NonNull
  public final TextView promosParaTi;

  @NonNull
  public final RecyclerView recyclerPromosDirigidas;

  @NonNull
  public final ShimmerFrameLayout shimmerViewCompras;

  @NonNull
  public final LinearLayout sinPromos;

  private FragmentPromosDirigidasV2Binding(@NonNull ConstraintLayout rootView,
      @NonNull Button btnComenzarAComprar, @NonNull TextView customerName,
      @NonNull NestedScrollView nestedScrollview, @NonNull PlaceholderNoInfoBinding noInfoToLoad,
      @NonNull PlaceholderNoInternetBinding noInternet, @NonNull TextView promosParaTi,
      @NonNull RecyclerView recyclerPromosDirigidas,
      @NonNull ShimmerFrameLayout shimmerViewCompras, @NonNull LinearLayout sinPromos) {
    this.rootView = rootView;
    this.btnComenzarAComprar = btnComenzarAComprar;
    this.customerName = customerName;
    this.nestedScrollview = nestedScrollview;
    this.noInfoToLoad = noInfoToLoad;
    this.noInternet = noInternet;
    this.promosParaTi = promosParaTi;
    this.recyclerPromosDirigidas = recyclerPromosDirigidas;
    this.shimmerViewCompras = shimmerViewCompras;
    this.sinPromos = sinPromos;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentPromosDirigidasV2Binding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentPromosDirigidasV2Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false here. The parent only supplies layout params, and the view is
    // added by hand below, so bind receives the layout's own top view and not the parent that
    // inflate would return when attaching.
    View root = inflater.inflate(R.layout.fragment_promos_dirigidas_v2, parent, false);
    if (attachToParent) {
      // Needs a non-null parent whenever attachToParent is true, otherwise this call throws
      // NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentPromosDirigidasV2Binding bind(@NonNull View rootView) {
    int id;
    // id is set before each lookup, so breaking out of this labeled block leaves it holding the
    // first id that was not found; the lookups run in this fixed order and stop at the first miss.
    missingId: {
      id = R.id.btnComenzarAComprar;
      Button btnComenzarAComprar = ViewBindings.findChildViewById(rootView, id);
      if (btnComenzarAComprar == null) {
        break missingId;
      }

      id = R.id.customerName;
      TextView customerName = ViewBindings.findChildViewById(rootView, id);
      if (customerName == null) {
        break missingId;
      }

      id = R.id.nestedScrollview;
      NestedScrollView nestedScrollview = ViewBindings.findChildViewById(rootView, id);
      if (nestedScrollview == null) {
        break missingId;
      }

      id = R.id.no_info_to_load;
      View noInfoToLoad = ViewBindings.findChildViewById(rootView, id);
      if (noInfoToLoad == null) {
        break missingId;
      }
      // The included view is found as a plain View and then wrapped, giving typed access to its
      // own children.
      PlaceholderNoInfoBinding binding_noInfoToLoad = PlaceholderNoInfoBinding.bind(noInfoToLoad);

      id = R.id.no_internet;
      View noInternet = ViewBindings.findChildViewById(rootView, id);
      if (noInternet == null) {
        break missingId;
      }
      PlaceholderNoInternetBinding binding_noInternet = PlaceholderNoInternetBinding.bind(noInternet);

      id = R.id.promosParaTi;
      TextView promosParaTi = ViewBindings.findChildViewById(rootView, id);
      if (promosParaTi == null) {
        break missingId;
      }

      id = R.id.recyclerPromosDirigidas;
      RecyclerView recyclerPromosDirigidas = ViewBindings.findChildViewById(rootView, id);
      if (recyclerPromosDirigidas == null) {
        break missingId;
      }

      id = R.id.shimmerViewCompras;
      ShimmerFrameLayout shimmerViewCompras = ViewBindings.findChildViewById(rootView, id);
      if (shimmerViewCompras == null) {
        break missingId;
      }

      id = R.id.sinPromos;
      LinearLayout sinPromos = ViewBindings.findChildViewById(rootView, id);
      if (sinPromos == null) {
        break missingId;
      }

      // The cast requires the layout's top view to be a ConstraintLayout; otherwise bind ends in
      // ClassCastException even though every lookup succeeded.
      return new FragmentPromosDirigidasV2Binding((ConstraintLayout) rootView, btnComenzarAComprar,
          customerName, nestedScrollview, binding_noInfoToLoad, binding_noInternet, promosParaTi,
          recyclerPromosDirigidas, shimmerViewCompras, sinPromos);
    }
    // Turns the numeric id into its resource name, in the package:id/customerName form, so the
    // message names the missing view instead of a number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

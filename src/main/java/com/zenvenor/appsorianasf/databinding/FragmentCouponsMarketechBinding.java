/*
 * Binds eleven views of the coupons layout, under a FrameLayout root, to public final fields:
 * three chips, two chip groups, two recycler views, a horizontal scroll view, a switch and two
 * text views. The inflate overloads inflate the layout and pass its root to bind, and only bind
 * calls the private constructor, after finding every child. The lookups run in a fixed order. The
 * first lookup that comes back null ends bind with a NullPointerException naming that id.
 */
package com.zenvenor.appsorianasf.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.HorizontalScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.chip.Chip;
import com.google.android.material.chip.ChipGroup;
import com.google.android.material.switchmaterial.SwitchMaterial;
import com.zenvenor.appsorianasf.R;

public final class FragmentCouponsMarketechBinding implements ViewBinding {
  /**
   * The inflated root, exposed through getRoot; it is the same object bind received, cast to
   * FrameLayout.
   */
  @NonNull
  private final FrameLayout rootView;

  /**
   * Each chip is found by its own id anywhere under the root, so it is reachable here whether or
   * not it sits inside one of the chip groups.
   */
  @NonNull
  public final Chip chipTodos;

  @NonNull
  public final Chip chipUsaloDondeQuieras;

  @NonNull
  public final Chip chipUsaloEnLinea;

  @NonNull
  public final ChipGroup filtersMarketec;

  @NonNull
  public final ChipGroup filtersUseCase;

  @NonNull
  public final RecyclerView recyclerCustomerPromos;

  @NonNull
  public final RecyclerView rvFilters;

  @NonNull
  public final HorizontalScrollView scrollFilter;

  @NonNull
  public final SwitchMaterial switchApplyCoupons;

  @NonNull
  public final TextView txtInfo;

  @NonNull
  public final TextView txtSwitch;

  private FragmentCouponsMarketechBinding(@NonNull FrameLayout rootView,
      @NonNull Chip chipTodos, @NonNull Chip chipUsaloDondeQuieras,
      @NonNull Chip chipUsaloEnLinea, @NonNull ChipGroup filtersMarketec,
      @NonNull ChipGroup filtersUseCase, @NonNull RecyclerView recyclerCustomerPromos,
      @NonNull RecyclerView rvFilters, @NonNull HorizontalScrollView scrollFilter,
      @NonNull SwitchMaterial switchApplyCoupons, @NonNull TextView txtInfo,
      @NonNull TextView txtSwitch) {
    this.rootView = rootView;
    this.chipTodos = chipTodos;
    this.chipUsaloDondeQuieras = chipUsaloDondeQuieras;
    this.chipUsaloEnLinea = chipUsaloEnLinea;
    this.filtersMarketec = filtersMarketec;
    this.filtersUseCase = filtersUseCase;
    this.recyclerCustomerPromos = recyclerCustomerPromos;
    this.rvFilters = rvFilters;
    this.scrollFilter = scrollFilter;
    this.switchApplyCoupons = switchApplyCoupons;
    this.txtInfo = txtInfo;
    this.txtSwitch = txtSwitch;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentCouponsMarketechBinding inflate(@NonNull LayoutInflater inflater) {
    // Same as the three-argument form with a null parent and false, giving an unattached root with
    // no layout params from a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentCouponsMarketechBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The attach argument passed to the inflater is always false. Attaching happens separately
    // below, so the root reaches bind the same way in both cases, and the parent is used only for
    // layout params.
    View root = inflater.inflate(R.layout.fragment_coupons_marketech, parent, false);
    if (attachToParent) {
      // Calling with attachToParent true and a null parent throws a NullPointerException at this
      // addView call.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentCouponsMarketechBinding bind(@NonNull View rootView) {
    // Leaves the missingId block with the id of the first required view that is not found.
    int id;
    missingId: {
      // Lookups go in field order and the first null breaks out at once. If both chipTodos and
      // txtInfo are missing, only chipTodos is reported.
      id = R.id.chipTodos;
      Chip chipTodos = ViewBindings.findChildViewById(rootView, id);
      if (chipTodos == null) {
        break missingId;
      }

      id = R.id.chipUsaloDondeQuieras;
      Chip chipUsaloDondeQuieras = ViewBindings.findChildViewById(rootView, id);
      if (chipUsaloDondeQuieras == null) {
        break missingId;
      }

      id = R.id.chipUsaloEnLinea;
      Chip chipUsaloEnLinea = ViewBindings.findChildViewById(rootView, id);
      if (chipUsaloEnLinea == null) {
        break missingId;
      }

      id = R.id.filtersMarketec;
      ChipGroup filtersMarketec = ViewBindings.findChildViewById(rootView, id);
      if (filtersMarketec == null) {
        break missingId;
      }

      id = R.id.filtersUseCase;
      ChipGroup filtersUseCase = ViewBindings.findChildViewById(rootView, id);
      if (filtersUseCase == null) {
        break missingId;
      }

      id = R.id.recyclerCustomerPromos;
      RecyclerView recyclerCustomerPromos = ViewBindings.findChildViewById(rootView, id);
      if (recyclerCustomerPromos == null) {
        break missingId;
      }

      id = R.id.rvFilters;
      RecyclerView rvFilters = ViewBindings.findChildViewById(rootView, id);
      if (rvFilters == null) {
        break missingId;
      }

      id = R.id.scrollFilter;
      HorizontalScrollView scrollFilter = ViewBindings.findChildViewById(rootView, id);
      if (scrollFilter == null) {
        break missingId;
      }

      id = R.id.switchApplyCoupons;
      SwitchMaterial switchApplyCoupons = ViewBindings.findChildViewById(rootView, id);
      if (switchApplyCoupons == null) {
        break missingId;
      }

      id = R.id.txtInfo;
      TextView txtInfo = ViewBindings.findChildViewById(rootView, id);
      if (txtInfo == null) {
        break missingId;
      }

      id = R.id.txtSwitch;
      TextView txtSwitch = ViewBindings.findChildViewById(rootView, id);
      if (txtSwitch == null) {
        break missingId;
      }

      // The root is cast to FrameLayout only here, after every child is found. A root of another
      // type therefore throws ClassCastException rather than the missing-view exception.
      return new FragmentCouponsMarketechBinding((FrameLayout) rootView, chipTodos,
          chipUsaloDondeQuieras, chipUsaloEnLinea, filtersMarketec, filtersUseCase,
          recyclerCustomerPromos, rvFilters, scrollFilter, switchApplyCoupons, txtInfo, txtSwitch);
    }
    // id names the view whose lookup failed; for example, a missing switch gives a message ending
    // in :id/switchApplyCoupons. bind throws instead of returning null, so callers never receive a
    // partly filled binding.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

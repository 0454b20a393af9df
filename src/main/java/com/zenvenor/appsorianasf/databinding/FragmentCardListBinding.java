/*
 * Binds the fragment_card_list layout to typed fields, two of which are themselves bindings for
 * included placeholder layouts rather than plain views. bind finds each child by id in a fixed
 * order. For the two placeholders, it finds the container view and hands it to that placeholder's
 * own bind, keeping the resulting binding. Any missing id stops the process with a
 * NullPointerException naming it, so a binding is built only when all six children are present.
 */
package com.zenvenor.appsorianasf.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.facebook.shimmer.ShimmerFrameLayout;
import com.zenvenor.appsorianasf.R;

public final class FragmentCardListBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final Button btnNewCard;

  @NonNull
  public final RecyclerView miLista;

  @NonNull
  public final RelativeLayout noCardInfo;

  /**
   * Holds a nested binding rather than a View, so callers reach the placeholder's views through
   * this object instead of through a raw View.
   */
  @NonNull
  public final PlaceholderNoInfoBinding noInfoToLoad;

  @NonNull
  public final PlaceholderNoInternetBinding noInternet;

  @NonNull
  public final ShimmerFrameLayout shimmerViewCompras;

  private FragmentCardListBinding(@NonNull RelativeLayout rootView, @NonNull Button btnNewCard,
      @NonNull RecyclerView miLista, @NonNull RelativeLayout noCardInfo,
      @NonNull PlaceholderNoInfoBinding noInfoToLoad, @NonNull PlaceholderNoInternetBinding noInternet,
      @NonNull ShimmerFrameLayout shimmerViewCompras) {
    this.rootView = rootView;
    this.btnNewCard = btnNewCard;
    this.miLista = miLista;
    this.noCardInfo = noCardInfo;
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
  public static FragmentCardListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentCardListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_card_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentCardListBinding bind(@NonNull View rootView) {
    // Each lookup breaks out of the block on a missing view so its id can be reported below.
    int id;
    missingId: {
      id = R.id.btnNewCard;
      Button btnNewCard = ViewBindings.findChildViewById(rootView, id);
      if (btnNewCard == null) {
        break missingId;
      }

      id = R.id.miLista;
      RecyclerView miLista = ViewBindings.findChildViewById(rootView, id);
      if (miLista == null) {
        break missingId;
      }

      id = R.id.no_card_info;
      RelativeLayout noCardInfo = ViewBindings.findChildViewById(rootView, id);
      if (noCardInfo == null) {
        break missingId;
      }

      id = R.id.no_info_to_load;
      // Looked up as a plain View because its only use is to be passed to
      // PlaceholderNoInfoBinding.bind. The null check still runs first, so a missing placeholder
      // is reported with this id.
      View noInfoToLoad = ViewBindings.findChildViewById(rootView, id);
      if (noInfoToLoad == null) {
        break missingId;
      }
      // Any exception from the nested bind propagates unchanged out of this method instead of
      // producing this class's own missing-id message.
      PlaceholderNoInfoBinding binding_noInfoToLoad = PlaceholderNoInfoBinding.bind(noInfoToLoad);

      id = R.id.no_internet;
      View noInternet = ViewBindings.findChildViewById(rootView, id);
      if (noInternet == null) {
        break missingId;
      }
      // Same pattern as the placeholder above: the nested binding is created only after
      // no_internet is found.
      PlaceholderNoInternetBinding binding_noInternet = PlaceholderNoInternetBinding.bind(noInternet);

      id = R.id.shimmerViewCompras;
      ShimmerFrameLayout shimmerViewCompras = ViewBindings.findChildViewById(rootView, id);
      if (shimmerViewCompras == null) {
        break missingId;
      }

      // The constructor receives the nested bindings, not the raw placeholder views found above.
      return new FragmentCardListBinding((RelativeLayout) rootView, btnNewCard, miLista, noCardInfo,
          binding_noInfoToLoad, binding_noInternet, shimmerViewCompras);
    }
    // id names the first lookup in this method that returned null; failures inside the nested bind
    // calls never reach this line.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

/*
 * Binds the item_banner_ofertas layout, whose root is itself the only bound view. bind casts the
 * root to CardView and stores it both as the root and as cardBanner, without any child lookup.
 */
package com.zenvenor.appsorianasf.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;

import com.zenvenor.appsorianasf.R;

public final class ItemBannerOfertasBinding implements ViewBinding {
  @NonNull
  private final CardView rootView;

  @NonNull
  public final CardView cardBanner;

  private ItemBannerOfertasBinding(@NonNull CardView rootView, @NonNull CardView cardBanner) {
    this.rootView = rootView;
    this.cardBanner = cardBanner;
  }

  @Override
  @NonNull
  public CardView getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemBannerOfertasBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemBannerOfertasBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_banner_ofertas, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemBannerOfertasBinding bind(@NonNull View rootView) {
    // A null root throws NullPointerException with the parameter name as its message, before any
    // cast.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // cardBanner and the root are the same object, so getRoot() returns cardBanner. A root that is
    // not a CardView throws ClassCastException here.
    CardView cardBanner = (CardView) rootView;

    return new ItemBannerOfertasBinding((CardView) rootView, cardBanner);
  }
}

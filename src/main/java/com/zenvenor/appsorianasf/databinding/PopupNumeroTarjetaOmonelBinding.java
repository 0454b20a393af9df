/*
 * Wraps the card-number popup layout, rooted in a CardView, holding no child view references. Both
 * inflate overloads build the view and pass it to bind, which only checks for null and casts.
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

public final class PopupNumeroTarjetaOmonelBinding implements ViewBinding {
  @NonNull
  private final CardView rootView;

  private PopupNumeroTarjetaOmonelBinding(@NonNull CardView rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public CardView getRoot() {
    return rootView;
  }

  @NonNull
  public static PopupNumeroTarjetaOmonelBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PopupNumeroTarjetaOmonelBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout params to the inflater; attachToParent set to true requires
    // a non-null parent for addView.
    View root = inflater.inflate(R.layout.popup_numero_tarjeta_omonel, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PopupNumeroTarjetaOmonelBinding bind(@NonNull View rootView) {
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // The cast requires the layout root to be a CardView; a different root throws
    // ClassCastException.
    return new PopupNumeroTarjetaOmonelBinding((CardView) rootView);
  }
}

/*
 * Binds the item_pillbutton_status_order_v3 layout to typed, final fields: a MaterialCardView and
 * a TextView under a LinearLayout root. The inflate overloads call bind on the inflated root. bind
 * finds both children and returns the binding, or throws naming the first one missing.
 */
package com.zenvenor.appsorianasf.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.card.MaterialCardView;
import com.zenvenor.appsorianasf.R;

public final class ItemPillbuttonStatusOrderV3Binding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * A card nested inside the root, not the root itself; getRoot returns the LinearLayout.
   */
  @NonNull
  public final MaterialCardView cardView;

  @NonNull
  public final TextView categoriaNombre;

  private ItemPillbuttonStatusOrderV3Binding(@NonNull LinearLayout rootView,
      @NonNull MaterialCardView cardView, @NonNull TextView categoriaNombre) {
    this.rootView = rootView;
    this.cardView = cardView;
    this.categoriaNombre = categoriaNombre;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemPillbuttonStatusOrderV3Binding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemPillbuttonStatusOrderV3Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated unattached so the returned view is the layout's own root; an explicit addView
    // follows when requested.
    View root = inflater.inflate(R.layout.item_pillbutton_status_order_v3, parent, false);
    // A true flag with a null parent would fail at addView, so callers asking to attach must
    // supply a parent.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemPillbuttonStatusOrderV3Binding bind(@NonNull View rootView) {
    // Each id is recorded before its lookup so a missing view can be named in the error.
    int id;
    // With only two lookups, a missing cardView is reported even if categoriaNombre is missing
    // too, because the search stops at the first miss.
    missingId: {
      id = R.id.cardView;
      MaterialCardView cardView = ViewBindings.findChildViewById(rootView, id);
      if (cardView == null) {
        break missingId;
      }

      id = R.id.categoriaNombre;
      TextView categoriaNombre = ViewBindings.findChildViewById(rootView, id);
      if (categoriaNombre == null) {
        break missingId;
      }

      // Built only after both lookups pass; the cast requires the layout root to be a
      // LinearLayout.
      return new ItemPillbuttonStatusOrderV3Binding((LinearLayout) rootView, cardView,
          categoriaNombre);
    }
    // id is R.id.cardView or R.id.categoriaNombre, whichever lookup failed, and its full resource
    // name is put into the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

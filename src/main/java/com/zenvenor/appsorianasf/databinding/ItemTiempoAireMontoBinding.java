/*
 * Binds the item_tiempo_aire_monto layout, a CardView root with one TextView, txtMonto. inflate
 * builds the layout and hands its root to bind. bind returns a binding if txtMonto is present and
 * otherwise throws a NullPointerException naming it.
 */
package com.zenvenor.appsorianasf.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.zenvenor.appsorianasf.R;

public final class ItemTiempoAireMontoBinding implements ViewBinding {
  @NonNull
  private final CardView rootView;

  @NonNull
  public final TextView txtMonto;

  /**
   * Private, so the only way to obtain a binding is through bind, after txtMonto has been found.
   */
  private ItemTiempoAireMontoBinding(@NonNull CardView rootView, @NonNull TextView txtMonto) {
    this.rootView = rootView;
    this.txtMonto = txtMonto;
  }

  @Override
  @NonNull
  public CardView getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemTiempoAireMontoBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemTiempoAireMontoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so the value returned is the CardView root, not the parent.
    View root = inflater.inflate(R.layout.item_tiempo_aire_monto, parent, false);
    // A true flag needs a non-null parent for this addView call.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemTiempoAireMontoBinding bind(@NonNull View rootView) {
    // A missing view leaves the block with its id, which names it in the exception below.
    int id;
    missingId: {
      id = R.id.txtMonto;
      TextView txtMonto = ViewBindings.findChildViewById(rootView, id);
      if (txtMonto == null) {
        break missingId;
      }

      // The root must be a CardView for this cast; getRoot() returns it with that type.
      return new ItemTiempoAireMontoBinding((CardView) rootView, txtMonto);
    }
    // Only txtMonto can fail here, so it is the id whose name ends up in the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

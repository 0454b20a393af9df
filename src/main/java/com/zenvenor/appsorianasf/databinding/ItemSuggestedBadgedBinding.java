/*
 * Binds the item_suggested_badged layout, a MaterialCardView root with a single TextView,
 * txtBadged. inflate builds the layout and passes its root to bind, which returns a binding if
 * txtBadged is present and otherwise throws a NullPointerException naming that id.
 */
package com.zenvenor.appsorianasf.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.card.MaterialCardView;
import com.zenvenor.appsorianasf.R;

public final class ItemSuggestedBadgedBinding implements ViewBinding {
  @NonNull
  private final MaterialCardView rootView;

  @NonNull
  public final TextView txtBadged;

  private ItemSuggestedBadgedBinding(@NonNull MaterialCardView rootView,
      @NonNull TextView txtBadged) {
    this.rootView = rootView;
    this.txtBadged = txtBadged;
  }

  @Override
  @NonNull
  public MaterialCardView getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemSuggestedBadgedBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemSuggestedBadgedBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates against the parent for LayoutParams without attaching, so the returned view is the
    // card root rather than the parent.
    View root = inflater.inflate(R.layout.item_suggested_badged, parent, false);
    // When true, a non-null parent is required, since addView is called on it directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemSuggestedBadgedBinding bind(@NonNull View rootView) {
    // A missing view leaves the block with its id, which names it in the exception below.
    int id;
    missingId: {
      id = R.id.txtBadged;
      TextView txtBadged = ViewBindings.findChildViewById(rootView, id);
      if (txtBadged == null) {
        break missingId;
      }

      // Casting to MaterialCardView requires the layout's root to be that class; getRoot() returns
      // it with that type.
      return new ItemSuggestedBadgedBinding((MaterialCardView) rootView, txtBadged);
    }
    // With one lookup, the only id that can be named here is txtBadged.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

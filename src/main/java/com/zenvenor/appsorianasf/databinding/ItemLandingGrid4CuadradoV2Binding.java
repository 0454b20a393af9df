/*
 * Inflates or wraps the item_landing_grid4_cuadrado_v2 layout and exposes its LinearLayout root,
 * the gridImage image and the txtGrid label. The inflate overloads both delegate to bind, which
 * resolves each child by ID once. bind throws with the resource name of the first absent child.
 */
package com.zenvenor.appsorianasf.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.zenvenor.appsorianasf.R;

public final class ItemLandingGrid4CuadradoV2Binding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView gridImage;

  @NonNull
  public final TextView txtGrid;

  private ItemLandingGrid4CuadradoV2Binding(@NonNull LinearLayout rootView,
      @NonNull ImageView gridImage, @NonNull TextView txtGrid) {
    this.rootView = rootView;
    this.gridImage = gridImage;
    this.txtGrid = txtGrid;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemLandingGrid4CuadradoV2Binding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemLandingGrid4CuadradoV2Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // With attachToRoot false the inflater hands back the new root, not parent, and parent is used
    // only for layout params. addView attaches the root only on request, and then needs a non-null
    // parent.
    View root = inflater.inflate(R.layout.item_landing_grid4_cuadrado_v2, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemLandingGrid4CuadradoV2Binding bind(@NonNull View rootView) {
    int id;
    // id always holds the ID being sought, so a break reports exactly that view. For example, when
    // gridImage exists and txtGrid does not, txtGrid is named.
    missingId: {
      id = R.id.gridImage;
      ImageView gridImage = ViewBindings.findChildViewById(rootView, id);
      if (gridImage == null) {
        break missingId;
      }

      id = R.id.txtGrid;
      TextView txtGrid = ViewBindings.findChildViewById(rootView, id);
      if (txtGrid == null) {
        break missingId;
      }

      // Casting requires a LinearLayout root, or ClassCastException is thrown.
      return new ItemLandingGrid4CuadradoV2Binding((LinearLayout) rootView, gridImage, txtGrid);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

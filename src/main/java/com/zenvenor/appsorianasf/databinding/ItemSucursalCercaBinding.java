/*
 * Binds the item_sucursal_cerca layout, a LinearLayout root with seven required descendants: a
 * CardView, two LinearLayouts, an ImageView and three TextViews. inflate builds the tree and calls
 * bind, which looks the seven views up one by one and constructs the holder only after all are
 * found. The first lookup that returns null stops the sequence and raises a NullPointerException
 * carrying that view's full resource name.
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
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.zenvenor.appsorianasf.R;

public final class ItemSucursalCercaBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final CardView areaInfoSucursal;

  @NonNull
  public final LinearLayout btnCompartir;

  @NonNull
  public final LinearLayout btnRuta;

  @NonNull
  public final ImageView imgLogo;

  @NonNull
  public final TextView tvHorario;

  @NonNull
  public final TextView tvInfo;

  @NonNull
  public final TextView tvSucursal;

  private ItemSucursalCercaBinding(@NonNull LinearLayout rootView,
      @NonNull CardView areaInfoSucursal, @NonNull LinearLayout btnCompartir,
      @NonNull LinearLayout btnRuta, @NonNull ImageView imgLogo, @NonNull TextView tvHorario,
      @NonNull TextView tvInfo, @NonNull TextView tvSucursal) {
    this.rootView = rootView;
    this.areaInfoSucursal = areaInfoSucursal;
    this.btnCompartir = btnCompartir;
    this.btnRuta = btnRuta;
    this.imgLogo = imgLogo;
    this.tvHorario = tvHorario;
    this.tvInfo = tvInfo;
    this.tvSucursal = tvSucursal;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemSucursalCercaBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemSucursalCercaBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating unattached returns the LinearLayout itself for bind. When attachToParent is true
    // the root is added afterwards, so parent must then be non-null.
    View root = inflater.inflate(R.layout.item_sucursal_cerca, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemSucursalCercaBinding bind(@NonNull View rootView) {
    // Breaks out of the block with the ID of the first missing view.
    int id;
    missingId: {
      id = R.id.areaInfoSucursal;
      CardView areaInfoSucursal = ViewBindings.findChildViewById(rootView, id);
      if (areaInfoSucursal == null) {
        break missingId;
      }

      // btnCompartir and btnRuta are LinearLayouts, not Buttons. The lookup type here must match
      // the layout's view class, or the assignment throws ClassCastException.
      id = R.id.btnCompartir;
      LinearLayout btnCompartir = ViewBindings.findChildViewById(rootView, id);
      if (btnCompartir == null) {
        break missingId;
      }

      id = R.id.btnRuta;
      LinearLayout btnRuta = ViewBindings.findChildViewById(rootView, id);
      if (btnRuta == null) {
        break missingId;
      }

      id = R.id.imgLogo;
      ImageView imgLogo = ViewBindings.findChildViewById(rootView, id);
      if (imgLogo == null) {
        break missingId;
      }

      id = R.id.tvHorario;
      TextView tvHorario = ViewBindings.findChildViewById(rootView, id);
      if (tvHorario == null) {
        break missingId;
      }

      id = R.id.tvInfo;
      TextView tvInfo = ViewBindings.findChildViewById(rootView, id);
      if (tvInfo == null) {
        break missingId;
      }

      // This is the last check in the chain. If the six earlier views are present and this one is
      // absent, id equals R.id.tvSucursal and the message names it in the package:id/tvSucursal
      // form that getResourceName returns.
      id = R.id.tvSucursal;
      TextView tvSucursal = ViewBindings.findChildViewById(rootView, id);
      if (tvSucursal == null) {
        break missingId;
      }

      // The root is never looked up by id. The cast requires it to be a LinearLayout, and rootView
      // and the seven fields stay fixed for the holder's lifetime.
      return new ItemSucursalCercaBinding((LinearLayout) rootView, areaInfoSucursal, btnCompartir,
          btnRuta, imgLogo, tvHorario, tvInfo, tvSucursal);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

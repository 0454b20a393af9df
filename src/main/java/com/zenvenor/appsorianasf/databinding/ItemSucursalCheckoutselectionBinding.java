/*
 * Holds typed references to the views of the item_sucursal_checkoutselection layout: a
 * LinearLayout root containing a MaterialCardView, three LinearLayouts, a RadioButton and three
 * TextViews. Both inflate overloads build the view tree and pass its root to bind. bind looks up
 * the eight required children by id and either returns a filled binding or throws, naming the
 * first id it could not find. Callers then use the public fields and getRoot() instead of calling
 * findViewById.
 */
package com.zenvenor.appsorianasf.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.card.MaterialCardView;
import com.zenvenor.appsorianasf.R;

public final class ItemSucursalCheckoutselectionBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final MaterialCardView areaInfoSucursal;

  @NonNull
  public final LinearLayout btnCompartir;

  @NonNull
  public final LinearLayout btnRuta;

  @NonNull
  public final RadioButton checkboxSucursal;

  @NonNull
  public final LinearLayout mainLinearLayout;

  @NonNull
  public final TextView tvHorario;

  @NonNull
  public final TextView tvInfo;

  @NonNull
  public final TextView tvSucursal;

  private ItemSucursalCheckoutselectionBinding(@NonNull LinearLayout rootView,
      @NonNull MaterialCardView areaInfoSucursal, @NonNull LinearLayout btnCompartir,
      @NonNull LinearLayout btnRuta, @NonNull RadioButton checkboxSucursal,
      @NonNull LinearLayout mainLinearLayout, @NonNull TextView tvHorario, @NonNull TextView tvInfo,
      @NonNull TextView tvSucursal) {
    this.rootView = rootView;
    this.areaInfoSucursal = areaInfoSucursal;
    this.btnCompartir = btnCompartir;
    this.btnRuta = btnRuta;
    this.checkboxSucursal = checkboxSucursal;
    this.mainLinearLayout = mainLinearLayout;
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
  public static ItemSucursalCheckoutselectionBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent the root's layout_ attributes get no container to produce LayoutParams
    // for, and nothing is attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemSucursalCheckoutselectionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed so the root's LayoutParams are built for it, but attaching is done
    // below by hand. With attachToRoot true, LayoutInflater would return the parent instead of the
    // inflated root that bind needs.
    View root = inflater.inflate(R.layout.item_sucursal_checkoutselection, parent, false);
    // Precondition: true here needs a non-null parent, because addView is called on it directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemSucursalCheckoutselectionBinding bind(@NonNull View rootView) {
    // A missing view leaves the block with its id, which names it in the exception below.
    int id;
    missingId: {
      id = R.id.areaInfoSucursal;
      MaterialCardView areaInfoSucursal = ViewBindings.findChildViewById(rootView, id);
      if (areaInfoSucursal == null) {
        break missingId;
      }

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

      id = R.id.checkboxSucursal;
      RadioButton checkboxSucursal = ViewBindings.findChildViewById(rootView, id);
      if (checkboxSucursal == null) {
        break missingId;
      }

      id = R.id.mainLinearLayout;
      LinearLayout mainLinearLayout = ViewBindings.findChildViewById(rootView, id);
      if (mainLinearLayout == null) {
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

      id = R.id.tvSucursal;
      TextView tvSucursal = ViewBindings.findChildViewById(rootView, id);
      if (tvSucursal == null) {
        break missingId;
      }

      // The cast requires the layout's root to be a LinearLayout; any other class throws
      // ClassCastException after all eight lookups succeed.
      return new ItemSucursalCheckoutselectionBinding((LinearLayout) rootView, areaInfoSucursal,
          btnCompartir, btnRuta, checkboxSucursal, mainLinearLayout, tvHorario, tvInfo, tvSucursal);
    }
    // id holds the first failed lookup in the order above, so if tvInfo and tvSucursal are both
    // missing, only tvInfo is named.
    String missingId = rootView.getResources().getResourceName(id);
    // The message ends with the full resource name, for example one ending in ":id/btnRuta".
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

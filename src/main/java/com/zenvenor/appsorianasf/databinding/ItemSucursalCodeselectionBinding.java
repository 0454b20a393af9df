/*
 * Gives typed access to the views of the item_sucursal_codeselection layout, which has a
 * LinearLayout root. It mirrors the checkout variant but holds a CardView in place of a
 * MaterialCardView and adds btnDetalle and tvDistancia, for ten required children in all. inflate
 * builds the tree and hands its root to bind. bind looks each child up in a fixed order and
 * returns a binding only when every one is found. Otherwise it throws a NullPointerException
 * naming the first missing id, so a binding never holds a null field.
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
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.zenvenor.appsorianasf.R;

public final class ItemSucursalCodeselectionBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final CardView areaInfoSucursal;

  @NonNull
  public final LinearLayout btnCompartir;

  @NonNull
  public final LinearLayout btnDetalle;

  @NonNull
  public final LinearLayout btnRuta;

  @NonNull
  public final RadioButton checkboxSucursal;

  @NonNull
  public final LinearLayout mainLinearLayout;

  @NonNull
  public final TextView tvDistancia;

  @NonNull
  public final TextView tvHorario;

  @NonNull
  public final TextView tvInfo;

  @NonNull
  public final TextView tvSucursal;

  private ItemSucursalCodeselectionBinding(@NonNull LinearLayout rootView,
      @NonNull CardView areaInfoSucursal, @NonNull LinearLayout btnCompartir,
      @NonNull LinearLayout btnDetalle, @NonNull LinearLayout btnRuta,
      @NonNull RadioButton checkboxSucursal, @NonNull LinearLayout mainLinearLayout,
      @NonNull TextView tvDistancia, @NonNull TextView tvHorario, @NonNull TextView tvInfo,
      @NonNull TextView tvSucursal) {
    this.rootView = rootView;
    this.areaInfoSucursal = areaInfoSucursal;
    this.btnCompartir = btnCompartir;
    this.btnDetalle = btnDetalle;
    this.btnRuta = btnRuta;
    this.checkboxSucursal = checkboxSucursal;
    this.mainLinearLayout = mainLinearLayout;
    this.tvDistancia = tvDistancia;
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
  public static ItemSucursalCodeselectionBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent means no LayoutParams are derived from a container and nothing is attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemSucursalCodeselectionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false on purpose: when it is true, inflate returns the parent, and bind must
    // receive the layout's own root.
    View root = inflater.inflate(R.layout.item_sucursal_codeselection, parent, false);
    // Passing true together with a null parent fails at addView, so a parent is required in that
    // case.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemSucursalCodeselectionBinding bind(@NonNull View rootView) {
    // A missing view leaves the block with its id, which names it in the exception below.
    int id;
    missingId: {
      id = R.id.areaInfoSucursal;
      // The result is cast to CardView at this assignment, so a view of an unrelated class
      // carrying this id throws ClassCastException here rather than reaching the break.
      CardView areaInfoSucursal = ViewBindings.findChildViewById(rootView, id);
      if (areaInfoSucursal == null) {
        break missingId;
      }

      id = R.id.btnCompartir;
      LinearLayout btnCompartir = ViewBindings.findChildViewById(rootView, id);
      if (btnCompartir == null) {
        break missingId;
      }

      id = R.id.btnDetalle;
      LinearLayout btnDetalle = ViewBindings.findChildViewById(rootView, id);
      if (btnDetalle == null) {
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

      // tvDistancia and btnDetalle are checked like the other children, so a layout lacking either
      // one cannot be bound by this class.
      id = R.id.tvDistancia;
      TextView tvDistancia = ViewBindings.findChildViewById(rootView, id);
      if (tvDistancia == null) {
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

      // The root must be a LinearLayout for this cast to succeed.
      return new ItemSucursalCodeselectionBinding((LinearLayout) rootView, areaInfoSucursal,
          btnCompartir, btnDetalle, btnRuta, checkboxSucursal, mainLinearLayout, tvDistancia,
          tvHorario, tvInfo, tvSucursal);
    }
    // Only reached through a break; id is the first of the ten ids, in lookup order, that found no
    // view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

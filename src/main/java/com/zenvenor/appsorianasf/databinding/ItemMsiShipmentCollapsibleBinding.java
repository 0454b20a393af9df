/*
 * Gives typed access to the item_msi_shipment_collapsible layout, whose top-level view is a
 * MaterialCardView holding buttons, images, two RecyclerViews, a Spinner and text views. The
 * inflate overloads build the tree and pass its root to bind, the only path that creates
 * instances. bind looks up 21 descendants by id in a fixed order and reuses the root itself for
 * cardViewMsiShipment rather than searching for it. If any descendant is absent it throws with the
 * first missing id's name, so a returned object always has every field set.
 */
package com.zenvenor.appsorianasf.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.card.MaterialCardView;
import com.zenvenor.appsorianasf.R;

/**
 * Implements ViewBinding, so getRoot() exposes the card to code that handles any binding type.
 */
public final class ItemMsiShipmentCollapsibleBinding implements ViewBinding {
  /**
   * The same object as cardViewMsiShipment; getRoot() and that public field return one view.
   */
  @NonNull
  private final MaterialCardView rootView;

  @NonNull
  public final RelativeLayout btnExpandirArticulos;

  @NonNull
  public final Button btnSelectMSI;

  /**
   * Filled by bind from the root itself, not by an id lookup, so it is always identical to
   * getRoot().
   */
  @NonNull
  public final MaterialCardView cardViewMsiShipment;

  @NonNull
  public final ImageView imgProducto;

  @NonNull
  public final ImageView imgProducto2;

  @NonNull
  public final ImageView imgProducto3;

  @NonNull
  public final LinearLayout itemMsiShipment;

  @NonNull
  public final LinearLayout itemMsiVerMas;

  @NonNull
  public final ImageView ivExpandirArticulos;

  @NonNull
  public final ImageView ivShipmentStatus;

  @NonNull
  public final LinearLayout lyProductosPromociones;

  /**
   * A MaterialCardView found by id among the root's descendants, so it is a separate card object
   * from the root.
   */
  @NonNull
  public final MaterialCardView lyProductosPromocionesSeleccionado;

  @NonNull
  public final RecyclerView rvMesesSinIntereses;

  @NonNull
  public final RecyclerView rvProducts;

  @NonNull
  public final Spinner spinnerPuntos;

  @NonNull
  public final TextView textMSI;

  @NonNull
  public final TextView tvCanjealosConPuntos;

  @NonNull
  public final TextView tvMSISeleccionados;

  @NonNull
  public final TextView tvShipmentNumber;

  @NonNull
  public final TextView tvTotalShipment;

  @NonNull
  public final TextView txtListaMSI;

  @NonNull
  public final TextView txtVerMasArticulos;

  /**
   * Private and reached only from bind; the parameters follow field order, and cardViewMsiShipment
   * receives the same object as rootView.
   */
  private ItemMsiShipmentCollapsibleBinding(@NonNull MaterialCardView rootView,
      @NonNull RelativeLayout btnExpandirArticulos, @NonNull Button btnSelectMSI,
      @NonNull MaterialCardView cardViewMsiShipment, @NonNull ImageView imgProducto,
      @NonNull ImageView imgProducto2, @NonNull ImageView imgProducto3,
      @NonNull LinearLayout itemMsiShipment, @NonNull LinearLayout itemMsiVerMas,
      @NonNull ImageView ivExpandirArticulos, @NonNull ImageView ivShipmentStatus,
      @NonNull LinearLayout lyProductosPromociones,
      @NonNull MaterialCardView lyProductosPromocionesSeleccionado,
      @NonNull RecyclerView rvMesesSinIntereses, @NonNull RecyclerView rvProducts,
      @NonNull Spinner spinnerPuntos, @NonNull TextView textMSI,
      @NonNull TextView tvCanjealosConPuntos, @NonNull TextView tvMSISeleccionados,
      @NonNull TextView tvShipmentNumber, @NonNull TextView tvTotalShipment,
      @NonNull TextView txtListaMSI, @NonNull TextView txtVerMasArticulos) {
    this.rootView = rootView;
    this.btnExpandirArticulos = btnExpandirArticulos;
    this.btnSelectMSI = btnSelectMSI;
    this.cardViewMsiShipment = cardViewMsiShipment;
    this.imgProducto = imgProducto;
    this.imgProducto2 = imgProducto2;
    this.imgProducto3 = imgProducto3;
    this.itemMsiShipment = itemMsiShipment;
    this.itemMsiVerMas = itemMsiVerMas;
    this.ivExpandirArticulos = ivExpandirArticulos;
    this.ivShipmentStatus = ivShipmentStatus;
    this.lyProductosPromociones = lyProductosPromociones;
    this.lyProductosPromocionesSeleccionado = lyProductosPromocionesSeleccionado;
    this.rvMesesSinIntereses = rvMesesSinIntereses;
    this.rvProducts = rvProducts;
    this.spinnerPuntos = spinnerPuntos;
    this.textMSI = textMSI;
    this.tvCanjealosConPuntos = tvCanjealosConPuntos;
    this.tvMSISeleccionados = tvMSISeleccionados;
    this.tvShipmentNumber = tvShipmentNumber;
    this.tvTotalShipment = tvTotalShipment;
    this.txtListaMSI = txtListaMSI;
    this.txtVerMasArticulos = txtVerMasArticulos;
  }

  /**
   * Returns the card passed to bind, typed as MaterialCardView so card-specific methods need no
   * cast.
   */
  @Override
  @NonNull
  public MaterialCardView getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent, so the card gets no layout params from a container; same as
   * inflate(inflater, null, false).
   */
  @NonNull
  public static ItemMsiShipmentCollapsibleBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemMsiShipmentCollapsibleBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach is always false here, so the inflater returns the card itself rather than parent,
    // while parent still supplies the layout params.
    View root = inflater.inflate(R.layout.item_msi_shipment_collapsible, parent, false);
    // parent must be non-null when attachToParent is true, since addView is called on it; the root
    // is attached before bind runs, so it stays attached even if bind throws.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * The root must be a MaterialCardView; it is cast after the first two lookups, so any other root
   * type fails with ClassCastException before later ids are checked.
   */
  @NonNull
  public static ItemMsiShipmentCollapsibleBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // Labelled block: a failed lookup breaks here, leaving id set to the searched id so the single
    // throw below can name it.
    missingId: {
      id = R.id.btnExpandirArticulos;
      RelativeLayout btnExpandirArticulos = ViewBindings.findChildViewById(rootView, id);
      if (btnExpandirArticulos == null) {
        break missingId;
      }

      id = R.id.btnSelectMSI;
      Button btnSelectMSI = ViewBindings.findChildViewById(rootView, id);
      if (btnSelectMSI == null) {
        break missingId;
      }

      // Taken by cast, not lookup, because findChildViewById searches only below the root. If the
      // first two lookups passed, a root of another type fails here, and the same cast at the
      // return then cannot fail.
      MaterialCardView cardViewMsiShipment = (MaterialCardView) rootView;

      id = R.id.imgProducto;
      ImageView imgProducto = ViewBindings.findChildViewById(rootView, id);
      if (imgProducto == null) {
        break missingId;
      }

      id = R.id.imgProducto2;
      ImageView imgProducto2 = ViewBindings.findChildViewById(rootView, id);
      if (imgProducto2 == null) {
        break missingId;
      }

      id = R.id.imgProducto3;
      ImageView imgProducto3 = ViewBindings.findChildViewById(rootView, id);
      if (imgProducto3 == null) {
        break missingId;
      }

      id = R.id.itemMsiShipment;
      LinearLayout itemMsiShipment = ViewBindings.findChildViewById(rootView, id);
      if (itemMsiShipment == null) {
        break missingId;
      }

      id = R.id.itemMsiVerMas;
      LinearLayout itemMsiVerMas = ViewBindings.findChildViewById(rootView, id);
      if (itemMsiVerMas == null) {
        break missingId;
      }

      id = R.id.ivExpandirArticulos;
      ImageView ivExpandirArticulos = ViewBindings.findChildViewById(rootView, id);
      if (ivExpandirArticulos == null) {
        break missingId;
      }

      id = R.id.ivShipmentStatus;
      ImageView ivShipmentStatus = ViewBindings.findChildViewById(rootView, id);
      if (ivShipmentStatus == null) {
        break missingId;
      }

      id = R.id.lyProductosPromociones;
      LinearLayout lyProductosPromociones = ViewBindings.findChildViewById(rootView, id);
      if (lyProductosPromociones == null) {
        break missingId;
      }

      // Declared as MaterialCardView, so a view of another class under this id fails the
      // assignment with ClassCastException rather than the missing-id path.
      id = R.id.lyProductosPromocionesSeleccionado;
      MaterialCardView lyProductosPromocionesSeleccionado = ViewBindings.findChildViewById(rootView, id);
      if (lyProductosPromocionesSeleccionado == null) {
        break missingId;
      }

      id = R.id.rvMesesSinIntereses;
      RecyclerView rvMesesSinIntereses = ViewBindings.findChildViewById(rootView, id);
      if (rvMesesSinIntereses == null) {
        break missingId;
      }

      id = R.id.rvProducts;
      RecyclerView rvProducts = ViewBindings.findChildViewById(rootView, id);
      if (rvProducts == null) {
        break missingId;
      }

      id = R.id.spinnerPuntos;
      Spinner spinnerPuntos = ViewBindings.findChildViewById(rootView, id);
      if (spinnerPuntos == null) {
        break missingId;
      }

      id = R.id.textMSI;
      TextView textMSI = ViewBindings.findChildViewById(rootView, id);
      if (textMSI == null) {
        break missingId;
      }

      id = R.id.tvCanjealosConPuntos;
      TextView tvCanjealosConPuntos = ViewBindings.findChildViewById(rootView, id);
      if (tvCanjealosConPuntos == null) {
        break missingId;
      }

      id = R.id.tvMSISeleccionados;
      TextView tvMSISeleccionados = ViewBindings.findChildViewById(rootView, id);
      if (tvMSISeleccionados == null) {
        break missingId;
      }

      id = R.id.tvShipmentNumber;
      TextView tvShipmentNumber = ViewBindings.findChildViewById(rootView, id);
      if (tvShipmentNumber == null) {
        break missingId;
      }

      id = R.id.tvTotalShipment;
      TextView tvTotalShipment = ViewBindings.findChildViewById(rootView, id);
      if (tvTotalShipment == null) {
        break missingId;
      }

      id = R.id.txtListaMSI;
      TextView txtListaMSI = ViewBindings.findChildViewById(rootView, id);
      if (txtListaMSI == null) {
        break missingId;
      }

      // Last lookup; getting past it means all 21 searched views exist.
      id = R.id.txtVerMasArticulos;
      TextView txtVerMasArticulos = ViewBindings.findChildViewById(rootView, id);
      if (txtVerMasArticulos == null) {
        break missingId;
      }

      // rootView is cast again and also passed as cardViewMsiShipment, so two constructor
      // arguments name the same view.
      return new ItemMsiShipmentCollapsibleBinding((MaterialCardView) rootView,
          btnExpandirArticulos, btnSelectMSI, cardViewMsiShipment, imgProducto, imgProducto2,
          imgProducto3, itemMsiShipment, itemMsiVerMas, ivExpandirArticulos, ivShipmentStatus,
          lyProductosPromociones, lyProductosPromocionesSeleccionado, rvMesesSinIntereses,
          rvProducts, spinnerPuntos, textMSI, tvCanjealosConPuntos, tvMSISeleccionados,
          tvShipmentNumber, tvTotalShipment, txtListaMSI, txtVerMasArticulos);
    }
    // Converts the id left by the failed lookup into its resource name; for example, if
    // btnSelectMSI was the first missing view, the message names that id.
    String missingId = rootView.getResources().getResourceName(id);
    // Throwing here means a caller never holds a binding with a null field.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

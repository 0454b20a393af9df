/*
 * Binds the product-item layout item_detalle_articulo to 32 typed view fields, which callers use
 * instead of repeated id lookups. Both inflate overloads lead into bind. bind resolves 31 views by
 * id under the root and takes the root itself as detalleArticulo. It then either constructs the
 * binding or throws an error naming the first id it failed to find. The fields mix platform
 * widgets, AndroidX containers, a Material card and a third-party rating bar, so each field's type
 * has to match its element in the layout.
 */
package com.zenvenor.appsorianasf.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.card.MaterialCardView;
import com.zenvenor.appsorianasf.R;

import me.zhanghai.android.materialratingbar.MaterialRatingBar;

public final class ItemDetalleArticuloBinding implements ViewBinding {
  /**
   * Root LinearLayout of the inflated item; getRoot returns it, and detalleArticulo refers to the
   * same object.
   */
  @NonNull
  private final LinearLayout rootView;

  /**
   * Every public field is final and non-null, since the only constructor is private and bind calls
   * it only after all 31 lookups have returned views.
   */
  @NonNull
  public final ConstraintLayout agotadoEnLinea;

  @NonNull
  public final CardView areaCambioKg;

  @NonNull
  public final LinearLayout areaCorazon;

  @NonNull
  public final ImageView artImg;

  @NonNull
  public final TextView artNombre;

  @NonNull
  public final TextView artPrecio;

  @NonNull
  public final TextView btnCupon;

  @NonNull
  public final LinearLayout btnKG;

  @NonNull
  public final ImageView btnMas;

  @NonNull
  public final ImageView btnMas2;

  @NonNull
  public final ImageView btnMenos;

  @NonNull
  public final LinearLayout btnPZA;

  @NonNull
  public final MaterialCardView cardCantidad;

  @NonNull
  public final ConstraintLayout couponId;

  /**
   * Unlike the other fields this one is never looked up by id; bind fills it with the root view
   * itself.
   */
  @NonNull
  public final LinearLayout detalleArticulo;

  @NonNull
  public final LinearLayout layoutPz;

  @NonNull
  public final ConstraintLayout linearAgregar;

  /**
   * No adapter is attached here, so the code using the binding must set one before the list shows
   * anything.
   */
  @NonNull
  public final RecyclerView promosRecycler;

  /**
   * Comes from the me.zhanghai materialratingbar library, so the layout must declare that class
   * for the lookup's typed result to match.
   */
  @NonNull
  public final MaterialRatingBar rbRatingBar;

  @NonNull
  public final RelativeLayout relativeImg;

  @NonNull
  public final ImageView selloExclusivo;

  @NonNull
  public final ImageView selloLinea;

  @NonNull
  public final ImageView selloNuevo;

  @NonNull
  public final TextView textPrecioContado;

  @NonNull
  public final TextView txtCantidad;

  @NonNull
  public final TextView txtKGPZ;

  @NonNull
  public final TextView txtKg;

  @NonNull
  public final TextView txtPrecioSinDescuento;

  @NonNull
  public final TextView txtPromoTxtUnit;

  @NonNull
  public final TextView txtPromocion;

  @NonNull
  public final TextView txtPza;

  @NonNull
  public final TextView txtVerMasPLP;

  /**
   * Parameter order matches both the field order and the argument list in bind; adding a view
   * means changing all three together.
   */
  private ItemDetalleArticuloBinding(@NonNull LinearLayout rootView,
      @NonNull ConstraintLayout agotadoEnLinea, @NonNull CardView areaCambioKg,
      @NonNull LinearLayout areaCorazon, @NonNull ImageView artImg, @NonNull TextView artNombre,
      @NonNull TextView artPrecio, @NonNull TextView btnCupon, @NonNull LinearLayout btnKG,
      @NonNull ImageView btnMas, @NonNull ImageView btnMas2, @NonNull ImageView btnMenos,
      @NonNull LinearLayout btnPZA, @NonNull MaterialCardView cardCantidad,
      @NonNull ConstraintLayout couponId, @NonNull LinearLayout detalleArticulo,
      @NonNull LinearLayout layoutPz, @NonNull ConstraintLayout linearAgregar,
      @NonNull RecyclerView promosRecycler, @NonNull MaterialRatingBar rbRatingBar,
      @NonNull RelativeLayout relativeImg, @NonNull ImageView selloExclusivo,
      @NonNull ImageView selloLinea, @NonNull ImageView selloNuevo,
      @NonNull TextView textPrecioContado, @NonNull TextView txtCantidad,
      @NonNull TextView txtKGPZ, @NonNull TextView txtKg,
      @NonNull TextView txtPrecioSinDescuento, @NonNull TextView txtPromoTxtUnit,
      @NonNull TextView txtPromocion, @NonNull TextView txtPza, @NonNull TextView txtVerMasPLP) {
    this.rootView = rootView;
    this.agotadoEnLinea = agotadoEnLinea;
    this.areaCambioKg = areaCambioKg;
    this.areaCorazon = areaCorazon;
    this.artImg = artImg;
    this.artNombre = artNombre;
    this.artPrecio = artPrecio;
    this.btnCupon = btnCupon;
    this.btnKG = btnKG;
    this.btnMas = btnMas;
    this.btnMas2 = btnMas2;
    this.btnMenos = btnMenos;
    this.btnPZA = btnPZA;
    this.cardCantidad = cardCantidad;
    this.couponId = couponId;
    this.detalleArticulo = detalleArticulo;
    this.layoutPz = layoutPz;
    this.linearAgregar = linearAgregar;
    this.promosRecycler = promosRecycler;
    this.rbRatingBar = rbRatingBar;
    this.relativeImg = relativeImg;
    this.selloExclusivo = selloExclusivo;
    this.selloLinea = selloLinea;
    this.selloNuevo = selloNuevo;
    this.textPrecioContado = textPrecioContado;
    this.txtCantidad = txtCantidad;
    this.txtKGPZ = txtKGPZ;
    this.txtKg = txtKg;
    this.txtPrecioSinDescuento = txtPrecioSinDescuento;
    this.txtPromoTxtUnit = txtPromoTxtUnit;
    this.txtPromocion = txtPromocion;
    this.txtPza = txtPza;
    this.txtVerMasPLP = txtVerMasPLP;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemDetalleArticuloBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the item root gets no container layout params; inside a list or
    // other container the three-argument form with the parent supplies them.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemDetalleArticuloBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed with attach false so the inflater can derive layout params without
    // adding the view; addView attaches only on request, and attachToParent true with a null
    // parent fails at parent.addView.
    View root = inflater.inflate(R.layout.item_detalle_articulo, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemDetalleArticuloBinding bind(@NonNull View rootView) {
    // Each missing view breaks out of the block with its id left in "id".
    int id;
    // Each step stores the id before its lookup, so a null result breaks out with exactly that id
    // left for the error message; only the first miss in this order is reported.
    missingId: {
      id = R.id.agotadoEnLinea;
      // findChildViewById is generic, so the declared local type acts as the cast; a layout
      // element of another class throws ClassCastException instead of breaking out.
      ConstraintLayout agotadoEnLinea = ViewBindings.findChildViewById(rootView, id);
      if (agotadoEnLinea == null) {
        break missingId;
      }

      id = R.id.areaCambioKg;
      CardView areaCambioKg = ViewBindings.findChildViewById(rootView, id);
      if (areaCambioKg == null) {
        break missingId;
      }

      id = R.id.areaCorazon;
      LinearLayout areaCorazon = ViewBindings.findChildViewById(rootView, id);
      if (areaCorazon == null) {
        break missingId;
      }

      id = R.id.artImg;
      ImageView artImg = ViewBindings.findChildViewById(rootView, id);
      if (artImg == null) {
        break missingId;
      }

      id = R.id.artNombre;
      TextView artNombre = ViewBindings.findChildViewById(rootView, id);
      if (artNombre == null) {
        break missingId;
      }

      id = R.id.artPrecio;
      TextView artPrecio = ViewBindings.findChildViewById(rootView, id);
      if (artPrecio == null) {
        break missingId;
      }

      id = R.id.btnCupon;
      TextView btnCupon = ViewBindings.findChildViewById(rootView, id);
      if (btnCupon == null) {
        break missingId;
      }

      id = R.id.btnKG;
      LinearLayout btnKG = ViewBindings.findChildViewById(rootView, id);
      if (btnKG == null) {
        break missingId;
      }

      id = R.id.btnMas;
      ImageView btnMas = ViewBindings.findChildViewById(rootView, id);
      if (btnMas == null) {
        break missingId;
      }

      id = R.id.btnMas2;
      ImageView btnMas2 = ViewBindings.findChildViewById(rootView, id);
      if (btnMas2 == null) {
        break missingId;
      }

      id = R.id.btnMenos;
      ImageView btnMenos = ViewBindings.findChildViewById(rootView, id);
      if (btnMenos == null) {
        break missingId;
      }

      id = R.id.btnPZA;
      LinearLayout btnPZA = ViewBindings.findChildViewById(rootView, id);
      if (btnPZA == null) {
        break missingId;
      }

      id = R.id.cardCantidad;
      MaterialCardView cardCantidad = ViewBindings.findChildViewById(rootView, id);
      if (cardCantidad == null) {
        break missingId;
      }

      id = R.id.couponId;
      ConstraintLayout couponId = ViewBindings.findChildViewById(rootView, id);
      if (couponId == null) {
        break missingId;
      }

      // This cast runs only after the first 14 lookups succeed, so a root that is not a
      // LinearLayout fails here with ClassCastException, not with the missing-view error.
      LinearLayout detalleArticulo = (LinearLayout) rootView;

      // Lookups resume in field order; if layoutPz is missing while everything before it exists,
      // the block exits here with id equal to R.id.layoutPz.
      id = R.id.layoutPz;
      LinearLayout layoutPz = ViewBindings.findChildViewById(rootView, id);
      if (layoutPz == null) {
        break missingId;
      }

      id = R.id.linearAgregar;
      ConstraintLayout linearAgregar = ViewBindings.findChildViewById(rootView, id);
      if (linearAgregar == null) {
        break missingId;
      }

      id = R.id.promosRecycler;
      RecyclerView promosRecycler = ViewBindings.findChildViewById(rootView, id);
      if (promosRecycler == null) {
        break missingId;
      }

      id = R.id.rbRatingBar;
      MaterialRatingBar rbRatingBar = ViewBindings.findChildViewById(rootView, id);
      if (rbRatingBar == null) {
        break missingId;
      }

      id = R.id.relativeImg;
      RelativeLayout relativeImg = ViewBindings.findChildViewById(rootView, id);
      if (relativeImg == null) {
        break missingId;
      }

      id = R.id.selloExclusivo;
      ImageView selloExclusivo = ViewBindings.findChildViewById(rootView, id);
      if (selloExclusivo == null) {
        break missingId;
      }

      id = R.id.selloLinea;
      ImageView selloLinea = ViewBindings.findChildViewById(rootView, id);
      if (selloLinea == null) {
        break missingId;
      }

      id = R.id.selloNuevo;
      ImageView selloNuevo = ViewBindings.findChildViewById(rootView, id);
      if (selloNuevo == null) {
        break missingId;
      }

      id = R.id.textPrecioContado;
      TextView textPrecioContado = ViewBindings.findChildViewById(rootView, id);
      if (textPrecioContado == null) {
        break missingId;
      }

      id = R.id.txtCantidad;
      TextView txtCantidad = ViewBindings.findChildViewById(rootView, id);
      if (txtCantidad == null) {
        break missingId;
      }

      id = R.id.txtKGPZ;
      TextView txtKGPZ = ViewBindings.findChildViewById(rootView, id);
      if (txtKGPZ == null) {
        break missingId;
      }

      id = R.id.txtKg;
      TextView txtKg = ViewBindings.findChildViewById(rootView, id);
      if (txtKg == null) {
        break missingId;
      }

      id = R.id.txtPrecioSinDescuento;
      TextView txtPrecioSinDescuento = ViewBindings.findChildViewById(rootView, id);
      if (txtPrecioSinDescuento == null) {
        break missingId;
      }

      id = R.id.txtPromoTxtUnit;
      TextView txtPromoTxtUnit = ViewBindings.findChildViewById(rootView, id);
      if (txtPromoTxtUnit == null) {
        break missingId;
      }

      id = R.id.txtPromocion;
      TextView txtPromocion = ViewBindings.findChildViewById(rootView, id);
      if (txtPromocion == null) {
        break missingId;
      }

      id = R.id.txtPza;
      TextView txtPza = ViewBindings.findChildViewById(rootView, id);
      if (txtPza == null) {
        break missingId;
      }

      // Last lookup; reaching the return means all 31 searched views and the root are present.
      id = R.id.txtVerMasPLP;
      TextView txtVerMasPLP = ViewBindings.findChildViewById(rootView, id);
      if (txtVerMasPLP == null) {
        break missingId;
      }

      // The root is cast again for rootView; it is the same object as detalleArticulo, so both
      // fields hold one LinearLayout.
      return new ItemDetalleArticuloBinding((LinearLayout) rootView, agotadoEnLinea, areaCambioKg,
          areaCorazon, artImg, artNombre, artPrecio, btnCupon, btnKG, btnMas, btnMas2, btnMenos,
          btnPZA, cardCantidad, couponId, detalleArticulo, layoutPz, linearAgregar, promosRecycler,
          rbRatingBar, relativeImg, selloExclusivo, selloLinea, selloNuevo, textPrecioContado,
          txtCantidad, txtKGPZ, txtKg, txtPrecioSinDescuento, txtPromoTxtUnit, txtPromocion,
          txtPza, txtVerMasPLP);
    }
    // getResourceName converts the int id into package:type/name text such as
    // com.zenvenor.appsorianasf:id/layoutPz, which makes the failing view readable in the message.
    String missingId = rootView.getResources().getResourceName(id);
    // The NullPointerException carries the resource name, so a crash points straight at the id
    // that bind expected but could not find under the root.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

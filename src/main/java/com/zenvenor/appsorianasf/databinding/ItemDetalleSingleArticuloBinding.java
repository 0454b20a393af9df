/*
 * Wraps one inflated item_detalle_single_articulo view tree and exposes its required child views
 * as public final fields, so callers read them directly instead of searching the tree again. Both
 * inflate overloads end in bind, which finds each child by id under the root and only then calls
 * the private constructor, so a binding exists only when every lookup succeeded. A failed lookup
 * throws a NullPointerException naming the first missing id in bind's fixed order. The
 * LinearLayout root is exposed both through getRoot and through detalleArticulo.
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

/**
 * Every field is set once in the private constructor and only bind creates instances, so each
 * field of a binding is a non-null view from the same tree.
 */
public final class ItemDetalleSingleArticuloBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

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
   * Same object as the root, not a child: bind takes it from rootView instead of searching for it.
   */
  @NonNull
  public final LinearLayout detalleArticulo;

  @NonNull
  public final LinearLayout layoutPz;

  @NonNull
  public final ConstraintLayout linearAgregar;

  @NonNull
  public final LinearLayout lyPrecio;

  @NonNull
  public final RecyclerView promosRecycler;

  /**
   * Its class comes from the materialratingbar library, so the layout must declare this widget or
   * a subclass for the cast in bind to succeed.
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
   * Does no checks itself; bind reaches it only after every lookup returned a view. Adding a view
   * means changing the parameters, the assignments and the call in bind together, in the same
   * order.
   */
  private ItemDetalleSingleArticuloBinding(@NonNull LinearLayout rootView,
      @NonNull ConstraintLayout agotadoEnLinea, @NonNull CardView areaCambioKg,
      @NonNull LinearLayout areaCorazon, @NonNull ImageView artImg, @NonNull TextView artNombre,
      @NonNull TextView artPrecio, @NonNull TextView btnCupon, @NonNull LinearLayout btnKG,
      @NonNull ImageView btnMas, @NonNull ImageView btnMas2, @NonNull ImageView btnMenos,
      @NonNull LinearLayout btnPZA, @NonNull MaterialCardView cardCantidad,
      @NonNull ConstraintLayout couponId, @NonNull LinearLayout detalleArticulo,
      @NonNull LinearLayout layoutPz, @NonNull ConstraintLayout linearAgregar,
      @NonNull LinearLayout lyPrecio, @NonNull RecyclerView promosRecycler,
      @NonNull MaterialRatingBar rbRatingBar, @NonNull RelativeLayout relativeImg,
      @NonNull ImageView selloExclusivo, @NonNull ImageView selloLinea, @NonNull ImageView selloNuevo,
      @NonNull TextView textPrecioContado, @NonNull TextView txtCantidad, @NonNull TextView txtKGPZ,
      @NonNull TextView txtKg, @NonNull TextView txtPrecioSinDescuento,
      @NonNull TextView txtPromoTxtUnit, @NonNull TextView txtPromocion, @NonNull TextView txtPza,
      @NonNull TextView txtVerMasPLP) {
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
    this.lyPrecio = lyPrecio;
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

  /**
   * Overrides the View-typed getRoot of ViewBinding with the narrower LinearLayout type, so
   * callers need no cast.
   */
  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * With no parent, layout parameters declared on the root in XML are not resolved against a
   * container and the view stays detached.
   */
  @NonNull
  public static ItemDetalleSingleArticuloBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * When attachToParent is true, parent must be non-null, since addView is then called on it.
   */
  @NonNull
  public static ItemDetalleSingleArticuloBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Giving parent while passing false lets the inflater create layout parameters suited to
    // parent without attaching; an inflate call with true would return parent instead of the
    // layout root, which bind needs.
    View root = inflater.inflate(R.layout.item_detalle_single_articulo, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // If a view is missing, bind throws after the addView above, so parent already holds the
    // inflated tree at that point.
    return bind(root);
  }

  /**
   * Requires a root inflated from this layout: a root that is not a LinearLayout throws
   * ClassCastException, and an id absent under it throws NullPointerException.
   */
  @NonNull
  public static ItemDetalleSingleArticuloBinding bind(@NonNull View rootView) {
    // Declared outside the labeled block so that after a break it still holds the id of the failed
    // lookup for the message below.
    int id;
    // The block ends in a return, so the code after it runs only when a break leaves early on the
    // first null lookup.
    missingId: {
      // Each step sets id before looking it up, so on break id is exactly the one not found: if
      // agotadoEnLinea exists but areaCambioKg does not, id equals R.id.areaCambioKg when the
      // block exits.
      id = R.id.agotadoEnLinea;
      // findChildViewById searches the descendants of rootView, not rootView itself, and returns a
      // generic result cast to the local's type; a view found under this id with an incompatible
      // class throws ClassCastException here instead of giving null.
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

      // Not looked up, because this role belongs to the root; the cast also throws
      // ClassCastException here, before the remaining lookups, if the root is not a LinearLayout.
      LinearLayout detalleArticulo = (LinearLayout) rootView;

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

      id = R.id.lyPrecio;
      LinearLayout lyPrecio = ViewBindings.findChildViewById(rootView, id);
      if (lyPrecio == null) {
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

      // Last lookup; reaching the return below means all required views were found.
      id = R.id.txtVerMasPLP;
      TextView txtVerMasPLP = ViewBindings.findChildViewById(rootView, id);
      if (txtVerMasPLP == null) {
        break missingId;
      }

      // Casting rootView again for the root field makes rootView and detalleArticulo the same
      // LinearLayout.
      return new ItemDetalleSingleArticuloBinding((LinearLayout) rootView, agotadoEnLinea,
          areaCambioKg, areaCorazon, artImg, artNombre, artPrecio, btnCupon, btnKG, btnMas, btnMas2,
          btnMenos, btnPZA, cardCantidad, couponId, detalleArticulo, layoutPz, linearAgregar,
          lyPrecio, promosRecycler, rbRatingBar, relativeImg, selloExclusivo, selloLinea,
          selloNuevo, textPrecioContado, txtCantidad, txtKGPZ, txtKg, txtPrecioSinDescuento,
          txtPromoTxtUnit, txtPromocion, txtPza, txtVerMasPLP);
    }
    // Turns the numeric id into its full resource name, in the package:type/entry form, for the
    // message; an id unknown to the resources makes getResourceName throw
    // Resources.NotFoundException instead.
    String missingId = rootView.getResources().getResourceName(id);
    // Being unchecked, the exception needs no catch at call sites and reports a layout whose ids
    // do not match the fields here.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

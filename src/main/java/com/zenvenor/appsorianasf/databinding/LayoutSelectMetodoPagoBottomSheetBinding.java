/*
 * Gives typed access to the views of the payment-method bottom sheet, whether the layout is
 * inflated here or was inflated elsewhere. Both inflate overloads end in bind. bind looks up each
 * required child id under the root in a fixed order and stops at the first one that is absent. It
 * then throws NullPointerException naming that id, so a binding either holds every view or is
 * never created. The root must be a NestedScrollView, and that one object is stored as both
 * rootView and mainScroll.
 */
package com.zenvenor.appsorianasf.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.card.MaterialCardView;
import com.zenvenor.appsorianasf.R;

/**
 * Implements ViewBinding so callers reach the layout root through getRoot. Every public field is
 * final and is assigned exactly once, after bind has found all views.
 */
public final class LayoutSelectMetodoPagoBottomSheetBinding implements ViewBinding {
  /**
   * Private and exposed only through getRoot. It refers to the same object as mainScroll.
   */
  @NonNull
  private final NestedScrollView rootView;

  @NonNull
  public final Button btnNuevaTarjeta;

  @NonNull
  public final Button btnNuevaTarjetaFalabella;

  /**
   * The btnPago… and btnTarjeta… fields are cards, not Button widgets. Each field's declared type
   * must match the class of the view under that id, because bind assigns the lookup result to this
   * type and a mismatch throws ClassCastException there.
   */
  @NonNull
  public final CardView btnPagoContraEntrega;

  @NonNull
  public final CardView btnPagoEnTienda;

  /**
   * Declared as MaterialCardView, unlike the CardView type of the other card fields, so the view
   * under this id must be that class or a subclass for bind to succeed.
   */
  @NonNull
  public final MaterialCardView btnPagoPaypal;

  @NonNull
  public final CardView btnTarjetaDebitoCredito;

  @NonNull
  public final CardView btnTarjetaFalabella;

  @NonNull
  public final CardView cvContainerContraEntrega;

  @NonNull
  public final CardView cvContainerPagoEnTienda;

  @NonNull
  public final CardView cvContainerPaymentsMethods;

  @NonNull
  public final CardView cvContainerPaymentsMethodsFalabella;

  @NonNull
  public final ImageView imgPagoContraEntrega;

  @NonNull
  public final ImageView imgPagoEnTienda;

  @NonNull
  public final ImageView imgPagoPaypal;

  @NonNull
  public final ImageView imgTarjetaDebito;

  @NonNull
  public final ImageView imgTarjetaFalabella;

  @NonNull
  public final CardView layoutBebidasAlcoholicas;

  @NonNull
  public final LinearLayout lyMetodoPagoExpandido;

  /**
   * Not found by id: bind fills it with the root view itself, so it always equals rootView.
   */
  @NonNull
  public final NestedScrollView mainScroll;

  @NonNull
  public final TextView montoMinimo;

  @NonNull
  public final TextView montoMinimoPagoEnTienda;

  @NonNull
  public final RecyclerView recyclerPaymentMethods;

  @NonNull
  public final RecyclerView recyclerPaymentMethodsFalabella;

  @NonNull
  public final TextView tvCargandoMetodosPago;

  @NonNull
  public final TextView tvCargandoMetodosPagoFalabella;

  @NonNull
  public final TextView tvPagoContraEntrega;

  @NonNull
  public final TextView tvPagoEnTienda;

  @NonNull
  public final TextView tvPagoPaypal;

  @NonNull
  public final TextView tvTarjetaDebitoCredito;

  @NonNull
  public final TextView tvTarjetaFalabella;

  @NonNull
  public final TextView txtComplemento;

  /**
   * Typed as plain View, so a view of any class under this id passes bind.
   */
  @NonNull
  public final View viewClose;

  /**
   * Private: instances come only from bind, which calls this after every lookup returned non-null,
   * so no field holds null.
   */
  private LayoutSelectMetodoPagoBottomSheetBinding(@NonNull NestedScrollView rootView,
      @NonNull Button btnNuevaTarjeta, @NonNull Button btnNuevaTarjetaFalabella,
      @NonNull CardView btnPagoContraEntrega, @NonNull CardView btnPagoEnTienda,
      @NonNull MaterialCardView btnPagoPaypal, @NonNull CardView btnTarjetaDebitoCredito,
      @NonNull CardView btnTarjetaFalabella, @NonNull CardView cvContainerContraEntrega,
      @NonNull CardView cvContainerPagoEnTienda, @NonNull CardView cvContainerPaymentsMethods,
      @NonNull CardView cvContainerPaymentsMethodsFalabella, @NonNull ImageView imgPagoContraEntrega,
      @NonNull ImageView imgPagoEnTienda, @NonNull ImageView imgPagoPaypal,
      @NonNull ImageView imgTarjetaDebito, @NonNull ImageView imgTarjetaFalabella,
      @NonNull CardView layoutBebidasAlcoholicas, @NonNull LinearLayout lyMetodoPagoExpandido,
      @NonNull NestedScrollView mainScroll, @NonNull TextView montoMinimo,
      @NonNull TextView montoMinimoPagoEnTienda, @NonNull RecyclerView recyclerPaymentMethods,
      @NonNull RecyclerView recyclerPaymentMethodsFalabella,
      @NonNull TextView tvCargandoMetodosPago, @NonNull TextView tvCargandoMetodosPagoFalabella,
      @NonNull TextView tvPagoContraEntrega, @NonNull TextView tvPagoEnTienda,
      @NonNull TextView tvPagoPaypal, @NonNull TextView tvTarjetaDebitoCredito,
      @NonNull TextView tvTarjetaFalabella, @NonNull TextView txtComplemento,
      @NonNull View viewClose) {
    this.rootView = rootView;
    this.btnNuevaTarjeta = btnNuevaTarjeta;
    this.btnNuevaTarjetaFalabella = btnNuevaTarjetaFalabella;
    this.btnPagoContraEntrega = btnPagoContraEntrega;
    this.btnPagoEnTienda = btnPagoEnTienda;
    this.btnPagoPaypal = btnPagoPaypal;
    this.btnTarjetaDebitoCredito = btnTarjetaDebitoCredito;
    this.btnTarjetaFalabella = btnTarjetaFalabella;
    this.cvContainerContraEntrega = cvContainerContraEntrega;
    this.cvContainerPagoEnTienda = cvContainerPagoEnTienda;
    this.cvContainerPaymentsMethods = cvContainerPaymentsMethods;
    this.cvContainerPaymentsMethodsFalabella = cvContainerPaymentsMethodsFalabella;
    this.imgPagoContraEntrega = imgPagoContraEntrega;
    this.imgPagoEnTienda = imgPagoEnTienda;
    this.imgPagoPaypal = imgPagoPaypal;
    this.imgTarjetaDebito = imgTarjetaDebito;
    this.imgTarjetaFalabella = imgTarjetaFalabella;
    this.layoutBebidasAlcoholicas = layoutBebidasAlcoholicas;
    this.lyMetodoPagoExpandido = lyMetodoPagoExpandido;
    this.mainScroll = mainScroll;
    this.montoMinimo = montoMinimo;
    this.montoMinimoPagoEnTienda = montoMinimoPagoEnTienda;
    this.recyclerPaymentMethods = recyclerPaymentMethods;
    this.recyclerPaymentMethodsFalabella = recyclerPaymentMethodsFalabella;
    this.tvCargandoMetodosPago = tvCargandoMetodosPago;
    this.tvCargandoMetodosPagoFalabella = tvCargandoMetodosPagoFalabella;
    this.tvPagoContraEntrega = tvPagoContraEntrega;
    this.tvPagoEnTienda = tvPagoEnTienda;
    this.tvPagoPaypal = tvPagoPaypal;
    this.tvTarjetaDebitoCredito = tvTarjetaDebitoCredito;
    this.tvTarjetaFalabella = tvTarjetaFalabella;
    this.txtComplemento = txtComplemento;
    this.viewClose = viewClose;
  }

  /**
   * Returns the object bind received, narrowed to NestedScrollView; it is identical to mainScroll.
   */
  @Override
  @NonNull
  public NestedScrollView getRoot() {
    return rootView;
  }

  /**
   * Passes a null parent and false, so the root is neither attached nor given layout params from a
   * container.
   */
  @NonNull
  public static LayoutSelectMetodoPagoBottomSheetBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * If attachToParent is true while parent is null, this throws NullPointerException at
   * parent.addView.
   */
  @NonNull
  public static LayoutSelectMetodoPagoBottomSheetBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false here. With true, LayoutInflater would return the parent instead
    // of the layout's root, and bind needs the root. A non-null parent still supplies the
    // LayoutParams for the root.
    View root = inflater.inflate(R.layout.layout_select_metodo_pago_bottom_sheet, parent, false);
    if (attachToParent) {
      // Attaching by hand after inflation keeps root pointing at the layout's own top view.
      parent.addView(root);
    }
    // bind runs on the same root whether or not it was attached.
    return bind(root);
  }

  /**
   * Works on an already inflated root. A root that is not a NestedScrollView throws
   * ClassCastException at the mainScroll cast, but only after the eighteen lookups before it have
   * passed.
   */
  @NonNull
  public static LayoutSelectMetodoPagoBottomSheetBinding bind(@NonNull View rootView) {
    // On leaving the block, id holds the id of the first view that was not found.
    int id;
    // Labeled block: each failed lookup breaks out with id still set to that view's id, and the
    // success path returns from inside. The code after the block therefore runs only on failure.
    missingId: {
      // ViewBindings.findChildViewById searches the root's descendants, not the root itself.
      // Lookups run in this order and stop at the first miss. For example, with both btnPagoPaypal
      // and viewClose absent, the fifth check fails first, so the message names btnPagoPaypal.
      id = R.id.btnNuevaTarjeta;
      Button btnNuevaTarjeta = ViewBindings.findChildViewById(rootView, id);
      if (btnNuevaTarjeta == null) {
        break missingId;
      }

      id = R.id.btnNuevaTarjetaFalabella;
      Button btnNuevaTarjetaFalabella = ViewBindings.findChildViewById(rootView, id);
      if (btnNuevaTarjetaFalabella == null) {
        break missingId;
      }

      id = R.id.btnPagoContraEntrega;
      CardView btnPagoContraEntrega = ViewBindings.findChildViewById(rootView, id);
      if (btnPagoContraEntrega == null) {
        break missingId;
      }

      id = R.id.btnPagoEnTienda;
      CardView btnPagoEnTienda = ViewBindings.findChildViewById(rootView, id);
      if (btnPagoEnTienda == null) {
        break missingId;
      }

      id = R.id.btnPagoPaypal;
      MaterialCardView btnPagoPaypal = ViewBindings.findChildViewById(rootView, id);
      if (btnPagoPaypal == null) {
        break missingId;
      }

      id = R.id.btnTarjetaDebitoCredito;
      CardView btnTarjetaDebitoCredito = ViewBindings.findChildViewById(rootView, id);
      if (btnTarjetaDebitoCredito == null) {
        break missingId;
      }

      id = R.id.btnTarjetaFalabella;
      CardView btnTarjetaFalabella = ViewBindings.findChildViewById(rootView, id);
      if (btnTarjetaFalabella == null) {
        break missingId;
      }

      id = R.id.cvContainerContraEntrega;
      CardView cvContainerContraEntrega = ViewBindings.findChildViewById(rootView, id);
      if (cvContainerContraEntrega == null) {
        break missingId;
      }

      id = R.id.cvContainerPagoEnTienda;
      CardView cvContainerPagoEnTienda = ViewBindings.findChildViewById(rootView, id);
      if (cvContainerPagoEnTienda == null) {
        break missingId;
      }

      id = R.id.cvContainerPaymentsMethods;
      CardView cvContainerPaymentsMethods = ViewBindings.findChildViewById(rootView, id);
      if (cvContainerPaymentsMethods == null) {
        break missingId;
      }

      id = R.id.cvContainerPaymentsMethodsFalabella;
      CardView cvContainerPaymentsMethodsFalabella = ViewBindings.findChildViewById(rootView, id);
      if (cvContainerPaymentsMethodsFalabella == null) {
        break missingId;
      }

      id = R.id.imgPagoContraEntrega;
      ImageView imgPagoContraEntrega = ViewBindings.findChildViewById(rootView, id);
      if (imgPagoContraEntrega == null) {
        break missingId;
      }

      id = R.id.imgPagoEnTienda;
      ImageView imgPagoEnTienda = ViewBindings.findChildViewById(rootView, id);
      if (imgPagoEnTienda == null) {
        break missingId;
      }

      id = R.id.imgPagoPaypal;
      ImageView imgPagoPaypal = ViewBindings.findChildViewById(rootView, id);
      if (imgPagoPaypal == null) {
        break missingId;
      }

      id = R.id.imgTarjetaDebito;
      ImageView imgTarjetaDebito = ViewBindings.findChildViewById(rootView, id);
      if (imgTarjetaDebito == null) {
        break missingId;
      }

      id = R.id.imgTarjetaFalabella;
      ImageView imgTarjetaFalabella = ViewBindings.findChildViewById(rootView, id);
      if (imgTarjetaFalabella == null) {
        break missingId;
      }

      id = R.id.layoutBebidasAlcoholicas;
      CardView layoutBebidasAlcoholicas = ViewBindings.findChildViewById(rootView, id);
      if (layoutBebidasAlcoholicas == null) {
        break missingId;
      }

      id = R.id.lyMetodoPagoExpandido;
      LinearLayout lyMetodoPagoExpandido = ViewBindings.findChildViewById(rootView, id);
      if (lyMetodoPagoExpandido == null) {
        break missingId;
      }

      // Taken from the root rather than searched for, so it cannot be reported missing and needs
      // no null check.
      NestedScrollView mainScroll = (NestedScrollView) rootView;

      id = R.id.montoMinimo;
      TextView montoMinimo = ViewBindings.findChildViewById(rootView, id);
      if (montoMinimo == null) {
        break missingId;
      }

      id = R.id.montoMinimoPagoEnTienda;
      TextView montoMinimoPagoEnTienda = ViewBindings.findChildViewById(rootView, id);
      if (montoMinimoPagoEnTienda == null) {
        break missingId;
      }

      id = R.id.recyclerPaymentMethods;
      RecyclerView recyclerPaymentMethods = ViewBindings.findChildViewById(rootView, id);
      if (recyclerPaymentMethods == null) {
        break missingId;
      }

      id = R.id.recyclerPaymentMethodsFalabella;
      RecyclerView recyclerPaymentMethodsFalabella = ViewBindings.findChildViewById(rootView, id);
      if (recyclerPaymentMethodsFalabella == null) {
        break missingId;
      }

      id = R.id.tvCargandoMetodosPago;
      TextView tvCargandoMetodosPago = ViewBindings.findChildViewById(rootView, id);
      if (tvCargandoMetodosPago == null) {
        break missingId;
      }

      id = R.id.tvCargandoMetodosPagoFalabella;
      TextView tvCargandoMetodosPagoFalabella = ViewBindings.findChildViewById(rootView, id);
      if (tvCargandoMetodosPagoFalabella == null) {
        break missingId;
      }

      id = R.id.tvPagoContraEntrega;
      TextView tvPagoContraEntrega = ViewBindings.findChildViewById(rootView, id);
      if (tvPagoContraEntrega == null) {
        break missingId;
      }

      id = R.id.tvPagoEnTienda;
      TextView tvPagoEnTienda = ViewBindings.findChildViewById(rootView, id);
      if (tvPagoEnTienda == null) {
        break missingId;
      }

      id = R.id.tvPagoPaypal;
      TextView tvPagoPaypal = ViewBindings.findChildViewById(rootView, id);
      if (tvPagoPaypal == null) {
        break missingId;
      }

      id = R.id.tvTarjetaDebitoCredito;
      TextView tvTarjetaDebitoCredito = ViewBindings.findChildViewById(rootView, id);
      if (tvTarjetaDebitoCredito == null) {
        break missingId;
      }

      id = R.id.tvTarjetaFalabella;
      TextView tvTarjetaFalabella = ViewBindings.findChildViewById(rootView, id);
      if (tvTarjetaFalabella == null) {
        break missingId;
      }

      id = R.id.txtComplemento;
      TextView txtComplemento = ViewBindings.findChildViewById(rootView, id);
      if (txtComplemento == null) {
        break missingId;
      }

      id = R.id.viewClose;
      View viewClose = ViewBindings.findChildViewById(rootView, id);
      if (viewClose == null) {
        break missingId;
      }

      // Reached only when all 31 lookups returned non-null. The root is passed twice, once as
      // rootView and once as mainScroll.
      return new LayoutSelectMetodoPagoBottomSheetBinding((NestedScrollView) rootView,
          btnNuevaTarjeta, btnNuevaTarjetaFalabella, btnPagoContraEntrega, btnPagoEnTienda,
          btnPagoPaypal, btnTarjetaDebitoCredito, btnTarjetaFalabella, cvContainerContraEntrega,
          cvContainerPagoEnTienda, cvContainerPaymentsMethods, cvContainerPaymentsMethodsFalabella,
          imgPagoContraEntrega, imgPagoEnTienda, imgPagoPaypal, imgTarjetaDebito,
          imgTarjetaFalabella, layoutBebidasAlcoholicas, lyMetodoPagoExpandido, mainScroll,
          montoMinimo, montoMinimoPagoEnTienda, recyclerPaymentMethods,
          recyclerPaymentMethodsFalabella, tvCargandoMetodosPago, tvCargandoMetodosPagoFalabella,
          tvPagoContraEntrega, tvPagoEnTienda, tvPagoPaypal, tvTarjetaDebitoCredito,
          tvTarjetaFalabella, txtComplemento, viewClose);
    }
    // getResourceName turns the numeric id into its full resource name in package:type/entry form
    // for the message.
    String missingId = rootView.getResources().getResourceName(id);
    // Throws instead of returning null, so callers never get a binding with an unset field.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

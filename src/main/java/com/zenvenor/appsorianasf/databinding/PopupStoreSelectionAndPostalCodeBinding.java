/*
 * Binds the seventeen views of popup_store_selection_and_postal_code under a RelativeLayout root.
 * Fifteen fields are plain views: LinearLayouts, RadioButtons, ImageViews, TextViews, a Button and
 * two untyped Views. The other two, layoutCodigoPostal and layoutStores, are nested bindings
 * (ItemDomicilioBinding and ItemTiendasBinding) built from the views found at those ids. inflate
 * builds the tree and passes its root to bind, which walks the ids in a fixed order. The instance
 * is built only if every lookup succeeds; otherwise bind throws a NullPointerException naming the
 * first missing id.
 */
package com.zenvenor.appsorianasf.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.zenvenor.appsorianasf.R;

/**
 * This class allows access to all the views of popup_store_selection_and_postal_code.xml.
 */
public final class PopupStoreSelectionAndPostalCodeBinding implements ViewBinding {
  /**
   * bind casts the root to RelativeLayout, so a root of any other class fails with a
   * ClassCastException.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView btnClose;

  /**
   * Typed as LinearLayout despite the btn prefix, so only View and LinearLayout methods are
   * available on it without a cast; btnEntregaTienda and btnsEnvio are the same.
   */
  @NonNull
  public final LinearLayout btnEntregaDomicilio;

  @NonNull
  public final LinearLayout btnEntregaTienda;

  @NonNull
  public final Button btnSeleccionar;

  @NonNull
  public final LinearLayout btnsEnvio;

  @NonNull
  public final RadioButton checkboxDomicilio;

  @NonNull
  public final RadioButton checkboxTienda;

  @NonNull
  public final ImageView imgEntrega;

  @NonNull
  public final ImageView imgTipoEntrega2;

  /**
   * Holds the ItemDomicilioBinding built from the view at layoutCodigoPostal, not that view
   * itself.
   */
  @NonNull
  public final ItemDomicilioBinding layoutCodigoPostal;

  /**
   * Holds the ItemTiendasBinding built from the view at layoutStores, not the raw view.
   */
  @NonNull
  public final ItemTiendasBinding layoutStores;

  @NonNull
  public final LinearLayout lyMetodoPagoExpandido;

  @NonNull
  public final TextView tipoSeleccion;

  @NonNull
  public final TextView tvEntrega;

  @NonNull
  public final TextView tvTipoEntrega2;

  /**
   * Typed as plain View, so any class of view with this id is accepted; viewTiendaSeleccionado is
   * the same.
   */
  @NonNull
  public final View viewDomicilioSeleccionado;

  @NonNull
  public final View viewTiendaSeleccionado;

  /**
   * Private, so an instance comes only from bind, which supplies every argument after its lookup
   * has succeeded.
   */
  private PopupStoreSelectionAndPostalCodeBinding(@NonNull RelativeLayout rootView,
      @NonNull ImageView btnClose, @NonNull LinearLayout btnEntregaDomicilio,
      @NonNull LinearLayout btnEntregaTienda, @NonNull Button btnSeleccionar,
      @NonNull LinearLayout btnsEnvio, @NonNull RadioButton checkboxDomicilio,
      @NonNull RadioButton checkboxTienda, @NonNull ImageView imgEntrega,
      @NonNull ImageView imgTipoEntrega2, @NonNull ItemDomicilioBinding layoutCodigoPostal,
      @NonNull ItemTiendasBinding layoutStores, @NonNull LinearLayout lyMetodoPagoExpandido,
      @NonNull TextView tipoSeleccion, @NonNull TextView tvEntrega,
      @NonNull TextView tvTipoEntrega2, @NonNull View viewDomicilioSeleccionado,
      @NonNull View viewTiendaSeleccionado) {
    this.rootView = rootView;
    this.btnClose = btnClose;
    this.btnEntregaDomicilio = btnEntregaDomicilio;
    this.btnEntregaTienda = btnEntregaTienda;
    this.btnSeleccionar = btnSeleccionar;
    this.btnsEnvio = btnsEnvio;
    this.checkboxDomicilio = checkboxDomicilio;
    this.checkboxTienda = checkboxTienda;
    this.imgEntrega = imgEntrega;
    this.imgTipoEntrega2 = imgTipoEntrega2;
    this.layoutCodigoPostal = layoutCodigoPostal;
    this.layoutStores = layoutStores;
    this.lyMetodoPagoExpandido = lyMetodoPagoExpandido;
    this.tipoSeleccion = tipoSeleccion;
    this.tvEntrega = tvEntrega;
    this.tvTipoEntrega2 = tvTipoEntrega2;
    this.viewDomicilioSeleccionado = viewDomicilioSeleccionado;
    this.viewTiendaSeleccionado = viewTiendaSeleccionado;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PopupStoreSelectionAndPostalCodeBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root gets no layout params from a container and is not
    // attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PopupStoreSelectionAndPostalCodeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent only supplies layout params here, since the inflater is given false. The manual
    // addView below runs on parent, so parent must be non-null when attachToParent is true.
    View root = inflater.inflate(R.layout.popup_store_selection_and_postal_code, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PopupStoreSelectionAndPostalCodeBinding bind(@NonNull View rootView) {
    // Each required view is looked up in turn; the first missing one is reported by its id.
    int id;
    missingId: {
      // The order below decides the report: if both btnClose and tvEntrega are absent, only
      // btnClose is named, because the first break ends the block.
      id = R.id.btnClose;
      ImageView btnClose = ViewBindings.findChildViewById(rootView, id);
      if (btnClose == null) {
        break missingId;
      }

      id = R.id.btnEntregaDomicilio;
      LinearLayout btnEntregaDomicilio = ViewBindings.findChildViewById(rootView, id);
      if (btnEntregaDomicilio == null) {
        break missingId;
      }

      id = R.id.btnEntregaTienda;
      LinearLayout btnEntregaTienda = ViewBindings.findChildViewById(rootView, id);
      if (btnEntregaTienda == null) {
        break missingId;
      }

      id = R.id.btnSeleccionar;
      Button btnSeleccionar = ViewBindings.findChildViewById(rootView, id);
      if (btnSeleccionar == null) {
        break missingId;
      }

      id = R.id.btnsEnvio;
      LinearLayout btnsEnvio = ViewBindings.findChildViewById(rootView, id);
      if (btnsEnvio == null) {
        break missingId;
      }

      id = R.id.checkboxDomicilio;
      RadioButton checkboxDomicilio = ViewBindings.findChildViewById(rootView, id);
      if (checkboxDomicilio == null) {
        break missingId;
      }

      id = R.id.checkboxTienda;
      RadioButton checkboxTienda = ViewBindings.findChildViewById(rootView, id);
      if (checkboxTienda == null) {
        break missingId;
      }

      id = R.id.imgEntrega;
      ImageView imgEntrega = ViewBindings.findChildViewById(rootView, id);
      if (imgEntrega == null) {
        break missingId;
      }

      id = R.id.imgTipoEntrega2;
      ImageView imgTipoEntrega2 = ViewBindings.findChildViewById(rootView, id);
      if (imgTipoEntrega2 == null) {
        break missingId;
      }

      id = R.id.layoutCodigoPostal;
      // Fetched as a plain View because it is not stored directly; it is handed to
      // ItemDomicilioBinding.bind.
      View layoutCodigoPostal = ViewBindings.findChildViewById(rootView, id);
      if (layoutCodigoPostal == null) {
        break missingId;
      }
      // This runs before the remaining lookups. An exception thrown by this inner bind leaves the
      // method directly, so the missingId message below is never built for it.
      ItemDomicilioBinding binding_layoutCodigoPostal = ItemDomicilioBinding.bind(layoutCodigoPostal);

      id = R.id.layoutStores;
      View layoutStores = ViewBindings.findChildViewById(rootView, id);
      if (layoutStores == null) {
        break missingId;
      }
      // Same pattern as layoutCodigoPostal; the ItemTiendasBinding is built before
      // lyMetodoPagoExpandido is looked up.
      ItemTiendasBinding binding_layoutStores = ItemTiendasBinding.bind(layoutStores);

      id = R.id.lyMetodoPagoExpandido;
      LinearLayout lyMetodoPagoExpandido = ViewBindings.findChildViewById(rootView, id);
      if (lyMetodoPagoExpandido == null) {
        break missingId;
      }

      id = R.id.tipoSeleccion;
      TextView tipoSeleccion = ViewBindings.findChildViewById(rootView, id);
      if (tipoSeleccion == null) {
        break missingId;
      }

      id = R.id.tvEntrega;
      TextView tvEntrega = ViewBindings.findChildViewById(rootView, id);
      if (tvEntrega == null) {
        break missingId;
      }

      id = R.id.tvTipoEntrega2;
      TextView tvTipoEntrega2 = ViewBindings.findChildViewById(rootView, id);
      if (tvTipoEntrega2 == null) {
        break missingId;
      }

      id = R.id.viewDomicilioSeleccionado;
      View viewDomicilioSeleccionado = ViewBindings.findChildViewById(rootView, id);
      if (viewDomicilioSeleccionado == null) {
        break missingId;
      }

      id = R.id.viewTiendaSeleccionado;
      View viewTiendaSeleccionado = ViewBindings.findChildViewById(rootView, id);
      if (viewTiendaSeleccionado == null) {
        break missingId;
      }

      // Arguments must follow the constructor's parameter order. Swapping values of the same type,
      // such as btnEntregaDomicilio and btnEntregaTienda or checkboxDomicilio and checkboxTienda,
      // would still compile but would put views in the wrong fields.
      return new PopupStoreSelectionAndPostalCodeBinding((RelativeLayout) rootView, btnClose,
          btnEntregaDomicilio, btnEntregaTienda, btnSeleccionar, btnsEnvio, checkboxDomicilio,
          checkboxTienda, imgEntrega, imgTipoEntrega2, binding_layoutCodigoPostal,
          binding_layoutStores, lyMetodoPagoExpandido, tipoSeleccion, tvEntrega, tvTipoEntrega2,
          viewDomicilioSeleccionado, viewTiendaSeleccionado);
    }
    // If every view up to viewDomicilioSeleccionado is found but viewTiendaSeleccionado is not, id
    // still holds R.id.viewTiendaSeleccionado, so the message ends with
    // ":id/viewTiendaSeleccionado".
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

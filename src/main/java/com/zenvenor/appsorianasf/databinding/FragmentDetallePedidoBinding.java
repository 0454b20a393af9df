/*
 * Gives typed access to the fragment_detalle_pedido layout: a RelativeLayout root, twenty-four
 * child views found by id, and relativeContent, which is the root itself. The inflate overloads
 * create the hierarchy and pass its root to bind. bind searches for children in declaration order
 * and breaks to a single error path on the first absent id. Otherwise it passes every reference to
 * the private constructor. The resulting object keeps no state beyond these references, and
 * getRoot and relativeContent return the same RelativeLayout.
 */
package com.zenvenor.appsorianasf.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.zenvenor.appsorianasf.R;

public final class FragmentDetallePedidoBinding implements ViewBinding {
  /**
   * Kept private and exposed through getRoot, typed as RelativeLayout so callers need no cast.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final LinearLayout LayoutDetalle;

  @NonNull
  public final ImageButton activityMainContentButtonBack;

  @NonNull
  public final LinearLayout btnCancelarDetalles;

  @NonNull
  public final Button btnEncuesta;

  @NonNull
  public final Button btnFacturar;

  @NonNull
  public final Button btnRepetir;

  @NonNull
  public final CardView btnRepetirCard;

  @NonNull
  public final ImageView iconStatus;

  @NonNull
  public final ImageView imageColapsar;

  @NonNull
  public final ImageView imgMetodoPago;

  @NonNull
  public final ImageView imgOrderCodigoBarras;

  @NonNull
  public final RecyclerView recyclerShipments;

  /**
   * Not a separate child: bind assigns the root itself here, so this is the same object that
   * getRoot returns.
   */
  @NonNull
  public final RelativeLayout relativeContent;

  @NonNull
  public final TextView title;

  @NonNull
  public final Toolbar toolbar;

  @NonNull
  public final TextView tvMetodoPago;

  @NonNull
  public final TextView tvOrderCodigoBarras;

  @NonNull
  public final TextView tvOrderDate;

  @NonNull
  public final TextView tvOrderNo;

  @NonNull
  public final TextView tvProductCount;

  @NonNull
  public final TextView tvStatus;

  @NonNull
  public final TextView tvTipoCard;

  @NonNull
  public final TextView txtCancelar;

  @NonNull
  public final TextView txtError;

  @NonNull
  public final CardView viewInfo;

  /**
   * Takes twenty-six arguments, one per field including rootView. All of them arrive from bind
   * already checked, so no field can be null.
   */
  private FragmentDetallePedidoBinding(@NonNull RelativeLayout rootView,
      @NonNull LinearLayout LayoutDetalle, @NonNull ImageButton activityMainContentButtonBack,
      @NonNull LinearLayout btnCancelarDetalles, @NonNull Button btnEncuesta,
      @NonNull Button btnFacturar, @NonNull Button btnRepetir, @NonNull CardView btnRepetirCard,
      @NonNull ImageView iconStatus, @NonNull ImageView imageColapsar,
      @NonNull ImageView imgMetodoPago, @NonNull ImageView imgOrderCodigoBarras,
      @NonNull RecyclerView recyclerShipments, @NonNull RelativeLayout relativeContent,
      @NonNull TextView title, @NonNull Toolbar toolbar, @NonNull TextView tvMetodoPago,
      @NonNull TextView tvOrderCodigoBarras, @NonNull TextView tvOrderDate,
      @NonNull TextView tvOrderNo, @NonNull TextView tvProductCount, @NonNull TextView tvStatus,
      @NonNull TextView tvTipoCard, @NonNull TextView txtCancelar, @NonNull TextView txtError,
      @NonNull CardView viewInfo) {
    this.rootView = rootView;
    this.LayoutDetalle = LayoutDetalle;
    this.activityMainContentButtonBack = activityMainContentButtonBack;
    this.btnCancelarDetalles = btnCancelarDetalles;
    this.btnEncuesta = btnEncuesta;
    this.btnFacturar = btnFacturar;
    this.btnRepetir = btnRepetir;
    this.btnRepetirCard = btnRepetirCard;
    this.iconStatus = iconStatus;
    this.imageColapsar = imageColapsar;
    this.imgMetodoPago = imgMetodoPago;
    this.imgOrderCodigoBarras = imgOrderCodigoBarras;
    this.recyclerShipments = recyclerShipments;
    this.relativeContent = relativeContent;
    this.title = title;
    this.toolbar = toolbar;
    this.tvMetodoPago = tvMetodoPago;
    this.tvOrderCodigoBarras = tvOrderCodigoBarras;
    this.tvOrderDate = tvOrderDate;
    this.tvOrderNo = tvOrderNo;
    this.tvProductCount = tvProductCount;
    this.tvStatus = tvStatus;
    this.tvTipoCard = tvTipoCard;
    this.txtCancelar = txtCancelar;
    this.txtError = txtError;
    this.viewInfo = viewInfo;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentDetallePedidoBinding inflate(@NonNull LayoutInflater inflater) {
    // Equivalent to inflating with a null parent and no attachment; the returned root has no
    // parent until the caller adds it.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentDetallePedidoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false so inflate yields the layout root, not parent, and the parent only
    // supplies layout parameters. With attachToParent true, a null parent throws at addView.
    View root = inflater.inflate(R.layout.fragment_detalle_pedido, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // Because bind runs after addView, a missing view throws only after the root has already been
    // placed inside parent.
    return bind(root);
  }

  @NonNull
  public static FragmentDetallePedidoBinding bind(@NonNull View rootView) {
    int id;
    // Each step records its id before searching, so a break leaves id naming the view that failed.
    // If only txtError is missing, the twenty-two earlier lookups succeed, id becomes
    // R.id.txtError, and viewInfo is never looked up.
    missingId: {
      id = R.id.LayoutDetalle;
      LinearLayout LayoutDetalle = ViewBindings.findChildViewById(rootView, id);
      if (LayoutDetalle == null) {
        break missingId;
      }

      id = R.id.activity_main_content_button_back;
      ImageButton activityMainContentButtonBack = ViewBindings.findChildViewById(rootView, id);
      if (activityMainContentButtonBack == null) {
        break missingId;
      }

      id = R.id.btnCancelarDetalles;
      LinearLayout btnCancelarDetalles = ViewBindings.findChildViewById(rootView, id);
      if (btnCancelarDetalles == null) {
        break missingId;
      }

      id = R.id.btnEncuesta;
      Button btnEncuesta = ViewBindings.findChildViewById(rootView, id);
      if (btnEncuesta == null) {
        break missingId;
      }

      id = R.id.btnFacturar;
      Button btnFacturar = ViewBindings.findChildViewById(rootView, id);
      if (btnFacturar == null) {
        break missingId;
      }

      id = R.id.btnRepetir;
      Button btnRepetir = ViewBindings.findChildViewById(rootView, id);
      if (btnRepetir == null) {
        break missingId;
      }

      id = R.id.btnRepetirCard;
      CardView btnRepetirCard = ViewBindings.findChildViewById(rootView, id);
      if (btnRepetirCard == null) {
        break missingId;
      }

      id = R.id.icon_status;
      ImageView iconStatus = ViewBindings.findChildViewById(rootView, id);
      if (iconStatus == null) {
        break missingId;
      }

      id = R.id.imageColapsar;
      ImageView imageColapsar = ViewBindings.findChildViewById(rootView, id);
      if (imageColapsar == null) {
        break missingId;
      }

      id = R.id.imgMetodoPago;
      ImageView imgMetodoPago = ViewBindings.findChildViewById(rootView, id);
      if (imgMetodoPago == null) {
        break missingId;
      }

      id = R.id.imgOrderCodigoBarras;
      ImageView imgOrderCodigoBarras = ViewBindings.findChildViewById(rootView, id);
      if (imgOrderCodigoBarras == null) {
        break missingId;
      }

      id = R.id.recyclerShipments;
      RecyclerView recyclerShipments = ViewBindings.findChildViewById(rootView, id);
      if (recyclerShipments == null) {
        break missingId;
      }

      // The root view itself is bound as relativeContent.
      RelativeLayout relativeContent = (RelativeLayout) rootView;

      // Unlike the other fields, relativeContent has no id check and does not set id. Its cast
      // runs before title is looked up, so a root that is not a RelativeLayout throws
      // ClassCastException here, even when later views are also missing.
      id = R.id.title;
      TextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      id = R.id.toolbar;
      // The assignment needs the view with this id to be an androidx.appcompat Toolbar or a
      // subclass; any other class throws ClassCastException instead of the missing-view error.
      Toolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      id = R.id.tvMetodoPago;
      TextView tvMetodoPago = ViewBindings.findChildViewById(rootView, id);
      if (tvMetodoPago == null) {
        break missingId;
      }

      id = R.id.tvOrderCodigoBarras;
      TextView tvOrderCodigoBarras = ViewBindings.findChildViewById(rootView, id);
      if (tvOrderCodigoBarras == null) {
        break missingId;
      }

      id = R.id.tvOrderDate;
      TextView tvOrderDate = ViewBindings.findChildViewById(rootView, id);
      if (tvOrderDate == null) {
        break missingId;
      }

      id = R.id.tvOrderNo;
      TextView tvOrderNo = ViewBindings.findChildViewById(rootView, id);
      if (tvOrderNo == null) {
        break missingId;
      }

      id = R.id.tvProductCount;
      TextView tvProductCount = ViewBindings.findChildViewById(rootView, id);
      if (tvProductCount == null) {
        break missingId;
      }

      id = R.id.tvStatus;
      TextView tvStatus = ViewBindings.findChildViewById(rootView, id);
      if (tvStatus == null) {
        break missingId;
      }

      id = R.id.tvTipoCard;
      TextView tvTipoCard = ViewBindings.findChildViewById(rootView, id);
      if (tvTipoCard == null) {
        break missingId;
      }

      id = R.id.txtCancelar;
      TextView txtCancelar = ViewBindings.findChildViewById(rootView, id);
      if (txtCancelar == null) {
        break missingId;
      }

      id = R.id.txtError;
      TextView txtError = ViewBindings.findChildViewById(rootView, id);
      if (txtError == null) {
        break missingId;
      }

      id = R.id.viewInfo;
      // This is the twenty-fourth and last lookup; getting past it means every required child was
      // found.
      CardView viewInfo = ViewBindings.findChildViewById(rootView, id);
      if (viewInfo == null) {
        break missingId;
      }

      // rootView is cast again here. It has already passed the same cast for relativeContent, so
      // this cast cannot fail at this point.
      return new FragmentDetallePedidoBinding((RelativeLayout) rootView, LayoutDetalle,
          activityMainContentButtonBack, btnCancelarDetalles, btnEncuesta, btnFacturar, btnRepetir,
          btnRepetirCard, iconStatus, imageColapsar, imgMetodoPago, imgOrderCodigoBarras,
          recyclerShipments, relativeContent, title, toolbar, tvMetodoPago, tvOrderCodigoBarras,
          tvOrderDate, tvOrderNo, tvProductCount, tvStatus, tvTipoCard, txtCancelar, txtError,
          viewInfo);
    }
    // Reached only through a break. getResourceName turns id into a package:id/name string, so the
    // message names the first absent view rather than every missing one.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

/*
 * Gives typed access to the ticket tooltip bottom sheet layout, a ConstraintLayout root with
 * twenty-two required child views. These are four buttons, two cards, two nested
 * ConstraintLayouts, three images, a RecyclerView, a RelativeLayout, seven text views, a plain
 * View and a WebView. inflate builds
 * R.layout.layout_tooltip_num_ticket_bottom_sheet_dialog_fragment and passes its root to bind.
 * bind fetches every child by id in field-name order and either returns a binding holding all of
 * them or throws for the first one absent. The binding only exposes the views; it sets no text,
 * listeners, adapter or web content.
 */
package com.zenvenor.appsorianasf.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.zenvenor.appsorianasf.R;

public final class LayoutTooltipNumTicketBottomSheetDialogFragmentBinding implements ViewBinding {
  /**
   * Kept private and returned by getRoot. Its ConstraintLayout type is why bind casts the incoming
   * view to ConstraintLayout.
   */
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Every view field is public and final and is filled once by the private constructor, so it
   * refers to the same view object for the binding's whole life.
   */
  @NonNull
  public final Button btnDescargarPDF;

  @NonNull
  public final Button btnDescargarXML;

  @NonNull
  public final Button btnNoCancelar;

  @NonNull
  public final Button btnSiCancelar;

  @NonNull
  public final CardView cardViewFacturacion;

  @NonNull
  public final CardView cardViewTicketFacturado;

  /**
   * These two are ConstraintLayouts nested below the root. Child lookups start at the root's
   * children, so the root itself can never satisfy either id.
   */
  @NonNull
  public final ConstraintLayout constrintCancelaFactura;

  @NonNull
  public final ConstraintLayout constrintTooltips;

  @NonNull
  public final ImageView imgClose;

  @NonNull
  public final ImageView imgCloseTicket;

  @NonNull
  public final ImageView imgErrorEndpoint;

  /**
   * Only its presence is checked; this class attaches no adapter or layout manager.
   */
  @NonNull
  public final RecyclerView recyclerTooltips;

  @NonNull
  public final RelativeLayout relativeTicketFacturado;

  /**
   * txtCancelacionF and txtCancelacionFactura are separate ids and separate TextViews, and both
   * must be present for bind to succeed.
   */
  @NonNull
  public final TextView txtCancelacionF;

  @NonNull
  public final TextView txtCancelacionFactura;

  @NonNull
  public final TextView txtMensajeTooltip;

  @NonNull
  public final TextView txtNoDisponible;

  @NonNull
  public final TextView txtTicketDescargar;

  @NonNull
  public final TextView txtTicketFacturado;

  @NonNull
  public final TextView txtTicketYaFacturado;

  /**
   * Declared as a plain View, so this id, unlike the typed fields, cannot fail its lookup with a
   * ClassCastException.
   */
  @NonNull
  public final View viewNumTicket;

  /**
   * Obtained like any other child; nothing here configures the WebView or loads content into it.
   */
  @NonNull
  public final WebView webViewTooltipsFac;

  /**
   * Private, so instances come only from bind. bind passes all twenty-two views non-null, in the
   * same order as the fields.
   */
  private LayoutTooltipNumTicketBottomSheetDialogFragmentBinding(
      @NonNull ConstraintLayout rootView, @NonNull Button btnDescargarPDF,
      @NonNull Button btnDescargarXML, @NonNull Button btnNoCancelar, @NonNull Button btnSiCancelar,
      @NonNull CardView cardViewFacturacion, @NonNull CardView cardViewTicketFacturado,
      @NonNull ConstraintLayout constrintCancelaFactura,
      @NonNull ConstraintLayout constrintTooltips, @NonNull ImageView imgClose,
      @NonNull ImageView imgCloseTicket, @NonNull ImageView imgErrorEndpoint,
      @NonNull RecyclerView recyclerTooltips, @NonNull RelativeLayout relativeTicketFacturado,
      @NonNull TextView txtCancelacionF, @NonNull TextView txtCancelacionFactura,
      @NonNull TextView txtMensajeTooltip, @NonNull TextView txtNoDisponible,
      @NonNull TextView txtTicketDescargar, @NonNull TextView txtTicketFacturado,
      @NonNull TextView txtTicketYaFacturado, @NonNull View viewNumTicket,
      @NonNull WebView webViewTooltipsFac) {
    this.rootView = rootView;
    this.btnDescargarPDF = btnDescargarPDF;
    this.btnDescargarXML = btnDescargarXML;
    this.btnNoCancelar = btnNoCancelar;
    this.btnSiCancelar = btnSiCancelar;
    this.cardViewFacturacion = cardViewFacturacion;
    this.cardViewTicketFacturado = cardViewTicketFacturado;
    this.constrintCancelaFactura = constrintCancelaFactura;
    this.constrintTooltips = constrintTooltips;
    this.imgClose = imgClose;
    this.imgCloseTicket = imgCloseTicket;
    this.imgErrorEndpoint = imgErrorEndpoint;
    this.recyclerTooltips = recyclerTooltips;
    this.relativeTicketFacturado = relativeTicketFacturado;
    this.txtCancelacionF = txtCancelacionF;
    this.txtCancelacionFactura = txtCancelacionFactura;
    this.txtMensajeTooltip = txtMensajeTooltip;
    this.txtNoDisponible = txtNoDisponible;
    this.txtTicketDescargar = txtTicketDescargar;
    this.txtTicketFacturado = txtTicketFacturado;
    this.txtTicketYaFacturado = txtTicketYaFacturado;
    this.viewNumTicket = viewNumTicket;
    this.webViewTooltipsFac = webViewTooltipsFac;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutTooltipNumTicketBottomSheetDialogFragmentBinding inflate(
      @NonNull LayoutInflater inflater) {
    // Inflates with a null parent and no attachment, so the caller must place getRoot() in a
    // container itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutTooltipNumTicketBottomSheetDialogFragmentBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false keeps the inflater returning the layout root instead of parent, which bind
    // needs. attachToParent then adds the root by hand, and with a null parent that addView call
    // throws a NullPointerException.
    View root = inflater.inflate(R.layout.layout_tooltip_num_ticket_bottom_sheet_dialog_fragment, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutTooltipNumTicketBottomSheetDialogFragmentBinding bind(
      @NonNull View rootView) {
    // Breaks out to report the first required view that is missing.
    int id;
    // The twenty-two lookups each overwrite id first, so the failure path knows which one broke.
    // If img_close and txtNoDisponible were both missing, only img_close is reached and reported.
    missingId: {
      id = R.id.btnDescargarPDF;
      Button btnDescargarPDF = ViewBindings.findChildViewById(rootView, id);
      if (btnDescargarPDF == null) {
        break missingId;
      }

      id = R.id.btnDescargarXML;
      Button btnDescargarXML = ViewBindings.findChildViewById(rootView, id);
      if (btnDescargarXML == null) {
        break missingId;
      }

      id = R.id.btnNoCancelar;
      Button btnNoCancelar = ViewBindings.findChildViewById(rootView, id);
      if (btnNoCancelar == null) {
        break missingId;
      }

      id = R.id.btnSiCancelar;
      Button btnSiCancelar = ViewBindings.findChildViewById(rootView, id);
      if (btnSiCancelar == null) {
        break missingId;
      }

      // A view with a matching id but a different class fails the implicit cast with
      // ClassCastException, not the missing-view exception. For example, a LinearLayout under
      // R.id.cardViewFacturacion would fail the cast to CardView.
      id = R.id.cardViewFacturacion;
      CardView cardViewFacturacion = ViewBindings.findChildViewById(rootView, id);
      if (cardViewFacturacion == null) {
        break missingId;
      }

      id = R.id.cardViewTicketFacturado;
      CardView cardViewTicketFacturado = ViewBindings.findChildViewById(rootView, id);
      if (cardViewTicketFacturado == null) {
        break missingId;
      }

      id = R.id.constrintCancelaFactura;
      ConstraintLayout constrintCancelaFactura = ViewBindings.findChildViewById(rootView, id);
      if (constrintCancelaFactura == null) {
        break missingId;
      }

      id = R.id.constrintTooltips;
      ConstraintLayout constrintTooltips = ViewBindings.findChildViewById(rootView, id);
      if (constrintTooltips == null) {
        break missingId;
      }

      // Ids with underscores map to camel-case fields: img_close becomes imgClose and
      // img_closeTicket becomes imgCloseTicket.
      id = R.id.img_close;
      ImageView imgClose = ViewBindings.findChildViewById(rootView, id);
      if (imgClose == null) {
        break missingId;
      }

      id = R.id.img_closeTicket;
      ImageView imgCloseTicket = ViewBindings.findChildViewById(rootView, id);
      if (imgCloseTicket == null) {
        break missingId;
      }

      id = R.id.img_errorEndpoint;
      ImageView imgErrorEndpoint = ViewBindings.findChildViewById(rootView, id);
      if (imgErrorEndpoint == null) {
        break missingId;
      }

      id = R.id.recyclerTooltips;
      RecyclerView recyclerTooltips = ViewBindings.findChildViewById(rootView, id);
      if (recyclerTooltips == null) {
        break missingId;
      }

      id = R.id.relativeTicketFacturado;
      RelativeLayout relativeTicketFacturado = ViewBindings.findChildViewById(rootView, id);
      if (relativeTicketFacturado == null) {
        break missingId;
      }

      id = R.id.txtCancelacionF;
      TextView txtCancelacionF = ViewBindings.findChildViewById(rootView, id);
      if (txtCancelacionF == null) {
        break missingId;
      }

      id = R.id.txtCancelacionFactura;
      TextView txtCancelacionFactura = ViewBindings.findChildViewById(rootView, id);
      if (txtCancelacionFactura == null) {
        break missingId;
      }

      id = R.id.txtMensajeTooltip;
      TextView txtMensajeTooltip = ViewBindings.findChildViewById(rootView, id);
      if (txtMensajeTooltip == null) {
        break missingId;
      }

      id = R.id.txtNoDisponible;
      TextView txtNoDisponible = ViewBindings.findChildViewById(rootView, id);
      if (txtNoDisponible == null) {
        break missingId;
      }

      id = R.id.txtTicketDescargar;
      TextView txtTicketDescargar = ViewBindings.findChildViewById(rootView, id);
      if (txtTicketDescargar == null) {
        break missingId;
      }

      id = R.id.txtTicketFacturado;
      TextView txtTicketFacturado = ViewBindings.findChildViewById(rootView, id);
      if (txtTicketFacturado == null) {
        break missingId;
      }

      id = R.id.txtTicketYaFacturado;
      TextView txtTicketYaFacturado = ViewBindings.findChildViewById(rootView, id);
      if (txtTicketYaFacturado == null) {
        break missingId;
      }

      id = R.id.viewNumTicket;
      View viewNumTicket = ViewBindings.findChildViewById(rootView, id);
      if (viewNumTicket == null) {
        break missingId;
      }

      // This is the last lookup; getting past it means every required view was found.
      id = R.id.webViewTooltipsFac;
      WebView webViewTooltipsFac = ViewBindings.findChildViewById(rootView, id);
      if (webViewTooltipsFac == null) {
        break missingId;
      }

      // The root cast throws ClassCastException if the layout's root is not a ConstraintLayout.
      return new LayoutTooltipNumTicketBottomSheetDialogFragmentBinding(
          (ConstraintLayout) rootView, btnDescargarPDF, btnDescargarXML, btnNoCancelar,
          btnSiCancelar, cardViewFacturacion, cardViewTicketFacturado, constrintCancelaFactura,
          constrintTooltips, imgClose, imgCloseTicket, imgErrorEndpoint, recyclerTooltips,
          relativeTicketFacturado, txtCancelacionF, txtCancelacionFactura, txtMensajeTooltip,
          txtNoDisponible, txtTicketDescargar, txtTicketFacturado, txtTicketYaFacturado,
          viewNumTicket, webViewTooltipsFac);
    }
    // Builds the message from the resource name of the failed id. If only the WebView lookup
    // failed, the name ends in id/webViewTooltipsFac.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

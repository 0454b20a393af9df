/*
 * Shows a bottom sheet with one of four panels, chosen by the mode string given to the
 * constructor: a "service unavailable" error, a confirmation to cancel an invoice, an
 * already-invoiced ticket with XML and PDF download buttons, or a list of billing tooltips.
 * Everything the sheet needs comes in through the constructor and lives only in fields.
 * onCreateView inflates the layout, builds the API service and loading dialog, then runs findViews
 * before setOnclickListeners, which reads those views and picks the panel. Cancelling goes through
 * ApiFacturacionService, and the result reaches onCancelarListener before the sheet closes. A
 * static field tracks the last constructed sheet until it is destroyed.
 */
package com.zenvenor.appsorianasf.feature_facturacion.presentation;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;
import android.webkit.WebView;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.bottomsheet.BottomSheetDialogFragment;
import com.zenvenor.appsorianasf.R;
import com.zenvenor.appsorianasf.core.data.remote.utils.OnGetResponseListener;
import com.zenvenor.appsorianasf.core.utils.Popups;
import com.zenvenor.appsorianasf.feature_facturacion.data.remote.ApiFacturacionService;
import com.zenvenor.appsorianasf.feature_facturacion.data.remote.dto.request.CancelarFacturaRequest;
import com.zenvenor.appsorianasf.feature_facturacion.data.remote.dto.response.BillingToolTipsResponse;
import com.zenvenor.appsorianasf.feature_facturacion.data.remote.dto.response.FacturacionBaseResponse;
import com.zenvenor.appsorianasf.feature_facturacion.domain.model.ArchivosTicketFacturado;
import com.zenvenor.appsorianasf.feature_facturacion.domain.model.BillingToolTipsData;

import java.util.ArrayList;

public class ToolltipNumTicketBottomSheetDialog extends BottomSheetDialogFragment {

    private Context context;
    private RecyclerView recyclerTooltips;
    private ConstraintLayout constrintTooltips, constrintCancelaFactura;
    private BillingToolTipsData toolTips;
    private AdapterTooltips adapterTooltips;
    /**
     * tooltips is the mode string that setOnclickListeners switches on; facturaId through rfc are
     * copied from cancelarFacturaRequest and later rebuilt into the request that cancelarFactura
     * sends.
     */
    private String tooltips, correoLogin, facturaId, sucursal, folio, fechaEmision, rfc, mostrarTooltipBilling;
    private TextView txtCancelacionFactura, txtCancelacionF, txtMensajeTooltip, txtNoDisponible, txtTicketFacturado, txtTicketYaFacturado, txtTicketDescargar;
    private View viewNumTicket;
    private Button btnSiCancelar, btnNoCancelar, btnDescargarPDF, btnDescargarXML;
    private WebView webVTooltipsFac;
    private Dialog loading;
    private ImageView img_errorEndpoint, img_close, img_closeTicket;
    private static ToolltipNumTicketBottomSheetDialog toolltipNumTicketBottomSheetDialog;
    private CardView cardViewFacturacion, cardViewTicketFacturado;
    private RelativeLayout relativeTicketFacturado;
    /**
     * Index into toolTipsResponses, read only by the default (tooltip list) branch.
     */
    private int i;
    private ArrayList<BillingToolTipsResponse> toolTipsResponses;
    private ArrayList<ArchivosTicketFacturado> ticketFacturado;
    private ApiFacturacionService apiFacturacionService;
    private CancelarFacturaRequest cancelarFacturaRequest;
    private ToolltipNumTicketBottomSheetDialog.onCancelarListener onCancelarListener;
    private FacturacionFragment.DownLoadFactura downLoadFactura;
    private FacturacionFragment.OnBackPressFactura onBackPressFactura;

    /**
     * Returns null before any sheet is constructed and after the last constructed one is
     * destroyed, so callers must check.
     */
    public static ToolltipNumTicketBottomSheetDialog getInstance(){ return  toolltipNumTicketBottomSheetDialog;}

    /**
     * Leaves every field null; the framework uses this constructor when it re-creates the
     * fragment, and onCreateView then closes such a sheet at once.
     */
    public ToolltipNumTicketBottomSheetDialog() {
    }

    public ToolltipNumTicketBottomSheetDialog(Context context, String tooltips, int i,
                                              ArrayList<BillingToolTipsResponse> toolTipsResponses,
                                              ArrayList<ArchivosTicketFacturado> ticketFacturado,
                                              CancelarFacturaRequest cancelarFacturaRequest,
                                              ToolltipNumTicketBottomSheetDialog.onCancelarListener onCancelarListener,
                                              FacturacionFragment.DownLoadFactura downLoadFactura,
                                              FacturacionFragment.OnBackPressFactura onBackPressFactura) {
        this.context = context;
        this.tooltips = tooltips;
        this.i = i;
        this.toolTipsResponses = toolTipsResponses;
        this.ticketFacturado=ticketFacturado;
        this.cancelarFacturaRequest = cancelarFacturaRequest;
        this.onCancelarListener = onCancelarListener;
        // Each sheet built here replaces the one getInstance returns, so it hands back the sheet
        // this constructor built last (a re-created sheet is not kept) until it is destroyed.
        toolltipNumTicketBottomSheetDialog = this;
        this.downLoadFactura = downLoadFactura;
        this.onBackPressFactura = onBackPressFactura;
    }

    /**
     * Only delegates to the constructor; nothing is put into the fragment's arguments Bundle, so
     * none of these values survive re-creation.
     */
    public static ToolltipNumTicketBottomSheetDialog newInstance(Context context, String tooltip, int i,
                                                                 ArrayList<BillingToolTipsResponse> toolTipsResponses,
                                                                 ArrayList<ArchivosTicketFacturado> ticketFacturado,
                                                                 CancelarFacturaRequest cancelarFacturaRequest,
                                                                 ToolltipNumTicketBottomSheetDialog.onCancelarListener onCancelarListener,
                                                                 FacturacionFragment.DownLoadFactura downLoadFactura,
                                                                 FacturacionFragment.OnBackPressFactura onBackPressFactura){
        return new ToolltipNumTicketBottomSheetDialog(context, tooltip, i, toolTipsResponses, ticketFacturado, cancelarFacturaRequest, onCancelarListener, downLoadFactura, onBackPressFactura);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        if (savedInstanceState != null) {
            // Re-created by the system: what the constructor handed in is gone, so the sheet
            // closes.
            dismissAllowingStateLoss();
            return null;
        }
        // attachToRoot is false because the fragment framework adds the returned view to the
        // container itself.
        View layout = inflater.inflate(R.layout.layout_tooltip_num_ticket_bottom_sheet_dialog_fragment, container, false);

        // The service gets the constructor's context, not getContext(), so it uses whatever
        // context the caller passed in.
        apiFacturacionService= new ApiFacturacionService(context);
        loading = new Dialog(getContext());

        // Must come before setOnclickListeners, which calls setVisibility and setOnClickListener
        // on the views found here and would hit null fields otherwise.
        findViews(layout);
        setOnclickListeners();

        return layout;
    }

    /**
     * Each id must exist in the inflated layout; a missing one leaves its field null and the later
     * visibility calls throw.
     */
    private void findViews(View view){
        recyclerTooltips = view.findViewById(R.id.recyclerTooltips);
        constrintTooltips = view.findViewById(R.id.constrintTooltips);
        viewNumTicket = view.findViewById(R.id.viewNumTicket);
        webVTooltipsFac = view.findViewById(R.id.webViewTooltipsFac);
        txtMensajeTooltip = view.findViewById(R.id.txtMensajeTooltip);
        constrintCancelaFactura = view.findViewById(R.id.constrintCancelaFactura);
        txtCancelacionFactura = view.findViewById(R.id.txtCancelacionFactura);
        img_close = view.findViewById(R.id.img_close);
        img_errorEndpoint = view.findViewById(R.id.img_errorEndpoint);
        txtNoDisponible = view.findViewById(R.id.txtNoDisponible);
        txtCancelacionF = view.findViewById(R.id.txtCancelacionF);
        cardViewFacturacion = view.findViewById(R.id.cardViewFacturacion);
        btnSiCancelar = view.findViewById(R.id.btnSiCancelar);
        btnNoCancelar = view.findViewById(R.id.btnNoCancelar);
        //----TICKET FACTURADO
        relativeTicketFacturado = view.findViewById(R.id.relativeTicketFacturado);
        txtTicketFacturado = view.findViewById(R.id.txtTicketFacturado);
        txtTicketYaFacturado = view.findViewById(R.id.txtTicketYaFacturado);
        txtTicketDescargar = view.findViewById(R.id.txtTicketDescargar);
        img_closeTicket = view.findViewById(R.id.img_closeTicket);
        cardViewTicketFacturado = view.findViewById(R.id.cardViewTicketFacturado);
        btnDescargarXML = view.findViewById(R.id.btnDescargarXML);
        btnDescargarPDF = view.findViewById(R.id.btnDescargarPDF);
    }

    /**
     * Does more than set listeners: copies the request fields and decides which panel is visible
     * for the current mode.
     */
    private void setOnclickListeners(){
        // viewNumTicket is hidden in the three named modes, so this tap-to-close matters only in
        // the default tooltip mode.
        viewNumTicket.setOnClickListener(view -> {
            dismiss();
        });

        // Read in every mode, so cancelarFacturaRequest must be non-null even when the sheet only
        // shows tooltips or an error.
        facturaId = cancelarFacturaRequest.getFacturaId();
        sucursal = cancelarFacturaRequest.getSucursal();
        folio = cancelarFacturaRequest.getFolio();
        fechaEmision = cancelarFacturaRequest.getFechaEmision();
        correoLogin = cancelarFacturaRequest.getCorreoLogin();
        rfc = cancelarFacturaRequest.getRfc();

        // A null mode throws NullPointerException from the string switch; any value other than the
        // three named ones falls to the tooltip list.
        switch (tooltips){
            // Error mode: the close icon also calls onBackPressFactura, so the host is told to go
            // back as well as the sheet closing.
            case "falloEndpoint":
                cardViewFacturacion.setVisibility(View.GONE);
                txtCancelacionF.setVisibility(View.GONE);
                txtMensajeTooltip.setVisibility(View.GONE);
                webVTooltipsFac.setVisibility(View.GONE);
                viewNumTicket.setVisibility(View.GONE);
                relativeTicketFacturado.setVisibility(View.GONE); //----TICKET FACTURADO

                txtCancelacionFactura.setVisibility(View.VISIBLE);
                txtCancelacionFactura.setText("Servicio no disponible");
                constrintCancelaFactura.setVisibility(View.VISIBLE);
                img_errorEndpoint.setVisibility(View.VISIBLE);
                txtNoDisponible.setVisibility(View.VISIBLE);
                img_close.setVisibility(View.VISIBLE);
                img_close.setOnClickListener(view -> {
                    dismiss();
                    onBackPressFactura.onBackPressFactura();
                });
                break;
            // Cancellation mode: the card holds the yes/no buttons, and the error image and
            // message stay hidden.
            case "cancelarFactura":
                constrintCancelaFactura.setVisibility(View.VISIBLE);
                cardViewFacturacion.setVisibility(View.VISIBLE);
                txtCancelacionFactura.setVisibility(View.VISIBLE);
                img_close.setVisibility(View.VISIBLE);
                txtCancelacionF.setVisibility(View.VISIBLE);

                viewNumTicket.setVisibility(View.GONE);
                webVTooltipsFac.setVisibility(View.GONE);
                txtMensajeTooltip.setVisibility(View.GONE);
                img_errorEndpoint.setVisibility(View.GONE);
                txtNoDisponible.setVisibility(View.GONE);
                relativeTicketFacturado.setVisibility(View.GONE); //----TICKET FACTURADO

                btnSiCancelar.setOnClickListener(view -> {
                    // Disabled before the request so a second tap cannot send a second
                    // cancellation; it is never re-enabled because both response paths dismiss the
                    // sheet.
                    btnSiCancelar.setEnabled(false);
                    cancelarFactura();
                });

                btnNoCancelar.setOnClickListener(view -> {
                    dismiss();
                });

                // Unlike error mode, closing here only dismisses and does not notify the host.
                img_close.setOnClickListener(view -> {
                    dismiss();
                });
                break;

            //----TICKET FACTURADO inicio
            case "ticketFacturado":
                // Already-invoiced mode: every cancel and error view is hidden, including
                // img_close, because this panel has its own close icon, img_closeTicket.
                cardViewFacturacion.setVisibility(View.GONE);
                txtCancelacionFactura.setVisibility(View.GONE);
                txtCancelacionF.setVisibility(View.GONE);
                txtMensajeTooltip.setVisibility(View.GONE);
                webVTooltipsFac.setVisibility(View.GONE);
                viewNumTicket.setVisibility(View.GONE);
                constrintCancelaFactura.setVisibility(View.GONE);
                img_errorEndpoint.setVisibility(View.GONE);
                txtNoDisponible.setVisibility(View.GONE);
                img_close.setVisibility(View.GONE);

                relativeTicketFacturado.setVisibility(View.VISIBLE);
                txtTicketFacturado.setVisibility(View.VISIBLE);
                txtTicketYaFacturado.setVisibility(View.VISIBLE);
                txtTicketDescargar.setVisibility(View.VISIBLE);
                img_closeTicket.setVisibility(View.VISIBLE);
                cardViewTicketFacturado.setVisibility(View.VISIBLE);
                btnDescargarXML.setVisibility(View.VISIBLE);
                btnDescargarPDF.setVisibility(View.VISIBLE);

                img_closeTicket.setOnClickListener(view -> {
                    dismiss();
                });

                btnDescargarXML.setOnClickListener(view -> {
                    // The boolean picks the format, false for the XML button and true for the PDF
                    // button; the first argument is 0 for both.
                    downLoadFactura.downloadFactura(0, false);
                });

                btnDescargarPDF.setOnClickListener(view ->{
                    downLoadFactura.downloadFactura(0, true);
                });

                break;
            //----TICKET FACTURADO

            default:
                // i must be a valid index, e.g. with three responses i = 3 throws
                // IndexOutOfBoundsException; views not hidden here keep the visibility set in the
                // layout.
                this.toolTips = toolTipsResponses.get(i).getData();
                setupRecyclerTooltipsView(toolTips);
                txtMensajeTooltip.setVisibility(View.GONE);
                constrintCancelaFactura.setVisibility(View.GONE);
                cardViewFacturacion.setVisibility(View.GONE);
                break;
        }

    }

    /**
     * Builds the adapter from one response's data, attaches it, then moves focus to the list.
     */
    private void setupRecyclerTooltipsView(BillingToolTipsData billingToolTipsResponse){
        adapterTooltips = new AdapterTooltips(context, billingToolTipsResponse);

        setUpRecyclerVertical(recyclerTooltips, adapterTooltips);

        // Skipped while the RecyclerView is in a layout pass; otherwise the parent is asked to
        // treat the list as its focused child.
        if (!recyclerTooltips.isComputingLayout()) {
            ViewParent parent = recyclerTooltips.getParent();
            parent.requestChildFocus(recyclerTooltips, recyclerTooltips);
        }
    }

    /**
     * A GridLayoutManager with span count 1 lays items out as a single vertical column.
     */
    private void setUpRecyclerVertical(RecyclerView recycler, RecyclerView.Adapter adapter){
        recycler.setNestedScrollingEnabled(true);
        // Tells the RecyclerView that adapter changes do not alter its own size, so it need not
        // re-measure itself on each change.
        recycler.setHasFixedSize(true);
        recycler.setVisibility(View.VISIBLE);
        recycler.setLayoutManager(new GridLayoutManager(context, 1, GridLayoutManager.VERTICAL, false));
        recycler.setAdapter(adapter);

        // Dismisses the loading dialog unless the list is in the middle of a layout pass, in which
        // case it is left as it is.
        if (!recycler.isComputingLayout()) stopLoading();
    }

    private void showLoading(){
        Popups.loading(loading,"");
    }

    private void stopLoading(){ loading.dismiss(); }

    /**
     * Builds a new request from the six fields copied in setOnclickListeners, so those copies must
     * already be set and this must not run before onCreateView.
     */
    public void cancelarFactura(){
        apiFacturacionService.cancelarFactura(new CancelarFacturaRequest(facturaId,sucursal,folio,fechaEmision,correoLogin,rfc), new OnGetResponseListener<FacturacionBaseResponse>() {
            @Override
            public void onSuccess(FacturacionBaseResponse response) {
                // The server's success flag and message are passed on as given, so a reply with
                // success false still reaches the listener and the sheet still closes.
                onCancelarListener.onCanceled(response.isSuccess(), response.getMessage());
                dismiss();
            }

            @Override
            public void onError(String message) {
                // On failure the listener is not called; the user sees only a long toast with the
                // error message, then the sheet closes.
                showError(message);
                dismiss();
            }
        });
    }

    /**
     * Uses the constructor's context, so it behaves as a null context would if the sheet was built
     * with the no-arg constructor.
     */
    private void showError(String message){ Toast.makeText(context,message, Toast.LENGTH_LONG).show(); }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Clears the static reference only if it still points to this sheet, so destroying an
        // older sheet does not erase a newer one that getInstance should return.
        if (toolltipNumTicketBottomSheetDialog == this) toolltipNumTicketBottomSheetDialog = null;
    }


    /**
     * Receives the outcome of cancelarFactura: the server's success flag and message.
     */
    public interface onCancelarListener{
        void onCanceled(boolean success, String message);
    }

}

/*
 * Shows a bottom sheet that previews an invoice request before it is issued, and issues it when
 * the user confirms. The request, ticket type, store name, API service and callback all come in
 * through the constructor. onCreateView binds the views and fills the fiscal fields from the
 * request, while show() schedules a preview fetch that fills the totals and the product list. The
 * save button sends the request, dismisses the sheet and reports the outcome to
 * OnVistaPreviaClickListener. One loading Dialog, built in the constructor, is opened before each
 * network call and closed when that call completes.
 */
package com.zenvenor.appsorianasf.feature_facturacion.presentation;

import android.annotation.SuppressLint;
import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.FragmentManager;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.bottomsheet.BottomSheetDialogFragment;
import com.zenvenor.appsorianasf.R;
import com.zenvenor.appsorianasf.core.data.remote.utils.OnGetResponseListener;
import com.zenvenor.appsorianasf.core.utils.Popups;
import com.zenvenor.appsorianasf.core.utils.Utils;
import com.zenvenor.appsorianasf.feature_facturacion.data.remote.ApiFacturacionService;
import com.zenvenor.appsorianasf.feature_facturacion.data.remote.dto.request.EmitirFacturaRequest;
import com.zenvenor.appsorianasf.feature_facturacion.data.remote.dto.response.BillingToolTipsResponse;
import com.zenvenor.appsorianasf.feature_facturacion.data.remote.dto.response.EmitirFacturaResponse;
import com.zenvenor.appsorianasf.feature_facturacion.data.remote.dto.response.VistaPreviaResponse;
import com.zenvenor.appsorianasf.feature_facturacion.domain.model.BillingToolTipsHelp;
import com.zenvenor.appsorianasf.feature_facturacion.domain.model.FacturaEmitida;
import com.zenvenor.appsorianasf.feature_facturacion.domain.model.ProductoFacturacion;
import com.zenvenor.appsorianasf.feature_facturacion.domain.model.TipoTicket;
import com.zenvenor.appsorianasf.feature_facturacion.domain.model.Totales;

import java.text.NumberFormat;
import java.util.ArrayList;

public class VistaPreviaFacturaBottomSheetDialog extends BottomSheetDialogFragment {
    private static VistaPreviaFacturaBottomSheetDialog vistaPreviaFacturaBottomSheetDialog;
    /**
     * Each optional row is a label/value pair, such as txtVPF_Tienda with txtVPF_RespuestaTienda.
     * This class only ever makes these rows visible and never hides them, so their starting
     * visibility comes from the layout.
     */
    private TextView txtImportante, txtImportanteTooltips, txtVPF_RespuestaRFC,
            txtVPF_RespuestaRazonSocial, txtVPF_RespuestaRegimenFiscal,
            txtVPF_RespuestaUsoCFDI, txtVPF_RespuestaCedulaIEPS,
            txtVPF_RespuestaCodigoPostal, txtVPF_RespuestaCorreoElectronico,
            txtVPF_RespuestaNumTicket, txtVPF_RespuestaSubtotal,
            txtVPF_RespuestaDescuentos, txtVPF_RespuestaBonfTipoPago, txtVPF_RespuestaIVA,
            txtVPF_RespuestaIEPS, txtVPF_RespuestaTotalF, txtVPF_NumSerie,
            txtVPF_Tienda, txtVPF_NumBoleto,
            txtVPF_Fecha, txtVPF_Importe,
            txtVPF_RespuestaNumSerie, txtVPF_RespuestaTienda,
            txtVPF_RespuestaNumBoleto, txtVPF_RespuestaFecha,
            txtVPF_RespuestaImporte;
    private RecyclerView recyclerProductosFactura;
    private Button btnGuardarFactura, btnEditarDatosFactura;
    private Context context;
    private ImageView img_close;
    private Dialog loading;
    private EmitirFacturaRequest emitirFacturaRequest;
    private ApiFacturacionService apiFacturacionService;
    /**
     * position picks the entry in toolTipsResponses whose help section supplies the notice text.
     * tipoTicketInt is a numeric ticket code that is checked alongside the enum: 3 enables the
     * serial row and 2 enables the parking rows.
     */
    private int position, tipoTicketInt;
    private String txtImport, txtImportTooltip, nombreTienda;
    private ArrayList<BillingToolTipsResponse> toolTipsResponses;
    private BillingToolTipsHelp toolTipsData;
    private TipoTicket.Tipo tipoTicket;
    private OnVistaPreviaClickListener onVistaPreviaClickListener;

    /**
     * Lets other code reach the current sheet without holding its own reference; the constructor
     * comment explains when this returns null.
     */
    public static VistaPreviaFacturaBottomSheetDialog getInstance() {
        return vistaPreviaFacturaBottomSheetDialog;
    }
    /**
     * The fragment framework needs this constructor to re-create the class. Such an instance has
     * no request or service, and onCreateView closes it when saved state is present.
     */
    public VistaPreviaFacturaBottomSheetDialog() {
    }
    /**
     * Everything the sheet needs is kept only in fields and not in fragment arguments, which is
     * why a re-created sheet cannot restore it.
     */
    public VistaPreviaFacturaBottomSheetDialog(Context context, int position, ArrayList<BillingToolTipsResponse> toolTipsData, TipoTicket.Tipo tipoTicket, int tipoTicketInt, String nombreTienda, EmitirFacturaRequest emitirFacturaRequest, ApiFacturacionService apiFacturacionService, OnVistaPreviaClickListener onVistaPreviaClickListener){
        this.context = context;
        this.position = position;
        this.toolTipsResponses = toolTipsData;
        this.tipoTicket = tipoTicket;
        this.tipoTicketInt = tipoTicketInt;
        this.nombreTienda = nombreTienda;
        this.emitirFacturaRequest = emitirFacturaRequest;
        this.apiFacturacionService = apiFacturacionService;
        this.onVistaPreviaClickListener = onVistaPreviaClickListener;
        // Every construction here overwrites the shared static reference, so getInstance() returns
        // the sheet this constructor built last (a re-created sheet is not kept). It returns null
        // before any sheet is constructed and after that sheet is destroyed.
        this.vistaPreviaFacturaBottomSheetDialog = this;
         // Built once from the constructor's context, so every showLoading and stopLoading call
         // acts on this same dialog.
         loading = new Dialog(context);
    }
    /**
     * txtVistaPrevia is passed through as position, the index into the tooltip list.
     */
    public static VistaPreviaFacturaBottomSheetDialog newInstance(Context context, int txtVistaPrevia, ArrayList<BillingToolTipsResponse> toolTipsResponse, TipoTicket.Tipo tipoTicket, int tipoTicketInt, String nombreTienda, EmitirFacturaRequest emitirFacturaRequest, ApiFacturacionService apiFacturacionService, OnVistaPreviaClickListener onVistaPreviaClickListener) {
        return new VistaPreviaFacturaBottomSheetDialog( context, txtVistaPrevia, toolTipsResponse, tipoTicket, tipoTicketInt, nombreTienda, emitirFacturaRequest, apiFacturacionService, onVistaPreviaClickListener);
    }
    @SuppressLint("SetTextI18n")
    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        if (savedInstanceState != null) {
            // Re-created by the system: what the constructor handed in is gone, so the sheet
            // closes.
            dismissAllowingStateLoss();
            return null;
        }
        // attachToRoot is false because the fragment machinery attaches the returned view itself.
        View view = inflater.inflate(R.layout.layout_vista_previa_factura_bottom_sheet_dialog_fragment, container, false);
        // findViews must run first, because setOnclickListeners writes text and visibility into
        // the views it binds.
        findViews(view);
        setOnclickListeners();
        return view;
    }
    private void findViews(View view) {
        txtImportante = view.findViewById(R.id.txtImportante);
        txtImportanteTooltips = view.findViewById(R.id.txtImportanteTooltips);

        txtVPF_RespuestaRFC = view.findViewById(R.id.txtVPF_RespuestaRFC);
        txtVPF_RespuestaRazonSocial = view.findViewById(R.id.txtVPF_RespuestaRazonSocial);
        txtVPF_RespuestaRegimenFiscal = view.findViewById(R.id.txtVPF_RespuestaRegimenFiscal);
        txtVPF_RespuestaUsoCFDI = view.findViewById(R.id.txtVPF_RespuestaUsoCFDI);
        txtVPF_RespuestaCedulaIEPS = view.findViewById(R.id.txtVPF_RespuestaCedulaIEPS);
        txtVPF_RespuestaCodigoPostal = view.findViewById(R.id.txtVPF_RespuestaCodigoPostal);
        txtVPF_RespuestaCorreoElectronico = view.findViewById(R.id.txtVPF_RespuestaCorreoElectronico);
        txtVPF_RespuestaNumTicket = view.findViewById(R.id.txtVPF_RespuestaNumTicket);

        txtVPF_RespuestaSubtotal = view.findViewById(R.id.txtVPF_RespuestaSubtotal);
        txtVPF_RespuestaDescuentos = view.findViewById(R.id.txtVPF_RespuestaDescuentos);
        txtVPF_RespuestaBonfTipoPago = view.findViewById(R.id.txtVPF_RespuestaBonfTipoPago);
        txtVPF_RespuestaIVA = view.findViewById(R.id.txtVPF_RespuestaIVA);
        txtVPF_RespuestaIEPS = view.findViewById(R.id.txtVPF_RespuestaIEPS);
        txtVPF_RespuestaTotalF = view.findViewById(R.id.txtVPF_RespuestaTotalF);

        txtVPF_NumSerie = view.findViewById(R.id.txtVPF_NumSerie);
        txtVPF_RespuestaNumSerie = view.findViewById(R.id.txtVPF_RespuestaNumSerie);

        txtVPF_Tienda = view.findViewById(R.id.txtVPF_Tienda);
        txtVPF_RespuestaTienda = view.findViewById(R.id.txtVPF_RespuestaTienda);

        txtVPF_NumBoleto = view.findViewById(R.id.txtVPF_NumBoleto);
        txtVPF_RespuestaNumBoleto = view.findViewById(R.id.txtVPF_RespuestaNumBoleto);

        txtVPF_Fecha = view.findViewById(R.id.txtVPF_Fecha);
        txtVPF_RespuestaFecha = view.findViewById(R.id.txtVPF_RespuestaFecha);

        txtVPF_Importe = view.findViewById(R.id.txtVPF_Importe);
        txtVPF_RespuestaImporte = view.findViewById(R.id.txtVPF_RespuestaImporte);

        recyclerProductosFactura = view.findViewById(R.id.recyclerProductosFactura);
        btnGuardarFactura = view.findViewById(R.id.btnGuardarFactura);
        btnEditarDatosFactura = view.findViewById(R.id.btnEditarDatosFactura);
        img_close = view.findViewById(R.id.img_close);
    }
    private void setOnclickListeners() {

        // With no tooltip list, the built-in title and subtitle are used. With a list, position
        // must be a valid index, and the response, data and help section are each dereferenced in
        // turn.
        txtImport = toolTipsResponses != null ? toolTipsResponses.get(position).getData().getHelpSection().getTitle() : "IMPORTANTE";
        txtImportTooltip = toolTipsResponses != null ? toolTipsResponses.get(position).getData().getHelpSection().getSubtitle() : "Verifica cuidadosamente todos los datos fiscales capturados, una vez facturada tu compra tienes hasta el 31 de marzo del 2024 para cancelarla.";
        txtImportante.setText(txtImport);
        txtImportanteTooltips.setText(txtImportTooltip);
        // Edit and close both just dismiss the sheet without calling the listener, so the caller's
        // form is left as it was.
        btnEditarDatosFactura.setOnClickListener(v -> dismiss());
        btnGuardarFactura.setOnClickListener(v -> guardarFactura());
        img_close.setOnClickListener(v-> dismiss());
        // Either test is enough on its own: a numeric code of 3 shows the serial row even when the
        // enum holds a different type.
        if (tipoTicket.equals(TipoTicket.Tipo.MOTOCICLETA) || tipoTicketInt == 3){
            txtVPF_NumSerie.setVisibility(View.VISIBLE);
            txtVPF_RespuestaNumSerie.setVisibility(View.VISIBLE);
            txtVPF_RespuestaNumSerie.setText(emitirFacturaRequest.numeroSerie);
        }
        if (tipoTicket.equals(TipoTicket.Tipo.ESTACIONAMIENTO)  || tipoTicketInt == 2){
            // The cast drops any fraction, so an amount of 125.75 shows as "125". It is also shown
            // without the currency formatting that the totals get.
            int importe = (int) emitirFacturaRequest.importe;

            txtVPF_Tienda.setVisibility(View.VISIBLE);
            txtVPF_RespuestaTienda.setVisibility(View.VISIBLE);
            txtVPF_RespuestaTienda.setText(nombreTienda);

            txtVPF_NumBoleto.setVisibility(View.VISIBLE);
            txtVPF_RespuestaNumBoleto.setVisibility(View.VISIBLE);
            txtVPF_RespuestaNumBoleto.setText(emitirFacturaRequest.numeroBoleto);

            txtVPF_Fecha.setVisibility(View.VISIBLE);
            txtVPF_RespuestaFecha.setVisibility(View.VISIBLE);
            txtVPF_RespuestaFecha.setText(emitirFacturaRequest.fechaMostrar);

            txtVPF_Importe.setVisibility(View.VISIBLE);
            txtVPF_RespuestaImporte.setVisibility(View.VISIBLE);
            txtVPF_RespuestaImporte.setText("" + importe);
        }
        txtVPF_RespuestaRFC.setText(emitirFacturaRequest.rfc);
        txtVPF_RespuestaRazonSocial.setText(emitirFacturaRequest.razonSocial);
        txtVPF_RespuestaRegimenFiscal.setText(emitirFacturaRequest.regimenFiscalId);
        txtVPF_RespuestaUsoCFDI.setText(emitirFacturaRequest.usoCFDIDescription);
        // An empty IEPS folio is shown as " - ". The folio must not be null, because isEmpty is
        // called on it.
        txtVPF_RespuestaCedulaIEPS.setText(emitirFacturaRequest.folioIEPS.isEmpty()? " - " : emitirFacturaRequest.folioIEPS );
        txtVPF_RespuestaCodigoPostal.setText(emitirFacturaRequest.codigoPostal);
        txtVPF_RespuestaCorreoElectronico.setText(emitirFacturaRequest.email);
        txtVPF_RespuestaNumTicket.setText(emitirFacturaRequest.numeroTicket);
    }
    /**
     * The preview is looked up by ticket number alone. On success the totals are filled before the
     * products, and setProductosTicket closes the loading popup. On error, showError closes it.
     */
    private void getVistaPrevia() {
        showLoading();
        apiFacturacionService.getVistaPrevia(emitirFacturaRequest.getNumeroTicket(), new OnGetResponseListener<VistaPreviaResponse>() {
            @Override
            public void onSuccess(VistaPreviaResponse data) {
                setTotales(data.getTotales());
                setProductosTicket(data.getProductos());
            }
            @Override
            public void onError(String message) {
                showError(message);
            }
        });
    }
    private void setProductosTicket(ArrayList<ProductoFacturacion> productos) {
        recyclerProductosFactura.setNestedScrollingEnabled(true);
        recyclerProductosFactura.setHasFixedSize(true);
        // A span count of 1 with vertical orientation makes the grid a single-column list.
        GridLayoutManager gridLayoutManager = new GridLayoutManager(context, 1, GridLayoutManager.VERTICAL, false);
        recyclerProductosFactura.setLayoutManager(gridLayoutManager);
        AdapterProductosTicket adpAdapterProductosTicket = new AdapterProductosTicket(productos, context);
        recyclerProductosFactura.setAdapter(adpAdapterProductosTicket);
        // The popup is closed only when the RecyclerView is not in the middle of a layout pass;
        // otherwise this call leaves it open.
        if (!recyclerProductosFactura.isComputingLayout())
            stopLoading();
    }
    private void setTotales(Totales totales) {
        // All six totals go through the same formatter from Utils, so they share one currency
        // style.
        NumberFormat money = Utils.getCurrencyInstance();

        txtVPF_RespuestaSubtotal.setText(money.format(totales.getSubtotal()));
        txtVPF_RespuestaDescuentos.setText(money.format(totales.getDescuentos()));
        txtVPF_RespuestaBonfTipoPago.setText(money.format(totales.getBonificacionTipoPago()));
        txtVPF_RespuestaIVA.setText(money.format(totales.getIva()));
        txtVPF_RespuestaIEPS.setText(money.format(totales.getIeps()));
        txtVPF_RespuestaTotalF.setText(money.format(totales.getTotal()));

    }
    /**
     * The request is sent exactly as the caller built it. On success the popup closes and the
     * sheet is dismissed before the listener receives the issued invoices and the request's email.
     * On error the sheet is dismissed, a toast shows the message, and then the error callback
     * runs.
     */
    private void guardarFactura(){
        showLoading();
        apiFacturacionService.emitirFactura(
            emitirFacturaRequest, new OnGetResponseListener<EmitirFacturaResponse>() {
                @Override
                public void onSuccess(EmitirFacturaResponse data) {
                    stopLoading();
                    dismiss();
                    onVistaPreviaClickListener.onClickVistaPrevia(data.getData(), emitirFacturaRequest.email);
                }
                @Override
                public void onError(String message) {
                    dismiss();
                    showError(message);
                    onVistaPreviaClickListener.onClickErrorVistaP();
                }
            }
        );
    }
    /**
     * The loading popup is closed before the toast, so both failure paths, preview and emission,
     * leave no spinner showing.
     */
    private void showError(String msg) {
        stopLoading();
        Toast.makeText(context, msg, Toast.LENGTH_LONG).show();
    }
    private void showLoading() {
        Popups.loading(loading, "");
    }
    private void stopLoading() {
        // Closes the same dialog that showLoading displayed. It is called from success, error and
        // product-binding paths.
        loading.dismiss();
    }
    @Override
    public void onDestroy() {
        super.onDestroy();
        // The identity check means destroying an older sheet does not clear a reference that a
        // newer sheet has already taken.
        if (vistaPreviaFacturaBottomSheetDialog == this) vistaPreviaFacturaBottomSheetDialog = null;
    }
    @Override
    public void show(@NonNull FragmentManager manager, @Nullable String tag) {
        // super.show commits the fragment transaction asynchronously, so the views are not yet
        // bound when it returns. The delayed post on the calling thread's looper gives
        // onCreateView time to run before getVistaPrevia writes into them.
        super.show(manager, tag);

        // Load the preview shortly after the sheet is shown
        new Handler().postDelayed(
            () -> getVistaPrevia(),
            100
        );
    }
    /**
     * onClickVistaPrevia runs only after a successful emission, once the sheet is dismissed.
     * onClickErrorVistaP runs only after a failed emission, after the toast. A failed preview
     * fetch calls neither.
     */
    public interface OnVistaPreviaClickListener{
        void onClickVistaPrevia(ArrayList<FacturaEmitida> data, String email);
        void onClickErrorVistaP();
    }
}

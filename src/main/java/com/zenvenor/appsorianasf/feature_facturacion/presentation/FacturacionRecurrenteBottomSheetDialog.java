/*
 * Presents a bottom sheet where the user picks a CFDI use type and confirms recurring billing. The
 * argument constructor stores the service, fiscal data, callback and tooltip list, and records
 * itself as the static instance that getInstance returns. onCreateView finds the views and wires
 * the listeners. It then asks ApiFacturacionService for the use types matching the RFC and tax
 * regime, and a successful reply fills the spinner. Each selection stores the chosen key in
 * usoCFDI, which the activate button hands to the DoRecurrente callback before closing the sheet.
 */
package com.zenvenor.appsorianasf.feature_facturacion.presentation;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.Spinner;
import android.widget.Toast;

import com.google.android.material.bottomsheet.BottomSheetDialogFragment;
import com.zenvenor.appsorianasf.R;
import com.zenvenor.appsorianasf.core.data.remote.utils.OnGetResponseListener;
import com.zenvenor.appsorianasf.feature_facturacion.data.remote.ApiFacturacionService;
import com.zenvenor.appsorianasf.feature_facturacion.data.remote.dto.request.CancelarFacturaRequest;
import com.zenvenor.appsorianasf.feature_facturacion.data.remote.dto.request.TipoUsoCFDIRequest;
import com.zenvenor.appsorianasf.feature_facturacion.data.remote.dto.response.BillingToolTipsResponse;
import com.zenvenor.appsorianasf.feature_facturacion.data.remote.dto.response.TipoUsoCFDIResponse;
import com.zenvenor.appsorianasf.feature_facturacion.domain.model.ArchivosTicketFacturado;
import com.zenvenor.appsorianasf.feature_facturacion.domain.model.DatoFiscal;
import com.zenvenor.appsorianasf.feature_facturacion.domain.model.TipoUsoCFDI;

import java.util.ArrayList;

public class FacturacionRecurrenteBottomSheetDialog  extends BottomSheetDialogFragment {
    private ApiFacturacionService apiFacturacionService;
    private FacturacionFragment.DoRecurrente doRecurrente;
    private Context context;
    private Spinner spinnerCFDI;
    private ArrayList<TipoUsoCFDI> listaTipoUsoCFDI;
    private DatoFiscal datoFiscal;
    /**
     * usoCFDI holds the key of the selected use type and is null until the spinner reports a
     * selection.
     */
    private String usoCFDI, usoCFDIDescription;
    private Button btnActivarRecurrente, btnCancelarRecurrente, btnInfoCFDI;
    private ImageView img_close;
    private ArrayList<BillingToolTipsResponse> toolTipsResponses;
    private ToolltipNumTicketBottomSheetDialog toolltipNumTicketBottomSheetDialog;
    private ArrayList<ArchivosTicketFacturado> ticketFacturado;
    /**
     * This holds the dialog the argument constructor built last, not necessarily one that is
     * showing. It is null until the first such construction and after that dialog is destroyed.
     */
    private static FacturacionRecurrenteBottomSheetDialog facturacionRecurrenteBottomSheetDialog;

    public static FacturacionRecurrenteBottomSheetDialog getInstance(){
        return facturacionRecurrenteBottomSheetDialog;
    }

    /**
     * Leaves every field unset and does not touch the static instance.
     */
    public FacturacionRecurrenteBottomSheetDialog() {
    }

    public FacturacionRecurrenteBottomSheetDialog(Context context, ApiFacturacionService apiFacturacionService, DatoFiscal datoFiscal, FacturacionFragment.DoRecurrente doOnline, ArrayList<BillingToolTipsResponse> toolTipsResponses) {
        this.context = context;
        this.apiFacturacionService = apiFacturacionService;
        this.datoFiscal = datoFiscal;
        this.doRecurrente = doOnline;
        this.toolTipsResponses = toolTipsResponses;

        facturacionRecurrenteBottomSheetDialog = this;
    }

    /**
     * Goes through the argument constructor, so it also replaces the static instance.
     */
    public static FacturacionRecurrenteBottomSheetDialog newInstance(Context context, ApiFacturacionService apiFacturacionService, DatoFiscal datoFiscal, FacturacionFragment.DoRecurrente doOnline, ArrayList<BillingToolTipsResponse> toolTipsResponses) {
        return new FacturacionRecurrenteBottomSheetDialog(context, apiFacturacionService, datoFiscal, doOnline, toolTipsResponses);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        if (savedInstanceState != null) {
            // Re-created by the system: what the constructor handed in is gone, so the sheet
            // closes.
            dismissAllowingStateLoss();
            return null;
        }
        View view = inflater.inflate(R.layout.layout_facturacion_recurrente_bottom_sheet_dialog_fragment, container, false);

        // Order matters: the listeners need the views found first, and the reply from getUsoCFDI
        // fills spinnerCFDI, which findViews sets.
        findViews(view);
        setOnclickListeners();
        getUsoCFDI();

        return view;
    }

    private void findViews(View view) {
        spinnerCFDI = view.findViewById(R.id.spinnerCFDI);
        btnActivarRecurrente = view.findViewById(R.id.btnActivarRecurrente);
        btnCancelarRecurrente = view.findViewById(R.id.btnCancelarRecurrente);
        btnInfoCFDI = view.findViewById(R.id.btnInfoCFDI);
        img_close = view.findViewById(R.id.img_close);
    }

    private void setOnclickListeners() {
        spinnerCFDI.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                // Positions line up with listaTipoUsoCFDI because defaultPopulateSpinner added
                // that same list in order. Once the adapter is attached, the Spinner reports its
                // initial selection, so usoCFDI takes the first entry's key without a tap.
                TipoUsoCFDI tipoUsoCFDI = listaTipoUsoCFDI.get(position);
                usoCFDI = tipoUsoCFDI.getId_Cve_TipoUsoCfdi();
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {

            }
        });

        btnActivarRecurrente.setOnClickListener(v -> {
            // Passes usoCFDI as it stands, which is null if the list has not arrived or failed to
            // load.
            doRecurrente.doRecurrente(usoCFDI);
            dismiss();
        });

        btnCancelarRecurrente.setOnClickListener(v -> {
            this.dismiss();
        });

        img_close.setOnClickListener(v -> {
            this.dismiss();
        });

        btnInfoCFDI.setOnClickListener(v -> {
            getPositionTooltip("facturacion-tooltip-cfdi");
        });
    }

    /**
     * Acts only when idTooltip is "facturacion-tooltip-cfdi" and opens the first entry with that
     * id. Example: with ids [x, facturacion-tooltip-cfdi, facturacion-tooltip-cfdi], i is 1 when
     * the loop breaks. A null list or no match shows nothing.
     */
    private void getPositionTooltip(String idTooltip) {
        if (toolTipsResponses == null) return;
        for (int i = 0; i < toolTipsResponses.size(); ++i) {
            BillingToolTipsResponse toolTip = toolTipsResponses.get(i);
            String id = toolTip.getId();
            if (id.equals("facturacion-tooltip-cfdi")) {
                if (id.equals(idTooltip)) {
                    mostrarToolTips(i);
                    break;
                }
            }

        }
    }

    private void mostrarToolTips(int posToolTips){
        // Closes any tooltip sheet already open through its static instance, so only the new one
        // is shown.
        if (ToolltipNumTicketBottomSheetDialog.getInstance() != null)
            ToolltipNumTicketBottomSheetDialog.getInstance().dismiss();
        // The tooltip sheet gets an empty first argument, a request from buildRequestCancelar and
        // three callbacks that do nothing here.
        toolltipNumTicketBottomSheetDialog = ToolltipNumTicketBottomSheetDialog.newInstance(context, "", posToolTips, toolTipsResponses,
                ticketFacturado, buildRequestCancelar(), (seleccionado, numeroTarjeta) -> {

        }, (total, aplicaSaldoDisponible) -> {

        }, () -> {
        });
        toolltipNumTicketBottomSheetDialog.setCancelable(true);
        // Uses the activity's fragment manager rather than this sheet's child manager.
        toolltipNumTicketBottomSheetDialog.show(getActivity().getSupportFragmentManager(), "layout_tooltip_num_ticket_bottom_sheet_dialog_fragment");
    }

    private CancelarFacturaRequest buildRequestCancelar(){
        return new CancelarFacturaRequest("", "", "", "", "", "");
    }

    private void getUsoCFDI() {
        // The request carries the RFC and tax regime key from datoFiscal, so the use types offered
        // depend on them; the reply comes back through the listener.
        apiFacturacionService.getListaTipoUsoCFDI(new TipoUsoCFDIRequest(datoFiscal.getRfc(), datoFiscal.getRegimenFiscalClave()), new OnGetResponseListener<TipoUsoCFDIResponse>() {
            @Override
            public void onSuccess(TipoUsoCFDIResponse response) {
                populateUsoCFDI(response);
            }

            @Override
            public void onError(String errorMessage) {
                // On failure the message is shown, the spinner stays empty and usoCFDI stays null.
                Toast.makeText(context, errorMessage, Toast.LENGTH_LONG).show();
            }
        });
    }

    private void populateUsoCFDI(TipoUsoCFDIResponse response) {
        listaTipoUsoCFDI = response.getData();
        // ArrayAdapter labels each entry with TipoUsoCFDI.toString().
        ArrayAdapter<TipoUsoCFDI> adapter = new ArrayAdapter<TipoUsoCFDI>(context, android.R.layout.simple_spinner_item);
        defaultPopulateSpinner(adapter, spinnerCFDI, listaTipoUsoCFDI);
    }

    private void defaultPopulateSpinner(ArrayAdapter<TipoUsoCFDI> adapter, Spinner spinner, ArrayList<TipoUsoCFDI> list) {
        adapter.setDropDownViewResource(R.layout.support_simple_spinner_dropdown_item);
        adapter.addAll(list);
        // Attaching the adapter leads to the Spinner's first onItemSelected call.
        spinner.setAdapter(adapter);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // The identity check keeps a newer dialog's reference in place when an older one is
        // destroyed later.
        if (facturacionRecurrenteBottomSheetDialog == this) facturacionRecurrenteBottomSheetDialog = null;
    }
}

/*
 * Lists invoices (Factura) with date, RFC, ticket number, amount in currency format, branch,
 * series and folio, and offers download or cancellation depending on status. Each bind writes the
 * row's ID, branch ID, folio, date and status ID into parallel lists at the row's position. It
 * then builds a CancelarFacturaRequest from those entries plus the customer's login and the row's
 * RFC. Tapping cancel opens a bottom sheet that carries that request and reports the outcome back
 * to the row, and tapping download passes the invoice ID to the DownLoadFactura callback. The
 * customer is loaded in onCreateViewHolder and read during bind, so holders must exist first.
 */
package com.zenvenor.appsorianasf.feature_facturacion.presentation;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.zenvenor.appsorianasf.R;
import com.zenvenor.appsorianasf.core.presentation.BaseActivity;
import com.zenvenor.appsorianasf.core.utils.Utils;
import com.zenvenor.appsorianasf.feature_facturacion.data.remote.dto.request.CancelarFacturaRequest;
import com.zenvenor.appsorianasf.feature_facturacion.data.remote.dto.response.BillingToolTipsResponse;
import com.zenvenor.appsorianasf.feature_facturacion.domain.model.ArchivosTicketFacturado;
import com.zenvenor.appsorianasf.feature_facturacion.domain.model.BillingToolTips;
import com.zenvenor.appsorianasf.feature_facturacion.domain.model.Factura;
import com.zenvenor.appsorianasf.feature_login.domain.model.Customer;

import java.text.NumberFormat;
import java.util.ArrayList;

public class AdapterConsultaFacturaOrdenar extends RecyclerView.Adapter<AdapterConsultaFacturaOrdenar.VHolder> {

    private Context context;
    /**
     * Kept by reference, so getItemCount and bind read the caller's list directly.
     */
    private ArrayList<Factura> consultaFactura;
    private FacturacionFragment.DownLoadFactura downLoadFactura;
    private BillingToolTips billingTooltips;

    private ToolltipNumTicketBottomSheetDialog toolltipNumTicketBottomSheetDialog;
    private ArrayList<BillingToolTipsResponse> toolTipsResponses;
    private ArrayList<ArchivosTicketFacturado> ticketFacturado;

    private LayoutInflater inflater;
    private RecyclerView parent;
    private Customer customer;

    //auxiliares
    private ArrayList<String> facturaId = new ArrayList<>();
    /**
     * Together with facturaId, these lists are indexed by adapter position and only grow; an entry
     * keeps its value until that position is bound again.
     */
    private ArrayList<String> sucursal = new ArrayList<>();
    private ArrayList<String> folio = new ArrayList<>();
    private ArrayList<String> fechaEmision = new ArrayList<>();
    private ArrayList<Integer> estatusId = new ArrayList<>();
    //sirve para poder mantener los datos estaticos por ende ya no se necesita una lista de cada uno
    private String correoLogin;
    private String rfc;

    public AdapterConsultaFacturaOrdenar(Context context, ArrayList<Factura> consultaFactura, FacturacionFragment.DownLoadFactura downLoadFactura) {

        this.context = context;
        this.consultaFactura = consultaFactura;
        this.downLoadFactura = downLoadFactura;
        inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
    }

    @Override
    public VHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Replaced by the parent's context; the cancel dialog later casts it to BaseActivity, so
        // the hosting activity must be one.
        context = parent.getContext();

        inflater = LayoutInflater.from(context);
        customer = Customer.load();


        View v = inflater.inflate(R.layout.item_consulta_facturas, parent, false);
        this.parent = (RecyclerView) parent;

        return new VHolder(v);
    }

    @Override
    public void onBindViewHolder(final VHolder holder, int position) {
        Factura model = consultaFactura.get(position);
        // Currency formatter from Utils, used for the amount.
        NumberFormat format = Utils.getCurrencyInstance();
        // Each bind stores this row's values at its position. buildRequest reads them back by the
        // same position index, and fecha and folio are shown from these lists.
        setAt(facturaId, position, String.valueOf(model.getFacturaId()));
        setAt(sucursal, position, String.valueOf(model.getSucursalId()));
        setAt(folio, position, model.getFolio());
        setAt(fechaEmision, position, model.getFecha());
        setAt(estatusId, position, model.getEstatusId());
        // Single fields, overwritten on every bind, so the request is built right here from this
        // row's values.
        correoLogin = customer.getLogin();
        rfc = model.getRfc();
        final CancelarFacturaRequest request = buildRequest(position);

        holder.txtFecha.setText(fechaEmision.get(position));
        holder.txtRFC.setText(model.getRfc());
        holder.txtTicket.setText(model.getNumeroTicket());

        holder.txtMonto.setText(format.format(model.getMonto()));
        holder.txtSucursal.setText(model.getSucursal());
        holder.txtSerie.setText(model.getSerie());
        holder.txtFolio.setText(folio.get(position));

        holder.txtCancelar.setOnClickListener(view -> {
            if(ToolltipNumTicketBottomSheetDialog.getInstance()!=null)ToolltipNumTicketBottomSheetDialog.getInstance().dismiss();
            // The request was built at bind time from this row's values.
            toolltipNumTicketBottomSheetDialog = ToolltipNumTicketBottomSheetDialog
                    .newInstance(context, "cancelarFactura", 0, toolTipsResponses, ticketFacturado, request, new ToolltipNumTicketBottomSheetDialog.onCancelarListener() {
                        @Override
                        public void onCanceled(boolean canceled, String message) {
                           // On a successful cancel the row switches to the in-process message and
                           // hides both actions; this only changes the holder, and the next bind
                           // sets visibility again from the model's status.
                           if(canceled){
                               holder.txtCancelacionProceso.setVisibility(View.VISIBLE);
                               holder.txtCancelacionProceso.setText(message);
                               holder.txtCancelar.setVisibility(View.GONE);
                               holder.txtDescargar.setVisibility(View.GONE);
                           }

                        }
                    }, null, null);
            toolltipNumTicketBottomSheetDialog.setCancelable(true);
            // Shown through the host's fragment manager; the cast fails unless the context taken
            // from the parent belongs to a BaseActivity.
            toolltipNumTicketBottomSheetDialog.show(((BaseActivity)context).getSupportFragmentManager(), "layout_tooltip_num_ticket_bottom_sheet_dialog_fragment.xml");
        });
        holder.txtDescargar.setOnClickListener(view -> {
            // Passes this row's invoice ID with true to the download callback.
            downLoadFactura.downloadFactura(model.getFacturaId(), true);
        });

        // Everything is hidden first because holders are reused; the status check below then shows
        // just the views this row needs.
        holder.txtCancelar.setVisibility(View.GONE);
        holder.txtCancelada.setVisibility(View.GONE);
        holder.txtDescargar.setVisibility(View.GONE);
        holder.pildoraCancelada.setVisibility(View.GONE);
        holder.txtCancelacionProceso.setVisibility(View.GONE);

     // CANCELADA shows only the in-process label, CANCELADA_PAC shows the cancelled label and
     // pill, and any other status shows download and cancel.
     if (model.getEstatusFactura()== Factura.EstatusFactura.CANCELADA){

            holder.txtCancelacionProceso.setVisibility(View.VISIBLE);

        }else if(model.getEstatusFactura()==Factura.EstatusFactura.CANCELADA_PAC){
            holder.txtCancelada.setVisibility(View.VISIBLE);
            holder.pildoraCancelada.setVisibility(View.VISIBLE);

        }else{
            holder.txtDescargar.setVisibility(View.VISIBLE);
            holder.txtCancelar.setVisibility(View.VISIBLE);

        }

    }

    /**
     * Reads the five lists at the given position plus the current correoLogin and rfc, so it must
     * run after this row's setAt calls and field assignments.
     */
    private CancelarFacturaRequest buildRequest(int position){
        return new CancelarFacturaRequest(facturaId.get(position), sucursal.get(position), folio.get(position), fechaEmision.get(position), correoLogin,  rfc);
    }

    /**
     * Pads with nulls until the index exists, then overwrites it: binding position 3 into an empty
     * list adds four nulls (size 4) and sets index 3. Entries at other positions are left
     * untouched.
     */
    private static <T> void setAt(ArrayList<T> list, int position, T value){
        while (list.size() <= position) list.add(null);
        list.set(position, value);
    }



    public class VHolder extends RecyclerView.ViewHolder {

        TextView txtFecha;
        TextView txtDescargar;
        TextView txtRFC;
        TextView txtTicket;
        TextView txtCancelar;
        TextView txtMonto;
        TextView txtSucursal;
        TextView txtSerie;
        TextView txtFolio;
        TextView txtCancelacionProceso;
        TextView txtCancelada;

        View pildoraCancelada;

        public VHolder(View itemView) {
            super(itemView);
            txtFecha = itemView.findViewById(R.id.txtFecha);
            txtDescargar = itemView.findViewById(R.id.txtDescargar);
            txtRFC = itemView.findViewById(R.id.txtRFC);
            txtTicket = itemView.findViewById(R.id.txtTicket);
            txtCancelar = itemView.findViewById(R.id.txtCancelar);
            txtMonto = itemView.findViewById(R.id.txtMonto);
            txtSucursal = itemView.findViewById(R.id.txtSucursal);
            txtSerie = itemView.findViewById(R.id.txtSerie);
            txtFolio = itemView.findViewById(R.id.txtFolio);
            txtCancelacionProceso = itemView.findViewById(R.id.txtCancelacionProceso);
            txtCancelada = itemView.findViewById(R.id.txtCancelada);
            pildoraCancelada = itemView.findViewById(R.id.pildoraCancelada);
        }
    }

    @Override
    public int getItemCount() {
        return consultaFactura.size();
    }
}

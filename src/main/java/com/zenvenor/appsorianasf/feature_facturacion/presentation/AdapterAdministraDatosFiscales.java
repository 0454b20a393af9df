/*
 * Shows each saved tax record (DatoFiscal) as a card with RFC, business name, tax regime text,
 * postal code, email, CFDI use and card number, and sends the user's actions back through the
 * OnDatoFiscalSelected callback: marking a record as default, turning recurrent invoicing on,
 * editing and deleting. onCreateViewHolder loads the Customer that bind later reads for the
 * loyalty card check and for the delete email, so a holder must be created before any bind.
 * Records flagged recurrent get a red border and the recurrent panel. Other records get the card's
 * inflated background back and show the recurrent toggle only when the customer has a loyalty card
 * token. The idRecurrente flag given at construction blocks changes to the default checkbox.
 */
package com.zenvenor.appsorianasf.feature_facturacion.presentation;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;

import com.zenvenor.appsorianasf.R;
import com.zenvenor.appsorianasf.feature_facturacion.data.remote.ApiFacturacionService;
import com.zenvenor.appsorianasf.feature_facturacion.domain.model.DatoFiscal;
import com.zenvenor.appsorianasf.feature_login.domain.model.Customer;
import com.zenvenor.appsorianasf.feature_loyalty_account.data.dto.response.LoyaltyAccountResponse;

import java.util.ArrayList;

public class AdapterAdministraDatosFiscales extends RecyclerView.Adapter<AdapterAdministraDatosFiscales.VHolder> {

    private Context context;
    private ArrayList<DatoFiscal> data;
    private LayoutInflater inflater;

    private FacturacionFragment.OnDatoFiscalSelected onDatoFiscalSelected;

    private RecyclerView parent;
    private Customer customer;

    /**
     * When true, any click on the default checkbox is undone and a toast asks the user to switch
     * off the current recurrent record first.
     */
    private boolean idRecurrente;

    /**
     * Keeps the given list itself rather than a copy, so changes the caller makes to it show here
     * once the adapter is notified; the service argument is not stored.
     */
    public AdapterAdministraDatosFiscales(ArrayList<DatoFiscal> data, Context context, ApiFacturacionService apiFacturacionService, boolean idRecurrente, FacturacionFragment.OnDatoFiscalSelected onDatoFiscalSelected) {

        this.onDatoFiscalSelected = onDatoFiscalSelected;

        this.data = data;
        this.context = context;
        this.idRecurrente = idRecurrente;

        inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
    }

    @Override
    public VHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Context and inflater are replaced by the parent's, and the customer is reloaded each
        // time a holder is created; bind depends on customer being set here.
        context = parent.getContext();
        inflater = LayoutInflater.from(context);
        customer = Customer.load();

        View v = inflater.inflate(R.layout.item_datos_guardados_fiscales, parent, false);
        this.parent = (RecyclerView) parent;

        return new VHolder(v);
    }

    @Override
    public void onBindViewHolder(final VHolder holder, int position) {

        DatoFiscal datoFiscal = this.data.get(position);
        String datoFiscalRegimenFiscal = datoFiscal.getRegimenFiscal();
        // Removes every digit and hyphen, then trims, so a value such as "601 - General de Ley" is
        // shown as "General de Ley".
        String soloTextoDatoFiscal = datoFiscalRegimenFiscal.replaceAll("[0-9\\-]", "").trim();

        holder.txt_DGFRFC.setText(datoFiscal.getRfc());
        holder.txt_DGFRazonSocial.setText(datoFiscal.getRazonSocial());
        holder.txt_DGFRegimenFiscal.setText(soloTextoDatoFiscal);
        holder.txt_DGFCodigoPostal.setText(datoFiscal.getCodigoPostal());
        holder.txt_DGFCorreoElectronico.setText(datoFiscal.getEmail());
        holder.txt_DGFCFDI.setText(datoFiscal.getUsoCfdi());
        holder.txt_DGFTarjetaL.setText(datoFiscal.getNumeroTarjeta());

        holder.checkBoxActivarFacRecurrente.setOnClickListener(view -> {
            // Dismisses any open recurrent bottom sheet and reports the new checked state, then
            // unchecks the box, so the box's shown state is left to the next bind from
            // isRecurrente.
            if (FacturacionRecurrenteBottomSheetDialog.getInstance() != null) FacturacionRecurrenteBottomSheetDialog.getInstance().dismiss();
            onDatoFiscalSelected.datoFiscalRecurrenteSelected(datoFiscal, holder.checkBoxActivarFacRecurrente.isChecked());
            holder.checkBoxActivarFacRecurrente.setChecked(false);
        });

        holder.checkBoxGuardarMisDatos.setOnClickListener(view -> {
            if(idRecurrente){
                Toast.makeText(context,"Desactiva el dato fiscal recurrente actual",Toast.LENGTH_LONG).show();
                // The click has already flipped the box, so inverting it again restores the state
                // it had before, and the callback is not reached.
                holder.checkBoxGuardarMisDatos.setChecked(!holder.checkBoxGuardarMisDatos.isChecked());
                return;
            }
            onDatoFiscalSelected.datoFiscalPredetermindadoSelected(datoFiscal.getDatoFiscalId(),holder.checkBoxGuardarMisDatos.isChecked());
        });

        // Set after the listeners are attached; setChecked does not fire an OnClickListener, so
        // restoring the saved state here never reaches the callback.
        holder.checkBoxGuardarMisDatos.setChecked(datoFiscal.isPredeterminado());

        if (datoFiscal.isRecurrente()) { //cuando es verdadero activar mostrar

            holder.checkBoxActivarFacRecurrente.setChecked(true);
            holder.cardInfoDatosGuardados.setBackground(context.getResources().getDrawable(R.drawable.bg_border_line_red));
            holder.cardFactRecurrenteAct.setVisibility(View.VISIBLE);

            // CFDI use and card number, with their titles, are shown only when both texts set
            // above are non-empty; if either one is empty, all four views are hidden.
            if (validateTxt(holder.txt_DGFCFDI) && validateTxt(holder.txt_DGFTarjetaL)) {
                holder.txt_DGFCFDI.setVisibility(View.VISIBLE);
                holder.txt_DGFTarjetaL.setVisibility(View.VISIBLE);
                holder.txt_TituloDGFCFDI.setVisibility(View.VISIBLE);
                holder.txt_TituloDGFTarjetaL.setVisibility(View.VISIBLE);
            } else {
                holder.txt_DGFCFDI.setVisibility(View.GONE);
                holder.txt_DGFTarjetaL.setVisibility(View.GONE);
                holder.txt_TituloDGFCFDI.setVisibility(View.GONE);
                holder.txt_TituloDGFTarjetaL.setVisibility(View.GONE);
            }

        }else { //cuando es false desactivar ocultar
            holder.checkBoxActivarFacRecurrente.setChecked(false);
            // Holders are reused, so the background saved when the holder was built is put back to
            // clear a red border left by an earlier recurrent record.
            holder.cardInfoDatosGuardados.setBackground(holder.fondoDatosGuardados);
            holder.cardFactRecurrenteAct.setVisibility(View.GONE);
            holder.txt_DGFCFDI.setVisibility(View.GONE);
            holder.txt_DGFTarjetaL.setVisibility(View.GONE);
            holder.txt_TituloDGFCFDI.setVisibility(View.GONE);
            holder.txt_TituloDGFTarjetaL.setVisibility(View.GONE);

            // The recurrent toggle and its label are offered only to customers with a loyalty card
            // token.
            if (hasZenvenorYaCard()) {
                holder.checkBoxActivarFacRecurrente.setVisibility(View.VISIBLE);
                holder.txt_ActivarRecurrente.setVisibility(View.VISIBLE);
            } else {
                holder.checkBoxActivarFacRecurrente.setVisibility(View.GONE);
                holder.txt_ActivarRecurrente.setVisibility(View.GONE);
            }

        }

        holder.btnEliminarDatosFiscales.setOnClickListener(view -> {
            // Deletion passes the record ID together with the email of the customer loaded in
            // onCreateViewHolder.
            onDatoFiscalSelected.datoFiscalDeleted(datoFiscal.getDatoFiscalId(),customer.getEmail());
        });

        holder.btnEditarDatosFiscales.setOnClickListener(view -> {
            onDatoFiscalSelected.datoFiscalEdit(datoFiscal);
        });
    }
    /**
     * Returns the stored loyalty card, or an empty string when LoyaltyAccountResponse.load returns
     * null; it loads a second time to read the card.
     */
    private String hasLoyaltyRespose(){
        if (LoyaltyAccountResponse.load(context)==null) {
            return "";
        }
      return   LoyaltyAccountResponse.load(context).getCard();
    }

    /**
     * True only for a non-null, non-empty token, read from the customer loaded in
     * onCreateViewHolder.
     */
    private boolean hasZenvenorYaCard(){
        return customer.getLoyaltyCardToken() != null && !customer.getLoyaltyCardToken().isEmpty();
    }

    public class VHolder extends RecyclerView.ViewHolder {

        TextView txt_DGFRFC,
                txt_DGFRazonSocial,
                txt_DGFRegimenFiscal,
                txt_DGFCodigoPostal,
                txt_DGFTarjetaL,
                txt_TituloDGFTarjetaL,
                txt_DGFCFDI,
                txt_TituloDGFCFDI,
                txt_DGFCorreoElectronico,
                txt_ActivarRecurrente;


        LinearLayout linearPredeterminado;
        RelativeLayout relativeFactRecurrenteAct;
        CardView cardFactRecurrenteAct, cardInfoDatosGuardados;
        CheckBox checkBoxGuardarMisDatos,checkBoxActivarFacRecurrente;
        ImageView btnEliminarDatosFiscales, btnEditarDatosFiscales;
        Drawable fondoDatosGuardados;


        public VHolder(View itemView) {
            super(itemView);

            txt_DGFRFC = itemView.findViewById(R.id.txt_DGFRFC);
            txt_DGFRazonSocial = itemView.findViewById(R.id.txt_DGFRazonSocial);
            txt_DGFRegimenFiscal = itemView.findViewById(R.id.txt_DGFRegimenFiscal);
            txt_DGFCodigoPostal = itemView.findViewById(R.id.txt_DGFCodigoPostal);
            txt_DGFTarjetaL = itemView.findViewById(R.id.txt_DGFTarjetaL);
            txt_TituloDGFTarjetaL = itemView.findViewById(R.id.txt_TituloDGFTarjetaL);
            txt_DGFCFDI = itemView.findViewById(R.id.txt_DGFCFDI);
            txt_TituloDGFCFDI = itemView.findViewById(R.id.txt_TituloDGFCFDI);
            txt_DGFCorreoElectronico = itemView.findViewById(R.id.txt_DGFCorreoElectronico);
            txt_ActivarRecurrente = itemView.findViewById(R.id.txt_ActivarRecurrente);
            linearPredeterminado = itemView.findViewById(R.id.linearPredeterminado);

            relativeFactRecurrenteAct = itemView.findViewById(R.id.relativeFactRecurrenteAct);
            cardFactRecurrenteAct = itemView.findViewById(R.id.cardFactRecurrenteAct);
            cardInfoDatosGuardados = itemView.findViewById(R.id.cardInfoDatosGuardados);
            // Captured before any bind changes it, so it stays the card's background as inflated
            // from the layout.
            fondoDatosGuardados = cardInfoDatosGuardados.getBackground();
            checkBoxGuardarMisDatos = itemView.findViewById(R.id.checkBoxGuardarMisDatos);
            checkBoxActivarFacRecurrente = itemView.findViewById(R.id.checkBoxActivarFacRecurrente);
            btnEliminarDatosFiscales = itemView.findViewById(R.id.btnEliminarDatosFiscales);
            btnEditarDatosFiscales = itemView.findViewById(R.id.btnEditarDatosFiscales);
        }
    }

    /**
     * True for a non-null view whose text is non-empty; it is used on the views just filled from
     * the record, not on the record's values directly.
     */
    private boolean validateTxt(TextView textView){
        return textView != null && !textView.getText().toString().isEmpty();
    }

    @Override
    public int getItemCount() {
        return data.size();
    }
}

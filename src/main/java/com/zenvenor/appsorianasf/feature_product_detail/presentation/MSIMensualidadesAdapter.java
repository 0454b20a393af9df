/*
 * Lists one bank's monthly payment plans inside an MSIAdapter row. Each row shows the number of
 * months, the payment per month and the plan's fixed total, both amounts formatted as currency.
 * The total is shown only when the parent says the bank also has a single-payment option. The list
 * and the flag come from the constructor and do not change afterward.
 */
package com.zenvenor.appsorianasf.feature_product_detail.presentation;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.zenvenor.appsorianasf.R;
import com.zenvenor.appsorianasf.feature_search.domain.model.MSI;

import java.text.NumberFormat;
import java.util.ArrayList;

public class MSIMensualidadesAdapter extends RecyclerView.Adapter<MSIMensualidadesAdapter.ViewHolder> {

    private ArrayList<MSI> mensualidades;
    /**
     * Copied from MSIAdapter's hasUnSoloPago for this bank.
     */
    private boolean hasUnSoloPago;

    public MSIMensualidadesAdapter(ArrayList<MSI> meses, Context context, boolean hasUnSoloPago) {
        mensualidades = meses;
        this.hasUnSoloPago = hasUnSoloPago;
    }

    @NonNull
    @Override
    public MSIMensualidadesAdapter.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_layout_mensualidades, parent, false);
        return new MSIMensualidadesAdapter.ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        // Appending "" turns the month count into text, so 12 shows as "12".
        holder.txtMensualidades.setText(mensualidades.get(position).getMensualidad()+"");
        // The minimum-purchase text is always set blank.
        holder.txtCompraMinima.setText("");

        NumberFormat defaultFormat = NumberFormat.getCurrencyInstance();
        // Uses the default locale's currency with at most two decimals, so 333.333 shows as 333.33
        // with that locale's sign.
        defaultFormat.setMaximumFractionDigits(2);

        String pagoPorMes = defaultFormat.format(mensualidades.get(position).getPagos());
        String fixPrices = defaultFormat.format(mensualidades.get(position).getFixPrice());

        holder.txtFixPrice.setText(fixPrices);
        holder.txtPagoPorMes.setText(pagoPorMes);

        // INVISIBLE rather than GONE keeps the total's space, so rows without a total keep the
        // same layout.
        if(hasUnSoloPago)
            holder.txtFixPrice.setVisibility(View.VISIBLE);
        else
            holder.txtFixPrice.setVisibility(View.INVISIBLE);

    }

    @Override
    public int getItemCount() {
        return mensualidades.size();
    }

    public static class ViewHolder extends RecyclerView.ViewHolder {
        public TextView txtMensualidades, txtPagoPorMes, txtCompraMinima, txtFixPrice;

        public ViewHolder(@NonNull View itemView) {
            super(itemView);
            txtMensualidades = itemView.findViewById(R.id.txtMensualidades);
            txtPagoPorMes = itemView.findViewById(R.id.txtPagoPorMes);
            txtCompraMinima = itemView.findViewById(R.id.txtCompraMinima);
            txtFixPrice = itemView.findViewById(R.id.txtFixPrice);
        }
    }
}

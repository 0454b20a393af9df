/*
 * Lists the banks that offer payment plans for a product, one row per bank. The constructor keeps
 * only the non-null banks from the responses, so rows are indexed by that filtered list, not by
 * the responses. Each bind splits the bank's plans. Those with a mensualidad of 0 are single
 * payments, and their lowest fixPrice is shown as the row price. The rest go to a nested
 * MSIMensualidadesAdapter built for that row, which is also told whether a single payment exists.
 */
package com.zenvenor.appsorianasf.feature_product_detail.presentation;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.zenvenor.appsorianasf.R;
import com.zenvenor.appsorianasf.feature_search.domain.model.Banco;
import com.zenvenor.appsorianasf.feature_search.domain.model.MSI;
import com.zenvenor.appsorianasf.feature_search.domain.model.PDPResponse;

import java.text.NumberFormat;
import java.util.ArrayList;

public class MSIAdapter extends RecyclerView.Adapter<MSIAdapter.ViewHolder> {
    /**
     * Kept as passed; rows come from bancos instead.
     */
    private ArrayList<PDPResponse> responses;
    /**
     * Filled once in the constructor, so adding to the responses list later adds no rows.
     */
    private ArrayList<Banco> bancos = new ArrayList<>();
    private Context context;
    /**
     * Starts as the constructor's value, but binding overwrites it with each bank's formatted
     * single-payment price.
     */
    private String fixPricesFormat;

    public MSIAdapter(ArrayList<PDPResponse> response, Context context, String fixPricesFormat) {
        this.responses = response;
        this.context = context;
        this.fixPricesFormat = fixPricesFormat;
        getAllBancos(response);
    }

    /**
     * Responses without a bank are dropped; for example, three responses with one null bank give
     * two rows.
     */
    private void getAllBancos(ArrayList<PDPResponse> responses) {
        for (PDPResponse response : responses) {
            if (response.getBanco() != null) {
                bancos.add(response.getBanco());
            }
        }
    }

    @NonNull
    @Override
    public MSIAdapter.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_layout_msi, parent, false);
        return new MSIAdapter.ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        Banco banco = bancos.get(position);

        // The generic bank icon is set first; Glide below replaces it once the bank's icon loads.
        holder.imgLogoBanco.setImageResource(R.drawable.ic_otros_bancos);
        holder.txtNombreBanco.setText(banco.getBanco());

        // Reset on every bind because a recycled holder keeps the value from the bank it showed
        // before.
        holder.hasUnSoloPago = false;

        // Formats in the device's default locale currency, with at most two decimals.
        NumberFormat defaultFormat = NumberFormat.getCurrencyInstance();
        defaultFormat.setMaximumFractionDigits(2);

        if (banco.getMsis() != null && !banco.getMsis().isEmpty()) {
            ArrayList<MSI> msiAux = banco.getMsis();

            ArrayList<MSI> pagoUnico = new ArrayList<>();
            for (MSI msi : msiAux) {
                // A mensualidad of 0 marks a single-payment plan.
                if (msi.getMensualidad() == 0)
                    pagoUnico.add(msi);
            }

            /* Si hay un pago unico */
            if (!pagoUnico.isEmpty()) {
                // Keeps the lowest price: fixPrices of 120.50 and 99.90 give 99.90.
                double priceMSIUnico = pagoUnico.get(0).getFixPrice();
                for (MSI precio : pagoUnico) {
                    if ((precio.getFixPrice() < priceMSIUnico) && precio.getMensualidad() == 0) {
                        priceMSIUnico = precio.getFixPrice();
                    }
                }
                fixPricesFormat = defaultFormat.format(priceMSIUnico);
                holder.txtPrice.setText(fixPricesFormat);
                holder.txtPrecioFinal.setVisibility(View.VISIBLE);
                holder.txtPrice.setVisibility(View.VISIBLE);
                holder.txtPriceEx.setVisibility(View.VISIBLE);
                holder.hasUnSoloPago = true;
            }
            /* En caso de no haber pago unico */
            else {
                // With no single payment, the two price texts are removed, while txtPrecioFinal
                // stays invisible and keeps its space.
                holder.txtPrice.setVisibility(View.GONE);
                holder.txtPriceEx.setVisibility(View.GONE);
                holder.txtPrecioFinal.setVisibility(View.INVISIBLE);
            }
        } else {
            // The same hiding applies when the bank has no plans at all.
            holder.txtPrice.setVisibility(View.GONE);
            holder.txtPriceEx.setVisibility(View.GONE);
            holder.txtPrecioFinal.setVisibility(View.INVISIBLE);
        }

        // Loads getIcono into the logo, shows placeholder_corazon while loading and skips Glide's
        // disk cache.
        Glide.with(context)
                .load(bancos.get(position).getIcono())
                .placeholder(R.drawable.placeholder_corazon)
                .diskCacheStrategy(DiskCacheStrategy.NONE)
                .into(holder.imgLogoBanco);

        ArrayList<MSI> mensualidades = new ArrayList<>();
        // A null plan list is treated as empty, which gives the nested list no rows.
        ArrayList<MSI> msis = banco.getMsis() != null ? banco.getMsis() : new ArrayList<MSI>();

        for (MSI msi : msis) {
            if (msi.getMensualidad() != 0) {
                mensualidades.add(msi);
            }
        }

        // A new nested adapter is built on each bind; hasUnSoloPago decides whether it shows each
        // plan's fixPrice.
        MSIMensualidadesAdapter msiMensualidadesAdapter = new MSIMensualidadesAdapter(mensualidades, context, holder.hasUnSoloPago);
        LinearLayoutManager layoutManager = new LinearLayoutManager(context);
        holder.recyclerMensualidades.setLayoutManager(layoutManager);
        holder.recyclerMensualidades.setAdapter(msiMensualidadesAdapter);
        msiMensualidadesAdapter.notifyDataSetChanged();

    }

    @Override
    public int getItemCount() {
        return bancos.size();
    }

    public static class ViewHolder extends RecyclerView.ViewHolder {
        public TextView txtNombreBanco, txtPrice, txtPriceEx, txtPrecioFinal;
        public RecyclerView recyclerMensualidades;
        public ImageView imgLogoBanco;

        /**
         * Whether the bound bank has a single-payment plan; onBindViewHolder sets it before the
         * nested adapter reads it.
         */
        public boolean hasUnSoloPago;

        public ViewHolder(@NonNull View itemView) {
            super(itemView);
            txtNombreBanco = itemView.findViewById(R.id.txtBancoMSI);
            recyclerMensualidades = itemView.findViewById(R.id.recyclerMensualidades);
            imgLogoBanco = itemView.findViewById(R.id.imgLogoBanco);
            txtPrice = itemView.findViewById(R.id.txtPrice);
            txtPriceEx = itemView.findViewById(R.id.txtPriceEx);
            txtPrecioFinal = itemView.findViewById(R.id.txtPrecioFinal);
        }
    }
}

/*
 * Shows a list of search facets as name and value rows in a RecyclerView, inflating one row layout
 * per holder and filling it from the list entry at the bound position. Rows alternate between two
 * background colors by position so neighboring entries stand apart.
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
import com.zenvenor.appsorianasf.feature_search.domain.model.SearchFacet;

import java.util.ArrayList;

public class AdapterCaracteristicaArticulo extends RecyclerView.Adapter<AdapterCaracteristicaArticulo.ViewHolder> {

    private Context context;
    /**
     * Held by reference, not copied, so after the list changes this adapter needs a notify call
     * before the row count and contents follow.
     */
    private ArrayList<SearchFacet> caracteristicas;

    public AdapterCaracteristicaArticulo(Context context, ArrayList<SearchFacet> caracteristicas) {
        this.context = context;
        this.caracteristicas = caracteristicas;
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.item_caracteristica_articulo, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {

        SearchFacet caracteristica = caracteristicas.get(position);

        holder.tvCaracteristicaNombre.setText(caracteristica.getFacetNameText());
        holder.tvCaracteristicaValor.setText(caracteristica.getFacetValue());

        // Even positions get light grey and odd ones white, so position 0 is grey, 1 white and 2
        // grey again.
        if (position % 2 != 0) {
            holder.root.setBackgroundColor(context.getResources().getColor(R.color.white));
        } else {
            holder.root.setBackgroundColor(context.getResources().getColor(R.color.lightGrey));
        }
    }

    @Override
    public int getItemCount() {
        return caracteristicas.size();
    }

    public class ViewHolder extends RecyclerView.ViewHolder {

        View root;
        TextView tvCaracteristicaNombre;
        TextView tvCaracteristicaValor;

        public ViewHolder(@NonNull View itemView) {
            super(itemView);

            // The lookups run once per holder, so each later bind reuses the views found here.
            root = itemView.findViewById(R.id.root);
            tvCaracteristicaNombre = itemView.findViewById(R.id.tvCaracteristicaNombre);
            tvCaracteristicaValor = itemView.findViewById(R.id.tvCaracteristicaValor);
        }
    }
}

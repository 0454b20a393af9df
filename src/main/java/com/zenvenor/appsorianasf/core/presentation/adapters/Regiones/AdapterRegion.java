/*
 * Lists RegionModel entries as item_region rows, each with the region's name and a nested vertical
 * list of its Formato entries. Every bind builds a new AdapterFormato and a new
 * LinearLayoutManager for the row's inner RecyclerView, so no two bound rows share an inner
 * adapter. A tap on any inner Formato is forwarded to the single OnFormatoClickListener set here.
 */
package com.zenvenor.appsorianasf.core.presentation.adapters.Regiones;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.zenvenor.appsorianasf.R;
import com.zenvenor.appsorianasf.to_refactor.Models.Formato;
import com.zenvenor.appsorianasf.to_refactor.Models.RegionModel;

import java.util.ArrayList;

public class AdapterRegion extends RecyclerView.Adapter<AdapterRegion.VHolder> {
    private Context context;
    private ArrayList<RegionModel> lista;

    /**
     * Held per instance. It is reset from this adapter's context in
     * onCreateViewHolder.
     */
    private LayoutInflater inflater = null;

    /**
     * Read when an inner row is tapped, not when binding, so setting it after rows are bound still
     * takes effect. It must be set before the first tap, since no null check guards the call.
     */
    private OnFormatoClickListener onFormatoClickListener;

    public void setOnFormatoClickListener(OnFormatoClickListener onFormatoClickListener) {
        this.onFormatoClickListener = onFormatoClickListener;
    }

    public interface OnFormatoClickListener {
        void onClickListener(Formato formato);
    }

    public AdapterRegion(ArrayList<RegionModel> lista, Context context) {
        this.context = context;
        this.lista = lista;
        inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
    }

    @NonNull
    @Override
    public VHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        inflater = LayoutInflater.from(context);
        View v = inflater.inflate(R.layout.item_region, parent, false);

        return new VHolder(v);
    }

    @Override
    public void onBindViewHolder(@NonNull final VHolder vHolder, int position) {
        RegionModel regionModel = lista.get(position);
        vHolder.txtRegion.setText(regionModel.getNombre());
        // The inner adapter receives the region's Formato list as getFormatos returns it, and its
        // rows read from that list.
        AdapterFormato adapterFormato = new AdapterFormato(regionModel.getFormatos(), context);

        vHolder.recyclerFormatos.setAdapter(adapterFormato);
        vHolder.recyclerFormatos.setLayoutManager(new LinearLayoutManager(context, RecyclerView.VERTICAL, false));

        // The inner adapter reads its listener only when a row is tapped, so wiring it after
        // setAdapter is enough.
        adapterFormato.setOnClickListener(formato -> onFormatoClickListener.onClickListener(formato));
    }

    @Override
    public int getItemCount() {
        return lista.size();
    }

    public class VHolder extends RecyclerView.ViewHolder {
        TextView txtRegion;
        RecyclerView recyclerFormatos;
        View root;

        public VHolder(@NonNull View itemView) {
            super(itemView);
            itemView.setTag(this);
            // Caches the name view and the inner list once per inflated row, so each bind can
            // reach them without a lookup.
            txtRegion = itemView.findViewById(R.id.txtRegion);
            recyclerFormatos = itemView.findViewById(R.id.recyclerFormatos);
            this.root = itemView;
        }
    }
}

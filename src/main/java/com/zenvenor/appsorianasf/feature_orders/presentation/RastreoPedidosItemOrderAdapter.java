/*
 * Binds each RastreoTrackingResponse to a row with the carrier and tracking number, plus a nested
 * list that EventosAdapter fills from that parcel's events. The outer adapter holds the Context
 * used to inflate both row layouts. The inner adapter is non-static so it can reach that context.
 */
package com.zenvenor.appsorianasf.feature_orders.presentation;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.zenvenor.appsorianasf.R;
import com.zenvenor.appsorianasf.feature_orders.data.remote.RastreoTrackingResponse;

import java.util.ArrayList;

/**
 * Parcels of a shipment: carrier and tracking number, each with the list of its carrier events
 * (place, date and comment).
 */
public class RastreoPedidosItemOrderAdapter extends RecyclerView.Adapter<RastreoPedidosItemOrderAdapter.ViewHolder> {
    private final Context context;
    /**
     * Held as given, not copied, so changes to the caller's list show after a notify.
     */
    private final ArrayList<RastreoTrackingResponse> trackings;

    public RastreoPedidosItemOrderAdapter(Context context, ArrayList<RastreoTrackingResponse> trackings) {
        this.context = context;
        this.trackings = trackings;
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new ViewHolder(LayoutInflater.from(context).inflate(R.layout.item_rastreo_pedidos, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        RastreoTrackingResponse tracking = trackings.get(position);
        holder.txtPaqueteria.setText(tracking.getPaqueteria());
        holder.txtNumGuia.setText(tracking.getNumeroGuia());
        // Each bind gives the nested list a fresh layout manager and adapter, so a recycled row
        // shows only this parcel's events and never the previous parcel's.
        holder.recyclerRastreos.setNestedScrollingEnabled(false);
        holder.recyclerRastreos.setLayoutManager(new LinearLayoutManager(context));
        holder.recyclerRastreos.setAdapter(new EventosAdapter(tracking.getEventos()));
    }

    @Override
    public int getItemCount() {
        // A null list counts as zero rows instead of failing.
        return trackings == null ? 0 : trackings.size();
    }

    public static class ViewHolder extends RecyclerView.ViewHolder {
        /**
         * The views are looked up once per holder and reused on every bind.
         */
        TextView txtPaqueteria, txtNumGuia;
        RecyclerView recyclerRastreos;

        public ViewHolder(View itemView) {
            super(itemView);
            txtPaqueteria = itemView.findViewById(R.id.txtPaqueteria);
            txtNumGuia = itemView.findViewById(R.id.txtNumGuia);
            recyclerRastreos = itemView.findViewById(R.id.recyclerRastreos);
        }
    }

    /**
     * Lists one parcel's events in the order the list holds them, each inflated from
     * item_datos_rastreo_pedidos with the outer context.
     */
    private class EventosAdapter extends RecyclerView.Adapter<EventosAdapter.EventoHolder> {
        private final ArrayList<RastreoTrackingResponse.Evento> eventos;

        EventosAdapter(ArrayList<RastreoTrackingResponse.Evento> eventos) {
            this.eventos = eventos;
        }

        @NonNull
        @Override
        public EventoHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            return new EventoHolder(LayoutInflater.from(context).inflate(R.layout.item_datos_rastreo_pedidos, parent, false));
        }

        @Override
        public void onBindViewHolder(@NonNull EventoHolder holder, int position) {
            RastreoTrackingResponse.Evento evento = eventos.get(position);
            holder.txtLugar.setText(evento.getLugar());
            // The date text is shown as received, with no formatting.
            holder.txtFechaHoraEstimada.setText(evento.getFecha());
            holder.txtComentarioRastreo.setText(evento.getComentario());
        }

        @Override
        public int getItemCount() {
            return eventos.size();
        }

        class EventoHolder extends RecyclerView.ViewHolder {
            TextView txtLugar, txtFechaHoraEstimada, txtComentarioRastreo;

            EventoHolder(View itemView) {
                super(itemView);
                txtLugar = itemView.findViewById(R.id.txtLugar);
                txtFechaHoraEstimada = itemView.findViewById(R.id.txtFechaHoraEstimada);
                txtComentarioRastreo = itemView.findViewById(R.id.txtComentarioRastreo);
            }
        }
    }
}

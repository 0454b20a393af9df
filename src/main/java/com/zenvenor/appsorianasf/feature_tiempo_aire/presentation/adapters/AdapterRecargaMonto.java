/*
 * Fills a RecyclerView grid with the amount labels of one service's products. Taps go back to the
 * owning screen as positions, through a listener it sets after construction. The product list is
 * kept by the reference passed in, so changes to it show only after the owner calls one of the
 * adapter's notify methods.
 */
package com.zenvenor.appsorianasf.feature_tiempo_aire.presentation.adapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.zenvenor.appsorianasf.R;
import com.zenvenor.appsorianasf.feature_tiempo_aire.model.Telefonia;

import java.util.ArrayList;

/**
 * Grid of top-up amounts of the chosen service. A tap reports the amount's position.
 */
public class AdapterRecargaMonto extends RecyclerView.Adapter<AdapterRecargaMonto.ViewHolder> {
    private final Context context;
    private final ArrayList<Telefonia.Producto> productos;
    private OnItemClickListener onItemClickListener;

    public interface OnItemClickListener {
        void onItemClick(int position);
    }

    public AdapterRecargaMonto(Context context, ArrayList<Telefonia.Producto> productos) {
        this.context = context;
        this.productos = productos;
    }

    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new ViewHolder(LayoutInflater.from(context).inflate(R.layout.item_tiempo_aire_monto, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        // The label is the amount string after a dollar sign, so monto "100" shows as "$100"; no
        // number formatting is applied.
        holder.txtMonto.setText(String.format("$%s", productos.get(position).getMonto()));
        holder.itemView.setOnClickListener(v -> {
            // The position is read at tap time, so it follows items that have moved. It can be
            // RecyclerView.NO_POSITION (-1) during a removal, and a tap with no listener set does
            // nothing.
            if (onItemClickListener != null) onItemClickListener.onItemClick(holder.getAdapterPosition());
        });
    }

    @Override
    public int getItemCount() {
        return productos.size();
    }

    public static class ViewHolder extends RecyclerView.ViewHolder {
        TextView txtMonto;

        public ViewHolder(View itemView) {
            super(itemView);
            txtMonto = itemView.findViewById(R.id.txtMonto);
        }
    }
}

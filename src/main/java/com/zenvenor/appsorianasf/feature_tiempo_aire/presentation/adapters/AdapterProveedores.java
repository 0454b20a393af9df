/*
 * Fills a RecyclerView grid with carrier logos loaded through Glide. Taps go back to the owning
 * screen as positions, through a listener it sets after construction. The list is kept by the
 * reference passed in, so changes the owner makes to it show only after it calls one of the
 * adapter's notify methods.
 */
package com.zenvenor.appsorianasf.feature_tiempo_aire.presentation.adapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.zenvenor.appsorianasf.R;
import com.zenvenor.appsorianasf.feature_tiempo_aire.model.Telefonia;

import java.util.ArrayList;

/**
 * Grid of phone carriers, each shown by its logo. A tap reports the carrier's position.
 */
public class AdapterProveedores extends RecyclerView.Adapter<AdapterProveedores.ViewHolder> {
    private final Context context;
    private final ArrayList<Telefonia> telefonias;
    private OnItemClickListener onItemClickListener;

    public interface OnItemClickListener {
        void onItemClick(int position);
    }

    public AdapterProveedores(Context context, ArrayList<Telefonia> telefonias) {
        this.context = context;
        this.telefonias = telefonias;
    }

    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // The item layout is inflated with attachToRoot false because RecyclerView adds the row to
        // the parent itself.
        return new ViewHolder(LayoutInflater.from(context).inflate(R.layout.item_proveedor, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        // The placeholder image stays in the row while the logo loads.
        Glide.with(context).load(telefonias.get(position).getImg()).placeholder(R.drawable.placeholder_corazon).into(holder.proveedorImage);
        holder.itemView.setOnClickListener(v -> {
            // The position is read from the holder at tap time rather than captured during
            // binding, so it stays correct after items move. It can be RecyclerView.NO_POSITION
            // (-1) while the item is being removed, and a tap with no listener set does nothing.
            if (onItemClickListener != null) onItemClickListener.onItemClick(holder.getAdapterPosition());
        });
    }

    @Override
    public int getItemCount() {
        return telefonias.size();
    }

    public static class ViewHolder extends RecyclerView.ViewHolder {
        ImageView proveedorImage;

        public ViewHolder(View itemView) {
            super(itemView);
            proveedorImage = itemView.findViewById(R.id.proveedorImage);
        }
    }
}

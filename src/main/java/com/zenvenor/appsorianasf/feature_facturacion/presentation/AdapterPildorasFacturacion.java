/*
 * Shows a single row of three pill-shaped cards for the billing screen and forwards taps on them
 * to an OnPildorasFactClickListener. getItemCount reports one item, so onBindViewHolder sets up
 * all three cards on one holder. The card drawn as selected comes from one-shot boolean flags in
 * Local. The bind checks the flags in a fixed order, paints the first one found as selected and
 * the other two as unselected, then removes that flag. The listener must be set through
 * setonPildorasFactClickListener before any card is tapped, because the click handlers call it
 * without a check.
 */
package com.zenvenor.appsorianasf.feature_facturacion.presentation;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.card.MaterialCardView;
import com.zenvenor.appsorianasf.R;
import com.zenvenor.appsorianasf.core.data.local.Local;

public class AdapterPildorasFacturacion extends RecyclerView.Adapter<AdapterPildorasFacturacion.VHolder> {
    /**
     * The constructor or the last onCreateViewHolder call sets it.
     */
    private LayoutInflater inflater;
    /**
     * Starts as the constructor's context and is replaced by the parent's in onCreateViewHolder;
     * onBindViewHolder resolves every color through it.
     */
    private Context context;
    /**
     * The RecyclerView from the last onCreateViewHolder call; null before then.
     */
    private RecyclerView parent;
    /**
     * Called by every card click; null until the setter runs.
     */
    private OnPildorasFactClickListener onPildorasFactClickListener;
    public void setonPildorasFactClickListener(OnPildorasFactClickListener onPildorasFactClickListener) {
        this.onPildorasFactClickListener = onPildorasFactClickListener;
    }

    public AdapterPildorasFacturacion(Context context) {
        this.context = context;
        inflater = (LayoutInflater) context.getSystemService (Context.LAYOUT_INFLATER_SERVICE);
    }

    @NonNull
    @Override
    public VHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // This replaces both the context and the inflater with the parent's. From
        // then on, colors are resolved against the parent's context.
        View view = (inflater = LayoutInflater.from(this.context = parent.getContext())).inflate(R.layout.item_pillbutton_facturacion, parent, false);
        // The cast holds because RecyclerView passes itself as the parent when it asks for a
        // holder.
        this.parent = (RecyclerView) parent;
        return  new VHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull AdapterPildorasFacturacion.VHolder holder, int position) {
        // With one item the position is always 0, so all three tags are 0.
        holder.card_PildoraFactura.setTag(position);
        // Each card reports its own callback with true as the argument; a tap does not recolor
        // anything itself, since colors change only when a bind finds a flag in Local.
        holder.card_PildoraFactura.setOnClickListener(view -> onPildorasFactClickListener.onClickFacturaCompra(true));
        holder.card_ConsultaFactura.setTag(position);
        holder.card_ConsultaFactura.setOnClickListener(view -> onPildorasFactClickListener.onClickConsultaFactura(true));
        holder.card_MisDatos.setTag(position);
        holder.card_MisDatos.setOnClickListener(view -> onPildorasFactClickListener.onClickMisDatos(true));

        // Only the first flag that is true takes effect. Example: if btnFacturaCompra and
        // btnMisDatos are both true, this branch runs, only btnFacturaCompra is removed, and
        // btnMisDatos stays set for the next bind. With no flag set, no branch runs and the cards
        // keep the colors they already had.
        if (Local.getBool("btnFacturaCompra")) {
            // Selected look: white stroke, pillFilterSelected background and red2 text; the other
            // two cards get a pillFilterColorText stroke and text on white.
            holder.card_PildoraFactura.setStrokeColor(context.getResources().getColor(R.color.white));
            holder.card_PildoraFactura.setCardBackgroundColor(context.getResources().getColor(R.color.pillFilterSelected));
            holder.txtPildoraFactura.setTextColor(context.getResources().getColor(R.color.red2));
            holder.card_ConsultaFactura.setStrokeColor(context.getResources().getColor(R.color.pillFilterColorText));
            holder.card_ConsultaFactura.setCardBackgroundColor(context.getResources().getColor(R.color.white));
            holder.txtConsultaFactura.setTextColor(context.getResources().getColor(R.color.pillFilterColorText));
            holder.card_MisDatos.setStrokeColor(context.getResources().getColor(R.color.pillFilterColorText));
            holder.card_MisDatos.setCardBackgroundColor(context.getResources().getColor(R.color.white));
            holder.txtMisDatos.setTextColor(context.getResources().getColor(R.color.pillFilterColorText));
            // Removing the flag makes the highlight one-shot: a later bind without a new flag
            // leaves the colors as painted here.
            Local.remove("btnFacturaCompra");
        } else if (Local.getBool("btnConsultaFactura")) {
            holder.card_ConsultaFactura.setStrokeColor(context.getResources().getColor(R.color.white));
            holder.card_ConsultaFactura.setCardBackgroundColor(context.getResources().getColor(R.color.pillFilterSelected));
            holder.txtConsultaFactura.setTextColor(context.getResources().getColor(R.color.red2));
            holder.card_PildoraFactura.setStrokeColor(context.getResources().getColor(R.color.pillFilterColorText));
            holder.card_PildoraFactura.setCardBackgroundColor(context.getResources().getColor(R.color.white));
            holder.txtPildoraFactura.setTextColor(context.getResources().getColor(R.color.pillFilterColorText));
            holder.card_MisDatos.setStrokeColor(context.getResources().getColor(R.color.pillFilterColorText));
            holder.card_MisDatos.setCardBackgroundColor(context.getResources().getColor(R.color.white));
            holder.txtMisDatos.setTextColor(context.getResources().getColor(R.color.pillFilterColorText));
            Local.remove("btnConsultaFactura");
        } else if(Local.getBool("btnMisDatos")) {
            holder.card_MisDatos.setStrokeColor(context.getResources().getColor(R.color.white));
            holder.card_MisDatos.setCardBackgroundColor(context.getResources().getColor(R.color.pillFilterSelected));
            holder.txtMisDatos.setTextColor(context.getResources().getColor(R.color.red2));
            holder.card_PildoraFactura.setStrokeColor(context.getResources().getColor(R.color.pillFilterColorText));
            holder.card_PildoraFactura.setCardBackgroundColor(context.getResources().getColor(R.color.white));
            holder.txtPildoraFactura.setTextColor(context.getResources().getColor(R.color.pillFilterColorText));
            holder.card_ConsultaFactura.setStrokeColor(context.getResources().getColor(R.color.pillFilterColorText));
            holder.card_ConsultaFactura.setCardBackgroundColor(context.getResources().getColor(R.color.white));
            holder.txtConsultaFactura.setTextColor(context.getResources().getColor(R.color.pillFilterColorText));
            Local.remove("btnMisDatos");
        }
    }

    @Override
    public int getItemCount() {
        // Fixed at one: all three pills live inside a single item.
        return 1;
    }

    @Override
    public long getItemId(int i) {
        // Every position reports id 0, which is enough with a single item.
        return 0;
    }

    /**
     * Looks up the three cards and their three labels once per inflated item, so onBindViewHolder
     * can restyle them without searching the layout again.
     */
    public static class VHolder extends RecyclerView.ViewHolder {
        View root;
        public MaterialCardView card_PildoraFactura, card_ConsultaFactura, card_MisDatos;
        TextView txtPildoraFactura, txtConsultaFactura, txtMisDatos;

        public VHolder(@NonNull View itemView) {
            super(itemView);

            txtPildoraFactura = itemView.findViewById(R.id.txtPildoraFactura);
            txtConsultaFactura = itemView.findViewById(R.id.txtConsultaFactura);
            txtMisDatos = itemView.findViewById(R.id.txtMisDatos);
            card_PildoraFactura = itemView.findViewById(R.id.card_PildoraFactura);
            card_ConsultaFactura = itemView.findViewById(R.id.card_ConsultaFactura);
            card_MisDatos = itemView.findViewById(R.id.card_MisDatos);
            root = itemView;
        }
    }

    /**
     * Each method matches one card; the adapter always passes true.
     */
    public interface OnPildorasFactClickListener {
        void onClickFacturaCompra(boolean isOnline);
        void onClickConsultaFactura(boolean isOnline);
        void onClickMisDatos(boolean isOnline);
    }
}

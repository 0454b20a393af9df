/*
 * Lists Formato entries as item_formato rows showing each name, and passes the tapped Formato to a
 * single OnClickListener. Each bind stores the Formato as the row's tag, and the click handler
 * reads it back. A reused row therefore reports the item it currently shows.
 */
package com.zenvenor.appsorianasf.core.presentation.adapters.Regiones;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.zenvenor.appsorianasf.R;
import com.zenvenor.appsorianasf.to_refactor.Models.Formato;

import java.util.ArrayList;

public class AdapterFormato extends RecyclerView.Adapter<AdapterFormato.VHolder> {
    private Context context;
    private ArrayList<Formato> lista;
    /**
     * Held per instance. It is reassigned from this adapter's context before
     * inflating.
     */
    private LayoutInflater inflater = null;

    /**
     * Invoked with no null check, so it must be set before any row is tapped; AdapterRegion sets
     * it right after creating this adapter.
     */
    private OnClickListener onClickListener;

    public interface OnClickListener {
        void onClickListener(Formato formato);
    }

    public void setOnClickListener(OnClickListener onClickListener) {
        this.onClickListener = onClickListener;
    }

    public AdapterFormato(ArrayList<Formato> lista, Context context) {
        this.context = context;
        this.lista = lista;
        inflater = (LayoutInflater) context.
                getSystemService(Context.LAYOUT_INFLATER_SERVICE);
    }

    @NonNull
    @Override
    public VHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        inflater = LayoutInflater.from(context);
        View v = inflater.inflate(R.layout.item_formato, parent, false);

        return new VHolder(v);
    }

    @Override
    public void onBindViewHolder(@NonNull final VHolder vHolder, int position) {
        // Entries must be non-null, since the name is read at once.
        final Formato formato = this.lista.get(position);

        vHolder.formatName.setText(formato.getNombre());

        vHolder.root.setTag(formato);
        // The listener field is read only when the row is tapped, so a listener set after binding
        // still receives the tap.
        vHolder.root.setOnClickListener(v -> onClickListener.onClickListener((Formato) v.getTag()));
    }

    @Override
    public int getItemCount() {
        return lista.size();
    }

    public class VHolder extends RecyclerView.ViewHolder {
        TextView formatName;
        View root;

        public VHolder(@NonNull View itemView) {
            super(itemView);
            // Replaced on bind by the Formato, because root is this same itemView.
            itemView.setTag(this);
            formatName = itemView.findViewById(R.id.formatName);
            this.root = itemView;
        }
    }
}

/*
 * Shows a row of page numbers from 1 to the size given at construction and reports a tapped number
 * to OnPageChangedListener. When selectedNum is true, the number equal to pagina gets the green
 * border and every other number gets the default background. Both values are set only in the
 * constructor, so the highlighted page stays the same for this adapter's lifetime.
 */
package com.zenvenor.appsorianasf.feature_facturacion.presentation;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.zenvenor.appsorianasf.R;

import java.util.ArrayList;

public class AdapterNumeracionConsultaFacturaOrdenar extends RecyclerView.Adapter<AdapterNumeracionConsultaFacturaOrdenar.VHolder> {

    private Context context;

    private ArrayList<Integer> numerosPages = new ArrayList<>();
    private LayoutInflater inflater;

    private RecyclerView parent;

    private boolean selectedNum;

    private int pagina;

    private OnPageChangedListener onPageChangedListener;

    public interface OnPageChangedListener {

        void onPageChange(int selectedPage);
    }

    public AdapterNumeracionConsultaFacturaOrdenar(Context context, int size, boolean selectedNum, int pagina, OnPageChangedListener onPageChangedListener) {
        this.context = context;
        setUpPages(size);
        this.onPageChangedListener = onPageChangedListener;
        this.selectedNum = selectedNum;
        this.pagina = pagina;

        inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
    }

    /**
     * Adds 1 through size in order, so size 3 gives [1, 2, 3]; a size of zero or below leaves the
     * list empty and no page is shown.
     */
    private void setUpPages(int size) {
        for (int i = 1; i <= size; i++) {
            numerosPages.add(i);
        }
    }

    @Override
    public void onViewRecycled(VHolder holder) {
        // Empties the parent's pool of spare holders whenever one is recycled; parent is set only
        // in onCreateViewHolder, which runs before any holder can be recycled.
        parent.getRecycledViewPool().clear();
        super.onViewRecycled(holder);
    }

    @Override
    public VHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        context = parent.getContext();
        inflater = LayoutInflater.from(context);

        View v = inflater.inflate(R.layout.item_numneracion_consulta_facturas, parent, false);
        this.parent = (RecyclerView) parent;

        return new VHolder(v);
    }

    @Override
    public void onBindViewHolder(final VHolder holder, int position) {

        int numI = this.numerosPages.get(position);

        holder.txtNumerosPag.setText(String.valueOf(numI));

        // With pagina 3 and selectedNum true, position 2 holds 3 and gets the green border.
        if (selectedNum && numI == pagina) {
            holder.txtNumerosPag.setBackground(context.getDrawable(R.drawable.border_green_factura));
        } else {
            holder.txtNumerosPag.setBackground(context.getDrawable(R.drawable.bg_reactions_incoming));
        }

        holder.txtNumerosPag.setOnClickListener(view -> {
            // Reports the 1-based page number, not the position, then applies the highlight again
            // from the same adapter fields.
            onPageChangedListener.onPageChange(numI);

            if (selectedNum && numI == pagina) {
                holder.txtNumerosPag.setBackground(context.getDrawable(R.drawable.border_green_factura));
            } else {
                holder.txtNumerosPag.setBackground(context.getDrawable(R.drawable.bg_reactions_incoming));
            }
        });

    }

    public static class VHolder extends RecyclerView.ViewHolder {

        LinearLayout linearNumero;
        TextView txtNumerosPag;

        public VHolder(View itemView) {
            super(itemView);

            linearNumero = itemView.findViewById(R.id.linearNumero);
            txtNumerosPag = itemView.findViewById(R.id.txtNumerosPag);
        }
    }

    @Override
    public int getItemCount() {
        return numerosPages.size();
    }
}

/*
 * Shows parent categories as pill buttons and paints each pill as selected or unselected when it
 * is bound. Outside the "departamentos" mode, a pill counts as selected when its id matches either
 * id stored in Local under "categorySelectedId" or "categorySelectedPadreId". A tap reports the
 * category through onVerMas and, outside that mode, repaints the tapped pill as selected at once.
 * The caller can replace the data through updateList.
 */
package com.zenvenor.appsorianasf.feature_departments.presentation.adapters;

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
import com.zenvenor.appsorianasf.feature_departments.domain.model.CatalogCategory;
import com.zenvenor.appsorianasf.feature_product_detail.domain.model.Articulo;

import java.util.ArrayList;

public class AdapterCategoriasPadre extends RecyclerView.Adapter<AdapterCategoriasPadre.VHolder>{

    private OnCatalogCategoryItemClickListener onCatalogCategoryItemClickListener;
    private OnItemClickListener onItemClickListener;
    private Context context;
    private LayoutInflater inflater;
    private ArrayList<CatalogCategory> lista;
    private RecyclerView parent;
    /**
     * Compared with "departamentos" in both bind and click, so it must not be null.
     */
    private String proviene;

    public void setOnCatalogCategoryListener(OnCatalogCategoryItemClickListener onCatalogCategoryItemClickListener) {
        this.onCatalogCategoryItemClickListener = onCatalogCategoryItemClickListener;
    }

    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }

    public AdapterCategoriasPadre(ArrayList<CatalogCategory> lista, Context context, String proviene) {
        this.lista = lista;
        this.proviene = proviene;
        // Uses the constructor's context until onCreateViewHolder replaces the inflater
        // with one from the parent's context.
        inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
    }

    @Override
    public void onViewRecycled(@NonNull AdapterCategoriasPadre.VHolder holder) {
        // Clears the shared pool of spare holders each time one is recycled, so pills are inflated
        // anew instead of reused.
        this.parent.getRecycledViewPool().clear();
        super.onViewRecycled(holder);

    }

    @NonNull
    @Override
    public AdapterCategoriasPadre.VHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        this.context = parent.getContext();
        this.inflater = LayoutInflater.from(context);
        View view = inflater.inflate(R.layout.item_pillbutton_categorias_padre_v3, parent, false);
        this.parent = (RecyclerView) parent;
        return new AdapterCategoriasPadre.VHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull AdapterCategoriasPadre.VHolder vHolder, int position) {
        CatalogCategory categoria = lista.get(position);
        // Both ids are read from Local on every bind, so a newly stored selection shows the next
        // time a pill is bound.
        String selectedCatId = Local.get("categorySelectedId");
        String selectedPadreId = Local.get("categorySelectedPadreId");

        // In "departamentos" mode every pill gets the unselected colors, whatever ids are stored.
        if (proviene.equals("departamentos")) {
            vHolder.pildoraCategoria.setStrokeColor(context.getResources().getColor((R.color.pillFilterColorText)));
            vHolder.pildoraCategoria.setCardBackgroundColor(context.getResources().getColor(R.color.white));
            vHolder.categoriaNombre.setTextColor(context.getResources().getColor((R.color.pillFilterColorText)));
        } else if(categoria.getIdCategoria().equals(selectedCatId) || categoria.getIdCategoria().equals(selectedPadreId)) {
            vHolder.pildoraCategoria.setStrokeColor(context.getResources().getColor(R.color.white));
            vHolder.pildoraCategoria.setCardBackgroundColor(context.getResources().getColor(R.color.pillFilterSelected));
            vHolder.categoriaNombre.setTextColor(context.getResources().getColor(R.color.red2));
        } else {
            vHolder.pildoraCategoria.setStrokeColor(context.getResources().getColor((R.color.pillFilterColorText)));
            vHolder.pildoraCategoria.setCardBackgroundColor(context.getResources().getColor(R.color.white));
            vHolder.categoriaNombre.setTextColor(context.getResources().getColor((R.color.pillFilterColorText)));
        }

        vHolder.categoriaNombre.setText(categoria.getNombreCategoria());

        // The bound position lets the click handler fetch the category from lista at tap time.
        vHolder.pildoraCategoria.setTag(position);

        vHolder.pildoraCategoria.setOnClickListener(v -> {
            int pos = (int) v.getTag();
            // With no OnCatalogCategoryItemClickListener set, a tap does nothing, not even a
            // repaint.
            if (onCatalogCategoryItemClickListener != null) {
                onCatalogCategoryItemClickListener.onVerMas(lista.get(pos));
                if (proviene.equals("departamentos")) return;
                // Only the tapped pill is repainted. Any pill painted as selected earlier keeps
                // its colors until it is bound again.
                vHolder.pildoraCategoria.setStrokeColor(context.getResources().getColor(R.color.white));
                vHolder.pildoraCategoria.setCardBackgroundColor(context.getResources().getColor(R.color.pillFilterSelected));
                vHolder.categoriaNombre.setTextColor(context.getResources().getColor(R.color.red2));
            }
        });

    }

    /**
     * Replaces the contents of the adapter's own list in place, and a null argument leaves it
     * empty. The RecyclerView is not notified here, so a notify call must follow for the rows to
     * update.
     */
    public void updateList(ArrayList<CatalogCategory> listA){

        // If listA is the same object as lista, this clear also empties listA and nothing is added
        // back.
        lista.clear();

        if(listA == null){
            return;
        }
        lista.addAll(listA);

    }

    public class VHolder extends RecyclerView.ViewHolder {
        TextView categoriaNombre;
        RecyclerView recyclerArticulos;
        MaterialCardView pildoraCategoria;
        View root;

        public VHolder(@NonNull View itemView) {
            super(itemView);
            itemView.setTag(this);
            categoriaNombre = itemView.findViewById(R.id.categoriaNombre);
            recyclerArticulos = itemView.findViewById(R.id.recyclerArticulos);
            pildoraCategoria = itemView.findViewById(R.id.pildoraCategoria);
            root = itemView;
        }
    }

    public interface OnItemClickListener {
        void onClick(int position);
    }

    public interface OnCatalogCategoryItemClickListener {
        void onVerInfoArticulo(Articulo articulo, CatalogCategory catalogCategory);
        void onVerMas(CatalogCategory catalogCategory);
    }

    @Override
    public int getItemCount() {
        // A null list reports zero pills.
        return lista != null ? lista.size() : 0;
    }

}

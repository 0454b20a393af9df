/*
 * Shows the offer filter options as pill cards, each with its filter's label and colored by that
 * filter's selected flag. Tapping a pill hands its filter to the registered listener through
 * onVerMas and at once repaints that pill in the selected colors. Other pills keep their colors
 * until the list is bound again. updateList appends to the current list instead of replacing it,
 * so clearing old filters is left to the caller.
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
import com.zenvenor.appsorianasf.feature_departments.domain.model.CatalogCategory;
import com.zenvenor.appsorianasf.feature_departments.domain.model.ofertas_response.SpecialCategoryIdFilter;
import com.zenvenor.appsorianasf.feature_product_detail.domain.model.Articulo;

import java.util.List;

// adaptador principal para mostrar las opciones de filtrar categorias en ofertas
public class AdapterOfertasFiltro extends RecyclerView.Adapter<AdapterOfertasFiltro.VHolder> {

    /**
     * The constructor stores the caller's list reference, so items added in updateList also appear
     * in the caller's list.
     */
    private List<SpecialCategoryIdFilter> lista;
    private LayoutInflater inflater;
    /**
     * Taken from the parent in onCreateViewHolder and used for color lookups while binding; the
     * constructor's context only serves to get the first inflater.
     */
    private Context context;
    private OnCatalogCategoryItemClickListener onCatalogCategoryItemClickListener;

    //interfaz para notificar la posicion del item al que se le dio click
    public interface OnItemClickListener {
        void onClick(int position);
    }

    //funcion para hacer el listener al dar click a los items del adapter de la vista
    public void setOnCatalogCategoryListener(OnCatalogCategoryItemClickListener onCatalogCategoryItemClickListener) {
        this.onCatalogCategoryItemClickListener = onCatalogCategoryItemClickListener;
    }

    public AdapterOfertasFiltro(List<SpecialCategoryIdFilter> lista, Context context) {
        this.lista = lista;
        inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
    }

    @NonNull
    @Override
    public VHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        context = parent.getContext();
        inflater = LayoutInflater.from(context);
        View view = inflater.inflate(R.layout.item_pillbutton_categorias_padre_v3, parent, false);
        return new VHolder(view);
    }

    //Los datos van a ser enviados a traves del bindeo del view holder a la posicion( tarjeta ) en donde se mostraran
    @Override
    public void onBindViewHolder(@NonNull final VHolder vHolder, int position) {
        // The position is saved as the pill's tag so the click handler can look up the filter. For
        // example, tapping the pill bound at position 2 calls onVerMas(lista.get(2)).
        final SpecialCategoryIdFilter specialFilter = lista.get(position);
        vHolder.categoriaNombre.setText(specialFilter.getLabel());
        //validamos si el item se encuentra seleccionado o no para cambiar el color
        if (specialFilter.isSelected()) {
            // Selected pills get a white stroke, the pillFilterSelected background and red2 text;
            // unselected pills get pillFilterColorText for stroke and text on white.
            vHolder.pildoraCategoria.setStrokeColor(context.getResources().getColor(R.color.white));
            vHolder.pildoraCategoria.setCardBackgroundColor(context.getResources().getColor(R.color.pillFilterSelected));
            vHolder.categoriaNombre.setTextColor( context.getResources().getColor(R.color.red2));
        } else {
            vHolder.pildoraCategoria.setStrokeColor(context.getResources().getColor(R.color.pillFilterColorText));
            vHolder.pildoraCategoria.setCardBackgroundColor(context.getResources().getColor(R.color.white));
            vHolder.categoriaNombre.setTextColor(context.getResources().getColor(R.color.pillFilterColorText));
        }
        vHolder.pildoraCategoria.setTag(position);

        vHolder.pildoraCategoria.setOnClickListener(view -> {
            int position1 = (int) view.getTag();

            // The repaint happens only when a listener is set, and it does not change isSelected.
            // A later rebind therefore colors the pill from the model's flag again.
            if (onCatalogCategoryItemClickListener != null) {
                onCatalogCategoryItemClickListener.onVerMas(lista.get(position1));
                vHolder.pildoraCategoria.setStrokeColor(context.getResources().getColor(R.color.white));
                vHolder.pildoraCategoria.setCardBackgroundColor(context.getResources().getColor(R.color.pillFilterSelected));
                vHolder.categoriaNombre.setTextColor( context.getResources().getColor(R.color.red2));
            }
        });
    }

    /**
     * A null argument is ignored. Otherwise the items are appended: 3 current filters plus 2 new
     * ones give 5 pills. The whole list is then redrawn.
     */
    public void updateList(List<SpecialCategoryIdFilter> listaCategorias) {
        if (listaCategorias == null) {
            return;
        }
        lista.addAll(listaCategorias);
        notifyDataSetChanged();
    }

    @Override
    public int getItemCount() {
        // A null list counts as empty, so the RecyclerView shows nothing instead of failing.
        return lista != null ? lista.size() : 0;
    }

    //view holder ( se inicializan los componentes necesarios paralelamente al layout inflado)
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

    /**
     * Within this adapter, only onVerMas is called, from the pill click.
     */
    public interface OnCatalogCategoryItemClickListener {
        void onVerInfoArticulo(Articulo articulo, CatalogCategory padre);
        void onVerMas(SpecialCategoryIdFilter specialFilter);
    }
}

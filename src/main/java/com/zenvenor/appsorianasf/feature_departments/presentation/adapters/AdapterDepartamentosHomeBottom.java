package com.zenvenor.appsorianasf.feature_departments.presentation.adapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.DecodeFormat;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.zenvenor.appsorianasf.R;
import com.zenvenor.appsorianasf.feature_departments.domain.model.CatalogCategory;

import java.util.ArrayList;

/**
 * Same card and click behaviour as AdapterDepartamentosHome, but it stores every category and
 * applies the 11-card cap only when counting items.
 */
public class AdapterDepartamentosHomeBottom extends RecyclerView.Adapter<AdapterDepartamentosHomeBottom.VHolder>{

    private OnItemClickListener onItemClickListener;

    //array de datos que se introducen a las tarjetas( items )
    private ArrayList<CatalogCategory> lista;
    private Context context;
    private LayoutInflater inflater;

    /**
     * This only limits what getItemCount reports. updateList keeps every item it receives.
     */
    private final int limit = 11;
    private ArrayList<CatalogCategory> listaPagging = new ArrayList<>();

    //interfaz para notificar la posicion del item al que se le dio click
    public interface OnItemClickListener {
        void onClick(int position);
    }

    //funcion para hacer el adaptador escuchador, el cual nos ayudara capturar el evento al darle click al item de la vista y reaccionar
    public void setOnItemClickListener(AdapterDepartamentosHomeBottom.OnItemClickListener onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }

    //recibimos los valores listado e indicamos cual va a ser el layout que contendra la informacion
    public AdapterDepartamentosHomeBottom(ArrayList<CatalogCategory> lista, Context context) {
        // The list is kept by reference, so updateList clears and refills the caller's own list
        // object.
        this.lista = lista;
        inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
    }

    //inflamos el layout de una vista personalizada la cual queremos que contenga la informacion a mostrar en el ( item )
    @NonNull
    @Override
    public VHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // The context is taken from the parent. onBindViewHolder uses it for Glide.with, so a
        // holder must have been created before any bind.
        context = parent.getContext();
        inflater = LayoutInflater.from(context);
        View view = inflater.inflate(R.layout.item_categoria_home, parent, false);
        return new VHolder(view);
    }

    //Los datos van a ser enviados a traves del bindeo del view holder a la posicion( tarjeta ) en donde se mostraran
    @Override
    public void onBindViewHolder(@NonNull final VHolder vHolder, int position) {
        //obtenemos por seccion en cada ejecucion la categoria o depa que vamos a incluir en cada item
        final CatalogCategory categoria = lista.get(position);

        // usamos glide para hacer la carga desde la url de las imagenes
        Glide.with(context)
                .load(categoria.getUrlImg())
                .diskCacheStrategy(DiskCacheStrategy.AUTOMATIC)
                .placeholder(R.drawable.placeholder_corazon)
                .format(DecodeFormat.PREFER_RGB_565)
                .into(vHolder.categoriaImg);

        //aqui se setea el nombre de cada categoria
        vHolder.categoriaNombre.setText(categoria.getNombreCategoria());
        // Only this exact name gets the version with manual line breaks. getNombreCategoria must
        // not return null, or equals throws.
        if (categoria.getNombreCategoria().equals("Hogar y electrodomésticos")) {
            vHolder.categoriaNombre.setText("Hogar y \nelectrodo-\nméstic" + "os");
        }
        // The position is kept as a tag so the click reports the position of the last bind of a
        // reused holder.
        vHolder.root.setTag(position);

        //y por ultimo escuchamos el evento click de cada item aqui mismo y enviamos la informacion del mismo( en este caso la posicion) al adapterLisener que este a la espera de lo que le mande click
        vHolder.root.setOnClickListener(view -> {
            int position1 = (int) view.getTag();

            if (onItemClickListener != null) {
                // si el adapter listener no es nulo le mandamos la posicion sobre la cual se realizo el click
                onItemClickListener.onClick(position1);
            }
        });
    }

    //Como cada via por la cual se vaya a implementar este adapter puede estar manejando diferentes datos
    // aqui se actualiza la vista segun el origen en que esten en ese momento
    public void updateList(ArrayList<CatalogCategory> listaCategorias) {
        try {
            if (lista == null) {
                lista = new ArrayList<>();
            }
            lista.clear();
            // Unlike the top adapter, every item is copied here. With 20 categories, all 20 are
            // stored but only 11 are shown.
            lista.addAll(listaCategorias);
            notifyDataSetChanged();
        } catch (Exception exception) {

        }
    }

    //necesitamos indicar el tamaño de la lista de datos o array a mostrar
    @Override
    public int getItemCount() {
        // Display is capped at limit: 20 stored gives 11 cards, and 7 stored gives 7.
        return Math.min(lista.size(), limit) ;
    }

    //view holder ( se inicializan los componentes necesarios paralelamente al layout inflado en este caso un textview y el imageview)
    public class VHolder extends RecyclerView.ViewHolder {
        TextView categoriaNombre;
        ImageView categoriaImg;

        View root;

        public VHolder(@NonNull View itemView) {
            super(itemView);
            itemView.setTag(this);
            categoriaImg = itemView.findViewById(R.id.categoriaImg);
            categoriaNombre = itemView.findViewById(R.id.categoriaNombre);
            root = itemView;
        }
    }

    /**
     * The first five items go to lista and the remainder to listaPagging for addPaggingItems.
     */
    private void subListDeptos(ArrayList<CatalogCategory> listaCategorias) {
        for (int i = 0; i < listaCategorias.size(); i++) {
            try {
                if (i < 5) {
                    lista.add(listaCategorias.get(i));
                } else {
                    listaPagging.add(listaCategorias.get(i));
                }
            } catch (IndexOutOfBoundsException e) {
                e.getSuppressed();
            }
        }
        notifyItemRangeInserted(0, 5);
    }

    /**
     * Nothing is appended until at least five items are present. New positions start at 5.
     */
    public void addPaggingItems() {
        if (lista.size() < 5) {
            return;
        }
        lista.addAll(listaPagging);
        notifyItemRangeInserted(5, listaPagging.size());
    }
}

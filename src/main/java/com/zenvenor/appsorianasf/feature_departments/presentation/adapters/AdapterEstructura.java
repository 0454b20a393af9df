package com.zenvenor.appsorianasf.feature_departments.presentation.adapters;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.zenvenor.appsorianasf.R;
import com.zenvenor.appsorianasf.feature_departments.domain.model.CatalogCategory;

import java.util.ArrayList;

/**
 * Grid of all categories with no item limit. A tap plays a scale animation and reports the
 * position 100 ms later.
 */
public class AdapterEstructura extends RecyclerView.Adapter<AdapterEstructura.VHolder> {

    //array de datos que se introducen a las tarjetas( items )
    private ArrayList<CatalogCategory> lista;
    //array provisional con la copia de los datos recibidos en updateList
    private ArrayList<CatalogCategory> listaAux;


    private OnItemClickListener onItemClickListener;
    private LayoutInflater inflater;
    private Context context;
    private Animation animation;

    //interfaz para notificar la posicion del item al que se le dio click
    public interface OnItemClickListener {
        void onClick(int position);
    }

    //funcion para hacer el adaptador escuchador, el cual nos ayudara capturar el evento al darle click al item de la vista y reaccionar
    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }

    //recibimos los valores lista e indicamos cual va a ser el layout que contendra la informacion
    public AdapterEstructura(ArrayList<CatalogCategory> lista, Context context) {
        // The caller's list is kept by reference, and updateList later clears and refills that
        // same object.
        this.lista = lista;
        inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
    }

    //inflamos el layout de una vista personalizada la cual queremos que contenga la informacion a mostrar en el ( item )
    @NonNull
    @Override
    public VHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // Glide.with(context) in onBindViewHolder depends on this context being set by a prior
        // onCreateViewHolder.
        context = parent.getContext();
        inflater = LayoutInflater.from(context);
        View view = inflater.inflate(R.layout.item_category, parent, false);
        return new VHolder(view);
    }

    //Los datos van a ser enviados a traves del bindeo del view holder a la posicion( tarjeta ) en donde se mostraran
    @Override
    public void onBindViewHolder(@NonNull final VHolder vHolder, int position) {

        //obtenemos por seccion en cada ejecucion la categoria o depa que vamos a incluir en cada item
        final CatalogCategory categoria = lista.get(position);

        //aqui se setea el nombre y la imagen de cada categoria
        if (categoria.getNombreCategoria().equals("Ofertas")) {
            // Only the "Ofertas" card gets FIT_CENTER, so its whole image fits inside the view
            // with its proportions kept.
            vHolder.categoriaImg.setScaleType(ImageView.ScaleType.FIT_CENTER);
        } else {
            vHolder.categoriaImg.setScaleType(vHolder.defaultScaleType);
        }
        vHolder.categoriaNombre.setText(categoria.getNombreCategoria());
        // Only this exact name is replaced with the version that has manual line breaks. A null
        // name would throw on equals.
        if (categoria.getNombreCategoria().equals("Hogar y electrodomésticos")) {
            vHolder.categoriaNombre.setText(("Hogar y \nelectrodo-" + "\nméstic" + "os"));
        }
        Glide.with(context)
                .load(categoria.getUrlImg())
                .diskCacheStrategy(DiskCacheStrategy.AUTOMATIC)
                .placeholder(R.drawable.placeholder_corazon)
                .into(vHolder.categoriaImg);

        vHolder.itemCategoria.setTag(position);

        //y por ultimo escuchamos el evento click de cada item aqui mismo y enviamos la informacion del mismo( en este caso la posicion) al adapterLisener que este a la espera de lo que le mande click
        vHolder.itemCategoria.setOnClickListener(view -> {
            int position1 = (int) view.getTag();
            runAnimation(view, position1);
            // The click runs on the main thread, so this handler posts the delayed callback back
            // onto that same thread.
            Handler handler = new Handler(Looper.myLooper());
            Runnable r = () -> {
                if (onItemClickListener != null) {
                    // si el adapter listener no es nulo le mandamos la posicion sobre la cual se realizo el click
                    onItemClickListener.onClick(position1);
                }
            };
            // The listener is notified 100 ms after the tap, which gives the scale animation that
            // long to play before the listener reacts.
            handler.postDelayed(r, 100);
        });
    }



    //Como cada via por la cual se vaya a implementar este adapter puede estar manejando diferentes datos
    // aqui se actualiza la vista segun el origen en que esten en ese momento
    public void updateList(ArrayList<CatalogCategory> lista) {
        // Copying first keeps the items when the caller passes the very list this adapter holds.
        // Without the copy, clearing this.lista would also empty the argument before addAll.
        listaAux = new ArrayList<>();
        listaAux.addAll(lista);
        // this.lista must not be null. Because it is the caller's object, the caller's list
        // changes too.
        this.lista.clear();
        this.lista.addAll(listaAux);
        notifyDataSetChanged();
    }

    private void runAnimation(View v, final int pos) {
        // The animation is loaded again from R.anim.scale on every tap and started on the tapped
        // card.
        animation = AnimationUtils.loadAnimation(context, R.anim.scale);
        v.startAnimation(animation);
    }

    //necesitamos indicar el tamaño de la lista de datos o array a mostrar
    @Override
    public int getItemCount() {
        return lista.size();
    }

    //view holder ( se inicializan los componentes necesarios paralelamente al layout inflado)
    public class VHolder extends RecyclerView.ViewHolder {
        TextView categoriaNombre;
        ImageView categoriaImg;
        ImageView.ScaleType defaultScaleType;
        CardView itemCategoria;
        View root;
        LinearLayout llDepartamentos;


        public VHolder(@NonNull View itemView) {
            super(itemView);
            itemView.setTag(this);
            llDepartamentos = itemView.findViewById(R.id.bgDepartamentos);
            itemCategoria = itemView.findViewById(R.id.itemCategoria);
            categoriaImg = itemView.findViewById(R.id.categoriaImg);
            defaultScaleType = categoriaImg.getScaleType();
            categoriaNombre = itemView.findViewById(R.id.categoriaNombre);
            root = itemView;
        }
    }
}

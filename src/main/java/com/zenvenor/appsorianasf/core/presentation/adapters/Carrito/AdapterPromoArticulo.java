/*
 * Binds a RecyclerView of an article's promotions, one row per ItemPromotion, showing its
 * description and an icon loaded with Glide. onCreateViewHolder inflates item_promo_articulo, and
 * VHolder caches the two child views. onBindViewHolder therefore only sets text and starts an
 * image load for its position. The list is held by reference, so changes to it show once the
 * caller notifies the adapter.
 */
package com.zenvenor.appsorianasf.core.presentation.adapters.Carrito;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.zenvenor.appsorianasf.R;
import com.zenvenor.appsorianasf.feature_product_detail.domain.model.ItemPromotion;

import java.util.ArrayList;

public class AdapterPromoArticulo extends RecyclerView.Adapter<AdapterPromoArticulo.VHolder> {

    private Context context;
    private LayoutInflater inflater=null;
    private ArrayList<ItemPromotion> lista;

    public AdapterPromoArticulo(ArrayList<ItemPromotion> lista, Context context) {
        this.context = context;
        this. lista = lista;
        inflater = (LayoutInflater)context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
    }

    @Override
    public VHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view;
        // Replaces the inflater obtained in the constructor with one built from the same context.
        // Either one inflates the row the same way, and attachToRoot false leaves adding the view
        // to RecyclerView.
        inflater = LayoutInflater.from(this.context);
        view = inflater.inflate(R.layout.item_promo_articulo , parent, false);
        return new VHolder(view);
    }

    public class VHolder extends RecyclerView.ViewHolder {

        TextView txtPromo;
        View root;
        ImageView iconPromo;

        public VHolder(@NonNull View itemView) {
            super(itemView);
            // Stores the holder on its own view, so code that only has the row view can get back
            // to txtPromo and iconPromo.
            itemView.setTag(this);
            iconPromo = itemView.findViewById(R.id.iconSelected);
            txtPromo = itemView.findViewById(R.id.txtPromo);
            root = itemView;
        }
    }

    @Override
    public void onBindViewHolder(final VHolder vHolder, int position) {
        ItemPromotion current = lista.get(position);

        vHolder.txtPromo.setText(current.getDescription());

        // The promo drawable shows until the icon arrives. With the disk cache off, an icon that
        // is not in Glide's memory cache is fetched again on each bind.
        Glide.with(context)
        .load(current.getIcono())
        .placeholder(R.drawable.ic_promo_articulo_v2)
                .diskCacheStrategy(DiskCacheStrategy.NONE)
                .into(vHolder.iconPromo);
    }

    @Override
    public int getItemCount() {
        return lista.size();
    }

}

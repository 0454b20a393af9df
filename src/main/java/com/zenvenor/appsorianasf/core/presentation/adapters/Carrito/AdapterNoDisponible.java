/*
 * Feeds a ListView with rows of the unavailable-item layout. Each row shows a product image loaded
 * through Glide and a product name. Count, item lookup and binding all read the Producto list when
 * it is non-null and the ProductItem list otherwise, so all three index the same list. Rows are
 * recycled through convertView, and the child views are looked up again on every bind.
 */
package com.zenvenor.appsorianasf.core.presentation.adapters.Carrito;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.zenvenor.appsorianasf.R;
import com.zenvenor.appsorianasf.feature_basket.domain.model.ProductItem;
import com.zenvenor.appsorianasf.to_refactor.Models.Producto;

import java.util.ArrayList;

public class AdapterNoDisponible extends BaseAdapter {

    private Context context;
    private ArrayList<Producto> lista;
    private LayoutInflater inflater;
    private TextView txtNombre;
    private ImageView imgProducto;
    private ArrayList<ProductItem> listaItems;

    public AdapterNoDisponible(ArrayList<ProductItem> lista, Context context){
        this.context = context;
        this.listaItems = lista;
    }

    @Override
    public int getCount() {
        // Same null test as getItem and getView, so the count always matches the list that
        // positions are read from.
        return (this.lista == null ? listaItems : this.lista).size();
    }

    @Override
    public Object getItem(int position) {
        return (this.lista == null ? listaItems : this.lista).get(position);
    }

    @Override
    public long getItemId(int position) {
        return 0;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {

        if(convertView==null){
            // Inflates only when no recycled row is passed in; the false flag leaves attaching the
            // row to the ListView.
            convertView= LayoutInflater.from(context).inflate(R.layout.item_art_no_disp,parent,false);
        }

        if (this.lista != null) {
            Producto currentListData = lista.get(position);
            txtNombre = (TextView) convertView.findViewById(R.id.txtNombre);
            imgProducto = (ImageView) convertView.findViewById(R.id.imgArticulo);

            String imageURL = currentListData.getArticuloURL();

            Glide.with(context)
                    .load(imageURL)
                    .placeholder(R.drawable.placeholder_corazon)
                    .diskCacheStrategy(DiskCacheStrategy.NONE)
                    .into(imgProducto);
            txtNombre.setText(currentListData.getDescription());
        } else {
            ProductItem currentItem = listaItems.get(position);
            txtNombre = (TextView) convertView.findViewById(R.id.txtNombre);
            imgProducto = (ImageView) convertView.findViewById(R.id.imgArticulo);

            // A null entry loads an empty string rather than a URL, so the heart placeholder is
            // the drawable left in the row. AUTOMATIC lets Glide choose disk caching for these
            // images.
            Glide.with(context)
                    .load(currentItem != null ? currentItem.getUrlImage() : "")
                    .placeholder(R.drawable.placeholder_corazon)
                    .diskCacheStrategy(DiskCacheStrategy.AUTOMATIC)
                    .into(imgProducto);
            // Null entries get the fixed text "Producto no disponible", so a gap in the list still
            // renders a readable row.
            txtNombre.setText(currentItem != null ?currentItem.getProductName(): "Producto no disponible");

        }

        return convertView;
    }
}

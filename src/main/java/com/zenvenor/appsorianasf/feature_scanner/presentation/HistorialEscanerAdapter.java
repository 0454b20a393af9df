/*
 * Binds each scanned-history entry to a row showing its image, name, quantity, unit price and line
 * total, and keeps the screen's overall total in txtTotalLista up to date. Its list is the same
 * instance the activity holds. The plus and minus buttons change an entry's quantity in place,
 * rebind the rows, ask the activity to resize the list and write the whole list back to Local as
 * JSON.
 */
package com.zenvenor.appsorianasf.feature_scanner.presentation;

import android.app.Activity;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.zenvenor.appsorianasf.R;
import com.zenvenor.appsorianasf.core.data.local.Local;
import com.zenvenor.appsorianasf.core.utils.Utils;
import com.zenvenor.appsorianasf.feature_product_detail.domain.model.Articulo;

import java.text.NumberFormat;
import java.util.ArrayList;

public class HistorialEscanerAdapter extends BaseAdapter {
    private LayoutInflater inflater = null;
    private Context context;
    private ArrayList<Articulo> lista;
    private TextView txtNombre;
    private ImageView imgProducto;
    private TextView txtPrecioUnidad;
    private TextView txtPrecio;
    private TextView txtTotal;
    private NumberFormat currencyFormatter;
    private Gson gson;
    boolean hayPromos;

    /**
     * context must be a HistorialEscanerActivity: getView casts it to Activity to find the total
     * view, and the buttons cast it to call updateHeight.
     */
    public HistorialEscanerAdapter(Context context, ArrayList<Articulo> lista){
        super();
        this.context = context;
        this.lista = lista;
        inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        gson = new GsonBuilder().create();

    }

    @Override
    public int getCount() {
        return lista.size();
    }

    @Override
    public Object getItem(int position) {
        return lista.get(position);
    }

    @Override
    public long getItemId(int position) {
        // Every row reports id 0, since rows are looked up by position and never by id.
        return 0;
    }

    /**
     * Reuses the recycled row view when given one. The class fields for the views are overwritten
     * on each call, so the click lambdas use the row's local txtCantidad and txtPrecio.
     */
    @Override
    public View getView(final int position, View view, ViewGroup parent) {
        if (view == null) {
            view = LayoutInflater.from(context).inflate(R.layout.item_escaner_historial, parent, false);
        }
        final Articulo articulo = lista.get(position);


        txtNombre = (TextView) view.findViewById(R.id.txtNombreProducto);
        TextView txtCantidad = (TextView) view.findViewById(R.id.txtCantidad);
        txtPrecioUnidad = (TextView) view.findViewById(R.id.txtPrecioUnidad);
        txtPrecio = (TextView) view.findViewById(R.id.txtPrecio);

        imgProducto = (ImageView) view.findViewById(R.id.imgProducto);
        ImageView imgConversion = view.findViewById(R.id.imgConversion);
        ImageView btnMenos = view.findViewById(R.id.btnMenos);
        ImageView btnMas = view.findViewById(R.id.btnMas);
        TextView txtTipo = (TextView) view.findViewById(R.id.txtTipo);



        // Glide loads the product image with its disk cache turned off, showing the placeholder
        // until it arrives.
        Glide.with(context)
                .load(articulo.getArticuloURL())
                .placeholder(R.drawable.placeholder_corazon)
                .diskCacheStrategy(DiskCacheStrategy.NONE).into(imgProducto);


        currencyFormatter = Utils.getCurrencyInstance();

        txtNombre.setText(articulo.getName());
        imgConversion.setVisibility(View.GONE);
        txtTipo.setText("Pza");

        // The quantity is cut to an int for display, so 2.0 shows as "2".
        txtCantidad.setText("" + (int) articulo.getCantidad());

        double precio1U = articulo.getPrecioArticulo();
        txtPrecioUnidad.setText( currencyFormatter.format(precio1U) + "c/u");
        txtPrecio.setText( currencyFormatter.format(articulo.getCantidad()*precio1U) );

        // The overall total is a view in the activity's layout, not in the row, and every row
        // binding recomputes it from the whole list.
        txtTotal = (TextView)((Activity)context).findViewById(R.id.txtTotalLista);

        LinearLayout promosLayout =view.findViewById(R.id.promosLayout);


        hayPromos = false;

        txtTotal.setText(currencyFormatter.format(getTotal()) );

        promosLayout.setVisibility(View.GONE);

        // The position is stored in the tag and read back on click, so the handler acts on the
        // entry for the row's current binding.
        btnMas.setTag(position);
        btnMas.setOnClickListener(v -> {
            int pos= (Integer)v.getTag();
            Articulo producto = lista.get(pos);
            producto.setCantidad(producto.getCantidad()+1);

            txtCantidad.setText(""+producto.getCantidad());

            // Shows the raw product without currency formatting, e.g. 3 × 15.5 gives "$46.5",
            // until notifyDataSetChanged rebinds the row with the formatter.
            txtPrecio.setText("$"+(producto.getCantidad()*producto.getPrecioArticulo())  );
            lista.set(pos,producto);


            currencyFormatter = Utils.getCurrencyInstance();
            txtTotal.setText(currencyFormatter.format(getTotal()) );

            String json = gson.toJson(lista);
            // Rebinding redraws every row and the total; updateHeight then resizes the ListView to
            // match.
            notifyDataSetChanged();
            ((HistorialEscanerActivity)context).updateHeight();
            Local.save("historial_escaner_lista",json);

        });

        btnMenos.setTag(position);
        btnMenos.setOnClickListener(v -> {
            int pos = (Integer) v.getTag();
            Articulo producto = lista.get(pos);

            // la cantidad mínima es 1
            if(producto.getCantidad() != 1) {
                // Quantity never goes below 1; at 1 the press changes nothing but still saves and
                // rebinds.
                int cant = ((int) producto.getCantidad() - 1);
                producto.setCantidad(cant);
                txtCantidad.setText(producto.getCantidad() + "");
                txtPrecio.setText("$"+(producto.getCantidad()*producto.getPrecioArticulo())  );
                lista.set(pos, producto);

                currencyFormatter = Utils.getCurrencyInstance();
                txtTotal.setText(currencyFormatter.format(getTotal()));

            }

                String json = gson.toJson(lista);
                notifyDataSetChanged();
                ((HistorialEscanerActivity)context).updateHeight();
                Local.save("historial_escaner_lista",json);


        });

        return view;
    }

    /**
     * Sums quantity times unit price over all entries as a float, e.g. 2 × 10.0 plus 1 × 5.5 gives
     * 25.5; an empty list gives 0.
     */
    private float getTotal(){

        float total = 0;
        for (Articulo producto : lista){
            total +=  (producto.getCantidad() * producto.getPrecioArticulo() ) ;
        }
        return total;
    }
}

/*
 * Backs a ListView of the products in one saved list. Each row has a selection radio button,
 * image, name, unit price, quantity, sales unit and minus/plus buttons. Selection and increases go
 * out through OnRecyclerItemClick with the row position. Decreases instead change the Product in
 * place and log a UXCam event. When the quantity reaches zero, a decrease opens a
 * DialogCrearListaExtension that receives the fragment, the list id, the product list and this
 * adapter. Every decrease ends with notifyDataSetChanged, so all rows are rebound from their
 * Products.
 */
package com.zenvenor.appsorianasf.core.presentation.adapters.Listas;

import android.annotation.SuppressLint;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.zenvenor.appsorianasf.R;
import com.zenvenor.appsorianasf.core.utils.Utils;
import com.zenvenor.appsorianasf.feature_lists.presentation.DetalleListaFragment;
import com.zenvenor.appsorianasf.feature_lists.presentation.DialogCrearListaExtension;
import com.zenvenor.appsorianasf.to_refactor.ModelosSF.Products.Product.Product;
import com.uxcam.UXCam;

import java.text.NumberFormat;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

public class ListaGuardadaAdapter extends BaseAdapter {

    private Context context;
    private ArrayList<Product> products;
    private LayoutInflater inflater = null;
    /**
     * This field, like txtCantidad, btnMenos, btnMas and the other row views, is overwritten on
     * every getView call. It therefore points at whichever row was bound last, not at any
     * particular product.
     */
    private TextView txtNombre;
    private String productListId;
    private TextView txtPrecioUnidad;
    private TextView txtKGPZ;
    public TextView txtCantidad;
    private ImageView imgProducto;
    private Gson gson;
    private NumberFormat currencyFormatter;
    private OnRecyclerItemClick interfaceListener;
    public  ImageView btnMenos;
    public ImageView btnMas;
    private DetalleListaFragment detalleListaFragment;

    public ListaGuardadaAdapter(ArrayList<Product> articulos, Context context, OnRecyclerItemClick interfaceListener, String productListId, DetalleListaFragment detalleListaFragment) {
        this.context = context;
        this.products = articulos;
        this.productListId = productListId;
        this.interfaceListener = interfaceListener;
        this.detalleListaFragment = detalleListaFragment;
        inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        gson = new GsonBuilder().create();
    }

    @SuppressLint("ResourceType")
    @Override
    public View getView(int position, View convertView, ViewGroup parent) {

        if (convertView == null) {
            convertView= LayoutInflater.from(this.context).inflate(R.layout.item_lista_guardada, parent, false);
        }

        // The lambdas below capture this Product and this position. Listeners are set again on
        // every bind, so a recycled row never keeps the previous product's handlers.
        Product currentListaDatos = products.get(position);
        RadioButton radioButton = (RadioButton) convertView.findViewById(R.id.radioButton);
        txtNombre = (TextView) convertView.findViewById(R.id.txtNombreProducto);
        txtCantidad = (TextView) convertView.findViewById(R.id.txtCantidad);
        txtPrecioUnidad = (TextView) convertView.findViewById(R.id.txtPrecioUnidad);
        imgProducto = (ImageView) convertView.findViewById(R.id.imgProducto);
        txtKGPZ = (TextView)  convertView.findViewById(R.id.txtKGPZ);
        btnMenos = (ImageView) convertView.findViewById(R.id.btnMenos);
        btnMas = (ImageView) convertView.findViewById(R.id.btnMas);

        // The checked state comes from the Product's seleccionado field on each bind, so a
        // recycled row never shows another product's check.
        radioButton.setChecked(currentListaDatos.seleccionado);

        currencyFormatter = Utils.getCurrencyInstance();

        // Uses the first image of the first image group, so each product needs at least one of
        // each for its row to bind.
        String url = currentListaDatos.getImageGroups().get(0).getImages().get(0).getLink();

        Glide.with(this.context)
                .load(url)
                .placeholder(R.drawable.placeholder_corazon)
                .diskCacheStrategy(DiskCacheStrategy.NONE)
                .into(imgProducto);
        txtNombre.setText(currentListaDatos.getName());
        txtPrecioUnidad.setText(currencyFormatter.format(currentListaDatos.getPrice()) + " c/u");
        txtCantidad.setText(currentListaDatos.formatearCantidadListas());

        // Case-insensitive check: "KG" or "kg" gives "Kg", and every other unit shows "Pz".
        if (currentListaDatos.getSalesUnit().toLowerCase().equals("kg")){
            txtKGPZ.setText("Kg");
        }else{
            txtKGPZ.setText("Pz");
        }

        radioButton.setTag(position);
        radioButton.setOnClickListener(view -> {
            // The position is read from the tag set just above at click time, then passed to the
            // listener.
            int i = (Integer) view.getTag();
            interfaceListener.onClick(i);
        });

        // Reads the quantity back from the text just set, so formatearCantidadListas must produce
        // text that Double.parseDouble accepts. An exact match with the step quantity (for
        // example, step 0.5 and text "0.5") shows the delete icon; any other value shows the
        // subtract icon.
        double cantidadArticulo = Double.parseDouble(txtCantidad.getText().toString());
        if(cantidadArticulo == currentListaDatos.getStepQuantity())
        {
            btnMenos.setImageResource(R.drawable.ic_eliminar_cuenta);
        }
        else
        {
            btnMenos.setImageResource(R.drawable.ic_restar_v2);
        }

        final View itemView = convertView;
        convertView.findViewById(R.id.btnMenos).setOnClickListener(view -> {
            Utils.vibrateView(context);
            // Unlike the plus button, the decrease is applied directly to the Product rather than
            // sent through interfaceListener.
            currentListaDatos.substractQuantity();
            currentListaDatos.getCantidadListas();

            Map<String, Object> args = new HashMap<>();
            args.put("Item:", currentListaDatos.getName());
            args.put("Precio:", currentListaDatos.getPrice());
            args.put("Posicion:", position);
            args.put("Cantidad:", currentListaDatos.getCantidadListas());
            UXCam.logEvent("Eliminar producto al carrito", args);

            // At zero, removal is handed to the confirmation dialog. The dialog gets the fragment,
            // the list id, the shared product list and this adapter.
            if(currentListaDatos.getCantidadListas() == 0){

                // Disabled until the confirmation dialog closes
                itemView.findViewById(R.id.btnMenos).setEnabled(false);
                DialogCrearListaExtension alertEliminarArticulo = new DialogCrearListaExtension(detalleListaFragment, "detalleLista" , currentListaDatos, productListId, products, this);
                alertEliminarArticulo.detalleListaFragment = detalleListaFragment;

                // Re-enables this same row's minus button once the dialog reports that it closed.
                alertEliminarArticulo.setOnCloseDialogListener(() -> {
                    itemView.findViewById(R.id.btnMenos).setEnabled(true);
                });
                alertEliminarArticulo.showDialog();

            }

            // Runs after every decrease, including the one that opens the dialog, so the quantity
            // text and minus icon are rebuilt from the updated Product.
            notifyDataSetChanged();

        });

        btnMas.setTag(position);
        btnMas.setOnClickListener(view -> {
            Utils.vibrateView(context);
            int i = (Integer) view.getTag();
            // The increase is left entirely to the listener; the adapter neither changes the
            // quantity nor refreshes here.
            interfaceListener.onSum(i);

        });

        return convertView;
    }

    public void updateListaSF(ArrayList<Product> newlist) {
        // Refills the list object given to the constructor instead of replacing it, so every
        // holder of that list, including the dialog, sees the new contents. Passing that same list
        // as newlist would leave it empty, because clear runs first.
        this.products.clear();
        this.products.addAll(newlist);
        this.notifyDataSetChanged();
    }

    /**
     * Callbacks get a row position; getItem maps it back to the Product.
     */
    public interface OnRecyclerItemClick {
        void onClick(int position);
        void onOptionsClick(int position);
        void onSum(int position);
    }
    @Override
    public int getCount() {
        // A null list counts as empty instead of failing.
        return this.products != null ? this.products.size() : 0;
    }

    @Override
    public Object getItem(int position) {
        return this.products.get(position);
    }

    @Override
    public long getItemId(int position) {
        return 0;
    }
}

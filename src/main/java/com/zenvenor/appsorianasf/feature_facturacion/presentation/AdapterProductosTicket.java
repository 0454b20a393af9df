/*
 * Binds the preview's product lines to rows of a RecyclerView. The constructor fixes the list,
 * getItemCount sizes the list from it, and onBindViewHolder formats each product's fields into a
 * holder whose views are looked up once.
 */
package com.zenvenor.appsorianasf.feature_facturacion.presentation;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.zenvenor.appsorianasf.R;
import com.zenvenor.appsorianasf.core.utils.Utils;
import com.zenvenor.appsorianasf.feature_facturacion.domain.model.ProductoFacturacion;

import java.text.NumberFormat;
import java.util.ArrayList;

/**
 * Product lines of the ticket shown in the invoice preview: code, description, quantity, unit
 * price and amount. The labels come from the layout; only the values are bound.
 */
public class AdapterProductosTicket extends RecyclerView.Adapter<AdapterProductosTicket.VHolder> {

    /**
     * The same list object the caller passed, unless it was null; the adapter does not copy it, so
     * later changes made outside need a notify call to show.
     */
    private ArrayList<ProductoFacturacion> productos;
    private Context context;

    public AdapterProductosTicket(ArrayList<ProductoFacturacion> productos, Context context) {
        // A missing product list shows no rows.
        this.productos = productos != null ? productos : new ArrayList<>();
        this.context = context;
    }

    @Override
    public VHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Attaches to parent only for layout params (false), because RecyclerView adds the view
        // itself.
        View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_propiedades_productos_ticket, parent, false);
        return new VHolder(v);
    }

    @Override
    public void onBindViewHolder(VHolder holder, int position) {
        ProductoFacturacion producto = productos.get(position);
        // A new currency formatter from Utils is built on every bind, and it formats both price
        // and amount.
        NumberFormat money = Utils.getCurrencyInstance();

        holder.txtNumCodigoProd.setText(producto.getCodigo());
        holder.txtDescripcionProducto.setText(producto.getDescripcion());
        // Uses the default locale's number format, which keeps at most three fraction digits, so
        // 2.0 shows as "2" and 1.25 as "1.25".
        holder.txtCantidadProducto.setText(NumberFormat.getNumberInstance().format(producto.getCantidad()));
        holder.txtPrecioProducto.setText(money.format(producto.getPrecio()));
        holder.txtImporteProducto.setText(money.format(producto.getImporte()));
    }

    @Override
    public int getItemCount() {
        // Never throws on a null list, because the constructor replaced null with an empty list.
        return productos.size();
    }

    /**
     * Looks up the five text views once per holder, so that binding only sets their text.
     */
    public static class VHolder extends RecyclerView.ViewHolder {

        TextView txtNumCodigoProd, txtDescripcionProducto, txtCantidadProducto, txtPrecioProducto, txtImporteProducto;

        public VHolder(View itemView) {
            super(itemView);
            txtNumCodigoProd = itemView.findViewById(R.id.txtNumCodigoProd);
            txtDescripcionProducto = itemView.findViewById(R.id.txtDescripcionProducto);
            txtCantidadProducto = itemView.findViewById(R.id.txtCantidadProducto);
            txtPrecioProducto = itemView.findViewById(R.id.txtPrecioProducto);
            txtImporteProducto = itemView.findViewById(R.id.txtImporteProducto);
        }
    }
}

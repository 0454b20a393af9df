/*
 * Binds each ProductItem in the list to an item_product_promotions row. Each row shows the name,
 * quantity with sales unit, price and image. When the item has a selected adjustment, the price is
 * struck through and the row adds the price after points and the points used. Because RecyclerView
 * reuses holders, onBindViewHolder first resets the state that setupAdjustment changes and only
 * then applies an adjustment. The points spinner and the nested promotions list are hidden on
 * every bind.
 */
package com.zenvenor.appsorianasf.feature_checkout.presentation.shipment;

import android.content.Context;
import android.graphics.Paint;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.zenvenor.appsorianasf.R;
import com.zenvenor.appsorianasf.core.utils.Utils;
import com.zenvenor.appsorianasf.core.utils.UtilsArticulo;
import com.zenvenor.appsorianasf.feature_basket.domain.model.ProductItem;
import com.zenvenor.appsorianasf.feature_checkout.data.remote.dto.response.RateTicket.Adjustment;
import com.zenvenor.appsorianasf.feature_checkout.presentation.listeners.OnValidateCustomerPointsListener;

import java.text.NumberFormat;
import java.util.ArrayList;

public class ProductItemPromosAdapter extends RecyclerView.Adapter<ProductItemPromosAdapter.ViewHolder> {

    private Context context;
    /**
     * One formatter shared by all rows, used for the regular price and for the price after points.
     */
    private NumberFormat currencyFormatter = Utils.getCurrencyInstance();
    private ArrayList<ProductItem> products;
    private OnValidateCustomerPointsListener onValidateCustomerPointsListener;
    private OnCalculateSavingsListener onCalculateSavingsListener;

    /**
     * The adapter reads the caller's list directly, so changes to it appear after a notify call on
     * this adapter.
     */
    public ProductItemPromosAdapter(ArrayList<ProductItem> products, Context context){
        this.products   = products;
        this.context    = context;
    }

    public void setOnValidateCustomerPointsListener (OnValidateCustomerPointsListener onValidateCustomerPointsListener){
        this.onValidateCustomerPointsListener = onValidateCustomerPointsListener;
    }

    public void setOnCalculateSavingsListener (OnCalculateSavingsListener onCalculateSavingsListener){
        this.onCalculateSavingsListener = onCalculateSavingsListener;
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.item_product_promotions, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        ProductItem item = products.get(position);

        // Clears the strike-through that setupAdjustment may have left on a recycled holder;
        // without it, a plain item bound into that holder would show its price crossed out.
        holder.txtPrecio.setPaintFlags(0);
        holder.txtNombreProducto.setText(item.getProductName());
        // Big-ticket items take btQuantity and btPrice instead of quantity and priceCheckout. The
        // unit name is lowercased and followed by "(s)".
        holder.txtCantidad.setText(String.format("Cantidad: %s %s(s)", UtilsArticulo.formatearCantidad( item.isBigTicket() ? item.getBtQuantity() : item.getQuantity()), item.getSalesUnitString().toLowerCase()));
        holder.txtPrecio.setText(currencyFormatter.format( item.isBigTicket() ? item.getBtPrice() : item.getPriceCheckout()));
        // INVISIBLE rather than GONE keeps the space of these labels in the layout while they are
        // empty.
        holder.txtPromoDesc.setVisibility(View.INVISIBLE);
        holder.txtPuntosCanjeados.setVisibility(View.INVISIBLE);

        // Spinner de puntos
        holder.spinnerPuntos.setVisibility(View.GONE);

        // Only items with a selected adjustment get the discount labels; all others keep the plain
        // price set up by the resets above.
        if ( item.hasSelectedAdjustment()){
            // Poner etiquetas de descuentos
            setupAdjustment(holder, position);
        }

        // The image skips both Glide caches and is resized to 200x200, with the heart placeholder
        // shown until it loads.
        Glide.with( context)
                .load( item.getUrlImage())
                .placeholder(R.drawable.placeholder_corazon)
                .diskCacheStrategy(DiskCacheStrategy.NONE)
                .override(200, 200)
                .skipMemoryCache(true)
                .into(holder.imgProducto);

        holder.recyclerPromos.setVisibility( View.GONE );

    }

    /**
     * Looks up the adjustment by position in the same list, so it matches the item just bound. It
     * ORs the strike-through into the current flags, shows "GRATIS" for a free adjustment and the
     * formatted priceAfterPoints otherwise, then prints the exchange points with %d.
     */
    private void setupAdjustment(ProductItemPromosAdapter.ViewHolder holder, int position ){
        Adjustment adjustment = products.get(position).getSelectedAdjustment();
        holder.txtPromoDesc.setVisibility( View.VISIBLE );
        holder.txtPuntosCanjeados.setVisibility( View.VISIBLE );
        holder.txtPrecio.setPaintFlags( holder.txtPrecio.getPaintFlags() | Paint.STRIKE_THRU_TEXT_FLAG);
        holder.txtPromoDesc.setText( adjustment.isFree() ? "GRATIS" : currencyFormatter.format(adjustment.getPriceAfterPoints()));
        holder.txtPuntosCanjeados.setText( String.format("Usando %d puntos",adjustment.getExchangePoints()));
    }

    @Override
    public int getItemCount() {
        return products.size();
    }

    /**
     * Resolves every child view once per inflated row, so binding does no view lookups.
     */
    public class ViewHolder extends RecyclerView.ViewHolder {
        TextView txtNombreProducto, txtCantidad, txtPrecio, txtPromoDesc, txtPuntosCanjeados;
        ImageView imgProducto;
        Spinner spinnerPuntos;
        RecyclerView recyclerPromos;

        public ViewHolder(@NonNull View itemView) {
            super(itemView);
            txtNombreProducto = itemView.findViewById(R.id.txtNombreProducto);
            txtCantidad = itemView.findViewById(R.id.txtCantidad);
            txtPrecio = itemView.findViewById(R.id.txtPrecio);
            txtPromoDesc = itemView.findViewById(R.id.txtPromoDesc);
            txtPuntosCanjeados = itemView.findViewById(R.id.txtPuntosCanjeados);
            imgProducto = itemView.findViewById(R.id.imgProducto);
            spinnerPuntos = itemView.findViewById(R.id.spinnerPuntos);
            recyclerPromos = itemView.findViewById(R.id.recyclerPromos);
        }
    }

    /**
     * Callback with no arguments; this adapter only stores the registered instance.
     */
    public interface OnCalculateSavingsListener{
        void calculateSavings();
    }

}

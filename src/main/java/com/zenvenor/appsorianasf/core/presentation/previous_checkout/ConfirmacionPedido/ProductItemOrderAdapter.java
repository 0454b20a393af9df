/*
 * Shows each product line of an order as a list row with its name, quantity and sales unit, price
 * after item discount, points used and product image, plus an optional radio button for choosing
 * rows. The adapter keeps the list it was given and reads from it on every bind. Selection comes
 * from each item's isSelectedToCart flag, which the adapter only displays and never changes. Taps
 * on the row or radio button, and long presses on the row, pass the row position to two listener
 * interfaces that are set from outside.
 */
package com.zenvenor.appsorianasf.core.presentation.previous_checkout.ConfirmacionPedido;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.zenvenor.appsorianasf.R;
import com.zenvenor.appsorianasf.core.utils.Utils;
import com.zenvenor.appsorianasf.core.utils.UtilsArticulo;
import com.zenvenor.appsorianasf.feature_orders.domain.model.ProductItem;

import java.util.ArrayList;

public class ProductItemOrderAdapter extends RecyclerView.Adapter<ProductItemOrderAdapter.ViewHolder> {

    private Context context;
    private ArrayList<ProductItem> productItems;
    private OnSelectedToCartListener onSelectedToCartListener;
    private OnProductLongClickListener onProductLongClickListener;
    /**
     * When false, the radio buttons are hidden and no row gets the highlight colour, whatever the
     * items' selection flags say.
     */
    private boolean mostrarRadioButtons;

    public ProductItemOrderAdapter(Context context, ArrayList<ProductItem> productItems) {
        this.context = context;
        this.productItems = productItems;
    }

    public void setOnSelectedToCartListener(OnSelectedToCartListener onSelectedToCartListener) {
        this.onSelectedToCartListener = onSelectedToCartListener;
    }

    public void setOnProductLongClickListener(OnProductLongClickListener onProductLongClickListener) {
        this.onProductLongClickListener = onProductLongClickListener;
    }

    public void setMostrarRadioButtons(boolean mostrarRadioButtons) {
        this.mostrarRadioButtons = mostrarRadioButtons;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.item_product_order, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        ProductItem productItem = productItems.get(position);

        // Clears all paint flags because views are recycled, so each reused row starts from plain
        // text painting.
        holder.txtPrecio.setPaintFlags(0);
        holder.txtNombreProducto.setText(productItem.getProductName());
        // A null points object hides the label with INVISIBLE, which still keeps its layout space.
        if(productItem.getPoints() == null){
            holder.txtPuntosUsados.setVisibility(View.INVISIBLE);
        }else {
            holder.txtPuntosUsados.setVisibility(View.VISIBLE);
            holder.txtPuntosUsados.setText("Puntos usados: "+" -"+productItem.getPoints().getDisplayName());
        }
        String sales ="";
        // A unit such as "Pieza" becomes "pieza(s)". An empty unit leaves the suffix blank, so the
        // text reads "Cantidad: 2 " with a trailing space.
        if(!productItem.getSalesUnitString().isEmpty()){
            sales = String.format("%s(s)",productItem.getSalesUnitString().toLowerCase());
        }
        holder.txtCantidad.setText(String.format("Cantidad: %s %s",
                UtilsArticulo.formatearCantidad(productItem.getQuantity()),sales));
        holder.txtPrecio.setText(Utils.getCurrencyInstance().format(productItem.getPriceAfterItemDiscount()));
        holder.root.setBackgroundColor(mostrarRadioButtons && productItem.isSelectedToCart() ?  context.getResources().getColor(R.color.colorSelectedList2) : context.getResources().getColor(R.color.white));
        holder.rbSelected.setVisibility(mostrarRadioButtons ? View.VISIBLE : View.GONE);
        holder.rbSelected.setChecked(productItem.isSelectedToCart());

        // Disk caching is off, so each image comes from Glide's memory cache or is loaded again,
        // with the placeholder shown meanwhile.
        Glide.with(context)
                    .load(productItem.getUrlImage())
                    .placeholder(R.drawable.placeholder_corazon)
                    .diskCacheStrategy(DiskCacheStrategy.NONE)
                    .into(holder.imgProducto);

        // The position is stored in the tag and read at click time, so the listener receives an
        // index into productItems. Both listeners are called without a null check and must be set
        // before rows can be tapped.
        holder.root.setTag(position);
        holder.root.setOnClickListener(view -> {
            int index = (Integer) view.getTag();
            onSelectedToCartListener.onSelectedToCart(index);
        });

        holder.rbSelected.setTag(position);
        holder.rbSelected.setOnClickListener(view -> {
            int index = (Integer) view.getTag();
            onSelectedToCartListener.onSelectedToCart(index);
        });

        holder.root.setTag(position);
        // Returning true consumes the long press, so the ordinary click listener does not also
        // fire.
        holder.root.setOnLongClickListener(view -> {
            int index = (Integer) view.getTag();
            onProductLongClickListener.onProductLongClickListener(index);
            return true;
        });
    }

    @Override
    public int getItemCount() {
        return productItems.size();
    }

    public interface OnSelectedToCartListener{
        void onSelectedToCart(int index);
    }

    public interface OnProductLongClickListener{
        void onProductLongClickListener(int index);
    }

    /**
     * Looks up the row's child views once, when the holder is created, so binds reuse them.
     */
    public class ViewHolder extends RecyclerView.ViewHolder {
        View root;
        TextView txtNombreProducto, txtCantidad, txtPrecio, txtPuntosUsados;
        ImageView imgProducto;
        RadioButton rbSelected;

        public ViewHolder(View itemView) {
            super(itemView);
            txtNombreProducto = itemView.findViewById(R.id.txtNombreProducto);
            txtCantidad = itemView.findViewById(R.id.txtCantidad);
            txtPrecio = itemView.findViewById(R.id.txtPrecio);
            txtPuntosUsados = itemView.findViewById(R.id.txtPuntosUsados);
            imgProducto = itemView.findViewById(R.id.imgProducto);
            rbSelected = itemView.findViewById(R.id.rbSelected);
            root = itemView;

        }
    }
}

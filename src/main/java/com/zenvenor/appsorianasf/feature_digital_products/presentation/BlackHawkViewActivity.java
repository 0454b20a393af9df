/*
 * Shows a finished digital order from data stored before the screen opened. onCreate reads the
 * stored order detail, fills in the order number and the list of its products, and wires up two
 * exits. Both exits go through salir, which clears the stored payment answer, opens the main
 * screen and closes this one; the orders button first saves a flag in Local. The inner adapter
 * binds each product line, with its activation and security codes, into one row.
 */
package com.zenvenor.appsorianasf.feature_digital_products.presentation;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.zenvenor.appsorianasf.R;
import com.zenvenor.appsorianasf.core.data.local.Local;
import com.zenvenor.appsorianasf.core.utils.Utils;
import com.zenvenor.appsorianasf.feature_checkout.domain.model.payment.StartPaymentResponse;
import com.zenvenor.appsorianasf.feature_orders.data.remote.dto.OrderDetailResponse;
import com.zenvenor.appsorianasf.feature_orders.domain.model.ProductItem;
import com.zenvenor.appsorianasf.feature_status_app.domain.model.ConfigZenvenor;

import java.util.ArrayList;

/**
 * Confirmation of a paid digital order: its number and the digital products bought, each with the
 * activation and security codes the gift card provider issued. From here the
 * customer goes to the order's detail or back to shopping; either way the stored payment answer
 * is dropped.
 */
public class BlackHawkViewActivity extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_blackhawk);
        Utils.setTitle("Tu pedido", this);
        // The loading and order layouts are switched at once, since all the data is read from
        // local storage without waiting on a request.
        findViewById(R.id.layoutCargando).setVisibility(View.GONE);
        findViewById(R.id.lyPedidoGenerado).setVisibility(View.VISIBLE);

        // With no stored order, the list is empty and the order number text is blank rather than
        // failing.
        OrderDetailResponse order = OrderDetailResponse.load(this);
        ArrayList<ProductItem> products = order != null ? order.getProductItems() : new ArrayList<>();
        ((TextView) findViewById(R.id.tvNumeroPedido)).setText(order != null ? String.format("Pedido #%s", order.getOrderNo()) : "");
        RecyclerView recyclerProducts = findViewById(R.id.recyclerProducts);
        recyclerProducts.setLayoutManager(new LinearLayoutManager(this));
        recyclerProducts.setAdapter(new ProductsAdapter(products));

        findViewById(R.id.btnVerPedidos).setOnClickListener(v -> {
            // Saved before salir, so the flag is already in Local when the main screen opens; the
            // continue button leaves without setting it.
            Local.save("show_detalle_pedido_sf", true);
            salir();
        });
        findViewById(R.id.btnContinuarComprando).setOnClickListener(v -> salir());
    }

    private void salir() {
        // The stored payment answer is removed on both exits, so it does not outlive this screen.
        StartPaymentResponse.remove(this);
        // Opened with the application context, because this activity finishes right after.
        ConfigZenvenor.openMainActivity(getApplicationContext());
        finish();
    }

    /**
     * Inner, non-static adapter, so it can use the activity as the context for inflating rows and
     * for Glide.
     */
    private class ProductsAdapter extends RecyclerView.Adapter<ProductsAdapter.ViewHolder> {
        private final ArrayList<ProductItem> products;

        ProductsAdapter(ArrayList<ProductItem> products) {
            this.products = products;
        }

        @NonNull
        @Override
        public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            return new ViewHolder(LayoutInflater.from(BlackHawkViewActivity.this).inflate(R.layout.item_product_blackhawk, parent, false));
        }

        @Override
        public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
            ProductItem product = products.get(position);
            holder.txtTitle.setText(product.getProductName());
            // The price is formatted with the shared currency format from Utils.
            holder.txtPrice.setText(Utils.getCurrencyInstance().format(product.getPrice()));
            holder.txtCodigoProducto.setText(product.getProductId());
            holder.txtCodigoActivacionProducto.setText(String.format("Código de activación: %s", product.getcActivationCode()));
            holder.txtCodigoSeguridadProducto.setText(String.format("Código de seguridad: %s", product.getcSecurityCode()));
            // The placeholder shows while the image loads, and the request is tied to this
            // activity's lifecycle through Glide.with.
            Glide.with(BlackHawkViewActivity.this).load(product.getUrlImage()).placeholder(R.drawable.placeholder_corazon).into(holder.imgCard);
        }

        @Override
        public int getItemCount() {
            // This is the list given at construction; onCreate passes a new empty one when no
            // order is stored.
            return products.size();
        }

        class ViewHolder extends RecyclerView.ViewHolder {
            TextView txtTitle, txtPrice, txtCodigoProducto, txtCodigoActivacionProducto, txtCodigoSeguridadProducto;
            ImageView imgCard;

            ViewHolder(View itemView) {
                super(itemView);
                txtTitle = itemView.findViewById(R.id.txtTitle);
                txtPrice = itemView.findViewById(R.id.txtPrice);
                txtCodigoProducto = itemView.findViewById(R.id.txtCodigoProducto);
                txtCodigoActivacionProducto = itemView.findViewById(R.id.txtCodigoActivacionProducto);
                txtCodigoSeguridadProducto = itemView.findViewById(R.id.txtCodigoSeguridadProducto);
                imgCard = itemView.findViewById(R.id.imgCard);
            }
        }
    }
}

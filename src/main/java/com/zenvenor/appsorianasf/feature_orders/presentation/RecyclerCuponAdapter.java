/*
 * Shows each OrderAppliedCoupons as one item_recycler_cupones row with its code, description and
 * discount; the discount is rendered as a negative currency amount.
 */
package com.zenvenor.appsorianasf.feature_orders.presentation;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.zenvenor.appsorianasf.R;
import com.zenvenor.appsorianasf.core.utils.Utils;
import com.zenvenor.appsorianasf.feature_orders.domain.model.OrderAppliedCoupons;

import java.util.ArrayList;

/**
 * Coupons applied to an order: code, description and the discount they gave.
 */
public class RecyclerCuponAdapter extends RecyclerView.Adapter<RecyclerCuponAdapter.ViewHolder> {
    /**
     * Held as given and must not be null, since getItemCount reads its size directly.
     */
    private final ArrayList<OrderAppliedCoupons> coupons;

    public RecyclerCuponAdapter(ArrayList<OrderAppliedCoupons> coupons) {
        this.coupons = coupons;
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new ViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_recycler_cupones, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        OrderAppliedCoupons coupon = coupons.get(position);
        holder.txtCodigoCupon.setText(coupon.getCode());
        holder.txtDescripcionCupon.setText(coupon.getDescription());
        // The amount arrives as text, is parsed to a double, formatted by
        // Utils.getCurrencyInstance and prefixed with a minus, so "25.5" becomes a minus followed
        // by that format's rendering of 25.5. A non-numeric amount makes Double.parseDouble throw
        // NumberFormatException, and a null one throws NullPointerException.
        holder.txtDescuentoCupon.setText(String.format("-%s", Utils.getCurrencyInstance().format(Double.parseDouble(coupon.getAmount()))));
    }

    @Override
    public int getItemCount() {
        return coupons.size();
    }

    public static class ViewHolder extends RecyclerView.ViewHolder {
        TextView txtCodigoCupon, txtDescripcionCupon, txtDescuentoCupon;

        public ViewHolder(View itemView) {
            super(itemView);
            txtCodigoCupon = itemView.findViewById(R.id.txtCodigoCupon);
            txtDescripcionCupon = itemView.findViewById(R.id.txtDescripcionCupon);
            txtDescuentoCupon = itemView.findViewById(R.id.txtDescuentoCupon);
        }
    }
}

/*
 * Lists the basket's coupons in a RecyclerView, one row per Coupon. Each row shows the
 * description, or the code when the description is empty, plus a check icon or a red cancel icon
 * depending on isApplied. Tapping either remove control disables the row's btnEliminar. It then
 * reports the tagged position, that button and the coupon's isMarketecCoupon flag to
 * OnDeleteCouponListener, which performs the actual removal.
 */
package com.zenvenor.appsorianasf.feature_basket.presentation;

import android.content.Context;
import android.graphics.PorterDuff;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.zenvenor.appsorianasf.R;
import com.zenvenor.appsorianasf.core.utils.OnSingleClickListener;
import com.zenvenor.appsorianasf.core.utils.Utils;
import com.zenvenor.appsorianasf.feature_basket.domain.model.Coupon;

import java.util.ArrayList;

public class CouponsAdapter extends RecyclerView.Adapter<CouponsAdapter.ViewHolder> {

    /**
     * Holds the caller's list by reference. getItemCount tolerates null, but binding indexes into
     * the list directly.
     */
    private ArrayList<Coupon> coupons;
    private CouponsAdapter.OnDeleteCouponListener onDeleteCouponListener;
    private Context context;

    public interface OnDeleteCouponListener {
        void onDeleteCoupon(int position, View btnRemove, boolean isMarketecCoupon);
    }

    public CouponsAdapter(Context context, ArrayList<Coupon> coupons, CouponsAdapter.OnDeleteCouponListener onDeleteCouponListener) {
        this.coupons = coupons;
        this.onDeleteCouponListener = onDeleteCouponListener;
    }

    public class ViewHolder extends RecyclerView.ViewHolder {

        TextView txtCoupon;
        View btnEliminar;
        TextView eliminar;
        ImageView imgApplied;

        public ViewHolder(View itemView) {
            super(itemView);
            txtCoupon = itemView.findViewById(R.id.txtCoupon);
            btnEliminar = itemView.findViewById(R.id.btnEliminar);
            eliminar = itemView.findViewById(R.id.eliminar);
            imgApplied = itemView.findViewById(R.id.imgApplied);
        }
    }

    @Override
    public CouponsAdapter.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // context is captured from the parent here. The click handlers and drawable lookups in
        // onBindViewHolder then use it; that method runs only after a holder has been created.
        context = parent.getContext();
        View v = LayoutInflater.from(context).inflate(R.layout.item_basket_coupon_v3, parent, false);
        return new ViewHolder(v);
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        Coupon coupon = coupons.get(position);

        if (coupon.getDescription() != null && !coupon.getDescription().isEmpty()) {
            holder.txtCoupon.setText(coupon.getDescription());
        } else {
            holder.txtCoupon.setText(coupon.getCode());
        }
        // The tag stores the position from this bind, and clicks read it back rather than asking
        // the holder. So the reported position is the one from the last bind.
        holder.btnEliminar.setTag(position);
        holder.btnEliminar.setOnClickListener(new OnSingleClickListener(view -> {
            Utils.vibrateView(context);
            // btnEliminar is disabled whichever control was tapped, then passed to the listener.
            // This adapter never re-enables it; that is left to whoever receives it.
            holder.btnEliminar.setEnabled(false);
            onDeleteCouponListener.onDeleteCoupon((int) view.getTag(), holder.btnEliminar, coupon.isMarketecCoupon());
        }));

        holder.eliminar.setTag(position);
        holder.eliminar.setOnClickListener(new OnSingleClickListener(view -> {
            Utils.vibrateView(context);
            holder.btnEliminar.setEnabled(false);
            onDeleteCouponListener.onDeleteCoupon((int) view.getTag(), holder.btnEliminar, coupon.isMarketecCoupon());
        }));

        if (coupon.isApplied()) {
            holder.imgApplied.setImageDrawable(context.getDrawable(R.drawable.ic_check_circle));
            // Holders are recycled, so the red filter set for an unapplied coupon has to be
            // cleared. Otherwise a reused row would show a red check.
            holder.imgApplied.clearColorFilter();
        } else {
            holder.imgApplied.setImageDrawable(context.getDrawable(R.drawable.ic_cancel));
            holder.imgApplied.setColorFilter(ContextCompat.getColor(context, R.color.red), PorterDuff.Mode.SRC_IN);
        }
    }

    @Override
    public int getItemCount() {
        return coupons != null ? coupons.size() : 0;
    }
}

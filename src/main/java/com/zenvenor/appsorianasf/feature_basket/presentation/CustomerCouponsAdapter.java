/*
 * Renders a list of CustomerCoupon offers as cards showing details, end date and a Glide-loaded
 * image. Taps become OnSelectedCouponListener.onSelected calls carrying the row's position. Which
 * of the apply and deactivate buttons is visible depends on isApplied for regular coupons and on
 * isHabilitado for Marketec ones. The adapter neither changes the list nor calls apiBasketsService
 * itself; the listener owns every follow-up.
 */
package com.zenvenor.appsorianasf.feature_basket.presentation;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.zenvenor.appsorianasf.R;
import com.zenvenor.appsorianasf.feature_basket.data.remote.ApiBasketsService;
import com.zenvenor.appsorianasf.feature_basket.domain.model.CustomerCoupon;

import java.util.ArrayList;

public class CustomerCouponsAdapter extends RecyclerView.Adapter<CustomerCouponsAdapter.VHolder> {

    /**
     * Holds the caller's list by reference. getItemCount reads its size with no null check, so the
     * list must be non-null.
     */
    private ArrayList<CustomerCoupon> lista;
    /**
     * Held per instance and replaced from this adapter's context on each
     * create.
     */
    private LayoutInflater inflater;
    /**
     * Comes from the constructor, not from the parent view, and is used for inflating rows and for
     * Glide.
     */
    private Context context;
    private CouponExtension.OnSelectedCouponListener onSelectedCouponListener;
    private ApiBasketsService apiBasketsService;

    public CustomerCouponsAdapter(ArrayList<CustomerCoupon> lista, Context cont, ApiBasketsService apiBasketsService, CouponExtension.OnSelectedCouponListener onSelectcedCouponListener) {
        context = cont;
        this.lista = lista;
        this.onSelectedCouponListener = onSelectcedCouponListener;
        this.apiBasketsService = apiBasketsService;
    }

    @Override
    public VHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        inflater = LayoutInflater.from(context);
        View v = inflater.inflate(R.layout.item_customer_promo_v3, parent, false);
        return new VHolder(v);
    }

    @Override
    public void onBindViewHolder(final VHolder holder, final int position) {

        CustomerCoupon customerCoupon = lista.get(position);
        // The details view is hidden when hasDetails is false, but its text is still set.
        holder.txtDescripcion.setVisibility(customerCoupon.hasDetails() ? View.VISIBLE : View.GONE);
        holder.txtDescripcion.setText(customerCoupon.getDetails());
        holder.txtVigencia.setText(customerCoupon.getEndDate());

        // Exactly one of btnAplicar and btnDesactivar is visible: Marketec coupons follow
        // isHabilitado, others follow isApplied. Example: a Marketec coupon that is enabled but
        // not applied shows btnDesactivar and hides layoutSuccessButtons.
        if (!customerCoupon.isMarketecCoupon()) {
            holder.btnAplicar.setVisibility(customerCoupon.isApplied() ? View.GONE : View.VISIBLE);
            holder.btnDesactivar.setVisibility(customerCoupon.isApplied() ? View.VISIBLE : View.GONE);
        } else {
            holder.btnAplicar.setVisibility(customerCoupon.isHabilitado() ? View.GONE : View.VISIBLE);
            holder.btnDesactivar.setVisibility(customerCoupon.isHabilitado() ? View.VISIBLE : View.GONE);
        }
        // Uses isApplied for both kinds, so for Marketec coupons it can disagree with the button
        // pair above.
        holder.layoutSuccessButtons.setVisibility(customerCoupon.isApplied() ? View.VISIBLE : View.GONE);

        // Nothing is stored in the disk cache, and the placeholder shows until the image loads.
        Glide.with(context)
                .load(customerCoupon.getImage())
                .placeholder(R.drawable.ic_customer_coupon)
                .diskCacheStrategy(DiskCacheStrategy.NONE)
                .into(holder.imgCoupon);

        // The position is read from the tag set at this bind; false asks the listener to apply.
        holder.btnAplicar.setTag(position);
        holder.btnAplicar.setOnClickListener(view -> {
            int pos = (int) view.getTag();
            onSelectedCouponListener.onSelected(pos,false);
        });

        holder.btnDesactivar.setTag(position);
        holder.btnDesactivar.setOnClickListener(view -> {
            int pos = (int) view.getTag();
            onSelectedCouponListener.onSelected(pos,true);
        });

        // btnDelete sends the same onSelected(pos, true) as btnDesactivar, so the listener cannot
        // tell the two apart.
        holder.btnDelete.setTag(position);
        holder.btnDelete.setOnClickListener(view -> {
            int pos = (int) view.getTag();
            onSelectedCouponListener.onSelected(pos,true);
        });
    }

    @Override
    public int getItemCount() {
        return lista.size();
    }

    public class VHolder extends RecyclerView.ViewHolder {

        TextView txtDescripcion;
        TextView txtVigencia;
        Button btnAplicar;
        View layoutSuccessButtons;
        ImageView btnDelete;
        View layoutSucces;
        View layoutCoupon;
        ImageView imgStatus;
        TextView txtStatus;
        ImageView imgCoupon;
        TextView txtTemplate;
        TextView txtValido;
        TextView cuponCode;
        Button btnDesactivar;
        View root;

        public VHolder(View v) {
            super(v);
            txtDescripcion = v.findViewById(R.id.txtDetails);
            txtVigencia = v.findViewById(R.id.txtVigencia);
            btnAplicar = v.findViewById(R.id.btnAplicar);
            layoutSuccessButtons = v.findViewById(R.id.layoutSuccessButtons);
            btnDelete = v.findViewById(R.id.btnDelete);
            layoutSucces = v.findViewById(R.id.layoutSucces);
            layoutCoupon = v.findViewById(R.id.layoutCoupon);
            imgStatus = v.findViewById(R.id.imgStatus);
            txtStatus = v.findViewById(R.id.txtStatus);
            imgCoupon = v.findViewById(R.id.imgCoupon);
            txtTemplate = v.findViewById(R.id.txtTemplate);
            txtValido = v.findViewById(R.id.txtValido);
            cuponCode = v.findViewById(R.id.cuponCode);
            btnDesactivar = v.findViewById(R.id.btnDesactivar);
            root = v;
        }
    }
}

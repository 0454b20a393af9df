/*
 * Binds a list of customer coupons to recycled card views and sends each card's actions back to
 * the screen that owns it. Apply and deactivate taps go to the selected-coupon listener with the
 * row position and the online flag. A terms tap opens a terms-and-conditions bottom sheet on the
 * given fragment manager. A tap on the card body asks the navigate listener to open the coupon's
 * listing. Each apply or deactivate call also carries this adapter's own redraw callback, so the
 * caller can trigger a full rebind.
 */
package com.zenvenor.appsorianasf.feature_marketech.presentation;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.cardview.widget.CardView;
import androidx.fragment.app.FragmentManager;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.google.android.material.button.MaterialButton;
import com.zenvenor.appsorianasf.R;
import com.zenvenor.appsorianasf.core.utils.OnSingleClickListener;
import com.zenvenor.appsorianasf.feature_basket.data.remote.ApiBasketsService;
import com.zenvenor.appsorianasf.feature_basket.domain.model.CustomerCoupon;
import com.zenvenor.appsorianasf.feature_basket.presentation.CouponExtension;

import java.util.ArrayList;

public class MarketechCouponsAdapter extends RecyclerView.Adapter<MarketechCouponsAdapter.VHolder> {
    private Context context;
    /**
     * Reassigned from this adapter's context each time a holder is created.
     */
    private LayoutInflater inflater;
    /**
     * Backing list as handed in by the caller: the adapter reads it by position and never copies
     * or changes it, and a null list counts as empty.
     */
    private ArrayList<CustomerCoupon> lista;
    private CouponExtension.OnSelectedCouponListener onSelectedCouponListener;
    /**
     * Replaced in every onCreateViewHolder with a callback that calls notifyDataSetChanged, so a
     * listener set through setOnApplyListener before the first holder is created gets overwritten.
     */
    private OnApplyListener onApplyListener;
    private ApiBasketsService apiBasketsService;
    /**
     * Set once in the constructor and passed unchanged to every apply and deactivate callback.
     */
    private boolean isOnlineSelected;
    /**
     * Used only to show the terms-and-conditions sheet.
     */
    private FragmentManager fragmentManager;
    private CouponsMarketechFragment.OnCuponsNavigateListener onCuponsNavigateListener;

    public void setOnApplyListener(OnApplyListener onApplyListener) {
        this.onApplyListener = onApplyListener;
    }

    public interface OnApplyListener {
        void applyListener();
    }

    public MarketechCouponsAdapter(CouponsMarketechFragment.OnCuponsNavigateListener onCuponsNavigateListener, FragmentManager fragmentManager, boolean isOnlineSelected, ArrayList<CustomerCoupon> lista, Context context, ApiBasketsService apiBasketsService, CouponExtension.OnSelectedCouponListener onSelectedCouponListener) {
        this.context = context;
        this.lista = lista;
        this.onSelectedCouponListener = onSelectedCouponListener;
        this.apiBasketsService = apiBasketsService;
        this.isOnlineSelected = isOnlineSelected;
        this.fragmentManager = fragmentManager;
        this.onCuponsNavigateListener = onCuponsNavigateListener;
    }

    @NonNull
    @Override
    public MarketechCouponsAdapter.VHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        inflater = LayoutInflater.from(context);
        View view = inflater.inflate(R.layout.item_marketech_coupons, parent, false);
        // Registers the full-list redraw again each time a holder is created; each new method
        // reference still calls notifyDataSetChanged on this adapter.
        setOnApplyListener(this::notifyDataSetChanged);
        return new MarketechCouponsAdapter.VHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull MarketechCouponsAdapter.VHolder holder, int position) {
        CustomerCoupon coupon = lista.get(position);
        // INVISIBLE rather than GONE keeps the products area's space reserved, whether or not the
        // coupon has a listing.
        if (coupon.isTieneListing()) {
            holder.relativeProductos.setVisibility(View.VISIBLE);
        } else {
            holder.relativeProductos.setVisibility(View.INVISIBLE);
        }

        if (coupon.hasDetails()) {
            holder.txtDetails.setVisibility(View.VISIBLE);
        } else {
            holder.txtDetails.setVisibility(View.GONE);
        }
        // The details text is set even when the view is hidden, so a recycled holder never shows
        // another coupon's text when it becomes visible again.
        holder.txtDetails.setText(coupon.getDetails());

        holder.txtVigencia.setText(coupon.getEndDateMarketech());
        holder.cuponCode.setText(coupon.getCouponId());
        holder.txtDescription.setText(coupon.getDescription());
        // Success buttons appear only for an applied coupon. Every visibility here is set in both
        // directions because holders are recycled.
        holder.layoutSuccessButtons.setVisibility(coupon.isApplied() ? View.VISIBLE : View.GONE);
        // The template text takes the image's place when the coupon has none. Glide still runs,
        // and its placeholder shows while the image loads.
        holder.txtTemplate.setVisibility(coupon.hasImage() ? View.GONE : View.VISIBLE);
        Glide.with(context)
                .load(coupon.getImage())
                .placeholder(R.drawable.ic_customer_coupon)
                .diskCacheStrategy(DiskCacheStrategy.ALL)
                .into(holder.imgCoupon);

        // The position is stored in the tag at bind time and read back on click. For example, a
        // card bound at position 3 calls onSelectedMarketech(3, false, isOnlineSelected,
        // onApplyListener) when apply is tapped. A rebind overwrites both the tag and the
        // listener.
        holder.btnAplicar.setTag(position);
        holder.btnAplicar.setOnClickListener(view -> {
            int posicion = (int) view.getTag();
            onSelectedCouponListener.onSelectedMarketech(posicion, false, isOnlineSelected, onApplyListener);
        });

        holder.btnDesactivar.setTag(position);
        // Same as apply, except the second argument is true.
        holder.btnDesactivar.setOnClickListener(view -> {
            int posicion = (int) view.getTag();
            onSelectedCouponListener.onSelectedMarketech(posicion, true, isOnlineSelected, onApplyListener);
        });

        holder.btnVerTermsAndCond.setTag(position);
        holder.btnVerTermsAndCond.setOnClickListener(view -> {
            // Captures this bind's coupon, so the sheet shows the details and legal text of the
            // card that was tapped.
            TerminosCondicionesBottomSheetDialogFragment terminosCondicionesBottomSheetDialogFragment =
                    TerminosCondicionesBottomSheetDialogFragment.newInstance(coupon.getDetails(), coupon.getLegales());
            terminosCondicionesBottomSheetDialogFragment.setCancelable(true);
            terminosCondicionesBottomSheetDialogFragment.show(fragmentManager, "layout_dialog_terms_conditions");
        });

        holder.cupon.setTag(position);
        // Captures the bound coupon directly; this listener does not read the tag set above.
        holder.cupon.setOnClickListener(new OnSingleClickListener(view -> {
            onCuponsNavigateListener.onCuponNavigate(coupon.getListingApp());
        }));
    }

    @Override
    public int getItemCount() {
        // A null list reports zero rows, so onBindViewHolder is never asked for a position.
        return this.lista != null ? lista.size() : 0;
    }

    /**
     * Looks up each child view once per inflated item, so binding does not search the view
     * hierarchy again.
     */
    public class VHolder extends RecyclerView.ViewHolder {

        View root;

        TextView txtDetails;
        TextView txtVigencia;
        MaterialButton btnAplicar;
        MaterialButton btnDesactivar;
        View layoutSuccessButtons;
        ImageView btnDelete;
        View layoutSucces;
        View layoutCoupon;
        ImageView imgStatus;
        TextView txtStatus;
        ImageView imgCoupon;
        TextView txtTemplate;
        TextView cuponCode;
        TextView txtValido;
        TextView txtDescription;
        TextView btnVerTermsAndCond;
        CardView cupon;
        View relativeProductos;

        public VHolder(View itemView) {
            super(itemView);
            txtDetails = itemView.findViewById(R.id.txtDetails);
            txtVigencia = itemView.findViewById(R.id.txtVigencia);
            btnAplicar = itemView.findViewById(R.id.btnAplicar);
            btnDesactivar = itemView.findViewById(R.id.btnDesactivar);
            layoutSuccessButtons = itemView.findViewById(R.id.layoutSuccessButtons);
            btnDelete = itemView.findViewById(R.id.btnDelete);
            layoutSucces = itemView.findViewById(R.id.layoutSucces);
            layoutCoupon = itemView.findViewById(R.id.layoutCoupon);
            imgStatus = itemView.findViewById(R.id.imgStatus);
            txtStatus = itemView.findViewById(R.id.txtStatus);
            imgCoupon = itemView.findViewById(R.id.imgCoupon);
            txtTemplate = itemView.findViewById(R.id.txtTemplate);
            cuponCode = itemView.findViewById(R.id.cuponCode);
            txtValido = itemView.findViewById(R.id.txtValido);
            txtDescription = itemView.findViewById(R.id.txtDescription);
            btnVerTermsAndCond = itemView.findViewById(R.id.btnVerTermsAndCond);
            cupon = itemView.findViewById(R.id.cupon);
            relativeProductos = itemView.findViewById(R.id.relativeProductos);
            root = itemView;
        }
    }
}

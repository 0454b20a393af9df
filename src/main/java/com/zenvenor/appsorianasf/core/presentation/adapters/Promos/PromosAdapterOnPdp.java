/*
 * Shows the same promotion rows as PromosAdapter, but inflates item_promo_on_pdp: each
 * ItemPromotion's description fills txtPromo and its color tints the background.
 * onCreateViewHolder records the hosting RecyclerView so onViewRecycled can clear that view's
 * recycled pool. Binding reads from whichever list setPromotions last supplied.
 */
package com.zenvenor.appsorianasf.core.presentation.adapters.Promos;

import android.content.Context;
import android.content.res.ColorStateList;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.zenvenor.appsorianasf.R;
import com.zenvenor.appsorianasf.feature_product_detail.domain.model.ItemPromotion;

import java.util.List;

public class PromosAdapterOnPdp extends RecyclerView.Adapter<PromosAdapterOnPdp.VHolder> {
    /**
     * Assigned in onCreateViewHolder from its parent argument.
     */
    private RecyclerView parent;
    private Context context;
    private List<ItemPromotion> promotions;
    /**
     * Held per instance. It is reassigned from this adapter's context on every
     * create.
     */
    private LayoutInflater inflater = null;

    public PromosAdapterOnPdp(List<ItemPromotion> promotions, Context context) {
        this.context = context;
        this.promotions = promotions;
    }

    public void setPromotions(List<ItemPromotion> promotions) {
        this.promotions = promotions;
    }

    @Override
    public void onViewRecycled(@NonNull VHolder holder) {
        // Needs parent, which only onCreateViewHolder sets. Clears the whole shared pool before
        // the default recycling step runs.
        parent.getRecycledViewPool().clear();
        super.onViewRecycled(holder);
    }

    @NonNull
    @Override
    public VHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        inflater = LayoutInflater.from(context);
        View v = inflater.inflate(R.layout.item_promo_on_pdp, parent, false);
        this.parent = (RecyclerView) parent;
        return new VHolder(v);
    }

    @Override
    public void onBindViewHolder(@NonNull VHolder holder, int position) {
        // Entries must be non-null here: the description is read at once with no null check,
        // unlike in PromosAdapter.
        ItemPromotion promotion = this.promotions.get(position);
        holder.txtPromo.setText(promotion.getDescription());
        // A non-empty description takes the parsed color string, or black when the color is null.
        // A null or empty description leaves the background transparent, so a description of ""
        // with color "#00FF00" still yields transparent.
        int color;
        if (promotion.getDescription() != null && !promotion.getDescription().isEmpty()) {
            if (promotion.getColor() != null) {
                color = Color.parseColor(promotion.getColor());
            } else {
                color = Color.BLACK;
            }
        } else {
            color = Color.TRANSPARENT;
        }
        holder.txtPromo.setBackgroundTintList(ColorStateList.valueOf(color));
    }

    @Override
    public int getItemCount() {
        return promotions.size();
    }

    public class VHolder extends RecyclerView.ViewHolder {
        TextView txtPromo;

        public VHolder(@NonNull View itemView) {
            super(itemView);
            txtPromo = itemView.findViewById(R.id.txtPromo);
        }
    }
}

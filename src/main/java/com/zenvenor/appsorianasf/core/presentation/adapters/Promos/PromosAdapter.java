/*
 * Lists promotion descriptions in a RecyclerView, one item_promo row per ItemPromotion, and tints
 * each row's text background with that promotion's color. onCreateViewHolder inflates the row and
 * remembers the hosting RecyclerView. onViewRecycled later uses that RecyclerView to empty its
 * shared recycled-view pool before each recycle. onBindViewHolder reads the entry at the given
 * position from whichever list setPromotions last supplied.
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

public class PromosAdapter extends RecyclerView.Adapter<PromosAdapter.VHolder> {
    /**
     * Set by onCreateViewHolder from the parent it receives. onViewRecycled reads it, so at least
     * one holder must have been created first.
     */
    private RecyclerView parent;
    private Context context;
    private List<ItemPromotion> promotions;
    /**
     * Held per instance. onCreateViewHolder reassigns it from this
     * adapter's context before each use.
     */
    private LayoutInflater inflater = null;

    public PromosAdapter(List<ItemPromotion> promotions, Context context) {
        this.context = context;
        this.promotions = promotions;
    }

    /**
     * Swaps the backing list; later getItemCount and bind calls read the new one.
     */
    public void setPromotions(List<ItemPromotion> promotions) {
        this.promotions = promotions;
    }

    @Override
    public void onViewRecycled(@NonNull VHolder holder) {
        // Clears every view pooled for reuse by the hosting RecyclerView, not only views of this
        // holder's type.
        parent.getRecycledViewPool().clear();
        super.onViewRecycled(holder);
    }

    @NonNull
    @Override
    public VHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        inflater = LayoutInflater.from(context);
        View v = inflater.inflate(R.layout.item_promo, parent, false);
        this.parent = (RecyclerView) parent;
        return new VHolder(v);
    }

    @Override
    public void onBindViewHolder(@NonNull VHolder holder, int position) {
        ItemPromotion promotion = this.promotions.get(position);
        // Null entries are shown blank, with a transparent tint, like an empty description.
        if (promotion == null) {
            holder.txtPromo.setText(null);
            holder.txtPromo.setBackgroundTintList(ColorStateList.valueOf(Color.TRANSPARENT));
            return;
        }
        holder.txtPromo.setText(promotion.getDescription());
        // Tint rule: a non-empty description uses the promotion's color string, or black if the
        // color is null; a null or empty description is transparent. For example, "#FF0000" with a
        // description gives red. A string Color.parseColor cannot parse makes it throw
        // IllegalArgumentException.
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

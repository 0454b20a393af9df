/*
 * Shows a list of catalog categories as image cards, optionally followed by a shimmer footer as
 * the last row. Each card loads its image with Glide. Tapping a card reports the card's position
 * to the OnClickListener. The adapter shares the caller's list object, and updateList cuts that
 * list down to one category.
 */
package com.zenvenor.appsorianasf.feature_departments.presentation.adapters;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.DecodeFormat;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.facebook.shimmer.ShimmerFrameLayout;
import com.google.android.material.card.MaterialCardView;
import com.zenvenor.appsorianasf.R;
import com.zenvenor.appsorianasf.feature_departments.domain.model.CatalogCategory;

import java.util.ArrayList;

public class AdapterTresEnUnoImages extends RecyclerView.Adapter {
    private static final int TYPE_ITEM = 1;
    private static final int TYPE_FOOTER = 2;
    private ArrayList<CatalogCategory> lista;
    private boolean isTresEnUno = false;
    private boolean mWithFooter = false;
    private LayoutInflater inflater;
    private RecyclerView parent;
    private OnClickListener onClickListener;

    public interface OnClickListener {
        void onClickListener(int position);
    }

    /**
     * Keeps a reference to the caller's list rather than a copy, so the clear in updateList also
     * empties the caller's list.
     */
    public AdapterTresEnUnoImages(ArrayList<CatalogCategory> lista, OnClickListener onClickListener) {
        this.lista = lista;
        this.onClickListener = onClickListener;
    }

    public void setOnClickListener(OnClickListener onClickListener) {
        this.onClickListener = onClickListener;
    }

    @Override
    public void onViewRecycled(@NonNull RecyclerView.ViewHolder holder) {
        // Empties the shared pool on every recycle; parent was set when the holder was created.
        parent.getRecycledViewPool().clear();
        super.onViewRecycled(holder);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        inflater = LayoutInflater.from(parent.getContext());
        // The cast requires a RecyclerView parent; the reference is kept for onViewRecycled.
        this.parent = (RecyclerView) parent;
        RecyclerView.ViewHolder vh;
        View view;

        if (viewType == TYPE_FOOTER) {
            view = inflater.inflate(R.layout.item_footer_categorias, parent, false);
            vh = new AdapterTresEnUnoImages.FooterViewHolder(view);
        } else {
            view = inflater.inflate(R.layout.item_image_circular, parent, false);
            vh = new AdapterTresEnUnoImages.ItemViewHolder(view);
        }

        return vh;
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        // Any holder that is not an item is the footer, which only starts its shimmer.
        if (!(holder instanceof ItemViewHolder)) {
            ((FooterViewHolder) holder).shimmerView.startShimmer();
            return;
        }
        ItemViewHolder itemViewHolder = (ItemViewHolder) holder;
        CatalogCategory category = this.lista.get(position);

        // DiskCacheStrategy.ALL keeps both the source and the decoded image on disk. RGB_565 uses
        // 2 bytes per pixel instead of 4, at the cost of the alpha channel.
        Glide.with(holder.itemView.getContext())
                .load(category.getUrlImgTresEnUno())
                .diskCacheStrategy(DiskCacheStrategy.ALL)
                .format(DecodeFormat.PREFER_RGB_565)
                .into(itemViewHolder.categoriaImg);

        // The tag carries the bound position to the click handler. The listener is called without
        // a null check, so it must be set before a tap.
        itemViewHolder.btnFilter.setTag(position);
        itemViewHolder.btnFilter.setOnClickListener(view -> {
            int pos = (int) view.getTag();
            onClickListener.onClickListener(pos);
        });
    }

    /**
     * Clears the shared list, keeps only the given category and redraws everything.
     */
    public void updateList(CatalogCategory subcategoria) {
        this.lista.clear();
        this.lista.add(subcategoria);

        notifyDataSetChanged();
    }

    public class ItemViewHolder extends RecyclerView.ViewHolder {
        MaterialCardView btnFilter;
        ImageView categoriaImg;
        View root;

        public ItemViewHolder(View view) {
            super(view);

            view.setTag(this);
            categoriaImg = view.findViewById(R.id.categoriaImg);
            btnFilter = view.findViewById(R.id.btnFilter);
            root = view;
        }
    }

    public class FooterViewHolder extends RecyclerView.ViewHolder {
        ShimmerFrameLayout shimmerView;

        public FooterViewHolder(View itemView) {
            super(itemView);
            shimmerView = itemView.findViewById(R.id.shimmerViewCompras);
        }
    }

    @Override
    public int getItemViewType(int position) {
        if (mWithFooter && isPositionFooter(position)) {
            return AdapterTresEnUnoImages.TYPE_FOOTER;
        }
        return AdapterTresEnUnoImages.TYPE_ITEM;
    }

    public boolean isPositionFooter(int position) {
        // Only the last position can be the footer, and only while mWithFooter is true.
        return position == getItemCount() - 1 && mWithFooter;
    }

    /**
     * Shows the footer
     */
    public void showFooter(boolean show) {
        // Toggling the footer changes the item count, so every row is refreshed.
        mWithFooter = show;
        notifyDataSetChanged();
    }

    @Override
    public int getItemCount() {
        // For example, three categories with the footer shown give 4 rows, and position 3 is the
        // footer.
        int items = 0;
        if (lista != null){
            items = lista.size();
        }

        if (mWithFooter){
            return items + 1;
        }
        return items;
    }
}

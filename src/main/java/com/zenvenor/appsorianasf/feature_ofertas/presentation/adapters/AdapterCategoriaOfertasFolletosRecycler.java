/*
 * Shows OffersAisleItem categories as image tiles with titles, and can add a shimmer footer row
 * after them. It tracks one selected category through each item's selected flag. While any item is
 * selected, unselected tiles are drawn at half alpha. A tap goes to the home listener if one is
 * set. Otherwise it goes to the catalog listener, the selection toggles and every row is rebound.
 * The parent RecyclerView is captured when a holder is created, and its recycled-view pool is
 * cleared on every recycle.
 */
package com.zenvenor.appsorianasf.feature_ofertas.presentation.adapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.facebook.shimmer.ShimmerFrameLayout;
import com.google.android.material.card.MaterialCardView;
import com.google.android.material.imageview.ShapeableImageView;
import com.zenvenor.appsorianasf.BottomNavigationActivity;
import com.zenvenor.appsorianasf.R;
import com.zenvenor.appsorianasf.feature_departments.domain.model.CatalogCategory;
import com.zenvenor.appsorianasf.feature_ofertas.data.remote.dto.response.OffersAisleItem;
import com.zenvenor.appsorianasf.feature_product_detail.domain.model.Articulo;

import java.util.ArrayList;

/**
 * A raw adapter, so onBindViewHolder tells item rows from footer rows with instanceof checks.
 */
public class AdapterCategoriaOfertasFolletosRecycler extends RecyclerView.Adapter {
    private LayoutInflater inflater;
    private static final int TYPE_FOOTER = 2;
    private static final int TYPE_ITEM = 1;
    private ArrayList<OffersAisleItem> categories;
    private Context context;
    private OnCatalogCategoryItemClickListener onCatalogCategoryItemClickListener;
    private OnCategriaHomeClickListener onCategriaHomeClick;
    private RecyclerView parent;
    /**
     * While false, the item count equals the number of categories and every position is TYPE_ITEM.
     */
    private boolean mWithFooter = false;
    /**
     * Rewritten on every isCategorySelected call, so it holds only the result of the last scan.
     */
    boolean hasCategoriesSelected = false;

    /**
     * The caller's items are kept by reference, so selection changes write the selected flags into
     * the caller's objects.
     */
    public AdapterCategoriaOfertasFolletosRecycler(Context context, ArrayList<OffersAisleItem> lista, BottomNavigationActivity bottomNavigationActivity) {
        categories = lista;
        this.context = context;
    }

    public void setOnCatalogCategoryListener(OnCatalogCategoryItemClickListener onCatalogCategoryItemClickListener) {
        this.onCatalogCategoryItemClickListener = onCatalogCategoryItemClickListener;
    }

    public void setOnCategriaHomeClick(OnCategriaHomeClickListener onCategriaHomeClick) {
        this.onCategriaHomeClick = onCategriaHomeClick;
    }

    @Override
    public void onViewRecycled(RecyclerView.ViewHolder holder) {
        // clears the parent's recycled view pool
        parent.getRecycledViewPool().clear();
        // parent is set by then, because a holder is recycled only after onCreateViewHolder has
        // run and stored it.
        super.onViewRecycled(holder);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        context = parent.getContext();
        inflater = LayoutInflater.from(context);
        // Kept so onViewRecycled can reach the RecyclerView's pool.
        this.parent = (RecyclerView) parent;
        if (viewType == TYPE_FOOTER) {
            View vFooter = inflater.inflate(R.layout.item_footer_categorias, parent, false);
            return new AdapterCategoriaOfertasFolletosRecycler.FooterViewHolder(vFooter);
        } else {
            View view = inflater.inflate(R.layout.item_categorias_ofertas, parent, false);
            return new ItemViewHolder(view);
        }
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {

        OffersAisleItem it = categories.get(position);

        if (holder instanceof ItemViewHolder) {
            ItemViewHolder itemViewHolder = (ItemViewHolder) holder;

            // With categories A, B and C and only B selected, A and C get alpha 0.5 and B gets 1;
            // with none selected, all three get 1.
            if(!isCategorySelected()) {
               itemViewHolder.imgCategoryOfertas.setAlpha(1.f);
            } else {
                if (!it.isSelected()) {
                    itemViewHolder.imgCategoryOfertas.setAlpha(0.5f);
                } else {
                    itemViewHolder.imgCategoryOfertas.setAlpha(1f);
                }
            }

            // Shows the placeholder drawable until the promo image loads, using Glide's AUTOMATIC
            // disk caching.
            Glide.with(context)
                    .load(it.getCImagenPromo())
                    .diskCacheStrategy(DiskCacheStrategy.AUTOMATIC)
                    .placeholder(R.drawable.placeholder_corazon)
                    .into(itemViewHolder.imgCategoryOfertas);

            itemViewHolder.txtCategoryName.setText(it.getC_carouselCategoryTitle());

            // The null check comes first, so an item without a title keeps the null text and skips
            // the comparison; this one title gets a hyphenated line break so it wraps across two
            // lines.
            if (it.getC_carouselCategoryTitle() != null && it.getC_carouselCategoryTitle().equalsIgnoreCase("hogar y electrodomésticos")) {
                itemViewHolder.txtCategoryName.setText("Hogar y electro-\ndomésticos");
            }


            // Stores the bound position so the click handler can look up the tapped item.
            itemViewHolder.imgCategoryOfertas.setTag(position);

            itemViewHolder.imgCategoryOfertas.setOnClickListener(view -> {

                int i = (int) view.getTag();

                // The home listener takes precedence; when it is set, selection flags are not
                // changed and nothing is rebound.
                if (onCategriaHomeClick != null) {
                    onCategriaHomeClick.onClickCategorySelected(categories.get(i));
                } else {
                    if (onCatalogCategoryItemClickListener != null) {
                        onCatalogCategoryItemClickListener.categorySelected(categories.get(i));
                    }
                    // it is the item captured at bind time. Tapping the selected tile clears every
                    // flag, and tapping any other tile selects only that tile: if B is selected,
                    // tapping B leaves none selected and tapping C leaves only C selected.
                    if(it.isSelected()) {
                        unselectCategory();
                    } else {
                        unselectCategory(it);
                    }
                    // Every row is rebound because each tile's alpha depends on whether any item
                    // in the whole list is selected.
                    notifyDataSetChanged();
                }

            });

        } else {
            FooterViewHolder footerViewHolder = (FooterViewHolder) holder;
            // The shimmer restarts each time the footer is bound.
            footerViewHolder.shimmerView.startShimmer();
        }

    }

    /**
     * Stops at the first selected item and returns true; if none is selected it returns false. On
     * an empty list the loop does not run, so the earlier value of hasCategoriesSelected is
     * returned.
     */
    private boolean isCategorySelected() {
        for (OffersAisleItem item: categories) {
            if(item.isSelected()){
                hasCategoriesSelected = true;
                break;
            }else {
                hasCategoriesSelected = false;
            }
        }
        return hasCategoriesSelected;
    }

    /**
     * Sets the flag on every item that equals the argument and clears it on all others; if no item
     * equals the argument, every item ends up unselected.
     */
    public void unselectCategory(OffersAisleItem selectedCategory) {
        for (OffersAisleItem item: categories) {
            if(item.equals(selectedCategory)){
                item.setSelected(true);
            } else {
                item.setSelected(false);
            }
        }
    }

    public void unselectCategory() {
        for (OffersAisleItem item: categories) {
            item.setSelected(false);
        }
    }

    @Override
    public int getItemViewType(int position) {
        // A footer appears only when mWithFooter is true and the position is the last one.
        if (mWithFooter && isPositionFooter(position)) {
            return TYPE_FOOTER;
        } else
            return TYPE_ITEM;
    }

    public boolean isPositionFooter(int position) {
        return position == getItemCount() - 1 && mWithFooter;
    }

    @Override
    public int getItemCount() {
        // A null list counts as zero items; with the footer on, 5 categories give a count of 6 and
        // position 5 becomes the footer.
        int itemCount = categories != null ? categories.size() : 0;
        return mWithFooter ? itemCount + 1 : itemCount;
    }

    public class ItemViewHolder extends RecyclerView.ViewHolder {
        TextView txtCategoryName;
        ShapeableImageView imgCategoryOfertas;
        MaterialCardView ofertaSelected;
        View root;

        public ItemViewHolder(View itemView) {
            super(itemView);
            // The holder is stored as its root view's tag.
            itemView.setTag(this);
            txtCategoryName = (TextView) itemView.findViewById(R.id.txtCategoryName);
            imgCategoryOfertas = (ShapeableImageView) itemView.findViewById(R.id.imgCategoryOfertas);
            ofertaSelected = (MaterialCardView) itemView.findViewById(R.id.ofertaSelected);
            root = itemView;
        }
    }

    public class FooterViewHolder extends RecyclerView.ViewHolder {

        ShimmerFrameLayout shimmerView;

        public FooterViewHolder(View itemView) {
            super(itemView);
            shimmerView = (ShimmerFrameLayout) itemView.findViewById(R.id.shimmerViewCompras);

        }
    }

    public interface OnCatalogCategoryItemClickListener {
        /**
         * Called from the item click handler with the tapped item, but only when no home listener
         * is set.
         */
        void categorySelected(OffersAisleItem catalogCategory);
        void onVerInfoArticulo(Articulo articulo, CatalogCategory category);
    }

    public interface OnCategriaHomeClickListener {
        /**
         * When set, receives every tile tap in place of the selection handling.
         */
        void onClickCategorySelected(OffersAisleItem offersAisleItem);
    }
}

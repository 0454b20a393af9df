/*
 * Builds a vertical list with one row per subcategory. Each row holds its title, an optional
 * see-more button and a horizontal RecyclerView of its articles, driven by a new AdapterArticulo.
 * When showFooter(true) is set, one extra position at the end shows a shimmering placeholder
 * instead of a subcategory. Article taps and see-more taps go to the
 * OnCatalogCategoryItemClickListener and the BottomNavigationActivity, and add-to-basket events
 * are forwarded to every row adapter. Reaching the right end of a row's article list asks that
 * row's adapter once for more items.
 */
package com.zenvenor.appsorianasf.feature_departments.presentation.adapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.facebook.shimmer.ShimmerFrameLayout;
import com.zenvenor.appsorianasf.BottomNavigationActivity;
import com.zenvenor.appsorianasf.R;
import com.zenvenor.appsorianasf.core.utils.Utils;
import com.zenvenor.appsorianasf.core.utils.UtilsArticulo;
import com.zenvenor.appsorianasf.feature_departments.domain.model.CatalogCategory;
import com.zenvenor.appsorianasf.feature_product_detail.domain.model.Articulo;
import com.zenvenor.appsorianasf.feature_product_detail.presentation.ArticuloChangeQuantity;

import java.util.ArrayList;

public class AdapterCategoriaRecycler extends RecyclerView.Adapter {

    /**
     * View type ids. The footer type is returned only for the last position, and only while the
     * footer flag is on.
     */
    private static final int TYPE_ITEM = 1;
    private static final int TYPE_FOOTER = 2;
    private boolean mWithFooter = false;

    private Context context;
    private ArrayList<CatalogCategory> listaSubcategorias;
    private boolean adapterDePromos = false;
    private LayoutInflater inflater;
    /**
     * Handed to each row's AdapterArticulo at bind time, so it must be set before rows are bound
     * for them to receive it.
     */
    private ArticuloChangeQuantity.OnAddItemToBasketLister onAddItemToBasketLister;
    private OnCatalogCategoryItemClickListener onCatalogCategoryItemClickListener;
    private BottomNavigationActivity bottomNavigationActivity;
    private RecyclerView parent;

    public AdapterCategoriaRecycler(Context context, ArrayList<CatalogCategory> listaSubcategorias, BottomNavigationActivity bottomNavigationActivity)  {
        this.listaSubcategorias = listaSubcategorias;
        this.context = context;
        this.bottomNavigationActivity=bottomNavigationActivity;
    }

    public void setAdapterDePromos(boolean adapterDePromos) {
        this.adapterDePromos = adapterDePromos;
    }

    public void setOnCatalogCategoryListener(OnCatalogCategoryItemClickListener onCatalogCategoryItemClickListener) {
        this.onCatalogCategoryItemClickListener = onCatalogCategoryItemClickListener;
    }

    public void setOnAddItemToBasketLister(ArticuloChangeQuantity.OnAddItemToBasketLister onAddItemToBasketLister) {
        this.onAddItemToBasketLister = onAddItemToBasketLister;
    }

    @Override
    public void onViewRecycled(@NonNull RecyclerView.ViewHolder holder) {
        // Discards the pooled spare holders on each recycle, so later rows are inflated anew
        // rather than reused.
        this.parent.getRecycledViewPool().clear();
        super.onViewRecycled(holder);
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // Replaces the constructor's context with the RecyclerView's context, which later binds
        // pass to the row adapter and the cart lookup.
        this.context = parent.getContext();
        this.inflater = LayoutInflater.from(context);

        this.parent = (RecyclerView) parent;

        if (viewType == TYPE_FOOTER) {
            View view = inflater.inflate(R.layout.item_footer_categorias, parent, false);
            return new FooterViewHolder(view);
        } else {
            View view = inflater.inflate(R.layout.item_subcategoria, parent, false);
            return new ItemViewHolder(view);
        }
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {

        if (holder instanceof AdapterCategoriaRecycler.ItemViewHolder) {
            AdapterCategoriaRecycler.ItemViewHolder itemViewHolder = (AdapterCategoriaRecycler.ItemViewHolder) holder;
            // With a null list the count is 0, or 1 for the footer alone, so this guard only skips
            // a bind that has no data.
            if (listaSubcategorias != null) {

                CatalogCategory subcategoria = listaSubcategorias.get(position);
                if(bottomNavigationActivity!=null) {
                    // Runs on every bind, so scrolling a row away and back reports the same
                    // subcategory again.
                    bottomNavigationActivity.viewCarrouselCategoria(subcategoria);
                }
                ArrayList<Articulo> articulos = subcategoria.getArticulos();
                // Runs UtilsArticulo.buscarExistenciaEnCarrito over the articles before the row
                // adapter is built, so that adapter gets the list after the check.
                UtilsArticulo.buscarExistenciaEnCarrito(articulos, context);

                itemViewHolder.txtCategoria.setText(subcategoria.getNombreCategoria());
                itemViewHolder.txtCategoria.setVisibility(View.VISIBLE);
                itemViewHolder.btnVerMas.setVisibility(subcategoria.isEinsteinCategory() ? View.GONE : View.VISIBLE);

                // A fresh article adapter is built on every bind. Its click callback captures this
                // bind's articles and subcategory rather than a position.
                AdapterArticulo adapter = new AdapterArticulo(bottomNavigationActivity, 3, articulos, context, subcategoria.getNombreCategoria(), new AdapterArticulo.OnRecyclerItemClick() {
                    @Override
                    public void onClick(int positionArticulo) {
                        if (onCatalogCategoryItemClickListener != null) {
                            onCatalogCategoryItemClickListener.onVerInfoArticulo(articulos.get(positionArticulo),subcategoria);
                        }
                    }
                });

                adapter.setOnAddItemToBasketLister(onAddItemToBasketLister);
                itemViewHolder.recyclerArticulos.setLayoutManager(new LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false));
                itemViewHolder.recyclerArticulos.setHasFixedSize(true);
                // Keeps up to 100 offscreen article views cached per row.
                itemViewHolder.recyclerArticulos.setItemViewCacheSize(100);
                itemViewHolder.recyclerArticulos.setDrawingCacheEnabled(true);
                itemViewHolder.recyclerArticulos.setDrawingCacheQuality(View.DRAWING_CACHE_QUALITY_HIGH);
                itemViewHolder.recyclerArticulos.setAdapter(adapter);

                RecyclerView.OnScrollListener listener = new RecyclerView.OnScrollListener() {
                    @Override
                    public void onScrolled(@NonNull RecyclerView recyclerView, int dx, int dy) {
                        super.onScrolled(recyclerView, dx, dy);

                        // Direction 1 asks whether the row can still scroll toward its end; false
                        // means the last article has been reached.
                        if(!itemViewHolder.recyclerArticulos.canScrollHorizontally(1)){
                            // Paging is posted so it runs after the current scroll callback
                            // instead of changing the adapter during it.
                            itemViewHolder.recyclerArticulos.post(() -> {
                                adapter.addPaggingItems();
                            });

                            // The listener removes itself, so each bind asks for more items at
                            // most once; a new bind adds a fresh listener.
                            itemViewHolder.recyclerArticulos.removeOnScrollListener(this);

                        }
                    }
                };

                // Clears listeners left by a previous bind of this recycled holder, so only the
                // current row adapter is paged.
                itemViewHolder.recyclerArticulos.clearOnScrollListeners();
                itemViewHolder.recyclerArticulos.addOnScrollListener(listener);

                itemViewHolder.btnVerMas.setTag(position);
                itemViewHolder.btnVerMas.setOnClickListener(v -> {
                    int pos = (int) v.getTag();
                    // A Cdn subcategory navigates to comprarDeNuevoFragment only when a listener
                    // is set. With no listener it falls through to the else branch, where onVerMas
                    // is skipped but the activity still receives the subcategory.
                    if (onCatalogCategoryItemClickListener != null && subcategoria.isCdn()) {
                        Utils.navigateTo(R.id.comprarDeNuevoFragment,false,null, bottomNavigationActivity,null);
                        if (bottomNavigationActivity != null) {
                            bottomNavigationActivity.selectVerTodosPLP(listaSubcategorias.get(pos));
                        }
                    }else{
                        if (onCatalogCategoryItemClickListener != null) {
                            onCatalogCategoryItemClickListener.onVerMas(listaSubcategorias.get(pos));
                        }
                        if (bottomNavigationActivity != null) {
                            bottomNavigationActivity.selectVerTodosPLP(listaSubcategorias.get(pos));
                        }

                    }
                });

            }
        } else {
            AdapterCategoriaRecycler.FooterViewHolder footerViewHolder = (AdapterCategoriaRecycler.FooterViewHolder) holder;
            // Any holder that is not an item holder is treated as the footer, and its shimmer is
            // started.
            footerViewHolder.shimmerView.startShimmer();
        }
    }

    @Override
    public int getItemViewType(int position) {
        if (mWithFooter && this.isPositionFooter(position)) {
            return TYPE_FOOTER;
        }

        return TYPE_ITEM;
    }

    public boolean isPositionFooter(int position) {
        // Example: 4 subcategories with the footer on give a count of 5, and only position 4 is
        // the footer.
        return position == getItemCount() - 1 && mWithFooter;
    }

    public void showFooter(boolean showFooter) {
        mWithFooter = showFooter;
        // A full refresh is needed because toggling adds or removes the last position and changes
        // its view type.
        notifyDataSetChanged();
    }

    @Override
    public int getItemCount() {
        int count = (listaSubcategorias != null) ? listaSubcategorias.size() : 0;
        // The footer takes one extra position after the subcategories.
        return mWithFooter ? count + 1 : count;
    }

    public interface OnCatalogCategoryItemClickListener {
        void onVerInfoArticulo(Articulo articulo, CatalogCategory catalogCategory);
        void onVerMas(CatalogCategory catalogCategory);
    }

    public class ItemViewHolder extends RecyclerView.ViewHolder {

        TextView txtCategoria;
        TextView btnVerMas;
        RecyclerView recyclerArticulos;
        View root;

        public ItemViewHolder(@NonNull View itemView){
            super(itemView);
            // The item view's tag holds this holder, while btnVerMas carries its own position tag.
            itemView.setTag(this);

            txtCategoria = (TextView) itemView.findViewById(R.id.txtCategoria);
            btnVerMas = (TextView) itemView.findViewById(R.id.btnVerMas);
            recyclerArticulos = (RecyclerView) itemView.findViewById(R.id.recyclerArticulos);
            root = itemView;
        }
    }

    public class FooterViewHolder extends RecyclerView.ViewHolder {

        ShimmerFrameLayout shimmerView;

        public FooterViewHolder(@NonNull View itemView) {
            super(itemView);

            shimmerView = (ShimmerFrameLayout) itemView.findViewById(R.id.shimmerViewCompras);
        }
    }
}

/*
 * Shows a single catalog subcategory as one row, with an optional loading footer row after it. The
 * row has a heading, a "see more" button and a horizontal list of articles. The subcategory comes
 * from the first constructor or from updateList, and either way the list holds at most one entry.
 * Each bind builds a new AdapterArticulo for that row's articles and attaches a scroll listener
 * that asks for the next page once the end is reached. Article taps, "see more" taps and
 * single-article refreshes all go through the AdapterArticulo created by the most recent bind, so
 * at least one bind must happen before updateAdapterArticulo is called.
 */
package com.zenvenor.appsorianasf.feature_departments.presentation.adapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.facebook.shimmer.ShimmerFrameLayout;
import com.google.android.material.chip.ChipGroup;
import com.zenvenor.appsorianasf.BottomNavigationActivity;
import com.zenvenor.appsorianasf.R;
import com.zenvenor.appsorianasf.core.utils.Utils;
import com.zenvenor.appsorianasf.core.utils.UtilsArticulo;
import com.zenvenor.appsorianasf.feature_departments.domain.model.CatalogCategory;
import com.zenvenor.appsorianasf.feature_home.domain.model.Category;
import com.zenvenor.appsorianasf.feature_product_detail.domain.model.Articulo;
import com.zenvenor.appsorianasf.feature_product_detail.presentation.ArticuloChangeQuantity;

import java.util.ArrayList;

public class AdapterTresEnUno extends RecyclerView.Adapter {
    /**
     * View type codes returned by getItemViewType and checked in onCreateViewHolder.
     */
    private static final int TYPE_ITEM = 1;
    private static final int TYPE_FOOTER = 2;
    private Context context;
    private BottomNavigationActivity bottomNavigationActivity;
    private ArrayList<Category> lista;
    /**
     * Created empty up front, so an adapter built with the Category constructor has no item rows
     * until updateList is called.
     */
    private ArrayList<CatalogCategory> listaSubcategorias = new ArrayList<>();
    private boolean isTresEnUno = false;
    private boolean mWithFooter = false;
    private LayoutInflater inflater;
    private OnCatalogCategoryItemClickListener onCatalogCategoryItemClickListener;
    private ArticuloChangeQuantity.OnAddItemToBasketLister onAddItemToBasketLister;
    private AdapterArticulo adapter;
    private boolean adapterDePromos = false;
    private RecyclerView parent;
    private String idCategoria;

    /**
     * Keeps only the entry at position, so an out-of-range position throws from ArrayList.get.
     */
    public AdapterTresEnUno(int position, Context context,  ArrayList<CatalogCategory> subcategorias, BottomNavigationActivity bottomNavigationActivity) {
        listaSubcategorias.add(subcategorias.get(position));
        this.context = context;
        this.bottomNavigationActivity = bottomNavigationActivity;
    }

    /**
     * Stores only the Category list, which getItemCount does not count. The context is set later
     * in onCreateViewHolder, and bottomNavigationActivity stays null, so the guarded activity call
     * in onBindViewHolder is skipped.
     */
    public AdapterTresEnUno(ArrayList<Category> lista, Context context) {
        this.lista = lista;
    }

    public void setAdapterDePromos(boolean esPromo) {
        this.adapterDePromos = esPromo;
    }

    public interface OnCatalogCategoryItemClickListener {
        void onVerMas(CatalogCategory catalogCategory);
        void onVerInfoArticulo(Articulo articulo, CatalogCategory catalogCategory);
    }

    public void setOnCatalogCategoryListener(OnCatalogCategoryItemClickListener onCatalogCategoryItemClickListener) {
        this.onCatalogCategoryItemClickListener = onCatalogCategoryItemClickListener;
    }

    public void setOnAddItemToBasketLister(ArticuloChangeQuantity.OnAddItemToBasketLister onAddItemToBasketLister) {
        this.onAddItemToBasketLister = onAddItemToBasketLister;
    }

    @Override
    public void onViewRecycled(@NonNull RecyclerView.ViewHolder holder) {
        // Empties the shared pool each time a holder is recycled, dropping holders already pooled.
        // parent is always set here, because a holder can only be recycled after
        // onCreateViewHolder has run.
        parent.getRecycledViewPool().clear();
        super.onViewRecycled(holder);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Takes the parent's context, replacing the one from the constructor. The inflater
        // belongs to this instance.
        context = parent.getContext();
        inflater = LayoutInflater.from(context);
        // The cast requires that this adapter is attached to a RecyclerView; the reference is kept
        // for onViewRecycled.
        this.parent = (RecyclerView) parent;
        RecyclerView.ViewHolder vh;
        View view;

        if (viewType == TYPE_FOOTER) {
            view = inflater.inflate(R.layout.item_footer_categorias, parent, false);
            vh = new FooterViewHolder(view);
        } else {
            view = inflater.inflate(R.layout.item_subcategoria, parent, false);
            vh = new ItemViewHolder(view);
        }

        return vh;
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        if (holder instanceof ItemViewHolder) {
            ItemViewHolder itemViewHolder = (ItemViewHolder) holder;

            if (listaSubcategorias != null) {
                // Item positions index the list directly; the footer position is bound by the else
                // branch, so it never reaches here.
                CatalogCategory subcategoria = listaSubcategorias.get(position);

                if(bottomNavigationActivity != null){
                    bottomNavigationActivity.viewCarrouselCategoria(subcategoria);
                }

                ArrayList<Articulo> articulos = subcategoria.getArticulos();
                // The article list is passed to the cart lookup before the article adapter is
                // built, so that adapter receives the list after the lookup has run.
                UtilsArticulo.buscarExistenciaEnCarrito(articulos, context);


                itemViewHolder.txtCategoria.setText(subcategoria.getNombreCategoria());
                // The name is set but the heading stays hidden.
                itemViewHolder.txtCategoria.setVisibility(View.GONE);
                // Einstein categories get no "see more" button.
                itemViewHolder.btnVerMas.setVisibility(subcategoria.isEinsteinCategory() ? View.GONE : View.VISIBLE);

                // Replaces the adapter field on every bind, so updateAdapterArticulo always works
                // on the last one built. The callback turns the tapped index into the Articulo at
                // that index and passes it on together with this subcategory.
                adapter = new AdapterArticulo(bottomNavigationActivity, 3, articulos, context, subcategoria.getNombreCategoria(), index -> {
                    if (onCatalogCategoryItemClickListener != null) {
                        onCatalogCategoryItemClickListener.onVerInfoArticulo(articulos.get(index), subcategoria);
                    }
                });
                adapter.setOnAddItemToBasketLister(onAddItemToBasketLister);

                final LinearLayoutManager layoutManager = new LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false);
                itemViewHolder.recyclerArticulos.setLayoutManager(layoutManager);
                itemViewHolder.recyclerArticulos.setHasFixedSize(true);
                itemViewHolder.recyclerArticulos.setItemViewCacheSize(100);
                itemViewHolder.recyclerArticulos.setDrawingCacheEnabled(true);
                itemViewHolder.recyclerArticulos.setDrawingCacheQuality(View.DRAWING_CACHE_QUALITY_HIGH);
                itemViewHolder.recyclerArticulos.setAdapter(adapter);

                // Removes the listener left by the previous bind of this holder, so rebinding does
                // not stack listeners.
                if (itemViewHolder.scrollListener != null) {
                    itemViewHolder.recyclerArticulos.removeOnScrollListener(itemViewHolder.scrollListener);
                }
                itemViewHolder.scrollListener = new RecyclerView.OnScrollListener() {
                    @Override
                    public void onScrolled(@NonNull RecyclerView recyclerView, int dx, int dy) {
                        super.onScrolled(recyclerView, dx, dy);
                        // canScrollHorizontally(1) is false once the list cannot move further
                        // toward its end. Posting defers addPaggingItems until after the scroll
                        // callback; the method reference reads the adapter field at that moment.
                        if (!itemViewHolder.recyclerArticulos.canScrollHorizontally(1)) {
                            itemViewHolder.recyclerArticulos.post(adapter::addPaggingItems);
                            // Removed after the first trigger, so one page loads per bind; each
                            // new bind replaces the previous listener.
                            itemViewHolder.recyclerArticulos.removeOnScrollListener(this);
                        }
                    }
                };
                itemViewHolder.recyclerArticulos.addOnScrollListener(itemViewHolder.scrollListener);

                // The position is stored as a tag and read back on click, instead of being
                // captured.
                itemViewHolder.btnVerMas.setTag(position);
                itemViewHolder.btnVerMas.setOnClickListener(view -> {
                    int pos = (int) view.getTag();
                    // For a Cdn subcategory, and only when a listener is registered, the code
                    // navigates to comprarDeNuevoFragment, selects the subcategory in the activity
                    // and returns without calling onVerMas.
                    if (onCatalogCategoryItemClickListener != null && subcategoria.isCdn()) {
                        Utils.navigateTo(R.id.comprarDeNuevoFragment, false, null, bottomNavigationActivity, null);
                        bottomNavigationActivity.selectVerTodosPLP(listaSubcategorias.get(pos));
                        return;
                    }
                    if (onCatalogCategoryItemClickListener != null) {
                        onCatalogCategoryItemClickListener.onVerMas(listaSubcategorias.get(pos));
                    }
                    // In every other case onVerMas runs if a listener is set, and the activity
                    // selection always runs.
                    bottomNavigationActivity.selectVerTodosPLP(listaSubcategorias.get(pos));
                });
            }
        } else {
            FooterViewHolder viewHolder = (FooterViewHolder) holder;
            // Footer rows carry no data; binding only starts the shimmer.
            viewHolder.shimmerView.startShimmer();
        }
    }

    /**
     * Replaces the single subcategory and redraws every row, which rebinds the row and builds a
     * new article adapter.
     */
    public void updateList(CatalogCategory subcategoria) {
        this.listaSubcategorias.clear();
        this.listaSubcategorias.add(subcategoria);

        notifyDataSetChanged();
    }

    /**
     * The article is wrapped in a one-element list so the cart lookup can be reused. Only the item
     * at the article's stored position is then refreshed, in the last adapter built.
     */
    public void updateAdapterArticulo(Articulo articulo) {
        ArrayList<Articulo> articulos = new ArrayList<>();
        articulos.add(articulo);
        UtilsArticulo.buscarExistenciaEnCarrito(articulos, context);
        adapter.notifyItemChanged(articulo.getPosition());
    }

    public class ItemViewHolder extends RecyclerView.ViewHolder {
        TextView txtCategoria;
        ChipGroup filtrosTresEnUno;
        TextView btnVerMas;
        RecyclerView recyclerArticulos;
        RelativeLayout verTodos;
        View root;
        /**
         * Kept per holder so the next bind can detach it.
         */
        RecyclerView.OnScrollListener scrollListener;

        public ItemViewHolder(View itemView) {
            super(itemView);

            itemView.setTag(this);
            txtCategoria = itemView.findViewById(R.id.txtCategoria);
            btnVerMas = itemView.findViewById(R.id.btnVerMas);
            recyclerArticulos = itemView.findViewById(R.id.recyclerArticulos);
            filtrosTresEnUno = itemView.findViewById(R.id.filtrosTresEnUno);
            verTodos = itemView.findViewById(R.id.verTodos);
            root = itemView;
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
            return TYPE_FOOTER;
        }
        return TYPE_ITEM;
    }

    public boolean isPositionFooter(int position) {
        // The footer can only be the last position, and only while mWithFooter is true.
        return position == getItemCount() - 1 && mWithFooter;
    }

    /**
     * Shows the footer
     */
    public void showFooter(boolean show) {
        // A full refresh is needed because showing or hiding the footer changes the item count.
        mWithFooter = show;
        notifyDataSetChanged();
    }

    @Override
    public int getItemCount() {
        // Rows are drawn from the subcategory list only (a Category has nothing to draw), so it
        // alone counts. Example: one subcategory with the footer shown gives 2 rows, and position
        // 1 is the footer.
        int items = 0;
        if (listaSubcategorias != null) {
            items = listaSubcategorias.size();
        }
        if (mWithFooter) {
            return items + 1;
        }
        return items;
    }
}

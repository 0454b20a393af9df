/*
 * Shows the child categories of one catalog category and lets the user drill into a child
 * category's article list and then into one article's details, all inside this screen. The
 * selected category is read as JSON from local storage in setupData, and its children are fetched
 * once through the catalog API. The category list, the article-list frame and the article-detail
 * frame are switched by visibility, while child fragments are stacked on the child fragment
 * manager. The visibility of categoriaHijoTxt doubles as the state flag that both back handlers
 * and both header taps read to decide where to go.
 */
package com.zenvenor.appsorianasf.feature_departments.presentation;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;
import android.widget.SearchView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.facebook.shimmer.ShimmerFrameLayout;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.zenvenor.appsorianasf.BottomNavigationActivity;
import com.zenvenor.appsorianasf.R;
import com.zenvenor.appsorianasf.ZenvenorApplication;
import com.zenvenor.appsorianasf.core.data.local.Local;
import com.zenvenor.appsorianasf.core.data.remote.utils.OnGetResponseListener;
import com.zenvenor.appsorianasf.core.presentation.BaseFragment;
import com.zenvenor.appsorianasf.core.utils.Utils;
import com.zenvenor.appsorianasf.core.utils.cache_utils.CacheHelper;
import com.zenvenor.appsorianasf.feature_departments.data.remote.ApiProductsCatalog;
import com.zenvenor.appsorianasf.feature_departments.domain.model.CatalogCategory;
import com.zenvenor.appsorianasf.feature_departments.presentation.adapters.AdapterCategoriaRecycler;
import com.zenvenor.appsorianasf.feature_login.domain.model.Customer;
import com.zenvenor.appsorianasf.feature_product_detail.domain.model.Articulo;
import com.zenvenor.appsorianasf.feature_product_detail.presentation.InfoArticuloFragment;
import com.zenvenor.appsorianasf.feature_search.presentation.SearchViewExtension;
import com.zenvenor.appsorianasf.to_refactor.ModelosSF.Products.SubCategory.SubCategory;
import com.uxcam.UXCam;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

/**
 * A null categoria stands for the promotions case: the title and event show "Promociones", and
 * loadCategorias never calls the API.
 */
public class CategoriasHijoFragment extends BaseFragment {
    public TextView categoriaHijoTxt;

    private TextView categoriaPadreTxt;
    private RecyclerView recyclerCategorias;

    private View noInfoLoad, header2;
    private View noInternet;
    private RelativeLayout areaCategorias;
    private FrameLayout frame_articulo_info;
    private FrameLayout frame_subcategoria;
    private ShimmerFrameLayout mShimmerViewContainer;

    private BottomNavigationActivity bottomNavigationActivity;
    private SearchViewExtension searchViewExtension;
    /**
     * Set after the first non-empty response so the scroll listener stops asking for more; it is
     * never cleared, so children are fetched as a single page.
     */
    private boolean noMorePages;

    private int currentItems;
    private int scrollOutItems;
    private int totalItems;
    /**
     * Starts at 1 so the first response builds the adapter, and is incremented after each response
     * so later responses only refresh it.
     */
    private int PAGE_NUMBER = 1;
    /**
     * Store id captured in setupData; onResume compares it with the current one to detect a store
     * change and reload.
     */
    private int idTiendaClienteTemp = 0;

    private GridLayoutManager manager;
    private Gson gson;

    private AdapterCategoriaRecycler adapter;
    private ArrayList<CatalogCategory> subCategorias;
    private CatalogCategory categoria;
    private CatalogCategory subcategoriaSeleccionadaSF;

    private ApiProductsCatalog apiProductsCatalog;

    /**
     * Set by the scroll listener before a load and cleared in stopShimmer, so only one paged
     * request runs at a time.
     */
    private boolean isLoading;

    private InfoArticuloFragment articuloFragment;
    private ArticulosSubcategoriaFragmentSF articulosSubcategoriaFragmentSF;

    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_sub_categorias, container, false);

        bottomNavigationActivity = (BottomNavigationActivity) getActivity();
        if (bottomNavigationActivity != null) {
            // Hardware back: from article details go back to the article list; with no children,
            // pop one child entry and return true; with the header text not GONE, return true
            // without moving; otherwise go back to the category list and return false.
            bottomNavigationActivity.setOnBackPressedListener(() -> {
                if (frame_articulo_info.getVisibility() == View.VISIBLE) {
                    clickCategoriaHijo();
                } else {
                    if (subCategorias == null || subCategorias.isEmpty()) {
                        popBackStack();
                        return true;
                    }
                    if (categoriaHijoTxt.getVisibility() != View.GONE) {
                        return true;
                    }
                    clickCategoriaPadre();
                }
                return false;
            });
        }

        // bottomNavigationActivity is dereferenced here and below without the null check above, so
        // the host activity must be a BottomNavigationActivity.
        ZenvenorApplication app = (ZenvenorApplication) bottomNavigationActivity.getApplication();
        apiProductsCatalog = app.getApiProductsCatalog();

        // Order matters: views must exist before setupData sets state on them, setupData must load
        // categoria before checarDeDondeViene reads it, and the request starts only after
        // listeners are attached.
        findViews(view);
        setupData();
        setupListeners();
        checarDeDondeViene();

        // A store change re-runs onResume, which compares store ids and reloads the children for
        // the new store.
        bottomNavigationActivity.setOnCambioTiendaListener(this::onResume);

        mShimmerViewContainer.startShimmer();

        Map<String, Object> UXCAMevento = new HashMap<>();
        UXCAMevento.put("Categoría:", categoria != null ? categoria.getNombreCategoria() : "Promociones");
        UXCam.logEvent("Ver Listado de producto", UXCAMevento);

        loadCategorias();
        return view;
    }

    private void setupSearchViewExtension(View view) {
        // A new SearchViewExtension is created on every onResume, and its listeners are attached
        // again each time.
        searchViewExtension = new SearchViewExtension(view, getAppContext(), bottomNavigationActivity.findViewById(android.R.id.content).getRootView());
        searchViewExtension.setOnFocusChangeListener(((v, hasFocus) -> {
            SearchView searchView = (SearchView) v;
            if (hasFocus) {
                // Gaining focus with an empty query opens the full search screen, unless the
                // stored pressedFromClearButton flag says the focus came from the clear button.
                if (searchView.getQuery().length() == 0 && !Local.getBool("pressedFromClearButton")) {
                    toSearchFragment();
                    bottomNavigationActivity.hideNavBarCartCount();
                }
            }
        }));

        searchViewExtension.setOnSearchViewListener(new SearchViewExtension.OnSearchViewListener() {
            @Override
            public void onScanClick() {
                if (bottomNavigationActivity != null)
                    bottomNavigationActivity.navigateToEscaner();
            }

            @Override
            public void onSearchSF(SubCategory resultadoBusqueda, String cantidadBusqueda) {
                //NADA
            }
        });
        searchViewExtension.showBackButton();
        // Mirrors the hardware back handler, but every exit path goes through the activity's
        // onBackPressed instead of returning a value.
        searchViewExtension.setOnBackPressListener(() -> {
            if (frame_articulo_info.getVisibility() == View.VISIBLE) {
                clickCategoriaHijo();
            } else {
                if (subCategorias == null || subCategorias.isEmpty()) {
                    bottomNavigationActivity.onBackPressed();
                } else {
                    if (categoriaHijoTxt.getVisibility() == View.GONE) {
                        clickCategoriaPadre();
                    } else
                        bottomNavigationActivity.onBackPressed();
                }
            }
        });

        searchViewExtension.setOnTipoEntregaSeleccionadoListener(this::onResume);
    }

    /**
     * Records the navigation source for later screens. An existing value containing banners_ is
     * kept, otherwise it becomes categoria_ plus the category name, or item_home_promociones when
     * there is no category.
     */
    private void checarDeDondeViene() {
        if (categoria != null) {
            if (!Local.get("source_navigation").contains("banners_"))
                Local.save("source_navigation", "categoria_" + categoria.getNombreCategoria());
        }

        if (categoria == null) {
            if (!Local.get("source_navigation").contains("banners_"))
                Local.save("source_navigation", "item_home_promociones");
        }
    }

    private Context getAppContext() {
        return bottomNavigationActivity;
    }

    private void findViews(View view) {
        recyclerCategorias = view.findViewById(R.id.recyclerCategorias);
        mShimmerViewContainer = view.findViewById(R.id.shimmerViewCompras);
        categoriaPadreTxt = view.findViewById(R.id.categoriaPadreTxt);
        categoriaHijoTxt = view.findViewById(R.id.categoriaHijoTxt);
        areaCategorias = view.findViewById(R.id.areaCategorias);
        frame_subcategoria = view.findViewById(R.id.frame_subcategoria);
        frame_articulo_info = view.findViewById(R.id.frame_articulo);
        noInfoLoad = view.findViewById(R.id.no_info_to_load);
        noInternet = view.findViewById(R.id.no_internet);
        header2 = view.findViewById(R.id.header3);
    }

    /**
     * A null or missing stored JSON makes Gson return null, which leads to the promotions path.
     * Integer.parseInt throws NumberFormatException if the stored store id is not numeric.
     */
    private void setupData() {
        if (getContext() == null) return;
        PAGE_NUMBER = 1;
        gson = new GsonBuilder().create();
        categoria = gson.fromJson(Local.get("_subcategoria"), CatalogCategory.class);
        bottomNavigationActivity.setCenterTitle(categoria != null ? categoria.getNombreCategoria() : "Promociones");
        idTiendaClienteTemp = Integer.parseInt(Customer.getIdTienda(getAppContext()));
    }

    private void setupListeners() {
        categoriaPadreTxt.setOnClickListener(view -> clickCategoriaPadre());

        // Tapping the child name while the article list is already showing does nothing; otherwise
        // it returns from article details to the list.
        categoriaHijoTxt.setOnClickListener(view -> {
            //Ya esta la vista de categorias
            if (categoriaHijoTxt.getVisibility() == View.VISIBLE && frame_articulo_info.getVisibility() == View.GONE) {
                return;
            }
            clickCategoriaHijo();
        });

        recyclerCategorias.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(@NonNull RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
            }

            @Override
            public void onScrolled(@NonNull RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                // Only downward scrolls are checked. For example, 10 visible children, first
                // visible position 15 and 25 items gives 10 + 15 >= 25, so the footer is shown and
                // another load starts.
                if (dy > 0) {
                    currentItems = manager.getChildCount();
                    totalItems = manager.getItemCount();
                    scrollOutItems = manager.findFirstVisibleItemPosition();

                    if (!isLoading && (currentItems + scrollOutItems >= totalItems) && !noMorePages) {
                        isLoading = true;
                        adapter.showFooter(true);
                        loadCategorias();
                    }
                }
            }
        });
    }

    private void toSearchFragment() {
        if (getActivity() == null) return;
        if (!isAdded()) return;
        // Clears every entry on the child back stack before leaving, so the detail and
        // article-list fragments do not remain stacked under the search screen.
        getChildFragmentManager().popBackStack(null, FragmentManager.POP_BACK_STACK_INCLUSIVE);

        Bundle bundle = new Bundle();
        // Tells the search screen which fragment it was opened from.
        bundle.putString("FragmentSearch", getClass().getSimpleName());
        Utils.navigateTo(
                R.id.subCategoriasFragment_to_searchFragment,
                false,
                null,
                bottomNavigationActivity,
                bundle);
    }

    /**
     * isNetworkConnected also updates the offline and no-data views, so it must run before the
     * request; without a category nothing is requested.
     */
    private void loadCategorias() {
        if (!isNetworkConnected()) return;
        if (categoria == null) return;
        getSubbategoriesPublitas();
    }

    /**
     * Shows the error, swaps in the no-data view and ends the loading state. stopShimmer also
     * clears isLoading so a later scroll may retry.
     */
    private void onErrorResponse(String error) {
        Toast.makeText(getAppContext(), error, Toast.LENGTH_LONG).show();
        noInfoLoad.setVisibility(View.VISIBLE);
        categoriaPadreTxt.setVisibility(View.GONE);
        stopShimmer();
        if (adapter != null)
            adapter.showFooter(false);
    }

    /**
     * The adapter is built or refreshed before PAGE_NUMBER grows, so the first response (page 1)
     * creates it.
     */
    private void succesfulResponse(ArrayList<CatalogCategory> data) {
        this.subCategorias = data;
        notifyDataSetChanged();

        PAGE_NUMBER++;
        // A category without children skips the list and opens the category's own articles. The
        // null check stops the repeat loads from onResume from replacing an article list that
        // already exists.
        if (data == null || data.isEmpty()) {
            categoriaPadreTxt.setVisibility(View.GONE);
            categoriaHijoTxt.setCompoundDrawables(null, null, null, null);
            if (articulosSubcategoriaFragmentSF == null)
                onVerMasArticulosSF(categoria);
            stopShimmer();
        } else {
            noMorePages = true;
            stopShimmer();
            if (adapter != null)
                adapter.showFooter(false);
        }
    }

    private void getSubbategoriesPublitas() {
        // The request uses only the parent category id, and the listener sends both outcomes back
        // to this fragment.
        apiProductsCatalog.getCategoryIdWithImage(categoria.getIdCategoria(), new OnGetResponseListener<ArrayList<CatalogCategory>>() {
            @Override
            public void onSuccess(ArrayList<CatalogCategory> data) {
                succesfulResponse(data);
            }

            @Override
            public void onError(String error) {
                onErrorResponse(error);
            }
        });
    }

    private void stopShimmer() {
        mShimmerViewContainer.stopShimmer();
        mShimmerViewContainer.setVisibility(View.GONE);
        isLoading = false;
    }

    /**
     * Returns false without a host activity. Both outcomes hide the parent header; offline also
     * stops the shimmer and shows the no-internet view, while online clears the no-internet and
     * no-data views.
     */
    private boolean isNetworkConnected() {
        if (getAppContext() == null)
            return false;
        if (!Utils.isNetworkConnected(getAppContext())) {
            mShimmerViewContainer.stopShimmer();
            mShimmerViewContainer.setVisibility(View.GONE);
            categoriaPadreTxt.setVisibility(View.GONE);
            noInternet.setVisibility(View.VISIBLE);
            return false;
        }
        categoriaPadreTxt.setVisibility(View.GONE);
        noInfoLoad.setVisibility(View.GONE);
        noInternet.setVisibility(View.GONE);
        return true;
    }

    /**
     * On page 1 the adapter, layout manager and recycler settings are created; on later pages the
     * existing adapter is only told its data changed.
     */
    private void notifyDataSetChanged() {
        if (PAGE_NUMBER == 1) {
            adapter = new AdapterCategoriaRecycler(getAppContext(), subCategorias, bottomNavigationActivity);
            if (categoria == null) return;
            adapter.setOnCatalogCategoryListener(onCatalogCategoryItemClickListener());
            adapter.setAdapterDePromos(categoria == null);
            manager = new GridLayoutManager(getAppContext(), 1, LinearLayoutManager.VERTICAL, false);
            manager.setSpanSizeLookup(new GridLayoutManager.SpanSizeLookup() {
                @Override
                public int getSpanSize(int position) {
                    // With a span count of 1, footer and items both take the full row; the lookup
                    // keeps the footer full-width if the span count grows.
                    return adapter.isPositionFooter(position) ? manager.getSpanCount() : 1;
                }
            });

            recyclerCategorias.setLayoutManager(manager);

            recyclerCategorias.setHasFixedSize(true);
            recyclerCategorias.setItemViewCacheSize(100);
            recyclerCategorias.setDrawingCacheEnabled(true);
            recyclerCategorias.setDrawingCacheQuality(View.DRAWING_CACHE_QUALITY_HIGH);
            recyclerCategorias.setNestedScrollingEnabled(true);
            recyclerCategorias.setAdapter(adapter);
        } else {
            adapter.notifyDataSetChanged();
        }
    }

    /**
     * Both callbacks come from items inside the category list. Opening an article remembers its
     * subcategory, so going back later rebuilds that subcategory's article list.
     */
    private AdapterCategoriaRecycler.OnCatalogCategoryItemClickListener onCatalogCategoryItemClickListener() {
        return new AdapterCategoriaRecycler.OnCatalogCategoryItemClickListener() {
            @Override
            public void onVerMas(CatalogCategory subcategoria) {
                onVerMasArticulosSF(subcategoria);
            }

            @Override
            public void onVerInfoArticulo(Articulo articulo, CatalogCategory subcategoria) {
                showInfoArticulo(subcategoria.getNombreCategoria(), articulo);
                subcategoriaSeleccionadaSF = subcategoria;
            }
        };
    }

    private void showInfoArticulo(String subategoriaNombre, Articulo articulo) {
        showInfo(subategoriaNombre);
        verInfoArticulo(articulo);
        // Overwrites the navigation source even when it came from a banner, unlike
        // checarDeDondeViene.
        Local.save("source_navigation", "subcategoria_" + subategoriaNombre);
    }

    /**
     * Hides the header, category list and article-list frame, then places a new detail fragment in
     * frame_articulo on the child back stack. The views are switched even if the fragment is not
     * attached and the transaction is skipped.
     */
    private void verInfoArticulo(Articulo articulo) {
        if (getActivity() == null) return;
        header2.setVisibility(View.GONE);
        areaCategorias.setVisibility(View.GONE);
        frame_subcategoria.setVisibility(View.GONE);
        frame_articulo_info.setVisibility(View.VISIBLE);
        articuloFragment = new InfoArticuloFragment();
        articuloFragment.articulo = articulo;
        if (!isAdded()) return;
        FragmentTransaction transaction = getChildFragmentManager().beginTransaction();
        transaction.replace(R.id.frame_articulo, articuloFragment);
        transaction.addToBackStack(null);
        transaction.commit();
    }

    private void onVerMasArticulosSF(CatalogCategory categorySub) {
        areaCategorias.setVisibility(View.GONE);
        frame_subcategoria.setVisibility(View.VISIBLE);
        showInfo(categorySub.getNombreCategoria());
        verMasArticulosSF(categorySub);
    }

    /**
     * Builds a new article-list fragment for the given category and adds it to the child back
     * stack. If its articles fail to load, a toast is shown and the activity handles a back press.
     * Articles opened from this list go straight to details without setting
     * subcategoriaSeleccionadaSF.
     */
    private void verMasArticulosSF(CatalogCategory categorySub) {
        if (getActivity() == null) return;
        Local.save("source_navigation", "subcategoria_" + categorySub.getNombreCategoria());
        articulosSubcategoriaFragmentSF = new ArticulosSubcategoriaFragmentSF();
        articulosSubcategoriaFragmentSF.setOnErrorListener(() -> {
            Toast.makeText(bottomNavigationActivity, "No se pudieron cargar los artículos", Toast.LENGTH_LONG).show();
            bottomNavigationActivity.onBackPressed();
        });

        articulosSubcategoriaFragmentSF.setCategoria(categorySub);
        articulosSubcategoriaFragmentSF.setListenerArticulo(articulo -> {
            verInfoArticulo(articulo);
        });

        if (!isAdded()) return;
        FragmentTransaction transaction = getChildFragmentManager().beginTransaction();
        transaction.replace(R.id.frame_subcategoria, articulosSubcategoriaFragmentSF);
        transaction.addToBackStack(null);
        transaction.commit();
    }

    /**
     * GONE on the child header is the marker that an article list or detail is open; the name is
     * stored for the header taps.
     */
    private void showInfo(String categoryName) {
        categoriaHijoTxt.setVisibility(View.GONE);
        categoriaHijoTxt.setText(categoryName);
    }

    /**
     * Returns to the category list. The early returns keep it from running when the list is
     * already shown (INVISIBLE header) or when there are no children to show. It pops one child
     * fragment.
     */
    public void clickCategoriaPadre() {
        if (categoriaHijoTxt.getVisibility() == View.INVISIBLE) return;
        if (subCategorias == null || subCategorias.isEmpty()) return;
        checarDeDondeViene();
        areaCategorias.setVisibility(View.VISIBLE);
        header2.setVisibility(View.VISIBLE);
        frame_subcategoria.setVisibility(View.GONE);
        frame_articulo_info.setVisibility(View.GONE);
        categoriaHijoTxt.setVisibility(View.INVISIBLE);

        if (adapter != null) {
            int total = 0;
            if (subCategorias != null)
                total = subCategorias.size();
        }
        popBackStack();
    }

    private void popBackStack() {
        if (isAdded() && getChildFragmentManager().getBackStackEntryCount() > 0) {
            getChildFragmentManager().popBackStack();
        }
    }

    /**
     * Leaves article details for the article list and pops the top child entry. If the article
     * came from the category list, a new article list is built for a copy of that subcategory and
     * the remembered value is cleared; otherwise the existing list's onResume is called to refresh
     * it.
     */
    public void clickCategoriaHijo() {
        if (categoriaHijoTxt.getVisibility() == View.INVISIBLE) return;
        areaCategorias.setVisibility(View.GONE);
        header2.setVisibility(View.VISIBLE);
        frame_articulo_info.setVisibility(View.GONE);
        frame_subcategoria.setVisibility(View.VISIBLE);

        if (isAdded() && getChildFragmentManager().getBackStackEntryCount() > 0) {
            getChildFragmentManager().popBackStack();
        }

        if (subcategoriaSeleccionadaSF != null) {
            CatalogCategory subcategoria = cloneCategoriaSF(subcategoriaSeleccionadaSF);
            verMasArticulosSF(subcategoria);

            subcategoriaSeleccionadaSF = null;
        } else {
            if (articulosSubcategoriaFragmentSF != null)
                articulosSubcategoriaFragmentSF.onResume();
        }
    }

    /**
     * The copy carries only the id and the name; no other field of the source is set on it.
     */
    public CatalogCategory cloneCategoriaSF(CatalogCategory categoriaSF) {
        CatalogCategory clone = new CatalogCategory();
        clone.setIdCategoria(categoriaSF.getIdCategoria());
        clone.setNombreCategoria(categoriaSF.getNombreCategoria());
        return clone;
    }

    @Override
    public void onResume() {
        super.onResume();
        // getView is non-null here because onResume runs after onCreateView returns the view.
        setupSearchViewExtension(getView());
        bottomNavigationActivity.fillDataTipoEntrega(getView());

        if (searchViewExtension != null) {
            searchViewExtension.resetSearchView();
            bottomNavigationActivity.setOnSeleccionarTipoEntrega(view -> searchViewExtension.seleccionarTipoEntrega());
        }

        bottomNavigationActivity.onResumeConArticulos();

        // On a store change the new id is stored, paging restarts, the article list is dropped so
        // it is rebuilt for the new store, and the screen goes back to the category list. Without
        // a change the children are still fetched again on every resume.
        if (idTiendaClienteTemp != Integer.parseInt(Customer.getIdTienda(getAppContext()))) {
            idTiendaClienteTemp = Integer.parseInt(Customer.getIdTienda(getAppContext()));
            PAGE_NUMBER = 1;
            articulosSubcategoriaFragmentSF = null;
            loadCategorias();
            clickCategoriaPadre();
        } else {
            loadCategorias();
        }
    }

    @Override
    public void onStop() {
        super.onStop();
        if (searchViewExtension != null)
            searchViewExtension.cancelCallbacks();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (searchViewExtension != null)
            searchViewExtension.cancelCallbacks();

        CacheHelper.deleteCache();
        if (apiProductsCatalog != null)
            apiProductsCatalog.cancelRequest();
    }

    @Override
    public void onPause() {
        if (searchViewExtension != null)
            searchViewExtension.cancelCallbacks();
        // Only the animation is stopped here; the shimmer view stays visible until a response or
        // the network check hides it.
        mShimmerViewContainer.stopShimmer();
        super.onPause();
    }

    @Override
    public void onDetach() {
        super.onDetach();
        if (apiProductsCatalog != null)
            apiProductsCatalog.cancelRequest();
        CacheHelper.deleteCache();
    }
}

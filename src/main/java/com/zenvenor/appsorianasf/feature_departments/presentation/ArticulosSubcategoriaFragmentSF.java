/*
 * Shows a three-column grid of products for one category, with a sideways row of subcategory
 * pills, a banner strip and a product count, and loads more products as the user scrolls down.
 * Products come from one of two remote calls: the catalog subcategory call driven by queryRequest,
 * or, after setPromotion, the offers call driven by ofertasRequest and its path of
 * filtersDetailList levels. The last answer of each kind is kept in catalogResponse or
 * offersResponse, and scroll paging, the sort and filter sheets and back-stack restores all read
 * them. onCreate keeps values set earlier through setCategoria and setPromotion, and onViewCreated
 * either starts the first load or redraws what is already loaded.
 */
package com.zenvenor.appsorianasf.feature_departments.presentation;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.firebase.perf.FirebasePerformance;
import com.google.firebase.perf.metrics.Trace;
import com.zenvenor.appsorianasf.BottomNavigationActivity;
import com.zenvenor.appsorianasf.R;
import com.zenvenor.appsorianasf.ZenvenorApplication;
import com.zenvenor.appsorianasf.core.data.local.Local;
import com.zenvenor.appsorianasf.core.data.remote.utils.OnGetResponseListener;
import com.zenvenor.appsorianasf.core.model.interfaces.IArticulo;
import com.zenvenor.appsorianasf.core.presentation.BaseActivity;
import com.zenvenor.appsorianasf.core.presentation.BaseFragment;
import com.zenvenor.appsorianasf.core.utils.OnSingleClickListener;
import com.zenvenor.appsorianasf.core.utils.Popups;
import com.zenvenor.appsorianasf.core.utils.Utils;
import com.zenvenor.appsorianasf.core.utils.UtilsArticulo;
import com.zenvenor.appsorianasf.core.utils.cache_utils.CacheHelper;
import com.zenvenor.appsorianasf.feature_departments.data.remote.ApiProductsCatalog;
import com.zenvenor.appsorianasf.feature_departments.domain.model.CatalogCategory;
import com.zenvenor.appsorianasf.feature_departments.domain.model.ofertas_request.FiltersDetail;
import com.zenvenor.appsorianasf.feature_departments.domain.model.ofertas_request.OfertasRequest;
import com.zenvenor.appsorianasf.feature_departments.domain.model.ofertas_response.OfertasResponse;
import com.zenvenor.appsorianasf.feature_departments.domain.model.ofertas_response.SpecialCategoryIdFilter;
import com.zenvenor.appsorianasf.feature_departments.presentation.adapters.AdapterArticulo;
import com.zenvenor.appsorianasf.feature_departments.presentation.adapters.AdapterCategoriasPadre;
import com.zenvenor.appsorianasf.feature_departments.presentation.adapters.AdapterOfertasFiltro;
import com.zenvenor.appsorianasf.feature_home.domain.model.Banners;
import com.zenvenor.appsorianasf.feature_home.presentation.AdapterMiniBanners;
import com.zenvenor.appsorianasf.feature_product_detail.domain.model.Articulo;
import com.zenvenor.appsorianasf.feature_product_detail.presentation.InfoArticuloFragment;
import com.zenvenor.appsorianasf.feature_search.data.remote.ApiSearch;
import com.zenvenor.appsorianasf.feature_search.data.remote.dto.QueryRequest;
import com.zenvenor.appsorianasf.feature_search.presentation.filter.FiltrarBottomSheetDialogFragment;
import com.zenvenor.appsorianasf.feature_search.presentation.filter.OrdenarBottomSheetDialogFragment;

import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

/**
 * Implements the adapter's click callback, so a tapped grid position opens that product through
 * mListenerArticulo.
 */
public class ArticulosSubcategoriaFragmentSF extends BaseFragment implements AdapterArticulo.OnRecyclerItemClick {

    public LinearLayout btnOrdenar;
    public LinearLayout btnFilter;
    public LinearLayout viewFiltros;
    public LinearLayout containerRecyclerBanner;
    private RecyclerView recyclerArticulos;
    private GridLayoutManager manager;
    private AdapterArticulo adapter;
    private AdapterMiniBanners adapterMiniBanners;
    private ArrayList<Articulo> articulos;
    private List<Banners> banners;
    private Runnable mRunnableReloadData;
    private BottomNavigationActivity bottomNavigationActivity;
    private TextView categoriaPadreTxt;
    private ImageView btnVolver;
    private ImageView busqueda;
    private ImageView btnBusquedaOfertas;
    private RecyclerView recyclerCategoriasName;
    private View btnFiltrar;
    private QueryRequest queryRequest;
    private CatalogCategory catalogResponse;
    private CatalogCategory categoria;
    private View no_info_to_load;
    private Dialog dialog;
    private View infoLoad;
    /**
     * Layout snapshot used by the paging test: visible child count, total adapter items and first
     * visible position. When currentItems + scrollOutItems reaches totalItems, the last item has
     * come into view.
     */
    private int currentItems, totalItems, scrollOutItems;
    private AdapterCategoriasPadre adapterCategoriasPadre;
    private ArrayList<CatalogCategory> categoriesListName;
    /**
     * True while a next page is scheduled or in flight. It stops repeated scroll events from
     * queuing another page until a load finishes or fails.
     */
    private boolean isLoading;
    /**
     * Becomes true after the first downward scroll or answer. While it is false, loads show the
     * blocking loading dialog; after that, reloads run without it.
     */
    private boolean scrolled;
    private IArticulo mListenerArticulo;
    /**
     * Both fields read the same stored key when the fragment object is built, which is before
     * onViewCreated removes that key. A non-empty value makes onCreate build the category from it.
     */
    private final String category_id_hijo = Local.get("category_id_hijo");
    private final String categoryId = Local.get("category_id_hijo");
    private String categoryName = Local.get("category_name_hijo");
    /**
     * Id of the pill the user picked. Empty means the base category in categoria is loaded.
     */
    private String categorySelected = "";
    private ApiProductsCatalog apiProductsCatalog;
    private ApiSearch apiSearch;
    /**
     * Starts from the stored brand key, which onViewCreated removes after this read.
     */
    private String brandId = Local.get("id_marca_banner");
    private TextView txtCantidad;
    private OnErrorListener onErrorListener;
    private CatalogCategory searchResponseReload;
    /**
     * Posts the delayed next-page reload; see startReloadDataTimer.
     */
    private final Handler mHandlerReloadData = new Handler();
    private OfertasRequest ofertasRequest;
    private OfertasResponse offersResponse;
    /**
     * Filters offered by the last offers answer. onCreate starts it empty, and each offers answer
     * that has products replaces it.
     */
    private List<SpecialCategoryIdFilter> currentFiltersList;
    /**
     * Offers path with one entry per level, starting with the base offers entry at level 1.
     * reloadOfertasFiltrosSelected grows and trims it.
     */
    private List<FiltersDetail> filtersDetailList;
    private AdapterOfertasFiltro adapterOfertasFiltro;
    public LinearLayout linearView;
    private RecyclerView rvBanners;
    /**
     * Set by setPromotion. It makes reloadData fetch offers instead of the catalog subcategory.
     */
    private boolean promotion;
    /**
     * Set when a tap appended a level to filtersDetailList, so a failed offers request can take
     * that level back off.
     */
    private boolean ofertasNivelAgregado;

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_articulos_subcategoria, container, false);
    }

    public void setOnErrorListener(OnErrorListener onErrorListener) {
        this.onErrorListener = onErrorListener;
    }

    /**
     * Category whose products are loaded. setPromotion reads its id, so this must be called before
     * setPromotion.
     */
    public void setCategoria(CatalogCategory categoria) {
        this.categoria = categoria;
    }

    public void setBrandId(String id) {
        brandId = id;
    }

    public void setListenerArticulo(IArticulo mListener) {
        mListenerArticulo = mListener;
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {

        // The trace ends when this method returns, so it times the view setup and the start of any
        // load, not the arrival of the answer.
        Trace myTrace = FirebasePerformance.startTrace("subcategory_trace");
        super.onViewCreated(view, savedInstanceState);

        // Views must be found before the button helpers and setupRecycler run, because they all
        // write to these views.
        findViews(view);
        habilitarBotonFiltrar(true);
        habilitarOrdenar(true);
        habilitarFiltrar(true);

        initEvents();
        setupRecycler();

        // The stored brand and category keys were already read into fields when the fragment
        // object was built. Removing them here means a later fragment starts without them.
        Local.remove("id_marca_banner");
        Local.remove("category_id_hijo");


        Local.remove("category_name_hijo");
        Local.remove("category_description_hijo");

        // articulos starts empty in onCreate. When the view is recreated from the back stack, the
        // loaded list is kept, nothing is reloaded and the kept answer's total is shown again.
        if (articulos.isEmpty()) {
            // The delayed task must exist before any load, because paging posts
            // mRunnableReloadData.
            setupRunnable();
            reloadData(false);
        } else if (catalogResponse != null) {
            setupSearchResponse(catalogResponse);
        } else if (offersResponse != null) {
            setupOfertasResponse(offersResponse);
        }

        // On a back-stack restore no load is running, so the loading footer that setupRecycler
        // turned on is hidden again.
        if (adapter != null)
            adapter.showFooter(false);
        // Rebuilds the pill row from the kept list. On a first visit the list is empty until an
        // answer fills it.
        setupRecyclerPillbuttons(categoriesListName);
        // Banners kept from an earlier answer are restored only when there are some.
        if (banners != null && !banners.isEmpty())
            setupRecyclerBanners(banners);


        // An empty click listener makes the layout clickable, so taps on it are consumed there
        // instead of reaching the views behind it.
        linearView.setOnClickListener(v -> {
        });

        myTrace.stop();
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        // Prepares state that outlives the view: the API services, the empty product list, and the
        // query and offers requests.
        super.onCreate(savedInstanceState);

        // When a category id was stored for this screen, a new category carrying only that id is
        // used unless setCategoria already supplied one. The fragment then wires its own product
        // handler and error handler.
        if (!category_id_hijo.isEmpty()) {
            if (categoria == null) {
                categoria = new CatalogCategory();
                subdepartamentoAnalytics = categoria.getNombreCategoria();
                categoria.setIdCategoria(categoryId);
            }
            setBrandId(brandId);
            setListenerArticulo(this::verInfoArticulo);
            // On a failed catalog load, the empty-state view appears and the sort and filter
            // buttons stay enabled.
            setOnErrorListener(() -> {
                no_info_to_load.setVisibility(View.VISIBLE);
                habilitarOrdenar(true);
                habilitarFiltrar(true);
            });
        }

        // The host must be a BottomNavigationActivity, or the cast throws. Every later call to the
        // host goes through this field.
        bottomNavigationActivity = (BottomNavigationActivity) getActivity();

        if (categoria != null)
            subdepartamentoAnalytics = categoria.getNombreCategoria();

        // The host calls updateArticulo with a product whose cart state changed, so that one grid
        // cell is redrawn.
        bottomNavigationActivity.setOnUpdateAdapterarticuloListener(this::updateArticulo);
        bottomNavigationActivity.showStatusBar();
        bottomNavigationActivity.hideBotonFlotante();
        bottomNavigationActivity.hideTooLbar();

        apiProductsCatalog = ((ZenvenorApplication) bottomNavigationActivity.getApplication()).getApiProductsCatalog();
        apiSearch = ((ZenvenorApplication) bottomNavigationActivity.getApplication()).getApiSearchService();
        // A fresh list on each onCreate. onViewCreated checks whether it is empty to choose
        // between a first load and a restore.
        articulos = new ArrayList<>();

        // A path set by setPromotion before this point is kept. Otherwise the offers path starts
        // at the base entry on level 1.
        if (filtersDetailList == null) {
            filtersDetailList = new ArrayList<>();
            filtersDetailList.add(0, new FiltersDetail("cgid", "ofertas", 1));
        }
        if (queryRequest == null)
            queryRequest = new QueryRequest();
        currentFiltersList = new ArrayList<>();
        // The first offers request uses that path, an empty text, the fixed sort value
        // "NoAcomodo", start 0 and the empty filter list.
        ofertasRequest = new OfertasRequest(filtersDetailList, "", "NoAcomodo", 0, currentFiltersList);
        if (categoriesListName == null)
            categoriesListName = new ArrayList<>();
        categorySelected = "";
        // One dialog is reused for every loading indicator in this fragment.
        dialog = new Dialog(requireContext());
        Local.save("viene_de_producto_de_carrito", false);
        Local.save("isFromSubCategoria", true);

    }

    /**
     * Opens the product detail inside this fragment's own child container and adds it to the child
     * back stack, so back removes it and shows the list again. Nothing happens while the
     * showProductImgs flag is set or once the fragment has no activity.
     */
    private void verInfoArticulo(Articulo articulo) {
        if (Local.getBool("showProductImgs"))
            return;

        if (getActivity() == null) return;

        InfoArticuloFragment fgt = new InfoArticuloFragment();
        fgt.articulo = articulo;
        fgt.recoverPlp = true;
        // getChildFragmentManager needs an attached fragment, so the transaction is built only
        // after this check.
        if (!isAdded()) return;

        FragmentManager childFM = getChildFragmentManager();
        FragmentTransaction transaction = childFM.beginTransaction();
        transaction.replace(R.id.frame_subcategoria, fgt);

        transaction.addToBackStack(null);

        transaction.commit();
    }


    private void findViews(View view) {
        txtCantidad = view.findViewById(R.id.txtCantidad);
        btnFiltrar = view.findViewById(R.id.btnFiltrar);
        btnOrdenar = view.findViewById(R.id.btnOrdenar);
        btnFilter = view.findViewById(R.id.btnFilter);
        viewFiltros = view.findViewById(R.id.viewFiltros);
        recyclerArticulos = view.findViewById(R.id.recyclerArticulos);
        recyclerCategoriasName = view.findViewById(R.id.recyclerCategoriasName);
        no_info_to_load = view.findViewById(R.id.no_info_to_load);
        infoLoad = view.findViewById(R.id.infoLoad);
        categoriaPadreTxt = view.findViewById(R.id.txtCategoria);
        btnVolver = view.findViewById(R.id.btnVolver);
        busqueda = view.findViewById(R.id.busqueda);
        btnBusquedaOfertas = view.findViewById(R.id.btnBusquedaOfertas);
        rvBanners = view.findViewById(R.id.rvBanners);
        containerRecyclerBanner = view.findViewById(R.id.containerRecyclerBanner);
        linearView = view.findViewById(R.id.linearView);
    }

    /**
     * Re-marks cart quantities for every loaded product, then redraws only the changed product's
     * cell, using the position stored on it. Notifying during a layout pass would throw, so that
     * case is skipped.
     */
    private void updateArticulo(Articulo articulo) {
        UtilsArticulo.buscarExistenciaEnCarrito(articulos, getContext());

        if (!recyclerArticulos.isComputingLayout())
            adapter.notifyItemChanged(articulo.getPosition());
    }

    /**
     * Builds the subcategory pill row from the given list and loads a subcategory when its pill is
     * tapped. setupRecyclerCategoriasName sets the horizontal layout manager and attaches the
     * previous adapter before the new one replaces it.
     */
    private void setupRecyclerPillbuttons(ArrayList<CatalogCategory> catalogResponse) {

        setupRecyclerCategoriasName();
        adapterCategoriasPadre = new AdapterCategoriasPadre(catalogResponse, bottomNavigationActivity, "subcategory");
        adapterCategoriasPadre.setOnCatalogCategoryListener(new AdapterCategoriasPadre.OnCatalogCategoryItemClickListener() {
            @Override
            public void onVerMas(CatalogCategory subcategory) {
                // Tapping the pill that is already selected does nothing, so no duplicate request
                // is sent.
                if (categorySelected.equals(subcategory.getIdCategoria())) {
                    return;
                }
                categorySelected = subcategory.getIdCategoria();
                reloadSubcategorySelected(false, categorySelected);
                selectedPildoraCategoria(subcategory);
                // The chosen name and id are saved under both the plain keys and the Padre keys;
                // onDestroy removes all four.
                Local.save("categorySelected", subcategory.getNombreCategoria());
                Local.save("categorySelectedPadre", subcategory.getNombreCategoria());
                Local.save("categorySelectedId", subcategory.getIdCategoria());
                Local.save("categorySelectedPadreId", subcategory.getIdCategoria());
            }

            @Override
            public void onVerInfoArticulo(Articulo articulo, CatalogCategory subcategory1) {

            }
        });
        recyclerCategoriasName.setAdapter(adapterCategoriasPadre);
    }

    /**
     * A one-row horizontal grid, so the pills scroll sideways.
     */
    private void setupRecyclerCategoriasName() {
        recyclerCategoriasName.setNestedScrollingEnabled(true);
        recyclerCategoriasName.setHasFixedSize(true);
        GridLayoutManager mCategoriespadreManager = new GridLayoutManager(bottomNavigationActivity, 1, RecyclerView.HORIZONTAL, false);
        recyclerCategoriasName.setLayoutManager(mCategoriespadreManager);
        recyclerCategoriasName.setAdapter(adapterCategoriasPadre);
    }

    /**
     * Switches the pill row to the offers filters from an offers answer; a tap adds or trims that
     * level of the offers path. Offers mode also hides the filter button and swaps the search icon
     * for the offers search button. INVISIBLE keeps the icon's space, so the header does not
     * shift.
     */
    private void setupRecyclerPillbuttonsOfertas(List<SpecialCategoryIdFilter> categories) {

        recyclerCategoriasName.setNestedScrollingEnabled(true);
        recyclerCategoriasName.setHasFixedSize(true);
        GridLayoutManager mCategoriespadreManager = new GridLayoutManager(bottomNavigationActivity, 1, RecyclerView.HORIZONTAL, false);
        recyclerCategoriasName.setLayoutManager(mCategoriespadreManager);
        adapterOfertasFiltro = new AdapterOfertasFiltro(categories, bottomNavigationActivity);
        adapterOfertasFiltro.setOnCatalogCategoryListener(new AdapterOfertasFiltro.OnCatalogCategoryItemClickListener() {
            @Override
            public void onVerMas(SpecialCategoryIdFilter subcategory) {
                reloadOfertasFiltrosSelected(false, subcategory);
            }

            @Override
            public void onVerInfoArticulo(Articulo articulo, CatalogCategory category) {

            }

        });
        btnFiltrar.setVisibility(View.GONE);
        busqueda.setVisibility(View.INVISIBLE);
        btnBusquedaOfertas.setVisibility(View.VISIBLE);
        recyclerCategoriasName.setAdapter(adapterOfertasFiltro);
    }

    /**
     * Builds the product grid over the articulos list, showing the loading footer and a count of
     * zero until an answer arrives. The scroll listener toggles the banner strip and triggers
     * paging.
     */
    private void setupRecycler() {
        adapter = new AdapterArticulo(bottomNavigationActivity, articulos, getAppContext(), this);
        adapter.showFooter(true);
        txtCantidad.setText("0 productos");

        recyclerArticulos.setHasFixedSize(true);
        // Keeps up to 100 off-screen cells built, so scrolling back does not rebind them.
        recyclerArticulos.setItemViewCacheSize(100);
        recyclerArticulos.setDrawingCacheEnabled(true);
        recyclerArticulos.setDrawingCacheQuality(View.DRAWING_CACHE_QUALITY_HIGH);
        recyclerArticulos.setAdapter(adapter);

        // The footer cell spans all three columns, so it sits on its own row below the products.
        // Every product cell takes one column.
        final int SPAN_COUNT = 3;
        manager = new GridLayoutManager(getAppContext(), SPAN_COUNT, RecyclerView.VERTICAL, false);
        manager.setSpanSizeLookup(new GridLayoutManager.SpanSizeLookup() {
            @Override
            public int getSpanSize(int position) {
                return adapter.isPositionFooter(position) ? manager.getSpanCount() : 1;
            }
        });

        recyclerArticulos.setLayoutManager(manager);
        recyclerArticulos.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(@NonNull RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);

                // When the list cannot scroll up any further it is at the top, and the banner
                // strip shows again when the scroll state changes. onScrolled hides the strip
                // whenever the list moves away from the top.
                if (!recyclerView.canScrollVertically(-1)) {
                    rvBanners.setVisibility(View.VISIBLE);
                    containerRecyclerBanner.setVisibility(View.VISIBLE);
                }
            }

            @Override
            public void onScrolled(@NonNull RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                if (recyclerView.canScrollVertically(-1)) {
                    rvBanners.setVisibility(View.GONE);
                    containerRecyclerBanner.setVisibility(View.GONE);
                }

                // Only downward scrolls check for paging. Example: with 12 cells on screen, the
                // first visible at position 24 and 36 items in total, 12 + 24 = 36 reaches the
                // total, so the next page is requested.
                if (dy > 0) {
                    currentItems = manager.getChildCount();
                    totalItems = manager.getItemCount();
                    scrollOutItems = manager.findFirstVisibleItemPosition();
                    scrolled = true;
                    // The catalog answer is checked before the offers answer. Whichever has
                    // another page gets its start moved forward, and the load runs after the
                    // one-second timer.
                    if (!isLoading && (currentItems + scrollOutItems) >= totalItems)
                        if (catalogResponse != null && catalogResponse.hasNextPage()) {
                            isLoading = true;
                            adapter.showFooter(true);
                            addSkipToSearchRequest();
                            startReloadDataTimer();
                        } else if (offersResponse != null && offersResponse.hasNextPage()) {
                            isLoading = true;
                            adapter.showFooter(true);
                            addSkipToSearchRequestOffers();
                            startReloadDataTimer();
                        }
                }
            }
        });
    }

    /**
     * Wires the header and toolbar buttons. Every tap except btnVolver goes through
     * OnSingleClickListener.
     */
    private void initEvents() {
        btnFiltrar.setOnClickListener(new OnSingleClickListener(view -> {

            // getAppContext returns the host activity, so this test is on the host's type.
            // filtroClick runs on the host before the filter sheet opens.
            if (!(getAppContext() instanceof BaseActivity)) return;

            ((BaseActivity) getAppContext()).filtroClick();
            openFilters();
        }));

        btnOrdenar.setOnClickListener(new OnSingleClickListener(v -> {

            // While the showProductImgs flag is set, the sort and filter buttons ignore taps, as
            // the product tap does.
            if (Local.getBool("showProductImgs")) {
                return;
            }

            openFiltersOrdenar();
        }));
        btnFilter.setOnClickListener(new OnSingleClickListener(v -> {
            if (Local.getBool("showProductImgs")) {
                return;
            }
            openFilters();
        }));

        btnVolver.setOnClickListener(view -> {
            bottomNavigationActivity.onBackPressed();
        });

        // Saves isFromCategory as false and toSearch as true, toggles the soft keyboard and moves
        // to the search screen.
        busqueda.setOnClickListener(new OnSingleClickListener(view -> {
            Local.save("isFromCategory", false);
            InputMethodManager inputManager = (InputMethodManager) bottomNavigationActivity

                    .getSystemService(Context.INPUT_METHOD_SERVICE);
            inputManager.toggleSoftInput(InputMethodManager.SHOW_IMPLICIT, InputMethodManager.HIDE_IMPLICIT_ONLY);
            Local.save("toSearch", true);
            navigateTo(R.id.searchFragment);
        }));
        // The offers search button goes to the same screen without saving those two flags.
        btnBusquedaOfertas.setOnClickListener(new OnSingleClickListener(view -> {
            InputMethodManager inputManager = (InputMethodManager) bottomNavigationActivity
                    .getSystemService(Context.INPUT_METHOD_SERVICE);
            inputManager.toggleSoftInput(InputMethodManager.SHOW_IMPLICIT, InputMethodManager.HIDE_IMPLICIT_ONLY);
            navigateTo(R.id.searchFragment);
        }));
    }

    /**
     * Navigates inside the host activity to the given destination id.
     */
    private void navigateTo(int actionFragment) {
        Utils.navigateTo(actionFragment, false, null, bottomNavigationActivity, null);
    }

    /**
     * Opens the sort sheet with the last catalog answer and the current query. A chosen option
     * replaces queryRequest and reloads with it as a fresh load.
     */
    public void openFiltersOrdenar() {
        OrdenarBottomSheetDialogFragment dialogFragment = OrdenarBottomSheetDialogFragment.newInstance(() -> {
        });
        dialogFragment.setQueryResponse(catalogResponse);
        dialogFragment.setQueryRequest(queryRequest);
        dialogFragment.setOnSearchFilterSelectedListener(filter -> {
            queryRequest = filter;
            reloadDataBtnFilters(false);
        });
        dialogFragment.setCancelable(true);
        dialogFragment.show(getChildFragmentManager(), "TAG");
    }


    /**
     * Same flow as the sort sheet, using the filter sheet; both are shown under the same tag.
     */
    public void openFilters() {
        FiltrarBottomSheetDialogFragment dialogFragment = FiltrarBottomSheetDialogFragment.newInstance(() -> {
        });
        dialogFragment.setQueryResponse(catalogResponse);
        dialogFragment.setQueryRequest(queryRequest);
        dialogFragment.setOnSearchFilterSelectedListener(filter -> {
            queryRequest = filter;
            reloadDataBtnFilters(false);
        });
        dialogFragment.setCancelable(true);
        dialogFragment.show(getChildFragmentManager(), "TAG");
    }


    /**
     * The background is red in both states; only the enabled state follows the argument.
     */
    private void habilitarBotonFiltrar(boolean habilitar) {
        btnFiltrar.setBackground(ContextCompat.getDrawable(getAppContext(), R.color.red));
        btnFiltrar.setEnabled(habilitar);
    }

    /**
     * Sort and filter show only when a category is known. The argument sets the enabled state, and
     * every call in this fragment passes true.
     */
    private void habilitarOrdenar(boolean habilitarOrd) {
        btnOrdenar.setEnabled(habilitarOrd);
        btnOrdenar.setVisibility(categoria != null ? View.VISIBLE : View.GONE);
    }

    private void habilitarFiltrar(boolean habilitarFil) {
        btnFilter.setEnabled(habilitarFil);
        btnFilter.setVisibility(categoria != null ? View.VISIBLE : View.GONE);
    }

    /**
     * The delayed task always reloads in paging mode, which appends the next page. It is created
     * only when onViewCreated starts a first load.
     */
    private void setupRunnable() {
        mRunnableReloadData = () -> reloadData(true);
    }

    /**
     * Drops any pending reload before posting a new one, so several triggers within one second end
     * in a single page request.
     */
    private void startReloadDataTimer() {
        mHandlerReloadData.removeCallbacks(mRunnableReloadData);
        mHandlerReloadData.postDelayed(mRunnableReloadData, 1000);
    }

    public void stopReloadDataTimer() {
        mHandlerReloadData.removeCallbacks(mRunnableReloadData);
    }

    /**
     * Stops the delayed page and asks both APIs to cancel their requests; onDetach calls it.
     */
    private void cancelCallbacks() {
        stopReloadDataTimer();
        if (apiProductsCatalog != null) apiProductsCatalog.cancelRequest();
        if (apiSearch != null) apiSearch.cancelRequest();
    }

    /**
     * Moves the catalog query to the start of the next page, as given by the last catalog answer.
     * Callers check catalogResponse and its next page first.
     */
    private void addSkipToSearchRequest() {
        queryRequest.nextPage(catalogResponse.getNextCount());
    }

    /**
     * The offers counterpart: the start offset comes from the last offers answer.
     */
    private void addSkipToSearchRequestOffers() {
        ofertasRequest.setStart(offersResponse.getNextCount());
    }

    /**
     * Loads the selected pill's subcategory, or else the base category, from the catalog; in
     * promotion mode it hands over to reloadOfertas. With estaPaginando false the query goes back
     * to its first page and the grid is replaced; with true the moved start is kept and products
     * are appended. Nothing happens until the view exists and a category is known.
     */
    private void reloadData(final boolean estaPaginando) {
        if (getView() == null) return;

        if (categoria == null) return;

        // The blocking dialog shows only before the first answer or scroll. Paging loads rely on
        // the grid footer instead.
        if (!scrolled) {
            Popups.loading(dialog, "");
            dialog.show();
        }
        final String categoriaIdtoLoad = !categorySelected.isEmpty() ? categorySelected : categoria.getIdCategoria();

        // Promotion mode shows the dialog first, then passes the same paging flag to the offers
        // request.
        if (promotion) {
            reloadOfertas(estaPaginando);
            return;
        }
        // A fresh load starts from the first page. A paging load keeps the offset that
        // addSkipToSearchRequest set.
        if (!estaPaginando)
            queryRequest.resetStart();

        apiProductsCatalog.getSubcategory(categoriaIdtoLoad, queryRequest, new OnGetResponseListener<CatalogCategory>() {
            @Override
            public void onSuccess(CatalogCategory searchResponse) {
                // Kept so onResume can restore the header name and a failed load can rebuild the
                // pills.
                searchResponseReload = searchResponse;
                categoriaPadreTxt.setText(searchResponse.getNombreCategoria());

                // The layout counts are read before the answer is applied, so they describe the
                // grid as it stood. If its end was already on screen and another page exists, that
                // page is scheduled at once.
                currentItems = manager.getChildCount();
                totalItems = manager.getItemCount();
                scrollOutItems = manager.findFirstVisibleItemPosition();
                scrolled = true;
                updateSearchProducts(searchResponse, estaPaginando);
                if (!isLoading && (currentItems + scrollOutItems) >= totalItems)
                    if (catalogResponse != null && catalogResponse.hasNextPage()) {
                        isLoading = true;
                        adapter.showFooter(true);
                        addSkipToSearchRequest();
                        startReloadDataTimer();
                    } else if (offersResponse != null && offersResponse.hasNextPage()) {
                        isLoading = true;
                        adapter.showFooter(true);
                        addSkipToSearchRequestOffers();
                        startReloadDataTimer();
                    }

                // An empty product list ends the load: the dialog and footer go away, and a paging
                // load stops here and keeps what is already shown. A first load with no products
                // shows the empty view but still offers sort, filter and the pills.
                if (searchResponse != null && searchResponse.getArticulos().isEmpty()) {
                    dialog.dismiss();
                    if (adapter != null)
                        adapter.showFooter(false);
                    if (estaPaginando) {
                        return;
                    }
                    no_info_to_load.setVisibility(View.VISIBLE);
                    viewFiltros.setVisibility(View.VISIBLE);
                    bottomNavigationActivity.hideBotonFlotante();
                    habilitarBotonFiltrar(true);
                    habilitarOrdenar(true);
                    habilitarFiltrar(true);
                    final ArrayList<CatalogCategory> response = searchResponse.getCategories();
                    if (response != null) {
                        // Categories replace the pill list only when the first one has no
                        // department banners; otherwise the previous pills stay. A null list keeps
                        // the pill row's current adapter.
                        if (!response.isEmpty() && response.get(0).getDeptoBanners() == null) {
                            categoriesListName = response;
                        }
                        if (!estaPaginando) {
                            setupRecyclerPillbuttons(categoriesListName);
                        }
                    } else {
                        setupRecyclerCategoriasName();
                    }
                } else if (searchResponse != null && searchResponse.getCategories() == null && searchResponse.getArticulos().isEmpty()) {
                    dialog.dismiss();
                    no_info_to_load.setVisibility(View.VISIBLE);
                    viewFiltros.setVisibility(View.GONE);
                    infoLoad.setVisibility(View.GONE);
                } else {
                    // For an answer with products the banners are set first. The pill list follows
                    // the same rule as above, and the pills are rebuilt only on a fresh load.
                    setupBanners(searchResponse);
                    if (searchResponse.getArticulos() != null && !searchResponse.getArticulos().isEmpty()) {
                        habilitarBotonFiltrar(true);
                        habilitarOrdenar(true);
                        habilitarFiltrar(true);
                        if (adapter != null)
                            adapter.showFooter(false);
                        bottomNavigationActivity.hideBotonFlotante();
                        // Clearing the flag lets the next scroll to the end schedule another page.
                        isLoading = false;
                        if (!recyclerArticulos.isComputingLayout())
                            adapter.notifyDataSetChanged();
                        final ArrayList<CatalogCategory> response = searchResponse.getCategories();
                        if (response != null) {
                            if (!response.isEmpty() && response.get(0).getDeptoBanners() == null) {
                                categoriesListName = response;
                            }
                            if (!estaPaginando) {
                                setupRecyclerPillbuttons(categoriesListName);

                                // If no name was stored for this screen, the header takes the name
                                // from this answer.
                                if (categoryName != null && categoryName.isEmpty() && searchResponseReload != null && categoriaPadreTxt != null)
                                    categoriaPadreTxt.setText(searchResponseReload.getNombreCategoria() != null ? searchResponseReload.getNombreCategoria() : "");
                            }
                        } else {
                            if (!estaPaginando)
                                setupRecyclerCategoriasName();
                        }
                        no_info_to_load.setVisibility(View.GONE);
                        infoLoad.setVisibility(View.VISIBLE);
                        dialog.dismiss();
                        if (!recyclerArticulos.isComputingLayout())
                            adapter.notifyDataSetChanged();
                    } else {
                        no_info_to_load.setVisibility(View.GONE);
                        viewFiltros.setVisibility(View.GONE);
                        infoLoad.setVisibility(View.GONE);
                        dialog.dismiss();
                    }
                }
            }

            @Override
            public void onError(String error) {
                // On failure the footer goes away, and when the adapter reports no items the empty
                // view shows. The pills are rebuilt from the last answer that arrived, under the
                // same department-banner rule, and only when not paging.
                if (adapter != null) {
                    adapter.showFooter(false);
                    if (adapter.getItemCount() == 0) {
                        no_info_to_load.setVisibility(View.VISIBLE);
                        viewFiltros.setVisibility(View.VISIBLE);
                        infoLoad.setVisibility(View.GONE);
                    }
                    bottomNavigationActivity.hideBotonFlotante();
                    ArrayList<CatalogCategory> categoriesResponse = new ArrayList<>();
                    if (searchResponseReload != null)
                        categoriesResponse = searchResponseReload.getCategories();

                    if (categoriesResponse != null && !categoriesResponse.isEmpty()) {
                        if (categoriesResponse.get(0).getDeptoBanners() == null) {
                            categoriesListName = categoriesResponse;
                        }
                        if (!estaPaginando)
                            setupRecyclerPillbuttons(categoriesListName);
                    } else {
                        setupRecyclerCategoriasName();
                    }
                    dialog.dismiss();
                }
                // An error reported with the text "Canceled" is not passed to onErrorListener.
                // isLoading is cleared on every failure, so a later scroll can request the page
                // again.
                if (onErrorListener != null && !error.equals("Canceled"))
                    onErrorListener.onErrorOcurred();
                isLoading = false;
                dialog.dismiss();
            }
        });
    }


    /**
     * Reloads after a sort or filter choice, using the category of the last catalog answer, or
     * else the selected pill or the base category when that answer has no id. Nothing happens
     * before a catalog answer has arrived.
     */
    private void reloadDataBtnFilters(final boolean estaPaginando) {
        if (getView() == null) return;

        if (catalogResponse == null) return;

        Popups.loading(dialog, "");
        if (!scrolled) {
            Popups.loading(dialog, "");
            dialog.show();
        }
        String categoriaIdToLoad = catalogResponse.getIdCategoria();
        if (categoriaIdToLoad == null || categoriaIdToLoad.isEmpty()) {
            categoriaIdToLoad = !categorySelected.isEmpty() ? categorySelected : categoria.getIdCategoria();
        }
        apiProductsCatalog.getSubcategory(categoriaIdToLoad, queryRequest, new OnGetResponseListener<CatalogCategory>() {
            @Override
            public void onSuccess(CatalogCategory searchResponse) {
                currentItems = manager.getChildCount();
                totalItems = manager.getItemCount();
                scrollOutItems = manager.findFirstVisibleItemPosition();
                scrolled = true;
                // The answer replaces or extends the grid according to estaPaginando; the counts
                // read above describe the grid before that change.
                updateSearchProducts(searchResponse, estaPaginando);
                no_info_to_load.setVisibility(View.GONE);
                infoLoad.setVisibility(View.VISIBLE);

                // The flag is cleared just before the test, so the paging block runs on every
                // answer. Near the end, either answer's next page is scheduled; away from the end,
                // only a catalog next page is.
                isLoading = false;
                if (!isLoading) {
                    if ((currentItems + scrollOutItems) >= totalItems) {
                        if (catalogResponse != null && catalogResponse.hasNextPage()) {
                            isLoading = true;
                            adapter.showFooter(true);
                            addSkipToSearchRequest();
                            startReloadDataTimer();
                        } else if (offersResponse != null && offersResponse.hasNextPage()) {
                            isLoading = true;
                            adapter.showFooter(true);
                            addSkipToSearchRequestOffers();
                            startReloadDataTimer();
                        }
                    } else {
                        if (catalogResponse != null && catalogResponse.hasNextPage()) {
                            isLoading = true;
                            adapter.showFooter(true);
                            addSkipToSearchRequest();
                            startReloadDataTimer();
                        }
                    }
                }

                // A null or empty product list shows the empty view, and the button and footer
                // updates below still run.
                if (searchResponse.getArticulos() == null || searchResponse.getArticulos().isEmpty()) {
                    no_info_to_load.setVisibility(View.VISIBLE);
                    infoLoad.setVisibility(View.GONE);
                    if (dialog != null) {
                        dialog.dismiss();
                    }
                }
                habilitarBotonFiltrar(true);
                habilitarOrdenar(true);
                habilitarFiltrar(true);

                if (adapter != null)
                    adapter.showFooter(false);

                bottomNavigationActivity.hideBotonFlotante();
                if (!recyclerArticulos.isComputingLayout())
                    adapter.notifyDataSetChanged();
                dialog.dismiss();
            }


            @Override
            public void onError(String error) {
                // Any failure shows the empty view, whatever is already in the grid.
                no_info_to_load.setVisibility(View.VISIBLE);
                viewFiltros.setVisibility(View.VISIBLE);
                infoLoad.setVisibility(View.GONE);
                if (adapter != null) {
                    adapter.showFooter(false);
                }
                isLoading = false;
                dialog.dismiss();
            }
        });
    }


    /**
     * Applies a tap on an offers filter pill to the offers path, then requests offers again. An
     * unselected pill appends its id at its own level. A selected pill trims the path: on level 1
     * it goes back to the base entry; otherwise the entry with the pill's id is found and the path
     * is cut there.
     */
    private void reloadOfertasFiltrosSelected(final boolean estaPaginando, SpecialCategoryIdFilter subcategory) {
        if (getView() == null) return;
        if (categoria == null) return;
        Popups.loading(dialog, "");
        if (!scrolled) {
            Popups.loading(dialog, "");
            dialog.show();
        }
        // A null selected state counts as unselected.
        if (Boolean.TRUE.equals(subcategory.isSelected())) {
            // The loop stops right after it changes the list, so iteration never continues over a
            // modified list. If no entry matches the pill's id, the path stays as it was.
            for (FiltersDetail filtersDetail : filtersDetailList) {
                // Deselecting a top-level filter resets to the base offers filter
                if (subcategory.getNivel() == 1) {
                    currentFiltersList.clear();
                    filtersDetailList.clear();
                    filtersDetailList.add(new FiltersDetail("cgid", "ofertas", 1));
                    adapterOfertasFiltro.updateList(currentFiltersList);
                    break;
                }
                if (Objects.equals(subcategory.getId(), filtersDetail.getFilterValue())) {
                    // Tapping a selected level that is not the last one keeps the path up to and
                    // including that level. Example: with levels 1 to 4 and the level 2 entry
                    // matched, nivel is 2 and the last two entries are removed, leaving two.
                    if (!Objects.equals(subcategory.getNivel(), filtersDetailList.get(filtersDetailList.size() - 1).getNivel())) {
                        // Drop the deeper levels until the list ends at the selected level
                        int nivel = filtersDetail.getNivel();
                        while (nivel < filtersDetailList.size()) {
                            try {
                                filtersDetailList.remove(filtersDetailList.size() - 1);
                            } catch (Exception e) {
                                break;
                            }
                        }
                        // Either trim also clears the offered filters, so the pill row empties
                        // until the new answer arrives.
                        currentFiltersList.clear();
                        adapterOfertasFiltro.updateList(currentFiltersList);
                    } else {
                        // Tapping the selected last level removes that level too, because every
                        // entry from index nivel - 1 onward goes. Example: with levels 1 to 3 and
                        // level 3 tapped, i is 2, one entry is removed, and levels 1 and 2 remain.
                        int i = filtersDetail.getNivel() - 1;
                        while (i < filtersDetailList.size()) {
                            filtersDetailList.remove(i);
                        }
                        currentFiltersList.clear();
                        adapterOfertasFiltro.updateList(currentFiltersList);
                    }
                    break;
                }
            }
        } else {
            filtersDetailList.add(new FiltersDetail("cgid", subcategory.getId(), subcategory.getNivel()));
            ofertasNivelAgregado = true;
        }

        // A new request is built from the updated path each time, with start 0, so the offers
        // reload from the first result.
        ofertasRequest = new OfertasRequest(filtersDetailList, "", "NoAcomodo", 0, currentFiltersList);
        reloadOfertas(estaPaginando);
    }

    /**
     * Loads a page of offers for ofertasRequest: a fresh load replaces the list, paging appends.
     */
    private void reloadOfertas(final boolean estaPaginando) {
        // The appended-level mark is read and cleared at once, so only the request that follows
        // the tap can undo it; later paging requests cannot.
        final boolean quitarNivel = ofertasNivelAgregado;
        ofertasNivelAgregado = false;
        apiProductsCatalog.getSpecialCategoryId(ofertasRequest, new OnGetResponseListener<OfertasResponse>() {
            @Override
            public void onSuccess(OfertasResponse ofertasResponse) {
                // No categories and no products means nothing to show. The product list must be
                // non-null here, or requireNonNull throws.
                if (ofertasResponse != null && ofertasResponse.getCategories() == null
                        && Objects.requireNonNull(ofertasResponse.getProducts()).isEmpty()) {
                    no_info_to_load.setVisibility(View.VISIBLE);
                    viewFiltros.setVisibility(View.GONE);
                    infoLoad.setVisibility(View.GONE);
                    dialog.dismiss();
                } else if (ofertasResponse.getProducts() != null && !ofertasResponse.getProducts().isEmpty()) {
                    // An answer with products supplies the new filter list and rebuilds the offers
                    // pill row. A fresh load replaces the grid, and paging appends to it.
                    currentFiltersList = ofertasResponse.getSpecialCategoryIdFilters();
                    updateSearchProducts(ofertasResponse, estaPaginando);
                    habilitarBotonFiltrar(true);
                    habilitarOrdenar(true);
                    habilitarFiltrar(true);
                    if (adapter != null)
                        adapter.showFooter(false);
                    isLoading = false;
                    setupRecyclerPillbuttonsOfertas(ofertasResponse.getSpecialCategoryIdFilters());
                    if (!recyclerArticulos.isComputingLayout())
                        adapter.notifyDataSetChanged();
                    no_info_to_load.setVisibility(View.GONE);
                    infoLoad.setVisibility(View.VISIBLE);
                    dialog.dismiss();
                } else {
                    // An answer without products leaves the grid's contents as they were, hides
                    // both the empty view and the list area, and still refreshes the pills.
                    no_info_to_load.setVisibility(View.GONE);
                    infoLoad.setVisibility(View.GONE);
                    setupRecyclerPillbuttonsOfertas(ofertasResponse.getSpecialCategoryIdFilters());
                    dialog.dismiss();

                }


            }

            @Override
            public void onError(String error) {
                // The error views change only once the grid adapter exists.
                if (adapter != null) {
                    adapter.showFooter(false);
                    no_info_to_load.setVisibility(View.VISIBLE);
                    viewFiltros.setVisibility(View.GONE);
                    infoLoad.setVisibility(View.GONE);
                    dialog.dismiss();
                }
                // After a failed selecting tap, the level just appended is removed from the path.
                if (quitarNivel)
                    filtersDetailList.remove(filtersDetailList.size() - 1);
            }
        });
    }


    /**
     * Loads a tapped subcategory pill with a new default query, so the sort, filters and paging of
     * the previous category are dropped. An empty id loads the base category. The only caller
     * passes false, so the answer replaces the grid.
     */
    private void reloadSubcategorySelected(final boolean estaPaginando, String selectedCategoryId) {
        if (getView() == null) return;

        if (categoria == null) return;

        queryRequest = new QueryRequest();
        Popups.loading(dialog, "");
        final String categoriaIdtoLoad = selectedCategoryId.isEmpty() ? categoria.getIdCategoria() : selectedCategoryId;

        if (!scrolled) {
            Popups.loading(dialog, "");
            dialog.show();
        }

        apiProductsCatalog.getSubcategory(categoriaIdtoLoad, queryRequest, new OnGetResponseListener<CatalogCategory>() {
            @Override
            public void onSuccess(CatalogCategory searchResponse) {
                // No categories and no products: the empty view shows and the pill row is redrawn.
                if (searchResponse != null && searchResponse.getCategories() == null && searchResponse.getArticulos().isEmpty()) {
                    no_info_to_load.setVisibility(View.VISIBLE);
                    viewFiltros.setVisibility(View.VISIBLE);
                    infoLoad.setVisibility(View.GONE);
                    adapterCategoriasPadre.notifyDataSetChanged();
                    dialog.dismiss();

                } else {
                    setupBanners(searchResponse);
                    // Without products the load ends here, before the grid or the pills change.
                    if (!(searchResponse.getArticulos() != null && !searchResponse.getArticulos().isEmpty())) {
                        no_info_to_load.setVisibility(View.VISIBLE);
                        viewFiltros.setVisibility(View.GONE);
                        infoLoad.setVisibility(View.GONE);
                        adapterCategoriasPadre.notifyDataSetChanged();
                        dialog.dismiss();
                        return;
                    }
                    // Counts are read after the grid is replaced, so they describe the new page.
                    updateSearchProducts(searchResponse, estaPaginando);
                    currentItems = manager.getChildCount();
                    totalItems = manager.getItemCount();
                    scrollOutItems = manager.findFirstVisibleItemPosition();
                    scrolled = true;
                    isLoading = false;
                    // The next page is scheduled only when the answer's name equals categoryName.
                    // Either size comparison below holds for any counts, so after the name test
                    // only the next-page checks decide.
                    if (!isLoading && searchResponse.getNombreCategoria()
                            .equals(categoryName)) {
                        if ((currentItems + scrollOutItems) >= totalItems || (currentItems + scrollOutItems) <= totalItems) {
                            if (catalogResponse != null && catalogResponse.hasNextPage()) {
                                isLoading = true;
                                adapter.showFooter(true);
                                addSkipToSearchRequest();
                                startReloadDataTimer();
                            } else if (offersResponse != null && offersResponse.hasNextPage()) {
                                isLoading = true;
                                adapter.showFooter(true);
                                addSkipToSearchRequestOffers();
                                startReloadDataTimer();
                            }
                        }
                    }
                    habilitarBotonFiltrar(true);
                    habilitarOrdenar(true);
                    habilitarFiltrar(true);
                    if (adapter != null)
                        adapter.showFooter(false);
                    // Pills come straight from this answer's categories, without the
                    // department-banner rule that reloadData applies.
                    setupRecyclerPillbuttons(searchResponse.getCategories());
                    if (!recyclerArticulos.isComputingLayout())
                        adapter.notifyDataSetChanged();
                    if (!recyclerCategoriasName.isComputingLayout())
                        adapterCategoriasPadre.notifyDataSetChanged();
                    if (!estaPaginando)
                        adapterCategoriasPadre.notifyDataSetChanged();
                    no_info_to_load.setVisibility(View.GONE);
                    viewFiltros.setVisibility(View.VISIBLE);
                    infoLoad.setVisibility(View.VISIBLE);
                    dialog.dismiss();
                }
            }

            @Override
            public void onError(String error) {
                if (adapter != null) {
                    adapter.showFooter(false);
                    no_info_to_load.setVisibility(View.VISIBLE);
                    viewFiltros.setVisibility(View.VISIBLE);
                    infoLoad.setVisibility(View.GONE);
                    adapterCategoriasPadre.notifyDataSetChanged();
                    dialog.dismiss();
                }
                // Clearing the catalog answer stops catalog scroll paging and makes the sort and
                // filter reload return early until a later load succeeds.
                catalogResponse = null;
                if (onErrorListener != null)
                    onErrorListener.onErrorOcurred();
                isLoading = false;
                dialog.dismiss();

            }
        });
    }

    /**
     * Replaces the banner strip with the answer's banners. When there are none, the strip is
     * emptied only on the first page (start 0), so a later page without banners leaves the strip
     * as it is.
     */
    private void setupBanners(CatalogCategory searchResponse) {
        if (searchResponse != null && searchResponse.getKevelBanners() != null) {
            banners = searchResponse.getKevelBanners();
            setupRecyclerBanners(banners);
        } else if (searchResponse != null && searchResponse.getKevelBanners() == null && queryRequest.getStart() == 0) {
            setupRecyclerBanners(new ArrayList<>());
        }
    }

    /**
     * Rebuilds the strip with a new adapter on every call and reports banners as seen to the host:
     * the first one at once, then the first fully visible one each time scrolling stops.
     */
    private void setupRecyclerBanners(final List<Banners> banners) {
        rvBanners.setNestedScrollingEnabled(true);
        rvBanners.setHasFixedSize(true);
        rvBanners.setItemViewCacheSize(100);
        rvBanners.setDrawingCacheEnabled(true);
        rvBanners.setDrawingCacheQuality(View.DRAWING_CACHE_QUALITY_HIGH);
        GridLayoutManager mCategoriespadreManager = new GridLayoutManager(bottomNavigationActivity, 1, RecyclerView.HORIZONTAL, false);
        rvBanners.setLayoutManager(mCategoriespadreManager);
        adapterMiniBanners = new AdapterMiniBanners(banners, bottomNavigationActivity);
        rvBanners.setAdapter(adapterMiniBanners);
        // Removes the listener from an earlier call, so only one listener reports views.
        rvBanners.clearOnScrollListeners();

        if (banners == null || banners.size() == 0) return;

        bottomNavigationActivity.viewBanner(banners.get(0));
        rvBanners.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(@NonNull RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
                if (newState == RecyclerView.SCROLL_STATE_IDLE) {
                    // GridLayoutManager extends LinearLayoutManager, so the cast holds. A result
                    // of -1 means no banner is fully visible, and nothing is reported.
                    LinearLayoutManager llm = (LinearLayoutManager) Objects.requireNonNull(rvBanners.getLayoutManager());
                    int firstCompletelyVisibleItem = llm.findFirstCompletelyVisibleItemPosition();
                    if (firstCompletelyVisibleItem >= 0) {
                        bottomNavigationActivity.viewBanner(banners.get(firstCompletelyVisibleItem));
                    }
                }
            }
        });
    }

    /**
     * Applies an offers answer. The total updates first; then a fresh load swaps in the answer's
     * product list and a new adapter, while paging appends to the current list and refreshes cart
     * state through the existing adapter.
     */
    public void updateSearchProducts(OfertasResponse searchResponse, boolean estaPaginando) {
        setupOfertasResponse(searchResponse);
        if (!estaPaginando) {
            // The old list is emptied before the field points at the list the answer returned;
            // later pages are appended to that list object.
            articulos.clear();

            articulos = searchResponse.getProducts();
            UtilsArticulo.buscarExistenciaEnCarrito(articulos, bottomNavigationActivity);
            // Each fresh load binds a new adapter over the new list. onClick reads positions from
            // articulos, so the adapter and the field must hold the same list order.
            adapter = new AdapterArticulo(bottomNavigationActivity, articulos, getAppContext(), this);
            recyclerArticulos.setAdapter(adapter);
            if (!recyclerArticulos.isComputingLayout())
                adapter.notifyDataSetChanged();
        } else {
            articulos.addAll(Objects.requireNonNull(searchResponse.getProducts()));
            UtilsArticulo.buscarExistenciaEnCarritoSearch(articulos, bottomNavigationActivity, adapter);
        }

    }

    /**
     * Applies a catalog answer the same way as the offers version. The first time an answer
     * carries a name, it fills the header if no name was stored, sets subdepartamentoAnalytics and
     * calls doRegisterScreen once.
     */
    public void updateSearchProducts(CatalogCategory searchResponse, boolean estaPaginando) {
        if (!alreadyDoScreenRegister) {
            if (searchResponse.getNombreCategoria() != null && !searchResponse.getNombreCategoria().isEmpty()) {
                if (categoryName == null || categoryName.isEmpty()) {
                    categoryName = searchResponse.getNombreCategoria();
                    categoriaPadreTxt.setText(searchResponse.getNombreCategoria());
                }
                subdepartamentoAnalytics = searchResponse.getNombreCategoria();
                doRegisterScreen("");
                alreadyDoScreenRegister = true;
            }
        }
        setupSearchResponse(searchResponse);
        ArrayList<Articulo> productos = searchResponse.getArticulos();
        if (!estaPaginando) {
            articulos.clear();

            articulos = productos;
            UtilsArticulo.buscarExistenciaEnCarrito(articulos, bottomNavigationActivity);
            adapter = new AdapterArticulo(bottomNavigationActivity, articulos, getAppContext(), this);
            recyclerArticulos.setAdapter(adapter);
            if (!recyclerArticulos.isComputingLayout())
                adapter.notifyDataSetChanged();
        } else {
            articulos.addAll(productos);
            UtilsArticulo.buscarExistenciaEnCarritoSearch(articulos, bottomNavigationActivity, adapter);
        }
        // viewArticulos receives only this answer's products, not the whole accumulated list.
        viewArticulos(productos);
    }

    /**
     * Makes the list show the offers of the category set with setCategoria, the products the
     * promotions row shows: the offers path starts at that category, below the base entry.
     */
    public void setPromotion() {
        promotion = true;
        filtersDetailList = new ArrayList<>();
        filtersDetailList.add(new FiltersDetail("cgid", "ofertas", 1));
        filtersDetailList.add(new FiltersDetail("cgid", categoria.getIdCategoria(), 2));
    }

    /**
     * Keeps the answer for paging, the sort and filter sheets and back-stack restores, and shows
     * its total; a total of 125 reads "125 productos".
     */
    public void setupSearchResponse(CatalogCategory searchResponse) {
        catalogResponse = searchResponse;
        txtCantidad.setText(String.format("%d productos", searchResponse.getTotal()));
    }

    /**
     * The offers counterpart. Paging checks catalogResponse before this one.
     */
    public void setupOfertasResponse(OfertasResponse ofertasResponse) {
        offersResponse = ofertasResponse;
        txtCantidad.setText(String.format("%d productos", ofertasResponse.getTotal()));
    }

    /**
     * Every Context this fragment hands out is the host activity.
     */
    private Context getAppContext() {
        return bottomNavigationActivity;
    }

    /**
     * The position indexes articulos, the list the current adapter was built over.
     */
    @Override
    public void onClick(int position) {
        mListenerArticulo.onVerInfoArticulo(articulos.get(position));
    }

    /**
     * Clears the pill selection and the stored brand and category keys, empties the cache and
     * closes the loading dialog if it is open.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
        Local.remove("categorySelectedPadre");
        Local.remove("categorySelectedPadreId");
        Local.remove("categorySelected");
        Local.remove("categorySelectedId");
        Local.remove("id_marca_banner");
        Local.remove("category_id_hijo");
        CacheHelper.deleteCache();
        if (dialog != null && dialog.isShowing()) {
            dialog.dismiss();
        }
    }

    /**
     * Like onPause, closes the loading dialog before the superclass call.
     */
    @Override
    public void onStop() {
        if (dialog != null && dialog.isShowing()) {
            dialog.dismiss();
        }
        super.onStop();
    }

    /**
     * Closes the loading dialog when the screen leaves the foreground, so it is not left open over
     * another screen.
     */
    @Override
    public void onPause() {
        if (dialog != null && dialog.isShowing()) {
            dialog.dismiss();
        }
        super.onPause();
    }

    /**
     * Once the fragment leaves its host, this clears the cache, stops the delayed page, cancels
     * both APIs' requests and closes the dialog.
     */
    @Override
    public void onDetach() {
        super.onDetach();
        CacheHelper.deleteCache();
        cancelCallbacks();
        if (dialog != null && dialog.isShowing()) {
            dialog.dismiss();
        }
    }

    private void navigateToSearch(int actionFragment) {
        Utils.navigateTo(actionFragment, false, null, bottomNavigationActivity, null);
    }

    /**
     * A pending navigateToSearch flag is consumed once and sends the user to search before
     * anything else is refreshed. Otherwise the header name and the cart marks are refreshed, and
     * the host's bars are set back for this screen.
     */
    @Override
    public void onResume() {
        super.onResume();
        if (Local.getBool("navigateToSearch")) {
            Local.save("navigateToSearch", false);
            navigateToSearch(R.id.searchFragment);
            return;
        }
        if (articulos != null) {
            if (!Local.get("categorySelected").isEmpty() && categoryName.isEmpty()) {
                if (searchResponseReload != null) {
                    if (categoriaPadreTxt != null)
                        categoriaPadreTxt.setText(searchResponseReload.getNombreCategoria() != null ? searchResponseReload.getNombreCategoria() : "");
                }
            }
            // Whenever an answer has arrived, its name overwrites the header, whichever branch
            // above ran.
            if (searchResponseReload != null)
                categoriaPadreTxt.setText(searchResponseReload.getNombreCategoria());
            UtilsArticulo.buscarExistenciaEnCarritoSearch(articulos, getContext(), adapter);
            bottomNavigationActivity.showStatusBar();
            bottomNavigationActivity.hideBotonFlotante();
            bottomNavigationActivity.hideTooLbar();
            bottomNavigationActivity.showNavBarCartCount();
        }

        // The grid is redrawn last, so the cart marks updated above appear.
        if (!recyclerArticulos.isComputingLayout())
            adapter.notifyDataSetChanged();
    }

    /**
     * Called when a catalog load fails; the handler set in onCreate shows the empty view.
     */
    public interface OnErrorListener {
        void onErrorOcurred();
    }
}

/*
 * Shows a three-column grid of products for a banner, loaded page by page from a list of product
 * codes. onCreateView wires the views, the grid and the debounced page loader, then calls
 * getArticulos unless a saved response can be reused. getArticulos takes the code string from the
 * stored banner barcodes, or else fetches it by cgid, and hands it to reloadData, which requests
 * the page at offset paginado; updateSearchProducts then either replaces the list or appends to
 * it. Scrolling to the end requests the next page after a delay. Tapping a product opens
 * InfoArticuloFragment in a child transaction, and the stored "inBarcodes" flag tells the back
 * handler whether a detail is open.
 */
package com.zenvenor.appsorianasf.feature_home.presentation.products;

import android.content.Context;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.core.content.ContextCompat;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.facebook.shimmer.ShimmerFrameLayout;
import com.zenvenor.appsorianasf.BottomNavigationActivity;
import com.zenvenor.appsorianasf.R;
import com.zenvenor.appsorianasf.ZenvenorApplication;
import com.zenvenor.appsorianasf.core.data.local.Local;
import com.zenvenor.appsorianasf.core.data.remote.utils.OnGetResponseListener;
import com.zenvenor.appsorianasf.core.presentation.BaseFragment;
import com.zenvenor.appsorianasf.core.utils.OnSingleClickListener;
import com.zenvenor.appsorianasf.core.utils.Utils;
import com.zenvenor.appsorianasf.core.utils.UtilsArticulo;
import com.zenvenor.appsorianasf.feature_departments.presentation.adapters.AdapterArticulo;
import com.zenvenor.appsorianasf.feature_login.domain.model.Customer;
import com.zenvenor.appsorianasf.feature_product_detail.domain.model.Articulo;
import com.zenvenor.appsorianasf.feature_product_detail.presentation.InfoArticuloFragment;
import com.zenvenor.appsorianasf.feature_search.data.remote.ApiSearch;
import com.zenvenor.appsorianasf.feature_search.data.remote.dto.SearchProductByIdResponse;
import com.zenvenor.appsorianasf.feature_search.data.remote.dto.SearchRequest;
import com.zenvenor.appsorianasf.feature_search.presentation.filter.FiltersBottomSheetDialogFragment;

import java.util.ArrayList;

public class BarcodesProductsFragment extends BaseFragment {

    private ShimmerFrameLayout mShimmerViewContainer;
    private RecyclerView recyclerArticulos;
    private TextView categoriaHijoTxt, txtCantidad;
    private TextView categoriaHijoTxt2;
    private LinearLayout btnFiltrar;
    private ImageView btnVolver;
    private ImageView btnBusquedaBarcode;
    private InfoArticuloFragment articuloFragment;
    private FrameLayout frame_articulo_info;
    private View noInfoLoad, noInternet;
    private BottomNavigationActivity bottomNavigationActivity;
    private View viewArticulos;
    /**
     * List shown by the adapter. It is swapped for a new list on a first page and appended to on
     * later pages. The click lambdas read this field at click time, so a position indexes into
     * whichever list is current.
     */
    private ArrayList<Articulo> articulos = new ArrayList<>();
    private AdapterArticulo adapter;
    private Runnable mRunnableReloadData;
    /**
     * The no-argument Handler is bound to the looper of the thread that creates the fragment; it
     * runs the delayed next-page load.
     */
    private Handler mHandlerReloadData = new Handler();
    /**
     * Delay in milliseconds before a next-page request fires; see startReloadDataTimer.
     */
    private long TIME_MILISECONDS = 1000;
    /**
     * Set in onStop when the first load was still under the shimmer with nothing saved; onResume
     * then runs getArticulos again.
     */
    private boolean primeraCargaCancelada;

    private boolean isLoading;
    /**
     * paginado is the offset sent with each page request: 0 means the first page, and each
     * non-empty success moves it to the response's nextCount. The other three hold the grid
     * measurements used by the scroll listener.
     */
    private int scrollOutItems, currentItems, totalItems, paginado = 0;
    private GridLayoutManager manager;
    private ApiSearch apiSearch;
    private SearchRequest searchRequest;
    private String skus;
    /**
     * searchResponse is the latest page given to updateSearchProducts, read by the scroll listener
     * for nextCount and total. searchResponseSave is the latest non-empty page; it lets
     * onCreateView skip a reload and lets onResume rebuild the list.
     */
    private SearchProductByIdResponse searchResponse, searchResponseSave;
    /**
     * Holds the result of the duplicate-page check in updateSearchProducts. It is only reassigned
     * on Android N and above, so on older devices it keeps its last value, which starts as null.
     */
    private Articulo articuloAux = null;

    private RelativeLayout headerBarcodes;

    /**
     * Read from Local once, when the instance is built; the methods below read and write the
     * stored flag through Local directly.
     */
    boolean inBarcodes = Local.getBool("inBarcodes");

    /**
     * These three values are read from Local once, when the instance is built, so later writes to
     * the same keys do not reach this instance. getArticulos prefers the barcode list and falls
     * back to cgid only when that list is null or empty.
     */
    String categoryName = Local.get("category_name_banner");
    String codigosBarraBanner = Local.get("codigos_barra_banner");
    String cgid = Local.get("url_search_cgid");

    public BarcodesProductsFragment() {
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        Local.save("source_navigation", "item_home");
        Local.save("inBarcodes", true);
        View view = inflater.inflate(R.layout.fragment_barcodes_products, container, false);

        bottomNavigationActivity = (BottomNavigationActivity) getActivity();

        Utils.clearLightStatusBar(getActivity().getWindow().getDecorView(), getActivity());
        Local.save("isFromBarcodes", true);

        if (bottomNavigationActivity != null) {
            bottomNavigationActivity.showStatusBar();
            bottomNavigationActivity.hideBotonFlotante();
            bottomNavigationActivity.hideTooLbar();
            bottomNavigationActivity.showNavBarCartCount();
        }

        // The search service comes from the application object; every product and code request
        // below goes through it.
        apiSearch = ((ZenvenorApplication) bottomNavigationActivity.getApplication()).getApiSearchService();

        findViews(view);
        initEvents();
        setupRecyclerViewEvents();
        setupRunnable();
        habilitarBotonFiltrar(false);

        // A store change reruns onResume, which reapplies the saved page and refreshes the cart
        // marks for the new store.
        bottomNavigationActivity.setOnCambioTiendaListener(this::onResume);

        mShimmerViewContainer.startShimmer();
        primeraCargaCancelada = false;

        // When the view is recreated on the same instance, articulos and searchResponseSave still
        // hold the earlier results, so only the title is restored and no request is made.
        if (searchResponseSave == null || articulos.isEmpty())
            getArticulos();
        else
            setupCategoryNameText();

        return view;
    }


    private void setupSearchRequest() {
        // Builds a request for store Customer.getIdTienda; its skip is later advanced by
        // addSkipToSearchRequest.
        searchRequest = new SearchRequest("*", Customer.getIdTienda(getAppContext()));
    }

    /**
     * Returns the host activity cast in onCreateView, so it is null whenever that cast got null.
     */
    private Context getAppContext() {
        return bottomNavigationActivity;
    }

    private void findViews(View view) {
        mShimmerViewContainer = view.findViewById(R.id.shimmerViewCompras);
        categoriaHijoTxt = view.findViewById(R.id.categoriaHijoTxt);
        categoriaHijoTxt2 = view.findViewById(R.id.categoriaHijoTxt2);
        txtCantidad = view.findViewById(R.id.txtCantidad);
        frame_articulo_info = (FrameLayout) view.findViewById(R.id.frame_articulo);
        noInfoLoad = view.findViewById(R.id.no_info_to_load);
        noInternet = view.findViewById(R.id.no_internet);
        viewArticulos = view.findViewById(R.id.viewArticulos);
        recyclerArticulos = view.findViewById(R.id.recyclerArticulos);
        btnFiltrar = view.findViewById(R.id.btnFiltrar);
        btnVolver = view.findViewById(R.id.btnVolver);
        btnBusquedaBarcode = view.findViewById(R.id.btnBusquedaBarcode);
        headerBarcodes = view.findViewById(R.id.headerBarcodes);
    }

    private void initEvents() {
        btnFiltrar.setOnClickListener(new OnSingleClickListener(view -> openFilters()));

        btnVolver.setOnClickListener(new OnSingleClickListener(view -> {
            bottomNavigationActivity.onBackPressed();
        }));

        // The title acts as a back-to-list control only when there is more than one product;
        // clickCategoriaHijo also returns early if the list is already showing.
        categoriaHijoTxt.setOnClickListener(view -> {
            if(articulos.size() > 1)
                clickCategoriaHijo();
        });

        // Leaving for search clears both stored flags, so the search screen does not treat itself
        // as opened from this list.
        btnBusquedaBarcode.setOnClickListener(new OnSingleClickListener(view -> {
            Local.save("isFromBarcodes", false);
            InputMethodManager imm = (InputMethodManager) bottomNavigationActivity.getSystemService(Context.INPUT_METHOD_SERVICE);
            imm.toggleSoftInput(1, 1);
            navigateTo(R.id.searchFragment);
            Local.save("inBarcodes", false);
        }));

        if (bottomNavigationActivity != null) {
            // The handler always returns true, so the back press goes on to the activity (which
            // pops an open detail, or leaves the screen). It restores the list first while a
            // detail is open, that is when the stored inBarcodes flag is false.
            bottomNavigationActivity.setOnBackPressedListener(() -> {
                if(!Local.getBool("inBarcodes")) {
                    bottomNavigationActivity.showStatusBar();
                    bottomNavigationActivity.hideBotonFlotante();
                    bottomNavigationActivity.hideTooLbar();
                    headerBarcodes.setVisibility(View.VISIBLE);
                    viewArticulos.setVisibility(View.VISIBLE);
                    frame_articulo_info.setVisibility(View.GONE);
                    onResume();
                    Local.save("inBarcodes", true);
                }
                return true;
            });
        }
    }

    /**
     * Passes this class's simple name under "FragmentSearch", so the destination can tell which
     * screen it was opened from.
     */
    private void navigateTo(int actionFragment) {
        Bundle bundle = new Bundle();
        bundle.putString("FragmentSearch", this.getClass().getSimpleName());
        Utils.navigateTo(actionFragment, false, null, bottomNavigationActivity, bundle);
    }

    /**
     * The sheet cannot be dismissed by tapping outside. Choosing a filter reloads as a first page
     * using the current skus and paginado; the request passed to the callback is not read here.
     */
    private void openFilters() {
        FiltersBottomSheetDialogFragment filtersBottomDialogFragment = FiltersBottomSheetDialogFragment.newInstance(() -> {
        });
        filtersBottomDialogFragment.setOnSearchFilterSelectedListener(searchRequest ->
                reloadData(false)
        );

        filtersBottomDialogFragment.setCancelable(false);
        filtersBottomDialogFragment.show(getChildFragmentManager(), "TAG");
    }

    /**
     * Whatever habilitar is, the button is set to GONE. Only its background (green or gray) and
     * its enabled state follow the flag.
     */
    private void habilitarBotonFiltrar(boolean habilitar) {
        btnFiltrar.setVisibility(View.GONE);
        btnFiltrar.setBackground(habilitar
                ? ContextCompat.getDrawable(getAppContext(), R.drawable.rounded_button_green)
                : ContextCompat.getDrawable(getAppContext(), R.drawable.rounded_button_gray)
        );
        btnFiltrar.setEnabled(habilitar);
    }

    /**
     * Clears the whole child back stack, including any open detail, before navigating with the
     * subcategories-to-search action. The guards come first because getChildFragmentManager throws
     * when the fragment is not attached.
     */
    private void toSearchFragment() {
        if (getActivity() ==null) return;
        if(!isAdded()) return;
        getChildFragmentManager().popBackStack(null, FragmentManager.POP_BACK_STACK_INCLUSIVE);
        Bundle bundle = new Bundle();
        bundle.putString("FragmentSearch", this.getClass().getSimpleName());
        Utils.navigateTo(R.id.subCategoriasHomeFragment_to_searchFragment, false, null, bottomNavigationActivity, bundle);
    }

    /**
     * Returns from an open detail to the list. It refreshes the cart marks, shows the list, hides
     * the detail frame, and pops one child back-stack entry, which is the transaction added by
     * verInfoArticulo.
     */
    public void clickCategoriaHijo() {

        if (viewArticulos.getVisibility() == View.VISIBLE) {
            return;
        }

        if(articulos != null)
            UtilsArticulo.buscarExistenciaEnCarritoSearch(articulos,getContext(),adapter);

        btnFiltrar.setVisibility(View.GONE);
        setupCategoryNameText();
        frame_articulo_info.setVisibility(View.GONE);
        viewArticulos.setVisibility(View.VISIBLE);

        if(!isAdded()) return;
        if(getChildFragmentManager().getBackStackEntryCount() > 0)
            getChildFragmentManager().popBackStack();


    }

    /**
     * Checks connectivity and also sets the screen state. Offline, it stops the shimmer, hides
     * both titles and shows the no-internet view. Online, it shows the titles and hides both error
     * views. With no activity, it returns false and changes nothing.
     */
    private boolean isNetworkConnected() {
        if (getAppContext() == null)
            return false;

        if (!Utils.isNetworkConnected(getAppContext())) {
            mShimmerViewContainer.stopShimmer();
            mShimmerViewContainer.setVisibility(View.GONE);
            categoriaHijoTxt.setVisibility(View.GONE);
            categoriaHijoTxt2.setVisibility(View.GONE);
            noInternet.setVisibility(View.VISIBLE);
            return false;
        }

        categoriaHijoTxt.setVisibility(View.VISIBLE);
        categoriaHijoTxt2.setVisibility(View.VISIBLE);
        noInfoLoad.setVisibility(View.GONE);
        noInternet.setVisibility(View.GONE);
        return true;
    }

    /**
     * Storing false marks a detail as open; the back handler set in initEvents relies on this flag
     * to restore the list.
     */
    private void verInfoArticulo(Articulo articulo) {
        if (getActivity() ==null) return;
        Local.save("inBarcodes", false);

        setupCategoryNameText();
        articuloFragment = new InfoArticuloFragment();
        articuloFragment.articulo = articulo;
        articuloFragment.recoverPlp = true;

        if(!isAdded()) return;
        FragmentTransaction tx = getChildFragmentManager().beginTransaction();
        // The detail replaces the nestedScroll container. The named back-stack entry is what
        // clickCategoriaHijo and toSearchFragment pop.
        tx.replace(R.id.nestedScroll, articuloFragment);
        tx.setReorderingAllowed(true);
        tx.addToBackStack("barcodes_fragment");
        tx.commit();
    }

    /**
     * pildoraAnalytics is an inherited field and gets the same category name shown in the second
     * title.
     */
    private void setupCategoryNameText() {
        categoriaHijoTxt2.setVisibility(categoryName != null && !categoryName.isEmpty() ? View.VISIBLE : View.GONE);
        categoriaHijoTxt2.setText(categoryName);
        pildoraAnalytics = categoryName;
    }

    /**
     * setupSearchRequest runs before the network check, so searchRequest exists before any page
     * can be requested. If both the barcode list and cgid are empty, nothing is requested and the
     * shimmer keeps running.
     */
    private void getArticulos() {
        setupSearchRequest();

        if (!isNetworkConnected())
            return;

        setupCategoryNameText();

        if (codigosBarraBanner != null && !codigosBarraBanner.isEmpty()) {
            skus = codigosBarraBanner;
            reloadData(false);
            // reloadData only starts an asynchronous request, so this notify redraws the adapter
            // as it stands before any page arrives.
            if (!recyclerArticulos.isComputingLayout())
                adapter.notifyDataSetChanged();

            // Blanks the stored barcode list so a later instance falls back to cgid. This instance
            // keeps its copy in the field, so a retry from onResume still uses it.
            Local.save("codigos_barra_banner", "");
        }
        else if (cgid != null && !cgid.isEmpty()) {
            getSkusByCgid(cgid);
        }

    }

    /**
     * The service returns the code string for the category. On success it becomes skus and a first
     * page is loaded; on failure the no-results view is shown.
     */
    private void getSkusByCgid(String cgid) {
        apiSearch.getSkusByCgid(cgid, new OnGetResponseListener<String>() {
            @Override
            public void onSuccess(String response) {
                skus = response;
                reloadData(false);
            }

            @Override
            public void onError(String error) {
                setupNoResults();
            }
        });
    }

    /**
     * With no codes it cancels any pending request and shows the empty state. Otherwise it
     * requests the page at offset paginado; estaPaginando alone decides whether the result
     * replaces the list or is appended. For example, if a first page reports nextCount 20 and
     * total 55, paginado becomes 20, and the scroll listener keeps loading while nextCount stays
     * below 55.
     */
    private void reloadData(boolean estaPaginando) {
        if (skus == null || skus.isEmpty()) {
            if (apiSearch != null)
                apiSearch.cancelRequest();
            mShimmerViewContainer.stopShimmer();
            mShimmerViewContainer.setVisibility(View.GONE);
            Toast.makeText(bottomNavigationActivity, "Productos no disponibles", Toast.LENGTH_SHORT).show();
            noInfoLoad.setVisibility(View.VISIBLE);
            return;
        }

        apiSearch.getProductByIdPagination(paginado, skus,Customer.getIdTienda(getContext()), new OnGetResponseListener<SearchProductByIdResponse>() {
            @Override
            public void onSuccess(SearchProductByIdResponse response) {
                mShimmerViewContainer.stopShimmer();
                mShimmerViewContainer.setVisibility(View.GONE);

                // An empty first page is treated as no results, and paginado stays at 0.
                if (paginado == 0  && (response.getData().isEmpty() || response.getArticulos(getAppContext()).isEmpty())) {
                    setupNoResults();
                    return;
                }

                // The offset advances before the emptiness check, so an empty later page still
                // moves paginado forward.
                paginado = response.getNextCount();

                if ((response.getData().isEmpty() || response.getArticulos(getAppContext()).isEmpty())) {

                    // Ocultar el footer
                    if (!recyclerArticulos.isComputingLayout() && adapter != null) {
                        adapter.showFooter(false);
                    }

                    isLoading = false;
                    return;
                }

                // Only non-empty pages are saved, so onResume never rebuilds from an empty
                // response.
                searchResponseSave = response;
                updateSearchProducts(response, estaPaginando);
                headerBarcodes.setVisibility(View.VISIBLE);

                if (!recyclerArticulos.isComputingLayout()) {
                    adapter.notifyDataSetChanged();
                    if (adapter != null)
                        // Ocultar el footer
                        adapter.showFooter(false);
                }

                if(articulos != null)
                    UtilsArticulo.buscarExistenciaEnCarritoSearch(articulos,getContext(),adapter);

                // Clearing isLoading lets the scroll listener request the next page.
                isLoading = false;
            }

            @Override
            public void onError(String error) {
                isLoading = false;
                // A nonzero paginado means at least one page already loaded, so the current list
                // is kept and only the footer is hidden. A failure on the first page shows the
                // no-info view instead.
                if (paginado != 0) {
                    // Ocultar el footer
                    if (adapter != null && !recyclerArticulos.isComputingLayout()) {
                        adapter.showFooter(false);
                    }
                } else {
                    mShimmerViewContainer.stopShimmer();
                    mShimmerViewContainer.setVisibility(View.GONE);
                    noInfoLoad.setVisibility(View.VISIBLE);
                    Toast.makeText(bottomNavigationActivity, "Productos no disponibles", Toast.LENGTH_SHORT).show();
                }
            }
        });
    }

    /**
     * Keeps the response for the scroll listener and the skip update. The count text is filled in
     * but the view stays hidden.
     */
    private void setupSearchResponse(SearchProductByIdResponse response) {
        searchResponse = response;
        if (searchResponse == null)
            return;
        txtCantidad.setText(String.format("%d productos", searchResponse.getCount()));
        txtCantidad.setVisibility(View.GONE);
    }

    /**
     * Requires searchResponse to be set; the scroll listener only calls this after reading that
     * same response.
     */
    private void addSkipToSearchRequest() {
        searchRequest.setSkip(searchResponse.getNextCount());
    }

    public void updateSearchProducts(SearchProductByIdResponse response, boolean estaPaginando) {

        setupSearchResponse(response);

        if (!estaPaginando) {
            // First page of the collection,
            // Create a new product list adapter, with the current results
            articulos.clear();
            // The old list is emptied and then replaced by the response's list; a fresh adapter is
            // built on it because the previous adapter still points to the old list.
            articulos = response.getArticulos(null);
            adapter = new AdapterArticulo(bottomNavigationActivity,
                    articulos,
                    getAppContext(),
                    position -> verInfoArticulo(articulos.get(position))
            );
            recyclerArticulos.setAdapter(adapter);
            if (!recyclerArticulos.isComputingLayout()) {
                adapter.notifyDataSetChanged();
            }
        } else {
            // Not first page of the collection,
            // Adds results to current product list adapter
            try {
                int previousItemCount = articulos.size();
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                    // Looks for an existing product with the same id as the first new item. If one
                    // is found, the whole page is skipped. This matters because onResume reapplies
                    // searchResponseSave as a paging call, and without the check the same page
                    // would be appended again.
                    articuloAux = articulos.stream().filter(articulo -> articulo.getProductId().equals(((Articulo) response.getData().get(0)).getProductId())).findAny().orElse(null);
                }
                if (articuloAux == null) {
                    articulos.addAll(response.getData());
                    // New rows are announced at the old size. For example, with 20 items and a
                    // 20-item page, positions 20 to 39 are inserted.
                    adapter.notifyItemRangeInserted(previousItemCount, response.getData().size());
                }
            } catch (Exception e) {
            }
        }

        // Enabled only when there are products, though habilitarBotonFiltrar keeps the button
        // hidden.
        habilitarBotonFiltrar(!articulos.isEmpty());
    }

    private void setupRecyclerViewEvents() {
        recyclerArticulos.setHasFixedSize(true);
        // Keeps up to 100 off-screen rows cached, so scrolling back through loaded pages does not
        // rebind them.
        recyclerArticulos.setItemViewCacheSize(100);
        recyclerArticulos.setDrawingCacheEnabled(true);
        recyclerArticulos.setDrawingCacheQuality(View.DRAWING_CACHE_QUALITY_HIGH);

        manager = new GridLayoutManager(getAppContext(), 3, GridLayoutManager.VERTICAL,false);
        manager.setSpanSizeLookup(new GridLayoutManager.SpanSizeLookup() {
            @Override
            public int getSpanSize(int position) {
                // The loading footer spans all three columns and each product takes one. The
                // lookup reads the adapter field at call time, so it follows whichever adapter is
                // current.
                return adapter.isPositionFooter(position) ? manager.getSpanCount() : 1;
            }
        });
        recyclerArticulos.setLayoutManager(manager);

        // An adapter is attached before any data arrives, so the span lookup and the scroll
        // listener always find one.
        adapter = new AdapterArticulo(bottomNavigationActivity,
                articulos,
                getAppContext(),
                position -> verInfoArticulo(articulos.get(position))
        );
        recyclerArticulos.setAdapter(adapter);
        recyclerArticulos.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
            }

            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                // Runs only when the grid cannot scroll further down.
                if (!recyclerArticulos.canScrollVertically(1)) {
                    currentItems = manager.getChildCount();
                    totalItems = manager.getItemCount();
                    scrollOutItems = manager.findFirstVisibleItemPosition();

                    if (!isLoading) {
                        // The sum of visible rows and the first visible position reaching the item
                        // count means the end is on screen. For example, 9 visible rows starting
                        // at 12 with 21 items gives 21 >= 21. isLoading blocks repeat requests
                        // until a response or error clears it.
                        if (currentItems + scrollOutItems >= totalItems) {
                            if (searchResponse.getNextCount() < searchResponse.getTotal()) {
                                isLoading = true;

                                // Hay mas articulos, paginar y mostrar el footer (loading)
                                if (!recyclerArticulos.isComputingLayout()) {
                                    adapter.showFooter(true);
                                }
                                addSkipToSearchRequest();
                                startReloadDataTimer();
                            }
                        }
                    }


                    // The keyboard is hidden every time the bottom is reached, even when no page
                    // is requested.
                    if (getAppContext() != null)
                        Utils.hideKeyboardFrom(getAppContext(), recyclerArticulos);
                }
            }
        });
    }

    /**
     * The runnable is built once, so removeCallbacks in startReloadDataTimer and onDestroy can
     * match the same instance.
     */
    private void setupRunnable() {
        mRunnableReloadData = () ->
                reloadData(true);
    }

    /**
     * Removing any pending run first means repeated triggers within 1000 ms produce one request,
     * 1000 ms after the last trigger.
     */
    private void startReloadDataTimer() {
        mHandlerReloadData.removeCallbacks(mRunnableReloadData);
        mHandlerReloadData.postDelayed(mRunnableReloadData, TIME_MILISECONDS);
    }

    private void setupNoResults() {
        if (mShimmerViewContainer != null) {
            mShimmerViewContainer.stopShimmer();
            mShimmerViewContainer.setVisibility(View.GONE);
        }
        noInfoLoad.setVisibility(View.VISIBLE);
        isLoading = false;
        // Rolls paginado back to the last good page's nextCount, or to 0 if no page has loaded
        // yet.
        paginado = searchResponse != null ? searchResponse.getNextCount() : 0;
    }

    /**
     * Also called by the back handler and by the store-change listener, not only by the lifecycle.
     */
    @Override
    public void onResume() {
        super.onResume();

        // A stored request to open search is handled once and cleared, and the rest of the resume
        // is skipped.
        if (Local.getBool("navigateToSearch")) {
            Local.save("navigateToSearch", false);
            navigateTo(R.id.searchFragment);
            return;
        }

        // Retries the first load that onStop found still in progress.
        if (primeraCargaCancelada) {
            primeraCargaCancelada = false;
            getArticulos();
        }

        if(searchResponseSave != null) {
            if (mShimmerViewContainer != null) {
                mShimmerViewContainer.stopShimmer();
                mShimmerViewContainer.setVisibility(View.GONE);
            }

            // Reapplying the saved page as a paging call rebuilds the list without replacing it;
            // the duplicate check in updateSearchProducts keeps the items from doubling.
            updateSearchProducts(searchResponseSave, true);
            if (!recyclerArticulos.isComputingLayout()) {
                adapter.notifyDataSetChanged();
            }
        }

        if(articulos != null)
            UtilsArticulo.buscarExistenciaEnCarritoSearch(articulos,getContext(),adapter);

        if (bottomNavigationActivity != null) {
            bottomNavigationActivity.showStatusBar();
            bottomNavigationActivity.showNavBarCartCount();
            bottomNavigationActivity.hideBotonFlotante();
            bottomNavigationActivity.hideTooLbar();
        }
    }

    @Override
    public void onStop() {
        super.onStop();
        // A first load counts as interrupted only when nothing has been saved yet and the shimmer
        // is still showing.
        primeraCargaCancelada = searchResponseSave == null && mShimmerViewContainer != null
                && mShimmerViewContainer.getVisibility() == View.VISIBLE;
        if (apiSearch!=null)
            apiSearch.cancelRequest();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Drops any pending next-page run so reloadData cannot fire after the fragment is gone.
        mHandlerReloadData.removeCallbacks(mRunnableReloadData);
        if (apiSearch!=null)
            apiSearch.cancelRequest();

        // Clears both flags so other screens do not see the barcode state after this fragment is
        // destroyed.
        Local.save("inBarcodes", false);
        Local.save("isFromBarcodes", false);
    }
}

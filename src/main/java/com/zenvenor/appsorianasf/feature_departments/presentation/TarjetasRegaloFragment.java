/*
 * Shows a two-column, paged grid of digital products in a fragment and opens a product's details
 * in a child pane on top of it. The initial load is reached through onResume, which asks the
 * search API for products whenever the selected store differs from the last one loaded. Scrolling
 * near the end advances the page and schedules a delayed reload. Each response replaces or extends
 * the shared articulos list that the adapter draws. The back button, the search bar's back arrow
 * and the parent-category label all close the detail pane through clickCategoriaPadre before
 * leaving the screen.
 */
package com.zenvenor.appsorianasf.feature_departments.presentation;

import android.os.Bundle;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.SearchView;
import android.widget.TextView;

import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.zenvenor.appsorianasf.BottomNavigationActivity;
import com.zenvenor.appsorianasf.R;
import com.zenvenor.appsorianasf.ZenvenorApplication;
import com.zenvenor.appsorianasf.core.data.local.Local;
import com.zenvenor.appsorianasf.core.data.remote.utils.OnGetResponseListener;
import com.zenvenor.appsorianasf.core.presentation.BaseFragment;
import com.zenvenor.appsorianasf.core.utils.Utils;
import com.zenvenor.appsorianasf.core.utils.UtilsArticulo;
import com.zenvenor.appsorianasf.core.utils.cache_utils.CacheHelper;
import com.zenvenor.appsorianasf.feature_departments.data.remote.ApiProductsCatalog;
import com.zenvenor.appsorianasf.feature_departments.presentation.adapters.AdapterArticulo;
import com.zenvenor.appsorianasf.feature_login.domain.model.Customer;
import com.zenvenor.appsorianasf.feature_product_detail.domain.model.Articulo;
import com.zenvenor.appsorianasf.feature_product_detail.presentation.InfoArticuloFragment;
import com.zenvenor.appsorianasf.feature_search.data.remote.ApiSearch;
import com.zenvenor.appsorianasf.feature_search.data.remote.dto.QueryRequest;
import com.zenvenor.appsorianasf.feature_search.data.remote.dto.QueryResponse;
import com.zenvenor.appsorianasf.feature_search.data.remote.dto.SearchFilter;
import com.zenvenor.appsorianasf.feature_search.data.remote.dto.SearchRequest;
import com.zenvenor.appsorianasf.feature_search.presentation.SearchViewExtension;
import com.zenvenor.appsorianasf.to_refactor.ModelosSF.Products.SubCategory.SubCategory;

import java.util.ArrayList;

public class TarjetasRegaloFragment extends BaseFragment implements AdapterArticulo.OnRecyclerItemClick {

    /**
     * Created with the no-argument constructor, so it posts to the looper of the thread that
     * creates the fragment; only the paging reload runs through it.
     */
    private Handler mHandlerReloadData = new Handler();
    /**
     * Debounce delay in milliseconds between reaching the end of the list and requesting the next
     * page.
     */
    private long TIME_MILISECONDS = 1000;

    private SearchViewExtension searchViewExtension;

    private BottomNavigationActivity bottomNavigationActivity;

    private TextView txtCantidad;
    private TextView categoriaPadreTxt;
    private View no_internet, no_info_to_load, areaArticulos;
    private RecyclerView recyclerArticulos;
    private AdapterArticulo adapter;
    private ArrayList<Articulo> articulos;
    private FrameLayout frame_articulo;
    /**
     * Store id used for the last full load; null until the first onResume, which forces that first
     * load.
     */
    private String idTiendaTemporal;

    /**
     * Scroll snapshot fields, written and read only inside onScrolled.
     */
    private int currentItems;
    private int totalItems;
    private int scrollOutItems;
    /**
     * Set when a page request is scheduled; cleared on success, error or offline, so a second page
     * can't be queued while one is pending.
     */
    private boolean isLoading;

    private GridLayoutManager manager;

    private ApiSearch apiSearch;
    private ApiProductsCatalog apiProductsCatalog;

    /**
     * Latest server response; paging reads hasNextPage and getNextCount from it.
     */
    private QueryResponse queryResponse;
    private QueryRequest queryRequest;
    private SearchRequest searchRequest;
    private SearchFilter searchFilter;

    private Runnable mRunnableReloadData;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View root = inflater.inflate(R.layout.fragment_tarjetas_regalo, container, false);

        bottomNavigationActivity = (BottomNavigationActivity) getActivity();

        if (bottomNavigationActivity != null) {
            bottomNavigationActivity.showStatusBar();
            bottomNavigationActivity.hideBotonFlotante();
        }

        findViews(root);

        apiSearch = (
                (ZenvenorApplication) bottomNavigationActivity.getApplication()
        ).getApiSearchService();

        apiProductsCatalog = (
                (ZenvenorApplication) bottomNavigationActivity.getApplication()
        ).getApiProductsCatalog();

        searchFilter = new SearchFilter("cgid", "digital");

        queryRequest = new QueryRequest();
        queryRequest.addFilter(searchFilter);

        searchRequest = new SearchRequest("*", Customer.getIdTienda(getContext()));
        searchRequest.addFilter(buildIsDigitalFilter());

        // Returns false after closing the detail pane, and true when the pane was not showing.
        bottomNavigationActivity.setOnBackPressedListener(() -> {
            if (frame_articulo.getVisibility() == View.VISIBLE) {
                clickCategoriaPadre();

                return false;
            }

            return true;
        });

        // A store change re-runs onResume, whose store-id comparison then triggers a fresh
        // first-page load.
        bottomNavigationActivity.setOnCambioTiendaListener(this::onResume);

        setupRecycler();
        setupRunnable();

        // getView is still null while onCreateView runs, so this call returns at its first check.
        reloadData(false);

        return root;
    }

    private void setupSearchViewExtension(View viewRoot) {
        // Rebuilt on every onResume, so listeners are attached to a fresh extension each time the
        // screen returns.
        searchViewExtension = new SearchViewExtension(viewRoot,
                bottomNavigationActivity,
                bottomNavigationActivity.findViewById(android.R.id.content).getRootView()
        );

        searchViewExtension.setOnFocusChangeListener((view, b) -> {
            SearchView searchView = (SearchView) view;

            // Only focus gained on an empty query leaves for the search screen; the stored
            // pressedFromClearButton flag keeps a clear-button press from triggering that jump.
            if (b && searchView.getQuery().length() == 0) {
                boolean pressedFromClearButton = Local.getBool("pressedFromClearButton");

                if (!pressedFromClearButton) {
                    bottomNavigationActivity.hideNavBarCartCount();

                    toSearchFragment();
                }
            }
        });

        searchViewExtension.showBackButton();
        // Mirrors the activity back handling: close the detail pane if shown, otherwise go back.
        searchViewExtension.setOnBackPressListener(() -> {
            if (frame_articulo.getVisibility() == View.VISIBLE) {
                clickCategoriaPadre();
            } else {
                getActivity().onBackPressed();
            }
        });

        searchViewExtension.setOnTipoEntregaSeleccionadoListener(this::onResume);

        searchViewExtension.setOnSearchViewListener(new SearchViewExtension.OnSearchViewListener() {
            @Override
            public void onScanClick() {
                bottomNavigationActivity.navigateToEscaner();
            }

            @Override
            public void onSearchSF(SubCategory resultadoBusqueda, String palabra) {
            }
        });
    }

    private void findViews(View root) {
        categoriaPadreTxt = root.findViewById(R.id.categoriaPadreTxt);
        txtCantidad = root.findViewById(R.id.txtCantidad);
        no_info_to_load = root.findViewById(R.id.no_info_to_load);
        no_internet = root.findViewById(R.id.no_internet);
        recyclerArticulos = root.findViewById(R.id.recyclerArticulos);
        frame_articulo = root.findViewById(R.id.frame_articulo);
        areaArticulos = root.findViewById(R.id.areaArticulos);

        // Tapping the parent-category label acts as a back step out of the detail pane.
        categoriaPadreTxt.setOnClickListener(view -> clickCategoriaPadre());
    }

    private void setupRecycler() {
        articulos = new ArrayList<>();
        adapter = new AdapterArticulo(bottomNavigationActivity, articulos, getContext(), this);
        adapter.showFooter(true);
        txtCantidad.setText("0 productos");
        recyclerArticulos.setAdapter(adapter);

        manager = new GridLayoutManager(getContext(), 2, RecyclerView.VERTICAL, false);
        manager.setSpanSizeLookup(new GridLayoutManager.SpanSizeLookup() {
            @Override
            public int getSpanSize(int position) {
                // The field adapter is read on every call, so this still works after
                // updateSearchProducts swaps in a new adapter. The footer spans both columns and
                // products take one each.
                return adapter.isPositionFooter(position) ? manager.getSpanCount() : 1;
            }
        });

        recyclerArticulos.setLayoutManager(manager);
        recyclerArticulos.setHasFixedSize(true);
        recyclerArticulos.setItemViewCacheSize(100);
        recyclerArticulos.setDrawingCacheEnabled(true);
        recyclerArticulos.setDrawingCacheQuality(View.DRAWING_CACHE_QUALITY_HIGH);
        recyclerArticulos.setNestedScrollingEnabled(true);

        recyclerArticulos.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
            }

            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);

                // Only downward scrolls (dy > 0) can trigger paging.
                if (dy > 0) {
                    currentItems = manager.getChildCount();
                    totalItems = manager.getItemCount();
                    scrollOutItems = manager.findFirstVisibleItemPosition();

                    if (!isLoading) {
                        // Near-end test, e.g. 6 children visible starting at position 14 with 20
                        // items gives 6 + 14 = 20 >= 20, so the next page is requested if the last
                        // response reports one.
                        if ((currentItems + scrollOutItems) >= totalItems) {
                            if (queryResponse != null && queryResponse.hasNextPage()) {
                                isLoading = true;

                                adapter.showFooter(true);

                                addSkipToSearchRequest();

                                startReloadDataTimer();
                            }
                        }
                    }
                }
            }
        });
    }

    private void addSkipToSearchRequest() {
        // Moves the request offset forward by the count the last response reports for the next
        // page.
        queryRequest.nextPage(queryResponse.getNextCount());
    }

    private void startReloadDataTimer() {
        // Removing any pending run first keeps at most one reload queued, so repeated end-of-list
        // scrolls within a second collapse into one request.
        mHandlerReloadData.removeCallbacks(mRunnableReloadData);
        mHandlerReloadData.postDelayed(mRunnableReloadData, TIME_MILISECONDS);
    }

    private void setupRunnable() {
        mRunnableReloadData = () -> {
            // true marks the request as a page to append rather than a fresh list.
            reloadData(true);
        };
    }

    private void reloadData(boolean estaPaginando) {
        // Skips the work when the fragment has no view, since every step below touches views.
        if (getView() == null) return;

        // Both message views are hidden first so a retry that succeeds doesn't leave a stale
        // message on screen.
        no_info_to_load.setVisibility(View.GONE);
        no_internet.setVisibility(View.GONE);

        // Offline hides both the list and the detail pane, hides the footer and clears isLoading.
        if (!Utils.isNetworkConnected(bottomNavigationActivity)) {
            no_internet.setVisibility(View.VISIBLE);
            areaArticulos.setVisibility(View.GONE);
            frame_articulo.setVisibility(View.GONE);

            if (adapter != null) adapter.showFooter(false);

            isLoading = false;

            return;
        }

        apiSearch.getDigitalProducts(new OnGetResponseListener<com.zenvenor.appsorianasf.feature_search.data.remote.dto.QueryResponse>() {
            @Override
            public void onSuccess(com.zenvenor.appsorianasf.feature_search.data.remote.dto.QueryResponse response) {
                updateSearchProducts(response, estaPaginando);

                if (adapter != null) adapter.showFooter(false);

                isLoading = false;
            }

            @Override
            public void onError(String error) {
                if (adapter != null) adapter.showFooter(false);

                isLoading = false;
            }
        });
    }

    private void clickCategoriaPadre() {
        // Does nothing when no detail pane is open, which keeps repeated back presses from popping
        // anything.
        if (frame_articulo.getVisibility() == View.GONE) return;

        areaArticulos.setVisibility(View.VISIBLE);
        frame_articulo.setVisibility(View.GONE);

        if (isAdded()) {
            FragmentManager childFragmentManager = getChildFragmentManager();

            int backStackEntryCount = childFragmentManager.getBackStackEntryCount();

            // Cart state on the list is refreshed only when a detail fragment was pushed, since
            // that screen may have changed the cart; then that entry is popped.
            if (backStackEntryCount > 0) {
                UtilsArticulo.buscarExistenciaEnCarritoSearch(
                        articulos,
                        bottomNavigationActivity,
                        adapter
                );

                childFragmentManager.popBackStack();
            }
        }
    }

    @Override
    public void onClick(int position) {
        // position comes from the adapter and indexes the same articulos list the adapter draws.
        Articulo articulo = articulos.get(position);

        verInfoArticulo(articulo);
    }

    private void verInfoArticulo(Articulo articulo) {
        if (getActivity() == null) return;

        // The list is hidden and the detail pane shown before the child transaction is committed.
        areaArticulos.setVisibility(View.GONE);
        frame_articulo.setVisibility(View.VISIBLE);

        InfoArticuloFragment infoFragment = new InfoArticuloFragment();
        infoFragment.articulo = articulo;

        if (!isAdded()) return;

        FragmentTransaction transaction = getChildFragmentManager().beginTransaction();
        transaction.replace(R.id.frame_articulo, infoFragment);
        // The back-stack entry is what clickCategoriaPadre later finds and pops.
        transaction.addToBackStack(null);
        transaction.commit();
    }

    private void toSearchFragment() {
        if (getActivity() == null) return;

        Bundle bundle = new Bundle();
        // Tells the search screen which screen it was opened from, using this class's simple name
        // as the value.
        bundle.putString("FragmentSearch", getClass().getSimpleName());

        Utils.navigateTo(
                R.id.productosFragment_to_searchFragment,
                false,
                null,
                bottomNavigationActivity,
                bundle
        );
    }

    public void updateSearchProducts(
            com.zenvenor.appsorianasf.feature_search.data.remote.dto.QueryResponse queryResponse,
            boolean estaPaginando
    ) {
        // Stores the response first so the scroll listener sees the new paging data before the
        // next scroll.
        setupSearchResponse(queryResponse);

        if (!estaPaginando) {
            // Clearing empties the old list, which the previous adapter still holds, before the
            // field points at the new data.
            articulos.clear();

            articulos = queryResponse.getData();

            UtilsArticulo.buscarExistenciaEnCarrito(articulos, bottomNavigationActivity);

            // A first-page load gets a new adapter bound to the new list; the footer flag set in
            // setupRecycler is not carried over to it.
            adapter = new AdapterArticulo(bottomNavigationActivity, articulos, getContext(), this);
            recyclerArticulos.setAdapter(adapter);
        } else {
            // Paging appends to the list shared with the current adapter, then the cart check
            // refreshes that adapter.
            articulos.addAll(queryResponse.getData());

            UtilsArticulo.buscarExistenciaEnCarritoSearch(
                    articulos,
                    bottomNavigationActivity,
                    adapter
            );
        }
    }

    public void setupSearchResponse(
            com.zenvenor.appsorianasf.feature_search.data.remote.dto.QueryResponse searchResponse
    ) {
        this.queryResponse = searchResponse;

        // Shows the total from the response, not the number loaded so far: a total of 37 reads "37
        // productos" even with only one page shown.
        txtCantidad.setText(String.format("%d productos", searchResponse.getTotal()));
    }

    private com.zenvenor.appsorianasf.feature_search.domain.model.SearchFilter buildIsDigitalFilter() {
        // Fully qualified because the domain-model SearchFilter shares its simple name with the
        // request SearchFilter imported above.
        com.zenvenor.appsorianasf.feature_search.domain.model.SearchFilter searchFilter =
                new com.zenvenor.appsorianasf.feature_search.domain.model.SearchFilter(
                        "IsDigital",
                        "true"
                );

        return searchFilter;
    }

    @Override
    public void onResume() {
        super.onResume();

        // Re-creates the search bar wiring against the current view on every resume.
        setupSearchViewExtension(getView());

        bottomNavigationActivity.fillDataTipoEntrega(getView());

        if (searchViewExtension != null) {
            searchViewExtension.resetSearchView();

            bottomNavigationActivity.setOnSeleccionarTipoEntrega(view -> searchViewExtension.seleccionarTipoEntrega());
        }

        bottomNavigationActivity.onResumeConArticulos();

        // Reload only when the selected store has changed since the last load
        if (idTiendaTemporal == null ||
                !idTiendaTemporal.equals(Customer.getIdTienda(bottomNavigationActivity))
        ) {
            idTiendaTemporal = Customer.getIdTienda(bottomNavigationActivity);

            reloadData(false);
        } else {
            // Same store as before: the list is kept and only its cart state is refreshed, since
            // the cart may have changed while the screen was away.
            UtilsArticulo.buscarExistenciaEnCarritoSearch(
                    articulos,
                    bottomNavigationActivity,
                    adapter
            );
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();

        // Cancels outstanding requests so no callback tries to update this fragment after
        // destruction.
        if (apiSearch != null) apiSearch.cancelRequest();

        if (apiProductsCatalog != null) apiProductsCatalog.cancelRequest();

        if (searchViewExtension != null) searchViewExtension.cancelCallbacks();

        // Runs after every cancel, whether or not any request was pending.
        CacheHelper.deleteCache();
    }

    @Override
    public void onPause() {
        // Callbacks are cancelled before the superclass call, so none fire while the fragment is
        // pausing.
        if (searchViewExtension != null) searchViewExtension.cancelCallbacks();

        super.onPause();
    }

    @Override
    public void onStop() {
        // Repeats the cancel from onPause, so callbacks queued after the pause are also dropped
        // before the fragment stops.
        if (searchViewExtension != null) searchViewExtension.cancelCallbacks();

        super.onStop();
    }
}

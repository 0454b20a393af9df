/*
 * Shows product search results in a three-column grid with a horizontal banner strip above it.
 * Query entry and suggestions are handled by SearchViewExtension, and this fragment reacts through
 * the listeners it registers with it. A search reported by the extension's onSearch callback
 * builds a fresh QueryRequest and a new adapter. The filter and sort sheets replace searchRequest
 * and reload through reloadDataFilters under a loading dialog, while scrolling to the end of the
 * grid advances the request and posts a delayed reload that appends the next page. searchRequest,
 * searchResponse, articulos, isLoading and reloadQueued are shared by these paths, and
 * setupDetails in onCreateView must run first because it finds the views and creates the dialog,
 * runnable and adapter.
 */
package com.zenvenor.appsorianasf.feature_search.presentation;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.content.ContextCompat;
import androidx.core.view.ViewCompat;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.facebook.FacebookSdk;
import com.google.firebase.perf.FirebasePerformance;
import com.google.firebase.perf.metrics.Trace;
import com.google.gson.Gson;
import com.zenvenor.appsorianasf.BottomNavigationActivity;
import com.zenvenor.appsorianasf.R;
import com.zenvenor.appsorianasf.ZenvenorApplication;
import com.zenvenor.appsorianasf.core.data.local.Local;
import com.zenvenor.appsorianasf.core.data.remote.utils.OnGetResponseListener;
import com.zenvenor.appsorianasf.core.presentation.BaseActivity;
import com.zenvenor.appsorianasf.core.presentation.BaseFragment;
import com.zenvenor.appsorianasf.core.utils.Animations;
import com.zenvenor.appsorianasf.core.utils.OnSingleClickListener;
import com.zenvenor.appsorianasf.core.utils.Popups;
import com.zenvenor.appsorianasf.core.utils.Utils;
import com.zenvenor.appsorianasf.core.utils.UtilsArticulo;
import com.zenvenor.appsorianasf.core.utils.cache_utils.CacheHelper;
import com.zenvenor.appsorianasf.feature_departments.data.remote.ApiProductsCatalog;
import com.zenvenor.appsorianasf.feature_departments.presentation.adapters.AdapterArticulo;
import com.zenvenor.appsorianasf.feature_home.domain.model.Banners;
import com.zenvenor.appsorianasf.feature_home.presentation.AdapterBannersSearchFragment;
import com.zenvenor.appsorianasf.feature_product_detail.domain.model.Articulo;
import com.zenvenor.appsorianasf.feature_search.data.remote.ApiSearch;
import com.zenvenor.appsorianasf.feature_search.data.remote.dto.QueryRequest;
import com.zenvenor.appsorianasf.feature_search.data.remote.dto.QueryResponse;
import com.zenvenor.appsorianasf.feature_search.presentation.filter.FiltrarBottomSheetDialogFragment;
import com.zenvenor.appsorianasf.feature_search.presentation.filter.OrdenarBottomSheetDialogFragment;

import java.util.ArrayList;
import java.util.List;

public class SearchFragment extends BaseFragment {

    /**
     * Most recently registered instance, set in onCreateView or setInstance and cleared in
     * onDestroy.
     */
    private static SearchFragment searchFragment;

    /**
     * Posts the next-page reload; it is built in setupRunnable, which setupDetails calls.
     */
    private Runnable mRunnableReloadData;
    /**
     * Created in a field initializer, so it uses the looper of the thread that constructs the
     * fragment; it delays page reloads by TIME_MILISECONDS.
     */
    private Handler mHandlerReloadData = new Handler();
    /**
     * Delay in milliseconds between reaching the end of the grid and sending the next-page
     * request.
     */
    private long TIME_MILISECONDS = 1000L;
    private View viewRoot;
    /**
     * Latest response. Its hasNextPage and getNextCount drive paging, and it is handed to the
     * filter and sort sheets.
     */
    private QueryResponse searchResponse;
    private RecyclerView recyclerArticulos, recyclerSquareBannerSearch;
    private TextView txtCantidadProductos, txtSearchText;
    private LinearLayout btnFiltrar, btnFilter, btnOrdenar, viewSinResultados, linearMainSearch;
    private ConstraintLayout containerRecyclerBanner;
    private GridLayoutManager manager;
    /**
     * True while the grid is scrolled away from its top, so banners stay hidden when recyclers are
     * rebuilt or results refreshed.
     */
    private boolean hideBanners;
    private AdapterArticulo productAdapter;
    /**
     * Backing list of the product adapter. Paging appends to it in place, while a new search or
     * filter replaces both the reference and the adapter.
     */
    private ArrayList<Articulo> articulos = new ArrayList<>();
    private Dialog dialog;
    private List<Banners> banners;
    private AdapterBannersSearchFragment adapterBanners;

    /**
     * Set when a next-page load starts and cleared when its response or error arrives, or when a
     * still-queued reload is cancelled; while true, bottom scrolls start nothing.
     */
    private boolean isLoading;
    /**
     * True only between posting the delayed reload and the runnable running; cancelCallbacks uses
     * it to tell a queued reload, which it can undo, from one already sent.
     */
    private boolean reloadQueued;

    /**
     * Scroll metrics sampled at the bottom of the grid. currentItems is also reset to 0 by
     * onEndSearch, and setupSearchResponse keeps the current banners while it is non-zero.
     */
    private int currentItems, scrollOutItems, totalItems;
    /**
     * Page name reported with the search event; after the first setupSearchProducts it is emptied,
     * so later events report the class name.
     */
    private String paginadeBusqueda;

    private String searchWord;
    private QueryRequest searchRequest;
    private SearchViewExtension searchViewExtension;
    private BottomNavigationActivity bottomNavigationActivity;
    private ConstraintLayout header;

    /**
     * True until the first setupSearchProducts; that first query is recorded in lastQuery without
     * a keywordRefinement call.
     */
    public boolean isFistQuery = true;
    /**
     * Previous search word; keywordRefinement runs only when a later search differs from it.
     */
    private String lastQuery = "";

    /**
     * Query to run once the view exists. If it is empty at onCreate, it is read from the stored
     * "url_search_query" value, which is then cleared so it runs once.
     */
    public String urlSearchQuery = "";

    private Animations animations = new Animations(FacebookSdk.getApplicationContext());

    private RelativeLayout viewFiltros;
    private ApiSearch apiSearch;
    ApiProductsCatalog apiProductsCatalog;
    /**
     * When true, onDestroy restores the status bar, hides the floating button and resets this
     * flag.
     */
    public boolean recoverSearchView;

    /**
     * Returns the instance registered by onCreateView or setInstance, or null after onDestroy or
     * before any view was created.
     */
    public static SearchFragment getInstance(){
        return searchFragment;
    }

    public static void setInstance(SearchFragment searchFragment){
        SearchFragment.searchFragment =  searchFragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Marks navigation as coming from search and drops any pending "openPDP" value before the
        // view is built.
        Local.save("isFromSearch", true);
        Local.remove("openPDP");
        Bundle bundle = this.getArguments();
        // The cast requires a BottomNavigationActivity host, and both API services below come from
        // its application.
        bottomNavigationActivity = ((BottomNavigationActivity)getActivity());
        // Without arguments the page name falls back to the class name; with arguments but no
        // "FragmentSearch" key it is null, which setupSearchProducts treats like empty.
        paginadeBusqueda = (bundle != null) ? bundle.getString("FragmentSearch") : getClass().getSimpleName();
        apiSearch = (((ZenvenorApplication) bottomNavigationActivity.getApplication()).getApiSearchService());
        apiProductsCatalog = (((ZenvenorApplication) bottomNavigationActivity.getApplication()).getApiProductsCatalog());

        // A value set on the public field before onCreate takes priority over the stored one.
        if (urlSearchQuery.isEmpty())  {
            urlSearchQuery = Local.get("url_search_query");
        }
        // Clears the stored query so a later instance does not run it again.
        Local.save("url_search_query", "");
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        // Registers this instance as the one getInstance returns.
        searchFragment = this;

        viewRoot = inflater.inflate(R.layout.fragment_search, container, false);

        setupBottomNavigationActivity();
        // The handler hides the keyboard, refills the delivery type section, rebinds its selector
        // to the search view extension and returns true in every case.
        bottomNavigationActivity.setOnBackPressedListener(() -> {
            if (viewRoot == null) return true;
            Utils.hideKeyboardFrom(FacebookSdk.getApplicationContext(), viewRoot);
            bottomNavigationActivity.fillDataTipoEntrega(getView());
            bottomNavigationActivity.setOnSeleccionarTipoEntrega(v -> {
                searchViewExtension.seleccionarTipoEntrega();
            });
            return true;
        });

        // Builds views, recyclers, listeners, the dialog and the runnable with the three buttons
        // disabled; it must precede setupSearchViewExtention, whose listeners use these views and
        // the dialog.
        setupDetails(false);

        setupSearchViewExtention(viewRoot);

        // Only when articulos still holds results, as when the view is recreated for the same
        // fragment instance, this reapplies the last response and runs setupDetails again.
        showDetails();

        // Runs the pending external query last, once the extension and its listeners exist.
        urlSearchQuery();



        return viewRoot;
    }

    /**
     * Configures the host for search: status bar shown, floating button, cart count and back
     * button hidden; hideDetalleArticulo calls it again.
     */
    private void setupBottomNavigationActivity() {
        bottomNavigationActivity.showStatusBar();
        bottomNavigationActivity.hideBotonFlotante();
        bottomNavigationActivity.hideNavBarCartCount();
        bottomNavigationActivity.hideBackButton();
    }

    /**
     * Starts a search for the pending query through the extension; a null or empty query starts
     * nothing.
     */
    private void urlSearchQuery() {
        if (urlSearchQuery != null && !urlSearchQuery.isEmpty()) {
            searchViewExtension.setQueryAndSearchArticulo(urlSearchQuery,false);
        }
    }

    /**
     * Looks up every view field from the inflated root; all other setup relies on these
     * references, so setupDetails calls it before the rest.
     */
    private void findViews(View viewRoot) {
        recyclerArticulos = viewRoot.findViewById(R.id.recyclerArticulos);
        txtCantidadProductos = viewRoot.findViewById(R.id.txtCantidadProductos);

        btnFiltrar = viewRoot.findViewById(R.id.btnFiltrar);
        linearMainSearch = viewRoot.findViewById(R.id.linearMainSearch);

        btnOrdenar = viewRoot.findViewById(R.id.btnOrdenar);
        btnFilter = viewRoot.findViewById(R.id.btnFilter);

        containerRecyclerBanner = viewRoot.findViewById(R.id.containerRecyclerBanner);
        viewFiltros = viewRoot.findViewById(R.id.viewFiltros);
        viewSinResultados = viewRoot.findViewById(R.id.txtSinResultados);
        txtSearchText = viewRoot.findViewById(R.id.txtSearchText);

        header = viewRoot.findViewById(R.id.header);

        recyclerSquareBannerSearch = viewRoot.findViewById(R.id.recyclerSquareBannerSearch);
    }

    /**
     * Configures the one-row horizontal banner strip and the three-column product grid. It also
     * runs when the query text is cleared, so layout managers are rebuilt each time and the banner
     * adapter is reattached only when banners are held.
     */
    private void setUpRecyclers() {
        setupRecyclerProperties(recyclerSquareBannerSearch, true);
        if (banners != null && !banners.isEmpty()) {
            adapterBanners = new AdapterBannersSearchFragment(banners, bottomNavigationActivity);
            recyclerSquareBannerSearch.setAdapter(adapterBanners);
        }
        RecyclerView.LayoutManager layoutManagerBanner = new GridLayoutManager(FacebookSdk.getApplicationContext(), 1, RecyclerView.HORIZONTAL, false);
        recyclerSquareBannerSearch.setLayoutManager(layoutManagerBanner);
        if (hideBanners) {
            animations.fadeOutShort(containerRecyclerBanner);
            recyclerSquareBannerSearch.setVisibility(View.GONE);
        }

        setupRecyclerProperties(recyclerArticulos, false);
        manager = new GridLayoutManager(getAppContext(), 3, RecyclerView.VERTICAL, false);
        // Footer rows take all three spans so the loading indicator fills a row, and every product
        // takes one span; with 10 products and a footer, rows hold 3, 3, 3 and 1 products and then
        // the footer alone.
        manager.setSpanSizeLookup(new GridLayoutManager.SpanSizeLookup() {
            @Override
            public int getSpanSize(int position) {
                // productAdapter is read at layout time, so the lookup follows whichever adapter
                // was assigned last.
                return productAdapter.isPositionFooter(position) ? manager.getSpanCount() : 1;
            }
        });
        ViewCompat.setNestedScrollingEnabled(recyclerArticulos, false); //contrae el layout
        recyclerArticulos.setLayoutManager(manager);
    }

    /**
     * Shared tuning for both recyclers; decoration only selects nested scrolling, true for the
     * banner strip and false for the product grid.
     */
    private void setupRecyclerProperties(RecyclerView recyclerView, boolean decoration) {
        recyclerView.setHasFixedSize(true);
        if(decoration){
            recyclerView.setNestedScrollingEnabled(true);
        }else{
            recyclerView.setNestedScrollingEnabled(false);
        }
        // Keeps up to 100 offscreen item views bound so scrolling back does not rebind them.
        recyclerView.setItemViewCacheSize(100);
        recyclerView.setDrawingCacheEnabled(true);
        recyclerView.setDrawingCacheQuality(View.DRAWING_CACHE_QUALITY_HIGH);
    }

    /**
     * Creates the initial adapter over the current list and the scroll listener that toggles
     * banners and triggers paging.
     */
    private void setupRecyclerViewEvents() {
        productAdapter = new AdapterArticulo(bottomNavigationActivity, articulos, getAppContext(), true, position -> {
            verInfoArticulo(articulos.get(position));
        });
        recyclerArticulos.setAdapter(productAdapter);

        // Runs on scroll state changes rather than on every scrolled pixel, so the checks happen
        // when a drag or fling starts or settles.
        recyclerArticulos.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);

                // Banners fade in only when the grid cannot scroll further up, meaning it sits at
                // its top; any other state hides them and records that in hideBanners.
                if (!recyclerView.canScrollVertically(-1)) {
                    animations.fadeIn(containerRecyclerBanner);
                    recyclerSquareBannerSearch.setVisibility(View.VISIBLE);
                    hideBanners = false;
                } else {
                    animations.fadeOutShort(containerRecyclerBanner);
                    recyclerSquareBannerSearch.setVisibility(View.GONE);
                    hideBanners = true;
                }

                // Paging is considered only when the grid cannot scroll further down.
                if (!recyclerView.canScrollVertically(1)){
                    currentItems = manager.getChildCount();
                    totalItems = manager.getItemCount();
                    scrollOutItems = manager.findFirstVisibleItemPosition();
                    // Visible children plus the first visible position reaching the item count
                    // means the last item is on screen; 12 visible children starting at position
                    // 48 of 60 gives 60 >= 60.
                    if (!isLoading && ((currentItems + scrollOutItems) >= totalItems)) {
                        // No request is made before the first response or when the response
                        // reports no further page.
                        if(searchResponse != null && searchResponse.hasNextPage()){
                            // Blocks further page requests until the reload callback resets
                            // isLoading in onSuccess or onError, or a queued reload is cancelled.
                            isLoading = true;
                            // Se debe ejecutar esto cuando no se esta construyendo ninguna vista
                            if (!recyclerArticulos.isComputingLayout()) {
                                productAdapter.showFooter(true);
                            }
                            // The request position is advanced before the delayed reload, so the
                            // reload fetches the following page.
                            addSkipToSearchRequest();
                            startReloadDataTimer();
                        }
                    }
                }
            }
        });

    }

    /**
     * Wires the sort button, both filter buttons and a tap on the root that hides the keyboard;
     * the sheets are not opened while the no-results view is visible.
     */
    private void setupOnClickListeners(View viewRoot) {
        btnFiltrar.setOnClickListener(new OnSingleClickListener(v -> {
            if (viewSinResultados.getVisibility() == View.VISIBLE) {
                return;
            }
            Utils.hideKeyboardFrom(FacebookSdk.getApplicationContext(), viewRoot);
            openFilters();
        }));

        btnOrdenar.setOnClickListener(new OnSingleClickListener(v -> {
            if (viewSinResultados.getVisibility() == View.VISIBLE) {
                return;
            }
            Utils.hideKeyboardFrom(FacebookSdk.getApplicationContext(), viewRoot);
            openFiltersOrdenar();
        }));

        btnFilter.setOnClickListener(new OnSingleClickListener(v -> {
            BaseActivity activity = bottomNavigationActivity;
            // bottomNavigationActivity is declared as BottomNavigationActivity, so this check
            // passes for any non-null activity and stops only when it is null.
            if (!(activity instanceof BaseActivity)) return;
            // filtroClick runs before the no-results check, so it happens even when the filter
            // sheet is not opened.
            bottomNavigationActivity.filtroClick();
            if (viewSinResultados.getVisibility() == View.VISIBLE) {
                return;
            }
            Utils.hideKeyboardFrom(FacebookSdk.getApplicationContext(), viewRoot);
            openFilters();
        }));

        viewRoot.findViewById(R.id.root).setOnClickListener(v -> Utils.hideKeyboardFrom(getAppContext(), viewRoot.findViewById(R.id.root)));
    }

    /**
     * Opens the filter sheet with the current response and request; a selection replaces
     * searchRequest with the sheet's request and reloads without paging under the loading dialog.
     */
    private void openFilters() {
        if(searchViewExtension.searchView != null) {
            searchViewExtension.searchView.clearFocus();
        }
        FiltrarBottomSheetDialogFragment filtrarBottomSheetDialogFragment = FiltrarBottomSheetDialogFragment.newInstance(()->{});
        filtrarBottomSheetDialogFragment.setQueryResponse(searchResponse);
        filtrarBottomSheetDialogFragment.setQueryRequest(searchRequest);
        filtrarBottomSheetDialogFragment.setOnSearchFilterSelectedListener(filtersRequest -> {
            searchRequest = filtersRequest;
            reloadDataFilters(false);
        });
        
        
        filtrarBottomSheetDialogFragment.setCancelable(true);
        filtrarBottomSheetDialogFragment.show(getChildFragmentManager(),"TAG");
    }

    /**
     * Same flow as openFilters for the sort sheet; both sheets use the "TAG" fragment tag.
     */
    private void openFiltersOrdenar() {
        if(searchViewExtension.searchView != null) {
            searchViewExtension.searchView.clearFocus();
        }
        OrdenarBottomSheetDialogFragment ordenarBottomSheetDialogFragment = OrdenarBottomSheetDialogFragment.newInstance(()->{});
        ordenarBottomSheetDialogFragment.setQueryResponse(searchResponse);
        ordenarBottomSheetDialogFragment.setQueryRequest(searchRequest);
        ordenarBottomSheetDialogFragment.setOnSearchFilterSelectedListener(ordenarRequest -> {
            searchRequest = ordenarRequest;
            reloadDataFilters(false);
        });

        ordenarBottomSheetDialogFragment.setCancelable(true);
        ordenarBottomSheetDialogFragment.show(getChildFragmentManager(),"TAG");
        
    }

    /**
     * Green and enabled when true, gray and disabled when false.
     */
    private void habilitarBotonFiltrar(boolean habilitar) {
        btnFiltrar.setBackground(habilitar ? ContextCompat.getDrawable(getAppContext(), R.drawable.rounded_button_green) : ContextCompat.getDrawable(getAppContext(), R.drawable.rounded_button_gray));
        btnFiltrar.setEnabled(habilitar);
    }

    /**
     * Only the enabled state changes; the sort button keeps its background.
     */
    private void habilitarOrdenar(boolean habilitarOrd) {
        btnOrdenar.setEnabled(habilitarOrd);
    }

    private void habilitarFiltrar(boolean habilitarFil) {
        btnFilter.setEnabled(habilitarFil);
    }

    /**
     * Creates the search view extension over this fragment's view and the activity's root view and
     * registers every callback through which it drives this fragment. The most-searched list is
     * set up only when no results are held.
     */
    private void setupSearchViewExtention(View view) {
        searchViewExtension = new SearchViewExtension(view, getContext(), bottomNavigationActivity.findViewById(android.R.id.content).getRootView());
        if (articulos == null || articulos.isEmpty()) {
            searchViewExtension.setupRecyclerviewMostSearched();
        }
        searchViewExtension.showBackButton();
        searchViewExtension.setOnSearchingViewListener(new SearchViewExtension.OnSearchingViewListener() {
            @Override
            public void onSearching() {
                // With the history panel visible, queued page reloads and the dialog are cancelled
                // before the new search; the extension's own callbacks are cancelled in either
                // case.
                if (searchViewExtension.relativeLayoutHistorial.getVisibility() == View.VISIBLE) {
                    cancelCallbacks();
                }
                searchViewExtension.cancelCallbacks();
                hideDetalleArticulo();
                viewSinResultados.setVisibility(View.GONE);
                // Popups.loading receives the dialog created in setupDetails, and onEndSearch
                // dismisses that same dialog.
                Popups.loading(dialog, "");
            }

            @Override
            public void onEndSearch() {
                // Scrolls the grid back to the first item and resets currentItems, which makes the
                // next setupSearchResponse take banners from the response.
                manager.scrollToPositionWithOffset(0, 0);
                currentItems = 0;
                dialog.dismiss();
            }
        });


        searchViewExtension.setOnSearchProductViewListener(new SearchViewExtension.OnSearchProductViewListener() {
            @Override
            public void onSearch(QueryResponse searchResponse, String word) {
                // A fresh QueryRequest for the word discards earlier filters, sort and paging
                // position before results are shown.
                searchRequest = new QueryRequest(word);
                setupSearchProducts(searchResponse, word);
            }

            @Override
            public void onScanClick() {
                if (bottomNavigationActivity != null) {
                    bottomNavigationActivity.navigateToEscaner();
                }
            }
        });


        // Hides the results, disables the three buttons and labels the screen with the stored
        // searchWord.
        searchViewExtension.setOnClearProducts(query -> {
            linearMainSearch.setVisibility(View.GONE);
            recyclerArticulos.setVisibility(View.GONE);
            txtCantidadProductos.setText("0 productos");
            txtCantidadProductos.setVisibility(View.VISIBLE);
            viewFiltros.setVisibility(View.GONE);
            habilitarBotonFiltrar(false);
            habilitarOrdenar(false);
            habilitarFiltrar(false);
            txtSearchText.setText("\"" + searchWord + "\"");
        });

        // On a failed search the no-results view is shown with the failed query, while banners,
        // grid and buttons are hidden or disabled.
        searchViewExtension.setOnSearchError(query -> {
            searchViewExtension.hideSuggestionViews();
            linearMainSearch.setVisibility(View.GONE);
            viewSinResultados.setVisibility(View.VISIBLE);
            recyclerArticulos.setVisibility(View.GONE);
            animations.fadeOutShort(containerRecyclerBanner);
            recyclerSquareBannerSearch.setVisibility(View.GONE);
            txtCantidadProductos.setText("0 productos");
            txtCantidadProductos.setVisibility(View.VISIBLE);
            viewFiltros.setVisibility(View.GONE);
            habilitarBotonFiltrar(false);
            habilitarOrdenar(false);
            habilitarFiltrar(false);
            txtSearchText.setText("\"" + query + "\"");
        });

        searchViewExtension.setOnFocusChangeListener((view1, isFocused) -> {
            if (isFocused) {
                searchViewExtension.setupFocus();
                viewSinResultados.setVisibility(View.GONE);
                linearMainSearch.setVisibility(View.GONE);
            }
        });

        // Clearing the text resets both the stored and the field query so it will not run again,
        // sets "pressedFromClearButton" and rebuilds the recycler layouts.
        searchViewExtension.setOnClearTextQuery(() -> {
            bottomNavigationActivity.hideNavBarCartCount();
            linearMainSearch.setVisibility(View.GONE);
            viewSinResultados.setVisibility(View.GONE);
            txtSearchText.setText("");
            Local.save("url_search_query", "");
            urlSearchQuery = "";
            Local.save("pressedFromClearButton",true);
            setUpRecyclers();
        });

        // If "isPublitas" is set, it is consumed and the activity's back press runs at once;
        // otherwise the keyboard is hidden first.
        searchViewExtension.setOnBackPressListener(() -> {
            if (Local.getBool("isPublitas")){
                Local.remove("isPublitas");
                bottomNavigationActivity.onBackPressed();
                return;
            }
            Utils.hideKeyboardFrom(FacebookSdk.getApplicationContext(), viewRoot);
            if(getActivity() != null) {
                getActivity().onBackPressed();
            }
        });

        // Delivery type and store changes both rerun onResume, which refreshes cart marks on the
        // shown articles and the delivery type section.
        searchViewExtension.setOnTipoEntregaSeleccionadoListener(() -> {
            onResume();
        });

        bottomNavigationActivity.setOnCambioTiendaListener(() -> {
            onResume();
        });

        searchViewExtension.setOnSuggestionsChangeListener(() -> {
            viewSinResultados.setVisibility(View.GONE);
            linearMainSearch.setVisibility(View.GONE);
        });

    }

    /**
     * Restores results when returning to the fragment. If the search box still holds the word of
     * the shown results, they are displayed with the cart count; otherwise the box text becomes
     * the extension's next word and results stay hidden, and nothing happens when no results are
     * held.
     */
    private void setupPreviousSearchResults() {
        if (articulos == null || articulos.isEmpty()) return;
        boolean isSameSearch = searchViewExtension.getQueryText().equals(searchWord);
        if (!isSameSearch) {
            searchViewExtension.setWordToSearch(searchViewExtension.getQueryText());
            linearMainSearch.setVisibility(View.GONE);
            bottomNavigationActivity.hideNavBarCartCount();
        } else {
            searchViewExtension.hideSuggestionViews();
            linearMainSearch.setVisibility(View.VISIBLE);
            bottomNavigationActivity.showNavBarCartCount();
        }
    }


    /**
     * A response with limit 0 and next count 0 counts as no results: the no-results view is shown,
     * banners and grid are hidden and the word is reported. Otherwise the grid is shown, banners
     * return unless the grid is scrolled away and cart items are marked, with the dialog dismissed
     * in both cases.
     */
    private void checarSiHayProductos() {
        // sin productos
        if(searchResponse.getLimit() == 0 && searchResponse.getNextCount() == 0) {
            viewSinResultados.setVisibility(View.VISIBLE);
            animations.fadeOutShort(containerRecyclerBanner);
            recyclerSquareBannerSearch.setVisibility(View.GONE);
            recyclerArticulos.setVisibility(View.GONE);
            dialog.dismiss();
            buscadorNoResult(searchWord);
        } else {
            dialog.dismiss();
            viewSinResultados.setVisibility(View.GONE);
            if (hideBanners) {
                animations.fadeOutShort(containerRecyclerBanner);
                recyclerSquareBannerSearch.setVisibility(View.GONE);
            } else {
                recyclerSquareBannerSearch.setVisibility(View.VISIBLE);
                animations.fadeIn(containerRecyclerBanner);
            }
            recyclerArticulos.setVisibility(View.VISIBLE);
            if(articulos != null) {
                UtilsArticulo.buscarExistenciaEnCarritoSearch(articulos, getContext(), productAdapter);
            }
        }
    }

    /**
     * Application context from FacebookSdk, used for adapters, layout managers and keyboard calls.
     */
    private Context getAppContext() {
        return FacebookSdk.getApplicationContext();
    }

    private void setupRunnable() {
        // reloadQueued is cleared before the request is sent, so from then on cancelCallbacks
        // leaves isLoading to the response callbacks.
        mRunnableReloadData = () -> {
            reloadQueued = false;
            reloadData(true);
        };
    }

    private void startReloadDataTimer() {
        reloadQueued = true;
        // Removing any posted copy before posting keeps at most one reload pending.
        mHandlerReloadData.removeCallbacks(mRunnableReloadData);
        mHandlerReloadData.postDelayed(mRunnableReloadData, TIME_MILISECONDS);
    }

    /**
     * Only removes the pending runnable; unlike cancelCallbacks it leaves isLoading and the footer
     * unchanged.
     */
    public void stopReloadDataTimer() {
        mHandlerReloadData.removeCallbacks(mRunnableReloadData);
    }

    /**
     * Stops pending work. A queued reload is removed and, if it had not run yet, isLoading and the
     * footer are reset so paging can trigger again, while a request already sent is left to its
     * callbacks; the extension's callbacks are cancelled and the dialog closed as well.
     */
    private void cancelCallbacks() {
        if (mHandlerReloadData != null) stopReloadDataTimer();
        if (reloadQueued) {
            reloadQueued = false;
            isLoading = false;
            // The footer is left alone while the grid is in layout, since adapter changes during
            // layout are not allowed.
            if (productAdapter != null && !recyclerArticulos.isComputingLayout()) productAdapter.showFooter(false);
        }
        if (searchViewExtension != null) searchViewExtension.cancelCallbacks();
        if (dialog != null) dialog.dismiss();
    }

    /**
     * Opens the product detail destination, passing the article as JSON under "articulo".
     */
    private void verInfoArticulo(Articulo articulo) {
        if (getActivity() == null) {
            return;
        }
        if(getAppContext() != null) {
            Utils.hideKeyboardFrom(getAppContext(), recyclerArticulos);
        }
        Bundle bundle = new Bundle();
        bundle.putString("articulo", new Gson().toJson(articulo));
        Utils.navigateTo(R.id.infoArticuloEinstein, false, null, bottomNavigationActivity, bundle);
    }

    /**
     * Reapplies the held response and enables the buttons; it returns without effect when no
     * results are held.
     */
    private void showDetails() {
        if (articulos == null) {
            return;
        }
        if (articulos.isEmpty()) {
            return;
        }
        setupSearchResponse(searchResponse, searchWord);
        setupDetails(true);
    }


    /**
     * Rebuilds the view layer: a new dialog, view lookups, recyclers, a new adapter over
     * articulos, listeners and the runnable, then sets the three buttons and the no-results view
     * from show.
     */
    private void setupDetails(boolean show) {
        // Records search results as the navigation source each time the view layer is built.
        Local.save("source_navigation", "resultado_busquedas");
        dialog = new Dialog(bottomNavigationActivity);
        findViews(viewRoot);
        setUpRecyclers();
        setupRecyclerViewEvents();
        setupOnClickListeners(viewRoot);
        setupRunnable();
        habilitarBotonFiltrar(show);
        habilitarOrdenar(show);
        habilitarFiltrar(show);
        viewSinResultados.setVisibility(show ? View.VISIBLE : View.GONE);
    }

    /**
     * Returns the layout to the result list: shows the articles area, hides the article frame and
     * filter button, restores the header and host chrome, refreshes cart marks and hides open
     * suggestions.
     */
    private void hideDetalleArticulo() {
        if (viewRoot == null) return;
        viewRoot.findViewById(R.id.areaArticulos).setVisibility(View.VISIBLE);
        viewRoot.findViewById(R.id.frame_articulo).setVisibility(View.GONE);
        viewRoot.findViewById(R.id.btnFiltrar).setVisibility(View.GONE);
        viewRoot.findViewById(R.id.txtCantidadProductos).setVisibility(View.VISIBLE);
        viewRoot.findViewById(R.id.viewFiltros).setVisibility(View.VISIBLE);
        header.setVisibility(View.VISIBLE);
        setupBottomNavigationActivity();
        if(articulos != null) {
            UtilsArticulo.buscarExistenciaEnCarritoSearch(articulos, getContext(), productAdapter);
            if(viewRoot.findViewById(R.id.relativeLayoutSuggestions).getVisibility() == View.VISIBLE){
                viewRoot.findViewById(R.id.relativeLayoutSuggestions).setVisibility(View.GONE);
            }
        }

        productAdapter.notifyDataSetChanged();
        try {
            // Popping after state is saved would throw, so the pop is skipped then and any failure
            // is ignored.
            if (isAdded() && !getChildFragmentManager().isStateSaved()) {
                if (getChildFragmentManager().getBackStackEntryCount() > 0) {
                    getChildFragmentManager().popBackStack();
                }
            }
        } catch (Exception ignorable) {
        }
    }

    /**
     * Buscar articulos desde el searchview
     *
     * @param searchResponse respuesta de busqueda de articulos.
     * @param searchWord     query ingresado por el usuario
     */
    public void setupSearchProducts(QueryResponse searchResponse, String searchWord) {
        // setupSearchResponse runs before articulos is replaced, so its no-results visibility
        // reflects the previous list until checarSiHayProductos sets it from this response.
        setupSearchResponse(searchResponse, searchWord);
        articulos = searchResponse.getData();
        // A null data list becomes empty so the adapter and the isEmpty checks below have a list.
        if (articulos == null) {
            articulos = new ArrayList<>();
        }
        linearMainSearch.setVisibility(!articulos.isEmpty() ? View.VISIBLE : View.GONE);
        // A new adapter replaces the one from setupDetails, and the grid's span lookup follows it.
        productAdapter = new AdapterArticulo(bottomNavigationActivity, articulos, getAppContext(), true, position -> {
            verInfoArticulo(articulos.get(position));
        });
        recyclerArticulos.setAdapter(productAdapter);
        habilitarBotonFiltrar(!articulos.isEmpty());
        habilitarOrdenar(!articulos.isEmpty());
        habilitarFiltrar(!articulos.isEmpty());
        checarSiHayProductos();
        boolean hasPaginaBusqueda = paginadeBusqueda != null && !paginadeBusqueda.isEmpty();
        // The event carries the page name only on the first call after onCreate; later calls pass
        // the class name because paginadeBusqueda is emptied below.
        searchEvent(searchWord, searchResponse.getTotal(), hasPaginaBusqueda ? paginadeBusqueda : getClass().getSimpleName());
        // For searches "arroz", "leche", "leche", only the second calls keywordRefinement: the
        // first just records lastQuery and the third matches it.
        if (!isFistQuery) {
            if (!searchWord.equals(lastQuery)) {
                keywordRefinement(searchWord);
                lastQuery = searchWord;
            }


        } else {
            isFistQuery = false;
            lastQuery = searchWord;
        }
        paginadeBusqueda = "";

        viewBusqueda(articulos);

    }

    /**
     * Applies a reload response. With esPodPaginacion false the list and adapter are replaced;
     * with true the page is appended and only the new range is announced, so 30 held items plus 20
     * returned notify an insertion of 20 starting at position 30.
     */
    public void updateSearchProducts(QueryResponse searchResponse, String searchWord, boolean esPodPaginacion) {
        setupSearchResponse(searchResponse, searchWord);
        ArrayList<Articulo> data = searchResponse.getData();
        if(!esPodPaginacion) {
            // Refrescar lista de articulos y datos con la respuesta de la api
            articulos.clear();
            // The old list object is emptied first, then the reference is replaced by the response
            // data.
            articulos = data;
            productAdapter = new AdapterArticulo(bottomNavigationActivity, articulos, getAppContext(), true, position -> {
                verInfoArticulo(articulos.get(position));
            });
            recyclerArticulos.setAdapter(productAdapter);
        } else {
            int oldCount = articulos.size();
            int newCount = data.size();
            articulos.addAll(data);
            // The insertion notice is skipped during layout, where adapter changes are not
            // allowed.
            if (!recyclerArticulos.isComputingLayout()) {
                productAdapter.notifyItemRangeInserted(oldCount, newCount);
            }
        }
        habilitarBotonFiltrar(!articulos.isEmpty());
        habilitarOrdenar(!articulos.isEmpty());
        habilitarFiltrar(!articulos.isEmpty());
        checarSiHayProductos();
        // viewBusqueda receives only the data of this response, whereas setupSearchProducts passes
        // the full list.
        viewBusqueda(data);
    }

    /**
     * Stores the response and word and updates the count, label and filters bar. While
     * currentItems is non-zero, that is after a bottom scroll and before onEndSearch resets it,
     * held banners are kept and only reattached for a request at start 0; otherwise banners come
     * from the response.
     */
    public void setupSearchResponse(QueryResponse searchResponse, String searchWord){
        this.searchResponse = searchResponse;
        this.searchWord = searchWord;

        txtCantidadProductos.setText(String.format("%d productos", searchResponse.getTotal()));
        txtCantidadProductos.setVisibility(View.VISIBLE);

        viewSinResultados.setVisibility(articulos.isEmpty() ? View.VISIBLE : View.GONE);
        viewFiltros.setVisibility(View.VISIBLE);
        txtSearchText.setText("\"" + searchWord + "\"");

        if(currentItems != 0){
            if(banners != null && banners.size() > 0 && searchRequest.getStart() == 0){
                adapterBanners = new AdapterBannersSearchFragment(banners, bottomNavigationActivity);
                recyclerSquareBannerSearch.setAdapter(adapterBanners);
            }
            return;
        }

        banners = searchResponse.getSearchBanners();
        if (banners == null) {
            banners = new ArrayList<>();
        }

        // Banners are attached only for a request at start 0; a paged request leaves the strip as
        // it is.
        if(searchRequest.getStart() == 0){
            adapterBanners = new AdapterBannersSearchFragment(banners, bottomNavigationActivity);
            recyclerSquareBannerSearch.setAdapter(adapterBanners);
            // A non-empty set clears hideBanners so checarSiHayProductos shows the strip.
            if(banners != null && !banners.isEmpty()){
                hideBanners = false;
            }
        }
    }

    /**
     * Advances searchRequest by the response's next count; it must run before the delayed reload
     * sends searchRequest.
     */
    private void addSkipToSearchRequest() {
        // agregar pagina
        searchRequest.nextPage(searchResponse.getNextCount());
    }

    /**
     * Sends searchRequest and, on success, merges the result through updateSearchProducts with the
     * stored searchWord. Success and error both hide the footer and clear isLoading, which lets
     * paging trigger again.
     */
    private void reloadData(boolean esPodPaginacion) {

        // No request is sent when no view was created.
        if (viewRoot == null) return;

        apiSearch.searchQueryUpdated(searchRequest, new OnGetResponseListener<QueryResponse>() {
            @Override
            public void onSuccess(QueryResponse searchResponse) {
                updateSearchProducts(searchResponse, searchWord, esPodPaginacion);
                if(!recyclerArticulos.isComputingLayout() && productAdapter != null) {
                    productAdapter.showFooter(false);
                }
                isLoading = false;
            }

            @Override
            public void onError(String error) {
                if(!recyclerArticulos.isComputingLayout() && productAdapter != null) {
                    productAdapter.showFooter(false);
                }
                isLoading = false;
            }
        });
    }

    /**
     * Same request path as reloadData, used after a filter or sort change, but it shows the
     * loading dialog and wraps the call in a "search_filters" performance trace. On error, a
     * stored "noContent" flag switches the screen to the no-results state and is then consumed.
     */
    private void reloadDataFilters(boolean esPodPaginacion) {

        Trace myTrace = FirebasePerformance.getInstance().newTrace("search_filters");
        myTrace.start();
        if (viewRoot == null) return;
        // Popups.loading prepares the dialog from setupDetails and show displays it; both
        // callbacks dismiss it.
        Popups.loading(dialog, "");
        dialog.show();
        apiSearch.searchQueryUpdated(searchRequest, new OnGetResponseListener<QueryResponse>() {
            @Override
            public void onSuccess(QueryResponse searchResponse) {
                updateSearchProducts(searchResponse, searchWord, esPodPaginacion);
                if(!recyclerArticulos.isComputingLayout() && productAdapter != null) {
                    productAdapter.showFooter(false);
                }

                isLoading = false;
                dialog.dismiss();
            }

            @Override
            public void onError(String error) {
                if(!recyclerArticulos.isComputingLayout() && productAdapter != null) {
                    productAdapter.showFooter(false);
                }

                isLoading = false;

                // Only this flag, not the error text, selects the no-results state; other errors
                // leave the previous results on screen.
                if (Local.getBool("noContent")) {

                    recyclerArticulos.setVisibility(View.GONE);
                    txtCantidadProductos.setText("0 productos");
                    txtCantidadProductos.setVisibility(View.VISIBLE);
                    viewFiltros.setVisibility(View.GONE);
                    habilitarBotonFiltrar(false);
                    habilitarOrdenar(false);
                    habilitarFiltrar(false);
                    txtSearchText.setText("\"" + searchWord + "\"");
                    viewSinResultados.setVisibility(View.VISIBLE);

                    Local.remove("noContent");

                }

                dialog.dismiss();
            }
        });

        myTrace.stop();
    }

    /**
     * Navigates to the given destination without arguments; onResume uses it to reopen search.
     */
    private void navigateToSearch(int actionFragment) {
        Utils.navigateTo(actionFragment, false, null, bottomNavigationActivity, null);
    }

    /**
     * If "navigateToSearch" is set, it is cleared and search is reopened instead of refreshed.
     * Otherwise cart marks on held results are refreshed, previous results restored and the
     * delivery type section rebound; the delivery type and store listeners also call this
     * directly.
     */
    @Override
    public void onResume() {
        super.onResume();
        linearMainSearch.setVisibility(View.GONE);
        viewSinResultados.setVisibility(View.GONE);
        if (Local.getBool("navigateToSearch")) {
            Local.save("navigateToSearch", false);
            navigateToSearch(R.id.searchFragment);
        } else {
            bottomNavigationActivity.hideNavBarCartCount();
            bottomNavigationActivity.onResumeConArticulos();
            if (productAdapter != null) {
                UtilsArticulo.buscarExistenciaEnCarritoSearch(articulos, getContext(), productAdapter);
                productAdapter.notifyDataSetChanged();
            }
            setupPreviousSearchResults();
            Local.save("viene_de_producto_de_carrito", false);
            bottomNavigationActivity.fillDataTipoEntrega(getView());
            bottomNavigationActivity.setOnSeleccionarTipoEntrega(v -> {
                searchViewExtension.seleccionarTipoEntrega();
            });
        }
    }

    /**
     * Cancels pending work, clears the stored query and the cache, restores host chrome when
     * recoverSearchView is set, hides suggestions and unregisters the static instance.
     */
    @Override
    public void onDestroy() {
        Local.remove("pressedFromClearButton");
        super.onDestroy();

        cancelCallbacks();
        Local.save("url_search_query", "");
        CacheHelper.deleteCache();
        if (recoverSearchView) {
            bottomNavigationActivity.showStatusBar();
            bottomNavigationActivity.hideBotonFlotante();
            recoverSearchView = false;
        }

        if (searchViewExtension != null)
            searchViewExtension.hideSuggestionViews();

        // From here on getInstance returns null.
        searchFragment = null;

        setupPreviousSearchResults();

    }

    /**
     * Pending reloads are cancelled before stopping, so no delayed request fires while the
     * fragment is hidden.
     */
    @Override
    public void onStop() {
        cancelCallbacks();
        super.onStop();
    }

    /**
     * Cancels queued reloads and closes the dialog as soon as the fragment loses focus.
     */
    @Override
    public void onPause() {
        cancelCallbacks();
        super.onPause();
    }

    /**
     * On detach the clear-button flag and the cache are removed as well as pending work.
     */
    @Override
    public void onDetach() {
        Local.remove("pressedFromClearButton");
        super.onDetach();
        CacheHelper.deleteCache();
        cancelCallbacks();
    }

}

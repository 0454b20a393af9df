/*
 * Shows an offers screen with a horizontal banner strip, a horizontal category carousel and a
 * three-column product grid, all filled from ApiOfertasService.getOfertasFolletos using one shared
 * EstructuraComercialOfertasRequest. onViewCreated wires the views and adapters, applies any
 * filter arguments through getOfertasCategoryFilter, and also runs the first full load,
 * getOfertas, whenever one of the backing lists is empty. Category taps, the filter and sort
 * sheets, and store or delivery-type changes rebuild the request and call
 * getOfertasCategoryFilter, which replaces the product list. Reaching the bottom of the
 * NestedScrollView moves the request's start to the last response's next count, and after a
 * one-second Handler delay reloadData appends that page. The three lists are shared by reference
 * with their adapters, so they are changed in place and then notified, while isLoading keeps page
 * loads from overlapping.
 */
package com.zenvenor.appsorianasf.feature_ofertas.presentation;

import android.app.Dialog;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.text.SpannableString;
import android.text.style.ForegroundColorSpan;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.widget.NestedScrollView;
import androidx.fragment.app.FragmentTransaction;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.facebook.shimmer.ShimmerFrameLayout;
import com.google.android.material.bottomnavigation.BottomNavigationView;
import com.zenvenor.appsorianasf.BottomNavigationActivity;
import com.zenvenor.appsorianasf.R;
import com.zenvenor.appsorianasf.core.data.local.Local;
import com.zenvenor.appsorianasf.core.data.remote.utils.OnGetResponseListener;
import com.zenvenor.appsorianasf.core.presentation.BaseFragment;
import com.zenvenor.appsorianasf.core.utils.OnSingleClickListener;
import com.zenvenor.appsorianasf.core.utils.Popups;
import com.zenvenor.appsorianasf.core.utils.Utils;
import com.zenvenor.appsorianasf.core.utils.UtilsArticulo;
import com.zenvenor.appsorianasf.feature_departments.domain.model.CatalogCategory;
import com.zenvenor.appsorianasf.feature_departments.presentation.adapters.AdapterArticulo;
import com.zenvenor.appsorianasf.feature_home.domain.model.Banners;
import com.zenvenor.appsorianasf.feature_home.presentation.AdapterMiniBanners;
import com.zenvenor.appsorianasf.feature_login.domain.model.Customer;
import com.zenvenor.appsorianasf.feature_ofertas.data.remote.ApiOfertasService;
import com.zenvenor.appsorianasf.feature_ofertas.data.remote.dto.request.EstructuraComercialOfertasRequest;
import com.zenvenor.appsorianasf.feature_ofertas.data.remote.dto.response.EstructuraComercialOfertasResponse;
import com.zenvenor.appsorianasf.feature_ofertas.data.remote.dto.response.OffersAisleItem;
import com.zenvenor.appsorianasf.feature_ofertas.presentation.adapters.AdapterCategoriaOfertasFolletosRecycler;
import com.zenvenor.appsorianasf.feature_product_detail.domain.model.Articulo;
import com.zenvenor.appsorianasf.feature_product_detail.presentation.InfoArticuloFragment;
import com.zenvenor.appsorianasf.feature_search.data.remote.dto.QueryRequest;
import com.zenvenor.appsorianasf.feature_search.data.remote.dto.QueryResponse;
import com.zenvenor.appsorianasf.feature_search.data.remote.dto.Refinement;
import com.zenvenor.appsorianasf.feature_search.data.remote.dto.RefinementValue;
import com.zenvenor.appsorianasf.feature_search.data.remote.dto.SearchFilter;
import com.zenvenor.appsorianasf.feature_search.presentation.SearchFragment;
import com.zenvenor.appsorianasf.feature_search.presentation.SearchViewExtension;
import com.zenvenor.appsorianasf.feature_search.presentation.filter.FiltrarBottomSheetDialogFragment;
import com.zenvenor.appsorianasf.feature_search.presentation.filter.OrdenarBottomSheetDialogFragment;
import com.zenvenor.appsorianasf.to_refactor.ModelosSF.Products.SubCategory.SubCategory;

import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

/**
 * Keeps list data, the current request and the last response in fields, so they survive the view
 * being recreated while the fragment instance stays alive.
 */
public class OfertasFragment extends BaseFragment {

    /**
     * Bundle keys written by newInstance and read back in onCreate.
     */
    private static final String ARG_PARAM1 = "param1";
    private static final String ARG_PARAM2 = "param2";
    private String mParam1;
    private String mParam2;
    private View view;
    private RecyclerView recyclerBannerOfertas;
    private RecyclerView recyclerCategoriasOfertas;
    private RecyclerView recyclerArticulosOfertas;
    private AdapterMiniBanners adapterMiniBanners;
    private AdapterCategoriaOfertasFolletosRecycler adapterCategoriaRecycler;
    private AdapterArticulo adapterArticulo;
    /**
     * The three lists are handed to their adapters by reference and are only cleared and refilled,
     * never reassigned, so the adapters always see the current contents.
     */
    private ArrayList<OffersAisleItem> offersAisleItems = new ArrayList<>();
    private ArrayList<Articulo> articulos = new ArrayList<>();
    private List<Banners> banners = new ArrayList<>();
    private Customer customer;
    private TextView txtCantidadProductos;
    private NestedScrollView nestedScrollPaginado;
    /**
     * Set when a page load is scheduled from the scroll listener and cleared in both reloadData
     * callbacks, so only one page request runs at a time.
     */
    private boolean isLoading;
    /**
     * Reset to these same values by reloadView and by category taps, so each of those restarts
     * paging from a fresh request.
     */
    private EstructuraComercialOfertasRequest estructuraComercialOfertasRequest = new EstructuraComercialOfertasRequest(new ArrayList<>(), "",
            "AcomodoAlfabetico",0,"AcomodoAlfabetico");
    /**
     * Kept as a field because the scroll listener reads child and item counts from it;
     * setupRecyclerViewArticulos replaces it each time it runs.
     */
    private GridLayoutManager manager;
    /**
     * These three counts are recomputed on each scroll event that reaches the bottom and only feed
     * the paging check.
     */
    private int currentItems;
    private int totalItems;
    private int scrollOutItems;
    /**
     * Delays page loads; the pending runnable is removed before each new post and in onDestroy, so
     * at most one delayed load is waiting.
     */
    private final Handler mHandlerReloadData = new Handler();
    private Runnable mRunnableReloadData;
    /**
     * Id of the carousel category sent with every request; an empty string means no category, and
     * a second tap on the same category returns it to empty.
     */
    private String categorySelected = "";
    /**
     * Last total received, kept so findViews can show it again when the view is recreated.
     */
    private String totalProductos = "0";
    /**
     * Header text restored by findViews; hasName overwrites it with the selected category's name.
     */
    private String decpricionOfertas = "Ofertas";
    private TextView ofertasDescription;
    private ApiOfertasService apiOfertasService;
    /**
     * Latest response; supplies hasNextPage and getNextCount for paging, refinements for both
     * sheets and sorting options for the sort decision in getOfertasCategoryFilter.
     */
    private EstructuraComercialOfertasResponse estructuraComercialOfertasResponse;
    private Dialog dialog;
    private boolean fromHome = false;
    private InfoArticuloFragment articuloFragment;
    private SearchFragment searchFragment;
    private View btnFiltrar;
    private LinearLayout btnFilter;
    private TextView txtBtnFiltrar;
    private ImageView icFiltrar;
    private SearchViewExtension searchViewExtension;
    private LinearLayout viewFiltros;
    private LinearLayout btnOrdenar;
    /**
     * Only carries refinements from the latest response into the filter and sort sheets.
     */
    private QueryResponse searchResponse;
    /**
     * Two name/value filter pairs and a price range, read from the fragment arguments by
     * getExtrasUri.
     */
    private String prefn1;
    private String prefn2;
    private String prefv1;
    private String prefv2;
    private String pmax;
    private String pmin;
    /**
     * Filters, query, sort and start chosen through arguments or the sheets;
     * getOfertasCategoryFilter copies them into the offers request.
     */
    private QueryRequest searchRequest;
    private View areaFiltros;
    /**
     * shimmerViewArticulos covers filtered reloads, shimmerViewArticulosPaginado the paging footer
     * and shimmerViewLoading the first full load.
     */
    private ShimmerFrameLayout shimmerViewArticulos;
    private ShimmerFrameLayout shimmerViewArticulosPaginado;
    private ShimmerFrameLayout shimmerViewLoading;
    /**
     * noInfoArticulo is shown when banners or categories exist but no products do; noInfo when all
     * three lists are empty.
     */
    private View noInfoArticulo;
    private View noInfo;
    /**
     * True while the child search screen is open, so the search box's focus listener does not push
     * it a second time.
     */
    private boolean isOnSearchFragment = false;
    private BottomNavigationActivity bottomNavigationActivity;

    /**
     * Stores both strings under ARG_PARAM1 and ARG_PARAM2, which also gives the fragment non-null
     * arguments, so setExtrasUri runs its request even when no filter keys are present.
     */
    public static OfertasFragment newInstance(String param1, String param2) {
        OfertasFragment fragment = new OfertasFragment();
        Bundle args = new Bundle();
        args.putString(ARG_PARAM1, param1);
        args.putString(ARG_PARAM2, param2);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Arguments are absent when the fragment is built without newInstance.
        if (getArguments() != null) {
            mParam1 = getArguments().getString(ARG_PARAM1);
            mParam2 = getArguments().getString(ARG_PARAM2);
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        return view = inflater.inflate(R.layout.fragment_ofertas, container, false);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Reads the values another screen left in Local; categorySelected lets the carousel open
        // with a category already chosen, and getOfertas clears both keys once it finishes.
        fromHome = (boolean) Local.getBool("fromHome");
        categorySelected = (String) Local.get("categorySelected");
        bottomNavigationActivity = ((BottomNavigationActivity) getActivity());
        Local.save("isFromOfertasDepto",true);
        // getActivity returns null only while the fragment is detached, so the activity calls are
        // skipped in that case.
        if (bottomNavigationActivity != null) {
            bottomNavigationActivity.showStatusBar();
            bottomNavigationActivity.hideBotonFlotante();
            bottomNavigationActivity.showNavBarCartCount();
            bottomNavigationActivity.fillDataTipoEntrega(getView());
            // A store change reloads the products for the new store through reloadView.
            bottomNavigationActivity.setOnCambioTiendaListener(this::reloadView);
        }
        // The order matters: customer is loaded before the nav bar reads it, the service exists
        // before setExtrasUri may send a request, the views are found before listeners and
        // adapters use them, and the runnable exists before any scroll can schedule it.
        customer = Customer.load();
        setTextColorNavigationBar();
        apiInstance();
        findViews();
        setOnClickListeners();
        setupRecyclerViewBanners();
        setupRecyclerViewCategorias();
        setupRecyclerViewArticulos();
        setupRunnable();
        setExtrasUri();

        // On a fresh instance all three lists are empty, so the full load runs; when the view is
        // recreated with data still held in the lists, it is skipped and the adapters reuse that
        // data.
        if ((offersAisleItems != null && offersAisleItems.isEmpty())
                || (banners != null && banners.isEmpty())
                || (articulos != null && articulos.isEmpty())) {
            getOfertas();
        }
    }

    /**
     * Resets the icons of the first four bottom navigation items, then tints every title gray
     * before tinting item 1 in the highlight color.
     */
    private void setTextColorNavigationBar() {
        BottomNavigationView bottomNavigationView = bottomNavigationActivity.findViewById(R.id.bottomNavigationViewUI);
        Menu menu = bottomNavigationView.getMenu();
        menu.getItem(0).setIcon(R.drawable.ic_home_v3);
        menu.getItem(1).setIcon(R.drawable.ic_departamentos_checked_v3);
        if (customer != null && customer.haveLoyaltyAccount()) {
            menu.getItem(2).setIcon(R.drawable.ic_sorianaya_bna);
        } else {
            menu.getItem(2).setIcon(R.drawable.ic_sorianaya_bna);
        }
        menu.getItem(3).setIcon(R.drawable.ic_tiempo_aire);

        // Assumes the menu has at least four items, because getItem would fail on a smaller menu.
        for (int i = 0; i < 4; i++) {
            SpannableString spannableString = new SpannableString(menu.getItem(i).getTitle().toString());
            spannableString.setSpan(new ForegroundColorSpan(Color.parseColor("#4D4F53")), 0, spannableString.length(), 0);
            menu.getItem(i).setTitle(spannableString);
        }
        // Runs after the loop so the highlight color replaces the gray that was just applied to
        // item 1.
        SpannableString spannableString = new SpannableString(menu.getItem(1).getTitle().toString());
        spannableString.setSpan(new ForegroundColorSpan(Color.parseColor("#8E9500")), 0, spannableString.length(), 0);
        menu.getItem(1).setTitle(spannableString);
    }

    /**
     * Runs after a store or delivery-type change: reloads the customer for the new store id, then
     * starts paging from a fresh request while keeping the current searchRequest filters and the
     * selected category.
     */
    private void reloadView() {
        customer = Customer.load();
        bottomNavigationActivity.onResumeConArticulos();
        bottomNavigationActivity.fillDataTipoEntrega(getView());
        // The search view exists only after onResume has run setupSearchViewListener, so the
        // search-related refresh is skipped before that.
        if (searchViewExtension != null) {
            bottomNavigationActivity.showStatusBar();
            bottomNavigationActivity.hideBotonFlotante();
            bottomNavigationActivity.showNavBarCartCount();
            searchViewExtension.resetSearchView();
            bottomNavigationActivity.setOnSeleccionarTipoEntrega(view1 -> searchViewExtension.seleccionarTipoEntrega());
        }
        articulos.clear();
        estructuraComercialOfertasRequest = new EstructuraComercialOfertasRequest(new ArrayList<>(), "",
                "AcomodoAlfabetico",0,"AcomodoAlfabetico");
        getOfertasCategoryFilter();
    }

    /**
     * btnFiltrar and btnFilter both open the filter sheet; only btnFilter and btnOrdenar are
     * wrapped in OnSingleClickListener.
     */
    private void setOnClickListeners() {
        btnFiltrar.setOnClickListener(view -> openFilters());

        btnOrdenar.setOnClickListener(new OnSingleClickListener(view -> openFiltersOrdenar()));

        btnFilter.setOnClickListener(new OnSingleClickListener(view -> openFilters()));
    }

    /**
     * Expects non-null arguments, which setExtrasUri checks first; the price bounds drop ".00", so
     * "150.00" becomes "150" before being used in the price range.
     */
    private void getExtrasUri() {
        Bundle extras = getArguments();
        prefn1 = extras.getString("prefn1");
        prefn2 = extras.getString("prefn2");
        prefv1 = extras.getString("prefv1");
        prefv2 = extras.getString("prefv2");
        pmin = extras.getString("pmin");
        pmax = extras.getString("pmax");
        if (pmin != null) {
            pmin = (pmin.replace(".00", ""));
        }
        if (pmax != null) {
            pmax = (pmax.replace(".00", ""));
        }
    }

    private SearchFilter createFilter(String filter, String pref) {
        return new SearchFilter(filter, pref);
    }

    /**
     * Without arguments no filters exist and no filtered request is sent from here.
     */
    private void setExtrasUri() {
        if (getArguments() == null)
            return;
        getExtrasUri();
        setFilterToRequest();
    }

    /**
     * Each name/value pair is added only when both parts are present, and the price filter only
     * when both bounds are; for pmin "100" and pmax "500" the filter is "price" with value
     * "(100..500)". The request is sent straight away.
     */
    private void setFilterToRequest() {
        searchRequest = new QueryRequest();
        if (prefn1 != null && prefv1 != null) {
            searchRequest.addFilter(createFilter(prefn1, prefv1));
        }
        if (prefn2 != null && prefv2 != null) {
            searchRequest.addFilter(createFilter(prefn2, prefv2));
        }
        if (pmin != null && pmax != null) {
            String valuePrice = "(" + pmin + ".." + pmax + ")";
            searchRequest.addFilter(createFilter("price", valuePrice));
        }
        getOfertasCategoryFilter();
    }

    /**
     * Needs an attached context, which onViewCreated provides.
     */
    private void apiInstance() {
        apiOfertasService = new ApiOfertasService(getContext());
    }

    /**
     * The loading dialog is created here, and the count and header are filled from the stored
     * fields so a recreated view shows the last values.
     */
    private void findViews() {
        dialog = new Dialog(getContext());
        recyclerBannerOfertas = view.findViewById(R.id.recyclerBannerOfertas);
        recyclerCategoriasOfertas = view.findViewById(R.id.recyclerCategoriasOfertas);
        recyclerArticulosOfertas = view.findViewById(R.id.recyclerArticulosOfertas);
        txtCantidadProductos = view.findViewById(R.id.txtCantidadProductos);
        txtCantidadProductos.setText(String.format("%s productos", totalProductos));
        ofertasDescription = view.findViewById(R.id.ofertasDescription);
        ofertasDescription.setText(decpricionOfertas);
        nestedScrollPaginado = view.findViewById(R.id.nestedScrollPaginado);
        btnFiltrar = view.findViewById(R.id.btnFiltrar);
        btnOrdenar = view.findViewById(R.id.btnOrdenar);
        btnFilter = view.findViewById(R.id.btnFilter);
        viewFiltros = view.findViewById(R.id.viewFiltros);
        txtBtnFiltrar = view.findViewById(R.id.txtBtnFiltrar);
        icFiltrar = view.findViewById(R.id.icFiltrar);
        noInfoArticulo = view.findViewById(R.id.noInfoArticulos);
        noInfo = view.findViewById(R.id.noInfo);
        areaFiltros = view.findViewById(R.id.areaFiltros);
        shimmerViewArticulos = view.findViewById(R.id.shimmerViewArticulos);
        shimmerViewArticulosPaginado = view.findViewById(R.id.shimmerViewArticulosPaginado);
        shimmerViewLoading = view.findViewById(R.id.shimmerViewLoading);
    }

    /**
     * Single-row horizontal grid; nested scrolling is off so the outer NestedScrollView handles
     * vertical scrolling.
     */
    private void setupRecyclerViewBanners() {
        recyclerBannerOfertas.setNestedScrollingEnabled(false);
        recyclerBannerOfertas.setHasFixedSize(true);
        recyclerBannerOfertas.setItemViewCacheSize(100);
        recyclerBannerOfertas.setDrawingCacheEnabled(true);
        recyclerBannerOfertas.setDrawingCacheQuality(View.DRAWING_CACHE_QUALITY_HIGH);
        GridLayoutManager manager = new GridLayoutManager(bottomNavigationActivity, 1, GridLayoutManager.HORIZONTAL, false);
        recyclerBannerOfertas.setLayoutManager(manager);

        adapterMiniBanners = new AdapterMiniBanners(banners, bottomNavigationActivity);
        recyclerBannerOfertas.setAdapter(adapterMiniBanners);
    }

    /**
     * Same horizontal layout as the banners; tapping a category reloads the product grid for it.
     */
    private void setupRecyclerViewCategorias() {
        recyclerCategoriasOfertas.setNestedScrollingEnabled(false);
        recyclerCategoriasOfertas.setHasFixedSize(true);
        recyclerCategoriasOfertas.setItemViewCacheSize(100);
        recyclerCategoriasOfertas.setDrawingCacheEnabled(true);
        recyclerCategoriasOfertas.setDrawingCacheQuality(View.DRAWING_CACHE_QUALITY_HIGH);
        GridLayoutManager manager = new GridLayoutManager(bottomNavigationActivity, 1, GridLayoutManager.HORIZONTAL, false);
        recyclerCategoriasOfertas.setLayoutManager(manager);

        adapterCategoriaRecycler = new AdapterCategoriaOfertasFolletosRecycler(bottomNavigationActivity, offersAisleItems, bottomNavigationActivity);
        adapterCategoriaRecycler.setOnCatalogCategoryListener(new AdapterCategoriaOfertasFolletosRecycler.OnCatalogCategoryItemClickListener() {

            // Toggles the selection, so with categorySelected "" a tap on id "A" gives "A" and a
            // second tap on "A" gives "" again.
            @Override
            public void categorySelected(OffersAisleItem subcategory) {
                //Selecciona la categoría del carrusel o la deselecciona si ya estaba activa
                if (categorySelected.equals(subcategory.getId())){
                    categorySelected = "";
                }else {
                    categorySelected = subcategory.getId();
                }
                // Runs after the toggle because hasName reads the updated categorySelected.
                hasName(subcategory);
                // A new empty QueryRequest drops the filters and sort from the sheets, so a
                // category change starts unfiltered.
                searchRequest = new QueryRequest();
                //Resetea la secuencia de paginado
                estructuraComercialOfertasRequest = new EstructuraComercialOfertasRequest(new ArrayList<>(),
                        "", "AcomodoAlfabetico", 0, "AcomodoAlfabetico");
                // The filter button label and icon return to their default state because the
                // filters were just dropped.
                getOfertasCategoryFilter();
                icFiltrar.setVisibility( View.VISIBLE);
                txtBtnFiltrar.setText("Filtrar");

            }

            @Override
            public void onVerInfoArticulo(Articulo articuloSel, CatalogCategory selectedCategory) {

            }
        });
        recyclerCategoriasOfertas.setAdapter(adapterCategoriaRecycler);
    }

    /**
     * The carousel title is shown only while a category is selected and that title is non-empty;
     * otherwise the header reads "Ofertas". The item's name, not its title, is stored for when
     * findViews restores the header.
     */
    private void hasName(OffersAisleItem subcategory) {
        if (subcategory.getC_carouselCategoryTitle() != null
                && !subcategory.getC_carouselCategoryTitle().isEmpty() && !categorySelected.isEmpty()) {
            ofertasDescription.setText(subcategory.getC_carouselCategoryTitle());
            decpricionOfertas = subcategory.getName();
        } else {
            ofertasDescription.setText("Ofertas");
        }
    }

    /**
     * Runs once at setup and again after each successful filtered load with products, each time
     * creating a new layout manager and adapter over the same articulos list and replacing the
     * scroll listener.
     */
    private void setupRecyclerViewArticulos() {
        recyclerArticulosOfertas.setNestedScrollingEnabled(false);
        recyclerArticulosOfertas.setHasFixedSize(true);
        recyclerArticulosOfertas.setItemViewCacheSize(100);
        recyclerArticulosOfertas.setDrawingCacheEnabled(true);
        recyclerArticulosOfertas.setDrawingCacheQuality(View.DRAWING_CACHE_QUALITY_HIGH);
        manager = new GridLayoutManager(getContext(), 3, GridLayoutManager.VERTICAL, false);
        // The footer row takes all three columns and every product takes one, so products sit
        // three per row above a full-width footer.
        manager.setSpanSizeLookup(new GridLayoutManager.SpanSizeLookup() {
            @Override
            public int getSpanSize(int position) {
                // adapterArticulo is read only at layout time, after the adapter below has been
                // assigned.
                return adapterArticulo.isPositionFooter(position) ? manager.getSpanCount() : 1;
            }
        });
        recyclerArticulosOfertas.setLayoutManager(manager);
        // The click callback gets an adapter position and uses it as an index into articulos.
        adapterArticulo = new AdapterArticulo(bottomNavigationActivity, articulos,Objects.requireNonNull(getContext()), position -> verInfoArticulo(articulos.get(position)));
        recyclerArticulosOfertas.setAdapter(adapterArticulo);
        nestedScrollPaginado.setOnScrollChangeListener((NestedScrollView.OnScrollChangeListener)
                (v, scrollX, scrollY, oldScrollX, oldScrollY) -> {
                    // canScrollVertically(1) is false only when the outer scroll view cannot move
                    // further down, which is the trigger for paging.
                    if (!nestedScrollPaginado.canScrollVertically(1)) {
                        currentItems = manager.getChildCount();
                        totalItems = manager.getItemCount();
                        scrollOutItems = manager.findFirstVisibleItemPosition();

                        // With 30 items, 30 children counted and the first visible at 0, 30 + 0 >=
                        // 30 passes; the last response must also report a next page. These checks
                        // read the stored response, so a response must already have arrived.
                        if (!isLoading && (currentItems + scrollOutItems) >= totalItems &&
                                estructuraComercialOfertasResponse.hasNextPage()) {
                            isLoading = true;
                            shimmerViewArticulosPaginado.startShimmer();
                            shimmerViewArticulosPaginado.setVisibility( View.VISIBLE);
                            // The start is advanced before the delayed load fires so reloadData
                            // asks for the next page.
                            addSkipToSearchRequest();
                            startReloadDataTimer();
                        }
                        if (getContext() != null)
                            Utils.hideKeyboardFrom(getContext(), recyclerArticulosOfertas);
                    }
                });
    }

    /**
     * Copies the latest refinements into searchResponse, makes sure a request exists, and reloads
     * with whatever request the sheet returns.
     */
    private void openFilters() {
        if(searchResponse == null)
            searchResponse = new QueryResponse();
        searchResponse.setRefinements(estructuraComercialOfertasResponse.getRefinements());

        if (searchRequest == null) {
            searchRequest = new QueryRequest();
        }

        FiltrarBottomSheetDialogFragment fragment = FiltrarBottomSheetDialogFragment.newInstance(() -> {
        });
        fragment.setQueryResponse(searchResponse);
        fragment.setQueryRequest(searchRequest);
        fragment.setOnSearchFilterSelectedListener(searchRequest -> {
            this.searchRequest = searchRequest;
            getOfertasCategoryFilter();
        });
        fragment.setCancelable(true);
        fragment.show(getChildFragmentManager(), "TAG");
    }

    /**
     * Same flow as openFilters, but the sort sheet also receives the full latest response.
     */
    private void openFiltersOrdenar() {
        if(searchResponse == null)
            searchResponse = new QueryResponse();
        searchResponse.setRefinements(estructuraComercialOfertasResponse.getRefinements());

        if (searchRequest == null) {
            searchRequest = new QueryRequest();
        }

        OrdenarBottomSheetDialogFragment fragment = OrdenarBottomSheetDialogFragment.newInstance(() -> {
        });
        fragment.setQueryResponse(searchResponse);
        fragment.setEstructuraComercialOfertasResponse(estructuraComercialOfertasResponse);
        fragment.setQueryRequest(searchRequest);
        fragment.setOnSearchFilterSelectedListener(searchRequest -> {
            this.searchRequest = searchRequest;
            getOfertasCategoryFilter();
        });
        fragment.setCancelable(true);
        fragment.show(getChildFragmentManager(), "TAG");
    }

    /**
     * Appends the next page: with 30 products held and 20 returned, items 30 to 49 are inserted.
     * It uses the store id of a freshly loaded customer.
     */
    private void reloadData(boolean estaPaginando) {
        if (view == null) {
            return;
        }
        Customer customer = Customer.load();

        apiOfertasService.getOfertasFolletos(estructuraComercialOfertasRequest, categorySelected,
                customer.getIdTienda(), new OnGetResponseListener<EstructuraComercialOfertasResponse>() {
                    @Override
                    public void onSuccess(EstructuraComercialOfertasResponse response) {
                        shimmerViewArticulosPaginado.stopShimmer();
                        shimmerViewArticulosPaginado.setVisibility(View.GONE);
                        // With no data the previous response stays, so hasNextPage and
                        // getNextCount keep their old values.
                        if (response.getData() == null) {
                            isLoading = false;
                            return;
                        }
                        int indiceAnterior = articulos.size();
                        articulos.addAll(response.getData());
                        // Only the new page is checked against the cart, before the adapter is
                        // told about the inserted range.
                        UtilsArticulo.buscarExistenciaEnCarrito(response.getData(), getContext());
                        adapterArticulo.notifyItemRangeInserted(indiceAnterior, response.getData().size());
                        // Storing the response lets the next scroll read this page's next count
                        // and next-page flag.
                        estructuraComercialOfertasResponse = response;
                        isLoading = false;
                    }

                    @Override
                    public void onError(String errors) {
                        shimmerViewArticulosPaginado.stopShimmer();
                        shimmerViewArticulosPaginado.setVisibility(View.GONE);
                        // Clearing isLoading lets a later scroll schedule another load.
                        isLoading = false;
                    }
                });
    }

    private void addSkipToSearchRequest() {
        // The response's next count becomes the request's start, so each page continues where the
        // last one ended.
        estructuraComercialOfertasRequest.setStart(estructuraComercialOfertasResponse.getNextCount());
    }

    private void startReloadDataTimer() {
        mHandlerReloadData.removeCallbacks(mRunnableReloadData);
        // Waits 1000 ms before loading; removing first means repeated bottom-of-scroll events
        // inside that second lead to a single load.
        mHandlerReloadData.postDelayed(mRunnableReloadData, 1000);
    }

    /**
     * Opens product detail inside this fragment's own frame and registers updateAdapter so cart
     * changes made there refresh the grid.
     */
    private void verInfoArticulo(Articulo articulo) {
        if (getActivity() == null)
            return;
        articuloFragment = new InfoArticuloFragment();
        articuloFragment.articulo = articulo;
        articuloFragment.recoverSearchView = true;
        bottomNavigationActivity.setOnUpdateAdapterarticuloListener(this::updateAdapter);
        // The detail fragment is created before this check, but no transaction is started unless
        // the fragment is attached.
        if (!isAdded())
            return;

        FragmentTransaction transaction = getChildFragmentManager().beginTransaction();
        // Replace whatever is in the fragment_container view with this fragment,
        // and add the transaction to the back stack
        transaction.setCustomAnimations(R.anim.slide_in_right, R.anim.slide_out_left, R.anim.slide_in_right, R.anim.slide_out_left);
        // Added to the child back stack, so going back shows the offers list again.
        transaction.replace(R.id.frame_ofertas_folletos, articuloFragment);
        transaction.addToBackStack(null);
        // Commit the transaction
        transaction.commit();
    }

    //Actualiza la existencia en carrito y refresca el artículo en el adapter
    private void updateAdapter(Articulo articulo) {
        // The whole list is checked against the cart, but only the changed product is redrawn,
        // using its stored position as the adapter index.
        UtilsArticulo.buscarExistenciaEnCarrito(articulos, getContext());
        adapterArticulo.notifyItemChanged(articulo.getPosition());
    }

    /**
     * Opens search inside this fragment's frame and passes this class's simple name as
     * "FragmentSearch" in the arguments.
     */
    private void navigateToSearchFragment() {
        if (getActivity() == null)
            return;
        searchFragment = new SearchFragment();
        Bundle args = new Bundle();
        args.putString("FragmentSearch", getClass().getSimpleName());
        searchFragment.setArguments(args);
        searchFragment.recoverSearchView = true;
        if (!isAdded())
            return;
        FragmentTransaction transaction = getChildFragmentManager().beginTransaction();
        // Replace whatever is in the fragment_container view with this fragment,
        // and add the transaction to the back stack
        transaction.replace(R.id.frame_ofertas_folletos, searchFragment);
        transaction.addToBackStack(null);
        // Commit the transaction
        transaction.commit();
        // recoverSearchView was set to true just above, so this marks the search screen as open
        // until onResume clears the flag on return.
        isOnSearchFragment = searchFragment.recoverSearchView;
    }

    /**
     * Full first-page load: it returns unless the request's start is 0, so it cannot run once
     * paging has advanced.
     */
    private void getOfertas() {
        if (estructuraComercialOfertasRequest.getStart() != 0) {
            return;
        }
        Popups.loading(dialog, "");
        dialog.show();
        shimmerViewLoading.setVisibility(View.VISIBLE);
        shimmerViewLoading.startShimmer();
        apiOfertasService.getOfertasFolletos(estructuraComercialOfertasRequest, categorySelected,
                customer.getIdTienda(), new OnGetResponseListener<EstructuraComercialOfertasResponse>() {
                    @Override
                    public void onSuccess(EstructuraComercialOfertasResponse response) {
                        estructuraComercialOfertasResponse = response;
                        // A total of 42 shows as "42 productos".
                        txtCantidadProductos.setText(String.format("%s productos", response.getTotal()));
                        totalProductos = response.getTotal().toString();
                        // Each list is replaced only when the response brings non-empty data for
                        // it; otherwise the previous contents stay.
                        if (response.getBannersResponse() != null && !response.getBannersResponse().isEmpty()) {
                            banners.clear();
                            banners.addAll(response.getBannersResponse());
                        }
                        if (response.getData() != null && !response.getData().isEmpty()) {
                            articulos.clear();
                            articulos.addAll(response.getData());
                        }
                        //recycler de categorias
                        if (response.getOffersAisle() != null && !response.getOffersAisle().isEmpty()) {
                            offersAisleItems.clear();
                            offersAisleItems.addAll(response.getOffersAisle());
                            // Marks the carousel item matching the category that onViewCreated
                            // read from Local.
                            for (OffersAisleItem item : offersAisleItems) {
                                if (categorySelected.equals(item.getId())) {
                                    item.setSelected(true);
                                }
                            }
                        }

                        if (banners != null) {
                            adapterMiniBanners.notifyDataSetChanged();
                        }
                        //Poner adapter de articulos
                        if (articulos != null) {
                            UtilsArticulo.buscarExistenciaEnCarrito(articulos, getContext());
                            adapterArticulo.notifyDataSetChanged();
                        }
                        //Poner adapter de Categorias
                        if (offersAisleItems != null) {
                            adapterCategoriaRecycler.notifyDataSetChanged();
                        }
                        // Shows the grid; when no products exist, noContent then replaces that
                        // state with an empty-state view.
                        loadedArticulos();

                        if (articulos == null
                                || articulos.isEmpty()) {
                            noContent();
                        }
                        shimmerViewLoading.setVisibility(View.GONE);
                        shimmerViewLoading.stopShimmer();
                        dialog.dismiss();

                        // The Local keys are cleared on both success and error, so the
                        // preselection applies to one visit only.
                        Local.save("fromHome", false);
                        Local.save("categorySelected", "");
                    }

                    @Override
                    public void onError(String errors) {
                        shimmerViewLoading.setVisibility(View.GONE);
                        shimmerViewLoading.stopShimmer();
                        dialog.dismiss();
                        noContent();
                        Local.save("fromHome", false);
                        Local.save("categorySelected", "");
                    }
                });
    }

    /**
     * Merges searchRequest into the offers request and reloads from the first page of results,
     * replacing the product list.
     */
    private void getOfertasCategoryFilter() {
        // With filters, the filters, query, sort and start all come from searchRequest; without
        // them only its empty filter list is copied.
        if (searchRequest != null && searchRequest.hasFilters()) {
            estructuraComercialOfertasRequest.setFilters(searchRequest.getFilters());
            estructuraComercialOfertasRequest.setQuery(searchRequest.getQuery());
            estructuraComercialOfertasRequest.setSort(searchRequest.getSort());
            estructuraComercialOfertasRequest.setStart(searchRequest.getStart());
        }
        if (searchRequest != null && !searchRequest.hasFilters())
            estructuraComercialOfertasRequest.setFilters(searchRequest.getFilters());

        // If the last response had no sorting options, the plain sort is sent; otherwise,
        // including when no response exists yet, the sorting option is sent.
        if (searchRequest != null && (estructuraComercialOfertasResponse != null &&
                estructuraComercialOfertasResponse.getSortingOptions() == null)) {
            estructuraComercialOfertasRequest.setSort(Objects.requireNonNull(searchRequest).getSort());
        } else if (searchRequest != null) {
            estructuraComercialOfertasRequest.setSortingOption(Objects.requireNonNull(searchRequest).getSortingOption());
        }

        // Hides the grid and empty states and runs the shimmer until a callback arrives.
        loadingArticulos();

        apiOfertasService.getOfertasFolletos(estructuraComercialOfertasRequest, categorySelected,
                customer.getIdTienda(), new OnGetResponseListener<EstructuraComercialOfertasResponse>() {
                    @Override
                    public void onSuccess(EstructuraComercialOfertasResponse response) {
                        articulos.clear();
                        //Marca como seleccionado el valor del primer filtro aplicado
                        try {
                            // Marks the first applied filter's value as selected in the new
                            // refinements so the sheet shows it; any exception, such as no filters
                            // or null refinements, skips the marking.
                            String attributeId = searchRequest.getFilters().get(0).getFilterName();
                            String valuee = searchRequest.getFilters().get(0).getFilterValue();
                            for (Refinement refinement : Objects.requireNonNull(response.getRefinements())) {
                                if (refinement.getAttributeId().equals(attributeId)) {
                                    for (RefinementValue value : refinement.getValues()) {
                                        if (value.getValue().equals(valuee))
                                            value.setSelected(true);
                                    }
                                }
                            }
                        } catch (Exception e) {
                        }
                        estructuraComercialOfertasResponse = response;
                        txtCantidadProductos.setText(String.format("%s productos", response.getTotal()));
                        totalProductos = response.getTotal().toString();
                        // The filter bar is shown for every successful reply, even one with no
                        // products.
                        viewFiltros.setVisibility(View.VISIBLE);
                        // With null data the list has already been cleared, so noContent shows an
                        // empty state.
                        if (response.getData() == null) {
                            noContent();
                            return;
                        }
                        articulos.addAll(response.getData());
                        //Validar si hay info en resultados
                        if (!articulos.isEmpty()) {
                            //Valida si el articulo existe en slide
                            UtilsArticulo.buscarExistenciaEnCarrito(articulos, getContext());
                            // Rebuilds the manager and adapter only when products came back.
                            setupRecyclerViewArticulos();
                        }
                        // Runs even when the list is empty, showing an empty grid with no
                        // empty-state view.
                        loadedArticulos();
                    }

                    @Override
                    public void onError(String errors) {
                        noContent();
                    }
                });


    }

    /**
     * Runs on every onResume and builds a new SearchViewExtension on the current view, so the
     * listeners always point at live views.
     */
    private void setupSearchViewListener() {
        if (getView() == null)
            return;

        searchViewExtension = new SearchViewExtension(getView(), bottomNavigationActivity,
                bottomNavigationActivity.findViewById(android.R.id.content).getRootView());
        searchViewExtension.showBackButton();

        // The open state is re-read on each focus change, so after onResume clears
        // recoverSearchView, the next focus opens search again.
        searchViewExtension.setOnFocusChangeListener((view, hasFocus) -> {
            if (searchFragment == null)
                isOnSearchFragment = false;
            else
                isOnSearchFragment = searchFragment.recoverSearchView;

            if (hasFocus && !isOnSearchFragment) {
                navigateToSearchFragment();
                bottomNavigationActivity.hideNavBarCartCount();
            }
        });
        searchViewExtension.setOnSearchViewListener(new SearchViewExtension.OnSearchViewListener() {
            @Override
            public void onScanClick() {
                bottomNavigationActivity.navigateToEscaner();
            }

            @Override
            public void onSearchSF(SubCategory resultadoBusqueda, String word) {

            }
        });

        // A delivery-type pick from the search view and a store change both reload products
        // through reloadView.
        searchViewExtension.setOnTipoEntregaSeleccionadoListener(this::reloadView);
        searchViewExtension.resetSearchView();

        if (bottomNavigationActivity != null) {
            bottomNavigationActivity.setOnSeleccionarTipoEntrega(view12 -> searchViewExtension.seleccionarTipoEntrega());
            bottomNavigationActivity.setOnCambioTiendaListener(this::reloadView);
        }

        searchViewExtension.setOnBackPressListener(() -> {
            bottomNavigationActivity.onBackPressed();
        });
    }

    private boolean customerWithSesion() {
        return Customer.isLoggedIn();
    }

    /**
     * Loading state: grid and both empty views hidden while the product shimmer runs.
     */
    private void loadingArticulos() {
        recyclerArticulosOfertas.setVisibility(View.GONE);
        shimmerViewArticulos.setVisibility(View.VISIBLE);
        shimmerViewArticulos.startShimmer();
        noInfo.setVisibility(View.GONE);
        noInfoArticulo.setVisibility(View.GONE);
    }

    /**
     * Loaded state: grid and filter area shown, shimmer and empty views hidden.
     */
    private void loadedArticulos() {
        recyclerArticulosOfertas.setVisibility(View.VISIBLE);
        shimmerViewArticulos.setVisibility(View.GONE);
        shimmerViewArticulos.stopShimmer();
        areaFiltros.setVisibility(View.VISIBLE);
        noInfo.setVisibility(View.GONE);
        noInfoArticulo.setVisibility(View.GONE);
    }

    /**
     * With all three lists empty, the general empty view appears and the filter bar hides; if
     * banners or categories remain, only the product empty view appears and the filters stay
     * usable. The count always resets to "0 productos".
     */
    private void noContent() {
        recyclerArticulosOfertas.setVisibility(View.GONE);
        shimmerViewArticulos.setVisibility(View.GONE);
        shimmerViewArticulos.stopShimmer();

        if (articulos.isEmpty() && banners.isEmpty() && offersAisleItems.isEmpty()) {
            noInfo.setVisibility(View.VISIBLE);
            viewFiltros.setVisibility(View.GONE);
        } else {
            noInfoArticulo.setVisibility(View.VISIBLE);
            viewFiltros.setVisibility(View.VISIBLE);
        }

        txtCantidadProductos.setText(String.format("%s productos", 0));
        if (articulos.isEmpty() && banners.isEmpty() && offersAisleItems.isEmpty())
            areaFiltros.setVisibility(View.GONE);
    }

    /**
     * Every delayed load is a paging load; this must run before the scroll listener can post it.
     */
    private void setupRunnable() {
        mRunnableReloadData = () -> reloadData(true);
    }

    /**
     * After a return flagged by "viene_de_carrito", refreshes the cart marks and redraws each
     * product by its stored position, then removes the flag so this runs once.
     */
    private void updateProductsOfertas() {
        if (Local.getBool("viene_de_carrito")) {
            UtilsArticulo.buscarExistenciaEnCarrito(articulos, getContext());
            for (int i = 0; i < articulos.size(); i++) {
                adapterArticulo.notifyItemChanged(articulos.get(i).getPosition());
            }
            Local.remove("viene_de_carrito");
        }
    }

    private void navigateToSearch(int fragment2Open) {
        // Navigates through Utils.navigateTo to the given destination id.
        Utils.navigateTo(fragment2Open, false, null, bottomNavigationActivity, null);
    }

    @Override
    public void onResume() {
        // The search view is rebuilt before the early return so listeners exist even when
        // navigation happens.
        super.onResume();
        setupSearchViewListener();
        // The flag is cleared before navigating so the redirect happens only once; the rest of the
        // resume work is skipped in that case.
        if (Local.getBool("navigateToSearch")) {
            Local.save("navigateToSearch", false);
            navigateToSearch(R.id.searchFragment);
            return;
        }
        bottomNavigationActivity.fillDataTipoEntrega(getView());
        updateProductsOfertas();
        if (searchViewExtension != null) {
            searchViewExtension.resetSearchView();
            if (searchViewExtension.relativeLayoutHistorial.getVisibility() == View.VISIBLE)
                searchViewExtension.relativeLayoutHistorial.setVisibility(View.GONE);
            bottomNavigationActivity.setOnSeleccionarTipoEntrega(view1 -> searchViewExtension.seleccionarTipoEntrega());
        }
        // Clearing recoverSearchView on return lets the focus listener open search again.
        if (searchFragment != null)
            searchFragment.recoverSearchView = false;
        bottomNavigationActivity.showStatusBar();
        bottomNavigationActivity.hideBotonFlotante();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Removes any pending page load and asks the service to cancel its request, so no reload
        // starts after the fragment is destroyed.
        mHandlerReloadData.removeCallbacks(mRunnableReloadData);
        if (apiOfertasService != null) {
            apiOfertasService.cancelRequest();
        }
    }

}

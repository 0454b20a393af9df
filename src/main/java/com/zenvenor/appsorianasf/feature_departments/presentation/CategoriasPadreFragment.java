/*
 * Shows one parent department of the catalog: a header image or banner row, a horizontal row of
 * subcategory pills, a vertical list of subcategories with their products, and extra sections for
 * kevelBanners and categoriasEinstein. The department is read as JSON from Local when the fragment
 * is built. onCreateView binds the views and starts the first catalog request, and scrolling to
 * the bottom of nestedScrollProducts pulls further pages into the shared categorias list.
 * Subcategory lists and article details open as child fragments in frame_categorias, and the
 * activity's back listener makes the covered lists visible again. onPause, onStop and onDestroy
 * cancel pending catalog requests, and onResume re-requests a page that the pause dropped.
 */
package com.zenvenor.appsorianasf.feature_departments.presentation;

import android.content.Context;
import android.graphics.Color;
import android.os.Bundle;
import android.text.SpannableString;
import android.text.style.ForegroundColorSpan;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.ImageView;
import android.widget.SearchView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.cardview.widget.CardView;
import androidx.core.widget.NestedScrollView;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.facebook.shimmer.ShimmerFrameLayout;
import com.google.android.material.bottomnavigation.BottomNavigationView;
import com.google.android.material.card.MaterialCardView;
import com.google.firebase.perf.FirebasePerformance;
import com.google.firebase.perf.metrics.Trace;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.zenvenor.appsorianasf.BottomNavigationActivity;
import com.zenvenor.appsorianasf.R;
import com.zenvenor.appsorianasf.ZenvenorApplication;
import com.zenvenor.appsorianasf.core.data.local.Local;
import com.zenvenor.appsorianasf.core.data.remote.utils.OnGetResponseListener;
import com.zenvenor.appsorianasf.core.presentation.BaseFragment;
import com.zenvenor.appsorianasf.core.utils.OnSingleClickListener;
import com.zenvenor.appsorianasf.core.utils.Utils;
import com.zenvenor.appsorianasf.core.utils.cache_utils.CacheHelper;
import com.zenvenor.appsorianasf.feature_basket.domain.model.Basket;
import com.zenvenor.appsorianasf.feature_departments.data.remote.ApiProductsCatalog;
import com.zenvenor.appsorianasf.feature_departments.data.remote.dto.EstructuraComercialResponse;
import com.zenvenor.appsorianasf.feature_departments.domain.model.CatalogCategory;
import com.zenvenor.appsorianasf.feature_departments.presentation.adapters.AdapterBannersCategoriasPadreFragment;
import com.zenvenor.appsorianasf.feature_departments.presentation.adapters.AdapterCategoriaRecycler;
import com.zenvenor.appsorianasf.feature_departments.presentation.adapters.AdapterCategoriasPadre;
import com.zenvenor.appsorianasf.feature_einstein_analytics.data.remote.ApiEinsteinAnalyticsService;
import com.zenvenor.appsorianasf.feature_home.domain.model.Banners;
import com.zenvenor.appsorianasf.feature_home.presentation.AdapterMiniBanners;
import com.zenvenor.appsorianasf.feature_login.domain.model.Customer;
import com.zenvenor.appsorianasf.feature_product_detail.domain.model.Articulo;
import com.zenvenor.appsorianasf.feature_product_detail.presentation.InfoArticuloFragment;
import com.zenvenor.appsorianasf.feature_search.presentation.SearchFragment;
import com.zenvenor.appsorianasf.feature_search.presentation.SearchViewExtension;
import com.zenvenor.appsorianasf.to_refactor.ModelosSF.Products.SubCategory.SubCategory;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

/**
 * Loaded data lives in fields rather than in the view. An instance that gets a new view keeps its
 * categories, and the paged load path then skips the request.
 */
public class CategoriasPadreFragment extends BaseFragment {
    /**
     * The department's banner list as returned by getDeptoBanners. setupBanners filters it in
     * place by customer group.
     */
    private List<Banners> banners;
    /**
     * Subcategories that have products, accumulated page after page. The same list object is
     * handed to adapterCategoriaRecycler, so appending here and calling notifyItemRangeInserted is
     * how later pages reach the screen. The image path replaces the whole list instead.
     */
    private ArrayList<CatalogCategory> categorias;
    /**
     * Created once and kept across views. setupRecyclerViewEinstein requests content only while
     * this list is empty, and each success appends one category.
     */
    private ArrayList<CatalogCategory> categoriasEinstein;
    /**
     * The parent department, read in the constructor. Its id keys every catalog request and the
     * Local entry saved from each reply.
     */
    private CatalogCategory categoria;
    private AdapterCategoriasPadre adapter;
    private AdapterCategoriaRecycler adapterCategoriaRecycler;
    private AdapterCategoriaRecycler adapterEinstein;
    private RecyclerView recyclerCategoriasName;
    private RecyclerView recyclerCategoriasArticulos;
    private InfoArticuloFragment articuloFragment;
    private ArticulosSubcategoriaFragmentSF articulosSubcategoriaFragmentSF;
    /**
     * Set once. While it is non-null, verMasArticulosSegundoNivel returns at once, so the parent's
     * own article list opens at most once per instance.
     */
    private ArticulosSubcategoriaFragmentSF articulosSubcategoriaFragmentSFSegundoNivel;
    private TextView tvCategoriaAbuelo;
    private ImageView categoriaImg;
    /**
     * Page count taken from the first category of a reply in fillCategories. It stays 0 on the
     * image path, where no pages are requested.
     */
    private int totalPages;
    /**
     * Zero-based number of the page last requested. The scroll listener increments it before
     * asking for the next one.
     */
    private int page;
    /**
     * True between a next-page request and its reply. While true, the scroll listener does not ask
     * again.
     */
    private boolean nextPageLoading;
    /**
     * Set by onPause when it cut off a next-page request, and consumed by onResume.
     */
    private boolean resumeNextPage;
    private BottomNavigationActivity bottomNavigationActivity;
    private CardView btnVolver;
    private CardView busqueda;
    private ShimmerFrameLayout mShimmerViewContainer;
    private ShimmerFrameLayout shimmerViewEA;
    private View no_info_to_load;
    private RecyclerView recyclerBannersKevel;
    /**
     * Filled only from the first page's reply. The mini-banner adapter holds this same list.
     */
    private List<Banners> kevelBanners;
    private SearchViewExtension searchViewExtension;
    private MaterialCardView pildoraCategoriaTodos;
    private NestedScrollView nestedScrollProducts;
    private RecyclerView recyclerCategoriasEinstein;
    /**
     * Size of categorias before the last append. It is the start position passed to
     * notifyItemRangeInserted.
     */
    private int indice;
    /**
     * A single instance, reattached every time setupRecyclerViewArticulos builds a new adapter.
     */
    private LinearLayoutManager layoutManager;
    private ApiProductsCatalog apiProductsCatalog;
    private ApiEinsteinAnalyticsService apiEinsteinAnalyticsService;
    private RecyclerView recyclerSquareBannerCategory;
    private AdapterBannersCategoriasPadreFragment adapterBannersCategoriasPadreFragment;
    private AdapterMiniBanners adapterMiniBanners;

    /**
     * The parent department must already be stored as JSON under _categoriaPadre. Gson returns
     * null for a null input, and the next line dereferences the result.
     */
    public CategoriasPadreFragment() {
        GsonBuilder gsonBuilder2 = new GsonBuilder();
        Gson gson2 = gsonBuilder2.create();
        this.categoria = gson2.fromJson(Local.get("_categoriaPadre"), CatalogCategory.class);
        this.banners = categoria.getDeptoBanners();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The trace covers view creation and is stopped on both return paths.
        Trace myTrace = FirebasePerformance.startTrace("category_trace");
        View view = inflater.inflate(R.layout.fragment_categorias, container, false);

        // Si la bottomNavActivity existe matamos la statusbar
        bottomNavigationActivity = (BottomNavigationActivity) getActivity();
        if (bottomNavigationActivity != null) {
            bottomNavigationActivity.hideStatusBar();
            bottomNavigationActivity.hideBotonFlotante();
        }
        setTextColorNavigationBar();
        bottomNavigationActivity.showNavBarCartCount();
        // When another screen set suggestedCategory, only the navigation bar is prepared and the
        // bare view is returned. findViews never runs, so the view fields stay null, and onResume
        // consumes the flag and opens the parent's article list instead.
        if (Local.getBool("suggestedCategory")) {
            myTrace.stop();
            return view;
        }
        // The catalog client comes from the application object. onPause, onStop and onDestroy
        // cancel its requests.
        apiProductsCatalog = ((ZenvenorApplication) bottomNavigationActivity.getApplication()).getApiProductsCatalog();
        layoutManager = new LinearLayoutManager(bottomNavigationActivity);
        departamentoAnalytics = categoria.getNombreCategoria();
        // Clears the subcategory name saved by a pill click. onStart, onResume and onDestroy clear
        // the same key.
        Local.remove("categorySelected");
        // findViews also starts the first catalog request. The callbacks of that request use
        // adapter and the recyclers set up in the following calls.
        findViews(view);
        setupRecyclerView();
        initEvents();
        Local.save("isFromCategory", true);
        // On a recreated view with categorias already filled, this refills the pill row without a
        // request. On a first visit categorias is null and nothing happens.
        adapterNotifyData();
        // Banners are set up here only for that refilled case. On a first load, the catalog reply
        // calls setupBanners itself.
        if (banners != null && !banners.isEmpty() && categorias != null && !categorias.isEmpty()) {
            setupBanners();
        }
        setupBannersKevel();
        setupRecyclerViewEinstein();
        myTrace.stop();
        return view;
    }

    /**
     * Assumes the bottom menu has at least four items. Item 1 gets the checked departments icon,
     * and its title is recolored after all four titles are painted gray, which marks it as the
     * current tab.
     */
    private void setTextColorNavigationBar() {
        BottomNavigationView bottomNavigationView = bottomNavigationActivity.findViewById(R.id.bottomNavigationViewUI);
        SpannableString spannableString;
        SpannableString rewardsMenuItem;

        Customer customer = Customer.load();

        Menu menu = bottomNavigationView.getMenu();

        menu.getItem(0).setIcon(R.drawable.ic_home_v3);
        menu.getItem(1).setIcon(R.drawable.ic_departamentos_checked_v3);
        if (customer != null && customer.haveLoyaltyAccount())
            menu.getItem(2).setIcon(R.drawable.ic_sorianaya_bna);
        else
            menu.getItem(2).setIcon(R.drawable.ic_sorianaya_bna);
        menu.getItem(3).setIcon(R.drawable.ic_tiempo_aire);
        // Each title is rebuilt as a SpannableString spanning its full length, so the color covers
        // the whole text.
        for (int position = 0; position < 4; position++) {
            spannableString = new SpannableString(menu.getItem(position).getTitle().toString());
            spannableString.setSpan(new ForegroundColorSpan(Color.parseColor("#4D4F53")), 0, spannableString.length(), 0);
            menu.getItem(position).setTitle(spannableString);
        }
        rewardsMenuItem = new SpannableString(menu.getItem(1).getTitle().toString());
        rewardsMenuItem.setSpan(new ForegroundColorSpan(Color.parseColor("#8E9500")), 0, rewardsMenuItem.length(), 0);
        menu.getItem(1).setTitle(rewardsMenuItem);
    }


    private void findViews(View view) {
        nestedScrollProducts = view.findViewById(R.id.nestedScrollProducts);
        categoriaImg = view.findViewById(R.id.categoriaImg);
        recyclerCategoriasName = view.findViewById(R.id.recyclerCategoriasName);
        recyclerCategoriasArticulos = view.findViewById(R.id.recyclerCategoriasArticulos);
        recyclerSquareBannerCategory = view.findViewById(R.id.recyclerSquareBannerCategory);
        recyclerBannersKevel = view.findViewById(R.id.recyclerBannersKevel);
        tvCategoriaAbuelo = view.findViewById(R.id.tvCategoriaAbuelo);
        mShimmerViewContainer = view.findViewById(R.id.shimmerViewCompras);
        no_info_to_load = view.findViewById(R.id.no_info_to_load);
        busqueda = view.findViewById(R.id.btnBusquedaDepartamento);
        btnVolver = view.findViewById(R.id.btnBack);
        pildoraCategoriaTodos = view.findViewById(R.id.pildoraCategoriaTodos);
        recyclerCategoriasEinstein = view.findViewById(R.id.recyclerCategoriasEinstein);
        shimmerViewEA = view.findViewById(R.id.shimmerViewEA);

        // The pill stays hidden until a load succeeds.
        pildoraCategoriaTodos.setVisibility(View.GONE);
        tvCategoriaAbuelo.setText(categoria.getNombreCategoria());

        // There are three cases. With department banners, the paged request runs and the header
        // image ends hidden, since the banners get their own row. With no banner image URL (null
        // or empty), the non-paged endpoint runs and also supplies the image. Otherwise the paged
        // request runs and Glide loads the known URL into the header.
        if (categoria.getDeptoBanners() != null && !categoria.getDeptoBanners().isEmpty()) {
            categoriaImg.setVisibility(View.VISIBLE);
            categoriaImg.getLayoutParams().height = 93;
            categoriaImg.getLayoutParams().width = 320;
            categoriaImg.setScaleType(ImageView.ScaleType.FIT_CENTER);
            loadCategoriasPadre(true);
            categoriaImg.setVisibility(View.GONE);
        } else if (categoria.getImagenBannerT() == null || (categoria.getImagenBannerT() != null && categoria.getImagenBannerT().isEmpty())) {
            loadCategoriasPadreWithImage();
        } else {
            loadCategoriasPadre(true);
            Glide.with(bottomNavigationActivity)
                    .load(categoria.getImagenBannerT())
                    .diskCacheStrategy(DiskCacheStrategy.AUTOMATIC)
                    .placeholder(R.drawable.placeholder_corazon)
                    .into(categoriaImg);
        }
    }

    /**
     * Every listener here is attached to a view bound in findViews, so this must run after it.
     */
    private void initEvents() {
        nestedScrollProducts.setOnScrollChangeListener(new NestedScrollView.OnScrollChangeListener() {
            @Override
            public void onScrollChange(@NonNull NestedScrollView v, int scrollX, int scrollY, int oldScrollX, int oldScrollY) {
                // The bottom is reached when the child's bottom edge is at or above the viewport's
                // bottom. Each callback that lands there while no next page is on its way advances
                // page by one before anything is requested.
                if (v.getChildAt(0).getBottom() <= (v.getHeight() + scrollY) && !nextPageLoading) {
                    // Example with totalPages 3: the first load fetches page 0, bottom hits then
                    // request pages 1 and 2, and the next hit makes page 3, which only reveals the
                    // categoriasEinstein and kevelBanners sections. Later hits keep raising page
                    // but request nothing. On the image path totalPages is 0, so the first hit
                    // reveals the sections.
                    page++;
                    if (page >= totalPages) {
                        recyclerCategoriasEinstein.setVisibility(View.VISIBLE);
                        recyclerBannersKevel.setVisibility(View.VISIBLE);
                        return;
                    }
                    loadCategoriasPadre(false);
                }
            }
        });

        btnVolver.setOnClickListener(view -> {
            bottomNavigationActivity.onBackPressed();

        });
        busqueda.setOnClickListener(new OnSingleClickListener(v -> {
            // onCreateView set this flag to true. It is turned off here before leaving for search.
            Local.save("isFromCategory", false);
            InputMethodManager imm = (InputMethodManager) bottomNavigationActivity.getSystemService(Context.INPUT_METHOD_SERVICE);
            // toggleSoftInput flips the keyboard: it shows it implicitly, or hides it if it was
            // shown implicitly.
            imm.toggleSoftInput(InputMethodManager.SHOW_IMPLICIT, InputMethodManager.HIDE_IMPLICIT_ONLY);
            navigateTo(R.id.searchFragment);
        }));

        // Manejamos el botón atrás
        if (bottomNavigationActivity != null) {
            // Undoes what a child fragment covered. verMasArticulosSF hides nestedScrollProducts,
            // and this listener makes the lists, pill and buttons visible again and rebuilds the
            // article adapter over the current categorias.
            bottomNavigationActivity.setOnBackPressedListener(() -> {
                nestedScrollProducts.setVisibility(View.VISIBLE);
                adapterCategoriaRecycler.notifyDataSetChanged();
                recyclerCategoriasArticulos.setVisibility(View.VISIBLE);
                recyclerCategoriasName.setVisibility(View.VISIBLE);
                pildoraCategoriaTodos.setVisibility(View.VISIBLE);
                btnVolver.setVisibility(View.VISIBLE);
                busqueda.setVisibility(View.VISIBLE);
                recyclerSquareBannerCategory.setVisibility(View.VISIBLE);
                if (adapterEinstein != null) {
                    adapterEinstein.notifyDataSetChanged();
                }
                setupRecyclerViewArticulos();
                return true;
            });
        }
    }

    /**
     * Builds the categoriasEinstein section over a list kept across views, so a recreated view
     * shows the earlier results without another request.
     */
    public void setupRecyclerViewEinstein() {
        apiEinsteinAnalyticsService = new ApiEinsteinAnalyticsService();
        recyclerCategoriasEinstein.setNestedScrollingEnabled(true);
        if (categoriasEinstein == null) categoriasEinstein = new ArrayList<>();

        recyclerCategoriasEinstein.setLayoutManager(new LinearLayoutManager(bottomNavigationActivity));
        adapterEinstein = new AdapterCategoriaRecycler(bottomNavigationActivity, categoriasEinstein, bottomNavigationActivity);

        adapterEinstein.setOnCatalogCategoryListener(new AdapterCategoriaRecycler.OnCatalogCategoryItemClickListener() {
            @Override
            public void onVerMas(CatalogCategory subcategory) {
                // Passes the category's SKUs and name through Local to the barcode products
                // destination.
                Local.save("codigos_barra_banner", subcategory.getSkus());
                Local.save("category_name_banner", subcategory.getNombreCategoria());
                navigateTo(R.id.barcodesProductsFragment);
            }

            @Override
            public void onVerInfoArticulo(Articulo articulo, CatalogCategory categoria) {
                // Guardamos los datos del artículo
                GsonBuilder gsonBuilder = new GsonBuilder();
                Gson gson = gsonBuilder.create();
                // The article and its category are saved as JSON under the home keys before the
                // detail fragment opens.
                Local.save("articulo_home", gson.toJson(articulo));
                Local.save("_categoria_home", gson.toJson(categoria));
                verInfoArticulo(articulo);
            }
        });

        recyclerCategoriasEinstein.setAdapter(adapterEinstein);
        // The last setting wins, so this list ends with nested scrolling off and moves with the
        // enclosing NestedScrollView.
        recyclerCategoriasEinstein.setNestedScrollingEnabled(false);
        if (categoriasEinstein.isEmpty()) {
            getEinsteinCategories();
        }
    }

    private void navigateTo(int fragmentId) {
        Bundle bundle = new Bundle();
        // The bundle carries this class's simple name, CategoriasPadreFragment, under
        // FragmentSearch.
        bundle.putString("FragmentSearch", this.getClass().getSimpleName());
        Utils.navigateTo(fragmentId, false, null, bottomNavigationActivity, bundle);
    }

    private void getEinsteinCategories() {
        // Hidden while the request runs. The scroll listener shows it again at the last page, and
        // the first-load visibility checks may show it too.
        recyclerCategoriasEinstein.setVisibility(View.GONE);
        apiEinsteinAnalyticsService.getEinsteinDepartment(this.categoria.getIdCategoria(), new OnGetResponseListener<CatalogCategory>() {
            @Override
            public void onSuccess(CatalogCategory category) {
                // Each success appends one category and refreshes the whole adapter. onError
                // leaves the list as it was.
                categoriasEinstein.add(category);
                adapterEinstein.notifyDataSetChanged();
            }

            @Override
            public void onError(String error) {
            }
        });
    }

    /**
     * A horizontal single-row grid of subcategory pills. It starts empty and is filled by
     * updateList from the first page or from the image request.
     */
    private void setupRecyclerView() {
        recyclerCategoriasName.setNestedScrollingEnabled(true);
        recyclerCategoriasName.setHasFixedSize(true);
        GridLayoutManager gridLayoutManager = new GridLayoutManager(bottomNavigationActivity, 1, GridLayoutManager.HORIZONTAL, false);
        recyclerCategoriasName.setLayoutManager(gridLayoutManager);
        adapter = new AdapterCategoriasPadre(new ArrayList<>(), bottomNavigationActivity, "departamentos");

        adapter.setOnCatalogCategoryListener(new AdapterCategoriasPadre.OnCatalogCategoryItemClickListener() {
            @Override
            public void onVerMas(CatalogCategory subcategory) {
                // Abrir los articulos de esa SubCategoria
                verMasArticulosSF(subcategory);
                bottomNavigationActivity.hideTooLbar();
                selectedPildoraCategoria(subcategory);
                // Records the chosen pill's name under categorySelected, which the lifecycle
                // methods clear again.
                Local.save("categorySelected", subcategory.getNombreCategoria());
            }

            @Override
            public void onVerInfoArticulo(Articulo articulo, CatalogCategory categoria) {

            }
        });
        recyclerCategoriasName.setAdapter(adapter);
    }

    /**
     * Each call creates a fresh adapter over the current categorias object. The null check covers
     * the suggested-category path, where findViews never ran. On a first visit, onResume builds an
     * adapter while categorias is still null, so the first-page reply calls this again to bind the
     * list that later pages append to.
     */
    private void setupRecyclerViewArticulos() {
        if (recyclerCategoriasArticulos != null) {
            recyclerCategoriasArticulos.setHasFixedSize(true);
            recyclerCategoriasArticulos.setItemViewCacheSize(100);
            recyclerCategoriasArticulos.setDrawingCacheEnabled(true);
            recyclerCategoriasArticulos.setDrawingCacheQuality(View.DRAWING_CACHE_QUALITY_HIGH);
            adapterCategoriaRecycler = new AdapterCategoriaRecycler(bottomNavigationActivity, categorias, bottomNavigationActivity);
            adapterCategoriaRecycler.setOnCatalogCategoryListener(new AdapterCategoriaRecycler.OnCatalogCategoryItemClickListener() {
                @Override
                public void onVerMas(CatalogCategory subcategory) {
                    // Abrir los articulos de esa SubCategoria
                    verMasArticulosSF(subcategory);
                    bottomNavigationActivity.hideTooLbar();
                }

                @Override
                public void onVerInfoArticulo(Articulo articulo, CatalogCategory categoria) {
                    // Guardamos los datos del artículo
                    GsonBuilder gsonBuilder = new GsonBuilder();
                    Gson gson = gsonBuilder.create();
                    Local.save("articulo_home", gson.toJson(articulo));
                    Local.save("_categoria_home", gson.toJson(categoria));
                    verInfoArticulo(articulo);
                }

            });
            bottomNavigationActivity.hideStatusBar();
            bottomNavigationActivity.hideBotonFlotante();
            // Reuses the shared layoutManager for each new adapter.
            recyclerCategoriasArticulos.setLayoutManager(layoutManager);
            recyclerCategoriasArticulos.setAdapter(adapterCategoriaRecycler);
        }
    }

    private void setupSearchViewExtension(View fragmentLayoutView) {
        // Recreated on every onResume, together with all the listeners below.
        searchViewExtension = new SearchViewExtension(fragmentLayoutView, this.bottomNavigationActivity, this.bottomNavigationActivity.findViewById(android.R.id.content).getRootView());

        searchViewExtension.setOnFocusChangeListener((view, hasFocus) -> {
            SearchView v = (SearchView) view;
            if (!hasFocus) return;

            boolean isQueryEmpty = v.getQuery().length() == 0;
            boolean isClearButtonPressed = Local.getBool("pressedFromClearButton");
            // True when SearchFragment.getInstance() returns null.
            boolean isSearchFragment = SearchFragment.getInstance() == null;

            // Search opens only when focus arrives with an empty query, the clear button was not
            // the cause, and no search screen instance exists.
            if (isQueryEmpty && !isClearButtonPressed && isSearchFragment)
                toSearchFragment();
        });

        // Configuramos el botón atrás
        searchViewExtension.showBackButton();
        searchViewExtension.setOnBackPressListener(() -> getActivity().onBackPressed());

        // Choosing a delivery type or changing store both run onResume again, which rebuilds this
        // extension and the article adapter.
        searchViewExtension.setOnTipoEntregaSeleccionadoListener(this::onResume);
        bottomNavigationActivity.setOnCambioTiendaListener(this::onResume);

        searchViewExtension.setOnSearchViewListener(new SearchViewExtension.OnSearchViewListener() {
            @Override
            public void onScanClick() {
                bottomNavigationActivity.navigateToEscaner();
            }

            @Override
            public void onSearchSF(SubCategory categoria, String title) {

            }

        });
    }

    /**
     * Actualizacion de los datos sin volver a llamar la peticion
     */
    private void adapterNotifyData() {
        if (categorias != null && !categorias.isEmpty()) {
            adapter.updateList(categorias);
            adapter.notifyDataSetChanged();
        }
    }

    /**
     * Peticion para obtener las categorias para mostrarlas en el recycler
     */
    private void loadCategoriasPadre(boolean first_time) {
        // A first-time call with categorias already filled only updates the UI and returns, so a
        // recreated view makes no request. A first-time call on an empty list shows the main
        // shimmer. Any paging call also shows the bottom shimmer and sets nextPageLoading, which
        // stays true until the reply arrives.
        if (categorias != null && !categorias.isEmpty()) {
            mShimmerViewContainer.setVisibility(View.GONE);
            pildoraCategoriaTodos.setVisibility(View.VISIBLE);
            if (first_time) return;
        } else {
            mShimmerViewContainer.startShimmer();
            mShimmerViewContainer.setVisibility(View.VISIBLE);
        }

        if (!first_time) {
            shimmerViewEA.startShimmer();
            shimmerViewEA.setVisibility(View.VISIBLE);
            nextPageLoading = true;
        }

        // Requests the current page number. For paging calls it was already incremented by the
        // scroll listener, or kept from a page that onPause cut off.
        apiProductsCatalog.getSubcategories(categoria.getIdCategoria(), page, new OnGetResponseListener<EstructuraComercialResponse>() {
            @Override
            public void onSuccess(EstructuraComercialResponse structureResponse) {
                // Clearing the flag lets the scroll listener ask for the next page.
                if (!first_time) {
                    nextPageLoading = false;
                    shimmerViewEA.stopShimmer();
                    shimmerViewEA.setVisibility(View.GONE);
                }
                // Si la data es cargada ocultamos el mensaje de no hay datos
                ArrayList<CatalogCategory> arrayListCategorias = structureResponse.getCategories();
                // fillCategories filters and appends before anything below reads categorias,
                // indice or totalPages.
                fillCategories(arrayListCategorias);
                categoria.compareSubCategories(arrayListCategorias);

                // Siempre sera la categoria padre
                GsonBuilder gsonBuilder = new GsonBuilder();
                Gson gson = gsonBuilder.create();
                String detalles = gson.toJson(arrayListCategorias);
                // Only this page's raw list is saved, so each page overwrites the previous one
                // under the key built from the category id.
                Local.save(categoria.getIdCategoria() + "_keySF_02", detalles);
                // fillCategories always leaves categorias non-null, so the branch is chosen by
                // whether the raw page was empty.
                if (categorias != null && !arrayListCategorias.isEmpty()) {
                    if (!(banners == null || banners.isEmpty())) {
                        setupBanners();
                        if (banners == null || banners.size() == 0) {
                            recyclerSquareBannerCategory.setVisibility(View.GONE);
                        }
                    }
                    // Only the first page's kevelBanners are used. They are appended to the list
                    // the mini-banner adapter already holds, then filtered by customer group.
                    if (page == 0 && structureResponse.getKevelBanners() != null && !structureResponse.getKevelBanners().isEmpty()) {
                        kevelBanners.addAll(structureResponse.getKevelBanners());
                        validateCustomerGroup(kevelBanners);
                        adapterMiniBanners.notifyDataSetChanged();
                        if (structureResponse.getKevelBanners() == null || structureResponse.getKevelBanners().size() == 0) {
                            return;
                        }
                    }
                    if (recyclerCategoriasArticulos.getVisibility() == View.VISIBLE) {
                        if (first_time) {
                            // Example: with totalPages 3 and page 0 this gives GONE. It gives
                            // VISIBLE only when page is already at or past totalPages and
                            // categoriasEinstein is still empty.
                            recyclerCategoriasEinstein.setVisibility(categoriasEinstein != null && categoriasEinstein.isEmpty() && page >= totalPages ? View.VISIBLE : View.GONE);
                        }
                    }
                    // The first page rebuilds the article adapter and is the only page that feeds
                    // the pill row. Later pages only announce their inserted range. Example: with
                    // 12 stored rows and 7 new ones that have products, indice is 12 and 7 rows
                    // are inserted.
                    if (first_time) {
                        setupRecyclerViewArticulos();
                        adapter.updateList(arrayListCategorias);
                        adapter.notifyDataSetChanged();
                    } else {
                        adapterCategoriaRecycler.notifyItemRangeInserted(indice, (categorias.size() - indice));
                    }
                    pildoraCategoriaTodos.setVisibility(View.VISIBLE);
                    mShimmerViewContainer.stopShimmer();
                    mShimmerViewContainer.setVisibility(View.GONE);
                    no_info_to_load.setVisibility(View.GONE);
                } else {
                    // An empty page hides the shimmer, shows the no-data view and opens the parent
                    // category's own articles in frame_categorias, at most once per instance.
                    mShimmerViewContainer.stopShimmer();
                    mShimmerViewContainer.setVisibility(View.GONE);
                    no_info_to_load.setVisibility(View.VISIBLE);
                    // Entonces buscamos los articulos que tenga esta id de categoria
                    verMasArticulosSegundoNivel(categoria);
                }
            }

            @Override
            public void onError(String error) {
                // A failed paging call also clears the flag, so the next bottom hit can request
                // again.
                if (!first_time) {
                    nextPageLoading = false;
                    shimmerViewEA.stopShimmer();
                    shimmerViewEA.setVisibility(View.GONE);
                }
                mShimmerViewContainer.stopShimmer();
                mShimmerViewContainer.setVisibility(View.GONE);
                // A failed page 0 shows the no-data view and hides the pill. Failures on later
                // pages keep what is shown and only rebuild the banner row.
                if (page == 0) {
                    no_info_to_load.setVisibility(View.VISIBLE);
                    mShimmerViewContainer.setVisibility(View.GONE);
                    pildoraCategoriaTodos.setVisibility(View.GONE);
                    return;
                }
                if (!(banners == null || banners.isEmpty())) {
                    setupBanners();
                }
            }
        });
    }

    /**
     * Filters banners by the basket's customer groups, removing entries from that list. It then
     * shows them in a horizontal single-row grid with a new adapter.
     */
    private void setupBanners() {
        validateCustomerGroup(banners);
        recyclerSquareBannerCategory.setVisibility(View.VISIBLE);
        recyclerSquareBannerCategory.setNestedScrollingEnabled(true);
        recyclerSquareBannerCategory.setHasFixedSize(true);
        recyclerSquareBannerCategory.setItemViewCacheSize(100);
        recyclerSquareBannerCategory.setDrawingCacheEnabled(true);
        recyclerSquareBannerCategory.setDrawingCacheQuality(View.DRAWING_CACHE_QUALITY_HIGH);
        GridLayoutManager gridLayoutManager = new GridLayoutManager(bottomNavigationActivity, 1, GridLayoutManager.HORIZONTAL, false);
        recyclerSquareBannerCategory.setLayoutManager(gridLayoutManager);

        adapterBannersCategoriasPadreFragment = new AdapterBannersCategoriasPadreFragment(banners, bottomNavigationActivity);
        recyclerSquareBannerCategory.setAdapter(adapterBannersCategoriasPadreFragment);
    }

    private void setupBannersKevel() {
        // kevelBanners is created once and handed to AdapterMiniBanners, so the first-page reply
        // can fill it with addAll and a notify.
        if (kevelBanners == null) kevelBanners = new ArrayList<>();
        validateCustomerGroup(kevelBanners);
        recyclerBannersKevel.setNestedScrollingEnabled(true);
        recyclerBannersKevel.setHasFixedSize(true);
        recyclerBannersKevel.setItemViewCacheSize(100);
        recyclerBannersKevel.setDrawingCacheEnabled(true);
        recyclerBannersKevel.setDrawingCacheQuality(View.DRAWING_CACHE_QUALITY_HIGH);
        GridLayoutManager gridLayoutManager = new GridLayoutManager(bottomNavigationActivity, 1, GridLayoutManager.HORIZONTAL, false);
        recyclerBannersKevel.setLayoutManager(gridLayoutManager);

        adapterMiniBanners = new AdapterMiniBanners(kevelBanners, bottomNavigationActivity);
        recyclerBannersKevel.setAdapter(adapterMiniBanners);
        // Hidden while the list is empty or while more pages remain. Before any reply, page and
        // totalPages are both 0, so a list kept from an earlier view shows at once.
        recyclerBannersKevel.setVisibility(kevelBanners == null || kevelBanners.isEmpty() || page < totalPages ? View.GONE : View.VISIBLE);
    }

    /**
     * Keeps a banner only if every non-empty code in its customer group list occurs in the
     * basket's group string. The list must allow removal, and the iterator removes entries so the
     * loop does not hit ConcurrentModificationException. No basket, an empty group string, or a
     * banner with no code list removes nothing.
     */
    private void validateCustomerGroup(List<Banners> banners) {
        Basket basket = Basket.load();
        if (basket == null) return;

        String customerGroup = basket.getcCustomerGroups();
        if (customerGroup == null || customerGroup.isEmpty()) return;

        Iterator<Banners> iterator = banners.iterator();
        while (iterator.hasNext()) {
            Banners banner = iterator.next();
            ArrayList<String> arrayList = banner.getCustomerGroup();
            if (arrayList == null) continue;
            for (String code : arrayList) {
                if (code == null || code.isEmpty()) continue;
                // Matching is by substring. With groups "A1,B2", a banner with codes A1 and B2
                // stays, and one with A1 and C3 is removed at C3.
                if (!customerGroup.contains(code)) {
                    iterator.remove();
                    break;
                }
            }
        }
    }

    /**
     * Keeps only categories that have products and appends them to categorias.
     */
    private void fillCategories(ArrayList<CatalogCategory> categories) {
        ArrayList<CatalogCategory> categoriasTemp = new ArrayList<>();
        for (CatalogCategory category : categories) {
            if (!category.hasProducts()) continue;
            categoriasTemp.add(category);
        }
        if (this.categorias == null) this.categorias = new ArrayList<>();
        // If the stored list's first id equals the incoming page's first id, ignoring case, the
        // page counts as already loaded. Nothing changes then, not even totalPages or indice.
        if (!this.categorias.isEmpty() && !categoriasTemp.isEmpty()
                && this.categorias.get(0).getIdCategoria().equalsIgnoreCase(categoriasTemp.get(0).getIdCategoria()))
            return;
        // indice equals the current size, so the batch is appended at the end.
        indice = this.categorias.isEmpty() ? 0 : this.categorias.size();
        if (!categories.isEmpty()) {
            // totalPages comes from the first raw entry, even one that was filtered out for having
            // no products.
            totalPages = categories.get(0).getTotalPages();
        }
        this.categorias.addAll(indice, categoriasTemp);
    }

    /**
     * The non-paged alternative for departments without a banner image URL. One request returns
     * the subcategories, and the first entry's image becomes the header.
     */
    private void loadCategoriasPadreWithImage() {
        if (categorias != null && !categorias.isEmpty()) {
            mShimmerViewContainer.setVisibility(View.GONE);
        } else {
            mShimmerViewContainer.startShimmer();
            mShimmerViewContainer.setVisibility(View.VISIBLE);
        }
        apiProductsCatalog.getCategoryIdWithImage(categoria.getIdCategoria(), new OnGetResponseListener<ArrayList<CatalogCategory>>() {
            @Override
            public void onSuccess(ArrayList<CatalogCategory> responseCategories) {
                if (responseCategories != null && !responseCategories.isEmpty()) {
                    Glide.with(bottomNavigationActivity)
                            .load(responseCategories.get(0).getImagenBannerT())
                            .diskCacheStrategy(DiskCacheStrategy.AUTOMATIC)
                            .placeholder(R.drawable.placeholder_corazon)
                            .into(categoriaImg);
                    // Kept on the department so its header URL is known in memory after this
                    // reply.
                    categoria.setImagenBannerT(responseCategories.get(0).getImagenBannerT());
                } else {
                    Glide.with(bottomNavigationActivity)
                            .load("")
                            .diskCacheStrategy(DiskCacheStrategy.AUTOMATIC)
                            .placeholder(R.drawable.placeholder_corazon)
                            .into(categoriaImg);
                }
                categoria.compareSubCategories(responseCategories);
                GsonBuilder gsonBuilder = new GsonBuilder();
                Gson gson = gsonBuilder.create();
                String detalles = gson.toJson(responseCategories);
                Local.save(categoria.getIdCategoria() + "_keySF_02", detalles);
                // The whole response replaces categorias without the hasProducts filter, and
                // totalPages is never set here, so it stays 0.
                categorias = responseCategories;
                if (categorias != null && !responseCategories.isEmpty()) {
                    if (recyclerCategoriasArticulos.getVisibility() == View.VISIBLE) {
                        recyclerCategoriasEinstein.setVisibility(categoriasEinstein != null && categoriasEinstein.isEmpty() && page >= totalPages ? View.VISIBLE : View.GONE);
                    }
                    // Runs the same first-load steps as the paged path: a new article adapter, the
                    // pill row filled, and the loading and no-data views hidden.
                    setupRecyclerViewArticulos();
                    adapter.updateList(categorias);
                    adapter.notifyDataSetChanged();
                    pildoraCategoriaTodos.setVisibility(View.VISIBLE);
                    mShimmerViewContainer.stopShimmer();
                    mShimmerViewContainer.setVisibility(View.GONE);
                    no_info_to_load.setVisibility(View.GONE);
                } else {
                    mShimmerViewContainer.stopShimmer();
                    mShimmerViewContainer.setVisibility(View.GONE);
                    no_info_to_load.setVisibility(View.VISIBLE);
                    // Entonces buscamos los articulos que tenga esta id de categoria
                    verMasArticulosSegundoNivel(categoria);

                }
            }

            @Override
            public void onError(String error) {
                Glide.with(bottomNavigationActivity)
                        .load("")
                        .diskCacheStrategy(DiskCacheStrategy.AUTOMATIC)
                        .placeholder(R.drawable.placeholder_corazon)
                        .into(categoriaImg);
                mShimmerViewContainer.stopShimmer();
                mShimmerViewContainer.setVisibility(View.GONE);
                no_info_to_load.setVisibility(View.VISIBLE);
                mShimmerViewContainer.setVisibility(View.GONE);
                pildoraCategoriaTodos.setVisibility(View.GONE);
            }
        });
    }

    /**
     * Muestra los articulos de la subcategoria seleccionada
     */
    private void verMasArticulosSF(CatalogCategory subcategory) {
        // Opens the chosen subcategory's articles as a child fragment on the back stack, so back
        // returns here. Article taps inside it open the detail through verInfoArticulo. Nothing
        // happens while the fragment is detached.
        if (getActivity() == null) {
            return;
        }
        // Cargamos la subcategoria obtenida
        Local.save("source_navigation", "subcategoria_" + subcategory.getNombreCategoria());
        articulosSubcategoriaFragmentSF = new ArticulosSubcategoriaFragmentSF();

        articulosSubcategoriaFragmentSF.setOnErrorListener(() -> Toast.makeText(bottomNavigationActivity, "No se pudieron cargar los artículos", Toast.LENGTH_LONG).show());
        articulosSubcategoriaFragmentSF.setCategoria(subcategory);
        articulosSubcategoriaFragmentSF.setListenerArticulo(this::verInfoArticulo);
        if (this.isAdded()) {
            FragmentManager fragmentManager = getChildFragmentManager();
            FragmentTransaction ft = fragmentManager.beginTransaction();
            ft.replace(R.id.frame_categorias, articulosSubcategoriaFragmentSF);
            ft.addToBackStack(null);
            ft.commit();
            // The list covers the department's own lists; the back listener shows them again.
            nestedScrollProducts.setVisibility(View.GONE);
            return;
        }
    }


    private void verMasArticulosSegundoNivel(CatalogCategory subcategory) {
        if (getActivity() == null) {
            return;
        }
        // Opens the parent department's own articles in frame_categorias without a back stack
        // entry. The field check limits this to one time per instance.
        if (articulosSubcategoriaFragmentSFSegundoNivel != null) {
            return;
        }
        // Cargamos la subcategoria obtenida
        Local.save("source_navigation", "subcategoria_" + subcategory.getNombreCategoria());
        articulosSubcategoriaFragmentSFSegundoNivel = new ArticulosSubcategoriaFragmentSF();

        articulosSubcategoriaFragmentSFSegundoNivel.setOnErrorListener(() -> Toast.makeText(bottomNavigationActivity, "No se pudieron cargar los artículos", Toast.LENGTH_LONG).show());
        articulosSubcategoriaFragmentSFSegundoNivel.setCategoria(subcategory);
        articulosSubcategoriaFragmentSFSegundoNivel.setListenerArticulo(this::verInfoArticulo);
        if (this.isAdded()) {
            FragmentManager fragmentManager = getChildFragmentManager();
            FragmentTransaction ft = fragmentManager.beginTransaction();
            ft.replace(R.id.frame_categorias, articulosSubcategoriaFragmentSFSegundoNivel);
            ft.commit();
            return;
        }
    }


    private void verInfoArticulo(Articulo articulo) {
        if (getActivity() == null) {
            return;
        }
        // The article is assigned to the detail fragment's field before the transaction, which
        // adds it to the back stack.
        articuloFragment = new InfoArticuloFragment();
        articuloFragment.articulo = articulo;
        if (this.isAdded()) {
            FragmentManager fragmentManager = getChildFragmentManager();
            FragmentTransaction ft = fragmentManager.beginTransaction();
            ft.replace(R.id.frame_categorias, articuloFragment);
            ft.addToBackStack(null);
            ft.commit();
            return;
        }
    }

    private void toSearchFragment() {
        if (getActivity() == null) return;

        Bundle bundle = new Bundle();
        bundle.putString("FragmentSearch", this.getClass().getSimpleName());
        // Uses the action from categoriasFragment to searchFragment, rather than a destination id
        // as navigateTo does.
        Utils.navigateTo(R.id.categoriasFragment_to_searchFragment, false, null, bottomNavigationActivity, bundle);
    }

    @Override
    public void onResume() {
        super.onResume();
        Local.remove("categorySelected");
        // categorySelectedPadre is cleared only while no subcategory list has been opened from
        // this instance.
        if (articulosSubcategoriaFragmentSF == null) {
            Local.remove("categorySelectedPadre");
        }
        // Consumes the suggested-category flag seen in onCreateView, opens the parent's articles
        // and skips the rest, since the view fields were never bound.
        if (Local.getBool("suggestedCategory")) {
            Local.remove("suggestedCategory");
            verMasArticulosSegundoNivel(this.categoria);
            return;
        }
        // Needs getView, so it relies on onCreateView having returned a view. It rebuilds the
        // search bar listeners on each resume.
        setupSearchViewExtension(getView());
        bottomNavigationActivity.hideStatusBar();
        bottomNavigationActivity.hideBotonFlotante();
        Local.remove("_subcategoria");
        Local.save("viene_de_producto_de_carrito", false);
        bottomNavigationActivity.fillDataTipoEntrega(getView());
        if (searchViewExtension != null) {
            searchViewExtension.resetSearchView();
            bottomNavigationActivity.hideStatusBar();
            bottomNavigationActivity.hideBotonFlotante();
            bottomNavigationActivity.setOnSeleccionarTipoEntrega(v -> searchViewExtension.seleccionarTipoEntrega());
        }
        // The article adapter is rebuilt on every resume over the current categorias.
        setupRecyclerViewArticulos();
        // Reissues the next page that onPause cut off. page still holds that page's number because
        // the scroll listener had already incremented it.
        if (resumeNextPage) {
            resumeNextPage = false;
            loadCategoriasPadre(false);
        }
        bottomNavigationActivity.hideStatusBar();
        bottomNavigationActivity.hideBotonFlotante();
        bottomNavigationActivity.onResumeConArticulos();
    }

    @Override
    public void onDestroy() {
        // Drops the search callbacks, clears the cache through CacheHelper, and cancels the
        // pending requests of both services.
        super.onDestroy();
        Local.remove("categorySelected");
        if (searchViewExtension != null) {
            searchViewExtension.cancelCallbacks();
        }
        CacheHelper.deleteCache();
        if (apiProductsCatalog != null) {
            apiProductsCatalog.cancelRequest();
        }
        if (apiEinsteinAnalyticsService != null) {
            apiEinsteinAnalyticsService.cancelRequest();
        }
    }

    @Override
    public void onStart() {
        super.onStart();
        // Clears the pill selection each time the fragment becomes visible.
        Local.remove("categorySelected");
    }

    @Override
    public void onPause() {
        // Search callbacks are cancelled here, and again in onStop and onDestroy.
        if (searchViewExtension != null) {
            searchViewExtension.cancelCallbacks();
        }
        // Any pending catalog page is dropped when the screen is paused. A dropped next page is
        // requested again on resume.
        if (nextPageLoading) {
            nextPageLoading = false;
            resumeNextPage = true;
        }
        if (apiProductsCatalog != null) {
            apiProductsCatalog.cancelRequest();
        }
        super.onPause();
    }

    @Override
    public void onStop() {
        // Repeats the cancellations from onPause before super.onStop runs.
        if (searchViewExtension != null) {
            searchViewExtension.cancelCallbacks();
        }
        if (apiProductsCatalog != null) {
            apiProductsCatalog.cancelRequest();
        }
        super.onStop();
    }
}

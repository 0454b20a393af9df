/*
 * Shows one parent category, read from Local under "_categoriaPadreHistoria", as a screen with a
 * title, a banner image or banner carousel, a horizontal row of subcategory pills, a vertical list
 * of subcategories with their products, and a second list fetched from
 * ApiEinsteinAnalyticsService. Subcategories arrive page by page from
 * apiProductsCatalog.getSubcategories. A bottom scroll of categoriesView requests the next page,
 * and fillCategories appends it in place to the categorias list that the vertical adapter also
 * holds. When there are no subcategories, or a pill is tapped, ArticulosSubcategoriaFragmentSF
 * fills the child container, and product taps open InfoArticuloFragment there. The paging fields
 * page, totalPages and loadingPage are rolled back on a failed or cancelled page so the next
 * scroll asks for the same page again.
 */
package com.zenvenor.appsorianasf.feature_departments.presentation;

import android.graphics.Color;
import android.os.Bundle;
import android.text.SpannableString;
import android.text.style.ForegroundColorSpan;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.SearchView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.cardview.widget.CardView;
import androidx.core.widget.NestedScrollView;
import androidx.fragment.app.FragmentTransaction;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.facebook.shimmer.ShimmerFrameLayout;
import com.google.android.material.bottomnavigation.BottomNavigationView;
import com.google.android.material.card.MaterialCardView;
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
import com.zenvenor.appsorianasf.feature_departments.data.remote.ApiProductsCatalog;
import com.zenvenor.appsorianasf.feature_departments.data.remote.dto.EstructuraComercialResponse;
import com.zenvenor.appsorianasf.feature_departments.domain.model.CatalogCategory;
import com.zenvenor.appsorianasf.feature_departments.presentation.adapters.AdapterBannersCategoriasPadreFragment;
import com.zenvenor.appsorianasf.feature_departments.presentation.adapters.AdapterCategoriaRecycler;
import com.zenvenor.appsorianasf.feature_departments.presentation.adapters.AdapterCategoriasPadre;
import com.zenvenor.appsorianasf.feature_einstein_analytics.data.remote.ApiEinsteinAnalyticsService;
import com.zenvenor.appsorianasf.feature_home.domain.model.Banners;
import com.zenvenor.appsorianasf.feature_login.domain.model.Customer;
import com.zenvenor.appsorianasf.feature_product_detail.domain.model.Articulo;
import com.zenvenor.appsorianasf.feature_product_detail.presentation.InfoArticuloFragment;
import com.zenvenor.appsorianasf.feature_search.presentation.SearchViewExtension;
import com.zenvenor.appsorianasf.to_refactor.ModelosSF.Products.SubCategory.SubCategory;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * Casts its host to BottomNavigationActivity and the application to ZenvenorApplication, so it
 * only works inside that activity.
 */
public class CategoriasPadreHistoriasFragment extends BaseFragment {

    private CardView busqueda;

    /**
     * Holds the most recent product detail fragment created by verInfoArticulo; each call replaces
     * it.
     */
    private InfoArticuloFragment articuloFragment;
    /**
     * Holds the most recent articles fragment created by verMasArticulosSF or
     * verMasArticulosSegundoNivel; each call replaces it.
     */
    private ArticulosSubcategoriaFragmentSF articulosSubcategoriaFragmentSF;
    private CardView btnVolver;

    private RecyclerView recyclerCategoriasArticulos;
    private RecyclerView recyclerCategoriasEinstein;
    private RecyclerView recyclerSquareBannerCategory;

    /**
     * Created by setupRecyclerViewArticulos, which first runs after the first successful load or
     * in onResume; the back-press listener from initEvents dereferences it.
     */
    private AdapterCategoriaRecycler adapterCategoriaRecycler;
    private AdapterBannersCategoriasPadreFragment adapterBannersCategoriasPadreFragment;

    /**
     * Decoded once in onCreateView; its id is the key for every catalog and Einstein request and
     * for the "_keySF_02" cache entry.
     */
    private CatalogCategory categoria;
    private NestedScrollView categoriesView;
    private BottomNavigationActivity bottomNavigationActivity;
    private ApiProductsCatalog apiProductsCatalog;
    private ApiEinsteinAnalyticsService apiEinsteinAnalyticsService;
    private View no_info_to_load;
    /**
     * Accumulated subcategories that have products, across all loaded pages; null until the first
     * response. adapterCategoriaRecycler holds this same list, so pages are appended in place and
     * only the inserted range is notified. loadCategoriasPadreWithImage replaces it with its
     * response.
     */
    private ArrayList<CatalogCategory> categorias;
    private List<Banners> banners;
    private AdapterCategoriasPadre adapter;
    /**
     * Built once in onCreateView and handed to the articles list on every call to
     * setupRecyclerViewArticulos.
     */
    private LinearLayoutManager layoutManager;
    /**
     * Index in categorias where the most recent page started, used as the start of the inserted
     * range.
     */
    private int indice;
    /**
     * Page number of the next request; starts at 0 for the first load and is incremented before
     * each scroll-triggered request.
     */
    private int page;
    /**
     * Stays 0 until a page arrives with at least one entry; then it is read from the first entry
     * of that page.
     */
    private int totalPages;
    /**
     * True only while a scroll-triggered page request is in flight; it blocks further page
     * requests.
     */
    private boolean loadingPage;
    private ArrayList<CatalogCategory> categoriasEinstein;
    private AdapterCategoriaRecycler adapterEinstein;

    private RecyclerView recyclerCategoriasName;
    private FrameLayout frame_subcategoria;

    //Banner Completo categoria
    private ImageView categoriaImg;

    private TextView tvCategoriaAbuelo;

    /**
     * Main placeholder, shown while categorias is still empty.
     */
    private ShimmerFrameLayout mShimmerViewContainer;

    /**
     * Shared by two loads: getEinsteinCategories and the scroll-triggered page loads in
     * loadCategoriasPadre.
     */
    private ShimmerFrameLayout shimmerViewEA;

    private SearchViewExtension searchViewExtension;
    /**
     * Hidden whenever a child fragment covers the lists, and shown again after a successful load
     * or a back press.
     */
    private MaterialCardView pildoraCategoriaTodos;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View fragmentView = inflater.inflate(R.layout.fragment_categorias_historias, container, false);

        // The back-press listener and the setup methods all reach the activity through this field.
        bottomNavigationActivity = (BottomNavigationActivity) getActivity();
        if (bottomNavigationActivity != null) {
            bottomNavigationActivity.hideStatusBar();
            bottomNavigationActivity.hideBotonFlotante();
        }

        bottomNavigationActivity.findViewById(R.id.bottomNavigationViewUI);

        Customer.load();
        // Called before the lists are built, so the departments tab already looks selected while
        // content loads.
        setTextColorNavigationBar();

        // Every catalog request below goes through this client from the application object.
        apiProductsCatalog = ((ZenvenorApplication) bottomNavigationActivity.getApplication()).getApiProductsCatalog();
        layoutManager = new LinearLayoutManager(bottomNavigationActivity);

        // The key must hold a serialized CatalogCategory before this fragment is created; every
        // later step dereferences categoria.
        categoria = new GsonBuilder().create().fromJson(
                Local.get("_categoriaPadreHistoria"), CatalogCategory.class);


        // Clears the pill name recorded by the pill click handler. onStart, onResume and onDestroy
        // clear it again.
        Local.remove("categorySelected");

        // findViews binds the views and also picks and starts the first load.
        findViews(fragmentView);
        setupRecyclerView();
        setupRecyclerViewEinstein(fragmentView);
        initEvents();
        adapter.notifyDataSetChanged();
        adapterNotifyData();

        return fragmentView;
    }

    /**
     * Expects the bottom menu to have at least four items. It sets their icons, tints all four
     * titles with one fixed color, then re-tints item 1 with another, so only the departments tab
     * stands out.
     */
    private void setTextColorNavigationBar(){
        BottomNavigationView bottomNavigationView = bottomNavigationActivity.findViewById(R.id.bottomNavigationViewUI);
        Customer user = Customer.load();
        Menu menu = bottomNavigationView.getMenu();
        menu.getItem(0).setIcon(R.drawable.ic_home_v3);
        menu.getItem(1).setIcon(R.drawable.ic_departamentos_checked_v3);

        if(user != null && user.haveLoyaltyAccount()){
            menu.getItem(2).setIcon(R.drawable.ic_sorianaya_bna);
        }else{
            menu.getItem(2).setIcon(R.drawable.ic_sorianaya_bna);
        }
        menu.getItem(3).setIcon(R.drawable.ic_tiempo_aire);

        for (int i = 0; i < 4 ; i++) {
            SpannableString str = new SpannableString(menu.getItem(i).getTitle().toString());
            str.setSpan(new ForegroundColorSpan(Color.parseColor("#4D4F53")), 0, str.length(), 0);
            menu.getItem(i).setTitle(str);
        }

        // Second pass on item 1 overrides the color the loop just gave it.
        SpannableString str = new SpannableString(menu.getItem(1).getTitle().toString());
        str.setSpan(new ForegroundColorSpan(Color.parseColor("#8E9500")), 0, str.length(), 0);
        menu.getItem(1).setTitle(str);


    }

    /**
     * Besides binding views, chooses the first load from categoria. If there are no department
     * banners and the banner URL is non-null and non-empty, it starts the paged load and shows
     * that image. If there are no banners and no URL, it runs loadCategoriasPadreWithImage. If
     * there are department banners, it starts the paged load and loadCategoriasPadre shows the
     * banners in recyclerSquareBannerCategory.
     */
    private void findViews(View viewRoot){

        frame_subcategoria = viewRoot.findViewById(R.id.frame_subcategoria);
        categoriaImg = viewRoot.findViewById(R.id.categoriaImg);

        recyclerCategoriasName = viewRoot.findViewById(R.id.recyclerCategoriasName);


        recyclerCategoriasArticulos = viewRoot.findViewById(R.id.recyclerCategoriasArticulos);
        recyclerSquareBannerCategory  = viewRoot.findViewById(R.id.recyclerSquareBannerCategory);
        tvCategoriaAbuelo = viewRoot.findViewById(R.id.tvCategoriaAbuelo); //Texto Categoria Abuelo
        mShimmerViewContainer = viewRoot.findViewById(R.id.shimmerViewCompras);
        no_info_to_load = viewRoot.findViewById(R.id.no_info_to_load); //Mensaje sin Informacion
        categoriesView = viewRoot.findViewById(R.id.categoriesView); //Vista de las categorias

        busqueda = viewRoot.findViewById(R.id.btnBusquedaDepartamento); // Boton de busqueda
        btnVolver = viewRoot.findViewById(R.id.btnBack); //boton de regresar

        pildoraCategoriaTodos =viewRoot.findViewById(R.id.pildoraCategoriaTodos);
        // Stays hidden until a load succeeds, so the pill does not show over an empty screen.
        pildoraCategoriaTodos.setVisibility(View.GONE);


        tvCategoriaAbuelo.setText(categoria.getNombreCategoria());

        if ( categoria.getDeptoBanners() == null ||  categoria.getDeptoBanners().isEmpty()) {
            if (categoria.getImagenBannerT() != null
                    && (categoria.getImagenBannerT() == null || !categoria.getImagenBannerT().isEmpty())) {
                loadCategoriasPadre(true);
                Glide.with(bottomNavigationActivity)
                        .load(categoria.getImagenBannerT())
                        .diskCacheStrategy(DiskCacheStrategy.AUTOMATIC)
                        .placeholder(R.drawable.placeholder_corazon)
                        .into(categoriaImg);
            } else {
                loadCategoriasPadreWithImage();
            }
        } else{
            // In this branch the image ends hidden; the department banners take its place once the
            // first page arrives.
            categoriaImg.setVisibility(View.VISIBLE);
            categoriaImg.getLayoutParams().height = 93;
            categoriaImg.getLayoutParams().width = 320;
            categoriaImg.setScaleType(ImageView.ScaleType.FIT_CENTER);
            loadCategoriasPadre(true);
            categoriaImg.setVisibility(View.GONE);
        }
    }

    /**
     * Wires paging on scroll, the back and search buttons, and the activity back listener that
     * restores the lists.
     */
    private void initEvents() {
        categoriesView.setOnScrollChangeListener(new NestedScrollView.OnScrollChangeListener() {
            @Override
            public void onScrollChange(NestedScrollView v, int scrollX, int scrollY, int oldScrollX, int oldScrollY) {
                View view = v.getChildAt(0);
                // Pixels left below the visible area. Example: child bottom 3000, view height 800,
                // scrollY 2200 gives 0, which triggers a load.
                int distanceToEnd = view.getBottom() - (v.getHeight() + scrollY);
                if (distanceToEnd <= 0) {
                    // Ignore bottom hits while a page is already loading, so one page is not
                    // requested twice.
                    if (loadingPage) return;
                    page++;
                    // page is incremented before the check. With totalPages 3, scrolls request
                    // pages 1 and 2; the next scroll makes page 3 and returns, and later scrolls
                    // keep incrementing without requesting.
                    if(page >= totalPages) return;
                    loadCategoriasPadre(false);
                }
            }
        });

        btnVolver.setOnClickListener(v -> bottomNavigationActivity.onBackPressed());

        /**
         * Navigate to FragmentSearch
         */
        busqueda.setOnClickListener(new OnSingleClickListener(v -> {
            ((InputMethodManager) bottomNavigationActivity.getSystemService(bottomNavigationActivity.INPUT_METHOD_SERVICE))
                    .toggleSoftInput(InputMethodManager.SHOW_IMPLICIT,
                            InputMethodManager.HIDE_IMPLICIT_ONLY);

            navigateTo(R.id.searchFragment);
        }));

        if(bottomNavigationActivity!=null){
            // Undoes what verMasArticulosSF hides: it redraws the subcategory list and shows both
            // lists and the pill again.
            bottomNavigationActivity.setOnBackPressedListener(() -> {
              adapterCategoriaRecycler.notifyDataSetChanged();
              recyclerCategoriasArticulos.setVisibility(View.VISIBLE);
              recyclerCategoriasName.setVisibility(View.VISIBLE);
              pildoraCategoriaTodos.setVisibility(View.VISIBLE);
              return true;
            });
        }
    }

    /**
     * Builds the Einstein list and its click routes, then starts the fetch. It must run after
     * categoria is set, because the fetch uses its id.
     */
    public void setupRecyclerViewEinstein(View viewRoot){
        apiEinsteinAnalyticsService = new ApiEinsteinAnalyticsService();
        recyclerCategoriasEinstein = viewRoot.findViewById(R.id.recyclerCategoriasEinstein);
        shimmerViewEA = viewRoot.findViewById(R.id.shimmerViewEA);
        recyclerCategoriasEinstein.setNestedScrollingEnabled(true);
        categoriasEinstein = new ArrayList<>();

        recyclerCategoriasEinstein.setLayoutManager(new LinearLayoutManager(bottomNavigationActivity));
        adapterEinstein = new AdapterCategoriaRecycler(bottomNavigationActivity,categoriasEinstein,bottomNavigationActivity);

        adapterEinstein.setOnCatalogCategoryListener(new AdapterCategoriaRecycler.OnCatalogCategoryItemClickListener() {
                    @Override
                    public void onVerMas(CatalogCategory subcategory) {
                        Local.save("codigos_barra_banner",subcategory.getSkus());
                        Local.save("category_name_banner",subcategory.getNombreCategoria());
                        navigateTo(R.id.barcodesProductsFragment);
                    }

                    @Override
                    public void onVerInfoArticulo(Articulo articulo, CatalogCategory category) {

                        Gson gson = new GsonBuilder().create();

                        Local.save("articulo_home",gson.toJson(articulo));
                        Local.save("_categoria_home",gson.toJson(category));
                        navigateTo(R.id.nuevoInicioFragment_to_infoArticuloHomeFragment);
                    }
                });
        recyclerCategoriasEinstein.setAdapter(adapterEinstein);
        // This later call is the one that holds; the list scrolls as part of categoriesView, which
        // also drives paging.
        recyclerCategoriasEinstein.setNestedScrollingEnabled(false);

        getEinsteinCategories();
    }

    /**
     * Tags the navigation bundle with this fragment's simple class name under the key
     * "FragmentSearch".
     */
    private void navigateTo(int actionFragment){
        Bundle bundle = new Bundle();
        bundle.putString("FragmentSearch",getClass().getSimpleName());
        Utils.navigateTo(actionFragment,false,null,bottomNavigationActivity,bundle);
    }

    /**
     * Hides the list and shows shimmerViewEA until the request answers.
     */
    private void getEinsteinCategories(){

        recyclerCategoriasEinstein.setVisibility(View.GONE);
        shimmerViewEA.setVisibility(View.VISIBLE);
        shimmerViewEA.startShimmer();

        apiEinsteinAnalyticsService.getListCategoriesEinstein(categoria.getIdCategoria(),new OnGetResponseListener<ArrayList<CatalogCategory>>() {
            @Override
            public void onSuccess(ArrayList<CatalogCategory> responseCategories) {
                // Appends rather than replaces. It runs once per view creation, because only
                // setupRecyclerViewEinstein calls it.
                categoriasEinstein.addAll(responseCategories);
                // Ascending by getOrden. Example: orders 3, 1, 2 become 1, 2, 3. Integer.compare
                // avoids the overflow a subtraction could hit.
                Collections.sort(categoriasEinstein, (category1, other) -> Integer.compare(category1.getOrden(),other.getOrden()));
                adapterEinstein.notifyDataSetChanged();

                // shimmerViewEA is shared with page loads in loadCategoriasPadre. The shimmer is only
                // stopped when it is still showing.
                recyclerCategoriasEinstein.setVisibility(View.VISIBLE);
                if(shimmerViewEA.getVisibility() == View.GONE) return;

                shimmerViewEA.stopShimmer();
                shimmerViewEA.setVisibility(View.GONE);
            }

            @Override
            public void onError(String error) {
                shimmerViewEA.stopShimmer();
                shimmerViewEA.setVisibility(View.GONE);
                recyclerCategoriasEinstein.setVisibility(View.VISIBLE);
            }
        });
    }

    /**
     * Runs in onCreateView and again on every onResume. Each run replaces adapter with a new empty
     * one and re-registers the pill listener; adapterNotifyData and onResume refill it afterwards.
     */
    private void setupRecyclerView(){

        recyclerCategoriasName.setNestedScrollingEnabled(true);
        recyclerCategoriasName.setHasFixedSize(true);

        // One span laid out horizontally gives a single scrolling row of pills.
        GridLayoutManager gridLayoutManager= new GridLayoutManager(bottomNavigationActivity,1,GridLayoutManager.HORIZONTAL, false);

        recyclerCategoriasName.setLayoutManager(gridLayoutManager);

        adapter = new AdapterCategoriasPadre(new ArrayList<>(), bottomNavigationActivity,"departamentos");

        //Evento paa segmentación
        adapter.setOnCatalogCategoryListener(new AdapterCategoriasPadre.OnCatalogCategoryItemClickListener() {
            @Override
            public void onVerMas(CatalogCategory catalogCategory) {
                verMasArticulosSF(catalogCategory);
                bottomNavigationActivity.hideTooLbar();

                selectedPildoraCategoria(catalogCategory);
                Local.save("categorySelected",catalogCategory.getNombreCategoria());
            }

            @Override
            public void onVerInfoArticulo(Articulo articulo, CatalogCategory categoria) {

            }
        });

        recyclerCategoriasName.setAdapter(adapter);

    }

    /**
     * Wraps the categorias list itself, not a copy, so fillCategories appends show up through
     * range notifications. It runs after the first successful load and on every onResume, and each
     * run creates a new adapter.
     */
    private void setupRecyclerViewArticulos(){

        recyclerCategoriasArticulos.setHasFixedSize(true);
        // Keeps up to 100 off-screen item views bound instead of rebinding them while scrolling.
        recyclerCategoriasArticulos.setItemViewCacheSize(100);
        recyclerCategoriasArticulos.setDrawingCacheEnabled(true);
        recyclerCategoriasArticulos.setDrawingCacheQuality(View.DRAWING_CACHE_QUALITY_HIGH);

        adapterCategoriaRecycler = new AdapterCategoriaRecycler(bottomNavigationActivity,categorias,bottomNavigationActivity);


        /**
         * Linear layout por medio de layoutManager
         */
        recyclerCategoriasArticulos.setLayoutManager(layoutManager);
        /** Fin */

        adapterCategoriaRecycler.setOnCatalogCategoryListener(new AdapterCategoriaRecycler.OnCatalogCategoryItemClickListener() {
            @Override
            public void onVerMas(CatalogCategory catalogCategory) {
                // Same as a pill tap, but without marking a pill or recording "categorySelected".
                verMasArticulosSF(catalogCategory);
                bottomNavigationActivity.hideTooLbar();
            }

            @Override
            public void onVerInfoArticulo(Articulo articulo, CatalogCategory categorias) {

                Gson gson = new GsonBuilder().create();
                Local.save("articulo_home",gson.toJson(articulo));
                Local.save("_categoria_home",gson.toJson(categorias));
                verInfoArticulo(articulo);
            }
        });

        bottomNavigationActivity.hideStatusBar();
        bottomNavigationActivity.hideBotonFlotante();

        recyclerCategoriasArticulos.setAdapter(adapterCategoriaRecycler);

    }

    /**
     * Rebuilt on every onResume, so onPause, onStop and onDestroy cancel callbacks on the newest
     * instance only.
     */
    private void setupSearchViewExtension(View viewRoot){
        searchViewExtension = new SearchViewExtension(viewRoot,bottomNavigationActivity,bottomNavigationActivity.findViewById(android.R.id.content).getRootView());
        searchViewExtension.setOnFocusChangeListener((v, hasFocus) -> {



            SearchView searchView = (SearchView) v;

            // Focus on an empty query hands over to the search screen, unless the
            // "pressedFromClearButton" flag is set.
            if(hasFocus){
                if(searchView.getQuery().length() == 0
                        && Local.getBool("pressedFromClearButton") == false){
                    bottomNavigationActivity.hideNavBarCartCount();
                    toSearchFragment();
                }
            }
        });

        searchViewExtension.showBackButton();
        /**
         * Regresar
         */
        searchViewExtension.setOnBackPressListener(() -> getActivity().onBackPressed());
        /** Fin */
        searchViewExtension.setOnTipoEntregaSeleccionadoListener(this::onResume);
        bottomNavigationActivity.setOnCambioTiendaListener(this::onResume);
        searchViewExtension.setOnSearchViewListener(new SearchViewExtension.OnSearchViewListener() {
            @Override
            public void onSearchSF(SubCategory subCategory, String query) {

            }

            @Override
            public void onScanClick() {
                bottomNavigationActivity.navigateToEscaner();
            }
        });
    }

    /**
     * Does nothing until at least one subcategory has been loaded.
     */
    private void adapterNotifyData(){
        if(categorias == null || categorias.isEmpty()) return;

        adapter.updateList(categorias);
        adapter.notifyDataSetChanged();
    }

    /**
     * firstLoad is true for the call from findViews and false for scroll-triggered pages. Only
     * page loads touch shimmerViewEA and loadingPage.
     */
    private void loadCategoriasPadre(boolean firstLoad){

        // Show the main shimmer only when there is nothing to show yet.
        if(categorias == null || categorias.isEmpty()){
            mShimmerViewContainer.startShimmer();
            mShimmerViewContainer.setVisibility(View.VISIBLE);
        }else{
            mShimmerViewContainer.setVisibility(View.GONE);
        }

        if(!firstLoad){
            shimmerViewEA.startShimmer();
            shimmerViewEA.setVisibility(View.VISIBLE);
            // Set before the request is sent, so further bottom scrolls return early until a
            // callback clears it.
            loadingPage = true;
        }

        // Requests the page numbered by page: 0 for the first load, then whatever the scroll
        // listener has advanced it to.
        apiProductsCatalog.getSubcategories(categoria.getIdCategoria(), page, new OnGetResponseListener<EstructuraComercialResponse>() {
            @Override
            public void onSuccess(EstructuraComercialResponse response) {

                if(!firstLoad) {
                    shimmerViewEA.stopShimmer();
                    shimmerViewEA.setVisibility(View.GONE);
                    loadingPage = false;
                }

                ArrayList<CatalogCategory> subcategorias = response.getCategories();

                // Filters out subcategories without products and appends the rest to categorias,
                // updating indice and totalPages.
                fillCategories(subcategorias);

                categoria.compareSubCategories(subcategorias);

                // Caches the unfiltered page under the category id plus "_keySF_02"; each page
                // overwrites the one before.
                Local.save(categoria.getIdCategoria()+"_keySF_02", new GsonBuilder().create().toJson(subcategorias));

                    // Tests the raw page, not the filtered one. A page whose entries all lack
                    // products still takes this branch, but adds nothing to the list.
                    if(categorias != null && !subcategorias.isEmpty()){

                        banners = categoria.getDeptoBanners();

                        // On every successful page while department banners exist, builds a new
                        // horizontal banner carousel from categoria's banners.
                        if (categoria.getDeptoBanners() != null && !categoria.getDeptoBanners().isEmpty()){
                            recyclerSquareBannerCategory.setVisibility(View.VISIBLE);
                            recyclerSquareBannerCategory.setNestedScrollingEnabled(true);
                            recyclerSquareBannerCategory.setHasFixedSize(true);
                            recyclerSquareBannerCategory.setItemViewCacheSize(100);
                            recyclerSquareBannerCategory.setDrawingCacheEnabled(true);
                            recyclerSquareBannerCategory.setDrawingCacheQuality(View.DRAWING_CACHE_QUALITY_HIGH);

                            /**
                             * Grid layout manager horizontal para los banners de la categoria
                             */
                            GridLayoutManager gridLayoutManagerBanner= new GridLayoutManager(bottomNavigationActivity,1,GridLayoutManager.HORIZONTAL, false);
                            recyclerSquareBannerCategory.setLayoutManager(gridLayoutManagerBanner);
                            adapterBannersCategoriasPadreFragment = new AdapterBannersCategoriasPadreFragment(banners,bottomNavigationActivity);
                            recyclerSquareBannerCategory.setAdapter(adapterBannersCategoriasPadreFragment);
                            if (banners == null || banners.size() == 0) {
                                return;
                            }
                        }

                        // On the first load, builds the vertical list around categorias and fills
                        // the pills with the unfiltered page.
                        if (firstLoad) {
                            setupRecyclerViewArticulos();
                            adapter.updateList(subcategorias);
                            adapter.notifyDataSetChanged();
                        }else {
                            // Notifies only the new rows. Example: with 8 rows, indice is 8; a
                            // page adding 5 makes the size 13, so the range is (8, 5).
                            adapterCategoriaRecycler.notifyItemRangeInserted(indice, categorias.size() - indice);
                        }

                        pildoraCategoriaTodos.setVisibility(View.VISIBLE);
                        mShimmerViewContainer.stopShimmer();
                        mShimmerViewContainer.setVisibility(View.GONE);
                        no_info_to_load.setVisibility(View.GONE);
                    }else {
                        mShimmerViewContainer.stopShimmer();
                        mShimmerViewContainer.setVisibility(View.GONE);
                        no_info_to_load.setVisibility(View.VISIBLE);
                        /**
                         * Invoca el frament para carga de articulos directo.
                         */
                        verMasArticulosSegundoNivel(categoria);
                    }

                }

                @Override
                public void onError(String message) {

                    if(!firstLoad) {
                        shimmerViewEA.stopShimmer();
                        shimmerViewEA.setVisibility(View.GONE);
                        if (loadingPage) {
                            loadingPage = false;
                            page--;
                        }
                    }

                    mShimmerViewContainer.stopShimmer();
                    mShimmerViewContainer.setVisibility(View.GONE);
                    // A failed later page leaves the loaded content on screen; only a failed first
                    // load hides the lists and shows the no-info view.
                    if (!firstLoad) return;
                    no_info_to_load.setVisibility(View.VISIBLE);
                    categoriesView.setVisibility(View.GONE);
                    pildoraCategoriaTodos.setVisibility(View.GONE);
                }
        });

    }

    /**
     * Appends the subcategories that have products to the end of categorias, creating the list on
     * first use.
     */
    private void fillCategories(ArrayList<CatalogCategory> array){
        ArrayList<CatalogCategory> categoriasConProductos = new ArrayList<>();

        for (CatalogCategory category : array) {
            if (category.hasProducts()){
                categoriasConProductos.add(category);
            }
        }

        if (categorias == null) categorias = new ArrayList<>();
        // Both arms give categorias.size(), so indice is the old end of the list, where the new
        // page starts.
        indice = categorias.isEmpty() ? 0 : categorias.size();
        // The total is read from the first raw entry; an empty page leaves totalPages unchanged.
        if (!array.isEmpty()) totalPages = array.get(0).getTotalPages();
        categorias.addAll(indice, categoriasConProductos);
    }

    /**
     * A single request, not paged, for when categoria has no banners and no banner URL. It sets
     * the header image from the first returned entry and uses the whole response as the list.
     */
    private void loadCategoriasPadreWithImage(){

        if(categorias == null || categorias.isEmpty()){
            mShimmerViewContainer.startShimmer();
            mShimmerViewContainer.setVisibility(View.VISIBLE);
        }else{
            mShimmerViewContainer.setVisibility(View.GONE);
        }

        apiProductsCatalog.getCategoryIdWithImage(categoria.getIdCategoria(), new OnGetResponseListener<ArrayList<CatalogCategory>>() {
            @Override
            public void onSuccess(ArrayList<CatalogCategory> response) {


                // The header image comes from the first entry's getImagenBannerT.
                if (response != null && !response.isEmpty()){
                    Glide.with(bottomNavigationActivity)
                            .load(response.get(0).getImagenBannerT())
                            .diskCacheStrategy(DiskCacheStrategy.AUTOMATIC)
                            .placeholder(R.drawable.placeholder_corazon)
                            .into(categoriaImg);
                }else{
                    Glide.with(bottomNavigationActivity)
                                .load("")
                                .diskCacheStrategy(DiskCacheStrategy.AUTOMATIC)
                                .placeholder(R.drawable.placeholder_corazon)
                            .into(categoriaImg);
                }

                categoria.compareSubCategories(response);
                Local.save(categoria.getIdCategoria()+"_keySF_02", new GsonBuilder().create().toJson(response));

                // Replaces the list without the hasProducts filter and leaves totalPages at 0, so
                // the scroll listener never requests a page after this path.
                categorias = response;

                if(categorias != null && !response.isEmpty()){

                    // Builds the vertical list around the new list and fills the pills with it.
                    setupRecyclerViewArticulos();
                    adapter.updateList(categorias);
                    adapter.notifyDataSetChanged();
                    pildoraCategoriaTodos.setVisibility(View.VISIBLE);
                    mShimmerViewContainer.stopShimmer();
                    mShimmerViewContainer.setVisibility(View.GONE);
                    no_info_to_load.setVisibility(View.GONE);


                }else{

                    mShimmerViewContainer.stopShimmer();
                    mShimmerViewContainer.setVisibility(View.GONE);
                    no_info_to_load.setVisibility(View.VISIBLE);

                    /**
                     * Invoca el frament para carga de articulos directo.
                     */
                    verMasArticulosSegundoNivel(categoria);

                }

            }

            @Override
            public void onError(String message) {
                Glide.with(bottomNavigationActivity)
                        .load("")
                        .diskCacheStrategy(DiskCacheStrategy.AUTOMATIC)
                        .placeholder(R.drawable.placeholder_corazon)
                        .into(categoriaImg);

                mShimmerViewContainer.stopShimmer();
                mShimmerViewContainer.setVisibility(View.GONE);
                no_info_to_load.setVisibility(View.VISIBLE);
                categoriesView.setVisibility(View.GONE);
                pildoraCategoriaTodos.setVisibility(View.GONE);

            }
        });

    }


    /**
     * Creates a new articles fragment for the tapped subcategory. A load error shows a toast and
     * goes back.
     */
    private void verMasArticulosSF(CatalogCategory categoria){

        if(getActivity() == null) return;

        // Records the navigation source as "subcategoria_" plus the subcategory name.
        Local.save("source_navigation", "subcategoria_" + categoria.getNombreCategoria());

        articulosSubcategoriaFragmentSF = new ArticulosSubcategoriaFragmentSF();
        articulosSubcategoriaFragmentSF.setOnErrorListener(() -> {
            Toast.makeText(bottomNavigationActivity,"No se pudieron cargar los artículos",Toast.LENGTH_LONG).show();
            bottomNavigationActivity.onBackPressed();
        });

        articulosSubcategoriaFragmentSF.setCategoria(categoria);
        articulosSubcategoriaFragmentSF.setListenerArticulo(this::verInfoArticulo);

        // Checked after setup but before touching getChildFragmentManager, which needs the
        // fragment to be attached.
        if(!isAdded()) return;

        FragmentTransaction ft = getChildFragmentManager().beginTransaction();
        ft.replace(R.id.frame_categorias_historias, articulosSubcategoriaFragmentSF);
        // Added to the back stack so back returns here; the listener from initEvents then shows
        // the lists hidden below.
        ft.addToBackStack(null);
        ft.commit();

        recyclerCategoriasArticulos.setVisibility(View.GONE);
        recyclerCategoriasName.setVisibility(View.GONE);
        pildoraCategoriaTodos.setVisibility(View.GONE);
    }

    /**
     * Same as verMasArticulosSF, but not added to the back stack and without hiding the lists. It
     * is used when the category has no subcategories to list.
     */
    private void verMasArticulosSegundoNivel(CatalogCategory catalogCategory){
        if(getActivity() == null) return;

        Local.save("source_navigation", "subcategoria_" + catalogCategory.getNombreCategoria());

        articulosSubcategoriaFragmentSF = new ArticulosSubcategoriaFragmentSF();
        articulosSubcategoriaFragmentSF.setOnErrorListener(() -> {
            Toast.makeText(bottomNavigationActivity,"No se pudieron cargar los artículos",Toast.LENGTH_LONG).show();
            bottomNavigationActivity.onBackPressed();
        });

        articulosSubcategoriaFragmentSF.setCategoria(catalogCategory);
        articulosSubcategoriaFragmentSF.setListenerArticulo(this::verInfoArticulo);

        if(!isAdded()) return;

        FragmentTransaction ft = getChildFragmentManager().beginTransaction();
        ft.replace(R.id.frame_categorias_historias, articulosSubcategoriaFragmentSF);
        ft.commit();

    }

    /**
     * Opens the product detail in the child container, on the back stack.
     */
    private void verInfoArticulo(Articulo item) {
        if(getActivity() == null) return;

        articuloFragment = new InfoArticuloFragment();
        // The product is handed over through a public field before the transaction commits.
        articuloFragment.articulo = item;

        if(!isAdded()) return;

        FragmentTransaction ft = getChildFragmentManager().beginTransaction();
        ft.replace(R.id.frame_categorias_historias, articuloFragment);
        ft.addToBackStack(null);
        ft.commit();

    }

    /**
     * Uses a navigation action that starts at categoriasFragment and carries the same
     * "FragmentSearch" tag as navigateTo.
     */
    private void toSearchFragment(){
        if(getActivity() == null) return;

        Bundle bundle = new Bundle();
        bundle.putString("FragmentSearch", getClass().getSimpleName());
        Utils.navigateTo(R.id.categoriasFragment_to_searchFragment, false, null, bottomNavigationActivity, bundle);
    }

    @Override
    public void onResume() {
        super.onResume();
        Local.remove("categorySelected");

        setupSearchViewExtension(getView());
        bottomNavigationActivity.hideStatusBar();
        bottomNavigationActivity.hideBotonFlotante();
        // Clears per-visit keys so earlier screens' values do not carry over.
        Local.remove("_subcategoria");
        Local.save("viene_de_producto_de_carrito", false);
        bottomNavigationActivity.fillDataTipoEntrega(getView());
        if(searchViewExtension != null){
            searchViewExtension.resetSearchView();
            bottomNavigationActivity.hideStatusBar();
            bottomNavigationActivity.setOnSeleccionarTipoEntrega(view -> searchViewExtension.seleccionarTipoEntrega());

        }

         setupRecyclerView();
        adapterNotifyData();


        // Builds a new articles adapter around the current categorias, which is null before the
        // first response.
        setupRecyclerViewArticulos();
        adapter.updateList(categorias);
        adapter.notifyDataSetChanged();

        bottomNavigationActivity.hideStatusBar();
        bottomNavigationActivity.hideBotonFlotante();
        bottomNavigationActivity.onResumeConArticulos();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        Local.remove("categorySelected");

        if (searchViewExtension != null) searchViewExtension.cancelCallbacks();
        CacheHelper.deleteCache();
        if(apiProductsCatalog != null) apiProductsCatalog.cancelRequest();
        if(apiEinsteinAnalyticsService != null) apiEinsteinAnalyticsService.cancelRequest();
    }

    @Override
    public void onStart() {
        super.onStart();
        Local.remove("categorySelected");
    }

    @Override
    public void onPause() {
        if(searchViewExtension != null) searchViewExtension.cancelCallbacks();

        if(apiProductsCatalog != null) apiProductsCatalog.cancelRequest();
        if (loadingPage) {
            loadingPage = false;
            page--;
        }
        super.onPause();


    }

    @Override
    public void onStop() {
        if(searchViewExtension != null) searchViewExtension.cancelCallbacks();

        if(apiProductsCatalog != null) apiProductsCatalog.cancelRequest();
        super.onStop();

    }
}

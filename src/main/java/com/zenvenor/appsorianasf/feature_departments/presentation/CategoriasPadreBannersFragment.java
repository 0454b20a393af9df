/*
 * Shows one parent catalog category, read as JSON from local storage, with its name, an optional
 * banner carousel or header image, a horizontal strip of subcategory pills, a vertical list of
 * subcategories with products, and a separately fetched list of recommended categories. findViews
 * picks one of two loads. A paged subcategory fetch is used when the category has department
 * banners or a non-empty header image; otherwise a single fetch of categories with their image is
 * used. Both loads fill the shared categorias list and wire its adapters, or, when nothing comes
 * back, open the category's own articles in the child frame. The flags pageLoading and
 * imageLoadPending are shared by the callbacks, the scroll listener and the lifecycle methods, so
 * that onPause can cancel a load and onResume can start an interrupted first load again. Opening a
 * subcategory or an article swaps a child fragment into frame_categorias and hides the lists, and
 * the activity's back listener shows them again.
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

public class CategoriasPadreBannersFragment extends BaseFragment {

    private NestedScrollView nestedScrollProducts;
    /**
     * Page count taken from the first item of each paged response; it stays 0 on the image-load
     * path, which turns off scroll paging.
     */
    private int totalPages;
    /**
     * Index in categorias where the most recent batch was appended, so later pages can notify
     * exactly the inserted range.
     */
    private int indice;
    /**
     * Zero-based page of the paged load; the scroll listener increments it and the error and
     * onPause paths step it back.
     */
    private int page;
    /**
     * True while a paged request is in flight; the scroll listener uses it to avoid overlapping
     * page requests.
     */
    private boolean pageLoading;
    private boolean imageLoadPending;
    /**
     * Set by onPause when a first page (page 0) was still loading, so onResume can issue it again;
     * restartImageLoad does the same for the image load.
     */
    private boolean restartPagedLoad;
    private boolean restartImageLoad;
    private ImageView categoriaImg;
    private RecyclerView recyclerCategoriasName;
    private RecyclerView recyclerCategoriasArticulos;
    private RecyclerView recyclerSquareBannerCategory;
    private RecyclerView recyclerCategoriasEinstein;
    private CardView busqueda, btnVolver;
    private View no_info_to_load;
    private View categoriesView;
    private AdapterCategoriasPadre adapter;
    private LinearLayoutManager layoutManager;
    private AdapterCategoriaRecycler adapterCategoriaRecycler, adapterEinstein;
    private ApiProductsCatalog apiProductsCatalog;
    private ApiEinsteinAnalyticsService apiEinsteinAnalyticsService;
    private BottomNavigationActivity bottomNavigationActivity;
    private InfoArticuloFragment articuloFragment;
    private ShimmerFrameLayout mShimmerViewContainer, shimmerViewEA;
    private SearchViewExtension searchViewExtension;
    private ArticulosSubcategoriaFragmentSF articulosSubcategoriaFragmentSF;
    private FrameLayout frame_subcategoria;
    private TextView tvCategoriaAbuelo;
    private MaterialCardView pildoraCategoriaTodos;
    /**
     * Parent category parsed in onCreateView; every load and banner step reads its id, name,
     * banners and image.
     */
    private CatalogCategory categoria;
    /**
     * categorias accumulates the subcategories shown in the vertical list and is handed to its
     * adapter by reference, so appends are visible after a range notify. categoriasEinstein holds
     * the recommended categories, sorted by order.
     */
    private ArrayList<CatalogCategory> categorias, categoriasEinstein;

    private AdapterBannersCategoriasPadreFragment adapterBannersCategoriasPadreFragment;
    private List<Banners> banners;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View vista = inflater.inflate(R.layout.fragment_categorias, container, false);
        // The cast assumes the host is a BottomNavigationActivity; many later calls use this
        // reference.
        bottomNavigationActivity = (BottomNavigationActivity) getActivity();

        Customer customer = Customer.load();

        // Hides the status bar and floating button for this screen; setupRecyclerViewArticulos and
        // onResume repeat the same pair.
        if (bottomNavigationActivity != null) {
            bottomNavigationActivity.hideStatusBar();
            bottomNavigationActivity.hideBotonFlotante();
        }

        BottomNavigationView bottomNavigationView = bottomNavigationActivity.findViewById(R.id.bottomNavigationViewUI);

        this.setTextColorNavigationBar();
        apiProductsCatalog = ((ZenvenorApplication) bottomNavigationActivity.getApplication()).getApiProductsCatalog();
        layoutManager = new LinearLayoutManager(bottomNavigationActivity);
        // Precondition: "_categoriaPadreBanner" must hold the category JSON. Gson returns null for
        // a null string, and findViews reads categoria straight away.
        String data = Local.get("_categoriaPadreBanner");
        Gson gson = new GsonBuilder().create();
        categoria = gson.fromJson(data, CatalogCategory.class);
        // Clears the stored selected-subcategory name. It is set when a pill is tapped and cleared
        // again in onStart, onResume and onDestroy.
        Local.remove("categorySelected");

        // findViews needs categoria, because it starts the first load. setupRecyclerView creates
        // the pill adapter that the load callbacks fill, and initEvents needs the views found
        // here.
        findViews(vista);
        setupRecyclerView();
        setupRecyclerViewEinstein(vista);
        initEvents();
        adapter.notifyDataSetChanged();
        // Fields outlive the view, so when the view is recreated categorias may already hold data;
        // in that case it is pushed into the pill strip, and when it is null or empty nothing
        // changes.
        adapterNotifyData();

        return vista;
    }

    /**
     * Marks the departments tab as selected. It gives items 0–3 their icons, with item 1 using the
     * checked icon, tints all four titles with one color, and then recolors only item 1's title.
     */
    private void setTextColorNavigationBar() {

        BottomNavigationView navigation = bottomNavigationActivity.findViewById(R.id.bottomNavigationViewUI);
        Customer customer = Customer.load();
        // Iterate over bottom navigation menu items and change menu icons
        Menu menu = navigation.getMenu();
        menu.getItem(0).setIcon(R.drawable.ic_home_v3);
        menu.getItem(1).setIcon(R.drawable.ic_departamentos_checked_v3);

        if (customer != null && customer.haveLoyaltyAccount()) {
            menu.getItem(2).setIcon(R.drawable.ic_sorianaya_bna);
        } else {
            menu.getItem(2).setIcon(R.drawable.ic_sorianaya_bna);
        }

        menu.getItem(3).setIcon(R.drawable.ic_tiempo_aire);

        // Requires the menu to have at least four items, since getItem throws for a missing index.
        for (int i = 0; i < 4; i++) {

            SpannableString mNewTitle = new SpannableString(menu.getItem(i).getTitle().toString());
            mNewTitle.setSpan(new ForegroundColorSpan(Color.parseColor("#4D4F53")), 0, mNewTitle.length(), 0);
            menu.getItem(i).setTitle(mNewTitle);

        }

        // Runs after the loop so the highlight color on item 1 replaces the common color the loop
        // gave it.
        SpannableString menuItemOneTitle = new SpannableString(menu.getItem(1).getTitle().toString());
        menuItemOneTitle.setSpan(new ForegroundColorSpan(Color.parseColor("#8E9500")), 0, menuItemOneTitle.length(), 0);
        menu.getItem(1).setTitle(menuItemOneTitle);
    }

    /**
     * Besides looking up views, this chooses the first load. With non-empty department banners, or
     * a non-null and non-empty header image URL, the paged load runs. In every other case
     * loadCategoriasPadreWithImage runs.
     */
    private void findViews(View vista) {
        nestedScrollProducts = vista.findViewById(R.id.nestedScrollProducts);
        frame_subcategoria = vista.findViewById(R.id.frame_subcategoria);
        categoriaImg = vista.findViewById(R.id.categoriaImg);
        recyclerCategoriasName = vista.findViewById(R.id.recyclerCategoriasName);
        recyclerCategoriasArticulos = vista.findViewById(R.id.recyclerCategoriasArticulos);
        recyclerSquareBannerCategory = vista.findViewById(R.id.recyclerSquareBannerCategory);
        tvCategoriaAbuelo = vista.findViewById(R.id.tvCategoriaAbuelo);
        mShimmerViewContainer = vista.findViewById(R.id.shimmerViewCompras);
        no_info_to_load = vista.findViewById(R.id.no_info_to_load);
        categoriesView = vista.findViewById(R.id.categoriesView);
        busqueda = vista.findViewById(R.id.btnBusquedaDepartamento);
        btnVolver = vista.findViewById(R.id.btnBack);
        pildoraCategoriaTodos = vista.findViewById(R.id.pildoraCategoriaTodos);
        // The pill stays hidden until a load succeeds and shows it.
        pildoraCategoriaTodos.setVisibility(View.GONE);
        tvCategoriaAbuelo.setText(categoria.getNombreCategoria());
        if (categoria.getDeptoBanners() != null){
            if (!categoria.getDeptoBanners().isEmpty()){
                categoriaImg.setVisibility(View.VISIBLE);
                // Layout params are in raw pixels, so this 93 by 320 size does not scale with
                // screen density.
                categoriaImg.getLayoutParams().height = 93;
                categoriaImg.getLayoutParams().width = 320;
                categoriaImg.setScaleType(ImageView.ScaleType.FIT_CENTER);
                loadCategoriasPadre(true);
                // With department banners the header image is hidden again once the load has
                // started, leaving the carousel as the visual header.
                categoriaImg.setVisibility(View.GONE);
            } else if (categoria.getImagenBannerT()!=null){
                if (categoria.getImagenBannerT()==null || !categoria.getImagenBannerT().isEmpty()){
                    loadCategoriasPadre(true);
                    // The header image is drawn from the category's own URL here, while the paged
                    // load fetches the subcategories.
                    Glide.with(bottomNavigationActivity).load(categoria.getImagenBannerT())
                            .diskCacheStrategy(DiskCacheStrategy.AUTOMATIC)
                            .placeholder(R.drawable.placeholder_corazon)
                            .into(categoriaImg);
                } else {
                    loadCategoriasPadreWithImage();
                }
            } else {
                loadCategoriasPadreWithImage();
            }
        }else if (categoria.getImagenBannerT() != null){
            if (categoria.getImagenBannerT()==null || !categoria.getImagenBannerT().isEmpty()){
                loadCategoriasPadre(true);
                Glide.with(bottomNavigationActivity).load(categoria.getImagenBannerT())
                        .diskCacheStrategy(DiskCacheStrategy.AUTOMATIC)
                        .placeholder(R.drawable.placeholder_corazon)
                        .into(categoriaImg);
            } else {
                loadCategoriasPadreWithImage();
            }
        } else {
            loadCategoriasPadreWithImage();
        }



    }

    private void initEvents() {
        // Loads the next page of subcategories when the scroll reaches the bottom
        nestedScrollProducts.setOnScrollChangeListener((NestedScrollView.OnScrollChangeListener) (scrollView, scrollX, scrollY, oldScrollX, oldScrollY) -> {
            // The bottom is reached when the content's bottom edge is within the visible height
            // plus the scroll offset. For example, a bottom of 2400 with height 1800 and scrollY
            // 600 gives 2400 ≤ 2400 and triggers a load.
            if (scrollView.getChildAt(0).getBottom() <= scrollView.getHeight() + scrollY) {
                // page grows before the check, so with totalPages 3 only pages 1 and 2 are
                // requested after the first load of page 0. On the loadCategoriasPadreWithImage
                // path totalPages stays 0, so the check returns at once and no paged request is
                // made. No page is requested while a load is still running.
                if (pageLoading) {
                    return;
                }
                page++;

                if (page >= totalPages) {
                    return;
                }
                // Later pages pass false, so their results are appended to categorias and inserted
                // as a range instead of rebuilding adapters.
                loadCategoriasPadre(false);
            }
        });

        btnVolver.setOnClickListener(view -> bottomNavigationActivity.onBackPressed());

        busqueda.setOnClickListener(new OnSingleClickListener(view -> {
            InputMethodManager imm = (InputMethodManager) bottomNavigationActivity.getSystemService(Context.INPUT_METHOD_SERVICE);
            // Toggles the soft keyboard before leaving for the search screen.
            imm.toggleSoftInput(InputMethodManager.SHOW_IMPLICIT, InputMethodManager.HIDE_IMPLICIT_ONLY);
            navigateTo(R.id.searchFragment);
        }));


        if (bottomNavigationActivity != null) {
            // Restores the lists, pill and banner strip that verMasArticulosSF hides when it opens
            // a child fragment. It relies on adapterCategoriaRecycler, which
            // setupRecyclerViewArticulos creates.
            bottomNavigationActivity.setOnBackPressedListener(() -> {
                adapterCategoriaRecycler.notifyDataSetChanged();
                recyclerCategoriasArticulos.setVisibility(View.VISIBLE);
                recyclerCategoriasName.setVisibility(View.VISIBLE);
                pildoraCategoriaTodos.setVisibility(View.VISIBLE);
                recyclerSquareBannerCategory.setVisibility(View.VISIBLE);
                return true;
            });
        }
    }

    /**
     * Builds the recommended-categories list with its own service instance and a fresh list, then
     * fetches it at once; it is called only from onCreateView.
     */
    public void setupRecyclerViewEinstein(View vista) {

        apiEinsteinAnalyticsService = new ApiEinsteinAnalyticsService();
        recyclerCategoriasEinstein = vista.findViewById(R.id.recyclerCategoriasEinstein);
        shimmerViewEA = vista.findViewById(R.id.shimmerViewEA);
        recyclerCategoriasEinstein.setNestedScrollingEnabled(true);
        categoriasEinstein = new ArrayList<>();

        recyclerCategoriasEinstein.setLayoutManager(new LinearLayoutManager(bottomNavigationActivity));
        adapterEinstein =  new AdapterCategoriaRecycler(bottomNavigationActivity, categoriasEinstein, bottomNavigationActivity);
        adapterEinstein.setOnCatalogCategoryListener(new AdapterCategoriaRecycler.OnCatalogCategoryItemClickListener() {
            @Override
            public void onVerMas(CatalogCategory subcategory) {

                // "Ver más" stores the category's SKUs and name in Local under the banner keys,
                // then navigates to the barcode products destination.
                Local.save("codigos_barra_banner",subcategory.getSkus());
                Local.save("category_name_banner",subcategory.getNombreCategoria());
                navigateTo(R.id.barcodesProductsFragment);
            }

            @Override
            public void onVerInfoArticulo(Articulo articulo, CatalogCategory category) {
                Gson gson = new GsonBuilder().create();
                // The article and its category are stored as JSON before the navigation action
                // runs.
                Local.save("articulo_home", gson.toJson(articulo));
                Local.save("_categoria_home", gson.toJson(category));

                navigateTo(R.id.nuevoInicioFragment_to_infoArticuloHomeFragment);
            }
        });
        recyclerCategoriasEinstein.setAdapter(adapterEinstein);
        // This later call overrides the true set above, so the list scrolls with the outer
        // NestedScrollView.
        recyclerCategoriasEinstein.setNestedScrollingEnabled(false);
        getEinsteinCategories();
    }

    private void navigateTo(int actionFragment) {
        Utils.navigateTo(actionFragment, false, null, bottomNavigationActivity, null);
    }

    private void getEinsteinCategories() {

        // The list stays hidden behind a shimmer until one of the callbacks below swaps them back.
        recyclerCategoriasEinstein.setVisibility(View.GONE);
        shimmerViewEA.setVisibility(View.VISIBLE);
        shimmerViewEA.startShimmer();
        apiEinsteinAnalyticsService.getListCategoriesEinstein(categoria.getIdCategoria(),
                new OnGetResponseListener<ArrayList<CatalogCategory>>() {
                    @Override
                    public void onSuccess(ArrayList<CatalogCategory> responseCategories) {

                        // Results are appended, not replaced, then sorted by ascending order
                        // value; orders 3, 1, 2 become 1, 2, 3. Integer.compare avoids the
                        // overflow that subtracting the values could cause.
                        categoriasEinstein.addAll(responseCategories);
                        Collections.sort(categoriasEinstein, (category, t1) ->
                                Integer.compare(category.getOrden(), t1.getOrden()));
                        adapterEinstein.notifyDataSetChanged();
                        // If the shimmer was already hidden, for example by a page load that
                        // shares shimmerViewEA, the visibility toggles are skipped; the data has
                        // already been notified.
                        if(shimmerViewEA.getVisibility() == View.GONE){return;}
                        shimmerViewEA.stopShimmer();
                        shimmerViewEA.setVisibility(View.GONE);
                        recyclerCategoriasEinstein.setVisibility(View.VISIBLE);
                    }

                    @Override
                    public void onError(String error) {

                        // On failure the shimmer is removed and the list is shown with whatever it
                        // already holds, possibly nothing.
                        shimmerViewEA.stopShimmer();
                        shimmerViewEA.setVisibility(View.GONE);
                        recyclerCategoriasEinstein.setVisibility(View.VISIBLE);
                    }
                });
    }

    /**
     * Called from onCreateView and again on every onResume. Each call replaces the pill adapter
     * with a new empty one, so callers refill it afterwards through adapterNotifyData or
     * updateList.
     */
    private void setupRecyclerView() {
        recyclerCategoriasName.setNestedScrollingEnabled(true);
        recyclerCategoriasName.setHasFixedSize(true);
        GridLayoutManager layoutManager = new GridLayoutManager(bottomNavigationActivity, 1, RecyclerView.HORIZONTAL, false);
        recyclerCategoriasName.setLayoutManager(layoutManager);
        adapter = new AdapterCategoriasPadre(new ArrayList<>(), bottomNavigationActivity, "departamentos");
        adapter.setOnCatalogCategoryListener(new AdapterCategoriasPadre.OnCatalogCategoryItemClickListener() {
            @Override
            public void onVerMas(CatalogCategory subcategory) {
                // Tapping a pill opens that subcategory's articles as a child fragment, hides the
                // toolbar, marks the pill as selected and stores its name under
                // "categorySelected".
                verMasArticulosSF(subcategory);
                bottomNavigationActivity.hideTooLbar();

                selectedPildoraCategoria(subcategory);

                Local.save("categorySelected", subcategory.getNombreCategoria());
            }

            @Override
            public void onVerInfoArticulo(Articulo articulo, CatalogCategory category) {

            }
        });
        recyclerCategoriasName.setAdapter(adapter);
    }

    /**
     * Creates the vertical subcategory list. The adapter is given categorias itself, so rows
     * appended by fillCategories appear after notifyItemRangeInserted without a new adapter.
     */
    private void setupRecyclerViewArticulos() {

        recyclerCategoriasArticulos.setHasFixedSize(true);
        // Keeps up to 100 offscreen rows bound, because each row holds its own product list.
        recyclerCategoriasArticulos.setItemViewCacheSize(100);
        recyclerCategoriasArticulos.setDrawingCacheEnabled(true);
        recyclerCategoriasArticulos.setDrawingCacheQuality(android.view.View.DRAWING_CACHE_QUALITY_HIGH);

        adapterCategoriaRecycler = new AdapterCategoriaRecycler(bottomNavigationActivity, categorias, bottomNavigationActivity);
        // The same LinearLayoutManager field created in onCreateView is reused on each call.
        recyclerCategoriasArticulos.setLayoutManager(layoutManager);
        adapterCategoriaRecycler.setOnCatalogCategoryListener(new AdapterCategoriaRecycler.OnCatalogCategoryItemClickListener() {
            @Override
            public void onVerMas(CatalogCategory subcategory) {
                verMasArticulosSF(subcategory);
                bottomNavigationActivity.hideTooLbar();
            }

            @Override
            public void onVerInfoArticulo(Articulo articulo, CatalogCategory category) {
                // Stores the article and category as JSON, then shows the article detail inside
                // this fragment's child frame instead of navigating away.
                Gson gson = new GsonBuilder().create();
                Local.save("articulo_home", gson.toJson(articulo));
                Local.save("_categoria_home", gson.toJson(category));
                verInfoArticulo(articulo);
            }
        });
        bottomNavigationActivity.hideStatusBar();
        bottomNavigationActivity.hideBotonFlotante();
        recyclerCategoriasArticulos.setAdapter(adapterCategoriaRecycler);
    }

    /**
     * Rebuilt on each onResume from the current view. Focusing an empty search box opens the
     * search screen, unless the focus came from the clear button flag in Local.
     */
    private void setupSearchViewExtension(View vista) {
        searchViewExtension = new SearchViewExtension(vista, bottomNavigationActivity, bottomNavigationActivity.findViewById(android.R.id.content).getRootView());
        searchViewExtension.setOnFocusChangeListener((view, b) -> {
            SearchView searchView = (SearchView) view;
            if (b && searchView.getQuery().length() == 0 && !Local.getBool("pressedFromClearButton")) {
                toSearchFragment();
                bottomNavigationActivity.hideNavBarCartCount();
            }
        });
        searchViewExtension.showBackButton();
        searchViewExtension.setOnBackPressListener(() -> getActivity().onBackPressed());
        // A change of delivery type or store reruns onResume, which rebuilds the adapters and
        // search header.
        searchViewExtension.setOnTipoEntregaSeleccionadoListener(this::onResume);
        bottomNavigationActivity.setOnCambioTiendaListener(this::onResume);
        searchViewExtension.setOnSearchViewListener(new SearchViewExtension.OnSearchViewListener() {
            @Override
            public void onScanClick() {
                bottomNavigationActivity.navigateToEscaner();
            }

            @Override
            public void onSearchSF(SubCategory resultadoBusqueda, String word) {

            }
        });
    }

    private void adapterNotifyData() {
        // A null or empty list leaves the pill strip as it is.
        if (categorias != null && !categorias.isEmpty()) {
            adapter.updateList(categorias);
            adapter.notifyDataSetChanged();
        }
    }

    /**
     * isFirst true is the initial load of page 0. It sets up the article adapter and the pills.
     * isFirst false appends the current page. The full-screen shimmer appears only when nothing is
     * shown yet, and page loads use shimmerViewEA as a small indicator.
     */
    private void loadCategoriasPadre(boolean isFirst) {
        if (categorias != null && !categorias.isEmpty())
            mShimmerViewContainer.setVisibility(View.GONE);
        else {
            mShimmerViewContainer.startShimmer();
            mShimmerViewContainer.setVisibility(View.VISIBLE);
        }
        if (!isFirst){
            shimmerViewEA.startShimmer();
            shimmerViewEA.setVisibility(View.VISIBLE);
        }
        // Set before the request so the scroll listener ignores further triggers until a callback
        // or onPause clears it.
        pageLoading = true;
        apiProductsCatalog.getSubcategories(categoria.getIdCategoria(), page, new OnGetResponseListener<EstructuraComercialResponse>() {
            @Override
            public void onSuccess(EstructuraComercialResponse response) {
                pageLoading = false;

                if (!isFirst){
                    shimmerViewEA.stopShimmer();
                    shimmerViewEA.setVisibility(View.GONE);
                }
                ArrayList<CatalogCategory> list = response.getCategories();

                // Must run first: it updates categorias, indice and totalPages, which the steps
                // below read.
                fillCategories(list);

                // The banner carousel is rebuilt from the category on every page response, not
                // only on the first.
                banners = categoria.getDeptoBanners();
                if (categoria.getDeptoBanners() != null && !categoria.getDeptoBanners().isEmpty()){
                    recyclerSquareBannerCategory.setVisibility(View.VISIBLE);
                    recyclerSquareBannerCategory.setNestedScrollingEnabled(true);
                    recyclerSquareBannerCategory.setHasFixedSize(true);
                    recyclerSquareBannerCategory.setItemViewCacheSize(100);
                    recyclerSquareBannerCategory.setDrawingCacheEnabled(true);
                    recyclerSquareBannerCategory.setDrawingCacheQuality(android.view.View.DRAWING_CACHE_QUALITY_HIGH);
                    GridLayoutManager gridLayoutManager=new GridLayoutManager(bottomNavigationActivity, 1, RecyclerView.HORIZONTAL, false);
                    recyclerSquareBannerCategory.setLayoutManager(gridLayoutManager);
                    adapterBannersCategoriasPadreFragment = new AdapterBannersCategoriasPadreFragment(banners,bottomNavigationActivity);
                    recyclerSquareBannerCategory.setAdapter(adapterBannersCategoriasPadreFragment);

                    if(banners == null || banners.size() == 0){return;}
                    // Views are reported only for the first page, so later pages do not add more
                    // scroll listeners to the carousel.
                    if (isFirst) {
                        reportBannerViews();
                    }
                }

                categoria.compareSubCategories(list);

                Gson gson = new GsonBuilder().create();
                // Caches the raw, unfiltered list under the category id plus "_keySF_02"; each
                // page overwrites the previous page's entry.
                Local.save(categoria.getIdCategoria() + "_keySF_02", gson.toJson(list));

                // categorias is never null after fillCategories, so this branch depends on the raw
                // list. An empty page shows the empty view and loads the parent category's own
                // articles into the child frame. A page whose subcategories all lack products is
                // not empty here and goes on.
                if (categorias == null || list.isEmpty()) {
                    mShimmerViewContainer.stopShimmer();
                    mShimmerViewContainer.setVisibility(View.GONE);
                    no_info_to_load.setVisibility(View.VISIBLE);
                    verMasArticulosSegundoNivel(categoria);
                    return;
                }

                if (isFirst)
                {
                    // The pill strip gets the raw first page, including subcategories without
                    // products, while the vertical list shows only the filtered categorias.
                    setupRecyclerViewArticulos();
                    adapter.updateList(list);
                    adapter.notifyDataSetChanged();
                }
                else {
                    // For example, with indice 10 and categorias grown to 18, eight rows are
                    // inserted from position 10; the pill strip is not extended for later pages.
                    adapterCategoriaRecycler.notifyItemRangeInserted(indice, categorias.size() - indice);
                }

                pildoraCategoriaTodos.setVisibility(View.VISIBLE);
                mShimmerViewContainer.stopShimmer();
                mShimmerViewContainer.setVisibility(View.GONE);
                no_info_to_load.setVisibility(View.GONE);
            }

            @Override
            public void onError(String error) {

                // Only later pages show shimmerViewEA, so only they need to hide it.
                if (!isFirst){
                    shimmerViewEA.stopShimmer();
                    shimmerViewEA.setVisibility(View.GONE);
                }
              mShimmerViewContainer.stopShimmer();
              mShimmerViewContainer.setVisibility(View.GONE);
              // page was already advanced by the scroll listener, so a failure after the first
              // page steps it back for the next scroll, keeps the rows already shown and skips
              // the empty state.
              if (!isFirst) {
                  // onPause may already have stepped page back and cleared pageLoading. Checking
                  // the flag keeps the page from being decremented twice for one request.
                  if (pageLoading) {
                      page--;
                  }
                  pageLoading = false;
                  return;
              }
              pageLoading = false;
              // A failed first page replaces the category view with the empty state.
              no_info_to_load.setVisibility(View.VISIBLE);
              categoriesView.setVisibility(View.GONE);
              pildoraCategoriaTodos.setVisibility(View.GONE);
            }
        });
    }

    /**
     * Appends one page to categorias, dropping subcategories without products. For example, with
     * 12 rows already shown and a page of 10 where 7 have products, indice becomes 12 and
     * categorias grows to 19.
     */
    private void fillCategories(ArrayList<CatalogCategory> list) {

        ArrayList<CatalogCategory> tempList = new ArrayList<>();
        for (CatalogCategory category : list) {
            if (!category.hasProducts()) {
                continue;
            }
            tempList.add(category);
        }

        // The list is created lazily on the first page, so categorias stays null until a paged
        // response arrives.
        if (categorias == null) {
            categorias = new ArrayList<>();
        }

        indice = categorias.isEmpty() ? 0 : categorias.size();
        if (!list.isEmpty()) {
            // The page count is read from the first raw item; an empty page keeps the previous
            // totalPages.
            totalPages = list.get(0).getTotalPages();
        }
        categorias.addAll(indice, tempList);
    }

    /**
     * One unpaged request for the category's subcategories together with a header image.
     * totalPages stays 0 on this path, so scrolling never asks for more pages.
     */
    private void loadCategoriasPadreWithImage(){
        if (categorias != null && !categorias.isEmpty())
            mShimmerViewContainer.setVisibility(View.GONE);
        else {
            mShimmerViewContainer.startShimmer();
            mShimmerViewContainer.setVisibility(View.VISIBLE);
        }
        // Lets onPause record that this load was interrupted, so onResume can restart it.
        imageLoadPending = true;
        apiProductsCatalog.getCategoryIdWithImage(categoria.getIdCategoria(),
                new OnGetResponseListener<ArrayList<CatalogCategory>>() {
            @Override
            public void onSuccess(ArrayList<CatalogCategory> categories) {
                imageLoadPending = false;

                banners = categoria.getDeptoBanners();
                if (categoria.getDeptoBanners() != null && !categoria.getDeptoBanners().isEmpty()){
                    recyclerSquareBannerCategory.setVisibility(View.VISIBLE);
                    recyclerSquareBannerCategory.setNestedScrollingEnabled(true);
                    recyclerSquareBannerCategory.setHasFixedSize(true);
                    recyclerSquareBannerCategory.setItemViewCacheSize(100);
                    recyclerSquareBannerCategory.setDrawingCacheEnabled(true);
                    recyclerSquareBannerCategory.setDrawingCacheQuality(android.view.View.DRAWING_CACHE_QUALITY_HIGH);
                    GridLayoutManager gridLayoutManager=new GridLayoutManager(bottomNavigationActivity, 1, RecyclerView.HORIZONTAL, false);
                    recyclerSquareBannerCategory.setLayoutManager(gridLayoutManager);
                    adapterBannersCategoriasPadreFragment = new AdapterBannersCategoriasPadreFragment(banners,bottomNavigationActivity);
                    recyclerSquareBannerCategory.setAdapter(adapterBannersCategoriasPadreFragment);

                    if(banners == null || banners.size() == 0){return;}

                    // Unlike the paged path, every successful image load reports banner views and
                    // adds a scroll listener.
                    reportBannerViews();
                }

                if (categories!=null && !categories.isEmpty()){
                    // The header image is taken from the first returned category.
                    Glide.with(bottomNavigationActivity).load(categories.get(0).getImagenBannerT())
                            .diskCacheStrategy(DiskCacheStrategy.AUTOMATIC)
                            .placeholder(R.drawable.placeholder_corazon)
                            .into(categoriaImg);
                }else {
                    Glide.with(bottomNavigationActivity).load("")
                            .diskCacheStrategy(DiskCacheStrategy.AUTOMATIC)
                            .placeholder(R.drawable.placeholder_corazon)
                            .into(categoriaImg);
                }

                categoria.compareSubCategories(categories);

                Gson gson = new GsonBuilder().create();
                Local.save(categoria.getIdCategoria() + "_keySF_02", gson.toJson(categories));

                // Replaces categorias with the returned list as is; no hasProducts filter is
                // applied on this path. A null response makes categorias null, which the check
                // below handles before calling isEmpty.
                CategoriasPadreBannersFragment.this.categorias = categories;
                if (categorias == null || categories.isEmpty()) {
                    mShimmerViewContainer.stopShimmer();
                    mShimmerViewContainer.setVisibility(View.GONE);
                    no_info_to_load.setVisibility(View.VISIBLE);
                    verMasArticulosSegundoNivel(categoria);
                    return;
                }

                // The list adapter and pill strip both get the same unfiltered list here.
                setupRecyclerViewArticulos();
                adapter.updateList(categorias);
                adapter.notifyDataSetChanged();
                pildoraCategoriaTodos.setVisibility(View.VISIBLE);
                mShimmerViewContainer.stopShimmer();
                mShimmerViewContainer.setVisibility(View.GONE);
                no_info_to_load.setVisibility(View.GONE);
            }

            @Override
            public void onError(String error) {
                // Clears the flag so onPause does not ask onResume to restart a load that already
                // failed.
                imageLoadPending = false;
                Glide.with(bottomNavigationActivity).load("")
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
     * The first banner is reported right away because the scroll listener reports only after a
     * scroll settles; then the banner that is fully visible once scrolling stops is reported.
     */
    private void reportBannerViews() {
        bottomNavigationActivity.viewBanner(categoria.getDeptoBanners().get(0));
        recyclerSquareBannerCategory.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
                if (newState == RecyclerView.SCROLL_STATE_IDLE) {
                    // The carousel uses a GridLayoutManager, which extends LinearLayoutManager, so
                    // the cast holds. The method returns -1 when no item is fully visible, and
                    // such positions are skipped. Positions index the same banner list that the
                    // adapter shows.
                    int position = ((LinearLayoutManager) recyclerSquareBannerCategory.getLayoutManager()).findFirstCompletelyVisibleItemPosition();
                    if (position >= 0) {
                        bottomNavigationActivity.viewBanner(categoria.getDeptoBanners().get(position));
                    }
                }
            }
        });
    }

    /**
     * Opens one subcategory's articles inside frame_categorias and hides the parent lists; the
     * back-press listener from initEvents shows them again.
     */
    private void verMasArticulosSF(CatalogCategory subcategoria) {
        if (getActivity() == null) {
            return;
        }
        // Records where the article list was opened from, as "subcategoria_" followed by the name.
        Local.save("source_navigation", "subcategoria_" + subcategoria.getNombreCategoria());
        articulosSubcategoriaFragmentSF = new ArticulosSubcategoriaFragmentSF();
        articulosSubcategoriaFragmentSF.setOnErrorListener(() -> Toast.makeText(bottomNavigationActivity, "No se pudieron cargar los artículos", Toast.LENGTH_LONG).show());
        articulosSubcategoriaFragmentSF.setCategoria(subcategoria);
        // Article taps in the child list open the detail through verInfoArticulo, which stays in
        // this fragment.
        articulosSubcategoriaFragmentSF.setListenerArticulo(this::verInfoArticulo);

        // The child fragment manager can only commit while this fragment is attached, so a
        // detached fragment builds the child and then stops.
        if (!isAdded()) {
            return;
        }
        FragmentTransaction transaction = getChildFragmentManager().beginTransaction();
        transaction.replace(R.id.frame_categorias, articulosSubcategoriaFragmentSF);
        // Added to the back stack so back returns from the child list to the parent lists.
        transaction.addToBackStack(null);
        transaction.commit();

        recyclerCategoriasArticulos.setVisibility(View.GONE);
        recyclerCategoriasName.setVisibility(View.GONE);
        pildoraCategoriaTodos.setVisibility(View.GONE);
        recyclerSquareBannerCategory.setVisibility(View.GONE);

    }

    /**
     * Used when the parent category has no subcategories to show. It places the category's own
     * articles in the child frame without a back-stack entry and without hiding the lists.
     */
    private void verMasArticulosSegundoNivel(CatalogCategory subcategoria){
        if (getActivity() == null) {
            return;
        }
        Local.save("source_navigation", "subcategoria_" + subcategoria.getNombreCategoria());
        articulosSubcategoriaFragmentSF = new ArticulosSubcategoriaFragmentSF();
        articulosSubcategoriaFragmentSF.setOnErrorListener(() -> Toast.makeText(bottomNavigationActivity, "No se pudieron cargar los artículos", Toast.LENGTH_LONG).show());
        articulosSubcategoriaFragmentSF.setCategoria(subcategoria);
        articulosSubcategoriaFragmentSF.setListenerArticulo(this::verInfoArticulo);

        if (!isAdded()) {
            return;
        }
        FragmentTransaction transaction = getChildFragmentManager().beginTransaction();
        transaction.replace(R.id.frame_categorias, articulosSubcategoriaFragmentSF);
        transaction.commit();
    }

    private void verInfoArticulo(Articulo articulo) {
        if (getActivity() == null) {
            return;
        }
        // The article is passed by setting the public field on the new fragment before it is
        // committed.
        articuloFragment = new InfoArticuloFragment();
        articuloFragment.articulo = articulo;


        if (!isAdded()) {
            return;
        }
        // Added to the back stack so back returns to the list that opened the detail.
        FragmentTransaction transaction = getChildFragmentManager().beginTransaction();
        transaction.replace(R.id.frame_categorias, articuloFragment);
        transaction.addToBackStack(null);
        transaction.commit();
    }

    private void toSearchFragment() {
        if (getActivity() == null) {
            return;
        }
        Bundle bundle = new Bundle();
        // Passes this class's simple name under "FragmentSearch" to the search destination.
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
        Local.remove("_subcategoria");
        Local.save("viene_de_producto_de_carrito", false);
        bottomNavigationActivity.fillDataTipoEntrega(getView());
        if (searchViewExtension != null) {
            searchViewExtension.resetSearchView();
            bottomNavigationActivity.hideStatusBar();
            bottomNavigationActivity.hideBotonFlotante();
            bottomNavigationActivity.setOnSeleccionarTipoEntrega(v -> searchViewExtension.seleccionarTipoEntrega());
        }
        setupRecyclerView();
        adapterNotifyData();

        setupRecyclerViewArticulos();
        // Refills the new pill adapter from categorias, the filtered list on the paged path, which
        // can differ from the raw first page set during the load.
        adapter.updateList(categorias);
        adapter.notifyDataSetChanged();
        bottomNavigationActivity.hideStatusBar();
        bottomNavigationActivity.hideBotonFlotante();
        bottomNavigationActivity.onResumeConArticulos();
        // A first load cancelled by onPause is started again.
        if (categorias == null && restartPagedLoad && !pageLoading) {
            loadCategoriasPadre(true);
        } else if (categorias == null && restartImageLoad && !imageLoadPending) {
            loadCategoriasPadreWithImage();
        }
        // Both flags are cleared, so a later resume does not repeat the restart.
        restartPagedLoad = false;
        restartImageLoad = false;
    }

    @Override
    public void onStart() {
        super.onStart();
        Local.remove("categorySelected");
    }

    @Override
    public void onPause() {
        if (searchViewExtension != null) {
            searchViewExtension.cancelCallbacks();
        }
        if (apiProductsCatalog != null) {
            // For example, with page 2 still loading, page steps back to 1 so the next scroll asks
            // for page 2 again. With page 0 loading, the restart flag is set instead.
            restartPagedLoad = pageLoading && page == 0;
            restartImageLoad = imageLoadPending;
            if (pageLoading && page != 0) {
                page--;
            }
            // Both in-flight flags are cleared together with the cancel, so the scroll listener
            // and onResume can start new requests.
            pageLoading = false;
            imageLoadPending = false;
            apiProductsCatalog.cancelRequest();
        }
        super.onPause();
    }

    @Override
    public void onStop() {
        if (searchViewExtension != null) {
            searchViewExtension.cancelCallbacks();
        }
        // Cancels catalog requests again without changing the paging flags, which onPause has
        // already adjusted.
        if (apiProductsCatalog != null) {
            apiProductsCatalog.cancelRequest();
        }
        super.onStop();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        Local.remove("categorySelected");
        if (searchViewExtension != null) {
            searchViewExtension.cancelCallbacks();
        }
        CacheHelper.deleteCache();
        if (apiProductsCatalog != null) {
            apiProductsCatalog.cancelRequest();
        }
        // The recommended-categories service is cancelled only here, not in onPause or onStop.
        if (apiEinsteinAnalyticsService!= null) {
            apiEinsteinAnalyticsService.cancelRequest();
        }
    }
}

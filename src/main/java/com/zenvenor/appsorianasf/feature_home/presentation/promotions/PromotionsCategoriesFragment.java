/*
 * Shows promoted product categories and lets the user move down three levels, all inside one
 * fragment: the category list (areaPromociones with its recycler), the articles of one category
 * (frame_subcategoria holding ArticulosSubcategoriaFragmentSF), and one article's detail
 * (frame_articulo holding InfoArticuloFragment). Each step down shows the matching frame, sets the
 * breadcrumb categoriaHijoTxt and adds a child transaction to the back stack. clickCategoriaHijo
 * and clickCategoriaPadre each pop one entry and restore the previous frame. Promotions are
 * fetched from ApiProductsCatalog after a connectivity check, with a shimmer shown while loading.
 * The store id is cached so onResume reloads only when it changes, and on destroy the search
 * callbacks are cancelled and the cache deleted.
 */
package com.zenvenor.appsorianasf.feature_home.presentation.promotions;

import static androidx.fragment.app.FragmentManager.POP_BACK_STACK_INCLUSIVE;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.SearchView;
import android.widget.TextView;

import androidx.annotation.NonNull;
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
import com.zenvenor.appsorianasf.core.utils.Utils;
import com.zenvenor.appsorianasf.core.utils.cache_utils.CacheHelper;
import com.zenvenor.appsorianasf.feature_departments.data.remote.ApiProductsCatalog;
import com.zenvenor.appsorianasf.feature_departments.domain.model.CatalogCategory;
import com.zenvenor.appsorianasf.feature_departments.presentation.ArticulosSubcategoriaFragmentSF;
import com.zenvenor.appsorianasf.feature_departments.presentation.adapters.AdapterCategoriaRecycler;
import com.zenvenor.appsorianasf.feature_login.domain.model.Customer;
import com.zenvenor.appsorianasf.feature_product_detail.domain.model.Articulo;
import com.zenvenor.appsorianasf.feature_product_detail.presentation.InfoArticuloFragment;
import com.zenvenor.appsorianasf.feature_search.presentation.SearchViewExtension;
import com.zenvenor.appsorianasf.to_refactor.ModelosSF.Products.SubCategory.SubCategory;

import java.util.ArrayList;

public class PromotionsCategoriesFragment extends BaseFragment {

    private BottomNavigationActivity bottomNavigationActivity;
    private FrameLayout frame_subcategoria, frame_articulo_info;
    private ApiProductsCatalog apiProductsCatalog;

    //Catalogo SF
    private AdapterCategoriaRecycler adapter;
    private ArticulosSubcategoriaFragmentSF articulosSubcategoriaFragmentSF;
    /**
     * Set only when a detail is opened straight from the category list. clickCategoriaHijo uses it
     * to build that category's article list, which was never opened, and then clears it.
     */
    private CatalogCategory categorySeleccionadaSF;
    private ArrayList<CatalogCategory> subCategorias;
    private View noInfoLoad, noInternet, areaPromociones;

    public TextView categoriaPadreTxt, categoriaHijoTxt;
    private InfoArticuloFragment articuloFragment;
    private ShimmerFrameLayout shimmerView;
    private RecyclerView recyclerPromotions;
    /**
     * Starts at 0 and is overwritten in initData. onResume compares it with the current store to
     * spot a store change.
     */
    private int idTiendaClienteTemp = 0;
    private SearchViewExtension searchViewExtension;

    public View onCreateView(@NonNull LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {

        View view = inflater.inflate(R.layout.fragment_promotions_categories, container,
                false);
        bottomNavigationActivity = (BottomNavigationActivity) getActivity();
        if (bottomNavigationActivity != null) {
            bottomNavigationActivity.hideBackButton();
            // The level is read from view visibility. Detail goes back to the category's articles,
            // articles go back to the list, and both return false. At list level it returns true
            // and changes nothing.
            bottomNavigationActivity.setOnBackPressedListener(() -> {
                if (frame_articulo_info.getVisibility() == View.VISIBLE) {
                    clickCategoriaHijo();
                } else if (categoriaHijoTxt.getVisibility() == View.VISIBLE) {
                    clickCategoriaPadre();
                } else {
                    return true;
                }
                return false;
            });
        }

        apiProductsCatalog = ((ZenvenorApplication) bottomNavigationActivity.getApplication())
                .getApiProductsCatalog();
        findViews(view);
        initData();
        initEvents();
        bottomNavigationActivity.setOnCambioTiendaListener(this::onResume);
        getExtractPromotions();
        return view;
    }

    private void setupSearchViewExtension(View view) {
        searchViewExtension = new SearchViewExtension(view, getAppContext(),
                bottomNavigationActivity.findViewById(android.R.id.content).getRootView());

        searchViewExtension.setOnFocusChangeListener((v, hasFocus) -> {
            SearchView sv = (SearchView) v;
            if (hasFocus && sv.getQuery().length() == 0 && !Local.getBool("pressedFromClearButton")) {
                toSearchFragment();
                bottomNavigationActivity.hideNavBarCartCount();
            }
        });

        searchViewExtension.setOnSearchViewListener(new SearchViewExtension.OnSearchViewListener() {
            @Override
            public void onScanClick() {
                if (bottomNavigationActivity != null) {
                    bottomNavigationActivity.navigateToEscaner();
                }
            }

            @Override
            public void onSearchSF(SubCategory resultadoBusqueda, String whatSearch) {
            }

        });
        searchViewExtension.showBackButton();
        // Follows the same level order as the activity back listener. At list level it falls
        // through to the activity's own onBackPressed.
        searchViewExtension.setOnBackPressListener(() -> {
            if (frame_articulo_info.getVisibility() == View.VISIBLE) {
                clickCategoriaHijo();
            } else if (categoriaHijoTxt.getVisibility() == View.VISIBLE) {
                clickCategoriaPadre();
            } else {
                getActivity().onBackPressed();
            }
        });
        searchViewExtension.setOnTipoEntregaSeleccionadoListener(this::onResume);
    }

    private Context getAppContext() {
        return bottomNavigationActivity;
    }

    private void findViews(View view) {
        shimmerView = view.findViewById(R.id.shimmerViewCompras);
        recyclerPromotions = view.findViewById(R.id.recyclerCategoriasHome);
        categoriaPadreTxt = view.findViewById(R.id.categoriaPadreTxt);
        categoriaHijoTxt = view.findViewById(R.id.categoriaHijoTxt);
        frame_subcategoria = view.findViewById(R.id.frame_subcategoria);
        frame_articulo_info = view.findViewById(R.id.frame_articulo);
        noInfoLoad = view.findViewById(R.id.no_info_to_load);
        noInternet = view.findViewById(R.id.no_internet);
        areaPromociones = view.findViewById(R.id.areaPromociones);
    }

    private void initData() {
        if (getContext() == null) {
            return;
        }
        // Customer.getIdTienda returns a string. Integer.parseInt throws NumberFormatException if
        // that string is not a decimal integer.
        idTiendaClienteTemp = Integer.parseInt(Customer.getIdTienda(getAppContext()));
    }

    private void initEvents() {
        categoriaPadreTxt.setOnClickListener(view -> clickCategoriaPadre());
        categoriaHijoTxt.setOnClickListener(view -> clickCategoriaHijo());
    }

    private void toSearchFragment() {
        if (getActivity() == null) {
            return;
        }
        if (!isAdded()) {
            return;
        }
        getChildFragmentManager().popBackStack(null, POP_BACK_STACK_INCLUSIVE);
        Bundle bundle = new Bundle();
        bundle.putString("FragmentSearch", getClass().getSimpleName());
        // The action id here is specific to this screen's graph. The bundle tells search that the
        // origin is "PromotionsCategoriesFragment".
        Utils.navigateTo(R.id.bannetSubCategoriasFragment_to_searchFragment, false, null,
                bottomNavigationActivity, bundle);
    }

    public void clickCategoriaPadre() {
        // clickCategoriaPadre itself sets INVISIBLE, so calling it again at list level does
        // nothing.
        if (categoriaHijoTxt.getVisibility() == View.INVISIBLE) {
            return;
        }
        areaPromociones.setVisibility(View.VISIBLE);
        frame_subcategoria.setVisibility(View.GONE);
        frame_articulo_info.setVisibility(View.GONE);
        categoriaHijoTxt.setVisibility(View.INVISIBLE);
        // Forgetting the category keeps a later clickCategoriaHijo from rebuilding a list the user
        // has left.
        categorySeleccionadaSF = null;
        if (isAdded()) {
            // Pops only the top entry, which is either the article list or the detail.
            if (getChildFragmentManager().getBackStackEntryCount() > 0) {
                getChildFragmentManager().popBackStack();
            }
        }
    }

    /**
     * Used to go back from detail. After a detail opened from the list (tap, then
     * categorySeleccionadaSF = that category, then back), it pops the detail and calls verMas on a
     * copy, which adds that category's article list. After a detail opened from inside an article
     * list, the field is null and only the pop happens.
     */
    public void clickCategoriaHijo() {
        if (categoriaHijoTxt.getVisibility() == View.INVISIBLE) {
            return;
        }
        areaPromociones.setVisibility(View.GONE);
        frame_articulo_info.setVisibility(View.GONE);
        frame_subcategoria.setVisibility(View.VISIBLE);

        if (isAdded()) {
            if (getChildFragmentManager().getBackStackEntryCount() > 0) {
                getChildFragmentManager().popBackStack();
            }
        }

        if (categorySeleccionadaSF != null) {
            CatalogCategory categoryContainer = cloneCategoriaSF(categorySeleccionadaSF);
            verMas(categoryContainer);
            categorySeleccionadaSF = null;
        }
    }

    /**
     * Only the id and name are copied. Every other field of the new CatalogCategory keeps its
     * default.
     */
    public CatalogCategory cloneCategoriaSF(CatalogCategory cat) {
        CatalogCategory categoryContainer = new CatalogCategory();
        categoryContainer.setIdCategoria(cat.getIdCategoria());
        categoryContainer.setNombreCategoria(cat.getNombreCategoria());
        return categoryContainer;
    }

    /**
     * Has side effects on the views: offline hides categoriaPadreTxt, online shows it. With no
     * context it returns false without touching any view.
     */
    private boolean isNetworkConnected() {
        if (getAppContext() == null) {
            return false;
        }
        if (!Utils.isNetworkConnected(getAppContext())) {
            categoriaPadreTxt.setVisibility(View.GONE);
            noInternet.setVisibility(View.VISIBLE);
            shimmerView.setVisibility(View.GONE);
            shimmerView.stopShimmer();
            return false;
        }
        // The online branch leaves the shimmer alone; getExtractPromotions starts it next.
        categoriaPadreTxt.setVisibility(View.VISIBLE);
        noInfoLoad.setVisibility(View.GONE);
        noInternet.setVisibility(View.GONE);
        return true;
    }

    private void getExtractPromotions() {
        if (!isNetworkConnected()) {
            return;
        }

        // The recycler stays hidden until the response arrives and the shimmer is swapped for it.
        recyclerPromotions.setVisibility(View.GONE);
        shimmerView.setVisibility(View.VISIBLE);
        shimmerView.startShimmer();

        apiProductsCatalog.getExtractPromotions(new OnGetResponseListener<ArrayList<CatalogCategory>>() {
            @Override
            public void onSuccess(ArrayList<CatalogCategory> response) {
                // The response is stored even when it is null or empty. The adapter is built only
                // for a non-empty list.
                subCategorias = response;
                if (response == null || response.isEmpty()) {
                    noInfoLoad.setVisibility(View.VISIBLE);
                    // With no promotions, the parent breadcrumb is hidden along with the shimmer,
                    // leaving only the empty-state view.
                    categoriaPadreTxt.setVisibility(View.GONE);
                    shimmerView.setVisibility(View.GONE);
                    shimmerView.stopShimmer();
                } else {
                    setupRecyclerView();
                    areaPromociones.setVisibility(View.VISIBLE);
                    recyclerPromotions.setVisibility(View.VISIBLE);
                    shimmerView.setVisibility(View.GONE);
                    shimmerView.stopShimmer();
                }
            }

            @Override
            public void onError(String errorMessage) {
                // Unlike the empty case, categoriaPadreTxt stays as isNetworkConnected left it,
                // which is visible.
                areaPromociones.setVisibility(View.GONE);
                shimmerView.setVisibility(View.GONE);
                shimmerView.stopShimmer();
                noInfoLoad.setVisibility(View.VISIBLE);
            }
        });
    }

    private void setupRecyclerView() {
        adapter = new AdapterCategoriaRecycler(getAppContext(), subCategorias, bottomNavigationActivity);
        adapter.setOnCatalogCategoryListener(new AdapterCategoriaRecycler.OnCatalogCategoryItemClickListener() {
            @Override
            public void onVerMas(CatalogCategory subCategoria) {
                verMas(subCategoria);
            }

            @Override
            public void onVerInfoArticulo(Articulo articulo, CatalogCategory subCategoria) {
                showInfoArticulo(subCategoria.getNombreCategoria(), articulo);
                // Recorded after showInfoArticulo so back from this detail opens the category's
                // articles (see clickCategoriaHijo).
                categorySeleccionadaSF = subCategoria;
            }
        });

        // A span count of 1 with vertical orientation lays the categories out as a single column.
        recyclerPromotions.setLayoutManager(new GridLayoutManager(getAppContext(), 1,
                GridLayoutManager.VERTICAL, false));
        recyclerPromotions.setAdapter(adapter);

    }

    // Ver articulos de una subcategoría (Catalogo SF)
    private void verMas(CatalogCategory subCategoria) {
        if (getActivity() == null) {
            return;
        }
        areaPromociones.setVisibility(View.GONE);
        frame_articulo_info.setVisibility(View.GONE);
        frame_subcategoria.setVisibility(View.VISIBLE);

        // The breadcrumb shows the category name before the child fragment is added.
        showInfo(subCategoria.getNombreCategoria());

        articulosSubcategoriaFragmentSF = new ArticulosSubcategoriaFragmentSF();
        articulosSubcategoriaFragmentSF.setCategoria(subCategoria);
        articulosSubcategoriaFragmentSF.setPromotion();
        // Article taps inside the list open the detail through verInfoArticulo without setting
        // categorySeleccionadaSF. Back from there only pops to this list.
        articulosSubcategoriaFragmentSF.setListenerArticulo(this::verInfoArticulo);

        // frame_subcategoria stays visible, so noInfoLoad is shown over the emptied area.
        articulosSubcategoriaFragmentSF.setOnErrorListener(() -> {
            areaPromociones.setVisibility(View.GONE);
            noInfoLoad.setVisibility(View.VISIBLE);

        });

        // The frames were switched before this check, so a detached fragment is left with views
        // changed but no child added.
        if (!isAdded()) {
            return;
        }

        FragmentTransaction transaction = getChildFragmentManager().beginTransaction();
        transaction.replace(R.id.frame_subcategoria, articulosSubcategoriaFragmentSF);
        // One back-stack entry per level is what lets the single popBackStack in the click
        // handlers undo exactly one step.
        transaction.addToBackStack(null);
        transaction.commit();
    }

    private void showInfoArticulo(String subategoryName, Articulo articulo) {
        showInfo(subategoryName);
        verInfoArticulo(articulo);
        // Records "prmotions" under "source_navigation" in Local for the detail flow.
        Local.save("source_navigation", "prmotions");
    }

    private void showInfo(String categoryName) {
        categoriaHijoTxt.setVisibility(View.VISIBLE);
        categoriaHijoTxt.setText(categoryName);
    }

    private void verInfoArticulo(Articulo articulo) {
        if (getActivity() == null) {
            return;
        }
        areaPromociones.setVisibility(View.GONE);
        frame_subcategoria.setVisibility(View.GONE);
        frame_articulo_info.setVisibility(View.VISIBLE);

        articuloFragment = new InfoArticuloFragment();
        articuloFragment.articulo = articulo;

        if (!isAdded()) {
            return;
        }

        FragmentTransaction transaction = getChildFragmentManager().beginTransaction();
        transaction.replace(R.id.frame_articulo, articuloFragment);
        transaction.addToBackStack(null);
        transaction.commit();
    }

    @Override
    public void onResume() {
        super.onResume();
        setupSearchViewExtension(getView());
        // Refills the delivery-type data on this fragment's view on every resume, before the store
        // check.
        bottomNavigationActivity.fillDataTipoEntrega(getView());
        if (searchViewExtension != null) {
            searchViewExtension.resetSearchView();
            bottomNavigationActivity.setOnSeleccionarTipoEntrega(view -> searchViewExtension.seleccionarTipoEntrega());
        }
        // On the same store, nothing more happens. On a changed store, the new id is recorded, the
        // screen returns to the category list (a no-op at list level) and promotions are reloaded.
        if (idTiendaClienteTemp == Integer.parseInt(Customer.getIdTienda(getAppContext()))) {
            return;
        }
        idTiendaClienteTemp = Integer.parseInt(Customer.getIdTienda(getAppContext()));
        clickCategoriaPadre();
        // Runs on the new store after clickCategoriaPadre. A successful response replaces
        // subCategorias and builds a new adapter.
        getExtractPromotions();
    }

    @Override
    public void onPause() {
        // Pending search callbacks are cancelled at pause, stop and destroy. The extension these
        // run on is the one onResume last stored.
        if (searchViewExtension != null) {
            searchViewExtension.cancelCallbacks();
        }
        super.onPause();
    }

    @Override
    public void onStop() {
        super.onStop();
        if (searchViewExtension != null) {
            searchViewExtension.cancelCallbacks();
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (searchViewExtension != null) {
            searchViewExtension.cancelCallbacks();
        }
        // Clears the app cache through CacheHelper each time this screen is destroyed.
        CacheHelper.deleteCache();
    }
}

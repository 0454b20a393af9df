/*
 * Shows the catalog's top-level categories in a two-column grid and routes a tapped category to
 * the offers screen or the category screen. On view creation the grid is filled first from the
 * locally stored commercial structure, and then from the remote catalog request. The remote result
 * replaces the list only when its structure identifier differs from the local one. Each resume
 * highlights the second bottom-navigation item, rebuilds the search view and its listeners, and
 * refreshes the activity's bars. Pause, stop and destroy cancel search callbacks, and destroy also
 * cancels catalog requests, clears the cache and releases the static instance.
 */
package com.zenvenor.appsorianasf.feature_departments.presentation;

import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.text.SpannableString;
import android.text.style.ForegroundColorSpan;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.SearchView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.target.CustomTarget;
import com.bumptech.glide.request.transition.Transition;
import com.google.android.material.bottomnavigation.BottomNavigationView;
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
import com.zenvenor.appsorianasf.feature_departments.data.remote.dto.EstructuraComercialResponse;
import com.zenvenor.appsorianasf.feature_departments.domain.model.CatalogCategory;
import com.zenvenor.appsorianasf.feature_departments.presentation.adapters.AdapterEstructura;
import com.zenvenor.appsorianasf.feature_login.domain.model.Customer;
import com.zenvenor.appsorianasf.feature_search.presentation.SearchViewExtension;
import com.zenvenor.appsorianasf.to_refactor.ModelosSF.Products.SubCategory.SubCategory;

import java.util.ArrayList;

public class DepartamentosFragment extends BaseFragment {

    private View viewRoot;
    private SearchViewExtension searchViewExtension;
    private BottomNavigationActivity bottomNavigationActivity;
    private View tvDepartamentos;
    private RecyclerView recyclerCategorias;
    /**
     * Starts empty and is replaced wholesale by loadCategoriasPrecargadas;
     * toCategoriasPadreFragment indexes this same list by adapter position, so it must stay in
     * step with what the adapter shows.
     */
    private ArrayList<CatalogCategory> categorias = new ArrayList<>();
    private AdapterEstructura adapter;
    private View no_info_to_load;
    private LinearLayout bgDepartamentos;
    private ApiProductsCatalog apiProductsCatalog;
    /**
     * Points at the last instance whose view was created, and is cleared in onDestroy only if it
     * still points at that instance.
     */
    private static DepartamentosFragment departamentosFragment;

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // The static reference is overwritten with each new view creation, and getInstance returns
        // null until the first one and after that fragment is destroyed.
        departamentosFragment = this;
        // attachToRoot is false because the fragment returns the view and the framework attaches
        // it.
        viewRoot = inflater.inflate(R.layout.fragment_productos, container, false);
        bottomNavigationActivity = (BottomNavigationActivity) getActivity();
        if (bottomNavigationActivity != null) {
            bottomNavigationActivity.showStatusBar();
            bottomNavigationActivity.hideBotonFlotante();
        }

        // Gets the catalog client from the application object; this is the client that
        // loadCategorias and cancelRequests use.
        apiProductsCatalog = ((ZenvenorApplication) (bottomNavigationActivity.getApplication())).getApiProductsCatalog();
        // Records in local storage that navigation came from departments, and clears the
        // product-detail and category origin flags.
        Local.save("isFromDeptos", true);
        Local.save("isFromPDP", false);
        Local.save("isFromCategory", false);
        // The recycler and adapter must exist before either load call, because
        // loadCategoriasPrecargadas calls adapter.updateList; the stored structure is shown first
        // so the grid has content while the network request runs.
        setupRecyclerCategorias(viewRoot);
        loadCategoriasPrecargadas(CatalogCategory.getEstructuraComercialLocal(getContext()));
        loadCategorias();

        return viewRoot;
    }

    private void setupRecyclerCategorias(View viewRoot) {
        recyclerCategorias = viewRoot.findViewById(R.id.recyclerCategorias);
        tvDepartamentos = viewRoot.findViewById(R.id.tvDepartamentos);
        no_info_to_load = viewRoot.findViewById(R.id.no_info_to_load);
        bgDepartamentos = viewRoot.findViewById(R.id.bgDepartamentos);
        recyclerCategorias.setNestedScrollingEnabled(true);
        recyclerCategorias.setHasFixedSize(true);
        // Keeps up to 100 off-screen item views, so scrolling back does not rebind cells.
        recyclerCategorias.setItemViewCacheSize(100);
        recyclerCategorias.setDrawingCacheEnabled(true);
        recyclerCategorias.setDrawingCacheQuality(View.DRAWING_CACHE_QUALITY_HIGH);
        // Two columns laid out vertically; for example, 7 categories give 4 rows, with one cell in
        // the last row.
        GridLayoutManager gridLayoutManager = new GridLayoutManager(bottomNavigationActivity, 2, GridLayoutManager.VERTICAL, false);
        recyclerCategorias.setLayoutManager(gridLayoutManager);
        adapter = new AdapterEstructura(categorias, bottomNavigationActivity);
        // The clicked adapter position is passed on and used as an index into categorias.
        adapter.setOnItemClickListener(this::toCategoriasPadreFragment);
        recyclerCategorias.setAdapter(adapter);
    }

    private void loadCategorias() {
        apiProductsCatalog.getCategories(false, new OnGetResponseListener<EstructuraComercialResponse>() {
            @Override
            public void onSuccess(EstructuraComercialResponse categorias) {
                // A response without a category list leaves the current grid as it is.
                if (categorias.getCategories() == null) return;
                // Skip reloading when the local structure is already the same version
                if (CatalogCategory.getEstructuraComercialLocal(getContext()) != null && categorias.getIdEstructura().equals(CatalogCategory.getEstructuraComercialLocal(getContext()).getIdEstructura()))
                    return;

                // Runs only when there is no stored structure or its identifier differs from the
                // response's.
                loadCategoriasPrecargadas(categorias);
            }

            @Override
            public void onError(String message) {
                // Any exception from showing the toast is swallowed, so a late error callback
                // cannot crash the fragment.
                try {
                    Toast.makeText(bottomNavigationActivity, message, Toast.LENGTH_LONG).show();
                } catch (Exception ignored) {
                }
            }
        });
    }

    /**
     * Called from every onResume, so each resume creates a new SearchViewExtension and registers
     * all of these listeners again.
     */
    private void setupSearchViewListener(View viewRoot) {
        View rootView = bottomNavigationActivity.findViewById(android.R.id.content).getRootView();
        searchViewExtension = new SearchViewExtension(viewRoot, bottomNavigationActivity, rootView);
        searchViewExtension.setOnFocusChangeListener((v, hasFocus) -> {
            SearchView searchView = (SearchView) v;
            // Opens the search screen only when the field gains focus while empty and the focus
            // did not come from the clear button.
            if (hasFocus && searchView.getQuery().length() == 0 && !Local.getBool("pressedFromClearButton")) {
                bottomNavigationActivity.hideNavBarCartCount();
                toSearchFragment();
            }
        });
        // A change of delivery type or store re-runs onResume, which refreshes the bars, the
        // search view and the delivery data.
        searchViewExtension.setOnTipoEntregaSeleccionadoListener(this::onResume);
        bottomNavigationActivity.setOnCambioTiendaListener(this::onResume);
        searchViewExtension.setOnSearchViewListener(new SearchViewExtension.OnSearchViewListener() {
            @Override
            public void onScanClick() { //Callback para asignar accion al presionar el boton de scan del seacrhview
                bottomNavigationActivity.navigateToEscaner();
            }

            @Override
            public void onSearchSF(SubCategory product, String key) {

            }
        });
    }

    private void loadCategoriasPrecargadas(EstructuraComercialResponse categoriasPrecargadas) {
        // A null structure changes nothing; otherwise the field is replaced before the activity
        // check, so clicks index the new list even when the UI update is skipped.
        if(categoriasPrecargadas == null) return;
            categorias = categoriasPrecargadas.getCategories();
        if (getActivity() == null) return;

        // A null or empty list leaves the adapter, visibility and background untouched.
        if (categorias != null && !categorias.isEmpty()) {
            // The screen background comes from the first category's background image; clearing the
            // load keeps whatever background is already set.
            Glide.with(getContext()).load(categorias.get(0).getBackgroundImage()).into(new CustomTarget<Drawable>() {
                @Override
                public void onResourceReady(@NonNull Drawable resource, @Nullable Transition<? super Drawable> transition) {
                    bgDepartamentos.setBackground(resource);
                }

                @Override
                public void onLoadCleared(@Nullable Drawable placeholder) {

                }
            });
            adapter.updateList(categorias);
            tvDepartamentos.setVisibility(View.VISIBLE);
            no_info_to_load.setVisibility(View.GONE);
            bottomNavigationActivity.showStatusBar();
            bottomNavigationActivity.hideBotonFlotante();
        }
    }

    /**
     * Does nothing when detached or before any list has loaded.
     */
    public void toCategoriasPadreFragment(int position) {
        if (getActivity() == null) return;
        if (categorias == null) return;

        CatalogCategory categoriaPadre = categorias.get(position);
        selectedDepartamentoNavigation(categoriaPadre);

        // Stores the chosen category as JSON in local storage before navigating.
        Local.save("_categoriaPadre", new GsonBuilder().create().toJson(categoriaPadre));
        // The name is compared ignoring case, so "OFERTAS" also goes to the offers structure
        // screen, and every other name goes to the category screen.
        if (categoriaPadre.getNombreCategoria().equalsIgnoreCase("Ofertas"))
            Utils.navigateTo(R.id.estructuraComercialOfertasFragment, false, null, bottomNavigationActivity, null);
        else
            Utils.navigateTo(R.id.productosFragment_to_categoriasFragment, false, null, bottomNavigationActivity, null);
    }

    private void toSearchFragment() {
        if (getActivity() == null) return;
        navigateTo(R.id.productosFragment_to_searchFragment);
    }

    /**
     * The arguments carry this class's simple name under "FragmentSearch".
     */
    private void navigateTo(int id) {
        Bundle args = new Bundle();
        args.putString("FragmentSearch", getClass().getSimpleName());
        Utils.navigateTo(id, false, null, bottomNavigationActivity, args);
    }

    /**
     * Expects a menu with at least four items, and resets the icons of items 0, 1, 2 and 3.
     */
    private void setTextColorNavigationBar() {
        BottomNavigationView bottomNavigationView = bottomNavigationActivity.findViewById(R.id.bottomNavigationViewUI);
        Customer customer = Customer.load();
        Menu mMenu = bottomNavigationView.getMenu();
        MenuItem menuItemInicio = mMenu.getItem(0);
        MenuItem menuItemProductos = mMenu.getItem(1);
        MenuItem menuItemZenvenorYa = mMenu.getItem(2);
        MenuItem menuItemCuenta = mMenu.getItem(3);

        menuItemInicio.setIcon(R.drawable.ic_home_v3);
        menuItemProductos.setIcon(R.drawable.ic_departamentos_checked_v3);

        if (customer != null && customer.haveLoyaltyAccount())
            menuItemZenvenorYa.setIcon(R.drawable.ic_sorianaya_bna);
        else
            menuItemZenvenorYa.setIcon(R.drawable.ic_sorianaya_bna);

        menuItemCuenta.setIcon(R.drawable.ic_tiempo_aire);

        // Every title is painted in the neutral color first and item 1 is then repainted, so only
        // the departments title stands out.
        for (int i = 0; i < 4; i++) {
            SpannableString s = new SpannableString(mMenu.getItem(i).getTitle().toString());
            s.setSpan(new ForegroundColorSpan(Color.parseColor("#4D4F53")), 0, s.length(), 0);
            mMenu.getItem(i).setTitle(s);
        }

        SpannableString s = new SpannableString(mMenu.getItem(1).getTitle().toString());
        s.setSpan(new ForegroundColorSpan(Color.parseColor("#8E9500")), 0, s.length(), 0);
        mMenu.getItem(1).setTitle(s);
    }

    private void navigateToSearch(int id) {
        Utils.navigateTo(id, false, null, bottomNavigationActivity, null);
    }

    @Override
    public void onResume() {
        super.onResume();
        // One-shot flag: it is cleared before navigating, so a later resume does not redirect
        // again, and the early return skips all setup below.
        if (Local.getBool("navigateToSearch")) {
            Local.save("navigateToSearch", false);
            navigateToSearch(R.id.searchFragment);
            return;
        }
        setTextColorNavigationBar();
        // getView is non-null here because onResume runs after onCreateView returned the view.
        setupSearchViewListener(getView());
        Local.save("viene_de_producto_de_carrito", false);
        bottomNavigationActivity.fillDataTipoEntrega(getView());
        if (searchViewExtension != null) {
            // The search history panel is hidden and the search view is reset each time the screen
            // returns.
            if (searchViewExtension.relativeLayoutHistorial.getVisibility() == View.VISIBLE)
                searchViewExtension.relativeLayoutHistorial.setVisibility(View.GONE);
            searchViewExtension.resetSearchView();
            bottomNavigationActivity.setOnSeleccionarTipoEntrega(view -> searchViewExtension.seleccionarTipoEntrega());
        }
        bottomNavigationActivity.showStatusBar();
        bottomNavigationActivity.hideBotonFlotante();
        bottomNavigationActivity.onResumeConArticulos();
        bottomNavigationActivity.showNavBarCartCount();

        // Hides the history panel again after the activity refresh calls above.
        if (searchViewExtension.relativeLayoutHistorial.getVisibility() == View.VISIBLE)
            searchViewExtension.relativeLayoutHistorial.setVisibility(View.GONE);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Search callbacks and the pending catalog request are cancelled, then the cache is
        // cleared.
        if (searchViewExtension != null)
            searchViewExtension.cancelCallbacks();
        cancelRequests();
        CacheHelper.deleteCache();
        // A newer instance that has since created its view keeps its static reference.
        if (departamentosFragment == this)
            departamentosFragment = null;
    }

    @Override
    public void onPause() {
        // Callbacks are cancelled before the superclass pause.
        if (searchViewExtension != null)
            searchViewExtension.cancelCallbacks();
        super.onPause();
    }

    public static DepartamentosFragment getInstance() {
        return departamentosFragment;
    }

    /**
     * Has no effect before onCreateView has set the catalog client.
     */
    public void cancelRequests() {
        if (apiProductsCatalog != null)
            apiProductsCatalog.cancelRequest();
    }

    @Override
    public void onStop() {
        if(searchViewExtension != null)
        searchViewExtension.cancelCallbacks();
        // The activity field is set only in onCreateView, hence the null check.
        if (bottomNavigationActivity != null)
            bottomNavigationActivity.hideStatusBar();
        super.onStop();
    }
}

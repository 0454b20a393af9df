/*
 * Shows the articles of one category, read from local storage along with an optional brand id, and
 * swaps to an article detail when one is picked. frame_subcategoria holds the article list and
 * frame_articulo the detail; their visibility records which is showing. The activity back
 * listener, the search bar's back button and a tap on the category title all return from detail to
 * list through clickCategoriaHijo. Each resume rebuilds the search extension, refreshes the
 * activity's bars and reloads the list unless the detail is open. A store or delivery-type change
 * re-runs onResume.
 */
package com.zenvenor.appsorianasf.feature_home.presentation.products;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.SearchView;
import android.widget.TextView;

import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import com.zenvenor.appsorianasf.BottomNavigationActivity;
import com.zenvenor.appsorianasf.R;
import com.zenvenor.appsorianasf.core.data.local.Local;
import com.zenvenor.appsorianasf.core.presentation.BaseFragment;
import com.zenvenor.appsorianasf.core.utils.Utils;
import com.zenvenor.appsorianasf.core.utils.cache_utils.CacheHelper;
import com.zenvenor.appsorianasf.feature_departments.domain.model.CatalogCategory;
import com.zenvenor.appsorianasf.feature_departments.presentation.ArticulosSubcategoriaFragmentSF;
import com.zenvenor.appsorianasf.feature_product_detail.domain.model.Articulo;
import com.zenvenor.appsorianasf.feature_product_detail.presentation.InfoArticuloFragment;
import com.zenvenor.appsorianasf.feature_search.presentation.SearchViewExtension;
import com.zenvenor.appsorianasf.to_refactor.ModelosSF.Products.SubCategory.SubCategory;

public class BannerSubcategoriaFragment extends BaseFragment {
    public TextView categoriaHijoTxt;
    private BottomNavigationActivity bottomNavigationActivity;
    private SearchViewExtension searchViewExtension;
    private ArticulosSubcategoriaFragmentSF articulosSubcategoriaFragmentSF;
    /**
     * One of these is VISIBLE and the other GONE; clickCategoriaHijo, verInfoArticulo and both
     * back handlers read this to tell list from detail.
     */
    private FrameLayout frame_subcategoria, frame_articulo_info;
    private InfoArticuloFragment articuloFragment;
    private String categoryId,categoryDescription,brandId;
    private View noInfoLoad;
    private View noInternet;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_banner_subcategoria, container, false);
        // The cast throws if the host is a different activity; getActivity returns null when the
        // fragment is not attached.
        bottomNavigationActivity = (BottomNavigationActivity) getActivity();

        if (bottomNavigationActivity != null) {
            bottomNavigationActivity.showStatusBar();
            bottomNavigationActivity.hideBotonFlotante();
            bottomNavigationActivity.hideTooLbar();
            bottomNavigationActivity.hideBackButton();
            // From the detail, back returns to the list and reports false; otherwise it pops every
            // entry of this fragment's child back stack and reports true.
            bottomNavigationActivity.setOnBackPressedListener(() -> {
                if (frame_articulo_info.getVisibility() == View.VISIBLE) {
                    clickCategoriaHijo();
                    return false;
                }
                if(isAdded()) getChildFragmentManager().popBackStack(null, FragmentManager.POP_BACK_STACK_INCLUSIVE);
                return true;
            });
        }
        findViews(view);
        initEvents();
        bottomNavigationActivity.setOnCambioTiendaListener(this::onResume);

        // Read once per view creation, so later changes to these entries are seen only when the
        // view is created again.
        categoryId = Local.get("category_id_hijo");
        categoryDescription = Local.get("category_description_hijo");
        brandId = Local.get("id_marca_banner");

        getCategoriaHijo();
        return view;
    }

    /**
     * Called from every onResume, so each resume builds a new SearchViewExtension and re-registers
     * its listeners; the current one has its callbacks cancelled in onPause, onStop and onDestroy.
     */
    private void setupSearchViewExtension(View view){
        searchViewExtension = new SearchViewExtension(view,getAppContext(),
                bottomNavigationActivity.findViewById(android.R.id.content).getRootView());
        searchViewExtension.setOnFocusChangeListener((v, hasFocus) -> {
            SearchView sv = (SearchView) v;
            int len = sv.getQuery().length();
            // Gaining focus with query "" and the pressedFromClearButton flag false opens search;
            // a query like "ab" or a set flag keeps the user here.
            if (hasFocus && len==0 && !Local.getBool("pressedFromClearButton")) {
                toSearchFragment();
                bottomNavigationActivity.hideNavBarCartCount();
            }
        });
        searchViewExtension.setOnSearchViewListener(new SearchViewExtension.OnSearchViewListener() {
            @Override
            public void onSearchSF(SubCategory subCategory, String clickedSearch) {}
            @Override
            public void onScanClick() {
                if (bottomNavigationActivity != null) bottomNavigationActivity.navigateToEscaner();
            }
        });
        searchViewExtension.showBackButton();
        // Same split as the activity back listener: from the detail it returns to the list,
        // otherwise the activity handles back.
        searchViewExtension.setOnBackPressListener(() -> {
            if (frame_articulo_info.getVisibility() == View.VISIBLE) {
                clickCategoriaHijo();
            } else {
                getActivity().onBackPressed();
            }
        });
        searchViewExtension.setOnTipoEntregaSeleccionadoListener(this::onResume);
    }

    /**
     * Returns the host activity, not the application context; null before onCreateView or when no
     * activity was attached.
     */
    private Context getAppContext(){
        return bottomNavigationActivity;
    }

    private void findViews(View view){
        categoriaHijoTxt = view.findViewById(R.id.categoriaHijoTxt);
        frame_subcategoria = view.findViewById(R.id.frame_subcategoria);
        frame_articulo_info = view.findViewById(R.id.frame_articulo);
        noInfoLoad = view.findViewById(R.id.no_info_to_load);
        noInternet = view.findViewById(R.id.no_internet);
    }

    private void initEvents(){
        categoriaHijoTxt.setOnClickListener(view -> clickCategoriaHijo());
    }

    private void toSearchFragment(){
        if(getActivity()==null) return;
        if(!isAdded()) return;
        // Empties the child back stack before leaving; the bundle names this class as the origin
        // under the FragmentSearch key.
        getChildFragmentManager().popBackStack(null, FragmentManager.POP_BACK_STACK_INCLUSIVE);
        Bundle bundle = new Bundle();
        bundle.putString("FragmentSearch", this.getClass().getSimpleName());
        Utils.navigateTo( R.id.bannetSubCategoriasFragment_to_searchFragment,false,
                null, bottomNavigationActivity ,bundle );
    }

    // Botón categoria hijo: regresa a la lista de artículos
    public void clickCategoriaHijo() {
        // Returns early when the list is already showing, so it never pops the list's own entry.
        // From the detail it swaps the frames and pops one entry, the detail transaction pushed by
        // verInfoArticulo.
        if (frame_subcategoria.getVisibility()==View.VISIBLE) return;
        frame_articulo_info.setVisibility(View.GONE);
        frame_subcategoria.setVisibility(View.VISIBLE);
        if(!isAdded()) return;
        if (getChildFragmentManager().getBackStackEntryCount()>0) {
            getChildFragmentManager().popBackStack();
        }
    }

    /**
     * Offline it hides the title and shows the no-internet view; online it shows the title and
     * hides both error views. With no activity it reports offline without touching any view.
     */
    private boolean isNetworkConnected(){
        if(getAppContext()==null) return false;
        if(!Utils.isNetworkConnected(getAppContext())){
            categoriaHijoTxt.setVisibility(View.GONE);
            noInternet.setVisibility(View.VISIBLE);
            return false;
        }
        categoriaHijoTxt.setVisibility(View.VISIBLE);
        noInfoLoad.setVisibility(View.GONE);
        noInternet.setVisibility(View.GONE);
        return true;
    }

    private void getCategoriaHijo() {
        if (!isNetworkConnected()) return;
        // Only id and name are set; the brand reaches the child fragment separately in verMas.
        CatalogCategory c = new CatalogCategory();
        c.setIdCategoria(categoryId);
        c.setNombreCategoria(categoryDescription);
        verMas(c);
    }

    /**
     * The child is configured before the isAdded check but committed only when attached; each call
     * replaces the list frame and pushes a back-stack entry.
     */
    private void verMas(CatalogCategory c) {
        if (getActivity()==null) return;
        categoriaHijoTxt.setText(c.getNombreCategoria());
        articulosSubcategoriaFragmentSF = new ArticulosSubcategoriaFragmentSF();
        articulosSubcategoriaFragmentSF.setCategoria(c);
        articulosSubcategoriaFragmentSF.setBrandId(brandId);
        articulosSubcategoriaFragmentSF.setListenerArticulo(this::verInfoArticulo);
        // The no-data view stays until the next successful network check hides it.
        articulosSubcategoriaFragmentSF.setOnErrorListener(() -> noInfoLoad.setVisibility(View.VISIBLE));
        if(!isAdded()) return;
        FragmentTransaction transaction = getChildFragmentManager().beginTransaction();
        transaction.replace(R.id.frame_subcategoria, articulosSubcategoriaFragmentSF);
        transaction.addToBackStack(null);
        transaction.commit();
    }

    // Mostrar info de artículo seleccionado
    private void verInfoArticulo(Articulo a) {
        if (getActivity()==null) return;
        frame_subcategoria.setVisibility(View.GONE);
        frame_articulo_info.setVisibility(View.VISIBLE);
        // Pushed on the back stack so the single pop in clickCategoriaHijo removes it and reveals
        // the list fragment beneath.
        articuloFragment = new InfoArticuloFragment();
        articuloFragment.articulo = a;
        if(!isAdded()) return;
        FragmentTransaction transaction = getChildFragmentManager().beginTransaction();
        transaction.replace(R.id.frame_articulo, articuloFragment);
        transaction.addToBackStack(null);
        transaction.commit();
    }

    @Override
    public void onResume() {
        super.onResume();
        setupSearchViewExtension(getView());
        bottomNavigationActivity.showStatusBar();
        bottomNavigationActivity.hideBotonFlotante();
        bottomNavigationActivity.hideTooLbar();
        bottomNavigationActivity.fillDataTipoEntrega(getView());
        if (searchViewExtension!=null) {
            searchViewExtension.resetSearchView();
            // Re-registered on each resume because the search extension was just replaced.
            bottomNavigationActivity.setOnSeleccionarTipoEntrega(v -> searchViewExtension.seleccionarTipoEntrega());
        }

        // With the detail open, the detail and its back-stack entry are left untouched.
        if (frame_articulo_info.getVisibility()==View.VISIBLE) return;
        // Reached only with the detail hidden; clickCategoriaHijo returns early if the list frame
        // is visible, then the list is reloaded.
        clickCategoriaHijo();
        getCategoriaHijo();
    }

    @Override
    public void onStop() {
        super.onStop();
        if (searchViewExtension!=null) searchViewExtension.cancelCallbacks();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (searchViewExtension!=null) searchViewExtension.cancelCallbacks();
        CacheHelper.deleteCache();
    }

    @Override
    public void onPause() {
        // Cancels before the superclass pause.
        if (searchViewExtension!=null) searchViewExtension.cancelCallbacks();
        super.onPause();
    }
}

/*
 * Shows one product's detail inside the home flow. On view creation it reads the product and its
 * category as JSON from local storage, puts the category name in categoriaHijoTxt, and embeds an
 * InfoArticuloFragment in frame_articulo through the child fragment manager. Each onResume builds
 * a new search header, resets it and hides the bottom navigation, and onDestroy makes that
 * navigation visible again. Store changes and delivery-type selection both re-run onResume, so
 * they redo that header setup.
 */
package com.zenvenor.appsorianasf.feature_home.presentation.products;

import static androidx.fragment.app.FragmentManager.POP_BACK_STACK_INCLUSIVE;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.SearchView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.fragment.app.FragmentTransaction;

import com.google.android.material.bottomnavigation.BottomNavigationView;
import com.google.gson.GsonBuilder;
import com.zenvenor.appsorianasf.BottomNavigationActivity;
import com.zenvenor.appsorianasf.R;
import com.zenvenor.appsorianasf.core.data.local.Local;
import com.zenvenor.appsorianasf.core.presentation.BaseFragment;
import com.zenvenor.appsorianasf.core.utils.Utils;
import com.zenvenor.appsorianasf.feature_departments.domain.model.CatalogCategory;
import com.zenvenor.appsorianasf.feature_product_detail.domain.model.Articulo;
import com.zenvenor.appsorianasf.feature_product_detail.presentation.InfoArticuloFragment;
import com.zenvenor.appsorianasf.feature_search.presentation.SearchViewExtension;
import com.zenvenor.appsorianasf.to_refactor.ModelosSF.Products.SubCategory.SubCategory;

import java.lang.ref.WeakReference;

public class HomeArticuloFragment extends BaseFragment {

    private TextView categoriaHijoTxt;
    private BottomNavigationActivity bottomNavigationActivity;
    private BottomNavigationView bottomNavigationView;
    private Articulo articulo;
    /**
     * Held through a WeakReference and read with get() at each use. A new instance is stored on
     * every onResume.
     */
    private WeakReference<SearchViewExtension> searchViewExtension;
    private InfoArticuloFragment articuloFragment;

    public View onCreateView(@NonNull LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_info_articulo_home, container, false);

        bottomNavigationActivity = (BottomNavigationActivity) getActivity();
        if (bottomNavigationActivity != null) {
            bottomNavigationActivity.showStatusBar();
            bottomNavigationActivity.hideBotonFlotante();
            bottomNavigationActivity.hideBackButton();
            bottomNavigationActivity.hideNavBarCartCount();
            // Uses a null name with POP_BACK_STACK_INCLUSIVE, so every child back-stack entry is
            // popped, including the detail fragment. It returns true whether or not the fragment
            // is still added.
            bottomNavigationActivity.setOnBackPressedListener(() -> {
                if (isAdded()) {
                    getChildFragmentManager().popBackStack(null, POP_BACK_STACK_INCLUSIVE);
                }
                return true;
            });
        }

        categoriaHijoTxt = view.findViewById(R.id.categoriaHijoTxt);

        bottomNavigationView = bottomNavigationActivity.findViewById(R.id.bottomNavigationViewUI);
        // Must run before verInfoArticulo because it fills the articulo field. With no context it
        // returns early and articulo stays null.
        initData();
        // A store change re-runs onResume, which rebuilds and resets the search header.
        bottomNavigationActivity.setOnCambioTiendaListener(this::onResume);
        verInfoArticulo(articulo);
        return view;
    }

    private void setupSearchViewExtension(View view) {
        // Gets the fragment's view, the activity as context, and the root view of the activity's
        // content area.
        searchViewExtension = new WeakReference<>(new SearchViewExtension(view, getAppContext(),
                bottomNavigationActivity.findViewById(android.R.id.content).getRootView()));
        searchViewExtension.get().setOnFocusChangeListener((v, hasFocus) -> {
            SearchView sv = (SearchView) v;
            // Only focus on an empty query opens search. It does not open search while the local
            // flag "pressedFromClearButton" is set, so focus that follows clearing the text stays
            // on this screen.
            if (hasFocus && sv.getQuery().length() == 0 && !Local.getBool("pressedFromClearButton")) {
                toSearchFragment();
                bottomNavigationActivity.hideNavBarCartCount();
            }
        });
        searchViewExtension.get().setBackgoundColorHeaderWhite();
        searchViewExtension.get().showBackButton();
        searchViewExtension.get().setOnBackPressListener(() -> getActivity().onBackPressed());
        searchViewExtension.get().setOnSearchViewListener(new SearchViewExtension.OnSearchViewListener() {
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
        searchViewExtension.get().setOnTipoEntregaSeleccionadoListener(this::onResume);
    }

    private Context getAppContext() {
        return bottomNavigationActivity;
    }

    private void initData() {
        if (getContext() == null) {
            return;
        }
        // Both values are Gson-parsed from the Local keys "articulo_home" and "_categoria_home".
        // Their JSON must match the Articulo and CatalogCategory shapes.
        articulo = new GsonBuilder().create().fromJson(Local.get("articulo_home"), Articulo.class);
        CatalogCategory categoryContainer = new GsonBuilder().create().fromJson(Local.get("_categoria_home"), CatalogCategory.class);
        categoriaHijoTxt.setText(categoryContainer.getNombreCategoria());
    }

    private void toSearchFragment() {
        if (getActivity() == null) {
            return;
        }
        if (!isAdded()) {
            return;
        }
        // Empties the child back stack so the embedded detail is gone before leaving for search.
        getChildFragmentManager().popBackStack(null, POP_BACK_STACK_INCLUSIVE);
        Bundle bundle = new Bundle();
        // Tells the search screen where it came from, here the value "HomeArticuloFragment".
        bundle.putString("FragmentSearch", getClass().getSimpleName());
        Utils.navigateTo(R.id.infoArticuloHomeFragment_to_searchFragment, false,
                null, bottomNavigationActivity, bundle);
    }

    private void verInfoArticulo(Articulo articulo) {
        if (getActivity() == null) {
            return;
        }
        // The new fragment and its article are stored even when the check below stops the
        // transaction.
        articuloFragment = new InfoArticuloFragment();
        articuloFragment.articulo = articulo;

        if (!isAdded()) {
            return;
        }

        FragmentTransaction transaction = getChildFragmentManager().beginTransaction();

        transaction.replace(R.id.frame_articulo, articuloFragment);
        // Going on the back stack is what lets the activity back listener's inclusive pop remove
        // it.
        transaction.addToBackStack(null);
        transaction.commit();
    }

    @Override
    public void onResume() {
        super.onResume();
        // Runs on every resume, so the previous extension is replaced and its listeners are set
        // again.
        setupSearchViewExtension(getView());
        if (searchViewExtension != null) {
            searchViewExtension.get().resetSearchView();
            // The activity's delivery-type action is forwarded to whichever extension is current
            // at click time.
            bottomNavigationActivity.setOnSeleccionarTipoEntrega(view -> searchViewExtension.get().seleccionarTipoEntrega());
        }
        bottomNavigationView.setVisibility(View.GONE);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // The navigation is restored and the header made red only if both were set, which happens
        // from onResume onward.
        if (bottomNavigationView != null && searchViewExtension != null) {
            bottomNavigationView.setVisibility(View.VISIBLE);
            searchViewExtension.get().setBackgoundColorHeaderRed();
        }
        bottomNavigationActivity.showStatusBar();
        bottomNavigationActivity.hideBotonFlotante();
    }
}

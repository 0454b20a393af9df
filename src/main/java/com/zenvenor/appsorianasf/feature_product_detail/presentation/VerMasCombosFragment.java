/*
 * Fragment form of the combo screen, hosted by BottomNavigationActivity and fed the product and
 * reward list as JSON strings in its arguments. Besides the header and the three-column reward
 * grid, it can swap the grid for a frame holding an InfoArticuloFragment: verInfoArticulo pushes
 * that child onto the child back stack, and clickCategoriaHijo or the activity's back listener
 * pops it and shows the grid again. Throughout its lifecycle it keeps telling the host activity to
 * show the status bar and hide the toolbar and floating button. onDestroy reverses part of this,
 * and every pause, stop or destroy calls cancelRequest on the search service.
 */
package com.zenvenor.appsorianasf.feature_product_detail.presentation;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.fragment.app.FragmentTransaction;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.facebook.shimmer.ShimmerFrameLayout;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.zenvenor.appsorianasf.BottomNavigationActivity;
import com.zenvenor.appsorianasf.R;
import com.zenvenor.appsorianasf.ZenvenorApplication;
import com.zenvenor.appsorianasf.core.data.local.Local;
import com.zenvenor.appsorianasf.core.data.remote.utils.OnGetResponseListener;
import com.zenvenor.appsorianasf.core.presentation.BaseFragment;
import com.zenvenor.appsorianasf.core.utils.OnSingleClickListener;
import com.zenvenor.appsorianasf.core.utils.Utils;
import com.zenvenor.appsorianasf.core.utils.UtilsArticulo;
import com.zenvenor.appsorianasf.core.utils.cache_utils.CacheHelper;
import com.zenvenor.appsorianasf.feature_departments.domain.model.CatalogCategory;
import com.zenvenor.appsorianasf.feature_departments.presentation.adapters.AdapterArticulo;
import com.zenvenor.appsorianasf.feature_product_detail.domain.model.Articulo;
import com.zenvenor.appsorianasf.feature_product_detail.domain.model.Recompensa;
import com.zenvenor.appsorianasf.feature_search.data.remote.ApiSearch;

import java.util.ArrayList;

public class VerMasCombosFragment extends BaseFragment {

    private FrameLayout frame_articulo_info;
    private View noInfoLoad, noInternet, viewArticulos;
    private ImageView btnVolver;
    private GridLayoutManager manager;
    private InfoArticuloFragment articuloFragment;
    public TextView artNombreComboView, txtViewVerCombos, txtconsultaPromociones;
    private RelativeLayout headerCombos;
    private ImageView artImgCombosView;
    public Articulo articulo;
    private RecyclerView recyclerArticulosCombos;
    private ArrayList<Articulo> articulos = new ArrayList<>();
    private AdapterArticulo adapter;
    public ArrayList<Recompensa> recompensas = new ArrayList<>();
    private ApiSearch apiSearch;
    private Gson gson;
    private BottomNavigationActivity bottomNavigationActivity;
    private ShimmerFrameLayout mShimmerViewContainer;


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // Records in local storage that navigation came from "item_home" and that the combos
        // fragment is open.
        Local.save("source_navigation", "item_home");
        Local.save("combosFragment", true);
        View view = inflater.inflate(R.layout.fragment_ver_mas_combos, container, false);
        gson = new Gson();

        // Arguments are required here: getArguments is read without a null check, as are both
        // keys.
        Bundle bundleargs = getArguments();
        articulo = gson.fromJson(bundleargs.getString("articulo"), Articulo.class);
        recompensas = gson.fromJson(bundleargs.getString("recompensa"), new TypeToken<ArrayList<Recompensa>>() {
        }.getType());

        // The cast assumes the host is a BottomNavigationActivity. Everything after this block
        // calls it without a null check.
        bottomNavigationActivity = (BottomNavigationActivity) getActivity();
        if (bottomNavigationActivity != null) {

            bottomNavigationActivity.showStatusBar();
            bottomNavigationActivity.hideBotonFlotante();
            bottomNavigationActivity.hideTooLbar();
            bottomNavigationActivity.setOnBackPressedListener(() -> {
                // This reads the field articulos, which is the list handed to the adapter.
                boolean isArticulosOver1 = articulos != null && articulos.size() >= 1;
                // While the info frame shows and the grid has items, back restores the grid and
                // header and returns false. In every other case it returns true after popping the
                // child stack.
                if (frame_articulo_info.getVisibility() == View.VISIBLE) {
                    if (isArticulosOver1) {
                        bottomNavigationActivity.showStatusBar();
                        bottomNavigationActivity.hideBotonFlotante();
                        bottomNavigationActivity.hideTooLbar();
                        headerCombos.setVisibility(View.VISIBLE);
                        clickCategoriaHijo();
                        return false;
                    }
                }
                if (isAdded()) {
                    // A null name with flag 1, POP_BACK_STACK_INCLUSIVE, pops every entry on the
                    // child back stack.
                    getChildFragmentManager().popBackStack(null, 1);
                }
                return true;
            });

        }

        // Same ordering constraints as before: the service is needed by getCombos, and the views
        // by the later setup calls.
        apiSearch = ((ZenvenorApplication) bottomNavigationActivity.getApplication()).getApiSearchService();
        getCombos();
        findViews(view);
        setupRecyclerViewEvents();
        initArticuloDetonante();
        adapter.notifyDataSetChanged();
        // A store change re-runs onResume, which repeats the cart check and the grid refresh.
        bottomNavigationActivity.setOnCambioTiendaListener(this::onResume);
        mShimmerViewContainer.startShimmer();

        btnVolver.setOnClickListener(v -> {
            bottomNavigationActivity.onBackPressed();
        });

        txtconsultaPromociones.setOnClickListener(new OnSingleClickListener(v -> {
            goToURL();
        }));

        // These repeat the calls inside the null-checked block, and add hideBackButton.
        bottomNavigationActivity.showStatusBar();
        bottomNavigationActivity.hideBotonFlotante();
        bottomNavigationActivity.hideTooLbar();
        bottomNavigationActivity.hideBackButton();

        return view;
    }

    private Context getAppContext() {
        // Returns the activity captured in onCreateView, so it is null before that runs.
        return this.bottomNavigationActivity;
    }

    private void findViews(View view) {
        mShimmerViewContainer = view.findViewById(R.id.shimmerViewCompras);
        frame_articulo_info = view.findViewById(R.id.frame_articulo);
        noInfoLoad = view.findViewById(R.id.no_info_to_load);
        noInternet = view.findViewById(R.id.no_internet);
        btnVolver = view.findViewById(R.id.btnVolver);
        viewArticulos = view.findViewById(R.id.viewArticulos);
        recyclerArticulosCombos = view.findViewById(R.id.recyclerArticulosCombos);
        headerCombos = view.findViewById(R.id.headerCombos);
        artImgCombosView = view.findViewById(R.id.artImgCombosView);
        artNombreComboView = view.findViewById(R.id.artNombreComboView);
        txtViewVerCombos = view.findViewById(R.id.txtViewVerCombos);
        txtconsultaPromociones = view.findViewById(R.id.txtconsultaPromociones);
    }

    private void navigateTo(int actionFragment) {
        Bundle args = new Bundle();
        // The destination receives this class's simple name under "FragmentSearch".
        args.putString("FragmentSearch", getClass().getSimpleName());
        Utils.navigateTo(actionFragment, false, null, bottomNavigationActivity, args);
    }

    public void clickCategoriaHijo() {
        // Calling this again while the grid is already visible does nothing.
        if (viewArticulos.getVisibility() == View.VISIBLE) return;
        if (articulos != null) {
            // Unlike onResume, this runs the search-list variant over the grid's products and
            // hands it the adapter.
            UtilsArticulo.buscarExistenciaEnCarritoSearch(articulos, getContext(), adapter);
        }
        frame_articulo_info.setVisibility(View.GONE);
        viewArticulos.setVisibility(View.VISIBLE);
        bottomNavigationActivity.hideTooLbar();
        bottomNavigationActivity.hideBackButton();

        if (!isAdded()) return;
        // Pops the single entry added by verInfoArticulo, removing the InfoArticuloFragment.
        if (getChildFragmentManager().getBackStackEntryCount() > 0) {
            getChildFragmentManager().popBackStack();
        }

    }

    private boolean isNetworkConnected() {
        Context context = getAppContext();
        // With no activity yet, this returns false without touching any views.
        if (context == null) return false;
        if (!Utils.isNetworkConnected(context)) {
            // When offline, the shimmer is stopped and hidden and the no-internet view appears.
            // When online, both error views are hidden, but the shimmer is left as it is.
            mShimmerViewContainer.stopShimmer();
            mShimmerViewContainer.setVisibility(View.GONE);
            noInternet.setVisibility(View.VISIBLE);
            return false;
        } else {
            noInfoLoad.setVisibility(View.GONE);
            noInternet.setVisibility(View.GONE);
            return true;
        }
    }

    private void verInfoArticulo(Articulo articulo) {
        if (getActivity() == null) return;
        // The view swap happens before the isAdded check, so a detached fragment still switches to
        // the empty info frame without adding a child.
        viewArticulos.setVisibility(View.GONE);
        frame_articulo_info.setVisibility(View.VISIBLE);
        bottomNavigationActivity.hideTooLbar();
        bottomNavigationActivity.hideNavBarCartCount();
        headerCombos.setVisibility(View.GONE);
        articuloFragment = new InfoArticuloFragment();
        // The product is set on a public field rather than through arguments, so it is not in the
        // child's saved arguments.
        articuloFragment.articulo = articulo;
        if (!isAdded()) return;
        FragmentTransaction transaction = getChildFragmentManager().beginTransaction();
        transaction.replace(R.id.frame_articulo, articuloFragment, "infoArticulo");
        // The back-stack entry lets clickCategoriaHijo and the back listener remove this child
        // with popBackStack.
        transaction.addToBackStack(null);
        transaction.commit();
    }

    private void setupRecyclerViewEvents() {

        // This reassigns the field, so the back listener and clickCategoriaHijo see the same list
        // as the adapter.
        articulos = new ArrayList<>();
        for (Recompensa recompensaArt : recompensas) {
            articulos.add(recompensaArt.getProducto());
        }

        recyclerArticulosCombos.setHasFixedSize(true);
        recyclerArticulosCombos.setItemViewCacheSize(100);
        recyclerArticulosCombos.setDrawingCacheEnabled(true);
        recyclerArticulosCombos.setDrawingCacheQuality(View.DRAWING_CACHE_QUALITY_HIGH);
        manager = new GridLayoutManager(getAppContext(), 3, LinearLayoutManager.VERTICAL, false);
        recyclerArticulosCombos.setLayoutManager(manager);
        // Here the adapter gets the host activity, and item clicks are ignored.
        adapter = new AdapterArticulo(bottomNavigationActivity, articulos, getAppContext(), new AdapterArticulo.OnRecyclerItemClick() {
            @Override
            public void onClick(int position) {

            }
        });
        recyclerArticulosCombos.setAdapter(adapter);

    }

    private void goToURL() {
        Intent i = new Intent(bottomNavigationActivity, CondicionesActivity.class);
        bottomNavigationActivity.startActivity(i);
    }

    private void getCombos() {
        apiSearch.getCombos(articulo.getProductId(), new OnGetResponseListener<CatalogCategory>() {
            @Override
            public void onSuccess(@NonNull CatalogCategory response) {
                txtViewVerCombos.setVisibility(View.VISIBLE);
                txtViewVerCombos.setText(response.getPromText());
                txtconsultaPromociones.setVisibility(View.VISIBLE);

            }

            @Override
            public void onError(String msg) {
            }
        });
    }

    private void initArticuloDetonante() {
        artNombreComboView.setText(articulo.getName());

        // Only null is rejected, so an empty image list would fail on get(0).
        if (articulo.getImagenesArticulo() == null) return;
        ArrayList<String> imagenesArticulo = articulo.getImagenesArticulo();
        // Only the first image is used.
        String image = imagenesArticulo.get(0);

        Glide.with(getAppContext())
                .load(image)
                .diskCacheStrategy(DiskCacheStrategy.NONE)
                .placeholder(R.drawable.placeholder_corazon)
                .skipMemoryCache(true)
                .into(artImgCombosView);
    }

    @Override
    public void onResume() {
        super.onResume();

        // Both branches make the same three activity calls as the unconditional lines below. The
        // only extra effect is hideNavBarCartCount, which runs while the info frame is visible and
        // the grid has items.
        boolean isArticulosOver1 = articulos != null && articulos.size() >= 1;
        if (frame_articulo_info != null && frame_articulo_info.getVisibility() == View.VISIBLE && isArticulosOver1) {
            bottomNavigationActivity.showStatusBar();
            bottomNavigationActivity.hideBotonFlotante();
            bottomNavigationActivity.hideTooLbar();
            bottomNavigationActivity.hideNavBarCartCount();
        } else if (viewArticulos != null && frame_articulo_info.getVisibility() == View.GONE && isArticulosOver1) {
            bottomNavigationActivity.showStatusBar();
            bottomNavigationActivity.hideBotonFlotante();
            bottomNavigationActivity.hideTooLbar();
        }

        bottomNavigationActivity.showStatusBar();
        bottomNavigationActivity.hideBotonFlotante();
        bottomNavigationActivity.hideTooLbar();
        // Re-checks the rewards against the cart on each resume, then redraws the grid and hides
        // the shimmer started in onCreateView.
        UtilsArticulo.buscarExistenciaEnCarritoRecompensa(recompensas, bottomNavigationActivity);
        adapter.notifyDataSetChanged();
        mShimmerViewContainer.setVisibility(View.GONE);

        bottomNavigationActivity.showStatusBar();
        bottomNavigationActivity.hideBotonFlotante();
        bottomNavigationActivity.hideTooLbar();

    }

    @Override
    public void onStop() {
        super.onStop();
        if (apiSearch != null)
            apiSearch.cancelRequest();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (apiSearch != null)
            apiSearch.cancelRequest();
        // Hides the status bar, floating button and cart count on the activity, which outlives
        // this fragment.
        bottomNavigationActivity.hideStatusBar();
        bottomNavigationActivity.hideBotonFlotante();
        bottomNavigationActivity.hideNavBarCartCount();
        CacheHelper.deleteCache();
    }

    @Override
    public void onPause() {
        // The request is cancelled before super.onPause, as in onStop and onDestroy.
        if (apiSearch != null)
            apiSearch.cancelRequest();
        super.onPause();
    }
}

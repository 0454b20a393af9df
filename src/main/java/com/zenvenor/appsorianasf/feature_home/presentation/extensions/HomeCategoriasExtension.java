/*
 * Drives a home-screen category list and its shimmer placeholder. The constructor finds the views,
 * captures the current store id and hides the shimmer. onResume then decides whether to rebuild. A
 * rebuild gives the RecyclerView a new adapter over a fresh empty list, hides the list and starts
 * the shimmer. One second later it requests favorites for a logged-in customer, and an error from
 * that request stops and hides the shimmer.
 */
package com.zenvenor.appsorianasf.feature_home.presentation.extensions;

import android.content.Context;
import android.os.Handler;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.facebook.shimmer.ShimmerFrameLayout;
import com.zenvenor.appsorianasf.R;
import com.zenvenor.appsorianasf.ZenvenorApplication;
import com.zenvenor.appsorianasf.core.data.local.Local;
import com.zenvenor.appsorianasf.core.data.remote.utils.OnGetResponseListener;
import com.zenvenor.appsorianasf.core.presentation.BaseActivity;
import com.zenvenor.appsorianasf.feature_departments.data.remote.ApiProductsCatalog;
import com.zenvenor.appsorianasf.feature_departments.domain.model.CatalogCategory;
import com.zenvenor.appsorianasf.feature_departments.presentation.adapters.AdapterCategoriaRecycler;
import com.zenvenor.appsorianasf.feature_einstein_analytics.data.remote.ApiEinsteinAnalyticsService;
import com.zenvenor.appsorianasf.feature_home.data.remote.ApiFavoritosService;
import com.zenvenor.appsorianasf.feature_login.domain.model.Customer;
import com.zenvenor.appsorianasf.to_refactor.ModelosSF.Products.ProductResult;

import java.lang.ref.WeakReference;
import java.util.ArrayList;

public class HomeCategoriasExtension {
    private View view;
    private ShimmerFrameLayout mShimmerViewContainer;
    private RecyclerView recyclerCategorias;
    private WeakReference<Context> context;
    private AdapterCategoriaRecycler adapter;
    private AdapterCategoriaRecycler.OnCatalogCategoryItemClickListener onCategriaHomeClick;
    private ApiProductsCatalog apiProductsCatalog;
    private ApiFavoritosService apiFavoritosService;
    private ApiEinsteinAnalyticsService apiEinsteinAnalyticsService;

    /**
     * List handed to the adapter. initRecyclerView replaces it with a new empty list on every
     * rebuild, and onResume treats null or empty as a reason to reload.
     */
    private ArrayList<CatalogCategory> categorias;
    /**
     * Store id in effect at the last load, compared with the customer's current store id on each
     * resume.
     */
    private String idTienda;

    /**
     * Holds the context weakly, but the view and click listener strongly. The context must be a
     * BaseActivity whose application is a ZenvenorApplication, or the cast throws. The store id
     * captured here lets onResume detect a store change.
     */
    public HomeCategoriasExtension(View view, Context context, AdapterCategoriaRecycler.OnCatalogCategoryItemClickListener onCategriaHomeClick) {
        this.context = new WeakReference<>(context);
        this.view = view;
        this.onCategriaHomeClick = onCategriaHomeClick;
        apiFavoritosService = new ApiFavoritosService(context);
        apiProductsCatalog = ((ZenvenorApplication)((BaseActivity)context).getApplication()).getApiProductsCatalog();
        apiEinsteinAnalyticsService = new ApiEinsteinAnalyticsService();
        categorias = new ArrayList<>();
        idTienda = Customer.getIdTienda(context);
        findViews();
        // findViews must run first, since the shimmer field is null until then; the placeholder
        // stays hidden until loadHome shows it.
        mShimmerViewContainer.setVisibility(View.GONE);
    }

    private void findViews(){
        recyclerCategorias = view.findViewById(R.id.recyclerCategoriasHome);
        mShimmerViewContainer = view.findViewById(R.id.shimmerViewCompras);
    }

    /**
     * Replaces whatever the recycler showed with a new adapter and layout manager over a fresh
     * empty list; the item view cache keeps up to 100 off-screen rows before they are rebound.
     */
    private void initRecyclerView(){
        categorias = new ArrayList<>();
        recyclerCategorias.setHasFixedSize(true);
        recyclerCategorias.setItemViewCacheSize(100);
        recyclerCategorias.setDrawingCacheEnabled(true);
        recyclerCategorias.setDrawingCacheQuality(View.DRAWING_CACHE_QUALITY_HIGH);
        adapter = new AdapterCategoriaRecycler(context.get(),categorias,null);
        adapter.setOnCatalogCategoryListener(onCategriaHomeClick);
        recyclerCategorias.setLayoutManager(new LinearLayoutManager(context.get()));
        recyclerCategorias.setAdapter(adapter);
    }

    private void loadHome() {
        recyclerCategorias.setVisibility(View.GONE);
        mShimmerViewContainer.setVisibility(View.VISIBLE);
        mShimmerViewContainer.startShimmer();
        // The no-argument Handler posts to the calling thread's looper, so getMisFavoritos runs
        // there about 1000 ms after the shimmer starts, while the list stays hidden.
        new Handler().postDelayed( this::getMisFavoritos , 1000L);
    }

    private void getMisFavoritos() {
        // Guests return here with no request made.
        if (!Customer.isLoggedIn()) return;
        apiFavoritosService.getFavorites(new OnGetResponseListener<ProductResult>() {
            @Override
            public void onSuccess(ProductResult productResult) {

            }

            @Override
            public void onError(String error) {
                // Only the placeholder is stopped and hidden; the recycler stays GONE as loadHome
                // left it.
                mShimmerViewContainer.stopShimmer();
                mShimmerViewContainer.setVisibility(View.GONE);
            }
        });
    }

    /**
     * With store "A" captured and current store "A", a null or empty list triggers a rebuild and a
     * non-empty one does nothing. If the current store is now "B", idTienda becomes "B" and the
     * list is rebuilt whatever it holds.
     */
    public void onResume(){
        if(Customer.getIdTienda(context.get()).equals(idTienda)){
            if (categorias == null||categorias.isEmpty()){
                initRecyclerView();
                loadHome();
            }
            return;
        }
        idTienda = Customer.getIdTienda(context.get());
        initRecyclerView();
        loadHome();
    }

    /**
     * Stops the animation only; the container keeps its visibility.
     */
    public void stopShimmer(){
        mShimmerViewContainer.stopShimmer();
    }

    public static void deleteHome(Context context){
        // saving String local
        Local.save("home_categories_sf_01","");
    }

    /**
     * Each service is null-checked on its own, so one missing service does not keep the others
     * from being cancelled.
     */
    public void cancelRequest(){
        if (apiProductsCatalog!=null){
            apiProductsCatalog.cancelRequest();
        }
        if (apiFavoritosService !=null){
            apiFavoritosService.cancelRequest();
        }
        if (apiEinsteinAnalyticsService!=null){
            apiEinsteinAnalyticsService.cancelRequest();
        }
    }

    private static class HomeCategories{
        private ArrayList<CatalogCategory> responseCategories;

        public HomeCategories(ArrayList<CatalogCategory> responseCategories) {
            this.responseCategories = responseCategories;
        }

        /**
         * True only for a non-null list with at least one entry.
         */
        private boolean hasCategories(){
            return responseCategories!=null && !responseCategories.isEmpty();
        }
    }
}

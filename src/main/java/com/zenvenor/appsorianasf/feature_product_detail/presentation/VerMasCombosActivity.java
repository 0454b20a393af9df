/*
 * Shows a combo screen for one product, using the product and its reward list passed as JSON
 * strings in the launching intent. onCreate decodes both with Gson, starts the combos request,
 * binds the views, fills a three-column grid with one product per reward and loads the product's
 * name and first image. A successful combos response reveals the promotion text and the conditions
 * link, which opens CondicionesActivity. Each of onPause, onStop and onDestroy calls cancelRequest
 * on the search service, and onResume re-runs the reward check and refreshes the grid.
 */
package com.zenvenor.appsorianasf.feature_product_detail.presentation;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.facebook.shimmer.ShimmerFrameLayout;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.zenvenor.appsorianasf.R;
import com.zenvenor.appsorianasf.ZenvenorApplication;
import com.zenvenor.appsorianasf.core.data.remote.utils.OnGetResponseListener;
import com.zenvenor.appsorianasf.core.utils.OnSingleClickListener;
import com.zenvenor.appsorianasf.core.utils.UtilsArticulo;
import com.zenvenor.appsorianasf.core.utils.cache_utils.CacheHelper;
import com.zenvenor.appsorianasf.feature_departments.domain.model.CatalogCategory;
import com.zenvenor.appsorianasf.feature_departments.presentation.adapters.AdapterArticulo;
import com.zenvenor.appsorianasf.feature_product_detail.domain.model.Articulo;
import com.zenvenor.appsorianasf.feature_product_detail.domain.model.Recompensa;
import com.zenvenor.appsorianasf.feature_search.data.remote.ApiSearch;

import java.util.ArrayList;

public class VerMasCombosActivity extends AppCompatActivity {

    private ImageView btnVolver;
    private GridLayoutManager manager;
    public TextView artNombreComboView, txtViewVerCombos, txtconsultaPromociones;
    private ImageView artImgCombosView;
    public Articulo articulo;
    private RecyclerView recyclerArticulosCombos;
    private ArrayList<Articulo> articulos = new ArrayList<>();
    private AdapterArticulo adapter;
    public ArrayList<Recompensa> recompensas = new ArrayList<>();
    private ApiSearch apiSearch;
    private Gson gson;
    private ShimmerFrameLayout mShimmerViewContainer;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.fragment_ver_mas_combos);
        gson = new Gson();

        // The extras must carry "articulo": getCombos and initArticuloDetonante both read articulo
        // without a null check. "recompensa" needs a TypeToken because the list's element type is
        // erased at runtime and Gson could not otherwise build Recompensa objects.
        Bundle bundleargs = getIntent().getExtras();
        if (bundleargs != null) {
            articulo = gson.fromJson(bundleargs.getString("articulo"), Articulo.class);
            recompensas = gson.fromJson(bundleargs.getString("recompensa"), new TypeToken<ArrayList<Recompensa>>() {
            }.getType());
        }

        // The service has to be fetched before getCombos runs. findViews must precede the next
        // three calls, which touch views, and setupRecyclerViewEvents must precede
        // notifyDataSetChanged because it creates the adapter.
        apiSearch = ((ZenvenorApplication) getApplication()).getApiSearchService();
        getCombos();
        findViews();
        setupRecyclerViewEvents();
        initArticuloDetonante();
        adapter.notifyDataSetChanged();
        mShimmerViewContainer.startShimmer();

        btnVolver.setOnClickListener(v -> onBackPressed());

        txtconsultaPromociones.setOnClickListener(new OnSingleClickListener(v -> {
            goToURL();
        }));
    }

    private void findViews() {
        mShimmerViewContainer = findViewById(R.id.shimmerViewCompras);
        btnVolver = findViewById(R.id.btnVolver);
        recyclerArticulosCombos = findViewById(R.id.recyclerArticulosCombos);
        artImgCombosView = findViewById(R.id.artImgCombosView);
        artNombreComboView = findViewById(R.id.artNombreComboView);
        txtViewVerCombos = findViewById(R.id.txtViewVerCombos);
        txtconsultaPromociones = findViewById(R.id.txtconsultaPromociones);
    }

    private void setupRecyclerViewEvents() {

        // This local list, not the field of the same name, is what the adapter receives. It holds
        // one product per reward in reward order; for example, 4 rewards give 4 cells in two grid
        // rows of 3 and 1.
        ArrayList<Articulo> articulos = new ArrayList<>();
        for (Recompensa recompensaArt : recompensas) {
            articulos.add(recompensaArt.getProducto());
        }

        recyclerArticulosCombos.setHasFixedSize(true);
        recyclerArticulosCombos.setItemViewCacheSize(100);
        recyclerArticulosCombos.setDrawingCacheEnabled(true);
        recyclerArticulosCombos.setDrawingCacheQuality(View.DRAWING_CACHE_QUALITY_HIGH);
        // Three columns, scrolling vertically, not reversed.
        manager = new GridLayoutManager(getApplicationContext(), 3, LinearLayoutManager.VERTICAL, false);
        recyclerArticulosCombos.setLayoutManager(manager);
        // Item clicks are ignored here, and no activity is passed as the adapter's first argument.
        adapter = new AdapterArticulo(null, articulos, getApplicationContext(), new AdapterArticulo.OnRecyclerItemClick() {
            @Override
            public void onClick(int position) {

            }
        });
        recyclerArticulosCombos.setAdapter(adapter);

    }

    private void goToURL() {
        Intent i = new Intent(VerMasCombosActivity.this, CondicionesActivity.class);
        startActivity(i);
    }

    private void getCombos() {
        // On success the promotion text replaces the label's content and both hidden views become
        // visible. On error nothing changes, so both stay in their layout-defined state.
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

        // With no images, only the name is shown and the image view keeps its layout content.
        if (articulo.getImagenesArticulo() == null || articulo.getImagenesArticulo().isEmpty()) return;
        ArrayList<String> imagenesArticulo = articulo.getImagenesArticulo();
        String image = imagenesArticulo.get(0);

        // Only the first image is loaded. Disk and memory caching are both off, so every call
        // fetches it again, with the heart placeholder shown until it arrives.
        Glide.with(getApplicationContext())
                .load(image)
                .diskCacheStrategy(DiskCacheStrategy.NONE)
                .placeholder(R.drawable.placeholder_corazon)
                .skipMemoryCache(true)
                .into(artImgCombosView);
    }

    @Override
    public void onResume() {
        super.onResume();
        // Runs on every return to the foreground, then redraws the grid. The shimmer started in
        // onCreate is hidden here, since onResume always follows onCreate.
        UtilsArticulo.buscarExistenciaEnCarritoRecompensa(recompensas, getApplicationContext());
        adapter.notifyDataSetChanged();
        mShimmerViewContainer.setVisibility(View.GONE);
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
        adapter.notifyDataSetChanged();
        CacheHelper.deleteCache();
    }

    @Override
    public void onPause() {
        // The request is cancelled before super.onPause, and again in onStop and onDestroy, so a
        // leave at any stage calls cancelRequest.
        if (apiSearch != null)
            apiSearch.cancelRequest();
        super.onPause();
    }

    @Override
    public void onBackPressed() {
        finish();
    }
}

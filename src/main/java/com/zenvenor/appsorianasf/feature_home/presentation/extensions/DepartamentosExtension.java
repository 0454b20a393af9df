/*
 * Fills two category rows, splitting one category list by index parity between them. The
 * constructor first shows categories cached in Local under "local_categories", builds both
 * adapters, and then requests fresh categories from the API. On success, if the serialized
 * response differs from the cached JSON, it re-splits the list, saves the full and split lists,
 * and rebuilds both adapters. Category taps and the "ver más" button call the listeners from the
 * setters without null checks, so the setters need to run before the user can tap.
 */
package com.zenvenor.appsorianasf.feature_home.presentation.extensions;

import android.content.Context;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.Gson;
import com.zenvenor.appsorianasf.R;
import com.zenvenor.appsorianasf.ZenvenorApplication;
import com.zenvenor.appsorianasf.core.data.local.Local;
import com.zenvenor.appsorianasf.core.data.remote.utils.OnGetResponseListener;
import com.zenvenor.appsorianasf.core.presentation.BaseActivity;
import com.zenvenor.appsorianasf.feature_departments.data.remote.ApiProductsCatalog;
import com.zenvenor.appsorianasf.feature_departments.data.remote.dto.CategoriesModel;
import com.zenvenor.appsorianasf.feature_departments.data.remote.dto.EstructuraComercialResponse;
import com.zenvenor.appsorianasf.feature_departments.domain.model.CatalogCategory;
import com.zenvenor.appsorianasf.feature_departments.presentation.adapters.AdapterDepartamentosHome;
import com.zenvenor.appsorianasf.feature_departments.presentation.adapters.AdapterDepartamentosHomeBottom;

import java.util.ArrayList;

public class DepartamentosExtension {
    private Context context;
    private View view;
    /**
     * The adapter passed to the constructor is replaced when setupRecyclerDeptos builds a new one.
     */
    public AdapterDepartamentosHome adapter;
    public AdapterDepartamentosHomeBottom adapterBottom;


    private RecyclerView recyclerCategorias;
    private RecyclerView recyclerCategoriasBottom;
    private TextView btnVerMasDeptos;

    private ApiProductsCatalog apiProductsCatalog;
    /**
     * These list objects are reused: they are cleared and refilled, and a non-empty one is handed
     * to its adapter as-is.
     */
    private ArrayList<CatalogCategory> categorias = new ArrayList<>();
    private ArrayList<CatalogCategory> categoriasBottom = new ArrayList<>();

    private CategoriesModel data;
    /**
     * The raw cached JSON, kept so compareDeptos can check a response against it.
     */
    private String jsonLocal;
    private Gson gson;


    public interface OnCategoriaClickListener{
        void onCategoriaClickListener(CatalogCategory catalogCategory);
    }

    public interface OnVerMasClickListener{
        void onVerMasClickListener();
    }

    private OnCategoriaClickListener onCategoriaClickListener;

    public void setOnCategoriaClickListener(OnCategoriaClickListener onCategoriaClickListener) {
        this.onCategoriaClickListener = onCategoriaClickListener;
    }

    private OnVerMasClickListener onVerMasClickListener;

    public void setOnVerMasClickListener(OnVerMasClickListener onVerMasClickListener){
        this.onVerMasClickListener = onVerMasClickListener;
    }


    public DepartamentosExtension(View view, Context context, AdapterDepartamentosHome adapter, RecyclerView recyclerCategorias, RecyclerView recyclerCategoriasBottom, TextView btnVerMasDeptos){
        this.context = context;
        this.view = view;
        this.adapter = adapter;
        this.recyclerCategorias = recyclerCategorias;
        this.recyclerCategoriasBottom = recyclerCategoriasBottom;
        this.btnVerMasDeptos = btnVerMasDeptos;
        gson = new Gson();
        // The context has to be a BaseActivity whose application is a ZenvenorApplication, or
        // these casts throw ClassCastException.
        apiProductsCatalog = ((ZenvenorApplication)((BaseActivity)context).getApplication()).getApiProductsCatalog();
        // Replaces the recyclerCategorias argument with the view found in view by
        // R.id.recyclerDepartamentos.
        findViewsDeptos();

        jsonLocal = Local.get("local_categories");
        // CategoriesModel is passed where an ArrayList<CatalogCategory> is expected, so it is such
        // a list. When nothing usable is cached, data is null and both rows start empty.
        data = gson.fromJson(jsonLocal,CategoriesModel.class);


        if(data != null)
            separateCategoriesTopAndBottom(data);
        // Both adapters are built even when empty, so the rows exist before the network reply
        // arrives.
        setupRecyclerDeptos();
        setupRecyclerDeptosBottom();


        // Starts the network refresh only after the cached data is on screen.
        loadCategorias();
    }


    protected void setupRecyclerDeptos(){
        recyclerCategorias.setNestedScrollingEnabled(false);
        recyclerCategorias.setHasFixedSize(true);
        // Keeps up to 100 off-screen item views without rebinding them.
        recyclerCategorias.setItemViewCacheSize(100);
        recyclerCategorias.setDrawingCacheEnabled(true);
        recyclerCategorias.setDrawingCacheQuality(View.DRAWING_CACHE_QUALITY_HIGH);
        // One span in horizontal orientation gives a single scrolling row.
        GridLayoutManager gridLayoutManager = new GridLayoutManager(context, 1, GridLayoutManager.HORIZONTAL, false);
        recyclerCategorias.setLayoutManager(gridLayoutManager);
        // A non-empty categorias list is given to the adapter itself; otherwise the adapter gets a
        // fresh empty list.
        adapter = new AdapterDepartamentosHome(categorias!=null&&!categorias.isEmpty() ? categorias : new ArrayList<CatalogCategory>(), context);
        adapter.setOnItemClickListener(new AdapterDepartamentosHome.OnItemClickListener() {
            @Override
            public void onClick(int position) {
                // position indexes categorias, the list this adapter was given whenever it was
                // non-empty.
                onCategoriaClickListener.onCategoriaClickListener(categorias.get(position));
            }
        });
        recyclerCategorias.setAdapter(adapter);
        // Both setup methods set this button's listener; the later call replaces it with the same
        // handler.
        btnVerMasDeptos.setOnClickListener(view ->
        onVerMasClickListener.onVerMasClickListener()
        );
    }

    protected void setupRecyclerDeptosBottom(){
        recyclerCategoriasBottom.setNestedScrollingEnabled(false);
        recyclerCategoriasBottom.setHasFixedSize(true);
        recyclerCategoriasBottom.setItemViewCacheSize(100);
        recyclerCategoriasBottom.setDrawingCacheEnabled(true);
        recyclerCategoriasBottom.setDrawingCacheQuality(View.DRAWING_CACHE_QUALITY_HIGH);
        GridLayoutManager gridLayoutManager = new GridLayoutManager(context, 1, GridLayoutManager.HORIZONTAL, false);
        recyclerCategoriasBottom.setLayoutManager(gridLayoutManager);
        adapterBottom = new AdapterDepartamentosHomeBottom(categoriasBottom!=null&&!categoriasBottom.isEmpty() ? categoriasBottom : new ArrayList<CatalogCategory>(),context);
        adapterBottom.setOnItemClickListener(new AdapterDepartamentosHomeBottom.OnItemClickListener() {
            @Override
            public void onClick(int position) {
                // position indexes categoriasBottom, the list this adapter holds.
                onCategoriaClickListener.onCategoriaClickListener(categoriasBottom.get(position));
            }
        });
        recyclerCategoriasBottom.setAdapter(adapterBottom);
        btnVerMasDeptos.setOnClickListener(view ->
                onVerMasClickListener.onVerMasClickListener()
        );
    }

    private void findViewsDeptos(){
        recyclerCategorias = view.findViewById(R.id.recyclerDepartamentos);
    }

    private void loadCategorias(){
        apiProductsCatalog.getCategories(true, new OnGetResponseListener<EstructuraComercialResponse>() {
            @Override
            public void onSuccess(EstructuraComercialResponse estructuraComercialResponse) {



                // Nothing to refresh when the cached categories are unchanged
                if(compareDeptos(estructuraComercialResponse.getCategories())) {
                    return;
                }

                // compareDeptos returns false for null, so a null category list reaches this check
                // and stops here.
                if(estructuraComercialResponse.getCategories() == null) return;
                separateCategoriesTopAndBottom(estructuraComercialResponse.getCategories());
                // Saves the full list as the new cache, plus the top and bottom splits under their
                // own keys.
                Local.save("local_categories",gson.toJson(estructuraComercialResponse.getCategories()));
                Local.save("local_categorias_home", gson.toJson(categorias));
                Local.save("local_categorias_home_bottom", gson.toJson(categoriasBottom));




                // Each adapter is replaced only when its RecyclerView is not in a layout pass;
                // otherwise that row keeps its current adapter.
                if(!recyclerCategorias.isComputingLayout()) setupRecyclerDeptos();

                if(!recyclerCategoriasBottom.isComputingLayout()) setupRecyclerDeptosBottom();
            }

            @Override
            public void onError(String error) {
                // The error text from the API listener is shown as a long toast.
                Toast.makeText(context, error, Toast.LENGTH_LONG).show();
            }
        });
    }

    /**
     * Even indices go to the top row and odd indices to the bottom. For example, [A,B,C,D,E] gives
     * top A,C,E and bottom B,D. Both lists are cleared before the items are added.
     */
    private void separateCategoriesTopAndBottom(ArrayList<CatalogCategory> categories){
        categorias.clear();
        categoriasBottom.clear();
        // top and bottom always equal the current sizes of their lists, so add(index, item)
        // appends at the end.
        int top = 0;
        int bottom = 0;
        for (int i = 0; i != categories.size(); i++) {
            if (i % 2 == 0) {
                //Es un numero par
                categorias.add(top, categories.get(i));
                top++;
            } else {
                //Es un numero impar
                categoriasBottom.add(bottom, categories.get(i));
                bottom++;
            }

        }
    }

    private boolean compareDeptos(ArrayList<CatalogCategory> catalogCategory){
        // A null or empty list counts as "changed", so the caller goes on to its own null check.
        if(catalogCategory != null && !catalogCategory.isEmpty()){
            String catalog = gson.toJson(catalogCategory);
            // Compares the serialized response with the cached text, ignoring case; a list
            // identical to the cached one serializes to the same string, so the refresh is
            // skipped.
            return jsonLocal.equalsIgnoreCase(catalog);
        }
        return false;
    }

    public static void deleteDepartamentos(Context context){
        // Saves an empty string under its own key, which is a different key from
        // "local_categories"; the context argument is not used.
        Local.save("EstructuraComercialLocal_SF_02", "");
    }

    public void cancelCallbacks(){
        // Hands off to cancelRequest on the catalog API; the null check keeps the call from
        // failing if no API object was obtained.
        if(apiProductsCatalog!=null)
            apiProductsCatalog.cancelRequest();
    }
}

/*
 * Shows a three-column grid of products the customer can buy again, loaded through ApiBuyAgain,
 * with sort and filter bottom sheets and a shortcut to search. onCreateView binds views, registers
 * back and store-change listeners on the host BottomNavigationActivity, and starts the first load.
 * reloadData and reloadDataFilters both call buyAgain and pass the response to
 * updateSearchProducts, which either replaces or extends the shared articulos list behind
 * AdapterArticulo. Scrolling to the end sets isLoading and posts a delayed reloadData(true), and
 * the response callbacks clear the flag. onResume reloads when the customer's store id no longer
 * matches idTiendaClienteTemp.
 */
package com.zenvenor.appsorianasf.feature_buy_again.presentation;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.FragmentManager;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.facebook.shimmer.ShimmerFrameLayout;
import com.google.firebase.perf.FirebasePerformance;
import com.google.firebase.perf.metrics.Trace;
import com.google.gson.Gson;
import com.zenvenor.appsorianasf.BottomNavigationActivity;
import com.zenvenor.appsorianasf.R;
import com.zenvenor.appsorianasf.ZenvenorApplication;
import com.zenvenor.appsorianasf.core.data.local.Local;
import com.zenvenor.appsorianasf.core.data.remote.utils.OnGetResponseListener;
import com.zenvenor.appsorianasf.core.presentation.BaseFragment;
import com.zenvenor.appsorianasf.core.utils.OnSingleClickListener;
import com.zenvenor.appsorianasf.core.utils.Popups;
import com.zenvenor.appsorianasf.core.utils.Utils;
import com.zenvenor.appsorianasf.core.utils.UtilsArticulo;
import com.zenvenor.appsorianasf.core.utils.cache_utils.CacheHelper;
import com.zenvenor.appsorianasf.feature_buy_again.model.BuyAgainResponse;
import com.zenvenor.appsorianasf.feature_buy_again.remote.ApiBuyAgain;
import com.zenvenor.appsorianasf.feature_departments.presentation.adapters.AdapterArticulo;
import com.zenvenor.appsorianasf.feature_login.domain.model.Customer;
import com.zenvenor.appsorianasf.feature_product_detail.domain.model.Articulo;
import com.zenvenor.appsorianasf.feature_product_detail.presentation.InfoArticuloFragment;
import com.zenvenor.appsorianasf.feature_search.data.remote.ApiSearch;
import com.zenvenor.appsorianasf.feature_search.data.remote.dto.QueryRequest;
import com.zenvenor.appsorianasf.feature_search.data.remote.dto.SearchFilter;
import com.zenvenor.appsorianasf.feature_search.presentation.SearchViewExtension;
import com.zenvenor.appsorianasf.feature_search.presentation.filter.FiltrarBottomSheetDialogFragment;
import com.zenvenor.appsorianasf.feature_search.presentation.filter.OrdenarBottomSheetDialogFragment;

import java.util.ArrayList;

/**
 * The host must be a BottomNavigationActivity: onCreateView casts getActivity() to it, and most
 * methods then call it without a null check.
 */
public class ComprarDeNuevoFragment extends BaseFragment {
    private View viewArticulos;
    private FrameLayout frame_articulo_info;
    private TextView txtCantidad;
    private RecyclerView recyclerArticulos;
    private ShimmerFrameLayout mShimmerViewContainer;
    private GridLayoutManager manager;
    private BottomNavigationActivity bottomNavigationActivity;
    private AdapterArticulo adapter;
    private View noInfoLoad;
    private View noInternet;
    private ApiSearch apiSearch;
    private ApiBuyAgain apiBuyAgain;
    private InfoArticuloFragment articuloFragment;
    public LinearLayout btnFilter;
    public LinearLayout btnOrdenar;
    /**
     * Backs the adapter. A fresh load replaces this reference and builds a new adapter on it,
     * while pagination appends to the same list.
     */
    private ArrayList<Articulo> articulos = new ArrayList<>();
    /**
     * Store id recorded when the view is created. onResume compares it with the customer's current
     * store to choose between refreshing cart marks and reloading everything.
     */
    private int idTiendaClienteTemp = 0;
    /**
     * Holds the most recent loading dialog so that onDestroyView can dismiss it if a request is
     * still pending.
     */
    private Dialog dialog;
    private ImageView btnFiltrarRecompra;
    private LinearLayout btnFiltrar;
    private ImageView btnBuscarComprardeNuevo;
    private RelativeLayout headerRecompra;
    private ImageView btnVolver;

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        Trace recompraTrace;
        // The trace stops at the end of onCreateView, so it covers view setup and the start of the
        // request but not the network response.
        recompraTrace = FirebasePerformance.startTrace("repurchase_trace");
        Local.save("source_navigation", "item_home");
        View view = inflater.inflate(R.layout.fragment_comprar_de_nuevo, container, false);

        bottomNavigationActivity = (BottomNavigationActivity) getActivity();

        if (bottomNavigationActivity != null) {
            bottomNavigationActivity.showStatusBar();
            bottomNavigationActivity.hideBotonFlotante();
            bottomNavigationActivity.hideTooLbar();
            bottomNavigationActivity.hideNavBarCartCount();
            // Returns false after switching from the product detail frame back to the grid, and
            // true after clearing the child back stack; the activity decides what each result
            // means.
            bottomNavigationActivity.setOnBackPressedListener(() -> {
                // True only when at least one product is listed, so an empty list always takes the
                // second branch even if the detail frame is showing.
                boolean tieneArticulos = this.articulos != null && this.articulos.size() >= 1;
                bottomNavigationActivity.hideNavBarCartCount();
                if (frame_articulo_info.getVisibility() == View.VISIBLE && tieneArticulos) {
                    bottomNavigationActivity.showStatusBar();
                    bottomNavigationActivity.hideBotonFlotante();
                    bottomNavigationActivity.hideTooLbar();
                    bottomNavigationActivity.hideNavBarCartCount();
                    headerRecompra.setVisibility(View.VISIBLE);
                    this.clickCategoriaHijo();
                    bottomNavigationActivity.hideNavBarCartCount();
                    return false;
                } else {

                    // getChildFragmentManager throws when the fragment is not attached, hence the
                    // isAdded guard.
                    if (this.isAdded()) {
                        this.getChildFragmentManager().popBackStack(null, FragmentManager.POP_BACK_STACK_INCLUSIVE);
                    }
                    bottomNavigationActivity.hideNavBarCartCount();

                    return true;
                }
            });
        }


        // Runs outside the null check above, so a missing host activity fails here.
        apiSearch = ((ZenvenorApplication) bottomNavigationActivity.getApplication()).getApiSearchService();
        apiBuyAgain = new ApiBuyAgain(bottomNavigationActivity);

        // findViews must run before initData, initEvents and the load, because all of them touch
        // the bound views.
        findViews(view);
        initData();
        initEvents();

        // When offline, the adapter is still null at this point, so only isLoading is reset. The
        // adapter set a few lines below is later replaced once the response arrives.
        reloadData(false);

        setupRecyclerViewEvents();
        // Creates the runnable before any scroll can reach startReloadDataTimer.
        setupRunnable();

        // Hides and disables the filter button with the gray background.
        habilitarBotonFiltrar(false);
        // A store change re-runs onResume, which detects the new store id and reloads the list.
        bottomNavigationActivity.setOnCambioTiendaListener(this::onResume);
        mShimmerViewContainer.startShimmer();
        bottomNavigationActivity.showStatusBar();
        bottomNavigationActivity.hideBotonFlotante();
        bottomNavigationActivity.hideTooLbar();
        bottomNavigationActivity.hideBackButton();
        bottomNavigationActivity.hideNavBarCartCount();
        Local.save("isFromRecompra", true);
        Local.save("isFromLanding", false);
        recompraTrace.stop();
        return view;
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Created after onCreateView, so the sort and filter sheets, which can only be opened once
        // the view exists, always receive a non-null request.
        this.queryRequest = new QueryRequest();
    }

    /**
     * Returns the host activity captured in onCreateView rather than the fragment's context.
     */
    private Context getAppContext() {
        return this.bottomNavigationActivity;
    }

    private void findViews(View view) {
        mShimmerViewContainer = view.findViewById(R.id.shimmerViewCompras);
        txtCantidad = view.findViewById(R.id.txtCantidad);
        frame_articulo_info = view.findViewById(R.id.frame_articulo);
        noInfoLoad = view.findViewById(R.id.no_info_to_load);
        noInternet = view.findViewById(R.id.no_internet);
        viewArticulos = view.findViewById(R.id.viewArticulos);
        recyclerArticulos = view.findViewById(R.id.recyclerArticulos);

        btnFiltrarRecompra = view.findViewById(R.id.btnFiltrarRecompra);
        btnBuscarComprardeNuevo = view.findViewById(R.id.btnBuscarComprardeNuevo);
        btnFiltrar = view.findViewById(R.id.btnFiltrar);
        headerRecompra = view.findViewById(R.id.headerRecompra);
        btnVolver = view.findViewById(R.id.btnVolver);
        btnOrdenar = view.findViewById(R.id.btnOrdenar);
        btnFilter = view.findViewById(R.id.btnFilter);

        viewFiltros = view.findViewById(R.id.viewFiltros);
    }

    private void initData() {
        if (getContext() == null) return;
        // Integer.parseInt throws NumberFormatException if the stored store id is not a decimal
        // integer.
        this.idTiendaClienteTemp = Integer.parseInt(Customer.getIdTienda(this.getAppContext()));
    }

    private void initEvents() {
        // The filter buttons and btnVolver use OnSingleClickListener, while the search button uses
        // a plain listener.
        btnFiltrarRecompra.setOnClickListener(new OnSingleClickListener(view -> {
            openFilters();
        }));

        btnBuscarComprardeNuevo.setOnClickListener(view -> {
            InputMethodManager imm = (InputMethodManager) bottomNavigationActivity.getSystemService(Context.INPUT_METHOD_SERVICE);
            // Toggles the soft keyboard before switching to the search screen.
            imm.toggleSoftInput(InputMethodManager.SHOW_IMPLICIT, InputMethodManager.HIDE_IMPLICIT_ONLY);
            navigateTo(R.id.searchFragment);
            bottomNavigationActivity.hideNavBarCartCount();
        });


        btnOrdenar.setOnClickListener(new OnSingleClickListener(view -> {
            openFiltersOrdenar();
        }));
        btnFilter.setOnClickListener(new OnSingleClickListener(view -> {
            openFilters();
        }));
        btnVolver.setOnClickListener(new OnSingleClickListener(view -> {
            // Goes through the activity's back handling rather than popping a fragment directly.
            bottomNavigationActivity.onBackPressed();
        }));
    }

    /**
     * Navigate to a new fragment
     */
    private void navigateTo(int actionFragment) {
        // The search screen receives this class's simple name under "FragmentSearch".
        Bundle bundle = new Bundle();
        bundle.putString("FragmentSearch", this.getClass().getSimpleName());
        Utils.navigateTo(actionFragment, false, null, bottomNavigationActivity, bundle);
    }

    /**
     * Open Filters Bottom Sheet
     */
    public void openFilters() {
        // The close callback is empty, so only a confirmed selection triggers a reload.
        FiltrarBottomSheetDialogFragment fragment =
                FiltrarBottomSheetDialogFragment.newInstance(new FiltrarBottomSheetDialogFragment.OnCloseDialogListener() {
                    @Override
                    public void onCloseDialogListener() {

                    }
                });

        // This may be null if no response has arrived yet.
        fragment.setBuyAgainResponse(this.buyAgainResponse);
        fragment.setQueryRequest(this.queryRequest);
        // Adopts the sheet's request and reloads from the first page (estaPaginando false), which
        // replaces the list.
        fragment.setOnSearchFilterSelectedListener(queryRequest -> {
            this.queryRequest = queryRequest;
            this.reloadDataFilters(false);
        });
        fragment.setCancelable(true);
        fragment.show(getChildFragmentManager(), "TAG");
    }

    private void habilitarBotonFiltrar(boolean habilitar) {
        // Visibility is GONE whichever value is passed; only the background and the enabled state
        // depend on habilitar.
        btnFiltrar.setVisibility(View.GONE);
        btnFiltrar.setBackground(ContextCompat.getDrawable(this.getAppContext(), habilitar ?
                R.drawable.rounded_button_green :
                R.drawable.rounded_button_gray));

        btnFiltrar.setEnabled(habilitar);
    }

    private void toSearchFragment() {
        if (getActivity() == null) return;
        if (!isAdded()) return;
        // Clears every child back stack entry before navigating, so a product detail frame is not
        // left behind.
        this.getChildFragmentManager().popBackStack(null, FragmentManager.POP_BACK_STACK_INCLUSIVE);

        Bundle bundle = new Bundle();
        bundle.putString("FragmentSearch", this.getClass().getSimpleName());
        Utils.navigateTo(R.id.subCategoriasHomeFragment_to_searchFragment,
                false,
                null,
                bottomNavigationActivity, bundle);
    }

    /**
     * Returns from the product detail frame to the grid. If the grid is already visible nothing
     * happens; otherwise cart marks are refreshed and the top child back stack entry is popped.
     */
    public void clickCategoriaHijo() {
        if (viewArticulos.getVisibility() == View.VISIBLE) return;
        if (this.articulos != null) {
            UtilsArticulo.buscarExistenciaEnCarritoSearch(this.articulos, getContext(), adapter);
        }

        btnFiltrar.setVisibility(View.GONE);

        frame_articulo_info.setVisibility(View.GONE);
        viewArticulos.setVisibility(View.VISIBLE);

        bottomNavigationActivity.hideTooLbar();
        bottomNavigationActivity.hideBackButton();

        // Pops a single entry, and only when one exists and the fragment is attached.
        if (this.isAdded() && this.getChildFragmentManager().getBackStackEntryCount() > 0)
            this.getChildFragmentManager().popBackStack();

    }

    /**
     * Also updates the placeholders: when offline it stops the shimmer and shows noInternet, and
     * when online it hides both placeholders.
     */
    private boolean isNetworkConnected() {
        if (getAppContext() == null) return false;
        if (!Utils.isNetworkConnected(getAppContext())) {
            mShimmerViewContainer.stopShimmer();
            mShimmerViewContainer.setVisibility(View.GONE);
            noInternet.setVisibility(View.VISIBLE);
            return false;
        }
        noInfoLoad.setVisibility(View.GONE);
        noInternet.setVisibility(View.GONE);
        return true;
    }

    private void verInfoArticulo(Articulo articulo) {
        Bundle bundle = new Bundle();
        // The product is passed to the detail screen as a Gson JSON string under "articulo".
        bundle.putString("articulo", new Gson().toJson(articulo));
        Utils.navigateTo(R.id.infoArticuloEinstein, false, null, bottomNavigationActivity, bundle);
    }


    //region REPURCHASE API

    private BuyAgainResponse buyAgainResponse;
    public LinearLayout viewFiltros;

    private QueryRequest queryRequest;

    /**
     * Reloads with the sort and filter currently held in queryRequest. It is reached only from the
     * two bottom sheets.
     */
    private void reloadDataFilters(boolean estaPaginando) {
        if (!isNetworkConnected()) {
            return;
        }

        // A new dialog is created each call and stored in the field; both callbacks dismiss the
        // one created by the same call.
        final Dialog loadingDialog = new Dialog(bottomNavigationActivity);
        dialog = loadingDialog;
        Popups.loading(loadingDialog, "");
        loadingDialog.show();

        String sortString = this.queryRequest.getSort();
        // Only the first filter's value is sent. For example, filters [A, B] send A's value, and
        // no filters send "".
        String filterString = this.queryRequest.hasFilters() ? ((SearchFilter) this.queryRequest.getFilters().get(0)).getFilterValue() : "";

        apiBuyAgain.buyAgain(sortString, filterString, new OnGetResponseListener<BuyAgainResponse>() {
            @Override
            public void onSuccess(BuyAgainResponse response) {
                // A null view means the view was destroyed before the response arrived, so the
                // only step left is closing the dialog.
                if (getView() == null) {
                    loadingDialog.dismiss();
                    return;
                }
                updateSearchProducts(response, estaPaginando);
                mShimmerViewContainer.stopShimmer();
                mShimmerViewContainer.setVisibility(View.GONE);
                bottomNavigationActivity.showStatusBar();
                bottomNavigationActivity.hideBotonFlotante();
                bottomNavigationActivity.hideTooLbar();
                loadingDialog.dismiss();


                // Hides the footer and clears isLoading so scrolling can request the next page.
                if (adapter != null)
                    adapter.showFooter(false);
                isLoading = false;
                bottomNavigationActivity.showStatusBar();
                bottomNavigationActivity.hideBotonFlotante();
                bottomNavigationActivity.hideTooLbar();
            }

            @Override
            public void onError(String errorMessage) {
                if (getView() == null) {
                    loadingDialog.dismiss();
                    return;
                }
                mShimmerViewContainer.stopShimmer();
                mShimmerViewContainer.setVisibility(View.GONE);
                Toast.makeText(bottomNavigationActivity, errorMessage, Toast.LENGTH_SHORT).show();
                // After the toast, an error hands control to the activity's back handling instead
                // of showing noInfoLoad.
                bottomNavigationActivity.onBackPressed();
                noInfoLoad.setVisibility(View.GONE);
                bottomNavigationActivity.hideTooLbar();
                bottomNavigationActivity.hideBackButton();

                loadingDialog.dismiss();
            }
        });
    }


    /**
     * Used for the first load, for reloads after a store change (estaPaginando false), and for
     * pagination from the scroll timer (estaPaginando true).
     */
    private void reloadData(boolean estaPaginando) {
        if (!isNetworkConnected()) {
            // Resetting the flag lets a later scroll try again once the connection returns.
            isLoading = false;
            if (adapter != null)
                adapter.showFooter(false);
            return;
        }

        final Dialog loadingDialog = new Dialog(bottomNavigationActivity);
        dialog = loadingDialog;
        Popups.loading(loadingDialog, "");
        loadingDialog.show();

        // Every call here sends empty sort and filter strings, including paginated ones.
        String sortString = "";
        String filterString = "";

        apiBuyAgain.buyAgain(sortString, filterString, new OnGetResponseListener<BuyAgainResponse>() {
            @Override
            public void onSuccess(BuyAgainResponse response) {
                if (getView() == null) {
                    loadingDialog.dismiss();
                    return;
                }
                // Filtering is enabled only after a successful response and disabled again in
                // onError.
                btnFiltrarRecompra.setEnabled(true);
                updateSearchProducts(response, estaPaginando);
                mShimmerViewContainer.stopShimmer();
                mShimmerViewContainer.setVisibility(View.GONE);
                bottomNavigationActivity.showStatusBar();
                bottomNavigationActivity.hideBotonFlotante();
                bottomNavigationActivity.hideTooLbar();
                // Evaluated after updateSearchProducts, so it reflects the list just received.
                final boolean tieneArticulos = articulos != null && articulos.size() >= 1;

                if (frame_articulo_info != null) {
                    if (frame_articulo_info.getVisibility() == View.VISIBLE && tieneArticulos) {
                        bottomNavigationActivity.showStatusBar();
                        bottomNavigationActivity.hideBotonFlotante();
                        bottomNavigationActivity.hideTooLbar();
                        bottomNavigationActivity.hideNavBarCartCount();
                    } else if (viewArticulos != null) {
                        if (frame_articulo_info.getVisibility() == View.GONE && tieneArticulos) {
                            bottomNavigationActivity.hideNavBarCartCount();
                        }
                    }
                }
                loadingDialog.dismiss();

                if (adapter != null)
                    adapter.showFooter(false);
                isLoading = false;
                bottomNavigationActivity.showStatusBar();
                bottomNavigationActivity.hideBotonFlotante();
                bottomNavigationActivity.hideTooLbar();
            }

            @Override
            public void onError(String errorMessage) {
                if (getView() == null) {
                    loadingDialog.dismiss();
                    return;
                }
                btnFiltrarRecompra.setEnabled(false);
                mShimmerViewContainer.stopShimmer();
                mShimmerViewContainer.setVisibility(View.GONE);
                // Shows the empty-state view and keeps the rest of the screen, unlike the filtered
                // error path.
                noInfoLoad.setVisibility(View.VISIBLE);
                bottomNavigationActivity.hideTooLbar();
                bottomNavigationActivity.hideBackButton();
                loadingDialog.dismiss();
                if (adapter != null)
                    adapter.showFooter(false);
                isLoading = false;
            }
        });
    }

    /**
     * Configura los datos de la respuesta de buscar articulos
     *
     * @param searchResponse Respuesta al buscar articulos
     */
    private void setupSearchResponse(final BuyAgainResponse searchResponse) {
        buyAgainResponse = searchResponse;
        // Uses String.format with the default locale. For example, a count of 12 gives "12
        // productos".
        txtCantidad.setText(String.format("%d productos", searchResponse.getCount()));
    }

    /**
     * estaPaginando false replaces the list and rebuilds the adapter; true appends to the current
     * list and needs the adapter to be non-null already.
     */
    public void updateSearchProducts(final BuyAgainResponse searchResponse, boolean estaPaginando) {
        this.setupSearchResponse(searchResponse);
        if (!estaPaginando) {
            // The old list is emptied before the reference is swapped, so an adapter still holding
            // it shows no stale rows.
            this.articulos.clear();
            this.articulos = searchResponse.getArticulos(null);
            // The click lambda reads the articulos field when the click happens, so it indexes the
            // current list, not the one at creation.
            this.adapter = new AdapterArticulo(bottomNavigationActivity, articulos, getAppContext(), pos -> verInfoArticulo(articulos.get(pos)));
            this.recyclerArticulos.setAdapter(adapter);
        } else {
            this.articulos.addAll(searchResponse.getArticulos(null));
            // The whole set is redrawn, not just the appended range.
            this.adapter.notifyDataSetChanged();
        }
    }

    /**
     * Scratch values written in onScrolled for the end-of-list check.
     */
    private int currentItems, totalItems, scrollOutItems;
    /**
     * Guards pagination. It is set when the next page is scheduled and cleared by the response,
     * offline and error paths.
     */
    private boolean isLoading;

    /**
     * Configura los eventos de la grilla de articulos encontrados para paginar
     */
    private void setupRecyclerViewEvents() {
        recyclerArticulos.setHasFixedSize(true);
        recyclerArticulos.setItemViewCacheSize(100);
        recyclerArticulos.setDrawingCacheEnabled(true);
        recyclerArticulos.setDrawingCacheQuality(View.DRAWING_CACHE_QUALITY_HIGH);
        // Three columns, vertical, not reversed.
        this.manager = new GridLayoutManager(this.getAppContext(), 3, GridLayoutManager.VERTICAL, false);
        manager.setSpanSizeLookup(new GridLayoutManager.SpanSizeLookup() {
            @Override
            public int getSpanSize(int position) {
                // The footer row spans all three columns, and every other position takes one.
                return adapter.isPositionFooter(position) ? manager.getSpanCount() : 1;
            }
        });
        recyclerArticulos.setLayoutManager(manager);
        adapter = new AdapterArticulo(bottomNavigationActivity, articulos, getAppContext(), pos -> verInfoArticulo(articulos.get(pos)));
        recyclerArticulos.setAdapter(adapter);

        recyclerArticulos.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(@NonNull RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
            }

            @Override
            public void onScrolled(@NonNull RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                // Only downward scrolling can trigger the next page.
                if (dy > 0) {
                    currentItems = manager.getChildCount();
                    totalItems = manager.getItemCount();
                    scrollOutItems = manager.findFirstVisibleItemPosition();
                    // Fires when the visible range reaches the last item. For example, with 30
                    // items, first visible 24 and 6 children, 24+6 >= 30 triggers the load, but
                    // only if the last response reports another page.
                    if (!isLoading && (currentItems + scrollOutItems) >= totalItems && buyAgainResponse != null && buyAgainResponse.hasNextPage()) {
                        // Set before the timer starts so that later scroll events do not schedule
                        // more loads.
                        isLoading = true;
                        adapter.showFooter(true);
                        startReloadDataTimer();
                    }
                }
            }
        });
    }

    /**
     * Created at field initialisation, so it is bound to the looper of the thread that constructs
     * the fragment.
     */
    private Handler mHandlerReloadData = new Handler();
    private Runnable mRunnableReloadData;
    /**
     * The next-page request is delayed by 1000 ms after the end of the list is reached.
     */
    private long TIME_MILISECONDS = 1000;

    private void setupRunnable() {
        this.mRunnableReloadData = () -> reloadData(true);
    }

    private void startReloadDataTimer() {
        // Removing first keeps at most one pending reload.
        mHandlerReloadData.removeCallbacks(mRunnableReloadData);
        mHandlerReloadData.postDelayed(mRunnableReloadData, TIME_MILISECONDS);
    }


    //endregion
    private void navigateToSearch(int actionFragment) {
        Utils.navigateTo(actionFragment, false, null, bottomNavigationActivity, null);
    }

    public void openFiltersOrdenar() {
        OrdenarBottomSheetDialogFragment fragment =
                OrdenarBottomSheetDialogFragment.newInstance(new OrdenarBottomSheetDialogFragment.OnCloseDialogListener() {
                    @Override
                    public void onCloseDialogListener() {

                    }
                });


        fragment.setBuyAgainResponse(this.buyAgainResponse);
        fragment.setQueryRequest(this.queryRequest);
        fragment.setOnSearchFilterSelectedListener(queryRequest -> {
            this.queryRequest = queryRequest;
            this.reloadDataFilters(false);
        });
        fragment.setCancelable(true);
        fragment.show(getChildFragmentManager(), "TAG");
    }

    private SearchViewExtension searchViewExtension;

    @Override
    public void onResume() {
        super.onResume();
        this.bottomNavigationActivity.hideNavBarCartCount();
        // The flag is reset before navigating, so the redirect to search happens once per flag
        // set.
        boolean isFromSearchQuery = Local.getBool("navigateToSearch");
        if (isFromSearchQuery) {
            Local.save("navigateToSearch", false);
            navigateToSearch(R.id.searchFragment);
            return;
        }

        final boolean tieneArticulos = articulos != null && articulos.size() >= 1;

        if (frame_articulo_info != null) {
            if (frame_articulo_info.getVisibility() == View.VISIBLE && tieneArticulos) {
                this.bottomNavigationActivity.showStatusBar();
                this.bottomNavigationActivity.hideBotonFlotante();
                this.bottomNavigationActivity.hideTooLbar();
                this.bottomNavigationActivity.hideNavBarCartCount();
            } else if (viewArticulos != null) {
                if (frame_articulo_info.getVisibility() == View.GONE && tieneArticulos) {
                    this.bottomNavigationActivity.showStatusBar();
                    this.bottomNavigationActivity.hideBotonFlotante();
                    this.bottomNavigationActivity.hideTooLbar();
                    this.bottomNavigationActivity.hideNavBarCartCount();
                }
            }
        }
        if (bottomNavigationActivity != null) {
            bottomNavigationActivity.fillDataTipoEntrega(getView());
        }
        bottomNavigationActivity.showStatusBar();
        bottomNavigationActivity.hideBotonFlotante();
        bottomNavigationActivity.hideTooLbar();
        bottomNavigationActivity.hideNavBarCartCount();
        if (searchViewExtension != null) {
            searchViewExtension.resetSearchView();
            bottomNavigationActivity.setOnSeleccionarTipoEntrega(view -> searchViewExtension.seleccionarTipoEntrega());
        }
        // The adapter exists here because setupRecyclerViewEvents runs in onCreateView.
        adapter.notifyDataSetChanged();
        mShimmerViewContainer.setVisibility(View.GONE);
        // Same store: only cart state for the listed items is refreshed. Different store: the
        // stored id is updated and the product list is reloaded.
        if (idTiendaClienteTemp == Integer.parseInt(Customer.getIdTienda(getAppContext())) && articulos != null) {
            UtilsArticulo.buscarExistenciaEnCarritoSearch(articulos, getContext(), adapter);
            bottomNavigationActivity.showStatusBar();
            bottomNavigationActivity.hideBotonFlotante();
            bottomNavigationActivity.hideTooLbar();
        } else {
            // The id is updated before reloading, so the next resume with the same store only
            // refreshes cart marks.
            idTiendaClienteTemp = Integer.parseInt(Customer.getIdTienda(getAppContext()));
            reloadData(false);
            bottomNavigationActivity.showStatusBar();
            bottomNavigationActivity.hideBotonFlotante();
            bottomNavigationActivity.hideTooLbar();
            bottomNavigationActivity.hideNavBarCartCount();

        }
    }

    @Override
    public void onStop() {
        super.onStop();
        // Cancels pending search callbacks and requests when the fragment stops; onPause and
        // onDestroy repeat this.
        if (searchViewExtension != null) {
            searchViewExtension.cancelCallbacks();
        }
        if (apiSearch != null) {
            apiSearch.cancelRequest();
        }
        bottomNavigationActivity.hideNavBarCartCount();
    }

    @Override
    public void onPause() {
        if (searchViewExtension != null) {
            searchViewExtension.cancelCallbacks();
        }
        if (apiSearch != null) {
            apiSearch.cancelRequest();
        }

        bottomNavigationActivity.hideNavBarCartCount();
        super.onPause();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (searchViewExtension != null) {
            searchViewExtension.cancelCallbacks();
        }
        if (apiSearch != null) {
            apiSearch.cancelRequest();
        }

        // On destroy the cache is cleared and three banner and search keys are stored as empty
        // strings.
        CacheHelper.deleteCache();
        Local.save("codigos_barra_banner", "");
        Local.save("category_name_banner", "");
        Local.save("url_search_cgid", "");
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Removes a pending next-page reload so reloadData cannot run on a destroyed view.
        mHandlerReloadData.removeCallbacks(mRunnableReloadData);
        // Dismisses a loading dialog still showing so it does not outlive the view.
        if (dialog != null && dialog.isShowing())
            dialog.dismiss();
        // Restores the cart count that this screen hid throughout its lifetime.
        bottomNavigationActivity.showNavBarCartCount();
    }
}

/*
 * Shows the signed-in customer's coupons in a two-column grid, with three use-case chips (all,
 * online, anywhere) and a row of filter chips whose labels come from the server. On startup,
 * onActivityCreated finds the views, wires the chip listeners, creates the loading dialog and the
 * services, then calls loadData. loadData either rebuilds the screen from lists cached in fields
 * or makes the first unfiltered fetch. A successful first fetch stores the full list and clicks
 * the all chip in code, which builds the filter chips and the grid. Tapping a filter chip fetches
 * again with that label and narrows the result to the selected use-case tab. Tapping a coupon
 * copies its code, or applies or removes it through CouponExtension and then updates the "all
 * enabled" switch.
 */
package com.zenvenor.appsorianasf.feature_marketech.presentation;

import android.app.Dialog;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.ContextMenu;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.HorizontalScrollView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.navigation.NavController;
import androidx.navigation.Navigation;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.chip.Chip;
import com.google.android.material.chip.ChipGroup;
import com.google.android.material.switchmaterial.SwitchMaterial;
import com.zenvenor.appsorianasf.BottomNavigationActivity;
import com.zenvenor.appsorianasf.R;
import com.zenvenor.appsorianasf.ZenvenorApplication;
import com.zenvenor.appsorianasf.core.data.local.Local;
import com.zenvenor.appsorianasf.core.data.remote.utils.OnGetResponseListener;
import com.zenvenor.appsorianasf.core.presentation.BaseActivity;
import com.zenvenor.appsorianasf.core.presentation.BaseFragment;
import com.zenvenor.appsorianasf.core.presentation.adapters.Regiones.AdapterRegion;
import com.zenvenor.appsorianasf.core.utils.Popups;
import com.zenvenor.appsorianasf.core.utils.Utils;
import com.zenvenor.appsorianasf.core.utils.cache_utils.CacheHelper;
import com.zenvenor.appsorianasf.core.utils.intent_url_handler.IntentUrlHandler;
import com.zenvenor.appsorianasf.feature_basket.data.remote.ApiBasketsService;
import com.zenvenor.appsorianasf.feature_basket.domain.model.Coupon;
import com.zenvenor.appsorianasf.feature_basket.domain.model.CouponsResponse;
import com.zenvenor.appsorianasf.feature_basket.domain.model.CustomerCoupon;
import com.zenvenor.appsorianasf.feature_basket.presentation.CouponExtension;
import com.zenvenor.appsorianasf.feature_login.data.remote.ApiCustomersService;
import com.zenvenor.appsorianasf.to_refactor.Models.RegionModel;

import java.util.ArrayList;

/**
 * The fields keep the cached coupon lists, filter labels and tab flags for as long as the fragment
 * instance lives, even when its view is rebuilt. loadData depends on this to redraw a returning
 * screen without fetching again.
 */
public class CouponsMarketechFragment extends BaseFragment {
    private BottomNavigationActivity bottomNavigationActivity;
    private RecyclerView recyclerCustomerPromos;
    private Dialog dialog;

    private ApiCustomersService apiCustomersService;
    private ApiBasketsService apiBasketsService;
    private NavController navController;

    /**
     * Receives a coupon string from the adapter. This fragment installs handleIntent for it, which
     * parses that string as a URI and navigates in the app.
     */
    public interface OnCuponsNavigateListener {
        void onCuponNavigate (String couponID);
    }
    private OnCuponsNavigateListener onCuponsNavigateListener;
    public void setOnCuponsNavigateListener (OnCuponsNavigateListener listener){
        onCuponsNavigateListener = listener;
    }

    /**
     * customerCoupons is the full list from the first fetch. customerCouponsResponse is the raw
     * result of the latest filtered fetch. validoEn is the tab-narrowed subset that filterType
     * rebuilds on each call.
     */
    private ArrayList<CustomerCoupon> customerCoupons;
    private ArrayList<CustomerCoupon> customerCouponsResponse;
    ArrayList<CustomerCoupon> validoEn;
    private MarketechCouponsAdapter customerCouponsAdapter;
    /**
     * Set to true in findViews and passed to every adapter built here. The selection callback gets
     * a flag back from the adapter, and a false value means the coupon code is copied to the
     * clipboard instead of applied.
     */
    private boolean isOnlineSelected;

    private RecyclerView rvFilters;
    private SwitchMaterial switchApplyCoupons;
    private TextView txtInfo;
    private TextView txtSwitch;
    private Chip chipTodos;
    private Chip chipEnTiendaYLinea;
    private Chip chipEnLinea;
    private ChipGroup filtersMarketec;
    private ChipGroup filtersUseCase;
    private HorizontalScrollView scrollFilter;

    /**
     * Filter labels for the all, online and anywhere tabs. Each list is replaced by the server's
     * list only while it is still empty, so the first non-null lists received are kept for the
     * fragment's lifetime.
     */
    private ArrayList<String> filters;
    private ArrayList<String> filtersEL = new ArrayList<>();
    private ArrayList<String> filtersET = new ArrayList<>();
    /**
     * Label of the filter chip whose fetch finished last, or "" when no filter applies.
     * setupPillbuttonsFilters uses it to re-check the matching chip when it rebuilds the row.
     */
    private String filter;
    private boolean usoEnLineaSelected;
    private boolean usoEntiendaYEnLinea;

    private boolean todosSelected;
    private ArrayList<String> localFilters;
    /**
     * True when the last fetch had no filter label. In that case showNoCoupons also hides the
     * filter chip row. After a filtered fetch the row stays visible, so the user can uncheck the
     * chip.
     */
    private boolean noShowFilter;
    private boolean reloadCoupons;
    private boolean cleanFilter;
    private boolean filterSelectedMarketec;

    private AdapterRegion adapterRegion;

    private ArrayList<RegionModel> regiones;

    private ArrayList<RegionModel> regionesCopia;

    /**
     * Per-tab caches built from customerCoupons by filterCouponsUseCase. Each stays null until the
     * first time its tab is selected with a non-empty full list.
     */
    private ArrayList<CustomerCoupon> filterUsoEnLinea;
    private ArrayList<CustomerCoupon> filterDondeQuieras;

    /**
     * All tab flags start false, so the first click on the all chip in code gets past that
     * listener's "already selected" guard.
     */
    public CouponsMarketechFragment() {
        filters = new ArrayList<>();
        usoEnLineaSelected = false;
        usoEntiendaYEnLinea = false;
        todosSelected = false;
        noShowFilter = false;
        reloadCoupons = true;
        cleanFilter = false;
        filterSelectedMarketec = false;
    }
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater,
                             ViewGroup container,
                             Bundle savedInstanceState) {
        // attachToRoot is false because the fragment manager adds the returned view to the
        // container.
        return inflater.inflate(R.layout.fragment_coupons_marketech,
                container,
                false);
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);

        setHasOptionsMenu(true);
        bottomNavigationActivity = (BottomNavigationActivity) getActivity();

        if( bottomNavigationActivity != null){
            bottomNavigationActivity.showStatusBar();
            bottomNavigationActivity.hideBotonFlotante();
            bottomNavigationActivity.setCenterTitle("Zenvenor Check");
            bottomNavigationActivity.hideNavBarCartCount();
        }

        // The views found next belong to the inflated layout. Without a view there is nothing to
        // bind, so setup stops here.
        if (getView() == null)
            return;

        // Order matters here. The listeners attach to chips that findViews looks up, and loadData
        // needs the dialog and both services created before it can fetch.
        findViews();
        setOnClickListeners();

        dialog = new Dialog(requireContext());
        apiCustomersService = new ApiCustomersService();
        apiBasketsService = ((ZenvenorApplication)bottomNavigationActivity.getApplication()).getApiBasketsService();

        // Installed before loadData because each adapter takes this listener's current value when
        // it is built. An adapter built earlier would hold null.
        setOnCuponsNavigateListener(this::handleIntent);
        loadData();
    }

    /**
     * Restores the screen from the cached state when the full list is already loaded. Example: on
     * the online tab with a filter active, it shows validoEn if it is non-empty, else
     * customerCouponsResponse. It rebuilds that tab's chips with cleanFilter false, so the active
     * label stays checked. With no cached list it makes the first fetch instead.
     */
    private void loadData() {
        if (customerCoupons != null && !customerCoupons.isEmpty()){
            if (todosSelected){
                if (filterSelectedMarketec){
                    setupRecyclerCouponsFiltered(customerCouponsResponse);
                } else {
                    setupRecyclerCouponsFiltered(customerCoupons);
                }
                setupPillbuttonsFilters(filters, false);
            } else if (usoEnLineaSelected) {
                if (filterSelectedMarketec) {
                    if (validoEn != null && !validoEn.isEmpty()){
                        setupRecyclerCouponsFiltered(validoEn);
                    } else {
                        setupRecyclerCouponsFiltered(customerCouponsResponse);
                    }
                } else {
                    setupRecyclerCouponsFiltered(filterUsoEnLinea);
                }
                setupPillbuttonsFilters(filtersEL, false);
            } else {
                if (filterSelectedMarketec) {
                    if (validoEn != null && !validoEn.isEmpty()){
                        setupRecyclerCouponsFiltered(validoEn);
                    } else {
                        setupRecyclerCouponsFiltered(customerCouponsResponse);
                    }
                } else {
                    setupRecyclerCouponsFiltered(filterDondeQuieras);
                }
                setupPillbuttonsFilters(filtersET, false);
            }
        }else{
            // First load: unfiltered, and its success clicks the all chip in code.
            getCouponsMarketec(true, false, "");
        }
    }

    private void findViews() {
        filtersMarketec = getView().findViewById(R.id.filtersMarketec);
        scrollFilter = getView().findViewById(R.id.scrollFilter);
        filtersUseCase = getView().findViewById(R.id.filtersUseCase);
        recyclerCustomerPromos = getView().findViewById(R.id.recyclerCustomerPromos);
        rvFilters = getView().findViewById(R.id.rvFilters);

        rvFilters.setVisibility(View.GONE);
        recyclerCustomerPromos.setVisibility(View.GONE);

        // Looks up the NavController of the activity's host with id fragment. handleIntent passes
        // it to IntentUrlHandler.
        navController = Navigation.findNavController(bottomNavigationActivity, R.id.fragment);

        isOnlineSelected = true;

        switchApplyCoupons = getView().findViewById(R.id.switchApplyCoupons);
        txtSwitch = getView().findViewById(R.id.txtSwitch);
        chipTodos = getView().findViewById(R.id.chipTodos);
        chipEnTiendaYLinea = getView().findViewById(R.id.chipUsaloDondeQuieras);
        chipEnLinea = getView().findViewById(R.id.chipUsaloEnLinea);
        txtInfo = getView().findViewById(R.id.txtInfo);
    }

    private void setOnClickListeners() {

        // Each tab listener returns early when its own tab is already active, which avoids
        // rebuilding on a repeat tap. It then makes its flag the only true one of the three,
        // clears the filter mode, and rebuilds the chip row with cleanFilter true, which drops the
        // previous label when the row already had chips.
        chipEnTiendaYLinea.setOnClickListener(view -> {
            if (!(getContext() instanceof BaseActivity)) return;
            if (usoEntiendaYEnLinea) return;
            filterSelectedMarketec = false;
            usoEntiendaYEnLinea = true;
            todosSelected = false;
            usoEnLineaSelected = false;
            ((BaseActivity) getContext()).misCupones(0);
            setupPillbuttonsFilters(filtersET, true);
            // Builds the cache on first use. filterCouponsUseCase picks the list by the chips'
            // checked state, not by these flags.
            if (filterDondeQuieras == null || filterDondeQuieras.isEmpty()){
                filterCouponsUseCase(customerCoupons);
            }
            setupRecyclerCouponsFiltered(filterDondeQuieras);
            // The cache can still be null here when customerCoupons was null or empty, because
            // filterCouponsUseCase returns before creating the lists.
            if (filterDondeQuieras == null) {
                showNoCoupons();
            } else {
                if (filterDondeQuieras.isEmpty()) {
                    showNoCoupons();
                } else {
                    txtInfo.setVisibility(View.GONE);
                }
            }
        });

        chipEnLinea.setOnClickListener(view -> {
            if (!(getContext() instanceof BaseActivity)) return;
            if (usoEnLineaSelected) return;
            filterSelectedMarketec = false;
            usoEnLineaSelected = true;
            todosSelected = false;
            usoEntiendaYEnLinea = false;
            ((BaseActivity) getContext()).misCupones(1);
            setupPillbuttonsFilters(filtersEL, true);
            if (filterUsoEnLinea == null || filterUsoEnLinea.isEmpty()) {
                filterCouponsUseCase(customerCoupons);
            }
            setupRecyclerCouponsFiltered(filterUsoEnLinea);
            if (filterUsoEnLinea == null)
                showNoCoupons();
            else if (filterUsoEnLinea.isEmpty())
                showNoCoupons();
            else
                txtInfo.setVisibility(View.GONE);
        });

        // Shows the full list with the general filter labels. The first fetch triggers this
        // through performClick.
        chipTodos.setOnClickListener(view -> {
            if (!(getContext() instanceof BaseActivity)) return;
            if (todosSelected) return;
            filterSelectedMarketec = false;
            todosSelected = true;
            usoEnLineaSelected = false;
            usoEntiendaYEnLinea = false;
            ((BaseActivity) getContext()).misCupones(2);
            setupPillbuttonsFilters(filters, true);
            setupRecyclerCouponsFiltered(customerCoupons);
            if (customerCoupons == null || customerCoupons.isEmpty()) {
                showNoCoupons();
            } else {
                txtInfo.setVisibility(View.GONE);
            }
        });
    }

    /**
     * new Intent(String) only sets the action, so getData() is null. The URI actually comes from
     * Uri.parse. If parsing throws, deepLink stays null and nothing happens.
     */
    private void handleIntent(String urlCoupon) {

        Intent intent = new Intent(urlCoupon);
        Uri deepLink = intent.getData();
        try {
            if(urlCoupon != null)
                deepLink = Uri.parse(urlCoupon);
        }
        catch(Exception ignore) {}
        if(deepLink == null)
            return;

        IntentUrlHandler intentUrlHandler = new IntentUrlHandler(getContext(), navController, deepLink);

        intentUrlHandler.navigateInApp();
    }



    /**
     * Shows the loading dialog, records whether this fetch is unfiltered, and stores the
     * filter-mode flag before the request, so loadData can later tell which list to restore.
     */
    private void getCouponsMarketec (boolean isFirstCall, boolean filterSelectedMarketec, String filterSelected) {

        Popups.loading(dialog, "");
        dialog.show();

        noShowFilter = filterSelected.isEmpty();

        this.filterSelectedMarketec = filterSelectedMarketec;

        apiCustomersService.getCouponsMarketec(filterSelected, new OnGetResponseListener<CouponsResponse>() {
            @Override
            public void onSuccess(CouponsResponse response) {
                // Records the label even when the result is empty, so the chip stays checked when
                // the row is rebuilt.
                if (response.getData() == null || response.getData().isEmpty()) {
                    dialog.dismiss();
                    showNoCoupons();
                    filter = filterSelected;
                    return;
                }
                filter = filterSelected;
                // The first call only stores the full list, and the all-chip click below draws it.
                // Later calls narrow the result by the active tab. Example: on the online tab, a
                // response of 5 coupons with 2 whose getValidoEn() is 2 shows those 2. If none
                // match, showNoCoupons runs.
                if (isFirstCall) {
                    customerCoupons = response.getData();
                } else {
                    customerCouponsResponse = response.getData();
                    ArrayList<CustomerCoupon> filteredCoupons = filterType(customerCouponsResponse);
                    setupRecyclerCouponsFiltered(filteredCoupons);
                    if (filteredCoupons.isEmpty())
                        showNoCoupons();
                }
                if (response.getFiltersEL() != null) {
                    if (filtersEL.isEmpty())
                        filtersEL = response.getFiltersEL();
                }

                if (response.getFiltersET() != null) {
                    if (filtersET.isEmpty())
                        filtersET = response.getFiltersET();
                }

                if (response.getFilters() != null) {
                    if (filters.isEmpty())
                        filters = response.getFilters();
                }
                // Must come after the filter lists are stored. The all-chip listener builds its
                // chips from filters, which would otherwise still be empty on the first load.
                if (isFirstCall)
                    chipTodos.performClick();
                dialog.dismiss();
            }

            @Override
            public void onError(String error) {
                showNoCoupons();
                dialog.dismiss();
                filter = filterSelected;
            }
        });
    }

    /**
     * Only shows the message and hides the grid. The filter row is hidden only for unfiltered
     * fetches.
     */
    private void showNoCoupons() {
        txtInfo.setVisibility(View.VISIBLE);
        recyclerCustomerPromos.setVisibility(View.GONE);
        if (noShowFilter)
            filtersMarketec.setVisibility(View.GONE);
    }

    private void showProducts() {
        txtInfo.setVisibility(View.GONE);
        recyclerCustomerPromos.setVisibility(View.VISIBLE);
        filtersMarketec.setVisibility(View.VISIBLE);
    }

    /**
     * Makes the given list the new customerCoupons and builds an adapter over it. The callback
     * indexes into customerCoupons, so positions match this adapter's items.
     */
    private void setupRecyclerCoupons(ArrayList<CustomerCoupon> response) {

        customerCoupons = response;

        customerCouponsAdapter = new MarketechCouponsAdapter(onCuponsNavigateListener,
                bottomNavigationActivity.getSupportFragmentManager(),
                isOnlineSelected,
                customerCoupons,
                getContext(),
                apiBasketsService,
                new CouponExtension.OnSelectedCouponListener() {
                    @Override
                    public void onSelected(int position, boolean delete) {

                    }

                    @Override
                    public void onSelectedMarketech(int position, boolean isDelete, boolean isOnlineSelected, MarketechCouponsAdapter.OnApplyListener onApplyListener) {
                        // Copies the coupon ID as plain text with an empty label, then confirms
                        // with a toast.
                        if (!isOnlineSelected) {
                            ClipboardManager clipboard = (ClipboardManager) bottomNavigationActivity.getSystemService(Context.CLIPBOARD_SERVICE);
                            ClipData clip = ClipData.newPlainText("", customerCoupons.get(position).getCouponId());
                            clipboard.setPrimaryClip(clip);
                            Toast.makeText(getContext(), "Código de cupón copiado en el portapapeles", Toast.LENGTH_SHORT).show();
                        }
                        else {
                            if (isDelete) {
                                deleteCoupon(customerCoupons, position, onApplyListener);
                            } else {
                                applyCoupon(customerCoupons, position, onApplyListener);
                            }
                        }
                    }
                });

        recyclerCustomerPromos.setAdapter(customerCouponsAdapter);
        // Two-column vertical grid. A new layout manager and adapter are created on each call.
        RecyclerView.LayoutManager layoutManager = new GridLayoutManager(getContext(), 2, GridLayoutManager.VERTICAL, false);
        recyclerCustomerPromos.setLayoutManager(layoutManager);
        customerCouponsAdapter.notifyDataSetChanged();
        // The grid is shown only when there are items. With zero items, visibility is left as it
        // was, and callers call showNoCoupons themselves.
        if (customerCouponsAdapter.getItemCount() != 0) {
            showProducts();
        }
    }

    /**
     * A null list returns without touching the grid, so the previous adapter stays visible. The
     * callback indexes into filterList, the same list the adapter shows, so positions from a
     * filtered grid resolve to the right coupon.
     */
    private void setupRecyclerCouponsFiltered(ArrayList<CustomerCoupon> filterList) {

        if (filterList == null)
            return;


        customerCouponsAdapter = new MarketechCouponsAdapter(onCuponsNavigateListener,
                bottomNavigationActivity.getSupportFragmentManager(),
                isOnlineSelected,
                filterList,
                getContext(),
                apiBasketsService,
                new CouponExtension.OnSelectedCouponListener() {
                    @Override
                    public void onSelected(int position, boolean delete) {

                    }

                    @Override
                    public void onSelectedMarketech(int position, boolean isDelete, boolean isOnlineSelected, MarketechCouponsAdapter.OnApplyListener onApplyListener) {
                        if (!isOnlineSelected) {
                            ClipboardManager clipboard = (ClipboardManager) bottomNavigationActivity.getSystemService(Context.CLIPBOARD_SERVICE);
                            ClipData clip = ClipData.newPlainText("", filterList.get(position).getCouponId());
                            clipboard.setPrimaryClip(clip);
                            Toast.makeText(getContext(), "Código de cupón copiado en el portapapeles", Toast.LENGTH_SHORT).show();
                        }
                        else {
                            if (isDelete) {
                                deleteCoupon(filterList, position, onApplyListener);
                            } else {
                                applyCoupon(filterList, position, onApplyListener);
                            }
                        }
                    }

                });

        recyclerCustomerPromos.setAdapter(customerCouponsAdapter);
        RecyclerView.LayoutManager layoutManager = new GridLayoutManager(getContext(), 2, GridLayoutManager.VERTICAL, false);
        recyclerCustomerPromos.setLayoutManager(layoutManager);
        customerCouponsAdapter.notifyDataSetChanged();
        if (customerCouponsAdapter.getItemCount() != 0) {
            showProducts();
        }
    }

    /**
     * Fills each tab cache at most once: a non-empty cache returns early. The online chip keeps
     * coupons whose getValidoEn() is 2, the anywhere chip keeps those with 3. If neither chip is
     * checked, nothing is added.
     */
    private void filterCouponsUseCase(ArrayList<CustomerCoupon> response) {

        if (response == null || response.isEmpty())
            return;

        if (filterUsoEnLinea == null)
            filterUsoEnLinea = new ArrayList<>();
        if (filterDondeQuieras == null)
            filterDondeQuieras = new ArrayList<>();

        if (chipEnLinea.isChecked()) {

            if (!filterUsoEnLinea.isEmpty())
                return;

            for (CustomerCoupon coupon : response) {

                if (coupon.getValidoEn() == 2) {
                    filterUsoEnLinea.add(coupon);
                }
            }
        } else if(chipEnTiendaYLinea.isChecked()) {

            if (!filterDondeQuieras.isEmpty())
                return;

            for (CustomerCoupon coupon : response) {

                if (coupon.getValidoEn() == 3) {
                    filterDondeQuieras.add(coupon);
                }

            }
        }
    }

    /**
     * Rebuilds validoEn on each call. On the online or anywhere tab it returns the matching
     * subset. On the all tab it returns the customerCouponsResponse field itself and leaves
     * validoEn empty, which is why loadData then falls back to customerCouponsResponse.
     */
    private ArrayList<CustomerCoupon> filterType(ArrayList<CustomerCoupon> response) {

        if(response == null || response.isEmpty())
            return new ArrayList<>();

        validoEn = new ArrayList<>();

        if (usoEnLineaSelected){

            for (CustomerCoupon coupon : response) {

                if (coupon.getValidoEn() == 2) {
                    validoEn.add(coupon);
                }
            }
            return validoEn;

        }else if (usoEntiendaYEnLinea){

            for (CustomerCoupon coupon : response) {

                if (coupon.getValidoEn() == 3) {
                    validoEn.add(coupon);
                }

            }
            return validoEn;

        }
        return customerCouponsResponse;

    }


    /**
     * The parameter filters and the loop variable filter shadow the fields, so the current label
     * is read as this.filter. A reset asked for by cleanFilter happens only when the row already
     * had chips.
     */
    private void setupPillbuttonsFilters(ArrayList<String> filters, boolean cleanFilter) {
            if (filtersMarketec.getChildCount() > 0) {
                filtersMarketec.removeAllViews();
                if (cleanFilter)
                    filter = "";
            }

            for (String filter : filters) {
                // Held in a one-element array so the click lambda can refer to the chip it belongs
                // to.
                final Chip[] chip = {(Chip) getLayoutInflater().inflate(R.layout.chip_layout, filtersMarketec, false)};
                chip[0].setText(filter);

                // Reads the chip's checked state as it is when the listener runs. Checked fetches
                // with the chip's text in filter mode, unchecked fetches unfiltered.
                chip[0].setOnClickListener(view -> {

                    if (chip[0].isChecked()) {
                        getCouponsMarketec(false, true, chip[0].getText().toString());
                    }
                    else {
                        getCouponsMarketec(false, false, "");
                    }
                });
                // Only the chip whose text equals the stored label starts checked. With an empty
                // label, no chip does.
                chip[0].setChecked(this.filter != null && this.filter.equals(filter));
                filtersMarketec.addView(chip[0]);
            }
    }


    /**
     * True when either the online or the anywhere chip is checked.
     */
    private boolean isUseCaseSelected() {
        if(chipEnTiendaYLinea.isChecked())
            return true;
        else
            return chipEnLinea.isChecked();
    }

    /**
     * Removes the coupon through CouponExtension. On success it copies the enabled state of the
     * entry with the same ID in the response onto the local item. It then recomputes the switch
     * over the full customerCoupons, not the list passed in, and refreshes the row at the same
     * position of the current adapter.
     */
    private void deleteCoupon(ArrayList<CustomerCoupon> coupons, int position, MarketechCouponsAdapter.OnApplyListener onApplyListener) {

        CustomerCoupon cupon = coupons.get(position);

        CouponExtension.deleteCouponMarketec(getContext(), onApplyListener, new Coupon(cupon.getCouponId()), apiBasketsService, new OnGetResponseListener<CouponsResponse>() {
            @Override
            public void onSuccess(CouponsResponse response) {
                if (response.getData() == null || response.getData().isEmpty()) {
                    Toast.makeText(getContext(), "Ocurrió un error, inténtalo más tarde.", Toast.LENGTH_SHORT).show();
                    return;
                }

                for (CustomerCoupon coupon: response.getData()) {

                    if (coupon.getCouponId().equals(cupon.getCouponId())) {
                        coupons.get(position).setHabilitado(coupon.isHabilitado());
                    }
                }

                // Starts false for an empty list. Otherwise it stays true only if no coupon is
                // disabled.
                boolean isAllApplied = !customerCoupons.isEmpty();
                for (CustomerCoupon customerCoupon: customerCoupons) {
                    if (!customerCoupon.isHabilitado()) {
                        isAllApplied = false;
                        break;
                    }
                }
                switchApplyCoupons.setChecked(isAllApplied);
                txtSwitch.setText(isAllApplied ? "Desactivar todos" : "Activar todos");
                customerCouponsAdapter.notifyItemChanged(position);
            }

            @Override
            public void onError(String error) {
                // The loop breaks after its first pass, so the switch follows the first coupon
                // only. With an empty list the switch is left unchanged.
                for (CustomerCoupon customerCoupon: customerCoupons) {

                    if (!customerCoupon.isHabilitado()) {
                        switchApplyCoupons.setChecked(false);
                        txtSwitch.setText("Activar todos");
                    }
                    else {
                        switchApplyCoupons.setChecked(true);
                        txtSwitch.setText("Desactivar todos");
                    }
                    break;
                }
                Toast.makeText(getContext(), error, Toast.LENGTH_SHORT).show();
            }
        });
    }

    /**
     * Same flow as deleteCoupon, but it sends the apply request with the coupon's isMarketecCoupon
     * flag and ID, and finishes with the same switch and row refresh.
     */
    private void applyCoupon(ArrayList<CustomerCoupon> coupons, int position, MarketechCouponsAdapter.OnApplyListener onApplyListener) {

        CustomerCoupon cupon = coupons.get(position);

        CouponExtension.applyCouponMarketec(onApplyListener, cupon.isMarketecCoupon(), getContext(), cupon.getCouponId(), apiBasketsService, new OnGetResponseListener<CouponsResponse>() {
            @Override
            public void onSuccess(CouponsResponse response) {
                if (response.getData() == null || response.getData().isEmpty()) {
                    Toast.makeText(getContext(), "Ocurrió un error, inténtalo más tarde.", Toast.LENGTH_SHORT).show();
                    return;
                }

                for (CustomerCoupon coupon: response.getData()) {

                    if (coupon.getCouponId().equals(cupon.getCouponId())) {
                        coupons.get(position).setHabilitado(coupon.isHabilitado());
                    }
                }

                boolean isAllApplied = false;

                // True only when the list is non-empty and every coupon is enabled
                for (CustomerCoupon customerCoupon: customerCoupons) {
                    if (!customerCoupon.isHabilitado()) {
                        isAllApplied = false;
                        break;
                    }
                    isAllApplied = true;
                }

                switchApplyCoupons.setChecked(isAllApplied);
                txtSwitch.setText(isAllApplied ? "Desactivar todos" : "Activar todos");

                customerCouponsAdapter.notifyItemChanged(position);
            }

            @Override
            public void onError(String error) {
                // As in deleteCoupon, only the first coupon decides the switch state before the
                // error toast.
                for (CustomerCoupon customerCoupon: customerCoupons) {

                    if (!customerCoupon.isHabilitado()) {
                        switchApplyCoupons.setChecked(false);
                        txtSwitch.setText("Activar todos");
                    }
                    else {
                        switchApplyCoupons.setChecked(true);
                        txtSwitch.setText("Desactivar todos");
                    }
                    break;
                }
                Toast.makeText(getContext(), error, Toast.LENGTH_SHORT).show();
            }
        });
    }

    /**
     * Item id 0 is "Todas". Each region then gets id 1 to n in list order, which
     * onContextItemSelected relies on by subtracting one. No menu is built while regionesCopia is
     * null.
     */
    @Override
    public void onCreateContextMenu(ContextMenu menu, View v, ContextMenu.ContextMenuInfo menuInfo) {
        super.onCreateContextMenu(menu,v,menuInfo);


        if ( regionesCopia != null){

            menu.setHeaderTitle("Selecciona una región");
            menu.add(0,0,0,"Todas");
            int cont = 1;
            for (RegionModel region: regionesCopia) {
                menu.add(0,cont,0, Utils.capitalize(region.getNombre().toUpperCase()));
                cont++;
            }

        }

    }

    @Override
    public boolean onContextItemSelected(MenuItem item) {

        // Example: id 3 selects regionesCopia.get(2). Id 0 copies the whole list.
        int selectedID = item.getItemId();

        switch (selectedID){

            case 0:
                regiones = new ArrayList<>(regionesCopia);
                break;

            default:
                regiones = new ArrayList<>();
                regiones.add(regionesCopia.get(selectedID -1));
                break;

        }
        // Replaces the coupon adapter on the grid with a region adapter over the chosen regions.
        adapterRegion = new AdapterRegion(regiones, getContext());
        recyclerCustomerPromos.setAdapter(adapterRegion);
        return true;
    }


    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        // Clears the menu so no inherited items show while this screen is active.
        menu.clear();
        super.onCreateOptionsMenu(menu, inflater);
    }

    private void navigateToSearch(int destinationId){
        Utils.navigateTo(
                destinationId,
                false,
                null,
                bottomNavigationActivity,
                null
        );
    }

    @Override
    public void onResume() {
        super.onResume();

        if( bottomNavigationActivity != null){
            bottomNavigationActivity.showStatusBar();
            bottomNavigationActivity.hideBotonFlotante();
            bottomNavigationActivity.setCenterTitle("Zenvenor Check");
            bottomNavigationActivity.hideNavBarCartCount();
        }

        // One-shot flag in local storage. It is reset before navigating so that coming back here
        // does not open search again.
        if (Local.getBool("navigateToSearch")){
           Local.save("navigateToSearch", false);
           navigateToSearch(R.id.searchFragment);
        }

    }

    @Override
    public void onPause() {
        super.onPause();
        // Undoes the cart-count hiding done in onActivityCreated and onResume.
        bottomNavigationActivity.showNavBarCartCount();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();

        // Clears the cache, restores the cart count and cancels any pending request on the
        // customer service when the fragment is destroyed.
        CacheHelper.deleteCache();
        bottomNavigationActivity.showNavBarCartCount();

        if( apiCustomersService != null)
            apiCustomersService.cancelRequest();
    }

    public interface OnFilterMarketecSelectedListener {
        void onFilterSelected(String selected, boolean when);
    }

    public interface OnCloseCouponsListener {
        void onCloseCoupons(boolean loadFragment);
    }
}

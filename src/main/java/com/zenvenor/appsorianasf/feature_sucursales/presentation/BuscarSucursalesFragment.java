/*
 * Lets the user find stores by a five-digit postal code, by free text or by device location, then
 * lists the results so one can be picked or opened in a maps app. Clicks and keyboard Done actions
 * go through validateSearch into performApi. performApi empties the list, calls
 * ApiStoresService.getStoresSearch and passes the reply to the listener built by responseStores.
 * That listener chooses which headers and error texts show, then rebuilds the RecyclerView adapter
 * over storesInRange. The location path runs through getLocation, whose CustomLocation callbacks
 * also end in performApi, with coordinates in place of text.
 */
package com.zenvenor.appsorianasf.feature_sucursales.presentation;

import android.Manifest;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.location.LocationManager;
import android.net.Uri;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.textfield.TextInputLayout;
import com.zenvenor.appsorianasf.BottomNavigationActivity;
import com.zenvenor.appsorianasf.R;
import com.zenvenor.appsorianasf.ZenvenorApplication;
import com.zenvenor.appsorianasf.core.data.remote.utils.OnGetResponseListener;
import com.zenvenor.appsorianasf.core.presentation.BaseActivity;
import com.zenvenor.appsorianasf.core.presentation.BaseFragment;
import com.zenvenor.appsorianasf.core.utils.CustomLocation;
import com.zenvenor.appsorianasf.core.utils.Utils;
import com.zenvenor.appsorianasf.core.utils.cache_utils.CacheHelper;
import com.zenvenor.appsorianasf.feature_login.domain.model.Customer;
import com.zenvenor.appsorianasf.feature_sucursales.data.remote.ApiStoresService;
import com.zenvenor.appsorianasf.feature_sucursales.data.remote.Stores;
import com.zenvenor.appsorianasf.feature_sucursales.domain.model.StoresResponse;

import java.util.ArrayList;

public class BuscarSucursalesFragment extends BaseFragment {
    private ImageView btnVolverBSucursal;
    private Button btnSeleccionar;
    private LinearLayout linearUsarUbi, linearTiendasCercanas, imgTxtBS;
    private TextInputLayout txtCPBS, txtECTBSTienda;
    private EditText etCPBuscarSucursal, etECTBSTienda;
    private TextView txtTiendaCercanaBS, txtTiendaBDS, tvValidandoCpTienda, txtUsaTutienda, txtSinResultadosStore;

    private BottomNavigationActivity bottomNavigationActivity;
    /**
     * Result list shared with the current adapter. resetRecycler clears it in place, and onSuccess
     * replaces it with the list from the reply before a new adapter is built over it.
     */
    private ArrayList<Stores> storesInRange;

    /**
     * Rebuilt on every successful search. It stays null until the first reply, which is why
     * resetRecycler checks it before notifying.
     */
    private DatosDeBuscarSucursalesAdapter storesAdapter;

    private ApiStoresService apiStoresService;
    private RecyclerView recycleTiendasBS;
    private boolean mostrarDatos;
    private Customer customer;
    /**
     * Set from the adapter callback to the tapped row's store, and used to open maps for that
     * store.
     */
    private Stores tiendaSeleccionada;
    private NestedScrollView main_scrollviewBusTienda;

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_buscar_sucursales, container, false);
        // The host is cast to BottomNavigationActivity without a check, so hosting this fragment
        // anywhere else throws here.
        bottomNavigationActivity = (BottomNavigationActivity) getActivity();
        storesInRange = new ArrayList<>();
        apiStoresService = new ApiStoresService(getContext());
        // Loaded once per view creation. setupRecyclerSucursales reads it to pre-mark the
        // customer's current store.
        customer = Customer.load();
        /**Botones*/
        btnVolverBSucursal = view.findViewById(R.id.btnVolverBSucursal);
        btnSeleccionar = view.findViewById(R.id.btnSeleccionar);
        /*ScrollView*/
        main_scrollviewBusTienda = view.findViewById(R.id.main_scrollviewBusTienda);
        /**LinearLayout*/
        linearUsarUbi = view.findViewById(R.id.linearUsarUbi);
        imgTxtBS = view.findViewById(R.id.imgTxtBS);
        linearTiendasCercanas = view.findViewById(R.id.linearTiendasCercanas);
        /**TextInputLayout**/
        txtCPBS = view.findViewById(R.id.txtCPBS);
        txtECTBSTienda = view.findViewById(R.id.txtECTBSTienda);
        /**EditText*/
        etCPBuscarSucursal = view.findViewById(R.id.etCPBuscarSucursal);
        etECTBSTienda = view.findViewById(R.id.etECTBSTienda);
        /**TextView*/
        txtTiendaCercanaBS = view.findViewById(R.id.txtTiendaCercanaBS);
        txtTiendaBDS = view.findViewById(R.id.txtTiendaBDS);
        tvValidandoCpTienda = view.findViewById(R.id.tvValidandoCpTienda);
        txtUsaTutienda = view.findViewById(R.id.txtUsaTutienda);
        txtSinResultadosStore = view.findViewById(R.id.txtSinResultadosStore);
        /*Recycle*/
        recycleTiendasBS = view.findViewById(R.id.recycleTiendasBS);

        // Must run after the views are bound, because it dereferences btnSeleccionar. The button
        // starts disabled until a field holds usable input.
        enableSaveButton(false);

        setOnclickListeners();
        return view;
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
    }

    private void setOnclickListeners() {
        // Location search: hides the placeholder, clears both text fields and shows a "validating"
        // message before checking providers and permission.
        linearUsarUbi.setOnClickListener(view -> {
            imgTxtBS.setVisibility(View.GONE);
            linearTiendasCercanas.setVisibility(View.VISIBLE);
            bottomNavigationActivity.selectLocationHeaderCP();
            txtCPBS.setError(null);
            // Clearing the fields fires both TextWatchers, which recompute the button state before
            // the location result arrives.
            etCPBuscarSucursal.setText("");
            etECTBSTienda.setText("");
            tvValidandoCpTienda.setVisibility(View.VISIBLE);
            tvValidandoCpTienda.setText("Validando ubicación...");
            txtTiendaCercanaBS.setVisibility(View.VISIBLE);
            txtTiendaBDS.setVisibility(View.GONE);

            final LocationManager manager = (LocationManager) getApplicationContext().getSystemService(Context.LOCATION_SERVICE);
            // Needs at least one of GPS or network location turned on. Otherwise the toast shows
            // and the placeholder layout is restored.
            if (!manager.isProviderEnabled(LocationManager.GPS_PROVIDER) &&
                    !manager.isProviderEnabled(LocationManager.NETWORK_PROVIDER)) {
                Toast.makeText(getContext(), "Se requiere permiso de ubicación", Toast.LENGTH_LONG).show();
                imgTxtBS.setVisibility(View.VISIBLE);
                linearTiendasCercanas.setVisibility(View.GONE);
                tvValidandoCpTienda.setVisibility(View.GONE);
            } else {
                // Only the fine-location permission is checked. This path never requests it;
                // without it, the same fallback layout as the provider case is shown.
                if (ContextCompat.checkSelfPermission(getApplicationContext(), Manifest.permission.ACCESS_FINE_LOCATION) == PackageManager.PERMISSION_GRANTED) {
                    getLocation();
                }else{
                    Toast.makeText(getContext(), "Se requiere permiso de ubicación", Toast.LENGTH_LONG).show();
                    imgTxtBS.setVisibility(View.VISIBLE);
                    linearTiendasCercanas.setVisibility(View.GONE);
                    tvValidandoCpTienda.setVisibility(View.GONE);
                }
            }
        });
        btnVolverBSucursal.setOnClickListener(view -> {
            bottomNavigationActivity.onBackPressed();
        });
        btnSeleccionar.setOnClickListener(view -> {
            // Does nothing unless the hosting context is a BaseActivity. Otherwise it tells the
            // activity, hides the list and searches again with the current field contents.
            if (!(getContext() instanceof BaseActivity)) return;
            ((BaseActivity) (getContext())).sucursalesBuscar();
            linearTiendasCercanas.setVisibility(View.GONE);
            validateSearch();
        });
        etCPBuscarSucursal.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                txtCPBS.setError(null);
                // Enables the button once the postal code reaches exactly five characters or the
                // store field has text. For example, "1234" with an empty store field leaves it
                // disabled, and "12345" enables it.
                if(etCPBuscarSucursal.getText().length()!=5 && etECTBSTienda.getText().toString().isEmpty()){
                    enableSaveButton(false);
                }else{
                    enableSaveButton(true);
                }
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
        // Done on the keyboard searches the same way as the end icon and the select button, and
        // consumes the action.
        etCPBuscarSucursal.setOnEditorActionListener((v, actionId, event) -> {
            if (actionId == EditorInfo.IME_ACTION_DONE) {
                linearTiendasCercanas.setVisibility(View.GONE);
                validateSearch();
                return true;
            }
            return false;
        });
        txtCPBS.setEndIconOnClickListener(view -> {
            linearTiendasCercanas.setVisibility(View.GONE);
            validateSearch();
        });

        etECTBSTienda.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                txtECTBSTienda.setError(null);
                // The store field follows a looser rule: any text in either field enables the
                // button.
                if(etECTBSTienda.getText().toString().isEmpty() && etCPBuscarSucursal.getText().toString().isEmpty()){
                    enableSaveButton(false);
                }else {
                    enableSaveButton(true);
                }
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
        etECTBSTienda.setOnEditorActionListener((v, actionId, event) -> {
            if (actionId == EditorInfo.IME_ACTION_DONE) {
                linearTiendasCercanas.setVisibility(View.GONE);
                validateSearch();
                return true;
            }
            return false;
        });
        txtECTBSTienda.setEndIconOnClickListener(view -> {
            linearTiendasCercanas.setVisibility(View.GONE);
            validateSearch();
        });
    }

    /**
     * Returns the fragment's host context from getContext(), not the application object, so it is
     * null while the fragment is detached.
     */
    public Context getApplicationContext() {
        return getContext();
    }

    /**
     * Chooses between a postal-code search and a store-name search from the digits typed in the
     * postal-code field.
     */
    private void validateSearch() {
        String cp = etCPBuscarSucursal.getText().toString();
        // Only digits are kept for the length check. For example, "12345" stays "12345" (length
        // 5), while "abc" becomes "" (length 0) and the store text is used instead.
        cp = cp.replaceAll("\\D", "");
        Utils.hideKeyboardFrom(getContext(), etCPBuscarSucursal);
        String storeSearch = etECTBSTienda.getText().toString();
        Utils.hideKeyboardFrom(getContext(), etECTBSTienda);
        tvValidandoCpTienda.setVisibility(View.GONE);
        // Five digits means a postal-code search with no store filter. Otherwise the store field's
        // text is sent as the filter.
        if (cp.length() == 5) {
            performApi(etCPBuscarSucursal.getText().toString(), 0, 0, false, "");
        }
        else {
            performApi(etCPBuscarSucursal.getText().toString(), 0, 0, true, storeSearch);
        }
    }

    /**
     * Runs one search from a postal code, coordinates or store text. The tienda flag decides
     * whether valorTienda is sent or replaced by an empty string.
     */
    private void performApi(String cp, double latitud, double longitud, boolean tienda, String valorTienda) {
        // Empties the shown list first, so stale results never sit beside an error or a new reply.
        resetRecycler();
        enableSaveButton(true);
        if (Utils.isNetworkConnected(getContext())) {
            bottomNavigationActivity.searchSucursal(cp);
            // Any postal code that is not exactly five characters is sent as "". The location path
            // always passes "", so those searches rely only on the coordinates.
            cp = cp.length() == 5 ? cp : "";
            // The adjusted cp is captured by the listener, which uses an empty cp to tell
            // nearby-store results from searched results.
            apiStoresService.getStoresSearch(cp, latitud, longitud,tienda?valorTienda:"", responseStores(cp));
        } else {
            // Offline: no request is made, and the no-connection error is shown on the postal-code
            // field with the empty-results text.
            tvValidandoCpTienda.setVisibility(View.GONE);
            txtCPBS.setError("No tienes conexión a internet.");
            imgTxtBS.setVisibility(View.VISIBLE);
            linearTiendasCercanas.setVisibility(View.GONE);
            txtUsaTutienda.setVisibility(View.GONE);
            txtSinResultadosStore.setVisibility(View.VISIBLE);
        }

    }

    /**
     * Builds the callback for one request, closing over the cp that was actually sent.
     */
    private OnGetResponseListener<StoresResponse> responseStores(String cp) {
        return new OnGetResponseListener<StoresResponse>() {
            @Override
            public void onSuccess(StoresResponse object) {
                storesInRange = object.getStoresArray();
                // A missing array is treated as an empty list, so setupRecyclerSucursales can
                // iterate it safely.
                if (storesInRange == null) storesInRange = new ArrayList<>();
                txtCPBS.setError(null);
                // An empty result shows the no-stores error and placeholder, but the adapter is
                // still rebuilt below, over the empty list.
                if (storesInRange != null && storesInRange.isEmpty()) {
                    txtCPBS.setError("No hay tiendas disponibles en tu zona.");
                    txtSinResultadosStore.setVisibility(View.VISIBLE);
                    imgTxtBS.setVisibility(View.VISIBLE);
                }
                else {
                    // No postal code and no store text means the search came from location, so the
                    // nearby-stores header shows instead of the search-results header.
                    if (cp.isEmpty() && etECTBSTienda.getText().toString().isEmpty()) {
                        linearTiendasCercanas.setVisibility(View.VISIBLE);
                        txtTiendaBDS.setVisibility(View.GONE);
                        txtTiendaCercanaBS.setVisibility(View.VISIBLE);
                        txtSinResultadosStore.setVisibility(View.GONE);
                        imgTxtBS.setVisibility(View.GONE);
                    } else {
                        linearTiendasCercanas.setVisibility(View.VISIBLE);
                        txtTiendaBDS.setVisibility(View.VISIBLE);
                        txtTiendaCercanaBS.setVisibility(View.GONE);
                        txtSinResultadosStore.setVisibility(View.GONE);
                        imgTxtBS.setVisibility(View.GONE);
                    }
                }
                // Runs on every success, including empty results, so the adapter always matches
                // the newly assigned storesInRange.
                setupRecyclerSucursales();
            }

            @Override
            public void onError(String error) {
                tvValidandoCpTienda.setVisibility(View.GONE);
                // An error is reported to the user only when a postal code was sent. Location and
                // store-name failures just hide the list.
                if (cp != null && !cp.isEmpty()) {
                    txtCPBS.setError("No hay tiendas disponibles en tu zona.");
                    txtSinResultadosStore.setVisibility(View.VISIBLE);
                    imgTxtBS.setVisibility(View.VISIBLE);
                }
                linearTiendasCercanas.setVisibility(View.GONE);
                txtUsaTutienda.setVisibility(View.GONE);
            }
        };
    }

    private void setupRecyclerSucursales() {
        if (customer != null) {
            // Uses the temporary store id when it is non-empty, and the customer's store id
            // otherwise.
            String tiendaTemporal = customer.getTempStoreIdNoEsp() != null && !customer.getTempStoreIdNoEsp().isEmpty() ? customer.getTempStoreIdNoEsp() : customer.getIdTienda();
            // Marks each store whose id equals that id as selected and enables the button. Store
            // ids must be non-null, because equals is called on them.
            for (Stores stores : storesInRange) {
                if (stores.getId().equals(tiendaTemporal)) {
                    stores.setSelected(true);
                    enableSaveButton(true);
                }
            }
        }
        storesAdapter = new DatosDeBuscarSucursalesAdapter(getContext(), storesInRange, (index, stores, navegar) -> {
            // Uses the fragment's own list at the reported index, not the list passed in the
            // callback. Both point to the same list while this adapter is current.
            tiendaSeleccionada = storesInRange.get(index);
            // The navigate flag opens maps. Without it, the select button's handler is triggered
            // programmatically.
            if (navegar) openMaps(tiendaSeleccionada);
            else {
                btnSeleccionar.performClick();
                enableSaveButton(true);
            }
        });
        recycleTiendasBS.setAdapter(storesAdapter);
        recycleTiendasBS.setLayoutManager(new LinearLayoutManager(getContext()));
        tvValidandoCpTienda.setVisibility(View.GONE);
    }

    private void openMaps(Stores store) {
        // Builds a geo URI that searches for the store's latitude and longitude as the query, with
        // a 0,0 centre.
        Uri gmmIntentUri = Uri.parse("geo:0,0?q=" + store.getLatitude() + "," + store.getLongitude());
        Intent mapIntent = new Intent(Intent.ACTION_VIEW, gmmIntentUri);
        // Limits the intent to that maps package. The check below then skips the launch when that
        // app is not installed.
        mapIntent.setPackage("com.google.android.apps.maps");
        if (mapIntent.resolveActivity(getContext().getPackageManager()) != null) {
            getContext().startActivity(mapIntent);
        }
    }

    /**
     * Keeps the select button's enabled state and its red/gray background in step.
     */
    private void enableSaveButton(boolean enable) {
        btnSeleccionar.setEnabled(enable);
        btnSeleccionar.setBackgroundResource(enable ? R.drawable.circle_button_red : R.drawable.circle_button_gray);
    }

    /**
     * Registers a listener on the application-wide CustomLocation, then starts it with setupMap.
     * Each call replaces the listener that was set before.
     */
    private void getLocation() {
        ZenvenorApplication application = (ZenvenorApplication) bottomNavigationActivity.getApplication();
        CustomLocation customLocation = application.getCustomLocation();
        customLocation.setLocationListener(new CustomLocation.OnLocationListener() {
            @Override
            public void onLocation(double latitude, double longitude) {
                // Guards against callbacks that arrive after the fragment's view is gone, since
                // the handlers touch views.
                if (getView() == null) return;
                performApi("", latitude, longitude, false, "");
                // Runs after performApi, which enabled the button, so a location search leaves the
                // button disabled until a row or text is used.
                enableSaveButton(false);
            }

            @Override
            public void onError() {
                if (getView() == null) return;
                Toast.makeText(bottomNavigationActivity, "No se detectó tu ubicación. Desactiva y activa la opción Utilizar ubicación y vuelve a intentarlo.", Toast.LENGTH_LONG).show();
                // When location cannot be found, the search still runs with fixed coordinates so
                // the user gets a list.
                performApi("", 19.4978, -99.1269, false, "");
            }

            @Override
            public void onLocationOff() {

            }

            @Override
            public void doRetry() {
                // Retry registers a fresh listener and starts location again, under the same view
                // guard.
                if (getView() == null) return;
                getLocation();
            }
        }, getContext());
        customLocation.setupMap();
    }

    /**
     * Clears the list in place, so a live adapter over the same list shows empty immediately.
     */
    private void resetRecycler(){
        storesInRange.clear();
        if (storesAdapter != null) {
            storesAdapter.notifyDataSetChanged();
        }
    }

    @Override
    public void onResume() {
        // Hides the cart count and toolbar each time the screen returns. onDestroy restores only
        // the cart count.
        bottomNavigationActivity.hideNavBarCartCount();
        bottomNavigationActivity.hideTooLbar();
        super.onResume();
    }

    @Override
    public void onPause() {
        super.onPause();
        // The cache is cleared on every pause and again on destroy.
        CacheHelper.deleteCache();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        CacheHelper.deleteCache();
        bottomNavigationActivity.showNavBarCartCount();
    }
}

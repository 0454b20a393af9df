/*
 * Shows a bottom sheet that lists stores for one shipment and hands the tapped store to a
 * listener. Half a second after the view is built, it asks ApiStoresService for stores in range of
 * the saved customer's postal code. The user can search again with a typed postal code, or from
 * the device location through CustomLocation. Every search goes through performApi, which empties
 * the list, shows the loading area and passes in a response listener that builds a new adapter.
 * The caller must set the service and the listener before these run, because both are used without
 * null checks.
 */
package com.zenvenor.appsorianasf.feature_checkout.presentation.shipment;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.bottomsheet.BottomSheetDialogFragment;
import com.google.android.material.textfield.TextInputLayout;
import com.zenvenor.appsorianasf.R;
import com.zenvenor.appsorianasf.ZenvenorApplication;
import com.zenvenor.appsorianasf.core.data.remote.utils.OnGetResponseListener;
import com.zenvenor.appsorianasf.core.utils.CustomLocation;
import com.zenvenor.appsorianasf.core.utils.OnSingleClickListener;
import com.zenvenor.appsorianasf.core.utils.Utils;
import com.zenvenor.appsorianasf.feature_checkout.data.remote.dto.response.SplitShipments.Shipment;
import com.zenvenor.appsorianasf.feature_login.domain.model.Customer;
import com.zenvenor.appsorianasf.feature_sucursales.data.remote.ApiStoresService;
import com.zenvenor.appsorianasf.feature_sucursales.domain.model.Sucursal;
import com.zenvenor.appsorianasf.feature_sucursales.presentation.SucursalesCercaAdapter;

import java.util.ArrayList;

public class SelectStoreBottomSheetDialogFragment extends BottomSheetDialogFragment {

    /**
     * Holds the most recently constructed instance. getInstance() returns null until a constructor
     * has run, and after that instance is destroyed.
     */
    private static SelectStoreBottomSheetDialogFragment selectStoreBottomSheetDialogFragment;
    /**
     * Set only by the three-argument constructor; the no-argument constructor leaves it null.
     */
    private Context context;
    /**
     * Replaced by each successful response, and each new adapter is built on it, so click
     * positions index into this list.
     */
    private ArrayList<Sucursal> storesInRange;
    private ApiStoresService apiStoresService;
    private SucursalesCercaAdapter storesAdapter;
    private Shipment shipment;
    /**
     * Handed back unchanged to onStoreSelected together with the chosen store.
     */
    private int shipmentPosition;
    private Sucursal tiendaSeleccionada;
    private OnStoreSelectedListener onStoreSelectedListener;
    /**
     * Kept so onDestroy can drop a delayed load that has not run yet.
     */
    private Handler handlerCargarTiendas;

    public View viewClose;
    public EditText etCodigoPostalStoreC;
    public View layoutLocation;
    public View areaCargando;
    public View areaTiendas;
    public TextInputLayout textInputCPTiendas;
    public RecyclerView rvStores;

    public static SelectStoreBottomSheetDialogFragment getInstance(){
        return selectStoreBottomSheetDialogFragment;
    }

    public SelectStoreBottomSheetDialogFragment() {
    }

    /**
     * context must be an Activity whose Application is ZenvenorApplication, because
     * setOnclickListeners casts it to both.
     */
    public SelectStoreBottomSheetDialogFragment(Context context, Shipment shipment, int shipmentPosition) {
        this.context=context;
        this.shipment = shipment;
        this.shipmentPosition = shipmentPosition;
        selectStoreBottomSheetDialogFragment = this;
    }

    public static SelectStoreBottomSheetDialogFragment newInstance(Context context, Shipment shipment, int shipmentPosition) {
        SelectStoreBottomSheetDialogFragment fragment = new SelectStoreBottomSheetDialogFragment(context, shipment, shipmentPosition);
        return fragment;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        if (savedInstanceState != null) {
            // Re-created by the system: what the constructor handed in is gone, so the sheet closes
            // and loads nothing.
            dismissAllowingStateLoss();
            return null;
        }
        View v = inflater.inflate(R.layout.layout_select_store_bottom_sheet_dialog_fragment, container, false);
        // Views must be bound first, because the listener setup and the load both use these
        // fields.
        findViews(v);
        setOnclickListeners();
        cargarTiendas();
        return v;
    }

    private void findViews(View viewRoot) {
         etCodigoPostalStoreC = (EditText) viewRoot.findViewById(R.id.etCodigoPostalStoreC);
         layoutLocation = viewRoot.findViewById(R.id.layoutLocation);
         areaCargando = viewRoot.findViewById(R.id.areaCargando);
         areaTiendas = viewRoot.findViewById(R.id.areaTiendas);
         textInputCPTiendas = (TextInputLayout) viewRoot.findViewById(R.id.textInputCPTiendas);
         rvStores = (RecyclerView) viewRoot.findViewById(R.id.rvStores);
         viewClose = viewRoot.findViewById(R.id.viewClose);
    }

    private void setOnclickListeners() {
        viewClose.setOnClickListener(v -> {
            dismiss();
        });

        textInputCPTiendas.setEndIconOnClickListener( v -> {
            validateSearch();
        });
        // Only the Done action starts a search; other actions return false so the default handling
        // still runs.
        etCodigoPostalStoreC.setOnEditorActionListener((textView, actionId, keyEvent) -> {
            if (actionId == EditorInfo.IME_ACTION_DONE) {
                validateSearch();
                return true;
            }
            return false;
        });
        etCodigoPostalStoreC.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
                // Any edit clears an error shown on the field.
                textInputCPTiendas.setError(null);
            }

            @Override
            public void afterTextChanged(Editable editable) {

            }
        });

        // Fetched once; every tap on the location area installs a new listener on this same object
        // before calling setupMap.
        CustomLocation customLocation = ((ZenvenorApplication)((Activity)context).getApplication()).getCustomLocation();

        layoutLocation.setOnClickListener(new OnSingleClickListener(v -> {
            textInputCPTiendas.setError(null);
            etCodigoPostalStoreC.setText("");
            loading(true);
            customLocation.setLocationListener(new CustomLocation.OnLocationListener() {
                @Override
                public void onLocation(double latitud, double longitud) {
                    // The location can arrive after the sheet's view is gone, and the views must
                    // not be touched then.
                    if (getView() == null) return;
                    // The customer is null on this path, so performApi sends an empty postal code
                    // along with the coordinates.
                    performApi(null, latitud, longitud, false);
                }

                @Override
                public void onError() {
                    if (getView() == null) return;
                    textInputCPTiendas.setError("Problemas al obtener tu ubicación");
                    loading(false);
                }

                @Override
                public void onLocationOff() {
                }

                @Override
                public void doRetry() {
                    if (getView() == null) return;
                    // A retry runs the whole click handler again, which clears the field, shows
                    // loading and sets a fresh listener.
                    layoutLocation.performClick();
                }
            }, context);
            customLocation.setupMap();
        }));
    }

    private void validateSearch() {
        // Strips every non-digit, so "01-234" becomes "01234", five digits.
        String cp = etCodigoPostalStoreC.getText().toString().replaceAll("\\D", "");
        Utils.hideKeyboardFrom(context, etCodigoPostalStoreC);
        Customer customer = Customer.load();
        // Exactly five digits searches by range and anything else, empty included, searches by
        // name. In both cases performApi reads the field's own text, not this stripped copy.
        if (cp.length() == 5) {
            performApi(customer, 0.0, 0.0, false);
        } else {
            performApi(customer, 0.0, 0.0, true);
        }
    }

    public void setApiStoresService(ApiStoresService apiStoresService){
        this.apiStoresService = apiStoresService;
    }

    public void setOnStoreSelectedListener(OnStoreSelectedListener onStoreSelectedListener){
        this.onStoreSelectedListener = onStoreSelectedListener;
    }

    /**
     * Shows exactly one of the two areas.
     */
    private void loading(boolean isLoading) {
        areaCargando.setVisibility(isLoading?View.VISIBLE:View.GONE);
        areaTiendas.setVisibility(isLoading?View.GONE:View.VISIBLE);
    }

    public void cargarTiendas(){
        // Each call makes a new Handler on the calling thread's Looper, and only the newest is
        // kept for onDestroy.
        handlerCargarTiendas = new Handler();
        handlerCargarTiendas.postDelayed(()->setupPostalCodeSaved(),500);
    }

    private void setupPostalCodeSaved(){
        Customer customer = Customer.load();
            storesInRange = new ArrayList<>();
            performApi(customer, 0.0, 0.0, false);
    }

    private void resetRecycler(){
            // Clears the list the current adapter shows, so old stores vanish while the new
            // request runs.
            if(storesInRange!=null){
                storesInRange.clear();
            }
            if(storesAdapter!=null)
                storesAdapter.notifyDataSetChanged();
    }

    private void performApi(Customer customer, double latitud, double longitud, boolean searchByName){
        resetRecycler();
        loading(true);
        String postalCode;
        // With a customer, an empty field falls back to the saved preferred postal code; without
        // one the code is empty.
        if(customer!=null){
            if(etCodigoPostalStoreC.getText().toString().isEmpty()){
                postalCode =customer.getPreferredPostalCode();
            }else{
                postalCode =etCodigoPostalStoreC.getText().toString();
            }
        }else{postalCode="";}
        // The name search gets the same postal-code string. Only the range search gets
        // coordinates, which are 0.0 unless they came from the device location.
        if(searchByName){
            apiStoresService.getStoresByName(postalCode,responseStores(customer));
        }else {
            apiStoresService.getStoresInRange(postalCode,latitud,longitud,responseStores(customer));
        }
    }

    private OnGetResponseListener<ArrayList<Sucursal>> responseStores(Customer customer) {
        return new OnGetResponseListener<ArrayList<Sucursal>>() {
            @Override
            public void onSuccess(ArrayList<Sucursal> response) {
                // The adapter on screen still holds the previous list until
                // setupRecyclerSucursales builds a new one on this list.
                storesInRange = response;
                setupRecyclerSucursales(customer);
            }

            @Override
            public void onError(String e) {
                // Every error is shown as no stores in the area, whatever its message.
                textInputCPTiendas.setError("No hay tiendas disponibles en tu zona.");
                loading(false);
            }
        };
    }

    private void setupRecyclerSucursales(Customer customer){
        if(customer!=null) {
            // A non-empty temporary store id wins over the regular one; with an empty temporary id
            // and idTienda "12", "12" is used.
            String idStore = (customer.getTempStoreIdNoEsp()!=null&&!customer.getTempStoreIdNoEsp().isEmpty())?customer.getTempStoreIdNoEsp():customer.getIdTienda();
            // If the shipment has no store chosen yet, the id is blanked so no store is marked in
            // advance.
            idStore = (shipment.getOptionsSelectedShipment().getStoreSelected()!=null)?idStore:"";
            // Every store with a matching id is marked; if several match, tiendaSeleccionada ends
            // on the last one.
            for (Sucursal sucursal : storesInRange) {
                if (sucursal.getId().equals(idStore)) {
                    sucursal.setSelected(true);
                    tiendaSeleccionada = sucursal;
                }
            }
        }
        // A new adapter for each response; only the first callback acts on a tap, and the other
        // two do nothing.
        storesAdapter= new SucursalesCercaAdapter(storesInRange, context, 2, (position, sucursal, isChecked) -> {
            tiendaSeleccionada = storesInRange.get(position);
            if(tiendaSeleccionada.getCIdInterTienda()!=null){
                Customer customerTemp = Customer.load();
                // An empty inter-store id is saved as null and a non-empty one as it is. A store
                // with no id leaves the saved customer untouched.
                customerTemp.setcIdInterTienda(!tiendaSeleccionada.getCIdInterTienda().isEmpty()?tiendaSeleccionada.getCIdInterTienda():null);
                customerTemp.save();
            }
            onStoreSelectedListener.onStoreSelected(tiendaSeleccionada, shipmentPosition);
            // The listener is told first, then the sheet closes.
            dismiss();
        }, (position, sucursal, isChecked) -> {}, (position, sucursal, isChecked) -> {});
        rvStores.setAdapter(storesAdapter);
        rvStores.setLayoutManager(new LinearLayoutManager(context));
        loading(false);
        // The postal-code field and the location button are shown once a list has loaded.
        textInputCPTiendas.setVisibility(View.VISIBLE);
        layoutLocation.setVisibility(View.VISIBLE);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Drops the pending delayed load and asks the service to cancel its request.
        if(handlerCargarTiendas!=null){
            handlerCargarTiendas.removeCallbacksAndMessages(null);
        }
        if(apiStoresService!=null){
            apiStoresService.cancelRequest();
        }
        if (selectStoreBottomSheetDialogFragment == this) selectStoreBottomSheetDialogFragment = null;
    }

    /**
     * Implemented by the caller; called once for each tapped store, before the sheet closes.
     */
    public interface OnStoreSelectedListener{
        void onStoreSelected(Sucursal storeSelected, int shipmentPosition);
    }
}

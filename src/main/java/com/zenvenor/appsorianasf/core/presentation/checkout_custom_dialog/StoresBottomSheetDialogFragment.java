/*
 * Bottom sheet that lets the customer pick a store through three chained spinners: state, then
 * city, then store. Half a second after first creation it asks ApiStoresService for the states,
 * passing any stores cached locally, then caches the returned states as JSON and fills the state
 * spinner. Each spinner's selection listener fills the next spinner, and the customer's own store,
 * when found in the data, sets the starting position at each level. The save button stays disabled
 * until a store is selected; pressing it hands that Sucursal to the listener given to newInstance
 * and closes the sheet. A sheet re-created from saved state closes at once.
 */
package com.zenvenor.appsorianasf.core.presentation.checkout_custom_dialog;

import android.os.Bundle;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.Spinner;
import android.widget.Toast;

import androidx.annotation.Nullable;

import com.google.android.material.bottomsheet.BottomSheetDialogFragment;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.reflect.TypeToken;
import com.zenvenor.appsorianasf.R;
import com.zenvenor.appsorianasf.core.data.local.Local;
import com.zenvenor.appsorianasf.feature_addresses.domain.model.Poblacion;
import com.zenvenor.appsorianasf.feature_login.domain.model.Customer;
import com.zenvenor.appsorianasf.feature_sucursales.data.remote.ApiStoresService;
import com.zenvenor.appsorianasf.feature_sucursales.domain.model.Sucursal;
import com.zenvenor.appsorianasf.to_refactor.Models.Estado;
import com.zenvenor.appsorianasf.to_refactor.Models.ExpiracionModel;

import java.util.ArrayList;

public class StoresBottomSheetDialogFragment extends BottomSheetDialogFragment {

    private View  btnCerrarDialog,areaCargando,areaTiendas;
    private OnStoreSelectedListener onStoreSelectedListener;
    private Button btnGuardar;
    private Spinner spinnerEstado,spinnerCiudad,spinnerSucursal;
    /**
     * tiendaSeleccionada is what the save button delivers; sucursalCliente is the customer's own
     * store, found in the loaded data and used only to choose the starting spinner positions.
     */
    private Sucursal tiendaSeleccionada,sucursalCliente;
    /**
     * Becomes true in the first getCiudadActual call, so the customer's city is preselected only
     * on the first city fill; later state changes leave the new city list at the spinner's default
     * position.
     */
    private boolean sucursalActualRevisada;
    private ArrayList<Estado> listaEstados;
    private ApiStoresService apiStoresService;
    /**
     * Kept so onDestroy can remove the pending delayed load.
     */
    private Handler handlerCargarEstados;


    public StoresBottomSheetDialogFragment() {
    }

    /**
     * newInstance builds this fragment (the system re-creates it through the no-arg one); the
     * listener lives in a field, not in the arguments Bundle.
     */
    private StoresBottomSheetDialogFragment(OnStoreSelectedListener onStoreSelectedListener) {
        this.onStoreSelectedListener = onStoreSelectedListener;
    }

    public static StoresBottomSheetDialogFragment newInstance(OnStoreSelectedListener onStoreSelectedListener) {
        return new StoresBottomSheetDialogFragment(onStoreSelectedListener);
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Re-created by the system: the sheet closes in onCreateView, so nothing is loaded for it.
        if (savedInstanceState != null) return;
        handlerCargarEstados = new Handler();
        // getEstados uses apiStoresService and the views, which are set only in onCreateView, and
        // onCreateView runs after onCreate; the delayed call therefore runs after them.
        handlerCargarEstados.postDelayed(this::getEstados, 500);
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        if (savedInstanceState != null) {
            // Re-created by the system: the listener newInstance handed in is gone, so the sheet closes.
            dismissAllowingStateLoss();
            return null;
        }
        View v = inflater.inflate(R.layout.stores_dialog_layout, container, false);
        // A new service is made for each view; onDestroy and onDetach cancel its request, and
        // their null checks cover a sheet that never reached this point.
        apiStoresService = new ApiStoresService(getContext());
        findViews(v);
        setupEventListeners();
        return v;
    }

    private void findViews(View v) {
        spinnerEstado = v.findViewById(R.id.spinnerEstado);
        spinnerCiudad = v.findViewById(R.id.spinnerCiudad);
        spinnerSucursal = v.findViewById(R.id.spinnerSucursal);
        btnCerrarDialog = v.findViewById(R.id.btnCerrarDialog);
        btnGuardar = v.findViewById(R.id.btnGuardar);
        areaCargando = v.findViewById(R.id.areaCargando);
        areaTiendas = v.findViewById(R.id.areaTiendas);
        // Disabled until the store spinner reports a selection, so the save button cannot deliver
        // a store before any store is shown.
        btnGuardar.setBackgroundResource(R.drawable.button_disabled);
        btnGuardar.setEnabled(false);
    }

    private void setupEventListeners() {
        btnCerrarDialog.setOnClickListener(v -> dismiss());

        btnGuardar.setOnClickListener(v -> {
            // The button is enabled only while tiendaSeleccionada holds the store spinner's item;
            // the branch in populateSucursales that clears it also disables the button.
            onStoreSelectedListener.onStoreSelected(tiendaSeleccionada);
            dismiss();
        });

        spinnerEstado.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> adapterView, View view, int pos, long l) {
               // pos indexes listaEstados directly, because the adapter was filled from that list
               // in the same order.
               populateCiudades(pos);
            }
            @Override
            public void onNothingSelected(AdapterView<?> adapterView) {}
        });

        spinnerCiudad.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> adapterView, View view, int i, long l) {
                // The store spinner always follows the current city, since every city selection
                // rebuilds it.
                populateSucursales();
            }
            @Override
            public void onNothingSelected(AdapterView<?> adapterView) {

            }
        });

        spinnerSucursal.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> adapterView, View view, int i, long l) {
                // The adapter holds Sucursal objects, so the spinner's current item is cast
                // directly.
                tiendaSeleccionada = (Sucursal) spinnerSucursal.getSelectedItem();
                btnGuardar.setBackgroundResource(R.drawable.rounded_button_green);
                btnGuardar.setEnabled(true);
            }
            @Override
            public void onNothingSelected(AdapterView<?> adapterView) {

            }
        });
    }

    private void loading(boolean isLoading)
    {
        // The loading area and the store area are shown one at a time, never together.
        areaCargando.setVisibility(isLoading?View.VISIBLE:View.GONE);
        areaTiendas.setVisibility(isLoading?View.GONE:View.VISIBLE);
    }

    // Metodo que obtiene la informacion de las tiendas,
    // se muestra la lista de estados
    private void getEstados() {
        loading(true);
        getStatesByPoblacion();
    }

    private void getStatesByPoblacion(){
        // getLocalSucursales returns null when nothing is cached under its key; the result is
        // handed to the service as is.
        apiStoresService.getStoresPoblacion(getLocalSucursales(),new ApiStoresService.OnGetPoblacionesListener() {
            @Override
            public void onResponse(ArrayList<Estado> poblaciones, Sucursal tiendaCliente) {
                loading(false);

                listaEstados = poblaciones;
                // Must run before populateEstados: getEstadoActual, and the city and store
                // preselection that follow from it, all read sucursalCliente.
                obtenerSucursalCliente(listaEstados);

                populateEstados();


                Gson gson = new GsonBuilder().create();
                // The loaded states are cached as a JSON array under this key each time they
                // arrive.
                Local.save("pobalciones_saved_sf_01", gson.toJson(listaEstados));
            }

            @Override
            public void onError(String message) {
                loading(false);
                Toast.makeText(getContext(),message,Toast.LENGTH_LONG).show();
                // With no data the sheet has nothing to offer, so it closes after showing the
                // message.
                dismiss();
            }
        });
    }

    private void populateEstados() {
        //Spinner Estados
        ArrayAdapter<Estado> estados = new ArrayAdapter<>(getContext(), android.R.layout.simple_spinner_item);
        estados.setDropDownViewResource(R.layout.support_simple_spinner_dropdown_item);
        estados.addAll(listaEstados);
        spinnerEstado.setAdapter(estados);
        // The state spinner's listener then fills the cities; e.g. a customer store in the third
        // state gives index 2 and so populateCiudades(2).
        spinnerEstado.setSelection(getEstadoActual());
    }

    private void populateCiudades(int pos){
        // Se obtiene el estado selecciondo para obtener las ciudades a mostrar
        if (listaEstados != null && listaEstados.size() > 0) {
            Estado estadoSeleccionado = listaEstados.get(pos);
            if (estadoSeleccionado.getPoblaciones() != null) {
                //Spinner Ciudades
                ArrayAdapter<Poblacion> ciudades = new ArrayAdapter<>(getContext(), android.R.layout.simple_spinner_item);
                ciudades.setDropDownViewResource(R.layout.support_simple_spinner_dropdown_item);
                ciudades.addAll(estadoSeleccionado.getPoblaciones());
                spinnerCiudad.setAdapter(ciudades);

                // Only the first fill moves to the customer's city, because getCiudadActual sets
                // the flag while it computes that index.
                if (!sucursalActualRevisada)
                    spinnerCiudad.setSelection(getCiudadActual(estadoSeleccionado.getPoblaciones()));
            }
        }
    }

    private void populateSucursales(){
        // The city spinner holds Poblacion items, so its current item is cast directly.
        Poblacion poblacion = (Poblacion) spinnerCiudad.getSelectedItem();

        if (poblacion.getSucursales() != null && poblacion.getSucursales().size() > 0) {
            // Spinner sucursales
            ArrayAdapter<Sucursal> sucursales = new ArrayAdapter<>(getContext(), android.R.layout.simple_spinner_item);
            sucursales.setDropDownViewResource(R.layout.support_simple_spinner_dropdown_item);
            sucursales.addAll(poblacion.getSucursales());
            spinnerSucursal.setAdapter(sucursales);
            // Unlike the city, the customer's store is preselected on every fill; in a city that
            // doesn't have it, getSucursalActual returns 0 and the first store is chosen.
            spinnerSucursal.setSelection(getSucursalActual(poblacion.getSucursales()));
        } else {
            spinnerSucursal.setAdapter(null);
            // No store in this city: the one picked in another city is no longer the selection.
            tiendaSeleccionada = null;
            btnGuardar.setBackgroundResource(R.drawable.button_disabled);
            btnGuardar.setEnabled(false);
        }
    }

    private ArrayList<Sucursal> getLocalSucursales(){
        Gson gson = new GsonBuilder().create();
        // The cache holds an ExpiracionModel whose value is itself a JSON list of Sucursal, so it
        // is parsed in two steps.
        String stored = Local.get("stores_saved_sf_03");

        ExpiracionModel expiracionModel = gson.fromJson(stored, ExpiracionModel.class);
        // No cached wrapper: null is returned and passed on to the service.
        if (expiracionModel == null)
            return null;

        // The anonymous subclass keeps the generic list type at runtime, so Gson builds Sucursal
        // elements rather than maps.
        TypeToken<ArrayList<Sucursal>> listToken = new TypeToken<ArrayList<Sucursal>>(){
        };

        return gson.fromJson(
                expiracionModel.getValue(),
                listToken.getType());
    }

    private void obtenerSucursalCliente(ArrayList<Estado> listaEstados) {

        Customer current = Customer.load();

        // With no store id saved, sucursalCliente is set to a new Sucursal with an empty id
        // instead of searching, so it is not null afterwards.
        if (current.getIdTienda().isEmpty()) {
            sucursalCliente = new Sucursal("");
            return;
        }

        // Scans every store of every city of every state with no early exit: if several stores
        // share the id the last one found wins, and with no match sucursalCliente keeps its
        // previous value.
        for (Estado estado : listaEstados) {
            for (Poblacion poblacion : estado.getPoblaciones()) {
                for (Sucursal sucursal : poblacion.getSucursales()) {
                    if (sucursal.getId().equals(current.getIdTienda())) {
                        sucursalCliente = sucursal;
                    }
                }
            }
        }
    }

    private int getEstadoActual() {

        if (sucursalCliente == null)
            return 0;

        for (int i = 0; i < listaEstados.size(); i++) {
            Estado tmpEstado = listaEstados.get(i);
            // Matches on the state number carried by the customer's store; the first match gives
            // the index, and no match falls back to the first state.
            if (tmpEstado.getIdNumEstado() == sucursalCliente.getIdNumEstado()) {
                return i;
            }
        }

        return 0;
    }

    private int getCiudadActual(ArrayList<Poblacion> listaCiudades) {

        // Set before the null check, so even without a customer store the city preselection counts
        // as done.
        sucursalActualRevisada = true;

        if (sucursalCliente == null)
            return 0;

        for (int i = 0; i < listaCiudades.size(); i++) {
            Poblacion tmpCiudad = listaCiudades.get(i);
            if (tmpCiudad.getIdNumPoblacion() == (sucursalCliente.getIdNumPoblacion())) {
                return i;
            }
        }

        return 0;
    }

    private int getSucursalActual(ArrayList<Sucursal> listaSucursales) {
        if (sucursalCliente == null)
            return 0;

        for (int i = 0; i < listaSucursales.size(); i++) {
            Sucursal tmpSucursal = listaSucursales.get(i);
            // Ids are compared as strings; concatenating "" makes the argument of equals a String.
            if (tmpSucursal.getId().equals(sucursalCliente.getId()+"")) {
                return i;
            }
        }

        return 0;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // A response arriving after destruction would touch the views of a sheet that is gone;
        // cancelling stops it.
        if(apiStoresService!=null)apiStoresService.cancelRequest();
        // A sheet closed within the delay must not load the states after it is gone.
        if(handlerCargarEstados!=null)handlerCargarEstados.removeCallbacksAndMessages(null);
    }

    @Override
    public void onDetach() {
        super.onDetach();
        // Cancelling on detach as well covers the callbacks that use getContext(), which returns
        // null once the fragment is detached.
        if(apiStoresService!=null)apiStoresService.cancelRequest();
    }

    /**
     * Implemented by the caller of newInstance; it receives the store chosen when save is pressed.
     */
    public interface OnStoreSelectedListener {
        void onStoreSelected(Sucursal tiendaSeleccionada);
    }
}

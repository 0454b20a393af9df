/*
 * Lists the signed-in customer's saved addresses in a bottom sheet and passes the user's choice
 * back through the two listeners given to newInstance. Creating the view builds both network
 * services, wires the buttons and starts the address request. When that request succeeds, the list
 * adapter's click callback goes to verificarCoberturaCp. A normal pick waits on a postal-code
 * lookup in the stores service before the address reaches the caller. Both services' requests are
 * cancelled when the fragment detaches and again when it is destroyed.
 */
package com.zenvenor.appsorianasf.core.presentation.checkout_custom_dialog;

import android.app.Dialog;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;
import android.widget.Toast;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.bottomsheet.BottomSheetDialogFragment;
import com.zenvenor.appsorianasf.R;
import com.zenvenor.appsorianasf.core.data.remote.utils.OnGetResponseListener;
import com.zenvenor.appsorianasf.core.utils.Popups;
import com.zenvenor.appsorianasf.feature_addresses.data.remote.ApiCustomerAddressService;
import com.zenvenor.appsorianasf.feature_addresses.domain.model.CustomerAddress;
import com.zenvenor.appsorianasf.feature_sucursales.data.remote.ApiStoresService;
import com.zenvenor.appsorianasf.feature_sucursales.domain.model.Sucursal;
import com.zenvenor.appsorianasf.to_refactor.Models.Estado;

import java.util.ArrayList;

/**
 * Bottom sheet listing the customer's saved addresses. A picked address is reported only after its
 * postal code passes the store coverage check; one to edit is reported at once.
 */
public class AddressesBottomSheetDialogFragment extends BottomSheetDialogFragment {

    private View btnCerrarDialog;
    private Button btnNuevaDirección;
    private TextView tvCargandoDirecciones;
    private RecyclerView rvAddresses;

    /**
     * Both services are created in onCreateView and stay null before then, which is why the cancel
     * calls in onDetach and onDestroy check for null.
     */
    private ApiCustomerAddressService apiCustomerAddressService;
    private ApiStoresService apiStoresService;

    /**
     * Set only through the private constructor, so on an instance made with the no-arg constructor
     * both listeners are null.
     */
    private AddressCheckoutAdapter.OnAddressSelectedListener onAddressSelectedListener;
    private OnOpenNewAddressDialogListener onOpenNewAddressDialogListener;

    public AddressesBottomSheetDialogFragment() {
    }

    /**
     * Both listeners come in through the constructor, so newInstance builds this fragment (the
     * system re-creates it through the no-arg one).
     */
    private AddressesBottomSheetDialogFragment(AddressCheckoutAdapter.OnAddressSelectedListener onAddressSelectedListener,
                                               OnOpenNewAddressDialogListener onOpenNewAddressDialogListener) {
        this.onAddressSelectedListener = onAddressSelectedListener;
        this.onOpenNewAddressDialogListener = onOpenNewAddressDialogListener;
    }

    public static AddressesBottomSheetDialogFragment newInstance(AddressCheckoutAdapter.OnAddressSelectedListener onAddressSelectedListener,
                                                                 OnOpenNewAddressDialogListener onOpenNewAddressDialogListener) {
        return new AddressesBottomSheetDialogFragment(onAddressSelectedListener, onOpenNewAddressDialogListener);
    }

    /**
     * Called right after the sheet dismisses itself from the new-address button.
     */
    public interface OnOpenNewAddressDialogListener {
        void onOpenNewAddressDialog();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        if (savedInstanceState != null) {
            // Re-created by the system: the listeners newInstance handed in are gone, so the sheet closes.
            dismissAllowingStateLoss();
            return null;
        }
        View view = inflater.inflate(R.layout.addresses_dialog_layout, container, false);
        apiStoresService = new ApiStoresService(getContext());
        apiCustomerAddressService = new ApiCustomerAddressService();
        findViews(view);
        // findViews must run first, because the listeners and the loading label use the view
        // fields it assigns.
        setupEventListeners();
        getCustomerAddresses();
        return view;
    }

    private void findViews(View viewRoot) {
        btnCerrarDialog = viewRoot.findViewById(R.id.btnCerrarDialog);
        tvCargandoDirecciones = viewRoot.findViewById(R.id.tvCargandoDirecciones);
        rvAddresses = viewRoot.findViewById(R.id.rvAddresses);
        btnNuevaDirección = viewRoot.findViewById(R.id.btnNuevaDireccion);
    }

    private void setupEventListeners() {
        btnCerrarDialog.setOnClickListener(view -> dismiss());
        btnNuevaDirección.setOnClickListener(view -> {
            // The sheet is already dismissing when the caller is told to open the create form.
            dismiss();
            onOpenNewAddressDialogListener.onOpenNewAddressDialog();
        });
    }

    /**
     * The method reference passes each adapter click to verificarCoberturaCp, with the address and
     * the flag saying whether the edit button or the row was used.
     */
    private void setupRecyclerDirecciones(ArrayList<CustomerAddress> customerAddresses) {
        AddressCheckoutAdapter addressCheckoutAdapter =
                new AddressCheckoutAdapter(getContext(), customerAddresses, this::verificarCoberturaCp);
        rvAddresses.setAdapter(addressCheckoutAdapter);
        rvAddresses.setNestedScrollingEnabled(false);
        rvAddresses.setLayoutManager(new LinearLayoutManager(getContext()));
    }

    private void verificarCoberturaCp(CustomerAddress customerAddress, boolean openAddress) {
        // The edit button hands the address on to be opened for editing, with no coverage check.
        if (openAddress) {
            dismiss();
            onAddressSelectedListener.onAddressSelected(customerAddress, true);
            return;
        }
        // The loading dialog is dismissed in both the response and the error callback.
        Dialog dialogLoading = new Dialog(getContext());
        Popups.loading(dialogLoading, "Validando código postal...");
        apiStoresService.getStoreByCP(customerAddress.getPostalCode(), new ApiStoresService.OnGetPoblacionesListener() {
            @Override
            public void onResponse(ArrayList<Estado> estados, Sucursal sucursal) {
                dialogLoading.dismiss();
                // Only an explicit FALSE rejects the branch, so a null flag lets the address
                // through. After the toast the sheet stays open, so another address can be picked.
                if (Boolean.FALSE.equals(sucursal.getBitReco())) {
                    Toast.makeText(getContext(), "El código postal no cuenta con Servicio a Domicilio.", Toast.LENGTH_SHORT).show();
                    return;
                }
                // The branch id is stored on the same address object the adapter holds. The
                // listener runs before dismiss here, while the edit path dismisses first.
                customerAddress.setTemporalStoreId(sucursal.getId());
                onAddressSelectedListener.onAddressSelected(customerAddress, false);
                dismiss();
            }

            @Override
            public void onError(String error) {
                // On a lookup error the sheet stays open and nothing reaches the listener.
                Toast.makeText(getContext(), error, Toast.LENGTH_SHORT).show();
                dialogLoading.dismiss();
            }
        });
    }

    private void getCustomerAddresses() {
        tvCargandoDirecciones.setText("Cargando direcciones...");
        apiCustomerAddressService.getCustomerAddresses(new OnGetResponseListener<ArrayList<CustomerAddress>>() {
            @Override
            public void onSuccess(ArrayList<CustomerAddress> customerAddresses) {
                // A null or empty list leaves the RecyclerView without an adapter. The label still
                // changes to the prompt, so the new-address button is the only way forward.
                if (customerAddresses != null && customerAddresses.size() > 0){
                    setupRecyclerDirecciones(customerAddresses);
                }
                tvCargandoDirecciones.setText("Selecciona tu dirección ó ingresa una nueva");
            }

            @Override
            public void onError(String error) {
                // Failing to load the addresses closes the sheet after the toast.
                Toast.makeText(getContext(), error, Toast.LENGTH_SHORT).show();
                dismiss();
            }

        });
    }

    @Override
    public void onDetach() {
        super.onDetach();
        // The null checks cover a view that was never built, as when onCreateView returned early
        // for a re-created instance.
        if (apiStoresService != null){
            apiStoresService.cancelRequest();
        }
        if (apiCustomerAddressService != null){
            apiCustomerAddressService.cancelRequest();
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // The same cancellations run here as in onDetach, so each service gets cancelRequest in
        // both callbacks.
        if (apiStoresService != null){
            apiStoresService.cancelRequest();
        }
        if (apiCustomerAddressService != null){
            apiCustomerAddressService.cancelRequest();
        }
    }
}

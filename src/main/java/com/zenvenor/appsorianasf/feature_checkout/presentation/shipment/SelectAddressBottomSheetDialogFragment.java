/*
 * Bottom sheet that lists the customer's addresses so one is picked as delivery address for
 * checkout shipments. newInstance keeps the shipments, the shipment being edited and its position
 * in fields, and records the instance for getInstance. The caller then sets the address service,
 * the stores service and the listener before showing it, since onCreateView loads addresses at
 * once and a selection calls the listener. Guests see the addresses of the locally stored
 * Customer, others get them from the API. A pick goes through verificarCoberturaCp, while an
 * address added in the separate add sheet comes back through the "addressToSave" local key read in
 * onResume.
 */
package com.zenvenor.appsorianasf.feature_checkout.presentation.shipment;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.Toast;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.bottomsheet.BottomSheetDialogFragment;
import com.google.gson.Gson;
import com.zenvenor.appsorianasf.R;
import com.zenvenor.appsorianasf.core.data.local.Local;
import com.zenvenor.appsorianasf.core.data.remote.utils.OnGetResponseListener;
import com.zenvenor.appsorianasf.core.presentation.checkout_custom_dialog.AddressCheckoutAdapter;
import com.zenvenor.appsorianasf.core.utils.Popups;
import com.zenvenor.appsorianasf.feature_addresses.data.remote.ApiCustomerAddressService;
import com.zenvenor.appsorianasf.feature_addresses.domain.model.CustomerAddress;
import com.zenvenor.appsorianasf.feature_checkout.data.remote.dto.response.SplitShipments.Shipment;
import com.zenvenor.appsorianasf.feature_checkout.domain.model.CheckoutData;
import com.zenvenor.appsorianasf.feature_login.domain.model.Customer;
import com.zenvenor.appsorianasf.feature_sucursales.data.remote.ApiStoresService;
import com.zenvenor.appsorianasf.feature_sucursales.domain.model.Sucursal;
import com.zenvenor.appsorianasf.to_refactor.Models.Estado;

import java.util.ArrayList;

public class SelectAddressBottomSheetDialogFragment extends BottomSheetDialogFragment {
    /**
     * Static handle to the latest instance; onDestroy clears it only while it still points to the
     * instance being destroyed.
     */
    private static SelectAddressBottomSheetDialogFragment selectAddressBottomSheetDialogFragment;

    private ApiCustomerAddressService apiCustomerAddressService;
    private ApiStoresService apiStoresService;
    private OnAddressSelectedListener onAddressSelectedListener;

    private View viewClose, areaCargandoDirecciones;
    private RecyclerView rvAddresses;
    private LinearLayout btnNuevaDireccion;

    private Context context;
    private ArrayList<Shipment> shipments;
    private Shipment shipment;
    private int shipmentPosition;
    private Customer customer;

    /**
     * Returns the instance most recently built by newInstance, or null if none has been built or
     * that instance is destroyed.
     */
    public static SelectAddressBottomSheetDialogFragment getInstance() {
        return selectAddressBottomSheetDialogFragment;
    }

    /**
     * Arguments are kept in plain fields, not in a Bundle, which is why onCreateView dismisses a
     * re-created sheet.
     */
    private SelectAddressBottomSheetDialogFragment(Context context, ArrayList<Shipment> shipments, Shipment shipment, int shipmentPosition){
        this.context = context;
        this.shipments = shipments;
        this.shipment = shipment;
        this.shipmentPosition = shipmentPosition;
        selectAddressBottomSheetDialogFragment = this;
    }

    /**
     * No-argument constructor the fragment framework uses to re-create the sheet; all fields stay
     * null.
     */
    public SelectAddressBottomSheetDialogFragment(){

    }

    public static SelectAddressBottomSheetDialogFragment newInstance(Context context,
                                                                     ArrayList<Shipment> shipments,
                                                                     Shipment shipment,
                                                                     int shipmentPosition){
        return new SelectAddressBottomSheetDialogFragment(context, shipments, shipment, shipmentPosition);
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        if (savedInstanceState != null) {
            // Re-created by the system: what newInstance handed in is gone, so the sheet closes.
            dismissAllowingStateLoss();
            return null;
        }
        View view = inflater.inflate(R.layout.layout_select_address_bottom_sheet_dialog_fragment, container, false);
        // This customer field is used later by entregaEnTiendaMixta and getStoreByCp.
        customer = Customer.load();
        findViews(view);
        setOnclickListeners();
        // For a non-guest this calls apiCustomerAddressService, so setApiCustomerAddressService
        // must be called before the view is created.
        getCustomerAddresses();
        return view;
    }


    public void setApiCustomerAddressService(ApiCustomerAddressService apiCustomerAddressService){
        this.apiCustomerAddressService = apiCustomerAddressService;
    }

    public void setApiStoresService(ApiStoresService apiStoresService){
        this.apiStoresService = apiStoresService;
    }

    public void setOnAddressSelectedListener(OnAddressSelectedListener onAddressSelectedListener) {
        this.onAddressSelectedListener = onAddressSelectedListener;
    }

    private void findViews(View viewRoot){
        areaCargandoDirecciones = viewRoot.findViewById(R.id.areaCargandoDirecciones);
        rvAddresses = viewRoot.findViewById(R.id.rvAddresses);
        viewClose = viewRoot.findViewById(R.id.viewClose);
        btnNuevaDireccion = viewRoot.findViewById(R.id.btnNuevaDireccion);
    }

    private void setOnclickListeners() {
        viewClose.setOnClickListener(view -> dismiss() );
        // With a null address, Gson writes the string "null", so the add sheet opens empty rather
        // than in edit mode.
        btnNuevaDireccion.setOnClickListener(view -> openNewAddressBottomSheet(null));
    }

    private void openNewAddressBottomSheet(CustomerAddress customerAddress){
        AddAddressCheckoutBottomSheetFragment addAddressCheckoutBottomSheetFragment
                = AddAddressCheckoutBottomSheetFragment.newInstance("",
                                                                    false,
                                                                    new Gson().toJson(customerAddress));
        addAddressCheckoutBottomSheetFragment.setFromCheckout(true);
        addAddressCheckoutBottomSheetFragment.setCancelable(true);
        // Shown on the activity's fragment manager, so the add sheet is not a child of this sheet
        // and needs getActivity to be non-null.
        addAddressCheckoutBottomSheetFragment.show(getActivity().getSupportFragmentManager(), "addAddress");
    }





    /**
     * Guests get their stored addresses at once; otherwise the list stays hidden behind the
     * loading area until the request answers.
     */
    public void getCustomerAddresses() {
        Customer customer = Customer.load();

        if ( customer.isGuest() ){
            setupRecyclerDirecciones(customer.getAddresses());
            areaCargandoDirecciones.setVisibility(View.GONE);
            rvAddresses.setVisibility(View.VISIBLE);
        }
        else {

            areaCargandoDirecciones.setVisibility(View.VISIBLE);
            rvAddresses.setVisibility(View.GONE);

            apiCustomerAddressService.getCustomerAddresses(new OnGetResponseListener<ArrayList<CustomerAddress>>() {
                @Override
                public void onSuccess(ArrayList<CustomerAddress> customerAddresses) {
                    // A null or empty result sets no adapter but still reveals the list. On error
                    // the list stays GONE and only a toast shows.
                    if (customerAddresses != null && customerAddresses.size() > 0)
                        setupRecyclerDirecciones(customerAddresses);

                    areaCargandoDirecciones.setVisibility(View.GONE);
                    rvAddresses.setVisibility(View.VISIBLE);
                }

                @Override
                public void onError(String error) {
                    Toast.makeText(context, error, Toast.LENGTH_SHORT).show();
                    areaCargandoDirecciones.setVisibility(View.GONE);
                }
            });
        }
    }


    private void setupRecyclerDirecciones(ArrayList<CustomerAddress> customerAddresses) {

        // Clears every flag, then marks each address whose id equals that of the shipment's
        // selected customer address. For example, with selected id X and addresses [X, Y], only X
        // is marked. Nothing is marked when the shipment has no customer address selected.
        for (CustomerAddress address : customerAddresses){
            address.setSelected(false);
            if ( shipment.hasCustomerAddressOrStoreSelected() && shipment.getOptionsSelectedShipment().getCustomerAddressSelected() != null)
                if (address.getAddressId().equals(shipment.getOptionsSelectedShipment().getCustomerAddressSelected().getAddressId())) {
                    address.setSelected(true);
                }
        }

        // The adapter calls back verificarCoberturaCp with the tapped address and whether edit was
        // requested.
        AddressCheckoutAdapter adapter = new AddressCheckoutAdapter(context,
                customerAddresses,
                this::verificarCoberturaCp);
        rvAddresses.setAdapter(adapter);
        rvAddresses.setNestedScrollingEnabled(false);
        rvAddresses.setLayoutManager(new LinearLayoutManager(context));
    }


    /**
     * Edit goes to the add sheet, and a grocery group goes through the postal code check.
     * Otherwise, without home delivery and at position 0 or 1, the mixed case applies. With home
     * delivery at position 0, the address goes to every shipment: for 3 shipments, the listener
     * gets positions 0, 1 and 2. Any other combination does nothing and leaves the sheet open.
     */
    private void verificarCoberturaCp(CustomerAddress customerAddress, boolean openEditAddress) {
        if (openEditAddress){ //Editar
            openNewAddressBottomSheet(customerAddress);
            return;
        }

        //Seleccionar dirección para envío a domicilio de un grupo con solo artículos
        if ( shipment.isGroceryGroup()){
            getStoreByCp(customerAddress);
            return;
        }

        //Caso especial para checkout de carrito con artículos de varios grupos
        CheckoutData data = CheckoutData.loadCheckout();

        if ( !data.isHomeDeliverySelected() && shipmentPosition <=1 ){
            entregaEnTiendaMixta(customerAddress);
        }

        else if (data.isHomeDeliverySelected() && shipmentPosition == 0){
            for (int i = 0; i < shipments.size(); i++){
                onAddressSelectedListener.onAddressSelected(customerAddress, i);
            }
            dismiss();
        }

    }


    /**
     * Starts at index 1 and skips shipments that allow pickup. For [A, B with pickup, C], only
     * position 2 is notified. The default home address is set on the in-memory customer, then the
     * sheet closes.
     */
    private void entregaEnTiendaMixta(CustomerAddress customerAddress){
        for (int i = 1; i < shipments.size(); i++){
            if (shipments.get(i).isPickupApplicable()){
                continue;
            }
            customer.setC_defaultDeliveryHome(customerAddress.getAddressId());
            onAddressSelectedListener.onAddressSelected(customerAddress, i);
        }
        dismiss();
    }

    /**
     * Only an explicit FALSE from getBitReco rejects the postal code, so a null value counts as
     * covered. On acceptance it clears and saves the customer's temporary store fields, puts the
     * store id on the address and notifies only this shipment's position. The loading dialog is
     * closed in both callbacks.
     */
    private void getStoreByCp(CustomerAddress customerAddress) {
        Dialog dialogLoading = new Dialog(context);
        Popups.loading(dialogLoading, "Validando código postal...");

        apiStoresService.getStoreByCP(customerAddress.getPostalCode(), new ApiStoresService.OnGetPoblacionesListener() {
            @Override
            public void onResponse(ArrayList<Estado> estados, Sucursal sucursal) {
                dialogLoading.dismiss();

                if (Boolean.FALSE.equals(sucursal.getBitReco())) {
                    Toast.makeText(context, "El código postal no cuenta con Servicio a Domicilio.", Toast.LENGTH_SHORT).show();
                } else {
                    customer.setTempStoreIdNoEsp(null);
                    customer.setTempPostalCodeNoEsp(null);
                    customer.setcIdInterTienda(null);
                    customer.save();

                    customerAddress.setTemporalStoreId(sucursal.getId());
                    onAddressSelectedListener.onAddressSelected(customerAddress, shipmentPosition);
                    dismiss();
                }
            }

            @Override
            public void onError(String error) {
                Toast.makeText(context, error, Toast.LENGTH_SHORT).show();
                dialogLoading.dismiss();
            }
        });
    }




    @Override
    public void onResume() {
        super.onResume();

        // The add-address flow leaves the new address as JSON under this key. Removing it after
        // use stops a later resume from applying it again.
        if (!Local.get("addressToSave").isEmpty()){
            CustomerAddress address = new Gson().fromJson(Local.get("addressToSave"), CustomerAddress.class);
            saveCustomerAddressInGuestCustomer(address);
            onAddressSelectedListener.onAddressSelected(address, shipmentPosition);
            Local.remove("addressToSave");
            dismiss();
        }
    }

    /**
     * Only a guest stores the address as first address; a signed-in customer's record is left
     * unchanged.
     */
    private void saveCustomerAddressInGuestCustomer(CustomerAddress customerAddress){
        Customer customer = Customer.load();
        if (customer == null || !customer.isGuest()) return;
        customer.setFirstAddress(customerAddress);
        customer.save();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Cancels any pending request of either service; both checks allow for setters that were
        // never called.
        if ( apiStoresService != null ) apiStoresService.cancelRequest();
        if (apiCustomerAddressService != null) apiCustomerAddressService.cancelRequest();
        if (selectAddressBottomSheetDialogFragment == this) selectAddressBottomSheetDialogFragment = null;
    }



    /**
     * Gets the chosen address and the index of the shipment in the shipments list it applies to.
     */
    public interface OnAddressSelectedListener {
        void onAddressSelected(CustomerAddress customerAddress, int shipmentPosition);
    }

}

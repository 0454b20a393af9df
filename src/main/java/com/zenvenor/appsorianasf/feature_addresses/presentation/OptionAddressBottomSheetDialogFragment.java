/*
 * Shows a bottom sheet with three actions on one customer address: mark it preferred, edit it, or
 * delete it. The host passes the context, the address, the address service and the calling
 * fragment through the constructor and setters before showing it. Delete asks for confirmation,
 * calls the address service and then refreshes the calling fragment. Favourite marks the address
 * preferred and looks up the store for its postal code. If that store serves, it saves the address
 * on the server and updates the saved Customer, the checkout data and the preferred store, then
 * leaves the address JSON in Local and closes. Edit opens the add-address sheet and sets a Local
 * flag that this sheet's onResume reads to close itself.
 */
package com.zenvenor.appsorianasf.feature_addresses.presentation;

import android.Manifest;
import android.app.Dialog;
import android.content.Context;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Toast;

import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;

import com.google.android.material.bottomsheet.BottomSheetDialogFragment;
import com.google.gson.Gson;
import com.zenvenor.appsorianasf.R;
import com.zenvenor.appsorianasf.core.data.local.Local;
import com.zenvenor.appsorianasf.core.data.remote.utils.OnGetResponseListener;
import com.zenvenor.appsorianasf.core.utils.Popups;
import com.zenvenor.appsorianasf.feature_addresses.data.remote.ApiCustomerAddressService;
import com.zenvenor.appsorianasf.feature_addresses.domain.model.CustomerAddress;
import com.zenvenor.appsorianasf.feature_checkout.domain.model.CheckoutData;
import com.zenvenor.appsorianasf.feature_checkout.presentation.shipment.AddAddressCheckoutBottomSheetFragment;
import com.zenvenor.appsorianasf.feature_login.data.remote.ApiCustomersService;
import com.zenvenor.appsorianasf.feature_login.domain.model.Customer;
import com.zenvenor.appsorianasf.feature_postal_code_selection.data.remote.dto.UpdateDeliveryOptionRequest;
import com.zenvenor.appsorianasf.feature_sucursales.data.remote.ApiStoresService;
import com.zenvenor.appsorianasf.feature_sucursales.domain.model.Sucursal;
import com.zenvenor.appsorianasf.to_refactor.Models.Estado;

import java.util.ArrayList;

public class OptionAddressBottomSheetDialogFragment extends BottomSheetDialogFragment {

    private View viewClose;
    /**
     * The address every action works on; set it through setCustomerAddressToEdit before showing,
     * because the delete and favourite paths dereference it.
     */
    private CustomerAddress customerAddress;
    private View btnDeleteAddress;
    private View btnEditAddress;
    private View btnFavouriteAddress;
    /**
     * Built in onCreateView rather than passed in; used for the preferred store and delivery
     * option calls.
     */
    private ApiCustomersService apiCustomersService;
    /**
     * Supplied through setApiCustomersService; removes and updates the address, and onDestroy
     * cancels its request.
     */
    private ApiCustomerAddressService apiCustomerAddressService;
    /**
     * Caller whose onResume runs after a successful delete or favourite update.
     */
    private Fragment fragment;
    /**
     * Used for the popup, the loading dialogs and the toasts; it stays null when the no-argument
     * constructor is used.
     */
    Context context;

    /**
     * Leaves every collaborator unset; a sheet created this way and restored from saved state
     * closes itself in onCreateView.
     */
    public OptionAddressBottomSheetDialogFragment() {
    }

    public OptionAddressBottomSheetDialogFragment(Context context) {
        this.context = context;
    }

    public static OptionAddressBottomSheetDialogFragment newInstance(Context context) {
        return new OptionAddressBottomSheetDialogFragment(context);
    }

    public void setCustomerAddressToEdit(CustomerAddress customerAddress) {
        this.customerAddress = customerAddress;
    }

    /**
     * Stores into apiCustomerAddressService; apiCustomersService is created separately in
     * onCreateView.
     */
    public void setApiCustomersService(ApiCustomerAddressService apiCustomersService) {
        this.apiCustomerAddressService = apiCustomersService;
    }
    public void setFragment(Fragment fragment) {
        this.fragment = fragment;
    }


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, final ViewGroup container, Bundle savedInstanceState) {
        if (savedInstanceState != null) {
            // Re-created by the system: what the constructor and setters handed in is gone, so
            // the sheet closes.
            dismissAllowingStateLoss();
            return null;
        }
        // findViews has to run before setOnclickListeners, which attaches listeners to the views
        // it finds.
        final View view = inflater.inflate(R.layout.layout_option_address_bottom_sheet_dialog_fragment, container, false);
        findViews(view);
        setOnclickListeners();

        apiCustomersService = new ApiCustomersService();

        return view;
    }

    private void findViews(final View viewRoot) {
        viewClose = viewRoot.findViewById(R.id.viewClose);
        btnDeleteAddress = viewRoot.findViewById(R.id.btnDeleteAddress);
        btnEditAddress = viewRoot.findViewById(R.id.btnEditAddress);
        btnFavouriteAddress = viewRoot.findViewById(R.id.btnFavouriteAddress);
    }

    private void setOnclickListeners() {
        viewClose.setOnClickListener(view -> dismiss());
        btnFavouriteAddress.setOnClickListener(v -> setFavouriteAddress());
        btnEditAddress.setOnClickListener(v -> toEditDireccion());
        btnDeleteAddress.setOnClickListener(v -> openConfirmationPopUp());
    }

    /**
     * Only the popup's success callback starts the deletion; its error callback does nothing and
     * leaves the sheet open.
     */
    private void openConfirmationPopUp() {
        PopUpDeleteAddress popUpDeleteAddress = new PopUpDeleteAddress(context, new OnGetResponseListener() {
            @Override
            public void onSuccess(Object object) {
                deleteAddress();
            }

            @Override
            public void onError(String error) {

            }
        });
        popUpDeleteAddress.show();
    }

    private void toEditDireccion() {
        // Opens the edit sheet only when fine location permission is already granted; otherwise it
        // shows a toast and closes without asking for the permission.
        if (ContextCompat.checkSelfPermission(getContext(),
                Manifest.permission.ACCESS_FINE_LOCATION
        ) == PackageManager.PERMISSION_GRANTED) {
            // Passes the current address to the add-address sheet as a Gson JSON string.
            AddAddressCheckoutBottomSheetFragment newAddress = AddAddressCheckoutBottomSheetFragment.newInstance("", false, new Gson().toJson(customerAddress));
            newAddress.setCancelable(true);
            newAddress.show(getActivity().getSupportFragmentManager(), "addAddress");
            // onResume reads this flag when this sheet comes back to the foreground, clears it and
            // closes, so the sheet does not remain under the edit flow.
            Local.save("cerrarNewBottom", true);
        } else {
            Toast.makeText(context, "Se requiere permiso para mostrar la ubicación", Toast.LENGTH_LONG).show();
            dismiss();
        }
    }

    //Llamada al servicio
    private void deleteAddress() {
        // The loading dialog blocks the screen until the remove call answers; both outcomes close
        // it and then this sheet.
        Dialog loading = new Dialog(context);
        Popups.loading(loading, "Eliminando dirección...");
        apiCustomerAddressService.removeCustomerAddress(customerAddress.getAddressId(), new ApiCustomerAddressService.OnCustomerAddressSimpleResponseListener() {
            @Override
            public void onSuccess() {
                Toast.makeText(context, "Dirección eliminada satisfactoriamente", Toast.LENGTH_LONG).show();
                // Lets the caller reload before the sheet closes; fragment must have been set
                // through setFragment.
                fragment.onResume();
                loading.dismiss();
                dismiss();
            }

            @Override
            public void onError(String message) {
                Toast.makeText(context, "No se pudo eliminar la dirección", Toast.LENGTH_LONG).show();
                loading.dismiss();
                dismiss();
            }
        });
    }

    private void setFavouriteAddress() {
        // The preferred flag is set on the local object before any call, and it stays set even if
        // the store check or the update fails.
        customerAddress.setPreferred(true);
        Dialog loadingDialog = new Dialog(context);
        Popups.loading(loadingDialog, "Actualizando dirección...");
        validarCPSucursal(loadingDialog);
    }

    private void validarCPSucursal(Dialog loading) {
        ApiStoresService api = new ApiStoresService(getContext());
        api.getStoreByCP(customerAddress.getPostalCode(), new ApiStoresService.OnGetPoblacionesListener() {
            @Override
            public void onResponse(ArrayList<Estado> list, Sucursal sucursal) {
                // Boolean.FALSE.equals treats a null flag as served, so only an explicit false
                // stops the update, and the sheet closes without saving.
                if (Boolean.FALSE.equals(sucursal.getBitServ())) {
                    loading.dismiss();
                    dismiss();
                    return;
                }

                callAPI(sucursal, loading);
            }

            @Override
            public void onError(String message) {
                loading.dismiss();
                dismiss();
            }
        });
    }

    private void callAPI(Sucursal sucursal, Dialog loading) {
        // When getNumInt is null, setNumInterior stores an empty string before the address is
        // sent.
        if (customerAddress.getNumInt() == null) {
            customerAddress.setNumInterior("");
        }
        apiCustomerAddressService.updateCustomerAddress(customerAddress, new ApiCustomerAddressService.OnCustomerAddressSimpleResponseListener() {
            @Override
            public void onSuccess() {
                // Keeps the store found for the postal code on the address, so
                // verifyIfAddressIsDefault can compare it with the customer's preferred store.
                customerAddress.setTemporalStoreId(sucursal.getId());
                loading.dismiss();
                // Makes this address the saved Customer's default home delivery and runs
                // searchSelectedAdddress before saving.
                Customer customer = Customer.load();
                customer.setC_defaultDeliveryHome(customerAddress.getAddressId());
                customer.searchSelectedAdddress();
                customer.save();
                Local.save("headerSelectedAddress", true);
                verifyIfAddressIsDefault(customerAddress);
                fragment.onResume();
                // Runs after the Customer and checkout updates, so the caller reloads from the
                // already updated state.
                finishFragment(customerAddress);
            }

            @Override
            public void onError(String message) {
                loading.dismiss();
                dismiss();
            }
        });
    }

    /**
     * Leaves the address as JSON under addressToSave in Local, dismisses, and calls onDestroy
     * directly, which cancels any pending address-service request.
     */
    private void finishFragment(CustomerAddress addressToSave) {
        Gson gson = new Gson();
        Local.save("addressToSave", gson.toJson(addressToSave));
        dismiss();
        this.onDestroy();
    }

    private void verifyIfAddressIsDefault(CustomerAddress addressToSave) {
        // setFavouriteAddress sets the flag before this path starts, so a call from callAPI takes
        // the preferred branch.
        if (!addressToSave.isPreferred()) {
            verifyCustomerAddressSelected(addressToSave);
        } else {
            final Customer customer = Customer.load();
            // Makes the address the default home delivery first, then compares stores. Example:
            // the customer prefers store A and the address resolved to store B, so the customer's
            // store becomes B and is sent to the server, even when the postal codes match.
            updateDeliveryOption(customer, addressToSave.getAddressId());
            if (!customer.getPreferredStoreId().equals(addressToSave.getTemporalStoreId())
                    || !customer.getPostalCode().equals(addressToSave.getPostalCode())) {
                //actualizar la tienda preferida
                customer.setIdTienda(addressToSave.getTemporalStoreId());
                customer.setPostalCode(addressToSave.getPostalCode());
                // The callback checks neither success nor message; either way it sets a Local flag
                // and resets the checkout delivery type.
                apiCustomersService.updatePreferredStore(customer, (success, message) -> {
                    Local.save("tienda_actualizada_desde_searchview_extension", true);
                    CheckoutData checkout = CheckoutData.loadCheckout();
                    if (checkout != null) {
                        checkout.resetTipoEntrega(null);
                        checkout.saveCheckout();
                    }
                });
            }
        }
    }

    /**
     * Acts only when a checkout exists and its selected address is this one. If that address's
     * postal code changed, the selection is dropped; otherwise it is replaced with the new data.
     */
    private void verifyCustomerAddressSelected(CustomerAddress addressToSave) {
        CheckoutData checkout = CheckoutData.loadCheckout();
        if (checkout == null) return;
        if (!checkout.isCustomerAddressSelected(addressToSave)) return;
        if (checkout.hasChangesPostalCodeOfCustomerAddressSelected(addressToSave)) {
            checkout.removeCustomerAddressSelected();
            checkout.saveCheckout();
        } else {
            checkout.updateCustomerAddressSelected(addressToSave);
            checkout.saveCheckout();
        }
    }

    /**
     * Switches local delivery from store to home with this address, clears the store name and
     * resets the checkout delivery type before any network call. Guests stop there; for others a
     * null id is sent as an empty string.
     */
    private void updateDeliveryOption(Customer customer, String addressId) {
        customer.setDefaultDeliveryStore(false);
        customer.setC_defaultDeliveryHome(addressId);
        customer.setStoreSelectedName("");
        Local.save("headerSelectedAddress", true);
        customer.save();

        CheckoutData checkout = CheckoutData.loadCheckout();
        if (checkout != null) {
            checkout.resetTipoEntrega(null);
            checkout.saveCheckout();
        }

        String deliveryAddressId = addressId != null ? addressId : "";
        if (customer.isGuest()) return;

        // The response is ignored, so a failed call leaves the local changes in place.
        apiCustomersService.updateDeliveryOption(new UpdateDeliveryOptionRequest(true, deliveryAddressId), (success, message) -> {
        });
    }

    @Override
    public void onResume() {
        super.onResume();
        // Pairs with the flag set in toEditDireccion: it clears the flag and closes this sheet.
        if (Local.getBool("cerrarNewBottom")) {
            Local.remove("cerrarNewBottom");
            dismiss();
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // The null check covers a sheet shown without setApiCustomersService.
        if (apiCustomerAddressService != null)
            apiCustomerAddressService.cancelRequest();
    }
}

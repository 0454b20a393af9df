/*
 * Shows a bottom sheet listing the signed-in customer's saved addresses and reports the tapped row
 * back through a listener. onCreateView wires the views and then calls show(), which loads the
 * customer, creates a fresh address list, starts the fetch and asks the host activity to select
 * the header postal code. When the service returns a non-empty list, the loaded customer's
 * addresses are replaced, and setupRecyclerAddress copies them into the list and binds the
 * adapter. A static field holds the most recently constructed sheet; getInstance reads it and
 * onDismiss clears it.
 */
package com.zenvenor.appsorianasf.feature_sucursales.presentation;

import android.content.DialogInterface;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.bottomsheet.BottomSheetDialogFragment;
import com.zenvenor.appsorianasf.R;
import com.zenvenor.appsorianasf.core.data.local.Local;
import com.zenvenor.appsorianasf.core.data.remote.utils.OnGetResponseListener;
import com.zenvenor.appsorianasf.core.presentation.BaseActivity;
import com.zenvenor.appsorianasf.core.presentation.adapters.Perfil.DireccionesAdapter;
import com.zenvenor.appsorianasf.feature_addresses.data.remote.ApiCustomerAddressService;
import com.zenvenor.appsorianasf.feature_addresses.domain.model.CustomerAddress;
import com.zenvenor.appsorianasf.feature_addresses.presentation.AddressPostalCodeSelection;
import com.zenvenor.appsorianasf.feature_login.domain.model.Customer;

import java.util.ArrayList;

public class VerMisDireccionesBottomSheetFragment extends BottomSheetDialogFragment {

    private ArrayList<CustomerAddress> addresses;
    private AddressPostalCodeSelection addressAdapter;
    private DireccionesAdapter.OnClickListener onClickListener;

    private ApiCustomerAddressService apiCustomerAddressService;
    /**
     * Set by both constructors and cleared in onDismiss, so it is null before any sheet is built
     * and after the last one is dismissed.
     */
    private static VerMisDireccionesBottomSheetFragment verMisDireccionesBottomSheetFragment;
    private BaseActivity baseActivity;
    private Button btnSeleccionar;
    private ImageView btnregresar;
    private Customer customer;
    private RecyclerView rvAddress;

    /**
     * Callers must handle null, because the field is cleared on dismiss.
     */
    public static VerMisDireccionesBottomSheetFragment getInstance() {
        return verMisDireccionesBottomSheetFragment;
    }

    public VerMisDireccionesBottomSheetFragment() {
        // Used by the framework when it recreates the sheet; no listener is set then.
        verMisDireccionesBottomSheetFragment = VerMisDireccionesBottomSheetFragment.this;
    }

    /**
     * The listener may be null; the row callback checks it before calling it.
     */
    private VerMisDireccionesBottomSheetFragment(DireccionesAdapter.OnClickListener onClickListener) {
        this.onClickListener = onClickListener;
        verMisDireccionesBottomSheetFragment = VerMisDireccionesBottomSheetFragment.this;
    }


    /**
     * This is the way for app code to create the sheet with a listener. The listener
     * lives in a field, not in an arguments bundle.
     */
    public static VerMisDireccionesBottomSheetFragment newInstance(DireccionesAdapter.OnClickListener onClickListener) {
        return new VerMisDireccionesBottomSheetFragment(onClickListener);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {

        View v = inflater.inflate(R.layout.ver_mis_direcciones_bottom_sheet_fragment, container, false);
        // The host context must be a BaseActivity, or this cast throws ClassCastException.
        baseActivity = (BaseActivity) getContext();

        apiCustomerAddressService = new ApiCustomerAddressService();

        rvAddress = v.findViewById(R.id.rvAddress);
        btnSeleccionar = v.findViewById(R.id.btnSeleccionar);
        btnregresar = v.findViewById(R.id.btnregresar);
        btnSeleccionar.setOnClickListener(view -> {

        });

        btnregresar.setOnClickListener(view -> {
            dismiss();
        });

        // Called here, after baseActivity is set above, because show() returns early without a
        // context and uses baseActivity at its end.
        show();
        return v;
    }

    private void setupRecyclerAddress(){

        // Clearing before copying keeps a second successful fetch from appending duplicate rows.
        addresses.clear();

        // Copies element by element, so the adapter gets this fragment's own list rather than the
        // customer's list object.
        for (int i = 0; i< customer.getAddresses().size();i++){
            addresses.add(customer.getAddresses().get(i));
        }

         // A row tap forwards only the position to the listener and then closes the sheet, whether
         // or not a listener was set.
         addressAdapter = new AddressPostalCodeSelection(addresses, getContext(), (pos, model) -> {
            if (onClickListener != null)
                onClickListener.onClick(pos);
            dismiss();

        });
        rvAddress.setAdapter(addressAdapter);

        LinearLayoutManager layoutVertical = new LinearLayoutManager(getContext(), LinearLayoutManager.VERTICAL, false);
        rvAddress.setLayoutManager(layoutVertical);
    }

    private void getAddresses(){
        // Rows appear only after a successful response fills this list again.
        addresses.clear();

        apiCustomerAddressService.getCustomerAddresses(new OnGetResponseListener<ArrayList<CustomerAddress>>() {
            @Override
            public void onSuccess(ArrayList<CustomerAddress> customerAddress) {

                // Reloads the stored customer instead of reusing the one from show(), so the
                // response is applied to the latest saved state.
                customer = Customer.load();

                // A null customer or a null or empty response leaves the list empty and the
                // recycler without an adapter.
                if (customer != null && customerAddress != null && customerAddress.size() > 0) {

                    // The response replaces the customer's addresses before they are copied for
                    // display.
                    customer.setAddresses(customerAddress);

                    //if location trully selected
                    if (Local.getBool("headerSelectedAddress"))
                        customer.searchSelectedAdddress();

                    setupRecyclerAddress();
                }
            }

            @Override
            public void onError(String error) {

            }
        });
    }

    /**
     * Does nothing when the fragment has no context; otherwise it replaces the list, so the fetch
     * callback fills the new instance.
     */
    public void show(){
        if(getContext() == null){
            return;
        }
        customer = Customer.load();
        addresses = new ArrayList<>();
        getAddresses();
        baseActivity.selectHeaderCP();
    }

    @Override
    public void onDismiss(DialogInterface dialog) {
        // The static reference is cleared before the superclass handles the dismissal, so
        // getInstance stops returning this sheet.
        verMisDireccionesBottomSheetFragment = null;
        super.onDismiss(dialog);
    }
}

/*
 * Screen that loads the customer's saved addresses from the server and shows them as a list, with
 * an option to add a new one. Setup in onActivityCreated hooks up views, the loading dialog and
 * the address service. Each onResume then shows a shimmer and a loading popup and fetches the list
 * after a short delay. The result either fills the list or shows a placeholder, and it is also
 * saved to the locally stored customer. Tapping an address opens an options sheet. The add button
 * picks a map-based sheet or a manual form, depending on location permission and whether a
 * location provider is on. onDestroy cancels any pending request.
 */
package com.zenvenor.appsorianasf.feature_addresses.presentation;

import android.Manifest;
import android.app.Dialog;
import android.content.Context;
import android.content.pm.PackageManager;
import android.location.LocationManager;
import android.os.Bundle;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.facebook.shimmer.ShimmerFrameLayout;
import com.google.firebase.perf.FirebasePerformance;
import com.google.firebase.perf.metrics.Trace;
import com.zenvenor.appsorianasf.BottomNavigationActivity;
import com.zenvenor.appsorianasf.R;
import com.zenvenor.appsorianasf.core.data.local.Local;
import com.zenvenor.appsorianasf.core.data.remote.utils.OnGetResponseListener;
import com.zenvenor.appsorianasf.core.presentation.BaseFragment;
import com.zenvenor.appsorianasf.core.presentation.adapters.Perfil.DireccionesAdapter;
import com.zenvenor.appsorianasf.core.utils.Popups;
import com.zenvenor.appsorianasf.core.utils.Utils;
import com.zenvenor.appsorianasf.feature_addresses.data.remote.ApiCustomerAddressService;
import com.zenvenor.appsorianasf.feature_addresses.domain.model.CustomerAddress;
import com.zenvenor.appsorianasf.feature_checkout.presentation.shipment.AddAddressCheckoutBottomSheetFragment;
import com.zenvenor.appsorianasf.feature_checkout.presentation.shipment.NewAddressCheckoutBottomSheetDialogFragment;
import com.zenvenor.appsorianasf.feature_login.domain.model.Customer;

import java.util.ArrayList;

public class MisDireccionesFragment extends BaseFragment {

    private BottomNavigationActivity bottomNavigationActivity;

    private RecyclerView misDirecciones;
    private ShimmerFrameLayout mShimmerViewContainer;
    private Dialog dialog;
    private View noInfoToLoad;
    private View noInternet;
    private DireccionesAdapter adapterDirecciones;
    private TextView placeholder_title;
    private TextView placeholder_content;
    private LinearLayout btnNewAddress;

    private ApiCustomerAddressService apiCustomerAddressService;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_mis_direcciones, container, false);
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {

        // The performance trace covers only this setup and is stopped on both exit paths below.
        Trace myTrace = FirebasePerformance.startTrace("my_addresses_trace");

        super.onActivityCreated(savedInstanceState);
        setHasOptionsMenu(true);

        /*Instanciamos el BottomNavigationActivity*/
        bottomNavigationActivity = (BottomNavigationActivity)getActivity();

        // The host may not be the bottom-navigation activity or may be gone, so the toolbar,
        // floating button and cart-count changes are skipped when the cast gives null.
        if (bottomNavigationActivity != null) {
            bottomNavigationActivity.showStatusBar();
            bottomNavigationActivity.hideBotonFlotante();
            bottomNavigationActivity.hideNavBarCartCount();
            bottomNavigationActivity.setCenterTitleDirecciones("Direcciones");
        }

        // Without a context, neither the dialog nor the views can be created, so setup stops here.
        if(getContext() == null){

            /* Detenemos el trace de firebase */
            myTrace.stop();
            return;
        }

        // One service instance is shared by the fetch, the address options sheet and the cancel in
        // onDestroy.
        apiCustomerAddressService = new ApiCustomerAddressService();

        dialog = new Dialog(getContext());

        findViews();
        setOnClickListeners();
        // The value stored under the map-address key is written as empty and then removed, so no
        // map address from an earlier flow is left when this screen opens.
        Local.save("direccion_en_mapa", "");
        Local.remove("direccion_en_mapa");

        /* Detenemos el trace de firebase */
        myTrace.stop();

    }

    private void findViews()
    {
        if (getView() == null) return;

        noInfoToLoad = getView().findViewById(R.id.no_info_to_load);
        noInternet = getView().findViewById(R.id.no_internet);

        mShimmerViewContainer = getView().findViewById(R.id.shimmerViewCompras);

        misDirecciones = getView().findViewById(R.id.misDirecciones);
        placeholder_title = getView().findViewById(R.id.placeholder_title);
        placeholder_content = getView().findViewById(R.id.placeholder_content);
        btnNewAddress = getView().findViewById(R.id.btnNewAddress);
    }

    private void setOnClickListeners()
    {
        btnNewAddress.setOnClickListener(view -> {
            toAddDireccion();
        });
    }



    @Override
    public void onResume() {
        super.onResume();

        // This runs on every return to the screen, so the address list is fetched again after an
        // address is added or edited in one of the sheets.
        if (bottomNavigationActivity != null){
            bottomNavigationActivity.fillDataTipoEntrega(getView());
            bottomNavigationActivity.hideNavBarCartCount();
        }

        if (!Local.get("addressToSave").isEmpty()){
            Local.remove("addressToSave");
        }

        // The loading state is shown at once, before the delayed fetch starts.
        misDirecciones.setVisibility(View.GONE);
        mShimmerViewContainer.setVisibility(View.VISIBLE);
        mShimmerViewContainer.startShimmer();
        if (dialog != null){
            Popups.loading(dialog, "");
        }

        // A Handler created here uses the main thread's looper, so getDirecciones also runs on the
        // main thread, 500 ms later.
        Handler handler = new Handler();
        handler.postDelayed(() -> getDirecciones(), 500);
    }

    private void getDirecciones()
    {
        // The fragment may have been detached during the delay, so the fetch is skipped when there
        // is no context.
        if(getContext() == null){

            return;
        }

        // When offline, all loading indicators are cleared and only the no-internet view is shown;
        // no request is sent.
        if (!Utils.isNetworkConnected(getContext()))
        {
            //En caso de falla, detenemos la animacion y mostramos mensaje
            if(dialog != null){
                dialog.dismiss();
            }
            mShimmerViewContainer.stopShimmer();
            mShimmerViewContainer.setVisibility(View.GONE);

            misDirecciones.setVisibility(View.GONE);
            noInternet.setVisibility(View.VISIBLE);
        }
        else
        {
            // Both placeholders are hidden before the request so one left over from an earlier
            // resume does not stay on screen.
            noInfoToLoad.setVisibility(View.GONE);
            noInternet.setVisibility(View.GONE);

            apiCustomerAddressService.getCustomerAddresses(new OnGetResponseListener<ArrayList<CustomerAddress>>() {
                @Override
                public void onSuccess(ArrayList<CustomerAddress> customerAddresses) {

                    Customer customer = Customer.load();

                    // A null or empty response is treated as "no addresses", not as an error.
                    if (customerAddresses != null && customerAddresses.size() > 0) {

                        customer.setAddresses(customerAddresses);
                        customer.save();

                        initDireccionesListview(customerAddresses);
                    }else{

                        misDirecciones.setVisibility(View.GONE);
                        noInfoToLoad.setVisibility(View.VISIBLE);

                        placeholderTextNoInfo();
                        // The response is saved even when empty, so the stored customer's address
                        // list matches what the server returned.
                        customer.setAddresses(customerAddresses);
                        customer.save();
                    }

                    // Loading indicators are cleared after either branch above has set the visible
                    // content.
                    mShimmerViewContainer.stopShimmer();
                    mShimmerViewContainer.setVisibility(View.GONE);

                    if(dialog != null){
                        dialog.dismiss();
                    }
                }

                // A failed request reuses the no-info view but shows the generic apology text in
                // place of the greeting.
                @Override
                public void onError(String message) {

                    if(dialog != null){
                        dialog.dismiss();
                    }

                    mShimmerViewContainer.stopShimmer();
                    mShimmerViewContainer.setVisibility(View.GONE);

                    misDirecciones.setVisibility(View.GONE);
                    noInfoToLoad.setVisibility(View.VISIBLE);

                    placeholderTextError();
                }
            });
        }
    }

    private void placeholderTextError() {
        placeholder_title.setText("¡Lo sentimos!");
        placeholder_content.setText("No hay información para mostrar");
    }

    private void placeholderTextNoInfo() {
        // The greeting reads the first name from the locally stored customer, not from the
        // response.
        placeholder_title.setText(String.format("¡Hola, %s!", Customer.load().getFirstName()));
        placeholder_content.setText("No tienes direcciones agregadas");
    }

    private void initDireccionesListview(ArrayList<CustomerAddress> customerAddresses)
    {
        // The adapter reports a tapped index, and it is mapped back to the address in the same
        // list that was passed to the adapter.
        adapterDirecciones = new DireccionesAdapter(
            customerAddresses,
            getContext(),
            i -> openAddressOptions(customerAddresses.get(i)));

        misDirecciones.setAdapter(adapterDirecciones);

        misDirecciones.setLayoutManager(new LinearLayoutManager(getContext()));

        misDirecciones.setVisibility(View.VISIBLE);
    }

    private void openAddressOptions(final CustomerAddress customerAddress)
    {
        // The options sheet gets the chosen address, the shared service and this fragment, so it
        // can act on the address.
        OptionAddressBottomSheetDialogFragment bottomSheetMyNewAddress =
                OptionAddressBottomSheetDialogFragment.newInstance(getContext());
        bottomSheetMyNewAddress.setCancelable(true);
        bottomSheetMyNewAddress.setCustomerAddressToEdit(customerAddress);
        bottomSheetMyNewAddress.setApiCustomersService(apiCustomerAddressService);
        bottomSheetMyNewAddress.setFragment(this);

        bottomSheetMyNewAddress.show(getActivity().getSupportFragmentManager(), "layout_option_address_bottom_sheet_dialog_fragment");
    }

    private void toAddDireccion()
    {
        // Any open instance of the map-based sheet is dismissed first, so two copies are not
        // stacked.
        if(NewAddressCheckoutBottomSheetDialogFragment.getInstance() != null){
            NewAddressCheckoutBottomSheetDialogFragment.getInstance().dismiss();
        }

        //validamos si tiene permitido el acceso a la ubicacion
        if(ContextCompat.checkSelfPermission(getContext(), Manifest.permission.ACCESS_FINE_LOCATION) == PackageManager.PERMISSION_GRANTED){

            //verificamos si tiene activo el GPS
            LocationManager lm = (LocationManager)getContext().getSystemService(Context.LOCATION_SERVICE);
            // Either GPS or network location is enough; with both off, the manual form is shown
            // even though permission is granted.
            if(lm.isProviderEnabled(LocationManager.GPS_PROVIDER) || lm.isProviderEnabled(LocationManager.NETWORK_PROVIDER)){

                //MANDAMOS ESCRIBIR UNA NUEVA DIRECCION
                NewAddressCheckoutBottomSheetDialogFragment bottomSheetNewAddress =
                        NewAddressCheckoutBottomSheetDialogFragment.newInstance(getContext(), false);

                bottomSheetNewAddress.setCancelable(true);

                bottomSheetNewAddress.show(getActivity().getSupportFragmentManager(), "layout_new_view_address_bottom_sheet_dialog_fragment");
            }else{

                //MANDAMOS ESCRIBIR UNA NUEVA DIRECCION

                AddAddressCheckoutBottomSheetFragment newAddressBottomSheetFragment = AddAddressCheckoutBottomSheetFragment.newInstance("", false, "");

                newAddressBottomSheetFragment.setCancelable(true);
                newAddressBottomSheetFragment.show(getActivity().getSupportFragmentManager(), "addAddress");
            }


        }else{

            //MANDAMOS ESCRIBIR UNA NUEVA DIRECCION
            AddAddressCheckoutBottomSheetFragment newAddressBottomSheetFragment = AddAddressCheckoutBottomSheetFragment.newInstance("", false, "");

            newAddressBottomSheetFragment.setCancelable(true);
            newAddressBottomSheetFragment.show(getActivity().getSupportFragmentManager(), "addAddress");
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();

        // Brings back the cart count that onActivityCreated and onResume hid.
        bottomNavigationActivity.showNavBarCartCount();

        if(apiCustomerAddressService != null){
            // Cancels a fetch that may still be running, so its callbacks do not update views
            // after the fragment is destroyed.
            apiCustomerAddressService.cancelRequest();
        }
    }

}

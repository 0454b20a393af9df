/*
 * Offers three ways to pick a checkout delivery address: the device's current location turned into
 * an address, a Places autocomplete search, or the edit sheet
 * AddAddressCheckoutBottomSheetFragment. onCreateView registers the location listener, finds the
 * views and wires the clicks. Each location fix goes through locationOnMap, which fills
 * addressMap, the coordinates and the label, and enables btnLocation. btnLocation sends those
 * values to AddAddressDataCheckoutActivity, and this sheet closes when that activity returns
 * RESULT_OK. Opening the edit sheet stores the "cerrarNewBottom" flag in Local, so the next
 * onResume dismisses this sheet.
 */
package com.zenvenor.appsorianasf.feature_checkout.presentation.shipment;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.location.Address;
import android.location.Geocoder;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.contract.ActivityResultContracts;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;

import com.google.android.gms.common.api.Status;
import com.google.android.gms.common.util.CollectionUtils;
import com.google.android.libraries.places.api.Places;
import com.google.android.libraries.places.api.model.Place;
import com.google.android.libraries.places.widget.Autocomplete;
import com.google.android.libraries.places.widget.AutocompleteActivity;
import com.google.android.libraries.places.widget.model.AutocompleteActivityMode;
import com.google.android.material.bottomsheet.BottomSheetDialogFragment;
import com.google.gson.Gson;
import com.zenvenor.appsorianasf.BottomNavigationActivity;
import com.zenvenor.appsorianasf.R;
import com.zenvenor.appsorianasf.ZenvenorApplication;
import com.zenvenor.appsorianasf.core.data.local.Local;
import com.zenvenor.appsorianasf.core.utils.CustomLocation;
import com.zenvenor.appsorianasf.feature_addresses.domain.model.CustomerAddress;
import com.zenvenor.appsorianasf.feature_addresses.domain.model.myAddressFromMap;
import com.zenvenor.appsorianasf.feature_login.data.remote.ApiCustomersService;
import com.zenvenor.appsorianasf.feature_login.domain.model.Customer;

import java.io.IOException;
import java.util.List;

public class NewAddressCheckoutBottomSheetDialogFragment extends BottomSheetDialogFragment {

    /**
     * Latest instance built by the two-argument constructor, returned by getInstance and cleared
     * in onDestroy.
     */
    private static NewAddressCheckoutBottomSheetDialogFragment newAddressCheckoutBottomSheetDialogFragment;
    private BottomNavigationActivity bottomNavigationActivity;
    private AddAddressCheckoutBottomSheetFragment addAddressCheckoutBottomSheetFragment;
    private ActivityResultLauncher<Intent> resultLauncher;
    private Context context;

    /**
     * Not read here; it is only forwarded to the edit sheet and to AddAddressDataCheckoutActivity.
     */
    private boolean setNotSaveCard;
    /**
     * When non-null, onCreateView opens the edit sheet at once, and btnLocation sends the address
     * as JSON; otherwise btnLocation sends an empty string.
     */
    private CustomerAddress customerAddressToEdit;
    private Address addressInfo = null;
    private List<Address> addresses;
    /**
     * Both stay 0.0 until locationOnMap accepts a fix, and they are passed on as they stand.
     */
    private Double finalLatitude = 0.0, finalLongitude = 0.0;
    private ImageView btnEditar;
    private View viewClose;
    private EditText editSearchAddress;
    private Button btnLocation;
    private CustomLocation locat;
    private Customer customer;
    private com.zenvenor.appsorianasf.feature_addresses.domain.model.myAddressFromMap addressMap;
    private ApiCustomersService apiCustomersService;
    private TextView ubicacionActual;

    public NewAddressCheckoutBottomSheetDialogFragment() {
    }

    public NewAddressCheckoutBottomSheetDialogFragment(Context context, boolean setNotSaveCard) {
        this.context = context;
        this.setNotSaveCard = setNotSaveCard;
        newAddressCheckoutBottomSheetDialogFragment = this;
    }

    public static NewAddressCheckoutBottomSheetDialogFragment getInstance() {
        return newAddressCheckoutBottomSheetDialogFragment;
    }

    /**
     * Only this path sets context and setNotSaveCard; the no-argument constructor leaves context
     * null and setNotSaveCard false.
     */
    public static NewAddressCheckoutBottomSheetDialogFragment newInstance(Context context, boolean setNotSaveCard) {
        NewAddressCheckoutBottomSheetDialogFragment fragment = new NewAddressCheckoutBottomSheetDialogFragment(context, setNotSaveCard);
        return fragment;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        // registerForActivityResult has to be called before the fragment is created, so it runs
        // here ahead of super.onCreate. It receives the result of the autocomplete screen started
        // by seardAddress.
        resultLauncher = registerForActivityResult(
            new ActivityResultContracts.StartActivityForResult(),
            result -> {
                if (result.getResultCode() == Activity.RESULT_OK) {
                    // The chosen place, limited to the fields requested in seardAddress, goes to
                    // the edit sheet as Gson JSON in its type argument.
                    Place place = Autocomplete.getPlaceFromIntent(result.getData());

                    if (addAddressCheckoutBottomSheetFragment == null) {
                        openAddressMapActivity(new Gson().toJson(place));
                    } else if (addAddressCheckoutBottomSheetFragment != null) {
                        openAddressMapActivity(new Gson().toJson(place));
                    }
                } else if (result.getResultCode() == AutocompleteActivity.RESULT_ERROR) {
                    //Handle error
                    Status status = Autocomplete.getStatusFromIntent(result.getData());
                    // Only AutocompleteActivity.RESULT_ERROR shows a message; any other code, such
                    // as a cancel, is ignored.
                    Toast.makeText(getContext(), status.getStatusMessage(), Toast.LENGTH_SHORT).show();
                }
            });
        super.onCreate(savedInstanceState);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        if (savedInstanceState != null) {
            // Re-created by the system: what the constructor handed in is gone, so the sheet closes.
            dismissAllowingStateLoss();
            return null;
        }
        // If the host is not a BottomNavigationActivity, the cast exception is swallowed and the
        // field stays null, so locationOnMap skips locatTiendaPerm.
        try {
            bottomNavigationActivity = (BottomNavigationActivity) getActivity();
        } catch (Exception e) {

        }

        View v = inflater.inflate(R.layout.layout_new_view_address_bottom_sheet_dialog_fragment, container, false);

        // Starts location updates; a fix writes to ubicacionActual and btnLocation, which
        // findViews assigns next.
        locatDireccionPerm();
        findViews(v);
        setOnclickListeners();

        // With an address to edit, the edit sheet opens straight away and the null return leaves
        // this sheet with no content.
        if (customerAddressToEdit != null) {
            openAddressMapActivity("");
            return null;
        } else {
            apiCustomersService = new ApiCustomersService();
            customer = Customer.load();
        }
        return v;
    }

    private void findViews(View v) {
        btnEditar = (ImageView) v.findViewById(R.id.btnEditar);
        btnLocation = (Button) v.findViewById(R.id.btnLocation);
        editSearchAddress = (EditText) v.findViewById(R.id.editSearchAddress);
        viewClose = v.findViewById(R.id.viewClose);
        ubicacionActual = (TextView) v.findViewById(R.id.ubicacion_actual);
    }

    private void setOnclickListeners() {
        btnEditar.setOnClickListener(view -> {
            openAddressMapActivity("");
        });

        editSearchAddress.setOnClickListener(view -> {
            seardAddress();
        });

        viewClose.setOnClickListener(v -> {
            dismiss();
        });

        btnLocation.setOnClickListener(view -> {
            Intent intent = new Intent(getContext(), AddAddressDataCheckoutActivity.class);
            intent.putExtra("addressFromLocation", new Gson().toJson(addressMap));
            intent.putExtra("finalLatitude", finalLatitude);
            intent.putExtra("finalLongitude", finalLongitude);
            intent.putExtra("setNotSaveCard", setNotSaveCard);
            if (customerAddressToEdit != null) {
                intent.putExtra("customerAddressToEdit", new Gson().toJson(customerAddressToEdit));
            } else {
                intent.putExtra("customerAddressToEdit", "");
            }
            // startForResult dismisses this sheet on RESULT_OK; any other result keeps it open.
            startForResult.launch(intent);
        });
    }

    /**
     * Forwards type to the edit sheet: "" for a manual edit or a Place as JSON. Gson turns a null
     * customerAddressToEdit into the text "null". Without fine location permission it shows a
     * toast and closes instead.
     */
    private void openAddressMapActivity(String type) {
        if (ContextCompat.checkSelfPermission(getContext(), Manifest.permission.ACCESS_FINE_LOCATION) == PackageManager.PERMISSION_GRANTED) {
            addAddressCheckoutBottomSheetFragment = AddAddressCheckoutBottomSheetFragment.newInstance(type, setNotSaveCard, new Gson().toJson(customerAddressToEdit));
            addAddressCheckoutBottomSheetFragment.setCancelable(true);
            addAddressCheckoutBottomSheetFragment.show(getActivity().getSupportFragmentManager(), "addAddress");
            // Read by onResume, which dismisses this sheet once the user comes back from the edit
            // flow.
            Local.save("cerrarNewBottom", true);
        } else {
            Toast.makeText(context, "Se requiere permiso para mostrar la ubicación", Toast.LENGTH_LONG).show();
            dismiss();
        }
    }

    /**
     * Places is set up once per process and then opens the overlay search, limited to Mexico,
     * asking for ID, name, address and coordinates. The result arrives in the resultLauncher
     * callback registered in onCreate.
     */
    public void seardAddress() {
        if (!Places.isInitialized()) {
            Places.initialize(getContext(), "YOUR_PLACES_API_KEY");
        }
        List<Place.Field> fields = CollectionUtils.listOf(Place.Field.ID, Place.Field.NAME, Place.Field.ADDRESS,  Place.Field.LAT_LNG);

        Intent intent = new Autocomplete.IntentBuilder(AutocompleteActivityMode.OVERLAY, fields)
            .setCountry("MX")
            .build(getContext());
        resultLauncher.launch(intent);
    }

    /**
     * Uses the location helper shared through the application object. doRetry calls this method
     * again, which registers the listener anew and repeats setupMap.
     */
    public void locatDireccionPerm() {
        locat = ((ZenvenorApplication) getActivity().getApplication()).getCustomLocation();
        customer = Customer.load();

        locat.setLocationListener(new CustomLocation.OnLocationListener() {
            @Override
            public void onLocation(double latitud, double longitud) {
                // Any exception from loading the customer or geocoding is swallowed, so a failed
                // fix leaves the label and button as they were.
                try {
                    customer = Customer.load();
                    if (customer != null || (customer.isGuest() && Customer.isLoggedIn())) {
                        locationOnMap(latitud, longitud);
                    }
                } catch (Exception e) {
                }


            }

            @Override
            public void onLocationOff() {

            }

            @Override
            public void onError() {
                // Shows the location-permission toast and closes the sheet.
                Toast.makeText(context, "Se requiere permiso para mostrar la ubicación", Toast.LENGTH_LONG).show();
                dismiss();
            }

            @Override
            public void doRetry() {
                locatDireccionPerm();
            }
        }, getContext());


        locat.setFromBottom(true);
        locat.setupMap();

    }

    /**
     * A fix is skipped only when both coordinates are 0.0. For example, (0.0, 0.0) changes
     * nothing, while (0.0, -99.13) is geocoded because one value is non-zero.
     */
    private void locationOnMap(double latitud, double longitud) {
        if (latitud != 0.0 || longitud != 0.0) {
            finalLatitude = latitud;
            finalLongitude = longitud;

            Geocoder geocoder = new Geocoder(getContext());
            try {
                // getFromLocation blocks and asks for at most one result. An IOException and an
                // empty list both show the permission message and disable btnLocation.
                addresses = geocoder.getFromLocation(latitud, longitud, 1);
                if (!addresses.isEmpty()) {
                    String address = addresses.get(0).getAddressLine(0);
                    addressInfo = addresses.get(0);
                    // addressMap gets only the street, exterior number and postal code; the full
                    // first address line becomes the label.
                    addressMap = new myAddressFromMap();
                    addressMap.setCalle(addressInfo.getThoroughfare());
                    addressMap.setNumExterior(addressInfo.getSubThoroughfare());
                    addressMap.setCp(addressInfo.getPostalCode());

                    setEnableConfirmButton(true);
                    ubicacionActual.setText(String.format(address));

                    if (bottomNavigationActivity != null) {
                        bottomNavigationActivity.locatTiendaPerm();
                    }

                } else {
                    ubicacionActual.setText(String.format("Se requiere permiso para mostrar la ubicación."));
                    setEnableConfirmButton(false);
                }
            } catch (IOException e) {
                ubicacionActual.setText(String.format("Se requiere permiso para mostrar la ubicación."));
                setEnableConfirmButton(false);
            }
        }
    }

    private void setEnableConfirmButton(boolean enabled) {
        btnLocation.setEnabled(enabled);
    }

    /**
     * Registered when the field is initialised during construction, before onCreate, which
     * registerForActivityResult requires.
     */
    private ActivityResultLauncher<Intent> startForResult = registerForActivityResult(new ActivityResultContracts.StartActivityForResult(), result -> {
        switch (result.getResultCode()) {
            case Activity.RESULT_OK:
                this.dismiss();
                break;
            default:
                break;
        }
    });

    @Override
    public void onResume() {
        super.onResume();
        // The flag is removed before dismissing, so only one resume acts on it.
        if (Local.getBool("cerrarNewBottom")) {
            Local.remove("cerrarNewBottom");
            this.dismiss();
        }
    }

    @Override
    public void onDismiss(@NonNull DialogInterface dialog) {
        super.onDismiss(dialog);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Clears the static reference only if no newer instance has replaced it.
        if (newAddressCheckoutBottomSheetDialogFragment == this) newAddressCheckoutBottomSheetDialogFragment = null;
    }
}

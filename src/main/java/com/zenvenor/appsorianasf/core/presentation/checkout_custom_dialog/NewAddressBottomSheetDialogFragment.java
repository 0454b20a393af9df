/*
 * Lets the user pin a new address on a Google map inside a bottom sheet, while
 * AgregarEditarDireccionExtension owns the form fields and the save request. onCreateView
 * registers the Places autocomplete result handler, inflates the view, builds and configures the
 * extension and asks the child SupportMapFragment for the map. onMapReady then wires the camera
 * listeners and either moves to coordinates that an earlier search left in Local or lets the
 * extension fill its fields. Each time the camera comes to rest, a delayed runnable
 * reverse-geocodes its centre on a background thread, then fills the form and drops a marker on
 * the handler's thread. openFrom must be set before the view is created, since it picks the form
 * texts and how a search result or cancel is handled.
 */
package com.zenvenor.appsorianasf.core.presentation.checkout_custom_dialog;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.location.Address;
import android.location.Geocoder;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Toast;

import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.contract.ActivityResultContracts;

import com.google.android.gms.common.api.Status;
import com.google.android.gms.common.util.CollectionUtils;
import com.google.android.gms.location.FusedLocationProviderClient;
import com.google.android.gms.location.LocationServices;
import com.google.android.gms.maps.CameraUpdateFactory;
import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.OnMapReadyCallback;
import com.google.android.gms.maps.SupportMapFragment;
import com.google.android.gms.maps.model.BitmapDescriptor;
import com.google.android.gms.maps.model.BitmapDescriptorFactory;
import com.google.android.gms.maps.model.CameraPosition;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.Marker;
import com.google.android.gms.maps.model.MarkerOptions;
import com.google.android.libraries.places.api.Places;
import com.google.android.libraries.places.api.model.Place;
import com.google.android.libraries.places.widget.Autocomplete;
import com.google.android.libraries.places.widget.AutocompleteActivity;
import com.google.android.libraries.places.widget.model.AutocompleteActivityMode;
import com.google.android.material.bottomsheet.BottomSheetDialogFragment;
import com.karumi.dexter.Dexter;
import com.karumi.dexter.PermissionToken;
import com.karumi.dexter.listener.PermissionDeniedResponse;
import com.karumi.dexter.listener.PermissionGrantedResponse;
import com.karumi.dexter.listener.PermissionRequest;
import com.karumi.dexter.listener.single.PermissionListener;
import com.zenvenor.appsorianasf.R;
import com.zenvenor.appsorianasf.ZenvenorApplication;
import com.zenvenor.appsorianasf.core.data.local.Local;
import com.zenvenor.appsorianasf.core.utils.CustomLocation;
import com.zenvenor.appsorianasf.feature_addresses.domain.model.CustomerAddress;
import com.zenvenor.appsorianasf.feature_addresses.presentation.AgregarEditarDireccionExtension;

import java.io.IOException;
import java.util.List;
import java.util.Locale;

public class NewAddressBottomSheetDialogFragment extends BottomSheetDialogFragment implements
        GoogleMap.OnMarkerDragListener,
        GoogleMap.OnMapLongClickListener,
        GoogleMap.OnCameraMoveListener,
        GoogleMap.OnCameraIdleListener, OnMapReadyCallback {

    private View btnCerrarDialog;
    /**
     * Set from outside and possibly null. Every close path (close button, saved address, countdown
     * finish) re-enables it.
     */
    public View btnOpenSheetDialog;
    private AgregarEditarDireccionExtension agregarEditarDireccionExtension;

    private GoogleMap googleMap;

    private OnCustomerAddressAddedListener onCustomerAddressAddedListener;

    FusedLocationProviderClient fusedLocationProviderClient;
    private ActivityResultLauncher<Intent> resultLauncher;
    private SupportMapFragment mMapFragment;
    /**
     * Replaced on each successful lookup; the googleMap.clear() calls remove the previous marker.
     */
    private Marker startMarker;

    /**
     * Serves both to delay the geocode after the camera settles and to bring the geocoder's result
     * back from its worker thread.
     */
    private Handler mHandlerLocation;
    /**
     * Replaced by initRunnable on every camera idle, so removeCallbacks only reaches the instance
     * stored at that moment.
     */
    private Runnable mRunnable;
    private Geocoder gcd;
    /**
     * Stays non-null once started, which lets startCounter run only once per fragment instance.
     */
    private CountDownTimer countDownTimer;

    /**
     * Delay in milliseconds between the camera stopping and the geocode; another idle within it
     * cancels the pending lookup and restarts the wait.
     */
    private long TIME_MILISECONDS = 2000;
    private final int oneSecondInMillis = 1000;
    /**
     * 3 × 1000 = 3000 ms countdown before the sheet closes after a first-address search; the 1000
     * ms ticks do nothing.
     */
    private final int secondsToStart = 3 * oneSecondInMillis;

    /**
     * Stays FIRST_ADDRESS unless setOpenFrom runs before onCreateView.
     */
    private OpenFrom openFrom = OpenFrom.FIRST_ADDRESS;

    @Override
    public void onCameraIdle() {
        // Clears any marker first. While the extension's firstLoad is false and no search flag is
        // stored, the first idle only sets firstLoad, so the map's opening position is not
        // geocoded. Later idles, or any idle while addressFromSearch is true, schedule a lookup of
        // the camera target 2000 ms out.
        googleMap.clear();
        if (mHandlerLocation != null) {
            // The pending runnable is removed before initRunnable replaces mRunnable. In the other
            // order the old lookup could no longer be cancelled.
            stopAddViewTimer();
        }
        if (!agregarEditarDireccionExtension.getFirstLoad() && !Local.getBool("addressFromSearch")) {
            agregarEditarDireccionExtension.setFirstLoad(true);
        } else {
            initRunnable(googleMap.getCameraPosition().target.latitude, googleMap.getCameraPosition().target.longitude);
            startAddViewTimer();
        }
    }

    public void stopAddViewTimer() {
        mHandlerLocation.removeCallbacks(mRunnable);
    }

    private void startAddViewTimer() {
        // Removing before posting keeps at most one lookup of this runnable pending.
        mHandlerLocation.removeCallbacks(mRunnable);
        mHandlerLocation.postDelayed(mRunnable, TIME_MILISECONDS);
    }

    /**
     * Geocoder.getFromLocation blocks, so it runs on a new thread and its result is posted back
     * through mHandlerLocation. The context is checked before starting and again inside the post,
     * because the fragment can detach meanwhile.
     */
    public void getAddressFromLocation(double lat, double lng) {
        if (getContext() == null) {
            return;
        }
        new Thread(() -> {
        try {
            List<Address> addresses = gcd.getFromLocation(lat, lng, 1);
            mHandlerLocation.post(() -> {
            if (getContext() == null) {
                return;
            }
            // An empty result does nothing: no toast, no marker and no form change.
            if (addresses.size() != 0) {
                Address returnedAddress = addresses.get(0);
                // The country code is compared case-insensitively with "mx", and a null code is
                // rejected too.
                if (returnedAddress.getCountryCode() == null || !returnedAddress.getCountryCode().toLowerCase(Locale.ROOT).equals("mx")) {
                    Toast.makeText(getContext(), "Selecciona una dirección que se encuentre dentro de México.", Toast.LENGTH_LONG).show();
                    return;
                }
                String addressLine = returnedAddress.getAddressLine(0);
                // The first address line must have at least two comma-separated parts. For example
                // "Calle 5, Centro" passes, while a line without a comma gets the same toast as an
                // address outside Mexico.
                String[] addressSplit = addressLine.split(",");
                if (addressSplit == null || addressSplit.length < 2) {
                    Toast.makeText(getContext(), "Selecciona una dirección que se encuentre dentro de México.", Toast.LENGTH_LONG).show();
                    return;
                }
                agregarEditarDireccionExtension.fillEditText(returnedAddress, lat, lng);
                googleMap.clear();
                Bitmap bmp = BitmapFactory.decodeResource(getResources(), R.drawable.ic_pickup);
                BitmapDescriptor icon = BitmapDescriptorFactory.fromBitmap(bmp);
                startMarker = this.googleMap.addMarker(new MarkerOptions()
                        .position(new LatLng(lat, lng))
                        .title("Tu dirección")
                        .icon(icon)
                        .draggable(true));

                CameraPosition cameraPosition = new CameraPosition.Builder()
                        .target(new LatLng(lat, lng)).zoom(17.0f).build();

                // The camera moves to the point only when the extension's flag is set, and the
                // flag is cleared right away. The idle that this move causes then geocodes once
                // more without moving, which ends the loop.
                if (agregarEditarDireccionExtension.getFlagCP()) {
                    googleMap.moveCamera(CameraUpdateFactory.newCameraPosition(cameraPosition));
                    agregarEditarDireccionExtension.setFlagCP(false);
                }
            }
            });

        } catch (IOException e) {
            // A geocoder I/O failure is only logged, so the form and marker keep their previous
            // state.
            e.printStackTrace();
        }
        }).start();
    }

    @Override
    public void onCameraMove() {
        // Clearing during the move keeps a marker from staying at the old centre while the map
        // pans.
        googleMap.clear();
    }

    @Override
    public void onMapReady(GoogleMap googleMap) {
        this.googleMap = googleMap;
        googleMap.setOnCameraMoveListener(this);
        this.googleMap.setOnCameraIdleListener(this);
        this.googleMap.setOnMarkerDragListener(this);
        this.googleMap.setOnMapLongClickListener(this);
        updateLocationUI();
        agregarEditarDireccionExtension.newAddressBottomSheetDialogFragment = this;
        // Missing or non-numeric saved values leave both at 0 through the catch. Only latitude is
        // tested to decide whether a saved point exists.
        double latitude = 0;
        double longitude = 0;
        try {
            latitude = Double.parseDouble(Local.get("latitudeFromSearch"));
            longitude = Double.parseDouble(Local.get("longitudeFromSearch"));
        } catch (Exception ex) {
            // No coordinates saved from a search
        }
        if (latitude != 0) {
            locationOnMap(latitude, longitude);
            // The saved coordinates are removed after use; the addressFromSearch flag is left in
            // Local.
            Local.remove("latitudeFromSearch");
            Local.remove("longitudeFromSearch");
        } else {
            agregarEditarDireccionExtension.fillEditText();
        }
    }

    /**
     * PAYMENT_CARD and BILLING_ADDRESS share form texts. PAYMENT_CARD also sets setNotSaveCard,
     * and FIRST_ADDRESS hides the save-as-default checkbox and changes how a search result or
     * cancel is handled.
     */
    public enum OpenFrom {FIRST_ADDRESS, SHIPMENT_ADDRESS, PAYMENT_CARD, BILLING_ADDRESS, CONFIRM_ADDRESS}

    /**
     * Called after the sheet has been dismissed, with the address the extension saved.
     */
    public interface OnCustomerAddressAddedListener {
        void onCustomerAddressAdded(CustomerAddress customerAddressSaved);
    }

    public NewAddressBottomSheetDialogFragment() {
    }

    /**
     * Reachable only through newInstance. An instance made with the no-arg constructor has a null
     * listener, which the save callback checks for.
     */
    private NewAddressBottomSheetDialogFragment(OnCustomerAddressAddedListener onCustomerAddressAddedListener) {
        this.onCustomerAddressAddedListener = onCustomerAddressAddedListener;
    }

    /**
     * The runnable captures this camera target, so each idle needs a new runnable.
     */
    public void initRunnable(double lat, double lng) {
        this.mRunnable = new Runnable() {
            @Override
            public void run() {
                getAddressFromLocation(lat, lng);
            }
        };
    }

    /**
     * Places is also initialized in givePermission when needed, so the autocomplete intent builder
     * has it in either order.
     */
    private void initMap() {
        Places.initialize(getContext(), "YOUR_PLACES_API_KEY");
        fusedLocationProviderClient = LocationServices.getFusedLocationProviderClient(getContext());
    }

    private void updateLocationUI() {
        if (googleMap == null) {
            return;
        }
        try {
            // Without location permission this line throws, and the catch then also skips the
            // location button and zoom controls below.
            googleMap.setMyLocationEnabled(true);
            googleMap.getUiSettings().setMyLocationButtonEnabled(true);
            googleMap.getUiSettings().setZoomControlsEnabled(true);
        } catch (SecurityException e) {
        }
    }

    /**
     * Uses the application-wide CustomLocation, and only its onLocation callback acts: it moves
     * the camera while the view still exists.
     */
    public void getDeviceLocation() {
        try {
            CustomLocation customLocation = ((ZenvenorApplication) getActivity().getApplication()).getCustomLocation();
            customLocation.setLocationListener(new CustomLocation.OnLocationListener() {
                @Override
                public void doRetry() {

                }

                @Override
                public void onLocationOff() {

                }

                @Override
                public void onLocation(double latitud, double longitud) {
                    if (getView() == null) return;
                    locationOnMap(latitud, longitud);
                }

                @Override
                public void onError() {

                }
            }, getActivity());
            customLocation.setupMap();
        } catch (SecurityException e) {
        }
    }

    public void locationOnMap(double lat, double lng) {
        // Moving the camera triggers onCameraIdle, which geocodes the new centre; this is how a
        // device location or a search result becomes a filled form.
        googleMap.moveCamera(CameraUpdateFactory.newLatLngZoom(new LatLng(lat, lng), 17.0f));
    }

    public static NewAddressBottomSheetDialogFragment newInstance(OnCustomerAddressAddedListener onCustomerAddressAddedListener) {
        return new NewAddressBottomSheetDialogFragment(onCustomerAddressAddedListener);
    }

    /**
     * Must be called before the view is created, since onCreateView reads openFrom to set up the
     * extension and the texts.
     */
    public void setOpenFrom(OpenFrom openFrom) {
        this.openFrom = openFrom;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {


        resultLauncher =
                registerForActivityResult(new ActivityResultContracts.StartActivityForResult(),
                        result -> {
                            if (result.getResultCode() == Activity.RESULT_OK) {
                                Intent data = result.getData();
                                Place place = Autocomplete.getPlaceFromIntent(data);
                                // Take the "lat,lng" part between the parentheses of the LatLng text
                                String cord = place.getLatLng().toString();
                                // For example, the text "lat/lng: (19.43,-99.13)" yields
                                // "19.43,-99.13", which splits into latitude 19.43 and longitude
                                // -99.13.
                                String ubication = cord.substring(cord.indexOf("(") + 1, cord.indexOf(")"));
                                String[] lonLat = ubication.split(",");
                                // Other modes move the camera right away. FIRST_ADDRESS saves the
                                // coordinates and the search flag in Local instead, for a later
                                // onMapReady to use, and closes the sheet after the countdown.
                                if (this.openFrom != OpenFrom.FIRST_ADDRESS) {
                                    locationOnMap(Double.parseDouble(lonLat[0]), Double.parseDouble(lonLat[1]));
                                } else {
                                    Local.save("latitudeFromSearch", lonLat[0]);
                                    Local.save("longitudeFromSearch", lonLat[1]);
                                    Local.save("addressFromSearch", true);
                                    startCounter();
                                }
                            }
                            if (result.getResultCode() == AutocompleteActivity.RESULT_ERROR) {
                                Status status = Autocomplete.getStatusFromIntent(result.getData());
                                Toast.makeText(getContext(), status.getStatusMessage(), Toast.LENGTH_SHORT).show();
                            }
                            // Cancelling the search in FIRST_ADDRESS mode also closes the sheet
                            // after the countdown; in other modes the sheet stays open.
                            if (result.getResultCode() == Activity.RESULT_CANCELED && openFrom == OpenFrom.FIRST_ADDRESS) {
                                startCounter();
                            }
                        });

        View view = inflater.inflate(R.layout.new_address_dialog_layout, container, false);
        findViews(view);
        setupEventListeners();
        initMap();

        // Built from the inflated view, and before setUpMapInit, because onMapReady and
        // onCameraIdle both use it.
        agregarEditarDireccionExtension = new AgregarEditarDireccionExtension(getContext(), view);
        agregarEditarDireccionExtension.hideCheckBoxSaveAsDefault(openFrom == OpenFrom.FIRST_ADDRESS);
        agregarEditarDireccionExtension.setNotSaveCard(openFrom == OpenFrom.PAYMENT_CARD);
        agregarEditarDireccionExtension.setTextGuardarButton("Guardar dirección");
        agregarEditarDireccionExtension.setOnCustomerAddressAddedListener(customerAddressSaved -> {
            // On save, the first-address flag is stored, the outside button re-enabled and the
            // sheet dismissed, and only then is the caller told.
            if (openFrom == OpenFrom.FIRST_ADDRESS) {
                Local.save("_firstAdddressDialogOpened", true);
            }
            if (btnOpenSheetDialog != null) {
                btnOpenSheetDialog.setEnabled(true);
            }
            dismissAllowingStateLoss();
            if (onCustomerAddressAddedListener != null) {
                onCustomerAddressAddedListener.onCustomerAddressAdded(customerAddressSaved);
            }
        });

        setUpMapInit();
        // Bound to the looper of the thread running onCreateView, so posted work runs on the main
        // thread.
        mHandlerLocation = new Handler();
        // Uses the device's default locale, so the returned address text follows it.
        gcd = new Geocoder(getContext(), Locale.getDefault());

        agregarEditarDireccionExtension.newAddressBottomSheetDialogFragment = this;
        verifyOpenFrom();
        return view;
    }

    /**
     * Closes the sheet without calling the listener once 3000 ms pass; a second call while a timer
     * exists is ignored.
     */
    private void startCounter() {
        if (countDownTimer != null) {
            return;
        }
        countDownTimer = new CountDownTimer(secondsToStart, oneSecondInMillis) {
            @Override
            public void onTick(long l) {

            }

            @Override
            public void onFinish() {
                if (btnOpenSheetDialog != null) {
                    btnOpenSheetDialog.setEnabled(true);
                }
                dismissAllowingStateLoss();
            }
        }.start();
    }

    private void setUpMapInit() {
        if (mMapFragment == null) {
            // The map fragment must be in this layout under R.id.map. If it is not found,
            // onMapReady never runs and no geocoding happens.
            mMapFragment = (SupportMapFragment) getChildFragmentManager().findFragmentById(R.id.map);
            if (mMapFragment != null) {
                setUpMap();
            }
        }
    }

    private void setUpMap() {
        mMapFragment.getMapAsync(this);
    }

    private void findViews(View viewRoot) {
        this.btnCerrarDialog = viewRoot.findViewById(R.id.btnCerrarDialog);
    }

    private void setupEventListeners() {
        // Closing by hand also records the first-address dialog as opened, the same as a
        // successful save.
        btnCerrarDialog.setOnClickListener(view -> {
            if (btnOpenSheetDialog != null) {
                btnOpenSheetDialog.setEnabled(true);
            }
            if (openFrom == OpenFrom.FIRST_ADDRESS) {
                Local.save("_firstAdddressDialogOpened", true);
            }
            dismissAllowingStateLoss();
        });

    }

    private void verifyOpenFrom() {
        switch (openFrom) {
            case FIRST_ADDRESS:
                agregarEditarDireccionExtension.setTextWhenAddFirstAdddress();
                break;

            case SHIPMENT_ADDRESS:
                agregarEditarDireccionExtension.setTextWhenAddShipmenAddress();
                break;

            case PAYMENT_CARD:
            case BILLING_ADDRESS:
                agregarEditarDireccionExtension.setTextWhenAddPaymentCard();
                break;

            case CONFIRM_ADDRESS:
                agregarEditarDireccionExtension.setTextWhenConfirmAddress();
                break;
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // Passes each resume on to the extension.
        agregarEditarDireccionExtension.onResume();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (agregarEditarDireccionExtension != null) {
            agregarEditarDireccionExtension.cancelRequest();
        }
        if (mHandlerLocation != null) {
            // Only a lookup still waiting is removed. One already running still posts, and its
            // result is dropped once getContext() returns null.
            mHandlerLocation.removeCallbacks(mRunnable);
        }
    }

    /**
     * On grant, opens the Places overlay limited to Mexico, asking for ID, name, address and
     * coordinates, with the result going to resultLauncher. A denial or rationale request leaves
     * nothing opened.
     */
    public void givePermission() {
        Dexter.withActivity(getActivity())
                .withPermission(Manifest.permission.ACCESS_FINE_LOCATION)
                .withListener(new PermissionListener() {
                    @Override
                    public void onPermissionGranted(PermissionGrantedResponse response) {
                        if (!Places.isInitialized()) {
                            Places.initialize(getContext(), "YOUR_PLACES_API_KEY");
                        }
                        List<Place.Field> fields = CollectionUtils.listOf(Place.Field.ID, Place.Field.NAME, Place.Field.ADDRESS, Place.Field.LAT_LNG);
                        Intent intent = new Autocomplete.IntentBuilder(AutocompleteActivityMode.OVERLAY, fields).setCountry("MX").build(getContext());
                        resultLauncher.launch(intent);
                    }

                    @Override
                    public void onPermissionDenied(PermissionDeniedResponse response) {

                    }

                    @Override
                    public void onPermissionRationaleShouldBeShown(PermissionRequest permission, PermissionToken token) {
                    }
                })
                .check();
    }

    /**
     * Registered in onMapReady but empty, so long presses and marker drags change neither the form
     * nor the camera.
     */
    @Override
    public void onMapLongClick(LatLng latLng) {

    }

    @Override
    public void onMarkerDrag(Marker marker) {

    }

    @Override
    public void onMarkerDragEnd(Marker marker) {

    }

    @Override
    public void onMarkerDragStart(Marker marker) {

    }


}

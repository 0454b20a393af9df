/*
 * Shows a bottom sheet where the user picks an address by moving a map under a fixed center pin.
 * Each time the camera stops, the center is reverse-geocoded into the search field and into
 * addressMap. The confirm button is enabled only when the address passes the country and
 * address-line checks. The starting position is chosen in setupData, which runs only from the
 * Dexter permission callbacks. It uses, in order, a serialized search result, a serialized
 * customer address, the device location, or a Places autocomplete search. Confirming sends the
 * address as JSON to AddAddressDataCheckoutActivity and dismisses the sheet when that activity
 * returns RESULT_OK.
 */
package com.zenvenor.appsorianasf.feature_checkout.presentation.shipment

import android.Manifest
import android.app.Activity
import android.content.DialogInterface
import android.content.Intent
import android.content.IntentSender
import android.content.pm.PackageManager
import android.location.Address
import android.location.Geocoder
import android.os.Bundle
import android.view.LayoutInflater
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.widget.Toast
import androidx.activity.result.ActivityResult
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import androidx.core.app.ActivityCompat
import androidx.core.content.ContextCompat
import androidx.core.widget.NestedScrollView
import com.google.android.gms.common.api.ApiException
import com.google.android.gms.common.api.ResolvableApiException
import com.google.android.gms.location.FusedLocationProviderClient
import com.google.android.gms.location.LocationCallback
import com.google.android.gms.location.LocationRequest
import com.google.android.gms.location.LocationResult
import com.google.android.gms.location.LocationServices
import com.google.android.gms.location.LocationSettingsRequest
import com.google.android.gms.location.LocationSettingsResponse
import com.google.android.gms.location.LocationSettingsStatusCodes
import com.google.android.gms.maps.CameraUpdateFactory
import com.google.android.gms.maps.GoogleMap
import com.google.android.gms.maps.OnMapReadyCallback
import com.google.android.gms.maps.SupportMapFragment
import com.google.android.gms.maps.model.CameraPosition
import com.google.android.gms.maps.model.LatLng
import com.google.android.gms.tasks.OnCompleteListener
import com.google.android.gms.tasks.Task
import com.google.android.libraries.places.api.Places
import com.google.android.libraries.places.api.model.Place
import com.google.android.libraries.places.widget.Autocomplete
import com.google.android.libraries.places.widget.AutocompleteActivity
import com.google.android.libraries.places.widget.model.AutocompleteActivityMode
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import com.google.gson.Gson
import com.karumi.dexter.Dexter
import com.karumi.dexter.PermissionToken
import com.karumi.dexter.listener.PermissionDeniedResponse
import com.karumi.dexter.listener.PermissionGrantedResponse
import com.karumi.dexter.listener.PermissionRequest
import com.karumi.dexter.listener.single.PermissionListener
import com.zenvenor.appsorianasf.R
import com.zenvenor.appsorianasf.core.utils.GetDataFromSearchAddress
import com.zenvenor.appsorianasf.databinding.AddAddressCheckoutBottomSheetBinding
import com.zenvenor.appsorianasf.feature_addresses.domain.model.CustomerAddress
import com.zenvenor.appsorianasf.feature_addresses.domain.model.myAddressFromMap
import com.zenvenor.appsorianasf.feature_twilio.common.extensions.getApplicationContext
import java.io.IOException
import java.util.Locale

/**
 * The fragment is its own map-ready callback, camera move and idle listener, and Dexter permission
 * listener, so all of these callbacks share the fields below.
 */
class AddAddressCheckoutBottomSheetFragment: BottomSheetDialogFragment(), OnMapReadyCallback, GoogleMap.OnCameraMoveListener,
    PermissionListener, GoogleMap.OnCameraIdleListener {

    /**
     * Assigned in onCreateView; reading it before then throws, because it is lateinit.
     */
    private lateinit var binding: AddAddressCheckoutBottomSheetBinding
    /**
     * Fallback point used by setPinEnCdMX whenever setPinLocation receives exactly (0.0, 0.0).
     */
    private val latLngCdMX = LatLng(19.4978, -99.1269)
    /**
     * Holds the argument string. It is the literal "null" when the argument was absent, and it is
     * blanked after setupData uses it once.
     */
    private var searchAddress = ""
    /**
     * Same convention as searchAddress: "null" when absent, blanked after first use.
     */
    private var customerAddressToEdit = ""
    /**
     * When true, setPinLocation skips the country-code check. The value is also forwarded to the
     * next activity.
     */
    private var setNotSaveCard = false

    /**
     * Set only in onMapReady; the camera listeners and setPinLocation read it, so they must not
     * run before the map is ready.
     */
    private lateinit var googleMap: GoogleMap
    private var mMap: GoogleMap? = null

    private lateinit var fusedLocationProviderClient: FusedLocationProviderClient

    /**
     * Se utiliza para saber si se esta buscando con el current address o por algún texto
     * 0 = current address
     * 1 = address search
     */
    private var searchType = 0

    /**
     * Public flag set by the caller and passed through unchanged as the "fromCheckout" extra.
     */
    var fromCheckout = false


    /**
     * While true, the next successful pin moves the camera to zoom 17 and then clears the flag.
     * setPlaceFromSearch sets it again so that each search result is zoomed in on.
     */
    private var hacerZoom = true

    /**
     * Last successful geocoder result; later read for its country code and first address line.
     */
    private var addressInfo: Address? = null

    /**
     * Parsed from customerAddressToEdit in setupData. When it is non-null on confirm, it is sent
     * back as JSON.
     */
    private var custAddress: CustomerAddress? = null

    /**
     * Receives street, city, exterior number and postal code from each successful geocode; this
     * object is what confirm serializes.
     */
    private val addressMap = myAddressFromMap()

    /**
     * Updated at the start of setPinLocation, before geocoding, so these hold the last pin even
     * when the confirm button ends up disabled.
     */
    private var finalLatitude = 0.0
    private var finalLongitude = 0.0

    /**
     * Kept in a field so the callback can unregister itself and onDismiss can remove any updates
     * still pending.
     */
    private var locationCallback: LocationCallback? = null



    private val getMap: GoogleMap?
        get() {
            return mMap
        }

    /**
     * Both launchers are created in init because the Activity Result API requires registration
     * before the fragment is created.
     */
    private lateinit var startForResult: ActivityResultLauncher<Intent>
    private lateinit var startForResultSearchMap: ActivityResultLauncher<Intent>

    companion object {
        // Static handle returned by getInstance. It holds the first instance constructed while it
        // was null and is cleared again in onDismiss.
        private var addAddressCheckoutBottomSheetFragment: AddAddressCheckoutBottomSheetFragment? = null

        @JvmStatic
        fun getInstance(): AddAddressCheckoutBottomSheetFragment? {
            return addAddressCheckoutBottomSheetFragment
        }

        @JvmStatic
        fun newInstance(typeOfAddressSearch: String?, setNotSaveCard: Boolean, customerAddressToEdit: String): AddAddressCheckoutBottomSheetFragment {
            val args = Bundle()
            val fragment = AddAddressCheckoutBottomSheetFragment()
            args.putString("typeOfAddressSearch", typeOfAddressSearch)
            args.putBoolean("setNotSaveCard", setNotSaveCard)
            args.putString("customerAddressToEdit", customerAddressToEdit)
            fragment.arguments = args
            return fragment
        }
    }

    init {
        this.startForResult =
            registerForActivityResult(ActivityResultContracts.StartActivityForResult()) {
                    result: ActivityResult ->
                if (result.resultCode == Activity.RESULT_OK) {
                    dismiss()
                }
            }

        this.startForResultSearchMap =
            registerForActivityResult(ActivityResultContracts.StartActivityForResult()) {
                    result: ActivityResult ->
                    when (result.resultCode) {
                        Activity.RESULT_OK -> {
                            // RESULT_OK from the autocomplete activity carries the chosen Place,
                            // which becomes the new pin.
                            val place = Autocomplete.getPlaceFromIntent(result.data!!)
                            setPlaceFromSearch(place)
                        }
                        // Only the error code shows a toast; a cancel or any other result code is
                        // ignored.
                        AutocompleteActivity.RESULT_ERROR -> {
                            val status = Autocomplete.getStatusFromIntent(result.data!!)
                            Toast.makeText(requireContext(), status.statusMessage, Toast.LENGTH_SHORT).show()
                        }
                    }
            }
        // A second instance created while the first is still held does not replace it.
        if (addAddressCheckoutBottomSheetFragment == null) {
            addAddressCheckoutBottomSheetFragment = this
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        binding = AddAddressCheckoutBottomSheetBinding.inflate(inflater, container, false)
        setupScrollView(binding.root)
        return binding.root
    }

    /**
     * A transparent view sits over the map inside the scroll view. On ACTION_DOWN and ACTION_MOVE
     * it stops the scroll view from intercepting and returns false, so the map below still
     * receives the gesture. ACTION_UP returns true and releases the scroll view again.
     * setMinZoomPreference(1.0f) is applied only when getMap is non-null.
     */
    private fun setupScrollView(view: View) {
        val scrollView = view.findViewById<NestedScrollView>(R.id.main_scrollview)
        val transparentImageView =
            view.findViewById<View>(R.id.transparent_image) //transparent image
        transparentImageView.setOnTouchListener { v, event ->
            val action = event.action
            when (action) {
                MotionEvent.ACTION_DOWN -> {
                    // Disallow ScrollView to intercept touch events.
                    scrollView.requestDisallowInterceptTouchEvent(true)
                    if (getMap != null) getMap!!.setMinZoomPreference(1.0f)
                    // Disable touch on transparent view
                    false
                }
                MotionEvent.ACTION_UP -> {
                    // Allow ScrollView to intercept touch events.
                    scrollView.requestDisallowInterceptTouchEvent(false)
                    true
                }
                MotionEvent.ACTION_MOVE -> {
                    scrollView.requestDisallowInterceptTouchEvent(true)
                    if (getMap != null) getMap!!.setMinZoomPreference(1.0f)
                    false
                }
                else -> true
            }
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        setupViews()
    }

    private fun setupViews() {
        setOnclickListeners()
        setupMap()
        // Calling toString on a null String? gives "null", and setupData and onPermissionDenied
        // compare against that text.
        searchAddress = requireArguments().getString("typeOfAddressSearch").toString()
        customerAddressToEdit = requireArguments().getString("customerAddressToEdit").toString()
        setNotSaveCard = requireArguments().getBoolean("setNotSaveCard", false)
    }

    private fun setOnclickListeners() {
        binding.viewClose.setOnClickListener { dismiss() }
        // Setting searchType to 1 before asking for permission makes the permission callback open
        // the autocomplete search instead of using the device location.
        binding.editSearchAddress.setOnClickListener {
            searchType = 1
            givePermission()
            binding.editSearchAddress.setText("")
        }

        // Sends addressMap as JSON, the last pin coordinates and both flags. When no customer
        // address is being edited, an empty string is sent instead of JSON. A RESULT_OK from that
        // activity dismisses this sheet through startForResult.
        binding.btnConfirmAddress.setOnClickListener {
            val intent = Intent(context, AddAddressDataCheckoutActivity::class.java)
            intent.putExtra("addressFromLocation", Gson().toJson(addressMap))
            intent.putExtra("finalLatitude", finalLatitude)
            intent.putExtra("finalLongitude", finalLongitude)
            intent.putExtra("setNotSaveCard", setNotSaveCard)
            intent.putExtra("fromCheckout", fromCheckout)
            if(custAddress != null){
                intent.putExtra("customerAddressToEdit", Gson().toJson(custAddress))
            }else{
                intent.putExtra("customerAddressToEdit", "")
            }
            startForResult.launch(intent)

        }
    }

    /**
     * If no SupportMapFragment exists under R.id.map, getMapAsync is never called, so onMapReady
     * and the camera listeners never run.
     */
    private fun setupMap() {
        val mapFragment = childFragmentManager
            .findFragmentById(R.id.map) as SupportMapFragment?

        mapFragment?.getMapAsync(this)

        fusedLocationProviderClient =
            LocationServices.getFusedLocationProviderClient(requireContext())
    }


    /**
     * When either location permission is already held, the my-location layer is turned on; the
     * branches that reach it also call givePermission. The Dexter callback that follows is what
     * loads the starting position. The camera listeners are attached last, so they only exist once
     * this method has reached its end.
     */
    override fun onMapReady(googleMap: GoogleMap) {
        this.googleMap = googleMap

        googleMap.uiSettings.isZoomControlsEnabled = true
        googleMap.uiSettings.isZoomGesturesEnabled = true


        if (isPermissionGiven()) {
            if (ActivityCompat.checkSelfPermission(
                    requireContext(),
                    Manifest.permission.ACCESS_FINE_LOCATION
                ) != PackageManager.PERMISSION_GRANTED
                && ActivityCompat.checkSelfPermission(
                    requireContext(),
                    Manifest.permission.ACCESS_COARSE_LOCATION
                ) != PackageManager.PERMISSION_GRANTED
            ) {
                givePermission()
                return
            }
            givePermission()
            googleMap.isMyLocationEnabled = true
        } else {
            givePermission()
        }
        googleMap.setOnCameraMoveListener(this)
        googleMap.setOnCameraIdleListener(this)
    }

    /**
     * True when either fine or coarse location is granted.
     */
    private fun isPermissionGiven(): Boolean {
        return ActivityCompat.checkSelfPermission(
            requireContext(),
            Manifest.permission.ACCESS_FINE_LOCATION
        ) == PackageManager.PERMISSION_GRANTED || ActivityCompat.checkSelfPermission(
            requireContext(),
            Manifest.permission.ACCESS_COARSE_LOCATION
        ) == PackageManager.PERMISSION_GRANTED
    }

    /**
     * Dexter asks only for fine location and reports back to this fragment's listener methods. It
     * is called both from onMapReady and from a tap on the search field, so setupData can run more
     * than once.
     */
    private fun givePermission() {
        Dexter.withActivity(requireActivity())
            .withPermission(Manifest.permission.ACCESS_FINE_LOCATION)
            .withListener(this)
            .check()
    }

    /**
     * While the camera moves, any markers are cleared and the pin image stays visible over the
     * center.
     */
    override fun onCameraMove() {
        googleMap.clear()
        binding.mapAddress.imgPinUpAddress.visibility = View.VISIBLE
    }


    override fun onPermissionGranted(response: PermissionGrantedResponse?) {
        setupData()


    }

    /**
     * Priority: the search argument first, then the customer address argument, then searchType.
     * Because each argument is blanked after use, a later call moves on to the next source. For
     * example, a second tap on the search field skips both arguments and opens autocomplete.
     */
    private fun setupData() {
        if(searchAddress != "null" && searchAddress.isNotEmpty()){
            val locationSearchData = Gson().fromJson(searchAddress, GetDataFromSearchAddress::class.java)
            // Coordinates come from the zzf field of the deserialized search data.
            setPinLocation(locationSearchData.zzf.latitude, locationSearchData.zzf.longitude)
            searchAddress = ""
            return
        }

        if(customerAddressToEdit != "null" && customerAddressToEdit.isNotEmpty()){
            custAddress = Gson().fromJson(customerAddressToEdit, CustomerAddress::class.java)
            setPinLocation(custAddress!!.latitude, custAddress!!.longitude)
            customerAddressToEdit = ""
            return
        }

        // searchType 0 starts the device-location path, and any exception it throws is swallowed.
        if(searchType == 0){
            try{
                getCurrentLocation()
            }catch (e: Exception){

            }
        }else{
            // Places is initialized only once. The overlay search is limited to country "MX" and
            // returns ID, name, address and LatLng to startForResultSearchMap.
            if (!Places.isInitialized()) {
                Places.initialize(getApplicationContext(this), "YOUR_PLACES_API_KEY")
            }
            val fields = listOf(Place.Field.ID, Place.Field.NAME, Place.Field.ADDRESS, Place.Field.LAT_LNG)
            val intent = Autocomplete.IntentBuilder(AutocompleteActivityMode.OVERLAY,fields).setCountry("MX").build(requireContext())
            startForResultSearchMap.launch(intent)
        }
    }

    override fun onPermissionDenied(response: PermissionDeniedResponse?) {
        // searchAddress holds "null" when the argument was absent, so without an address to
        // edit this branch dismisses the sheet. Once setupData has blanked
        // searchAddress, a denial falls through to setupData instead.
        if(searchAddress == "null" && (customerAddressToEdit == "null" || customerAddressToEdit.isEmpty())){
            Toast.makeText(context, "Se requiere permiso para mostrar la ubicación",
                Toast.LENGTH_LONG).show()
            dismiss()
        }else{
            // Without permission, the device-location path stops at the check in getLastLocation.
            // The stored-argument and autocomplete paths still place a pin.
            setupData()
        }

    }

    override fun onPermissionRationaleShouldBeShown(
        permission: PermissionRequest?,
        token: PermissionToken?
    ) {
        // Continuing the request shows the system dialog again without a custom rationale.
        token!!.continuePermissionRequest()

    }
    /**
     * Whenever the camera comes to rest, its center is passed through setPinLocation, which
     * geocodes it and revalidates the confirm button.
     */
    override fun onCameraIdle() {
        val centerOfMap: LatLng = googleMap.cameraPosition.target
        setPinLocation(centerOfMap.latitude,  centerOfMap.longitude)

    }

    /**
     * Order of steps: a (0.0, 0.0) check, storing the coordinates, reverse geocoding with at most
     * one result, moving the camera, the country check, and finally the address-line check. An
     * empty geocoder result or an IOException disables confirm and leaves the camera where it is.
     */
    private fun setPinLocation(lat: Double, lng: Double) {
        if(lat == 0.0 && lng == 0.0) {
            setPinEnCdMX()
            return
        }
        finalLatitude = lat
        finalLongitude = lng
        val gcd = Geocoder(requireContext(), Locale.getDefault())
        var addresses: List<Address>? = null
        val address: String
        try {
            addresses = gcd.getFromLocation(lat, lng, 1)
            if (addresses!!.isEmpty()) {
                setEnableConfirmButton(false)
                return
            }
            address = addresses[0].getAddressLine(0)
            addressInfo = addresses[0]

            // These four geocoder fields are what the next screen receives through addressMap.
            addressMap.setCalle(addressInfo!!.thoroughfare)
            addressMap.setCiudad(addressInfo!!.locality)
            addressMap.setNumExterior(addressInfo!!.subThoroughfare)
            addressMap.setCp(addressInfo!!.postalCode)
        } catch (e: IOException) {
            setEnableConfirmButton(false)
            return
        }

        // Zoom 17 is used when hacerZoom is set; otherwise the current zoom is kept.
        val position = CameraPosition.Builder()
            .target(LatLng(lat, lng)) // Sets the center of the map
            .zoom(17f) // Sets the zoom
            .build() // Creates a CameraPosition from the builder

        //Nos indica si hay que hacer zoom en el mapa o no
        if (hacerZoom) {
            googleMap.moveCamera(CameraUpdateFactory.newCameraPosition(position))
            hacerZoom = false
        } else {
            googleMap.moveCamera(CameraUpdateFactory.newLatLng(LatLng(lat, lng)))
        }

        // Unless setNotSaveCard is set, a missing country code or any code other than "mx" shows a
        // toast and disables confirm.
        if(!setNotSaveCard){
            val count = addressInfo?.countryCode ?: run {
                Toast.makeText(
                    requireContext(),
                    "Selecciona una dirección que se encuentre dentro de México.",
                    Toast.LENGTH_SHORT
                ).show()
                setEnableConfirmButton(false)
                return
            }

            // Lowercasing with Locale.ROOT makes "MX" match regardless of the device locale.
            if (count.lowercase(Locale.ROOT) != "mx"){
                Toast.makeText(
                    requireContext(),
                    "Selecciona una dirección que se encuentre dentro de México.",
                    Toast.LENGTH_SHORT
                ).show()
                setEnableConfirmButton(false)
                return
            }
        }





        // The first address line must split on commas into at least two parts. For example, "Calle
        // 5, Centro, Ciudad" gives 3 parts, which enables confirm. A bare "Calle 5" gives 1 part,
        // which shows the toast.
        val fullAddressArray = addressInfo?.getAddressLine(0)?.split(",")
        if(fullAddressArray!!.isNotEmpty() && fullAddressArray.size >= 2){
            googleMap.clear()
            binding.editSearchAddress.setText(String.format(address))
            setEnableConfirmButton(true)
        }else{
            Toast.makeText(
                requireContext(),
                "Selecciona una dirección que se encuentre dentro de México.",
                Toast.LENGTH_SHORT
            ).show()
            setEnableConfirmButton(false)
        }
    }

    /**
     * Enabled state, background and text color are changed together, so the button's look always
     * matches whether it can be pressed.
     */
    private fun setEnableConfirmButton(isEnable: Boolean){
        binding.btnConfirmAddress.isEnabled = isEnable
        binding.btnConfirmAddress.background = ContextCompat.getDrawable(requireContext(), if(isEnable) R.drawable.button_secondary_red_new_card else R.drawable.circle_button_gray)
        binding.btnConfirmAddress.setTextColor(ContextCompat.getColor(requireContext(), if(isEnable) R.color.red else R.color.white))
    }

    //Checks the location settings and, when location is available,
    //places the pin at the device's last known location.
    private fun getCurrentLocation() {

        // This high-accuracy request (10000 ms interval, 1000 ms fastest) is used only to check
        // the device's location settings; no updates are requested with it.
        val locationRequest = LocationRequest()
        locationRequest.priority = LocationRequest.PRIORITY_HIGH_ACCURACY
        locationRequest.interval = 10000
        locationRequest.fastestInterval = 1000
        val builder = LocationSettingsRequest.Builder()
        builder.addLocationRequest(locationRequest)

        val locationSettingsRequest = builder.build()

        try {
            val result = LocationServices
                .getSettingsClient(requireContext())
                .checkLocationSettings(locationSettingsRequest)
            result.addOnCompleteListener { task: Task<LocationSettingsResponse?> ->
                try {
                    val response = task.getResult(
                        ApiException::class.java
                    )
                    // All location settings are satisfied. The client can initialize location requests here.
                    val locationSettingsStates = response!!.locationSettingsStates
                    //If gps connected
                    if (locationSettingsStates != null && locationSettingsStates.isLocationPresent) {
                        // Get the current location of the device and set the position of the map.
                        getLastLocation()
                    }
                } catch (exception: ApiException) {
                    // RESOLUTION_REQUIRED opens the system settings dialog on the activity with
                    // request code 43. Every other status code is left without action.
                    when (exception.statusCode) {
                        LocationSettingsStatusCodes.RESOLUTION_REQUIRED -> {
                            try {
                                val resolvable = exception as ResolvableApiException
                                resolvable.startResolutionForResult(requireActivity(), 43)
                            } catch (e: IntentSender.SendIntentException) {

                                // Ignore the error.
                            } catch (e: ClassCastException) {
                                // Ignore, should be an impossible error.
                            }
                        }
                    }
                }
            }
        } catch (e: IOException) {
        }
    }


    /**
     * Returns immediately when neither location permission is held. The listener is tied to the
     * activity, and the isAdded check prevents a pin from being placed after the fragment is
     * detached. A failed or null last location falls back to requestSingleLocationUpdate.
     */
    private fun getLastLocation() {

        if (ActivityCompat.checkSelfPermission(
                requireContext(),
                Manifest.permission.ACCESS_FINE_LOCATION
            ) != PackageManager.PERMISSION_GRANTED && ActivityCompat.checkSelfPermission(
                requireContext(),
                Manifest.permission.ACCESS_COARSE_LOCATION
            ) != PackageManager.PERMISSION_GRANTED
        ) {
            return
        }

        fusedLocationProviderClient.lastLocation.addOnCompleteListener(requireActivity(),
            OnCompleteListener { task ->
                if (!isAdded) return@OnCompleteListener
                if (task.isSuccessful && task.result != null) {
                    val mLastKnownLocation = task.result
                    setPinLocation(mLastKnownLocation!!.latitude, mLastKnownLocation.longitude)
                } else {
                    requestSingleLocationUpdate()
                }
            })
    }

    /**
     * Requests updates every 3000 ms (500 ms at the fastest). The callback pins the first non-null
     * location, removes the updates and breaks, so at most one fix is used. onDismiss also removes
     * the updates if no fix ever arrives.
     */
    private fun requestSingleLocationUpdate() {
        if (ActivityCompat.checkSelfPermission(
                requireContext(),
                Manifest.permission.ACCESS_FINE_LOCATION
            ) != PackageManager.PERMISSION_GRANTED && ActivityCompat.checkSelfPermission(
                requireContext(),
                Manifest.permission.ACCESS_COARSE_LOCATION
            ) != PackageManager.PERMISSION_GRANTED
        ) {
            return
        }

        locationCallback = object : LocationCallback() {
            //To capture real time data
            override fun onLocationResult(locationResult: LocationResult) {
                for (location in locationResult.locations) {
                    if (location == null) continue

                    setPinLocation(location.latitude, location.longitude)
                    if (locationCallback != null) {
                        //Removing the location updates
                        fusedLocationProviderClient.removeLocationUpdates(locationCallback!!)
                    }
                    break
                }
            }
        }

        //Update the location after a interval of time
        val locationRequest = LocationRequest()
        //These priorities are based on accuracy, PRIORITY_HIGH_ACCURACY uses high accuracy
        locationRequest.priority = LocationRequest.PRIORITY_HIGH_ACCURACY
        locationRequest.interval =3000 //the location updates after 3 sec
        locationRequest.fastestInterval = 500 //fastest update rate accepted, in milliseconds
        fusedLocationProviderClient.requestLocationUpdates(
            locationRequest,
            locationCallback!!,
            null
        )
    }


    /**
     * Reuses setPinLocation, so the fallback point goes through the same geocoding and validation.
     */
    private fun setPinEnCdMX() {
        setPinLocation(latLngCdMX.latitude, latLngCdMX.longitude)
    }

    /**
     * Coordinates are parsed from the LatLng text by taking what lies between the parentheses and
     * splitting it on the comma. For example, "lat/lng: (19.43,-99.13)" yields latitude 19.43 and
     * longitude -99.13.
     */
    private fun setPlaceFromSearch(place: Place){
        binding.editSearchAddress.setText(place.address)
        val latLong = place.latLng.toString()
        val longitude = latLong.substring(latLong.indexOf("(") + 1, latLong.indexOf(")"))
        val arrOfLongitude = longitude.split(",")
        finalLatitude = arrOfLongitude[0].toDouble()
        finalLongitude = arrOfLongitude[1].toDouble()

        // Forces a zoom to 17 on the searched place.
        hacerZoom = true
        setPinLocation(finalLatitude, finalLongitude)
    }

    /**
     * Dismissing removes any pending location callback and frees the static handle, so the next
     * instance created can register itself.
     */
    override fun onDismiss(dialog: DialogInterface) {
        super.onDismiss(dialog)

        locationCallback?.let { fusedLocationProviderClient.removeLocationUpdates(it) }
        addAddressCheckoutBottomSheetFragment = null

    }

}

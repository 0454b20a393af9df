/*
 * Shows one store's details in a bottom sheet and, about 1.5 seconds after the view is built,
 * loads the cached store list and starts the map. Control runs from initView to getMapAsync, then
 * onMapReady and getLocation, and on a location fix or error to doLocation. doLocation centres on
 * the selected store and calls addItems, which builds a new ClusterManager holding only the stores
 * that the mostrarSorianas and mostrarCityclubs flags allow. The two toggle buttons flip those
 * flags, clear the map and redraw through updateMarkers, while the renderizando flag blocks
 * further clicks. The inner renderer draws marker and cluster icons, and its choice of cluster
 * logo also reads the two flags.
 */
package com.zenvenor.appsorianasf.feature_sucursales.presentation;

import android.Manifest;
import android.content.Context;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.Typeface;
import android.graphics.drawable.Drawable;
import android.location.Address;
import android.location.Geocoder;
import android.location.Location;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;
import androidx.core.widget.NestedScrollView;

import com.google.android.gms.location.LocationListener;
import com.google.android.gms.maps.CameraUpdateFactory;
import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.OnMapReadyCallback;
import com.google.android.gms.maps.SupportMapFragment;
import com.google.android.gms.maps.model.BitmapDescriptor;
import com.google.android.gms.maps.model.BitmapDescriptorFactory;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.LatLngBounds;
import com.google.android.gms.maps.model.MarkerOptions;
import com.google.android.material.bottomsheet.BottomSheetDialogFragment;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.reflect.TypeToken;
import com.google.maps.android.clustering.Cluster;
import com.google.maps.android.clustering.ClusterItem;
import com.google.maps.android.clustering.ClusterManager;
import com.google.maps.android.clustering.view.DefaultClusterRenderer;
import com.google.maps.android.ui.IconGenerator;
import com.zenvenor.appsorianasf.R;
import com.zenvenor.appsorianasf.ZenvenorApplication;
import com.zenvenor.appsorianasf.core.data.local.Local;
import com.zenvenor.appsorianasf.core.presentation.BaseActivity;
import com.zenvenor.appsorianasf.core.utils.CustomLocation;
import com.zenvenor.appsorianasf.core.utils.Utils;
import com.zenvenor.appsorianasf.core.utils.cache_utils.CacheHelper;
import com.zenvenor.appsorianasf.feature_home.presentation.utils.PrecargarSucursalesHelper;
import com.zenvenor.appsorianasf.feature_sucursales.domain.model.Sucursal;
import com.zenvenor.appsorianasf.to_refactor.Models.ExpiracionModel;
import com.zenvenor.appsorianasf.to_refactor.Models.Ubicacion;

import java.io.IOException;
import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * Bottom sheet that shows one selected store's name, address and hours, plus a map of stores read
 * from the local cache. Zenvenor and Cityclub markers are clustered, and buttons switch which of
 * the two store types is drawn.
 */
public class VerInfoSucursalesBottomSheetFragment extends BottomSheetDialogFragment implements OnMapReadyCallback, LocationListener, ClusterManager.OnClusterClickListener<Sucursal>, ClusterManager.OnClusterInfoWindowClickListener<Sucursal>, ClusterManager.OnClusterItemClickListener<Sucursal>, ClusterManager.OnClusterItemInfoWindowClickListener<Sucursal> {
    /**
     * Toggles mostrarSorianas. BtnCityclub toggles mostrarCityclubs.
     */
    private LinearLayout BtnZenvenor;
    private BaseActivity baseActivity;
    /**
     * Set to an empty list at the start of initView and then replaced by the cached list. addItems
     * and mostrarSucursalesCercanas both iterate it.
     */
    private ArrayList<Sucursal> sucursales;
    private Gson gson;
    /**
     * Applied in doLocation. Touching the map through the overlay lowers the minimum to 1.
     */
    private float MIN_ZOOM = 15;
    /**
     * Zoom step that onLocationChanged adds through zoomBy.
     */
    private float ZOOM = 1;
    /**
     * Set to the selected store's coordinates in doLocation. The toggle buttons pass it back into
     * updateMarkers, and mostrarSucursalesCercanas measures distances from it.
     */
    private Ubicacion lastLocation;
    private GoogleMap mMap;
    /**
     * Replaced by a new instance on every addItems call. updateMarkers draws nothing until the
     * first one exists.
     */
    private ClusterManager<Sucursal> mClusterManager;
    /**
     * Only the mostrarSorianas type is shown at first. The two click guards keep at least one flag
     * true: from both shown, either click leaves one type, and from one type only the other button
     * can act, giving both again.
     */
    private boolean mostrarSorianas = true, mostrarCityclubs = false, renderizando = false;
    /**
     * Request code passed with the permission request, matched again in
     * onRequestPermissionsResult.
     */
    private static final int Request_User_Location_Code = 99;
    private SucursalesCercaAdapter sucursalesCercaAdapter;
    private SupportMapFragment mapFragment;
    private TextView tvSucursal, tvHorario, tvInfo, text1;
    private ImageView btnatras;
    private LinearLayout BtnCityclub;
    private View line1;
    private NestedScrollView mainScrollView;
    private View areaInfoSucursal;

    /**
     * Set only through newInstance. It stays null when the no-argument constructor is used, and
     * verInfoSucursal then returns early.
     */
    private Sucursal sucursal;

    /**
     * No-argument constructor for the framework. It leaves sucursal null.
     */
    public VerInfoSucursalesBottomSheetFragment() {
    }

    private VerInfoSucursalesBottomSheetFragment(Sucursal sucursal) {
        this.sucursal = sucursal;
    }

    /**
     * Keeps the store in a field rather than in an arguments Bundle.
     */
    public static VerInfoSucursalesBottomSheetFragment newInstance(Sucursal sucursal) {
        return new VerInfoSucursalesBottomSheetFragment(sucursal);
    }


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        if (savedInstanceState != null) {
            // Re-created by the system: the store newInstance handed in is gone, so the sheet closes.
            dismissAllowingStateLoss();
            return null;
        }
        View view = inflater.inflate(R.layout.bottom_sheet_fragment_ver_sucursales, container, false);
        btnatras = view.findViewById(R.id.btnregresar);
        // The host must be a BaseActivity. Any other host makes this cast throw.
        baseActivity = (BaseActivity)this.getContext();
        BtnZenvenor = view.findViewById(R.id.BtnZenvenor);
        tvSucursal = view.findViewById(R.id.tvSucursal);
        tvInfo = view.findViewById(R.id.tvInfo);
        tvHorario = view.findViewById(R.id.tvHorario);
        line1 = view.findViewById(R.id.line1);
        text1 = view.findViewById(R.id.text1);
        areaInfoSucursal = view.findViewById(R.id.areaInfoSucursal);
        BtnCityclub = view.findViewById(R.id.BtnCityclub);
        // Store and map loading start 1.5 seconds later on this thread's Looper. initView checks
        // getContext itself because the sheet may be gone by then.
        new Handler().postDelayed(
            this::initView, 1500
        );
        // Must run before verInfoSucursal, whose scrollToBottom uses the mainScrollView assigned
        // here.
        setupScrollView( view );
        verInfoSucursal();
        return view;
    }
    /**
     * Returns the fragment's own context, not the application context, and null once the fragment
     * is detached.
     */
    private Context getApplicationContext() {
        return getContext();
    }
    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // Opts into the options menu so that onCreateOptionsMenu runs and can clear it.
        setHasOptionsMenu(true);
    }

    /**
     * An overlay view above the map takes the touches. Down and move events stop the scroll view
     * from taking over the gesture so the map can pan, and up hands scrolling back to the sheet.
     */
    private void setupScrollView(View view) {
        mainScrollView = view.findViewById(R.id.main_scrollview);

        view.findViewById(R.id.transparent_image).setOnTouchListener((view1, event) -> {
            switch (event.getAction()) {
                case MotionEvent.ACTION_UP:
                    mainScrollView.requestDisallowInterceptTouchEvent(false);
                    return true;
                case MotionEvent.ACTION_MOVE:
                case MotionEvent.ACTION_DOWN:
                    mainScrollView.requestDisallowInterceptTouchEvent(true);
                    // Once the user touches the map, zooming out past MIN_ZOOM becomes possible.
                    if( getMap() != null ) {
                        getMap().setMinZoomPreference( 1 );
                    }
                    // Down and move events are not consumed here, while up and all other actions
                    // are.
                    return false;
                default:
                    return true;
            }
        });
    }
    private void scrollToBottom() {
        // Posted to the view's queue so that the scroll runs after pending layout, when the
        // content height is known.
        mainScrollView.post(() -> {
            mainScrollView.fullScroll(View.FOCUS_DOWN);
        });

    }
    private void scrollToTop() {
        mainScrollView.post(() -> {
            mainScrollView.fullScroll(View.FOCUS_UP);
        });

    }

    /**
     * The cache holds an ExpiracionModel whose value is the store list as JSON. If nothing is
     * cached, PrecargarSucursalesHelper loads the stores and its callback runs initView again, so
     * this repeats until a model is found.
     */
    private void initView() {
        if (getContext() == null) {
            return;
        }
        // Runs on every pass, including the re-run after loading. Each setOnClickListener call
        // replaces the previous listener.
        initOpciones();
        sucursales = new ArrayList<Sucursal>();
        gson = new GsonBuilder().create();
        Type type = new TypeToken<ArrayList<Sucursal>>() {}.getType();
        ExpiracionModel model = gson.fromJson(Local.get("stores_saved_sf_03"), ExpiracionModel.class);
        if (model == null) {
            new PrecargarSucursalesHelper(getApplicationContext()).loadStores(allDownloaded -> initView());
            return;
        }
        if (model != null) {
            String json = model.getValue();
            sucursales = gson.fromJson(json, type);
        }
        // Permissions are only requested at runtime on Android 6.0 and later.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            //Check user  location permission
            checkUserLocationPermission();
        }
        // An empty or missing list only shows a toast. Map setup still goes on below, with no
        // stores.
        if (sucursales == null || sucursales.size() == 0) {
            Toast.makeText(baseActivity, "No se pudieron cargar las sucursales", Toast.LENGTH_SHORT).show();
            sucursales = new ArrayList<Sucursal>();
        }

        // The sheet may have closed during the delay or the download, and getChildFragmentManager
        // throws when the fragment is not attached.
        if (!isAdded()) {
            return;
        }
        //Initialize map fragment
        mapFragment = (SupportMapFragment) getChildFragmentManager().findFragmentById(R.id.map);

        if (mapFragment == null) {
            return;
        }

        // onMapReady is called back once the map object is available.
        mapFragment.getMapAsync(this);
    }

    /**
     * Keeps the current typeface family and adds bold.
     */
    private void toBold( TextView textView ) {
        textView.setTypeface(textView.getTypeface(), Typeface.BOLD);
    }

    private void toNormal( TextView textView ) {
        // Builds a normal-weight face from the current family so that bold is removed.
        textView.setTypeface( Typeface.create( textView.getTypeface(), Typeface.NORMAL), Typeface.NORMAL);
    }

    /**
     * Used when both types are shown. Its effect is the same as mostrarZenvenor: bold label and
     * line1 removed from the layout.
     */
    private void mostrarAmbos() {
        toBold(text1);
        line1.setVisibility(View.GONE);
    }
    private void mostrarZenvenor() {
        toBold(text1);
        line1.setVisibility(View.GONE);
    }
    /**
     * INVISIBLE keeps line1's space in the layout, unlike the GONE used by the other two.
     */
    private void mostrarCitys() {
        toNormal(text1);
        line1.setVisibility(View.INVISIBLE);
    }

    private void initOpciones() {
        if (BtnZenvenor == null && BtnCityclub == null) {
            return;
        }
        BtnZenvenor.setOnClickListener(v -> {
            BtnZenvenor.setEnabled(true);
            // Clicks are ignored while markers are being rebuilt. They are also ignored when
            // Zenvenor is the only type shown, so the map is never left with neither type.
            if (renderizando || (!mostrarCityclubs && mostrarSorianas)) {
                return;
            }
            CacheHelper.deleteCache();
            mostrarSorianas = !mostrarSorianas;
            if (getContext() == null) {
                return;
            }
            // Example: with both types shown, a click here sets mostrarSorianas false, so
            // mostrarCitys sets the label to normal weight. From the type "3"-only state, the
            // click gives both and mostrarAmbos runs.
            if(  mostrarSorianas && mostrarCityclubs ) {
                mostrarAmbos();
            } else {
                mostrarCitys();
            }

            // Old markers are cleared from the map before updateMarkers rebuilds from
            // lastLocation.
            if (mMap != null) {
                mMap.clear();
            }
            updateMarkers(lastLocation);
        });
        BtnCityclub.setOnClickListener(v -> {
            BtnCityclub.setEnabled(true);
            // Same guard as the Zenvenor button. Cityclub cannot be switched off while it is the
            // only type shown.
            if (renderizando || (!mostrarSorianas && mostrarCityclubs)) {
                return;
            }
            CacheHelper.deleteCache();
            mostrarCityclubs = !mostrarCityclubs;
            // Example: from the mostrarSorianas-only state, a click sets both flags true and
            // mostrarAmbos runs. From both, it leaves mostrarSorianas only and mostrarZenvenor
            // runs.
            if(  mostrarSorianas && mostrarCityclubs ) {
                mostrarAmbos();
            } else {
                mostrarZenvenor();
            }

            if (mMap != null) {
                mMap.clear();
            }
            updateMarkers(lastLocation);
        });
    }

    /**
     * Looks up a place name with the platform Geocoder. On a match it centres the map on the first
     * result and animates to zoom 15 over 2 seconds. An IOException leaves the list empty, so the
     * camera does not move.
     */
    private void geoLocate(String zip) {

        Geocoder geocoder = new Geocoder(this.getContext());

        List<Address> list = new ArrayList<>();
        try {
            list = geocoder.getFromLocationName(zip, 1);
        } catch (IOException e) {
        }

        if (list.size() > 0) {
            Address address = list.get(0);

            Location searchLocation = new Location("search_location");
            searchLocation.setLatitude(address.getLatitude());
            searchLocation.setLongitude(address.getLongitude());
            LatLng currentLocation = new LatLng(searchLocation.getLatitude(), searchLocation.getLongitude());
            getMap().moveCamera(CameraUpdateFactory.newLatLng(currentLocation));
            getMap().animateCamera(CameraUpdateFactory.zoomIn());
            getMap().animateCamera(CameraUpdateFactory.zoomTo(15), 2000, null);


        }

    }


    /**
     * Rebuilds markers for the current flags. Without either location permission, or before the
     * first addItems has created a cluster manager, it returns without drawing.
     */
    private void updateMarkers(Ubicacion location) {
        if (this.getContext() == null) {
            return;
        }
        // The flag stays true until addItems finishes, or until nothing is redrawn. Both toggle
        // buttons check it to block clicks during a rebuild.
        renderizando = true;
        this.lastLocation = location;
        if (ActivityCompat.checkSelfPermission(this.getContext(), Manifest.permission.ACCESS_FINE_LOCATION) != PackageManager.PERMISSION_GRANTED && ActivityCompat.checkSelfPermission(this.getContext(), Manifest.permission.ACCESS_COARSE_LOCATION) != PackageManager.PERMISSION_GRANTED) {
            renderizando = false;
            return;
        }
        if (mClusterManager == null) {
            renderizando = false;
            return;
        }
        // The old manager's markers and items are cleared, and addItems then creates a new
        // manager.
        if (mClusterManager.getMarkerCollection() != null) {
            mClusterManager.getMarkerCollection().clear();
        }
        mClusterManager.clearItems();
        addItems();
        renderizando = false;
        // Buttons are re-enabled only after a full rebuild. The early returns leave them as they
        // were.
        BtnZenvenor.setEnabled(true);
        BtnCityclub.setEnabled(true);
    }


    @Override
    public void onMapReady(GoogleMap googleMap) {

        // Stored first because getMap only returns this field.
        mMap = googleMap;
        getMap().clear();
        if (this.getContext() == null) {
            return;
        }
        getLocation();
    }

    /**
     * Registers a listener on the application's shared CustomLocation and starts it with setupMap.
     * A fix and an error both lead to doLocation, and doRetry registers the listener again. Each
     * callback checks getView because it can arrive after the sheet has closed.
     */
    private void getLocation() {
        ZenvenorApplication application = (ZenvenorApplication) baseActivity.getApplication();
        CustomLocation myLocation = application.getCustomLocation();
        myLocation.setLocationListener(new CustomLocation.OnLocationListener() {
            @Override
            public void onLocation(double latitud, double longitud) {
                if (getView() == null) return;
                doLocation( latitud, longitud );
            }

            @Override
            public void onLocationOff() {

            }

            @Override
            public void onError() {
                if (getView() == null) return;
                Toast.makeText(baseActivity, "No se detectó tu ubicación. Desactiva y activa la opción Utilizar ubicación y vuelve a intentarlo.", Toast.LENGTH_LONG).show();
                // The error path still reaches doLocation, so the map is still centred on the
                // selected store.
                doLocation( 19.497800, -99.126900 );
            }

            @Override
            public void doRetry() {
                if (getView() == null) return;
                getLocation();
            }
        }, baseActivity);
        myLocation.setupMap();
    }

    /**
     * The camera and lastLocation come from the selected store's coordinates, not from the device
     * position. Without either location permission nothing is drawn.
     */
    private void doLocation( double latitud, double longitud ) {
        if (ActivityCompat.checkSelfPermission(baseActivity, Manifest.permission.ACCESS_FINE_LOCATION) != PackageManager.PERMISSION_GRANTED && ActivityCompat.checkSelfPermission(baseActivity, Manifest.permission.ACCESS_COARSE_LOCATION) != PackageManager.PERMISSION_GRANTED) {
            return;
        }
        getMap().setMyLocationEnabled(true);
        // Keeps the view zoomed in at level 15 or closer until the user touches the map.
        getMap().setMinZoomPreference(MIN_ZOOM);

        double cerLatitud = sucursal.getLatitude();
        double cerLongitud = sucursal.getLongitude();
        lastLocation = new Ubicacion(cerLatitud, cerLongitud);
        LatLng currentLocation = new LatLng(cerLatitud, cerLongitud);
        getMap().moveCamera(CameraUpdateFactory.newLatLng(currentLocation));

        // Seeds the saved latitud and longitud keys with "0" only when they hold nothing yet.
        if (Local.get("latitud").isEmpty()) Local.save("latitud", "0");
        if (Local.get("longitud").isEmpty()) Local.save("longitud", "0");

        addItems();
    }

    /**
     * Collects stores that are not type "3" and lie within 5 km of lastLocation, sorts them
     * nearest first, and builds an adapter whose first callback zooms to the chosen store.
     * Example: stores at 4.9, 1.2 and 6 km give the list 1.2, 4.9.
     */
    private void mostrarSucursalesCercanas() {
        ArrayList<Sucursal> sucursalesCerca = new ArrayList<Sucursal>();
        for (Sucursal sucursal : sucursales) {
            // Only Zenvenor stores are kept, and only while Zenvenor is shown. A zero latitude or
            // longitude is treated as having no coordinates.
            if (sucursal.getTipoTienda().equals("3")) continue; /*No dibuja Cityclub*/
            if (!mostrarSorianas) continue;
            if (!(sucursal.getLatitude() != 0 && sucursal.getLongitude() != 0))
                continue;
                // distance is called with 'K', and its result is read back through getDistanciaKM.
                // lastLocation must already be set.
                sucursal.distance(lastLocation.getLatitud(), lastLocation.getLongitud(), sucursal.getLatitude(), sucursal.getLongitude(), 'K');
                if (sucursal.getDistanciaKM() <= 5) {
                    sucursalesCerca.add(sucursal);
                }

        }
        if (sucursalesCerca.size() > 0) {
            // Ascending order by distance, compared as Double values.
            Collections.sort(sucursalesCerca, (a, b) -> {
                return new Double(a.getDistanciaKM()).compareTo(new Double(b.getDistanciaKM()));
            });
            sucursalesCercaAdapter = new SucursalesCercaAdapter(sucursalesCerca, getContext(), 1, (int position, ArrayList<Sucursal> sv, boolean maps) -> {
                zoomToStoreCercana(sucursalesCerca.get(position));
            },
                (position, item, maps) -> {
                },
                (position, item, maps) -> {
                });
        }
    }

    /**
     * Centres on the store, animates to zoom 15 over 2 seconds, then scrolls the sheet back to the
     * top.
     */
    private void zoomToStoreCercana(Sucursal sucursalCercana) {
        LatLng currentLocation = new LatLng(sucursalCercana.getLatitude(), sucursalCercana.getLongitude());
        getMap().moveCamera(CameraUpdateFactory.newLatLng(currentLocation));
        getMap().animateCamera(CameraUpdateFactory.zoomIn());
        getMap().animateCamera(CameraUpdateFactory.zoomTo(15), 2000, null);
        scrollToTop();
    }

    private void addItems() {
        if (this.getContext() == null) {
            return;
        }
        // A new ClusterManager is created on each call, and the map's camera-idle, marker-click
        // and info-window listeners are pointed at it, so the newest manager handles all map
        // events.
        mClusterManager = new ClusterManager<Sucursal>(this.getContext(), getMap());
        // Must follow the assignment above, because the renderer's constructor passes
        // mClusterManager to its superclass.
        mClusterManager.setRenderer(new SucursaleRender(getMap()));
        getMap().setOnCameraIdleListener(mClusterManager);
        getMap().setOnMarkerClickListener(mClusterManager);
        getMap().setOnInfoWindowClickListener(mClusterManager);
        mClusterManager.setOnClusterClickListener(this);
        mClusterManager.setOnClusterInfoWindowClickListener(this);
        mClusterManager.setOnClusterItemClickListener(this);
        mClusterManager.setOnClusterItemInfoWindowClickListener(this);

        for (Sucursal sucursal : sucursales) {
            // Tipo "3" is Cityclub. Cityclub items get their logo and then skip the Zenvenor
            // branch. When Cityclubs are hidden they match neither branch and are left out.
            boolean isCityclub = sucursal.getTipoTienda().equals("3");

            if (isCityclub && mostrarCityclubs) {
                // Stores with a zero latitude or longitude are left off the map for both types.
                if (sucursal.getLatitude() != 0 && sucursal.getLongitude() != 0) {
                    sucursal.setImgTienda(R.drawable.city_logo);
                    mClusterManager.addItem(sucursal);
                }
                continue;
            }

            if (!isCityclub && mostrarSorianas) {
                if (sucursal.getLatitude() != 0 && sucursal.getLongitude() != 0) {
                    mClusterManager.addItem(sucursal);
                }
            }
        }
        // Computes the clusters and draws markers for the items added above.
        mClusterManager.cluster();
    }

    /**
     * Both permissions are requested together, and only when neither is granted yet.
     */
    public void checkUserLocationPermission() {
        if (this.getContext() == null) {
            return;
        }
        if (getActivity() == null) {
            return;
        }
        if (ContextCompat.checkSelfPermission(this.getContext(), Manifest.permission.ACCESS_FINE_LOCATION) != PackageManager.PERMISSION_GRANTED) {
            if (ContextCompat.checkSelfPermission(this.getContext(), Manifest.permission.ACCESS_COARSE_LOCATION) != PackageManager.PERMISSION_GRANTED) {
                ActivityCompat.requestPermissions(getActivity(), new String[]{Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION}, Request_User_Location_Code);
            }
        }
    }
    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        if (this.getContext() == null) {
            return;
        }
        if (requestCode == Request_User_Location_Code) {
            if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                if (ContextCompat.checkSelfPermission(this.getContext(), Manifest.permission.ACCESS_FINE_LOCATION) == PackageManager.PERMISSION_GRANTED
                        || ContextCompat.checkSelfPermission(this.getContext(), Manifest.permission.ACCESS_COARSE_LOCATION) == PackageManager.PERMISSION_GRANTED) {
                    getMap().setMyLocationEnabled(true);
                }
            } else {
                Toast.makeText(this.getContext(), "No tienes permisos para ver esta sección...", Toast.LENGTH_LONG).show();
            }
        }
    }

    @Override
    public void onLocationChanged(Location location) {
        LatLng currentLocation = new LatLng(location.getLatitude(), location.getLongitude());
        getMap().moveCamera(CameraUpdateFactory.newLatLng(currentLocation));
        getMap().animateCamera(CameraUpdateFactory.zoomBy(ZOOM));
        mostrarSucursalesCercanas();
    }

    @Override
    public void onLowMemory() {
        super.onLowMemory();
        // Asks the VM to collect garbage after the default handling.
        System.gc();
    }

    /**
     * Fills the title, address and hours, reveals the info area, and scrolls down to it.
     */
    private void verInfoSucursal() {
        if (sucursal == null) {
            return;
        }
        // Cityclub names are shown as they are. Every other type gets the "Zenvenor " prefix.
        String titulo = (sucursal.getTipoTienda().equals("3") ? "" : "Zenvenor ") + Utils.capitalize(sucursal.getName());
        tvSucursal.setText(titulo);
        tvInfo.setText(sucursal.getDireccion());
        tvHorario.setText(String.format(sucursal.getHorarioSuc()));
        areaInfoSucursal.setVisibility(View.VISIBLE);
        scrollToBottom();
        // The back arrow closes the sheet.
        btnatras.setOnClickListener(v -> {
            dismiss();
        });
    }

    @Override
    public boolean onClusterClick(Cluster<Sucursal> cluster) {
        String address = cluster.getItems().iterator().next().getTitle();
        Toast.makeText(getContext(), cluster.getSize() + " (Incluyendo " + address + ")", Toast.LENGTH_LONG).show();
        LatLngBounds.Builder builder = LatLngBounds.builder();
        for (ClusterItem item : cluster.getItems()) {
            builder.include(item.getPosition());
        }
        final LatLngBounds bounds = builder.build();
        // The catch covers newLatLngBounds failing, such as before the map view has a size.
        try {
            getMap().animateCamera(CameraUpdateFactory.newLatLngBounds(bounds, 100));
        } catch (Exception e) {
            e.printStackTrace();
        }
        return true;
    }

    @Override
    public void onClusterInfoWindowClick(Cluster<Sucursal> cluster) {

    }

    @Override
    public boolean onClusterItemClick(Sucursal sucursal) {
        return false;
    }

    @Override
    public void onClusterItemInfoWindowClick(Sucursal sucursal) {

    }

    /**
     * Draws a single store as a logo inside a padded square ImageView, and a cluster as the
     * multi_store layout showing a logo and the item count.
     */
    private class SucursaleRender extends DefaultClusterRenderer<Sucursal> {
        private final IconGenerator mIconGenerator = new IconGenerator( VerInfoSucursalesBottomSheetFragment.this.getApplicationContext() );
        private final IconGenerator mClusterIconGenerator = new IconGenerator( VerInfoSucursalesBottomSheetFragment.this.getApplicationContext() );
        private ImageView mImageView;
        private ImageView mClusterImageView;
        private int mDimension;
        private GoogleMap googleMap;

        public SucursaleRender(final GoogleMap map) {
            super(VerInfoSucursalesBottomSheetFragment.this.getApplicationContext(), map, mClusterManager);

            View multiProfile = getLayoutInflater().inflate(R.layout.multi_store, null);
            mClusterIconGenerator.setContentView(multiProfile);
            mClusterImageView = multiProfile.findViewById(R.id.image);

            mImageView = new ImageView( VerInfoSucursalesBottomSheetFragment.this.getContext() );
            // Marker icons are mDimension pixels square, with custom_store_padding on every side.
            mDimension = (int) getResources().getDimension(R.dimen.custom_store_image);
            mImageView.setLayoutParams( new ViewGroup.LayoutParams(mDimension, mDimension));
            int padding = (int) getResources().getDimension(R.dimen.custom_store_padding);
            mImageView.setPadding(padding, padding, padding, padding);
            mIconGenerator.setContentView(mImageView);
        }

        @Override
        protected void onBeforeClusterItemRendered(Sucursal store, MarkerOptions markerOptions) {
            if (store.getTipoTienda().equals("3")) {
                mImageView.setImageResource(R.drawable.city_logo);
            } else {
                mImageView.setImageResource(R.drawable.ic_zenvenor_logo_map_v3 );
            }

            try {

                Bitmap icon = mIconGenerator.makeIcon();
                markerOptions.icon(new MapBmpContainter(icon).mBmpDescriptor);
            } catch (Exception ex) {
            }
        }

        @Override
        protected void onBeforeClusterRendered(Cluster<Sucursal> cluster, MarkerOptions markerOptions) {
            int width = mDimension;
            int height = mDimension;

            if (VerInfoSucursalesBottomSheetFragment.this.getContext() == null) {
                return;
            }
            Drawable vectorDrawable;

            // The Cityclub logo is used for clusters only when Cityclubs are the only type shown.
            // Mixed and Zenvenor-only clusters use the Zenvenor logo.
            if (mostrarCityclubs && !mostrarSorianas) {
                vectorDrawable = ContextCompat.getDrawable(VerInfoSucursalesBottomSheetFragment.this.getContext(), R.drawable.city_logo);
            } else {
                vectorDrawable = ContextCompat.getDrawable(VerInfoSucursalesBottomSheetFragment.this.getContext(), R.drawable.ic_zenvenor_logo_map_v3);
            }

            if (vectorDrawable == null) {
                return;
            }
            // The drawable is sized to the same mDimension square used for single markers.
            vectorDrawable.setBounds(0, 0, width, height);
            try {
                mClusterImageView.setImageDrawable(vectorDrawable);
                Bitmap icon = mClusterIconGenerator.makeIcon(String.valueOf(cluster.getSize()));
                markerOptions.icon(new MapBmpContainter(icon).mBmpDescriptor);
            } catch (Exception ex) {
            }
        }

        @Override
        protected boolean shouldRenderAsCluster(Cluster<Sucursal> cluster) {
            if (googleMap == null) {
                return cluster.getSize() > 1;
            }
            return googleMap.getCameraPosition().zoom < googleMap.getMaxZoomLevel() && cluster.getSize() > 4;
        }
    }
    /**
     * Wraps a bitmap as the BitmapDescriptor that MarkerOptions.icon takes, and keeps a size
     * figure.
     */
    public class MapBmpContainter {

        private int mBmpSize;
        public BitmapDescriptor mBmpDescriptor;

        public MapBmpContainter(Bitmap bmp) {

            // The size is the byte count divided by 1014 using integer division, e.g. 40560 bytes
            // gives 40.
            this.mBmpSize = bmp.getByteCount() / 1014;
            this.mBmpDescriptor = BitmapDescriptorFactory.fromBitmap(bmp);
        }

        public int getSize() {

            return mBmpSize;
        }
    }

    /**
     * Returns null until onMapReady has run.
     */
    public GoogleMap getMap() {
        return mMap;
    }

    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        // Clearing before the superclass call means the sheet adds no menu entries.
        menu.clear(); // IMPORTANTE: Remover "menu" definido en XML
        super.onCreateOptionsMenu(menu, inflater);
    }
}

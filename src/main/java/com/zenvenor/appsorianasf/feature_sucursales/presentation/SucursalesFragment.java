/*
 * Shows store branches on a Google map, clustered with a ClusterManager and filtered by two toggle
 * buttons: type "3" stores versus all other types. It also offers a geocoded search box and a list
 * of stores within 5 km. onCreateView binds views and delays initView by 1500 ms. initView loads
 * the application's store list, asks for location permission and requests the map asynchronously.
 * onMapReady then calls getLocation, whose callback reaches doLocation, which centres the camera,
 * builds the markers in addItems and fills the nearby list. Marker taps open a detail panel
 * through verInfoSucursal, and the toggles rebuild markers through updateMarkers. The shared state
 * is mMap, sucursales, lastLocation and the mostrarSorianas / mostrarCityclubs flags.
 */
package com.zenvenor.appsorianasf.feature_sucursales.presentation;

import android.Manifest;
import android.app.Activity;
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
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.SearchView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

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
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.maps.android.clustering.Cluster;
import com.google.maps.android.clustering.ClusterItem;
import com.google.maps.android.clustering.ClusterManager;
import com.google.maps.android.clustering.view.DefaultClusterRenderer;
import com.google.maps.android.ui.IconGenerator;
import com.zenvenor.appsorianasf.BottomNavigationActivity;
import com.zenvenor.appsorianasf.R;
import com.zenvenor.appsorianasf.ZenvenorApplication;
import com.zenvenor.appsorianasf.core.data.local.Local;
import com.zenvenor.appsorianasf.core.presentation.BaseActivity;
import com.zenvenor.appsorianasf.core.presentation.BaseFragment;
import com.zenvenor.appsorianasf.core.utils.Constants;
import com.zenvenor.appsorianasf.core.utils.CustomLocation;
import com.zenvenor.appsorianasf.core.utils.Utils;
import com.zenvenor.appsorianasf.core.utils.cache_utils.CacheHelper;
import com.zenvenor.appsorianasf.feature_sucursales.domain.model.Sucursal;
import com.zenvenor.appsorianasf.to_refactor.Models.Ubicacion;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * Store locator screen: a map of branches filtered by Zenvenor / city club buttons, a geocoded
 * search box and a list of stores within 5 km of the user.
 */
public class SucursalesFragment extends BaseFragment implements OnMapReadyCallback, LocationListener,
        ClusterManager.OnClusterClickListener<Sucursal>, ClusterManager.OnClusterInfoWindowClickListener<Sucursal>,
        ClusterManager.OnClusterItemClickListener<Sucursal>, ClusterManager.OnClusterItemInfoWindowClickListener<Sucursal>,
        GoogleMap.OnCameraIdleListener {
    /**
     * Request code passed to requestPermissions in checkUserLocationPermission and compared in
     * onRequestPermissionsResult, so both places must agree on it.
     */
    private final static int Request_User_Location_Code = 99;
    /**
     * Set only in onMapReady and returned by getMap(), so it is null before the map is ready;
     * setupScrollView and geoLocate check for that before touching the map.
     */
    private GoogleMap mMap;
    private NestedScrollView mainScrollView;
    private SupportMapFragment mapFragment;
    private BottomNavigationActivity bottomNavigationActivity;
    private LinearLayout BtnZenvenor, BtnCityclub, layoutSucursalesCerca;
    private TextView tvSucursal, tvInfo, tvHorario, tvTelefono, text1, text2;
    private RecyclerView sucursalesCercaRecycler;
    private View btnCompartir, btnRuta, line1, line2;
    private ImageView imgLogo;
    private View cardViewMap, areaInfoSucursal;
    private Ubicacion lastLocation;
    /**
     * doLocation applies MIN_ZOOM as the minimum zoom preference, and setupScrollView lowers it
     * back to 1 once the user touches the map; ZOOM is the one-level step used by zoomBy in
     * onLocationChanged.
     */
    private float MIN_ZOOM = 15f, ZOOM = 1.0f;
    private SearchView searchView;
    private Button btnConfirmAddress;
    private RelativeLayout linearSucursal;
    /**
     * The click handlers refuse to switch off whichever flag is the only one set, so at least one
     * of mostrarSorianas and mostrarCityclubs stays true; renderizando is true while updateMarkers
     * runs, and toggle clicks are ignored during that time.
     */
    private boolean mostrarSorianas = true, mostrarCityclubs = false, renderizando = false;
    /**
     * Null until the first addItems call, and replaced by a new instance on every later call;
     * updateMarkers returns early while it is null.
     */
    private ClusterManager<Sucursal> mClusterManager;
    /**
     * Filled from the application object in initView; addItems sets icons on these objects and
     * mostrarSucursalesCercanas calls distance on each one before reading getDistanciaKM, so
     * computed distances live on the Sucursal objects themselves.
     */
    private ArrayList<Sucursal> sucursales;
    private Gson gson;
    private SucursalesCercaAdapter sucursalesCercaAdapter;

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container,
                             @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_sucursales_v2, container, false);
        // Kept as a field because it supplies the application object, the UI thread used by
        // geoLocate, and the context for toasts.
        bottomNavigationActivity = (BottomNavigationActivity) getActivity();
        if (bottomNavigationActivity != null) {
            bottomNavigationActivity.showStatusBar();
            bottomNavigationActivity.hideBotonFlotante();
            bottomNavigationActivity.setCenterTitle("Buscar sucursales");
        }
        cardViewMap = view.findViewById(R.id.cardViewMap);
        DisplayMetrics metrics = new DisplayMetrics();
        ((Activity) getContext()).getWindowManager().getDefaultDisplay().getMetrics(metrics);
        int height = metrics.heightPixels;
        searchView = view.findViewById(R.id.searchView);
        // vars
        BtnZenvenor = view.findViewById(R.id.BtnZenvenor);
        BtnCityclub = view.findViewById(R.id.BtnCityclub);
        tvSucursal = view.findViewById(R.id.tvSucursal);
        tvInfo = view.findViewById(R.id.tvInfo);
        tvHorario = view.findViewById(R.id.tvHorario);
        tvTelefono = view.findViewById(R.id.tvTelefono);
        btnCompartir = view.findViewById(R.id.btnCompartir);
        btnRuta = view.findViewById(R.id.btnRuta);
        line1 = view.findViewById(R.id.line1);
        line2 = view.findViewById(R.id.line2);
        text1 = view.findViewById(R.id.text1);
        text2 = view.findViewById(R.id.text2);
        areaInfoSucursal = view.findViewById(R.id.areaInfoSucursal);
        linearSucursal = view.findViewById(R.id.linearSucursal);
        sucursalesCercaRecycler = view.findViewById(R.id.sucursalesCercaRecycler);
        layoutSucursalesCerca = view.findViewById(R.id.layoutSucursalesCerca);
        btnConfirmAddress = view.findViewById(R.id.btnConfirmAddress);
        imgLogo = view.findViewById(R.id.imgLogo);
        // listeners
        view.findViewById(R.id.btnSucursalesCerca).setOnClickListener(v -> {
            layoutSucursalesCerca.setVisibility(View.GONE);
            areaInfoSucursal.setVisibility(View.GONE);
        });
        // Acts only when the host is a BaseActivity; it calls the host's sucursalesBuscar and then
        // geocodes whatever text is currently in the search box.
        btnConfirmAddress.setOnClickListener(v -> {
            if (!(getContext() instanceof BaseActivity)) {
                return;
            }
            BaseActivity ctx = (BaseActivity)getContext();
            areaInfoSucursal.setVisibility(View.GONE);
            ctx.sucursalesBuscar();
            geoLocate(searchView.getQuery().toString());
        });
        linearSucursal.setOnClickListener(v -> {
            Utils.navigateTo(R.id.buscarSucursalesFragment, false, null, bottomNavigationActivity, null);
        });
        // The Handler is created on the main thread here, so initView runs there 1500 ms later; by
        // then the fragment may be detached, which is why initView checks getContext first, while
        // setupScrollView runs at once.
        new Handler().postDelayed(this::initView, 1500);
        setupScrollView(view);
        return view;
    }

    /**
     * Returns the fragment's context, not the application context, so it is null while the
     * fragment is detached; the renderer and verInfoSucursal rely on it.
     */
    public Context getApplicationContext() {
        return getContext();
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // Needed for onCreateOptionsMenu to be called at all; that method clears the menu.
        setHasOptionsMenu(true);
    }

    /**
     * A transparent image sits over the map: on DOWN and MOVE it stops the scroll view from
     * intercepting and returns false so the gesture reaches the map, and on UP it re-allows
     * interception and consumes the event.
     */
    private void setupScrollView(View view) {
        mainScrollView = view.findViewById(R.id.main_scrollview);
        ImageView transparentImageView = view.findViewById(R.id.transparent_image);
        transparentImageView.setOnTouchListener((v, event) -> {
            switch (event.getAction()) {
                case MotionEvent.ACTION_UP:
                    mainScrollView.requestDisallowInterceptTouchEvent(false);
                    return true;
                case MotionEvent.ACTION_MOVE:
                case MotionEvent.ACTION_DOWN:
                    mainScrollView.requestDisallowInterceptTouchEvent(true);
                    if (getMap() != null) {
                        // Lowers the minimum zoom to 1, undoing the MIN_ZOOM limit doLocation set,
                        // so the user can zoom out by hand after the first touch.
                        getMap().setMinZoomPreference(1);
                    }
                    areaInfoSucursal.setVisibility(View.GONE);
                    return false;
            }
            return true;
        });
    }

    private void scrollToBottom() {
        // Posted so the scroll happens after layout has measured the panel that was just made
        // visible.
        mainScrollView.post(() -> mainScrollView.fullScroll(ScrollView.FOCUS_DOWN));
    }

    private void scrollToTop() {
        mainScrollView.post(() -> mainScrollView.fullScroll(ScrollView.FOCUS_UP));
    }

    /**
     * Order matters: listeners first, then the store list, then the permission request, and only
     * then getMapAsync, whose onMapReady callback needs sucursales to be non-null.
     */
    private void initView() {
        if (getContext() == null) {
            return;
        }
        initOpciones();
        searchView.setOnQueryTextListener(new SearchView.OnQueryTextListener() {
            @Override
            public boolean onQueryTextSubmit(String query) {
                geoLocate(query);
                return false;
            }

            @Override
            public boolean onQueryTextChange(String newText) {
                return false;
            }
        });
        this.sucursales = new ArrayList<>();
        gson = new GsonBuilder().create();
        // Replaces the empty list created two lines above; the null check below keeps later loops
        // from failing when the application has no list.
        this.sucursales = ((ZenvenorApplication) bottomNavigationActivity.getApplication()).getSucursales();
        if (sucursales == null) {
            sucursales = new ArrayList<>();
        }
        // Runtime permission requests exist only from API 23 on; below that the install-time grant
        // applies.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            checkUserLocationPermission();
        }
        // The toast only informs; loading continues with the list the application returned, or an
        // empty one.
        if (sucursales == null || sucursales.size() == 0) {
            Toast.makeText(bottomNavigationActivity, "No se pudieron cargar las sucursales", Toast.LENGTH_SHORT).show();
        }
        // getChildFragmentManager throws IllegalStateException on a fragment that is not attached,
        // so the delayed call stops here if the fragment was removed in the meantime.
        if (!isAdded()) {
            return;
        }
        mapFragment = (SupportMapFragment) getChildFragmentManager().findFragmentById(R.id.map);
        // Without the child map fragment getMapAsync is never called, so onMapReady and everything
        // after it do not run.
        if (mapFragment == null) {
            return;
        }
        mapFragment.getMapAsync(this);
    }

    /**
     * toBold keeps the current family and adds bold; toNormal first builds a normal variant so the
     * bold style is actually removed.
     */
    private void toBold(TextView textView) {
        textView.setTypeface(textView.getTypeface(), Typeface.BOLD);
    }

    private void toNormal(TextView textView) {
        textView.setTypeface(Typeface.create(textView.getTypeface(), Typeface.NORMAL), Typeface.NORMAL);
    }

    /**
     * Both labels bold and both underlines visible; used when both store groups are shown.
     */
    private void mostrarAmbos() {
        toBold(text1);
        toBold(text2);
        line1.setVisibility(View.VISIBLE);
        line2.setVisibility(View.VISIBLE);
    }

    /**
     * Only text1/line1 are highlighted; BtnCityclub's handler uses this after city clubs are
     * turned off.
     */
    private void mostrarZenvenor() {
        toBold(text1);
        toNormal(text2);
        line1.setVisibility(View.VISIBLE);
        line2.setVisibility(View.INVISIBLE);
    }

    /**
     * Only text2/line2 are highlighted; BtnZenvenor's handler uses this after the other group is
     * turned off.
     */
    private void mostrarCitys() {
        toNormal(text1);
        toBold(text2);
        line1.setVisibility(View.INVISIBLE);
        line2.setVisibility(View.VISIBLE);
    }

    /**
     * The reachable states as (mostrarSorianas, mostrarCityclubs) are: start (true,false);
     * Cityclub click gives (true,true); Zenvenor click then gives (false,true); a Cityclub click
     * there is ignored; a Zenvenor click returns to (true,true).
     */
    private void initOpciones() {
        BtnZenvenor.setOnClickListener(v -> {
            BtnZenvenor.setEnabled(true);
            if (renderizando) {
                return;
            }
            // Zenvenor is the only type shown, so turning it off would leave an empty map; the
            // click is ignored.
            if (mostrarCityclubs == false && mostrarSorianas == true) {
                return;
            }
            CacheHelper.deleteCache();
            // Toggling Zenvenor off while city clubs are on leaves only city clubs; toggling it on
            // gives both.
            mostrarSorianas = !mostrarSorianas;
            if (getContext() == null) {
                return;
            }
            if (mostrarSorianas == true && mostrarCityclubs == true) {
                mostrarAmbos();
            } else {
                mostrarCitys();
            }
            // Clearing the map removes every drawn marker before updateMarkers rebuilds them; the
            // nearby list is not refreshed by a toggle.
            if (mMap != null) {
                mMap.clear();
            }
            updateMarkers(lastLocation);
        });
        BtnCityclub.setOnClickListener(v -> {
            BtnCityclub.setEnabled(true);
            if (renderizando) {
                return;
            }
            if (mostrarSorianas == false && mostrarCityclubs == true) {
                return;
            }
            CacheHelper.deleteCache();
            mostrarCityclubs = !mostrarCityclubs;
            if (mostrarSorianas == true && mostrarCityclubs == true) {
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
     * Geocoder.getFromLocationName blocks, so the lookup runs on a new thread and all map work is
     * posted back through runOnUiThread.
     */
    private void geoLocate(String locationSearch) {
        String location = locationSearch;
        // Prefixes the brand name so the geocoder looks near a store; the check is case-sensitive,
        // so "Zenvenor" still gets the prefix.
        if (!locationSearch.contains("zenvenor")) {
            location = "zenvenor " + locationSearch;
        }
        Geocoder geocoder = new Geocoder(getContext());
        final String consulta = location;
        // The lookup runs off the main thread; the camera is moved back on the main thread.
        new Thread(() -> {
            List<Address> list = new ArrayList<>();
            try {
                // Asks for at most one match. An IOException leaves the list empty and shows a
                // message, so the camera does not move.
                list = geocoder.getFromLocationName(consulta, 1);
            } catch (IOException e) {
                bottomNavigationActivity.runOnUiThread(() -> Toast.makeText(bottomNavigationActivity,
                        "No se pudo buscar la dirección", Toast.LENGTH_SHORT).show());
            }
            // The list variable is reassigned inside the try, so an effectively final copy is
            // needed for the lambda.
            final List<Address> resultado = list;
            bottomNavigationActivity.runOnUiThread(() -> {
                // A search made before onMapReady is dropped, because getMap() is still null.
                if (resultado.size() > 0 && getMap() != null) {
                    Address address = resultado.get(0);
                    Location locationGeo = new Location("search_location");
                    locationGeo.setLatitude(address.getLatitude());
                    locationGeo.setLongitude(address.getLongitude());
                    LatLng ll = new LatLng(locationGeo.getLatitude(), locationGeo.getLongitude());
                    getMap().moveCamera(CameraUpdateFactory.newLatLng(ll));
                    // The zoomTo(15) call over 2000 ms follows the zoomIn, so the camera settles
                    // at zoom 15 on the found address.
                    getMap().animateCamera(CameraUpdateFactory.zoomIn());
                    getMap().animateCamera(CameraUpdateFactory.zoomTo(15), 2000, null);
                }
            });
        }).start();
    }

    /**
     * Every exit path resets renderizando and re-enables both buttons; the ubicacion argument is
     * only stored and is not used to move the camera.
     */
    private void updateMarkers(Ubicacion ubicacion) {
        if (getContext() == null) {
            return;
        }
        renderizando = true;
        lastLocation = ubicacion;
        if (ActivityCompat.checkSelfPermission(getContext(), Manifest.permission.ACCESS_FINE_LOCATION)
                != PackageManager.PERMISSION_GRANTED && ActivityCompat.checkSelfPermission(getContext(), Manifest.permission.ACCESS_COARSE_LOCATION) !=
                PackageManager.PERMISSION_GRANTED) {
            renderizando = false;
            BtnZenvenor.setEnabled(true);
            BtnCityclub.setEnabled(true);
            return;
        }
        // mClusterManager first exists after doLocation's addItems, so a toggle before a location
        // arrives only changes the flags and labels; the next addItems reads them.
        if (mClusterManager == null) {
            renderizando = false;
            BtnZenvenor.setEnabled(true);
            BtnCityclub.setEnabled(true);
            return;
        }
        // Clears the old manager's markers and items before addItems replaces the manager with a
        // new one.
        if (mClusterManager.getMarkerCollection() != null) {
            mClusterManager.getMarkerCollection().clear();
        }
        mClusterManager.clearItems();
        addItems();
        renderizando = false;
        BtnZenvenor.setEnabled(true);
        BtnCityclub.setEnabled(true);
    }

    @Override
    public void onMapReady(GoogleMap googleMap) {
        mMap = googleMap;
        // Clears anything left on the map before listeners are attached and markers are added.
        getMap().clear();
        if (getContext() == null) {
            return;
        }
        // This listener lasts only until the first addItems, which sets mClusterManager as the
        // map's camera-idle listener instead.
        mMap.setOnCameraIdleListener(this);
        getLocation();
    }

    /**
     * Registers callbacks on the application's CustomLocation and then starts it with setupMap;
     * every callback checks getView() so results that arrive after the view is destroyed are
     * ignored.
     */
    private void getLocation() {
        CustomLocation customLocation = ((ZenvenorApplication)
                bottomNavigationActivity.getApplication()).getCustomLocation();
        customLocation.setLocationListener(new CustomLocation.OnLocationListener() {
            @Override
            public void onLocation(double latitud, double longitud) {
                if (getView() == null) return;
                doLocation(latitud, longitud);
            }

            @Override
            public void onError() {
                if (getView() == null) return;
                Toast.makeText(bottomNavigationActivity,
                        "No se detectó tu ubicación. Desactiva y activa la opción Utilizar ubicación " +
                                "y vuelve a intentarlo.", Toast.LENGTH_LONG).show();
                // On error the fixed coordinates below are used, so markers and the nearby list
                // are still built around them.
                doLocation(19.4978, -99.1269);
            }

            @Override
            public void onLocationOff() {

            }

            @Override
            public void doRetry() {
                if (getView() == null) return;
                // Retrying re-registers the listener and calls setupMap again.
                getLocation();
            }
        }, bottomNavigationActivity);
        customLocation.setupMap();
    }

    /**
     * Without either location permission it returns before anything is drawn, leaving the map
     * empty.
     */
    private void doLocation(double latitud, double longitud) {
        if (ActivityCompat.checkSelfPermission(bottomNavigationActivity, Manifest.permission.ACCESS_FINE_LOCATION) != PackageManager.PERMISSION_GRANTED &&
                ActivityCompat.checkSelfPermission(bottomNavigationActivity, Manifest.permission.ACCESS_COARSE_LOCATION) != PackageManager.PERMISSION_GRANTED) {
            return;
        }
        getMap().setMyLocationEnabled(true);
        getMap().setMinZoomPreference(MIN_ZOOM);
        // lastLocation must be set before mostrarSucursalesCercanas, which reads it for every
        // distance.
        lastLocation = new Ubicacion(latitud, longitud);
        LatLng ll = new LatLng(latitud, longitud);
        getMap().moveCamera(CameraUpdateFactory.newLatLng(ll));
        // Writes "0" to the stored latitude and longitude only when they are empty; an existing
        // value is kept.
        if (Local.get("latitud").isEmpty()) {
            Local.save("latitud", "0");
        }
        if (Local.get("longitud").isEmpty()) {
            Local.save("longitud", "0");
        }
        addItems();
        mostrarSucursalesCercanas();
    }

    /**
     * Only non-type-"3" stores count, and only while mostrarSorianas is true; stores with either
     * coordinate equal to 0 are skipped. Example: distances 4.2, 0.8, 5.0 and 6.1 give the list
     * 0.8, 4.2, 5.0, because the limit of 5 is inclusive.
     */
    private void mostrarSucursalesCercanas() {
        ArrayList<Sucursal> sucursalesCerca = new ArrayList<>();
        for (Sucursal s : sucursales) {
            if (s.getTipoTienda().equals("3")) {
                continue;
            }
            if (mostrarSorianas == false) {
                continue;
            }
            if (s.getLatitude() == 0 || s.getLongitude() == 0) {
                continue;
            }
            // Passes 'K' as the unit argument, and the result is read back through getDistanciaKM
            // on the same object.
            s.distance(lastLocation.getLatitud(), lastLocation.getLongitud(), s.getLatitude(), s.getLongitude(), 'K');
            if (s.getDistanciaKM() <= 5) {
                sucursalesCerca.add(s);
            }
        }
        // When nothing qualifies, the layout's visibility is left as it was rather than hidden.
        if (sucursalesCerca.size() > 0) {
            // Sorts in ascending order of distance, so index 0 is the nearest store.
            Collections.sort(sucursalesCerca, (a, b) -> new Double(a.getDistanciaKM()).compareTo(new Double(b.getDistanciaKM())));
            // The first and third callbacks both zoom to the tapped store, found by index in the
            // sorted list; the second callback does nothing.
            sucursalesCercaAdapter = new SucursalesCercaAdapter(sucursalesCerca, getContext(), 1, (idx, list, b) -> {
                Sucursal sucursalCercana = sucursalesCerca.get(idx);
                zoomToStoreCercana(sucursalCercana);
            }, (idx, sucursal, b) -> {

            }, (idx, sucursal, b) -> {
                Sucursal sucursalCercana = sucursalesCerca.get(idx);
                zoomToStoreCercana(sucursalCercana);
            });
            sucursalesCercaRecycler.setHasFixedSize(true);
            sucursalesCercaRecycler.setNestedScrollingEnabled(true);
            sucursalesCercaRecycler.setAdapter(sucursalesCercaAdapter);
            sucursalesCercaRecycler.setLayoutManager(new LinearLayoutManager(getContext()));
            layoutSucursalesCerca.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Uses the same camera steps as geoLocate, ending at zoom 15, then scrolls the page to the top
     * so the map is in view; the nearby list and btnRuta both call it.
     */
    private void zoomToStoreCercana(Sucursal sucursalCercana) {
        LatLng ll = new LatLng(sucursalCercana.getLatitude(), sucursalCercana.getLongitude());
        getMap().moveCamera(CameraUpdateFactory.newLatLng(ll));
        getMap().animateCamera(CameraUpdateFactory.zoomIn());
        getMap().animateCamera(CameraUpdateFactory.zoomTo(15), 2000, null);
        scrollToTop();
    }

    /**
     * Builds a new ClusterManager on each call, routes the map's idle, marker and info-window
     * events to it, and adds only the stores the flags allow.
     */
    private void addItems() {
        if (getContext() == null) {
            return;
        }
        mClusterManager = new ClusterManager<>(getContext(), getMap());
        // The renderer's constructor reads the mClusterManager field, so the field must be
        // assigned before the renderer is created.
        mClusterManager.setRenderer(new SucursaleRender(getMap()));
        // Replaces the fragment as the camera-idle listener, so onCameraIdle here stops receiving
        // events from this point.
        getMap().setOnCameraIdleListener(mClusterManager);
        getMap().setOnMarkerClickListener(mClusterManager);
        getMap().setOnInfoWindowClickListener(mClusterManager);
        mClusterManager.setOnClusterClickListener(this);
        mClusterManager.setOnClusterInfoWindowClickListener(this);
        mClusterManager.setOnClusterItemClickListener(this);
        mClusterManager.setOnClusterItemInfoWindowClickListener(this);
        for (Sucursal s : sucursales) {
            // Type "3" stores pass only when mostrarCityclubs is set and both coordinates are
            // non-zero; when the flag is off they fall into the else branch and are skipped there.
            if (s.getTipoTienda().equals("3") && mostrarCityclubs == true) {
                if (s.getLatitude() == 0 || s.getLongitude() == 0) {
                    continue;
                }
                s.setImgTienda(R.drawable.city_logo);
                mClusterManager.addItem(s);
            } else {
                if (s.getTipoTienda().equals("3")) {
                    continue;
                }
                if (mostrarSorianas == false) {
                    continue;
                }
                if (s.getLatitude() == 0 || s.getLongitude() == 0) {
                    continue;
                }
                mClusterManager.addItem(s);

            }
        }
        // Items are only drawn once cluster() runs.
        mClusterManager.cluster();
    }
    /**
     * The request is made only when neither fine nor coarse location is granted; holding either
     * one is enough.
     */
    public void checkUserLocationPermission() {
        if (getContext() == null) {
            return;
        }
        if (getActivity() == null) {
            return;
        }
        if (ContextCompat.checkSelfPermission(getContext(), Manifest.permission.ACCESS_FINE_LOCATION) !=
                PackageManager.PERMISSION_GRANTED && ContextCompat.checkSelfPermission(getContext(), Manifest.permission.ACCESS_COARSE_LOCATION) !=
                PackageManager.PERMISSION_GRANTED) {
            ActivityCompat.requestPermissions(getActivity(),
                    new String[]{Manifest.permission.ACCESS_FINE_LOCATION,
                            Manifest.permission.ACCESS_COARSE_LOCATION}, Request_User_Location_Code);
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        if (getContext() == null) {
            return;
        }
        if (requestCode == Request_User_Location_Code) {
            // grantResults[0] refers to the first permission requested, which is fine location; if
            // it is granted the code re-checks both permissions and enables the blue location dot.
            if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                if (ContextCompat.checkSelfPermission(getContext(), Manifest.permission.ACCESS_FINE_LOCATION) ==
                        PackageManager.PERMISSION_GRANTED || ContextCompat.checkSelfPermission(getContext(), Manifest.permission.ACCESS_COARSE_LOCATION) ==
                        PackageManager.PERMISSION_GRANTED) {
                    getMap().setMyLocationEnabled(true);
                }
            } else {
                Toast.makeText(getContext(), "No tienes permisos para ver esta sección...", Toast.LENGTH_LONG).show();
            }
        }
    }

    /**
     * Moves the camera, zooms in by ZOOM levels and recomputes the nearby list against
     * lastLocation.
     */
    @Override
    public void onLocationChanged(Location location) {
        LatLng ll = new LatLng(location.getLatitude(), location.getLongitude());
        getMap().moveCamera(CameraUpdateFactory.newLatLng(ll));
        getMap().animateCamera(CameraUpdateFactory.zoomBy(ZOOM));
        mostrarSucursalesCercanas();
    }

    @Override
    public void onResume() {
        // Paired with showNavBarCartCount in onDestroy, so the cart count stays hidden for this
        // screen's lifetime.
        bottomNavigationActivity.hideNavBarCartCount();
        if (searchView != null) {
            // Posted so focus is cleared after the resume pass has run.
            searchView.post(() -> searchView.clearFocus());
        }
        super.onResume();
    }

    @Override
    public void onPause() {
        super.onPause();
        CacheHelper.deleteCache();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        CacheHelper.deleteCache();
        bottomNavigationActivity.showNavBarCartCount();
    }

    @Override
    public void onLowMemory() {
        super.onLowMemory();
        // System.gc only requests a collection.
        System.gc();
    }

    /**
     * The store name is upper-cased and stored as a tag on both buttons; the share handler reads
     * the tag at click time. Listeners are reassigned on each call so they refer to the store
     * shown now.
     */
    private void verInfoSucursal(Sucursal sucursal) {
        String nombreSucursal = sucursal.getName().toUpperCase();
        tvSucursal.setText(nombreSucursal);
        tvInfo.setText(sucursal.getDireccion());
        tvHorario.setText(sucursal.getHorarioSuc());
        tvTelefono.setText(String.format("Teléfono: %s", sucursal.getTelefonoSuc()));
        areaInfoSucursal.setVisibility(View.VISIBLE);
        scrollToBottom();
        btnCompartir.setTag(nombreSucursal);
        btnCompartir.setOnClickListener((view) -> {
            Utils.sendWhatsApp(getContext(), Constants.placeholderWhatsApp(String.valueOf(view.getTag())));
        });
        btnRuta.setTag(nombreSucursal);
        btnRuta.setOnClickListener(view -> {
            zoomToStoreCercana(sucursal);
        });
        // Without a format code no logo is shown.
        if (sucursal.getCFormat() == null) {
            imgLogo.setVisibility(View.GONE);
            return;
        }
        imgLogo.setVisibility(View.VISIBLE);
        switch (sucursal.getCFormat()) {
            case "SUPE":
                imgLogo.setImageDrawable(getApplicationContext().getDrawable(R.drawable.logosorianasuper));
                break;
            case "MERC":
                imgLogo.setImageDrawable(getApplicationContext().getDrawable(R.drawable.logosorianamercado));
                break;
            case "EXPR":
                imgLogo.setImageDrawable(getApplicationContext().getDrawable(R.drawable.logosorianaexpress));
                break;
            case "HIPE":
                imgLogo.setImageDrawable(getApplicationContext().getDrawable(R.drawable.logosorianahiper));
                break;
            // Any other format code hides the logo rather than keeping the previous store's image.
            default:
                imgLogo.setVisibility(View.GONE);
                break;
        }
    }

    /**
     * Zooms to the bounds of the clicked cluster.
     */
    @Override
    public boolean onClusterClick(Cluster<Sucursal> cluster) {
        // Show a toast with some info when the cluster is clicked.
        Sucursal firstSucursal = cluster.getItems().iterator().next();
        // Uses the first item the cluster's iteration returns, so the toast reads, for example, "7
        // (Incluyendo …)" with that store's title.
        String firstName = firstSucursal.getTitle();
        Toast.makeText(getContext(), cluster.getSize() + " (Incluyendo " + firstName + ")", Toast.LENGTH_LONG).show();

        // Zoom in the cluster. Need to create LatLngBounds and including all the cluster items
        // inside of bounds, then animate to center of the bounds.

        // Create the builder to collect all essential cluster items for the bounds.
        LatLngBounds.Builder builder = LatLngBounds.builder();
        for (ClusterItem item : cluster.getItems()) {
            builder.include(item.getPosition());
        }
        // Get the LatLngBounds
        final LatLngBounds bounds = builder.build();

        // Animate camera to the bounds
        try {
            // newLatLngBounds with 100 px padding can throw if the map has not been laid out yet;
            // the catch logs the error and the panels below are still hidden.
            getMap().animateCamera(CameraUpdateFactory.newLatLngBounds(bounds, 100));
        } catch (Exception e) {
            e.printStackTrace();
        }
        areaInfoSucursal.setVisibility(View.GONE);
        layoutSucursalesCerca.setVisibility(View.GONE);

        // Returning true consumes the click, so the clustering library's default handling does not
        // run.
        return true;
    }
    /**
     * Hides both panels, then verInfoSucursal shows the detail panel again for the tapped store;
     * returning true consumes the tap.
     */
    @Override
    public boolean onClusterItemClick(Sucursal item) {
        areaInfoSucursal.setVisibility(View.GONE);
        layoutSucursalesCerca.setVisibility(View.GONE);
        verInfoSucursal(item);
        return true;
    }
    @Override
    public void onClusterInfoWindowClick(Cluster<Sucursal> cluster) {

    }
    /**
     * Same panel as a marker tap, except this path does not hide the detail panel first.
     */
    @Override
    public void onClusterItemInfoWindowClick(Sucursal item) {
        layoutSucursalesCerca.setVisibility(View.GONE);
        verInfoSucursal(item);
    }

    /**
     * Builds two icon generators: one wrapping a padded square ImageView for single stores, and
     * one using the multi_store layout, whose text shows the cluster count.
     */
    private class SucursaleRender extends DefaultClusterRenderer<Sucursal> {
        private final IconGenerator mIconGenerator = new IconGenerator(getApplicationContext());
        private final IconGenerator mClusterIconGenerator = new IconGenerator(getApplicationContext());
        private ImageView mImageView;
        private ImageView mClusterImageView;
        private int mDimension;
        private GoogleMap googleMap;
        public SucursaleRender(GoogleMap map) {
            super(getApplicationContext(), map, mClusterManager);
            googleMap = map;
            View multiProfile = getLayoutInflater().inflate(R.layout.multi_store, null);
            mClusterIconGenerator.setContentView(multiProfile);
            mClusterImageView = multiProfile.findViewById(R.id.image);
            mImageView = new ImageView(getContext());
            mDimension = (int) getResources().getDimension(R.dimen.custom_store_image);
            mImageView.setLayoutParams(new ViewGroup.LayoutParams(mDimension, mDimension));
            int padding = (int) getResources().getDimension(R.dimen.custom_store_padding);
            mImageView.setPadding(padding, padding, padding, padding);
            mIconGenerator.setContentView(mImageView);
        }
        /**
         * Single stores share one ImageView, so its image must be set before each makeIcon call;
         * an exception leaves markerOptions without the custom icon and title.
         */
        @Override
        protected void onBeforeClusterItemRendered(Sucursal item, MarkerOptions markerOptions) {
            // Draw a single item.
            if (item.getTipoTienda().equals("3")) {
                mImageView.setImageResource(R.drawable.city_logo);
            } else {
                mImageView.setImageResource(R.drawable.ic_zenvenor_logo_map_v3);
            }
            try {
                Bitmap bitmap = mIconGenerator.makeIcon();
                markerOptions.icon(new MapBmpContainter(bitmap).mBmpDescriptor).title(Utils.capitalize(item.getTitle().toUpperCase())).snippet("Da clic aquí para ver más información");
            } catch (Exception e) {

            }
        }
        /**
         * The icon follows the filter flags rather than the cluster's contents: the city logo is
         * used only in the city-only state, and mixed clusters get the default logo.
         */
        @Override
        protected void onBeforeClusterRendered(Cluster<Sucursal> cluster, MarkerOptions markerOptions) {
            // Draw multiple items.
            int width = mDimension;
            int height = mDimension;
            if (getContext() == null) {
                return;
            }
            Drawable drawable = ContextCompat.getDrawable(getContext(), R.drawable.ic_zenvenor_logo_map_v3);
            // The city logo is used only when city clubs alone are shown; in every other case the
            // Zenvenor logo is used.
            if (mostrarCityclubs == true && mostrarSorianas == false) {
                drawable = ContextCompat.getDrawable(getContext(), R.drawable.city_logo);
            }
            if (drawable == null) {
                return;
            }
            // Sizes the drawable to a square of the custom_store_image dimension before makeIcon
            // renders it with the count text.
            drawable.setBounds(0, 0, width, height);
            try {
                mClusterImageView.setImageDrawable(drawable);
                Bitmap icon = mClusterIconGenerator.makeIcon(String.valueOf(cluster.getSize()));
                markerOptions.icon(new MapBmpContainter(icon).mBmpDescriptor);
            } catch (Exception e) {

            }
        }

        /**
         * With a map, clustering happens only below the map's maximum zoom and only for more than
         * 4 items; for example, at zoom 15 a group of 4 shows as separate markers and a group of 5
         * as one cluster. Without a map, any group larger than 1 clusters.
         */
        @Override
        protected boolean shouldRenderAsCluster(Cluster<Sucursal> cluster) {
            boolean should = false;
            if (googleMap == null) {
                should = cluster.getSize() > 1;
                return should;
            }
            boolean nowZoom = googleMap.getCameraPosition().zoom < googleMap.getMaxZoomLevel();
            if (nowZoom) {
                should = cluster.getSize() > 4;
            }
            return should;
        }
    }

    public GoogleMap getMap() {
        return mMap;
    }

    /**
     * Receives events only between onMapReady and the first addItems; after that mClusterManager
     * is the idle listener.
     */
    @Override
    public void onCameraIdle() {
        if (areaInfoSucursal.getVisibility() == View.VISIBLE) {
            areaInfoSucursal.setVisibility(View.GONE);
            layoutSucursalesCerca.setVisibility(View.GONE);
        }
    }

    /**
     * Wraps a marker bitmap as a BitmapDescriptor and keeps a size estimate of it.
     */
    public class MapBmpContainter {
        private int mBmpSize;
        public BitmapDescriptor mBmpDescriptor;
        public MapBmpContainter(Bitmap bmp) {
            // Integer division, so for example 40560 bytes gives 40; getSize is the only reader of
            // this value.
            mBmpSize = bmp.getByteCount() / 1014;
            mBmpDescriptor = BitmapDescriptorFactory.fromBitmap(bmp);
        }

        public int getSize() {
            return mBmpSize;
        }
    }

    @Override
    public void onCreateOptionsMenu(@NonNull Menu menu, @NonNull MenuInflater inflater) {
        // Clearing the menu removes items added by the host or other fragments, so this screen
        // shows no options menu items.
        menu.clear();
        super.onCreateOptionsMenu(menu, inflater);
    }
}

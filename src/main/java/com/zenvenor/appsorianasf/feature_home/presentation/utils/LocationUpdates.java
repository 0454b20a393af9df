/*
 * Watches the device location through the network provider and, on each fix, stores the
 * coordinates in Local and checks them against the cached store list to see whether the user is
 * inside a store's radius. requestLocationUpdates registers the listener only when fine or coarse
 * permission is granted; removeLocationUpdates unregisters that same listener instance.
 * buscarSucursal keeps the stores whose radius contains the point, picks the nearest one, and
 * saves a welcome message, the store as JSON and the "entroSucursal" flag. When no store matches
 * or no cache exists, the listener clears that flag and empties the welcome message.
 */
package com.zenvenor.appsorianasf.feature_home.presentation.utils;

import android.Manifest;
import android.content.Context;
import android.content.pm.PackageManager;
import android.location.Location;
import android.location.LocationListener;
import android.location.LocationManager;
import android.os.Bundle;

import androidx.core.content.ContextCompat;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.reflect.TypeToken;
import com.zenvenor.appsorianasf.core.data.local.Local;
import com.zenvenor.appsorianasf.core.data.remote.utils.OnGetResponseListener;
import com.zenvenor.appsorianasf.feature_sucursales.domain.model.Sucursal;
import com.zenvenor.appsorianasf.to_refactor.Models.ExpiracionModel;

import java.lang.ref.WeakReference;
import java.lang.reflect.Type;
import java.util.ArrayList;

public class LocationUpdates {

    /**
     * Held weakly so this helper does not keep the context alive; every method calls get()
     * directly, so they must run while the context is still reachable.
     */
    private WeakReference<Context> context;
    private WeakReference<LocationListener> weakLocationListener;
    /**
     * Parses the cached store wrapper and list, and serializes the chosen store.
     */
    private Gson gson;

    public LocationUpdates(Context context) {
        this.context = new WeakReference<>(context);
        gson = new GsonBuilder().create();
    }

    private Context getApplicationContext() {
        return context.get();
    }

    public void requestLocationUpdates() {
        LocationManager manager = (LocationManager) context.get().getSystemService(Context.LOCATION_SERVICE);
        // The strong reference in the locationListener field keeps the listener reachable for as
        // long as this object, so get() on the next lines returns it.
        weakLocationListener = new WeakReference<>(locationListener);

        int hasFineLocationPermission = ContextCompat.checkSelfPermission(context.get(),
                Manifest.permission.ACCESS_FINE_LOCATION);

        int hasCoarseLocationPermission = ContextCompat.checkSelfPermission(context.get(),
                Manifest.permission.ACCESS_COARSE_LOCATION);

        // Either permission is enough here because only the network provider is used.
        if ((hasFineLocationPermission == PackageManager.PERMISSION_GRANTED ||
                hasCoarseLocationPermission == PackageManager.PERMISSION_GRANTED) && manager != null) {

            // A minimum time of 0 and a minimum distance of 0 ask for every update the provider
            // delivers.
            manager.requestLocationUpdates(LocationManager.NETWORK_PROVIDER,
                    0, 0, weakLocationListener.get());
        }
    }

    /**
     * Stops the updates asked for by requestLocationUpdates; the owner calls it when it stops or
     * goes away, while its context is still alive.
     */
    public void removeLocationUpdates() {
        LocationManager manager = (LocationManager) context.get().getSystemService(Context.LOCATION_SERVICE);
        if (manager != null) {
            manager.removeUpdates(locationListener);
        }
    }

    private LocationListener locationListener = new LocationListener() {
        @Override
        public void onLocationChanged(Location location) {
            // Receiving a fix means location is on, so the flag is set again even if a disable
            // callback cleared it.
            Local.save("ubicacion_activada", true);
            double latitud = location.getLatitude();
            double longitud = location.getLongitude();
            // Coordinates are stored as strings through concatenation, for example "19.43".
            Local.save("latitud", "" + latitud);
            Local.save("longitud", "" + longitud);
            //Calcular la sucursal con la distiancia mas cercana
            Type myType = new TypeToken<ArrayList<Sucursal>>() {
            }.getType();
            // The cache is an ExpiracionModel whose value is itself the JSON array of stores, the
            // same shape PrecargarSucursalesHelper writes, so it is parsed in two steps.
            ExpiracionModel expirationentity = gson.fromJson(Local.get("stores_saved_sf_03"), ExpiracionModel.class);
            if (expirationentity != null) {
                String listaTemno = expirationentity.getValue();
                ArrayList<Sucursal> listsucursalestemp = gson.fromJson(listaTemno, myType);
                // No callback is passed; buscarSucursal saves the match state itself, so only the
                // no-match case needs resetting here.
                if (!buscarSucursal(listsucursalestemp, latitud, longitud, null)) {
                    Local.save("entroSucursal", false);
                    Local.save("bienvienida", "");
                }
            } else {
                Local.save("entroSucursal", false);
                Local.save("bienvienida", "");
            }
        }

        @Override
        public void onStatusChanged(String provider, int status, Bundle extras) {
        }

        @Override
        public void onProviderEnabled(String provider) {
            // Only the flag changes; the coordinates wait for the next fix.
            Local.save("ubicacion_activada", true);
        }

        @Override
        public void onProviderDisabled(String provider) {
            // Disabling resets the coordinates to the string "0" and clears the welcome message,
            // but leaves "entroSucursal" and "sucursal_actual" untouched.
            Local.save("ubicacion_activada", false);
            Local.save("bienvienida", "");
            Local.save("latitud", "0");
            Local.save("longitud", "0");
        }
    };

    /**
     * Returns true when the point lies within the radius of at least one store not of type "3",
     * and reports the same result to the optional callback as onSuccess(true) or onError(""). Any
     * exception inside, such as from a null list, ends the search and returns the flag as set so
     * far.
     */
    public boolean buscarSucursal(ArrayList<Sucursal> listaSucursales, double lat, double lng, final OnGetResponseListener<Boolean> onGetStoreResponse) {
        boolean activador = false;
        try {
            // Despite its name, this Location holds the user's point, not a store's.
            Location locationSucursal = new Location("my_location");
            locationSucursal.setLatitude(lat);
            locationSucursal.setLongitude(lng);

            ArrayList<Sucursal> listSucursalesActivadas = new ArrayList<>();

            //Recorremos las sucursales para verificar si esta cerca de nosostros.
            Local.getBool("entroSucursal");
            Sucursal sucursalActual = null;

            for (Sucursal sucursal : listaSucursales) {
                // Stores of type "3" are skipped, so the type check when building the message
                // always adds the "Zenvenor " prefix.
                if (sucursal.getTipoTienda().equals("3"))
                    continue;

                Location locationStore = new Location("sucursal_location");
                locationStore.setLatitude(sucursal.getLatitude());
                locationStore.setLongitude(sucursal.getLongitude());
                // distanceTo returns metres, so the radius is compared in metres.
                double distanciaTemp = locationSucursal.distanceTo(locationStore);
                // The radius is truncated to an int, so with a radius of 150.9 a store 150.5 m
                // away counts as outside.
                if (distanciaTemp <= sucursal.getRadio().intValue()) {
                    //Add sucursal to list
                    sucursal.setDistanciaTemp(distanciaTemp);
                    listSucursalesActivadas.add(sucursal);
                }
            }

            //Buscar la sucursal mas cercana
            if (listSucursalesActivadas.size() > 0) {
                //Sucursal mas cercana
                double distanciaTemp = listSucursalesActivadas.get(0).getDistanciaTemp();
                // Strict < keeps the earliest entry on ties: distances 80, 40, 40 select index 1.
                int indexSelected = 0;
                for (int i = 0; i < listSucursalesActivadas.size(); i++) {
                    if (listSucursalesActivadas.get(i).getDistanciaTemp() < distanciaTemp) {
                        distanciaTemp = listSucursalesActivadas.get(i).getDistanciaTemp();
                        indexSelected = i;
                    }
                }
                sucursalActual = listSucursalesActivadas.get(indexSelected);

                //Obtener la sucursal anterior
                String sucursalAnterior = Local.get("sucursal_actual");
                Sucursal sucursalanterior = null;
                if (!sucursalAnterior.isEmpty())
                    sucursalanterior = gson.fromJson(sucursalAnterior, Sucursal.class);

                String msg = sucursalActual.getTipoTienda().equals("3") ? "" : "Zenvenor ";
                String cadena = sucursalActual.getName().toLowerCase();
                // Only the first character is upper-cased: "SUPER CENTRO" becomes "Super centro",
                // giving "Bienvenido a Zenvenor Super centro".
                String capitalizado = cadena.substring(0, 1).toUpperCase() + cadena.substring(1);
                msg = "Bienvenido a " + msg + capitalizado;

                String storeJson = gson.toJson(sucursalActual);
                Local.save("bienvienida", msg);
                Local.save("sucursal_actual", storeJson);
                Local.save("entroSucursal", true);
                activador = true;
            }
            if (onGetStoreResponse != null) {
                if (activador) {
                    onGetStoreResponse.onSuccess(true);
                } else {
                    onGetStoreResponse.onError("");
                }
            }
        } catch (Exception e) {
        }
        return activador;
    }

}

package com.zenvenor.appsorianasf.core.utils;

import android.Manifest;
import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.location.Location;
import android.location.LocationListener;
import android.location.LocationManager;
import android.os.Bundle;
import android.os.Looper;
import android.provider.Settings;

import androidx.annotation.NonNull;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;

/**
 * The device's position for the screens that need it (stores map, store and postal code pickers,
 * new address). One instance lives in the application; each screen hands it its listener before
 * calling {@link #setupMap()}. Without the location permission it asks for it and reports an
 * error; with the location switched off it opens the location settings (request code 43, whose
 * result the screens pass back through {@link #reintent()} or {@link #setError()}); otherwise it
 * reports the last known fix, or the next one the device gives.
 */
public class CustomLocation {

    public static final int REQUEST_CODE_LOCATION_SETTINGS = 43;
    public static final int REQUEST_CODE_LOCATION_PERMISSION = 44;

    private final Context appContext;

    private Context context;

    private OnLocationListener locationListener;

    private boolean fromBottom;

    private LocationListener pendingUpdates;

    public CustomLocation(Context context) {
        this.appContext = context.getApplicationContext();
    }

    public void setLocationListener(OnLocationListener locationListener, Context context) {
        cancelPendingUpdates();
        this.locationListener = locationListener;
        this.context = context;
    }

    private void cancelPendingUpdates() {
        if (pendingUpdates != null) {
            LocationManager manager = (LocationManager) appContext.getSystemService(Context.LOCATION_SERVICE);
            if (manager != null) {
                manager.removeUpdates(pendingUpdates);
            }
            pendingUpdates = null;
        }
    }

    /**
     * Set by the bottom sheets, which show their own message when the location is off.
     */
    public void setFromBottom(boolean fromBottom) {
        this.fromBottom = fromBottom;
    }

    @SuppressLint("MissingPermission")
    public void setupMap() {
        cancelPendingUpdates();
        if (locationListener == null) {
            return;
        }
        Context current = context != null ? context : appContext;
        if (!hasPermission(current)) {
            if (current instanceof Activity) {
                ActivityCompat.requestPermissions((Activity) current,
                        new String[]{Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION},
                        REQUEST_CODE_LOCATION_PERMISSION);
            }
            locationListener.onError();
            return;
        }
        LocationManager locationManager = (LocationManager) appContext.getSystemService(Context.LOCATION_SERVICE);
        if (locationManager == null) {
            locationListener.onError();
            return;
        }
        boolean gps = locationManager.isProviderEnabled(LocationManager.GPS_PROVIDER);
        boolean network = locationManager.isProviderEnabled(LocationManager.NETWORK_PROVIDER);
        if (!gps && !network) {
            locationListener.onLocationOff();
            if (!fromBottom && current instanceof Activity) {
                ((Activity) current).startActivityForResult(new Intent(Settings.ACTION_LOCATION_SOURCE_SETTINGS),
                        REQUEST_CODE_LOCATION_SETTINGS);
            }
            return;
        }
        String provider = gps ? LocationManager.GPS_PROVIDER : LocationManager.NETWORK_PROVIDER;
        Location last = locationManager.getLastKnownLocation(provider);
        if (last == null && gps && network) {
            last = locationManager.getLastKnownLocation(LocationManager.NETWORK_PROVIDER);
        }
        if (last != null) {
            // answered later on the main thread, as a location client does, so the screen has
            // finished building its views
            final OnLocationListener listener = locationListener;
            final Location fix = last;
            new android.os.Handler(Looper.getMainLooper()).post(() -> listener.onLocation(fix.getLatitude(), fix.getLongitude()));
            return;
        }
        final OnLocationListener waiting = locationListener;
        pendingUpdates = new LocationListener() {
            @Override
            public void onLocationChanged(@NonNull Location location) {
                locationManager.removeUpdates(this);
                if (pendingUpdates == this) {
                    pendingUpdates = null;
                }
                waiting.onLocation(location.getLatitude(), location.getLongitude());
            }

            @Override
            public void onStatusChanged(String provider, int status, Bundle extras) {
            }

            @Override
            public void onProviderEnabled(@NonNull String provider) {
            }

            @Override
            public void onProviderDisabled(@NonNull String provider) {
                locationManager.removeUpdates(this);
                if (pendingUpdates == this) {
                    pendingUpdates = null;
                }
                waiting.onLocationOff();
            }
        };
        locationManager.requestLocationUpdates(provider, 0L, 0f, pendingUpdates, Looper.getMainLooper());
    }

    /**
     * The user switched the location on from the settings screen: the screen tries again.
     */
    public void reintent() {
        if (locationListener != null) {
            locationListener.doRetry();
        }
    }

    /**
     * The user came back from the settings screen without switching the location on.
     */
    public void setError() {
        if (locationListener != null) {
            locationListener.onError();
        }
    }

    private static boolean hasPermission(Context context) {
        return ContextCompat.checkSelfPermission(context, Manifest.permission.ACCESS_FINE_LOCATION) == PackageManager.PERMISSION_GRANTED
                || ContextCompat.checkSelfPermission(context, Manifest.permission.ACCESS_COARSE_LOCATION) == PackageManager.PERMISSION_GRANTED;
    }

    public interface OnLocationListener {
        void onLocation(double latitud, double longitud);

        void doRetry();

        void onLocationOff();

        void onError();
    }
}

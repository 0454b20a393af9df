// Stand-in for the device-profiling SDK's device facts (not served here), as the tree's collectors
// ask for them. No push service is on this device, so there is no push token.
package com.tortazo.threatmetrix;

import android.location.LocationManager;

import java.util.Locale;

public final class CpuInfo {
    private CpuInfo() {
    }

    public static String getLocale() {
        return Locale.getDefault().toString();
    }

    public static boolean hasFeature() {
        return false;
    }

    public static String getPushToken() {
        return null;
    }

    public static boolean isGpsProvider(String provider) {
        return LocationManager.GPS_PROVIDER.equals(provider);
    }
}

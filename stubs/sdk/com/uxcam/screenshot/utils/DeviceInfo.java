// Stand-in for UXCam's device info (not served here): the device's id and whether it is a phone or
// a tablet, from the device itself.
package com.uxcam.screenshot.utils;

import android.content.Context;
import android.provider.Settings;

public final class DeviceInfo {
    private DeviceInfo() {
    }

    public static String generateUniqueId(Context context) {
        String id = context == null ? null
                : Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID);
        return id == null ? "" : id;
    }

    public static String getDeviceType(Context context) {
        return context != null && context.getResources().getConfiguration().smallestScreenWidthDp >= 600
                ? "tablet" : "phone";
    }
}

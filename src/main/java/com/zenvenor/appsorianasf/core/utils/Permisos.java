package com.zenvenor.appsorianasf.core.utils;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.pm.PackageManager;
import android.os.Build;

import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;

/**
 * Runtime permissions the app asks for: each check answers whether the permission is held and,
 * where the flow needs it, asks for it when it is not.
 */
public class Permisos {

    public static final int REQUEST_WRITE_STORAGE = 101;
    public static final int REQUEST_NOTIFICATIONS = 102;
    public static final int REQUEST_CAMERA = 103;

    /**
     * Saving files in the app's folders needs no permission from API 29 on; below it, writing to
     * shared storage is asked for.
     */
    public static boolean hasWriteStoragePermission(Activity activity) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            return true;
        }
        if (granted(activity, Manifest.permission.WRITE_EXTERNAL_STORAGE)) {
            return true;
        }
        ActivityCompat.requestPermissions(activity, new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE}, REQUEST_WRITE_STORAGE);
        return false;
    }

    /**
     * Notifications need the user's consent from API 33 on; earlier they are allowed.
     */
    public static boolean checkNotificationPermission(Context context) {
        return Build.VERSION.SDK_INT < Build.VERSION_CODES.TIRAMISU
                || granted(context, Manifest.permission.POST_NOTIFICATIONS);
    }

    public static void notificationRequestPermission(Activity activity) {
        if (activity == null || checkNotificationPermission(activity)) {
            return;
        }
        ActivityCompat.requestPermissions(activity, new String[]{Manifest.permission.POST_NOTIFICATIONS}, REQUEST_NOTIFICATIONS);
    }

    /**
     * Attaching a photo to the delivery chat needs the camera.
     */
    public static boolean checkCameraPermissionTwilio(Activity activity) {
        if (granted(activity, Manifest.permission.CAMERA)) {
            return true;
        }
        ActivityCompat.requestPermissions(activity, new String[]{Manifest.permission.CAMERA}, REQUEST_CAMERA);
        return false;
    }

    private static boolean granted(Context context, String permission) {
        return context != null && ContextCompat.checkSelfPermission(context, permission) == PackageManager.PERMISSION_GRANTED;
    }
}

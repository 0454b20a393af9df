// Stand-in for UXCam's context and view helpers (not served here): the context the session was
// last given, and what the app's package and views say of themselves.
package com.uxcam.screenaction.utils;

import android.app.Activity;
import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.res.Resources;
import android.util.Pair;
import android.view.View;

public final class Util {
    private static Context currentContext;

    private Util() {
    }

    public static synchronized void setCurrentContext(Context context) {
        currentContext = context;
    }

    public static synchronized Context getCurrentApplicationContext() {
        return currentContext == null ? null : currentContext.getApplicationContext();
    }

    public static synchronized Activity getCurrentActivity() {
        return currentContext instanceof Activity ? (Activity) currentContext : null;
    }

    public static String getApplicationPackageName(Context context, String fallback) {
        return context == null ? fallback : context.getPackageName();
    }

    /** The app's version name and code; empty and 0 without a context or a package entry. */
    public static Pair<String, Integer> getApplicationVersionName(Context context) {
        try {
            PackageInfo info = context.getPackageManager().getPackageInfo(context.getPackageName(), 0);
            return new Pair<>(info.versionName == null ? "" : info.versionName, info.versionCode);
        } catch (PackageManager.NameNotFoundException | NullPointerException e) {
            return new Pair<>("", 0);
        }
    }

    public static String getResourceName(View view) {
        try {
            return view.getId() == View.NO_ID ? "" : view.getResources().getResourceEntryName(view.getId());
        } catch (Resources.NotFoundException e) {
            return "";
        }
    }

    public static boolean isClass(String className) {
        try {
            Class.forName(className);
            return true;
        } catch (ClassNotFoundException e) {
            return false;
        }
    }
}

// Stand-in for the device-profiling SDK's log helper (not served here), as CompressedQueryMap
// calls it: errors go to Android's log.
package com.tortazo.threatmetrix;

import android.util.Log;

public final class LogUtil {
    private LogUtil() {
    }

    public static String tag(Class<?> type) {
        return "TMX." + type.getSimpleName();
    }

    public static void logError(String tag, String message, Throwable error) {
        Log.e(tag, message, error);
    }
}

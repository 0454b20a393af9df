// Stand-in for UXCam's error reporter (not served here): written to the device log only.
package com.uxcam.internals;

import android.util.Log;

import java.util.Map;

public final class ErrorReporter {
    private ErrorReporter() {
    }

    public static void report(String message, Map<String, ?> details) {
        Log.w("UXCam", message + " " + details);
    }
}

// Stand-in for the device-profiling SDK's error sink (not served here): an error that a collector
// catches is logged.
package com.tortazo.threatmetrix;

import android.util.Log;

public final class ErrorHandler {
    private ErrorHandler() {
    }

    public static void handleError(Throwable error) {
        Log.w("TMX", error);
    }
}

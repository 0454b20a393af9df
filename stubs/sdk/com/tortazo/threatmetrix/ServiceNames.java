// Stand-in for the device-profiling SDK's names of the framework classes it looks up (not served here).
package com.tortazo.threatmetrix;

public final class ServiceNames {
    public static final String WINDOW_MANAGER = "android.view.WindowManager";
    public static final String STAT_FS = "android.os.StatFs";

    private ServiceNames() {
    }
}

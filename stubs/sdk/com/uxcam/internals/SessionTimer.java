// Stand-in for UXCam's session timer settings (not served here): its interval in milliseconds and
// the package name used when the context gives none.
package com.uxcam.internals;

public final class SessionTimer {
    public static int mInterval;
    public static String PACKAGE = "";

    private SessionTimer() {
    }
}

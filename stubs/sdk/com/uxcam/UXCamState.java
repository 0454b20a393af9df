// Stand-in for UXCam's global SDK state (not served here): the plugin that wraps the SDK and
// whether a start is forced.
package com.uxcam;

public final class UXCamState {
    public static String pluginType;
    public static String pluginVersion;
    public static boolean forceStart;

    private UXCamState() {
    }
}

// Stand-in for UXCam's runtime flags (not served here): whether the recording session has started.
package com.uxcam.internals;

public final class RuntimeFlags {
    public static volatile boolean sessionStarted;

    private RuntimeFlags() {
    }
}

// Stand-in for UXCam's core session object (not served here): its event tracker, screen-tag
// manager and the queue of screens tagged before the session starts.
package com.uxcam.internals;

public final class UXCamInternal {
    public final EventTracker eventTracker = new EventTracker();
    public final ScreenTagManager screenTagManager = new ScreenTagManager();
    public final ScreenTagQueue screenTagQueue = new ScreenTagQueue();
}

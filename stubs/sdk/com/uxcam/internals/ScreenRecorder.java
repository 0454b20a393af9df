// Stand-in for UXCam's screen recorder (not served here): records no screen; it holds the session
// and settings it was given.
package com.uxcam.internals;

public final class ScreenRecorder {
    public final SessionRepository sessionRepository;
    public final SdkSettings settings;

    public ScreenRecorder(SessionRepository sessionRepository, SdkSettings settings) {
        this.sessionRepository = sessionRepository;
        this.settings = settings;
    }
}

// Stand-in for UXCam's service locator (not served here): the shared instance that holds the
// session's core object, screen action recorder, session state, settings, screen recorder and
// server settings.
package com.uxcam.internals;

import com.uxcam.screenaction.di.ScreenActionModule;
import com.uxcam.screenshot.di.ScreenshotModule;

public final class ApiServiceLocator {
    public static ApiServiceLocator instance;
    public ScreenRecorder screenRecorder;
    public ServerConfig serverConfig;

    private final ScreenshotModule screenshotModule;
    private final ScreenActionModule screenActionModule;
    private final UXCamInternal uxCam = new UXCamInternal();
    private final ScreenActionRecorder screenActionRecorder = new ScreenActionRecorder();
    private final SessionRepository sessionRepository = new SessionRepository();
    private final SettingsRepository settingsRepository = new SettingsRepository();

    public ApiServiceLocator(ScreenshotModule screenshotModule, ScreenActionModule screenActionModule) {
        this.screenshotModule = screenshotModule;
        this.screenActionModule = screenActionModule;
    }

    public UXCamInternal uxCam() {
        return uxCam;
    }

    public ScreenActionRecorder screenActionRecorder() {
        return screenActionRecorder;
    }

    public SessionRepository sessionRepository() {
        return sessionRepository;
    }

    public SettingsRepository settingsRepository() {
        return settingsRepository;
    }
}

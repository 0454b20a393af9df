// Stand-in for UXCam's screenshot module (not served here): one shared instance, with the views
// to hide and their finder.
package com.uxcam.screenshot.di;

import com.uxcam.screenshot.helper.ScreenshotStateHolder;
import com.uxcam.screenshot.helper.SensitiveViewsFinder;

public final class ScreenshotModule {
    private static final ScreenshotModule INSTANCE = new ScreenshotModule();
    private final SensitiveViewsFinder sensitiveViewsFinder = new SensitiveViewsFinder();
    private final ScreenshotStateHolder screenshotStateHolder = new ScreenshotStateHolder();

    public static ScreenshotModule getInstance() {
        return INSTANCE;
    }

    public SensitiveViewsFinder getSensitiveViewsFinder() {
        return sensitiveViewsFinder;
    }

    public ScreenshotStateHolder getScreenshotStateHolder() {
        return screenshotStateHolder;
    }
}

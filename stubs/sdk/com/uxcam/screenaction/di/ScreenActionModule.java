// Stand-in for UXCam's screen-action module (not served here): one shared instance, holding the
// tree's occluded-view checker.
package com.uxcam.screenaction.di;

import com.uxcam.screenaction.views.occlusion.OccludedViewChecker;
import com.uxcam.screenaction.views.occlusion.OccludedViewCheckerImpl;

public final class ScreenActionModule {
    private static final ScreenActionModule INSTANCE = new ScreenActionModule();
    private final OccludedViewChecker occludedViewChecker = new OccludedViewCheckerImpl();

    public static ScreenActionModule getInstance() {
        return INSTANCE;
    }

    public OccludedViewChecker getOccludedViewChecker() {
        return occludedViewChecker;
    }
}

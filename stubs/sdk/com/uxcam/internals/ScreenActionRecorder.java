// Stand-in for UXCam's screen action recorder (not served here): a cross-platform gesture content
// goes to the tree's GestureUIContentSetterImpl, which names the recorded touch at its point or keeps
// the content for a later one. No touch is recorded as a gesture here.
package com.uxcam.internals;

import com.uxcam.screenaction.internal.GestureUIContentSetterImpl;
import com.uxcam.screenaction.models.GestureData;
import com.uxcam.screenaction.models.ScreenActionContentCrossPlatform;
import com.uxcam.screenaction.repository.UXCamScreenActionContentRepository;

import java.util.ArrayList;
import java.util.List;

public final class ScreenActionRecorder {
    private final List<GestureData> gestures = new ArrayList<>();
    private final GestureUIContentSetterImpl contentSetter =
            new GestureUIContentSetterImpl(new UXCamScreenActionContentRepository());

    public synchronized void record(ScreenActionContentCrossPlatform content) {
        contentSetter.setContentInGesture(content, gestures);
    }
}

// Stand-in for UXCam's screen-tag manager (not served here): keeps the session's tagged screens on
// the device, in order; nothing is sent.
package com.uxcam.internals;

import android.content.Context;

import java.util.ArrayList;
import java.util.List;

public final class ScreenTagManager {
    private final List<ScreenTag> tags = new ArrayList<>();

    public synchronized void tagScreen(Context context, ScreenTag screenTag) {
        tags.add(screenTag);
    }

    public synchronized List<ScreenTag> taggedScreens() {
        return new ArrayList<>(tags);
    }
}

// Stand-in for UXCam's screen-tag queue (not served here): names tagged before the session starts,
// handed over once it has.
package com.uxcam.internals;

import java.util.ArrayList;
import java.util.List;

public final class ScreenTagQueue {
    private final List<String> names = new ArrayList<>();

    public synchronized void enqueue(String screenName) {
        names.add(screenName);
    }

    /** Empties the queue and gives its names in the order they were tagged. */
    public synchronized List<String> drain() {
        List<String> drained = new ArrayList<>(names);
        names.clear();
        return drained;
    }
}

// Stand-in for UXCam's per-activity recording session (not served here): the touches that the
// tree's WindowCallbackWrapper hands it are counted; no screen is recorded.
package com.uxcam.internals;

import android.view.MotionEvent;

import java.util.concurrent.atomic.AtomicInteger;

public final class ActivitySession {
    private static final AtomicInteger touches = new AtomicInteger();

    public static void recordTouchEvent(MotionEvent event) {
        if (event != null) touches.incrementAndGet();
    }
}

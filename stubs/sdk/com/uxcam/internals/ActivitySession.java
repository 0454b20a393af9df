// Stand-in for UXCam's per-activity recording session (not served here): the touches that the
// tree's WindowCallbackWrapper hands it are counted and the activity it is attached to is kept; no
// screen is recorded.
package com.uxcam.internals;

import android.app.Activity;
import android.view.MotionEvent;

import java.lang.ref.WeakReference;

import java.util.concurrent.atomic.AtomicInteger;

public final class ActivitySession {
    private static final AtomicInteger touches = new AtomicInteger();

    public static void recordTouchEvent(MotionEvent event) {
        if (event != null) touches.incrementAndGet();
    }

    private WeakReference<Activity> activity;
    private boolean manualStart;

    public synchronized void attach(Activity activity, boolean manualStart) {
        this.activity = new WeakReference<>(activity);
        this.manualStart = manualStart;
    }
}

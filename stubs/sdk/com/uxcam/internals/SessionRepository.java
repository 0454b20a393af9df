// Stand-in for UXCam's session state (not served here): whether the session started, the lifecycle
// callbacks, the activities seen and the current activity session, all kept on the device.
package com.uxcam.internals;

import android.app.Activity;
import android.app.Application;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;

public final class SessionRepository {
    private boolean started;
    private boolean startPending = true;
    private boolean timerRunning;
    private Application.ActivityLifecycleCallbacks callbacks;
    private ActivitySession activitySession;
    private final List<WeakReference<Activity>> activities = new ArrayList<>();

    public synchronized boolean isSessionStarted() {
        return started;
    }

    public synchronized void startSession() {
        started = true;
        RuntimeFlags.sessionStarted = true;
    }

    public synchronized void setLifecycleTracker(Application.ActivityLifecycleCallbacks tracker) {
        callbacks = tracker;
    }

    public synchronized Application.ActivityLifecycleCallbacks currentCallbacks() {
        return callbacks;
    }

    public synchronized boolean shouldStartOnResume() {
        return startPending;
    }

    public synchronized boolean hasPendingSession() {
        return startPending;
    }

    public synchronized void setStartPending(boolean pending) {
        startPending = pending;
    }

    public synchronized void setSessionTimerRunning(boolean running) {
        timerRunning = running;
    }

    public synchronized void setActivitySession(ActivitySession session) {
        activitySession = session;
    }

    public synchronized ActivitySession currentSession() {
        return activitySession;
    }

    public synchronized List<WeakReference<Activity>> activityReferences() {
        return new ArrayList<>(activities);
    }

    public synchronized void addActivity(Activity activity) {
        activities.add(new WeakReference<>(activity));
    }
}

// Stand-in for UXCam's activity lifecycle tracker (not served here): counts the started
// activities, runs a pending start on the first one, and attaches a resumed activity's session.
package com.uxcam.internals

import android.app.Activity
import android.app.Application
import android.os.Bundle

class ActivityLifecycleTracker(
    val manualStart: Boolean,
    val screenRecorder: ScreenRecorder,
    val sessionRepository: SessionRepository,
    val fragmentUtils: FragmentUtils,
    val screenTagManager: ScreenTagManager
) : Application.ActivityLifecycleCallbacks {
    var activityCount = 0
    var pendingStart: ((Activity) -> Unit)? = null

    fun handleActivity(activity: Activity, force: Boolean) {
        sessionRepository.currentSession()?.attach(activity, force)
    }

    override fun onActivityStarted(activity: Activity) {
        activityCount++
        pendingStart?.let {
            pendingStart = null
            it(activity)
        }
    }

    override fun onActivityStopped(activity: Activity) {
        activityCount--
    }

    override fun onActivityResumed(activity: Activity) = handleActivity(activity, false)
    override fun onActivityCreated(activity: Activity, savedInstanceState: Bundle?) {}
    override fun onActivityPaused(activity: Activity) {}
    override fun onActivitySaveInstanceState(activity: Activity, outState: Bundle) {}
    override fun onActivityDestroyed(activity: Activity) {}
}

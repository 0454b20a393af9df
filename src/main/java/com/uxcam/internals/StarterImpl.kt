/*
 * Starts a recording session and hooks it into the activity lifecycle. start sets up the session,
 * the screen recorder and an ActivityLifecycleTracker stored in sessionRepository. On a forced
 * start it then attaches either at once or through the tracker's pendingStart callback.
 * attachToActivity records the activity, resets a pending session timer, creates a fresh
 * ActivitySession and wraps the window callback with the current session. The forced path and the
 * final handleActivity call both read the tracker back from sessionRepository, so the setup block
 * must have run first.
 */
package com.uxcam.internals

import android.app.Activity
import android.app.Application
import android.view.Window
import com.uxcam.UXCamState
import com.uxcam.screenaction.di.ScreenActionModule
import com.uxcam.screenaction.utils.Util
import com.uxcam.screenshot.di.ScreenshotModule

class StarterImpl(val sessionRepository : SessionRepository, val fragmentUtils: FragmentUtils,
                  val screenTagManager: com.uxcam.internals.ScreenTagManager) : SessionStarter {

    /**
     * On the first call starts the session and registers the activity lifecycle tracker.
     * When [force] is set, attaches to the current activity right away if the tracker
     * already has activities, otherwise once the tracker reports one.
     */
    override fun start(activity: Activity?, force: Boolean) {

      // The current application context must be an Application instance, otherwise this cast
      // throws before any setup.
      val context = Util.getCurrentApplicationContext() as Application

        // This runs only when the repository reports no started session, so later calls reuse the
        // tracker registered earlier.
        if(!sessionRepository.isSessionStarted()) {
            sessionRepository.startSession()
            UXLog.tag("UXCamStarterImpl")
            if (ApiServiceLocator.instance == null) {
                ApiServiceLocator.instance = ApiServiceLocator(
                    ScreenshotModule.getInstance(),
                    ScreenActionModule.getInstance()
                )
            }
            val serviceLocator = ApiServiceLocator.instance!!
            // The recorder is created once and kept on the locator, so later trackers share it.
            if (serviceLocator.screenRecorder == null) {
                serviceLocator.screenRecorder = ScreenRecorder(
                    serviceLocator.sessionRepository(),
                    serviceLocator.settingsRepository()
                )
            }
            // The first argument tells the tracker whether start received an explicit activity.
            val tracker = ActivityLifecycleTracker(activity != null,
                serviceLocator.screenRecorder!!,
                sessionRepository, fragmentUtils,screenTagManager)
            sessionRepository.setLifecycleTracker(tracker)
            context.registerActivityLifecycleCallbacks(tracker)
        }
        // Without a passed activity the current one from Util is used, and that may still be null.
        val startingActivity = activity?:Util.getCurrentActivity()
        if(force) {
            if(UXCamState.forceStart || sessionRepository.shouldStartOnResume()) {
                // This cast requires the stored callbacks to be an ActivityLifecycleTracker,
                // otherwise it throws.
                val lifeCycleTracker = sessionRepository.currentCallbacks() as ActivityLifecycleTracker
                // A count above 0 attaches at once with startingActivity. At 0 the same steps are
                // stored in pendingStart and later receive the activity the tracker supplies.
                if (lifeCycleTracker.activityCount > 0) {
                    sessionRepository.setStartPending(false)
                    attachToActivity(startingActivity,true)
                } else {
                    // start later through the tracker's pending callback
                    lifeCycleTracker.pendingStart =  {
                        sessionRepository.setStartPending(false)
                        attachToActivity(it,true)
                    }
                }
            }
        }
        startingActivity?.let {
            // Any known activity clears the start-pending flag, even when force is false.
            sessionRepository.setStartPending(false)
        }
        val callback = sessionRepository.currentCallbacks()
        // The type check means handleActivity runs only when the stored callbacks are the tracker.
        if(startingActivity!=null && callback is ActivityLifecycleTracker) {
                callback.handleActivity(startingActivity,force)
        }
    }

    fun attachToActivity(currentActivity: Activity?, manualStart: Boolean) {
        try {
            trackActivity(currentActivity)
            // A pending session marks the timer stopped and sets its interval to 2000 before the
            // new activity session is made.
            if (sessionRepository.hasPendingSession()) {
                // reset the session timer interval
                sessionRepository.setSessionTimerRunning(false)
                SessionTimer.mInterval = 2000
            }
            Util.setCurrentContext(currentActivity)

            val activitySession = ActivitySession()
            sessionRepository.setActivitySession(activitySession)

            // A new ActivitySession is stored on every call but is attached only when a current
            // session exists.
            if (sessionRepository.currentSession() != null) {
                activitySession.attach(currentActivity, manualStart)
            }

            // Wrap the current window callback unless it is already wrapped
            val windowCallback: Window.Callback? = currentActivity!!.window.callback
            // Comparing class names keeps an already wrapped callback from being wrapped again on
            // repeated attaches.
            if (windowCallback == null
                || windowCallback.javaClass.name.equals(
                    WindowCallbackWrapper::class.java.name,
                    ignoreCase = true
                ) == false
            ) {
                currentActivity.window.callback =
                    WindowCallbackWrapper(windowCallback, sessionRepository.currentSession())
            }
        } catch (exc: java.lang.Exception) {
            exc.printStackTrace()
        }
    }

    fun trackActivity(activity: Activity?) {
        // check if this activity is already in the stack
        for (weakRef in sessionRepository.activityReferences()) {
            if (weakRef.get() == activity) return
        }
        if(activity!=null) {
            sessionRepository.addActivity(activity)
        }
        UXLog.tag("ActivityStack")
        activity!!.javaClass
    }
}

/*
 * Forwards calls from cross-platform plugins into the shared SDK services: gesture content, plugin
 * identity, caught exceptions and screen names. Each method that needs a service first creates the
 * process-wide ApiServiceLocator if none exists yet. It then reaches the screen action recorder,
 * the event tracker or the screen tag manager through that locator. pluginType only writes into
 * the global UXCamState and looks up no service.
 */
package com.uxcam.internal

import com.uxcam.UXCamState
import com.uxcam.internals.ApiServiceLocator
import com.uxcam.internals.CaughtException
import com.uxcam.internals.ErrorReport
import com.uxcam.internals.RuntimeFlags
import com.uxcam.internals.ScreenTag
import com.uxcam.screenaction.di.ScreenActionModule
import com.uxcam.screenaction.models.ScreenActionContentCrossPlatform
import com.uxcam.screenaction.utils.Util
import com.uxcam.screenshot.di.ScreenshotModule
import org.json.JSONArray
import org.json.JSONException
import org.json.JSONObject

/**
 * Internal API entry point; [callerName] identifies the calling platform.
 */
class DefaultInternalApiFacade internal constructor(private val callerName: String) {

    /**
     * Creating the locator on demand lets this run before any other SDK setup. The coordinates and
     * content go to the recorder unchanged.
     */
    fun addGestureContent(x: Int, y: Int, content: String) {
        if (ApiServiceLocator.instance == null) {
            ApiServiceLocator.instance = ApiServiceLocator(
                ScreenshotModule.getInstance(),
                ScreenActionModule.getInstance()
            )
        }
        val serviceLocator = ApiServiceLocator.instance!!
        val screenActionRecorder = serviceLocator.screenActionRecorder()
        val gestureContent = ScreenActionContentCrossPlatform(x, y, content)
        screenActionRecorder.record(gestureContent)
    }

    fun pluginType(pluginType: String, pluginVersion: String) {
        UXCamState.pluginType = pluginType
        UXCamState.pluginVersion = pluginVersion
    }

    /**
     * properties defaults to an empty map but may also be passed as null, and it is handed to
     * trackEvent as given.
     */
    fun reportExceptionEvent(
        name: String,
        reason: String,
        callStack: MutableList<String>,
        properties: Map<String, Any>? = emptyMap()
    ) {
        val crossPlatformExceptionModel = CaughtException(name, reason, callStack)
        if (ApiServiceLocator.instance == null) {
            ApiServiceLocator.instance = ApiServiceLocator(
                ScreenshotModule.getInstance(),
                ScreenActionModule.getInstance()
            )
        }
        val serviceLocator = ApiServiceLocator.instance!!
        val uxCam = serviceLocator.uxCam()
        try {
            val eventData = JSONObject()
            val exceptionJson = JSONObject()
            exceptionJson.put("UnhandledExceptionName", crossPlatformExceptionModel.name)
            exceptionJson.put("UnhandledExceptionReason", crossPlatformExceptionModel.reason)
            val callStackArray = JSONArray()
            // the call stack is cut off after 100 entries
            for ((index, line) in crossPlatformExceptionModel.callStack.withIndex()) {
                callStackArray.put(line)
                // The index is checked after the put, so the entry at index 99 is kept and the
                // marker follows it. A 150-line stack yields 100 lines plus the marker, and a
                // stack of exactly 100 lines also gets the marker.
                if (index >= 99) {
                    callStackArray.put("---BACKTRACE STOPPED AT 100 ENTRIES---")
                    break
                }
            }
            exceptionJson.put("UnhandledExceptionCallStack", callStackArray)
            eventData.put("exception", exceptionJson)
            // The event name is empty, and the exception data travels under the "exception" key of
            // eventData. A JSONException while building the payload skips tracking and only prints
            // the stack trace.
            uxCam.eventTracker.trackEvent("", eventData, properties)
        } catch (e: JSONException) {
            e.printStackTrace()
        }
    }

    fun tagScreenName(screenName: String) {
        // The tag carries callerName, so it records which facade instance tagged the screen.
        val screenTag = ScreenTag(screenName, false, callerName, 14)
        if (ApiServiceLocator.instance == null) {
            ApiServiceLocator.instance = ApiServiceLocator(
                ScreenshotModule.getInstance(),
                ScreenActionModule.getInstance()
            )
        }
        val serviceLocator = ApiServiceLocator.instance!!
        val uxCam = serviceLocator.uxCam()
        // Before a session starts, only the name is queued, so callerName and the other ScreenTag
        // fields are not kept for queued names.
        if (RuntimeFlags.sessionStarted) {
            try {
                uxCam.screenTagManager.tagScreen(Util.getCurrentApplicationContext(), screenTag)
            } catch (e: Exception) {
                e.printStackTrace()
                // Failures from tagScreen are printed and sent as an ErrorReport with this source
                // label instead of reaching the plugin.
                val errorReport = ErrorReport().withSource("UXCamHelper::tagScreenName()")
                errorReport.put("reason", e.message)
                errorReport.report(2)
            }
        } else {
            uxCam.screenTagQueue.enqueue(screenTag.name)
        }
    }
}

// Stand-in for the UXCam SDK's public facade (not served here): session recording is a vendor
// service and is not rebuilt. The facade keeps the session on this device: the screens the app
// tags, the events it logs with their properties, the user's identity and properties, and the
// screen areas to hide; nothing leaves the device. Screen names go to the tree's internals
// (DefaultInternalApiFacade), which queue them until the session starts.
package com.uxcam;

import com.uxcam.datamodel.UXConfig;
import com.uxcam.internal.DefaultInternalApiFacade;
import com.uxcam.internals.ApiServiceLocator;
import com.uxcam.internals.RuntimeFlags;
import com.uxcam.internals.ScreenTag;

import org.json.JSONArray;

import java.util.ArrayList;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public class UXCam {

    private static final DefaultInternalApiFacade internals = new DefaultInternalApiFacade("Android");
    private static UXConfig config;
    private static String userIdentity;
    private static final Map<String, String> userProperties = new LinkedHashMap<>();
    private static final List<Map.Entry<String, Map<String, ?>>> events = Collections.synchronizedList(new ArrayList<>());
    private static JSONArray occludedRects;

    /** Starts the session with the app's key; a second start keeps the first session. */
    public static synchronized void startWithConfiguration(UXConfig configuration) {
        if (config == null) {
            config = configuration;
            RuntimeFlags.sessionStarted = true;
            // the screens tagged before the start are tagged now, in their order
            if (ApiServiceLocator.instance != null) {
                for (String name : ApiServiceLocator.instance.uxCam().screenTagQueue.drain()) {
                    internals.tagScreenName(name);
                }
            }
        }
    }

    public static void tagScreenName(String screenName) {
        if (screenName != null && !screenName.isEmpty()) {
            internals.tagScreenName(screenName);
        }
    }

    public static void logEvent(String eventName) {
        logEvent(eventName, Collections.emptyMap());
    }

    public static void logEvent(String eventName, Map<String, ?> properties) {
        events.add(new java.util.AbstractMap.SimpleImmutableEntry<>(eventName,
                properties == null ? Collections.emptyMap() : new LinkedHashMap<>(properties)));
    }

    public static synchronized void setUserIdentity(String identity) {
        userIdentity = identity;
    }

    public static synchronized void setUserProperty(String key, String value) {
        userProperties.put(key, value);
    }

    /** Areas of the next frame (JSON rectangles) that the recording must not show. */
    public static synchronized void occludeRectsOnNextFrame(JSONArray rects) {
        occludedRects = rects;
    }

    public static synchronized boolean isRecording() {
        return config != null;
    }

    /** The screens tagged in this session, in order. */
    public static List<String> taggedScreens() {
        List<String> screens = new ArrayList<>();
        if (ApiServiceLocator.instance != null) {
            for (ScreenTag tag : ApiServiceLocator.instance.uxCam().screenTagManager.taggedScreens()) {
                screens.add(tag.name);
            }
        }
        return screens;
    }

    /** The events logged in this session, in order, each with its properties. */
    public static List<Map.Entry<String, Map<String, ?>>> loggedEvents() {
        synchronized (events) {
            return new ArrayList<>(events);
        }
    }

    public static synchronized String userIdentity() {
        return userIdentity;
    }

    public static synchronized Map<String, String> userProperties() {
        return new LinkedHashMap<>(userProperties);
    }
}

// Stand-in for UXCam's event tracker (not served here): keeps the session's tracked events on the
// device, each with its data and properties; nothing is sent.
package com.uxcam.internals;

import org.json.JSONObject;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Map;

public final class EventTracker {
    public static final class Event {
        public final String name;
        public final JSONObject data;
        public final Map<String, ?> properties;

        Event(String name, JSONObject data, Map<String, ?> properties) {
            this.name = name;
            this.data = data;
            this.properties = properties == null ? Collections.emptyMap() : properties;
        }
    }

    private final List<Event> events = new ArrayList<>();

    public synchronized void trackEvent(String name, JSONObject data, Map<String, ?> properties) {
        events.add(new Event(name, data, properties));
    }

    public synchronized List<Event> trackedEvents() {
        return new ArrayList<>(events);
    }
}

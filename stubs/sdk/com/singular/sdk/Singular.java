// Stand-in for the Singular Android SDK (not served here): an attribution service, not rebuilt.
// Events are checked as the SDK's arguments require and written to the log; nothing is sent.
package com.singular.sdk;

import android.util.Log;

import org.json.JSONObject;

public class Singular {
    private static final String TAG = "Singular";
    private static volatile String customUserId;

    private Singular() {
    }

    public static void setCustomUserId(String userId) {
        customUserId = userId;
    }

    /** The arguments alternate key and value, so an odd count is refused. */
    public static boolean event(String name, Object... keysAndValues) {
        if (keysAndValues.length % 2 != 0) {
            Log.w(TAG, "Event " + name + " dropped: keys and values must come in pairs");
            return false;
        }
        JSONObject attributes = new JSONObject();
        try {
            for (int i = 0; i < keysAndValues.length; i += 2) {
                attributes.put(String.valueOf(keysAndValues[i]), keysAndValues[i + 1]);
            }
        } catch (Exception e) {
            Log.w(TAG, "Event " + name + " dropped: " + e.getMessage());
            return false;
        }
        return eventJSON(name, attributes);
    }

    public static boolean eventJSON(String name, JSONObject attributes) {
        if (name == null || name.isEmpty()) {
            Log.w(TAG, "Event without a name dropped");
            return false;
        }
        Log.d(TAG, name + " user=" + customUserId + " " + attributes);
        return true;
    }

    public static boolean revenue(JSONObject attributes) {
        return eventJSON("revenue", attributes);
    }

    public static boolean customRevenue(String name, JSONObject attributes) {
        return eventJSON(name, attributes);
    }
}

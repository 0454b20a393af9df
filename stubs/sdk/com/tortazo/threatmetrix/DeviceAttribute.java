// Stand-in for the device-profiling SDK's attribute names (not served here): the keys under which
// the tree's collectors put their values in the profile.
package com.tortazo.threatmetrix;

public enum DeviceAttribute {
    AGENT_LOCALE("agent_locale"),
    FIREBASE_PUSH_TOKEN("push_token"),
    LOCATION_LATITUDE("location_latitude"),
    LOCATION_LONGITUDE("location_longitude"),
    LOCATION_ALTITUDE("location_altitude"),
    LOCATION_ACCURACY("location_accuracy"),
    LOCATION_VERTICAL_ACCURACY("location_vertical_accuracy"),
    LOCATION_MOCK_STATUS("location_mock_status");

    private final String key;

    DeviceAttribute(String key) {
        this.key = key;
    }

    public String getKey() {
        return key;
    }
}

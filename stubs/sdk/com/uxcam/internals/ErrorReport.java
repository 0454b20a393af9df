// Stand-in for UXCam's internal error report (not served here): written to the device log only.
package com.uxcam.internals;

import android.util.Log;

import java.util.LinkedHashMap;
import java.util.Map;

public final class ErrorReport {
    private String source = "";
    private final Map<String, String> fields = new LinkedHashMap<>();

    public ErrorReport withSource(String source) {
        this.source = source;
        return this;
    }

    public ErrorReport put(String key, String value) {
        fields.put(key, value);
        return this;
    }

    public void report(int level) {
        Log.println(level >= 2 ? Log.WARN : Log.INFO, "UXCam", source + " " + fields);
    }
}

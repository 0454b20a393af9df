// Stand-in for the device-profiling SDK's per-profile options (not served here): the session id
// the profile is filed under.
package com.tortazo.threatmetrix;

public class TMXProfilingOptions {

    String sessionId;

    public TMXProfilingOptions setSessionID(String sessionId) {
        this.sessionId = sessionId;
        return this;
    }
}

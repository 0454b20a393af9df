// Stand-in for the device-profiling SDK's connection settings (not served here).
package com.tortazo.threatmetrix.tmxprofilingconnections;

import java.util.concurrent.TimeUnit;

public class TMXProfilingConnections {

    private long connectionTimeoutMs;

    public TMXProfilingConnections setConnectionTimeout(int timeout, TimeUnit unit) {
        this.connectionTimeoutMs = unit.toMillis(timeout);
        return this;
    }

    public long getConnectionTimeoutMs() {
        return connectionTimeoutMs;
    }
}

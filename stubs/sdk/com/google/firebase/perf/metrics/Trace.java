// Stand-in for Firebase Performance Monitoring's Trace (firebase-perf, not served here): measures
// the time between start and stop; finished traces are kept in memory.
package com.google.firebase.perf.metrics;

import android.os.SystemClock;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class Trace {

    private static final List<Trace> FINISHED = Collections.synchronizedList(new ArrayList<>());

    private final String name;
    private long startedAt = -1;
    private long durationMs = -1;

    public Trace(String name) {
        this.name = name;
    }

    public void start() {
        if (startedAt < 0) {
            startedAt = SystemClock.elapsedRealtime();
        }
    }

    /** Stops a started trace once; a trace that never started records nothing. */
    public void stop() {
        if (startedAt >= 0 && durationMs < 0) {
            durationMs = SystemClock.elapsedRealtime() - startedAt;
            FINISHED.add(this);
        }
    }

    public String getName() {
        return name;
    }

    public long getDurationMs() {
        return durationMs;
    }

    /** The traces stopped so far, oldest first. */
    public static List<Trace> finished() {
        synchronized (FINISHED) {
            return new ArrayList<>(FINISHED);
        }
    }

    @Override
    public String toString() {
        return "Trace(" + name + ", " + durationMs + " ms)";
    }
}

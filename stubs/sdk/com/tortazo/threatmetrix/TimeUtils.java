// Stand-in for the device-profiling SDK's clock (not served here), as TimingTracker reads it:
// milliseconds of the monotonic clock.
package com.tortazo.threatmetrix;

public final class TimeUtils {
    private TimeUtils() {
    }

    public static final class Clock {
        private Clock() {
        }

        public static long now() {
            return System.nanoTime() / 1_000_000L;
        }
    }
}

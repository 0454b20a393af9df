// Stand-in for UXCam's logger (not served here): a sink takes each message with its level and tag,
// as the tree's LogcatLogger does.
package com.uxcam.internals;

public final class Logger {
    private Logger() {
    }

    public abstract static class Sink {
        public abstract void log(int level, String tag, String message);
    }
}

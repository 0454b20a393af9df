// Stand-in for UXCam's log tagger (not served here): the tag the next log lines carry.
package com.uxcam.internals;

public final class UXLog {
    public static volatile String currentTag = "";

    private UXLog() {
    }

    public static void tag(String tag) {
        currentTag = tag;
    }
}

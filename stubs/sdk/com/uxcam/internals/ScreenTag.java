// Stand-in for UXCam's screen tag (not served here): a tagged screen's name, who tagged it and how.
package com.uxcam.internals;

public final class ScreenTag {
    public final String name;
    public final boolean automatic;
    public final String source;
    public final int kind;

    public ScreenTag(String name, boolean automatic, String source, int kind) {
        this.name = name;
        this.automatic = automatic;
        this.source = source;
        this.kind = kind;
    }
}

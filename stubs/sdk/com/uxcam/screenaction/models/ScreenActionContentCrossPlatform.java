// Stand-in for UXCam's gesture content from a cross-platform plugin (not served here).
package com.uxcam.screenaction.models;

public final class ScreenActionContentCrossPlatform {
    public final int x;
    public final int y;
    public final String content;

    public ScreenActionContentCrossPlatform(int x, int y, String content) {
        this.x = x;
        this.y = y;
        this.content = content;
    }
}

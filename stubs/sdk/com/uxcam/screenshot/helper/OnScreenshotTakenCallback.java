// Stand-in for UXCam's screenshot callback (not served here).
package com.uxcam.screenshot.helper;

import android.graphics.Bitmap;

public interface OnScreenshotTakenCallback {
    void onScreenshotTaken(Bitmap bitmap);
}

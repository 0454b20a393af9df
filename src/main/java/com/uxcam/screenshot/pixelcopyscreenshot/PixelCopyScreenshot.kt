/*
 * Declares one capture entry point that takes a PixelCopyScreenshotConfig.
 */
package com.uxcam.screenshot.pixelcopyscreenshot

interface PixelCopyScreenshot {
    fun takeScreenshot(
        config: PixelCopyScreenshotConfig
    )
}

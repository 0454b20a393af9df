/*
 * Copies the current Activity window into a fresh bitmap with PixelCopy, then, when the copy
 * completes on the main thread, draws it onto the config's canvas. On that canvas it layers
 * application-type floating panels and live surface views, fills sensitive rectangles in red, and
 * passes config.bitmap to the callback. takeScreenshot returns before any drawing happens, and all
 * composition runs in onPixelCopyFinished. The drawing order is screen, panels with dimming,
 * surface views, then masks, so the masks end up above everything else.
 */
package com.uxcam.screenshot.pixelcopyscreenshot

import android.app.Activity
import android.graphics.Bitmap
import android.graphics.Color
import android.graphics.Paint
import android.graphics.Rect
import android.os.Handler
import android.os.Looper
import android.view.PixelCopy
import android.view.WindowManager
import com.uxcam.screenaction.models.ViewRootData
import com.uxcam.screenshot.di.ScreenshotModule
import com.uxcam.screenshot.floatingpanel.FloatingPanelData
import com.uxcam.screenshot.floatingpanel.FloatingPanelDataProvider
import com.uxcam.screenshot.floatingpanel.FloatingPanelRenderer
import com.uxcam.screenshot.surface.SurfaceViewSnapshotDrawer
import com.uxcam.screenshot.utils.getTag
import kotlinx.coroutines.runBlocking

class PixelCopyScreenshotImpl : PixelCopyScreenshot {
    override fun takeScreenshot(
        config: PixelCopyScreenshotConfig
    ) {
        val floatingPanelRenderer = FloatingPanelRenderer(FloatingPanelDataProvider.instance)

        // Take Screen Snapshot when landing on screen
        val activity = config.context as Activity
        val view = activity.window.decorView
        // A window that has not been laid out has zero size, and returning here means the callback
        // is never called for this request.
        if (view.width <= 0 || view.height <= 0) return
        
        // The capture goes into its own bitmap the size of the decor view, not into config.bitmap.
        val screenBitmap = Bitmap.createBitmap(
            view.width,
            view.height,
            Bitmap.Config.ARGB_8888
        )

        // PixelCopy is asynchronous, and its listener runs through a Handler on the main looper,
        // so the config is read only after this method has returned.
        PixelCopy.request(activity.window, screenBitmap, { copyResult ->
            onPixelCopyFinished(
                screenBitmap,
                config,
                floatingPanelRenderer,
                this,
                copyResult
            )
        }, Handler(Looper.getMainLooper()))
    }

    // Draws every live surface view of the config onto its canvas
    private fun overlaySurfaceViews(config: PixelCopyScreenshotConfig) {
        // runBlocking holds the calling thread until its body completes, and here that thread is
        // the main thread, reached from the PixelCopy listener.
        runBlocking {
            // References whose SurfaceView has been collected give null and are dropped.
            val surfaceViews = config.surfaceViewWeakReferenceList.mapNotNull { it.get() }
            for (surfaceView in surfaceViews) {
                SurfaceViewSnapshotDrawer(surfaceView, config.canvas).draw()
            }
        }
    }

    companion object {
        /**
         * Because this method sits in the companion, it reaches the private overlaySurfaceViews
         * through the screenshotImpl passed in.
         */
        private fun onPixelCopyFinished(
            screenBitmap: Bitmap,
            config: PixelCopyScreenshotConfig,
            floatingPanelRenderer: FloatingPanelRenderer,
            screenshotImpl: PixelCopyScreenshotImpl,
            copyResult: Int
        ) {
            // On any other result all drawing is skipped, but the callback below still receives
            // config.bitmap as it stands.
            if (copyResult == PixelCopy.SUCCESS) {
                // Draw the captured screen content
                val src = Rect(0, 0, screenBitmap.width, screenBitmap.height)
                val dst = Rect(0, 0, screenBitmap.width, screenBitmap.height)
                // Source and destination both span the full capture, so a 1080x2340 copy lands 1:1
                // at the canvas's top-left corner.
                config.canvas.drawBitmap(screenBitmap, src, dst, null)

                val activity = config.context as Activity
                val canvas = config.canvas
                val sensitiveViewCoordinates = config.sensitiveViewCoordinates
                val floatingPanelDataProvider = floatingPanelRenderer.floatingPanelDataProvider
                // If the provider throws, the list is empty and panel drawing is skipped, so the
                // capture still continues.
                val floatingPanels: List<FloatingPanelData> = try {
                    floatingPanelDataProvider.getFloatingPanels(activity)
                } catch (e: Exception) {
                    ArrayList()
                }
                if (floatingPanels.isNotEmpty()) {
                    try {
                        var lastPanel: FloatingPanelData? = null
                        for (panel in floatingPanels) {
                            // Only application-type panels are drawn and scanned for sensitive views
                            if (panel.layoutParams.type == 2) {
                                FloatingPanelRenderer.drawPanel(canvas, panel)
                                // Each panel view is wrapped in a ViewRootData with an empty Rect
                                // and default layout params, and what it finds is appended to the
                                // config's shared list, which the masking step reads.
                                sensitiveViewCoordinates.addAll(
                                    ScreenshotModule.getInstance().sensitiveViewsFinder.findSensitiveViews(
                                        ViewRootData(panel.view, Rect(), WindowManager.LayoutParams()),
                                        ScreenshotModule.getInstance().screenshotStateHolder.viewsToHide
                                    )
                                )
                                // After the loop this holds the last type-2 panel in list order,
                                // or null if no panel matched.
                                lastPanel = panel
                            }
                        }
                        // Dim the screen behind the topmost panel and draw it again on top
                        if (lastPanel != null) {
                            // dimAmount is scaled to an alpha value, so 0.5 gives
                            // (0.5*255).toInt() = 127 of black over everything drawn so far,
                            // including the earlier panels.
                            canvas.drawColor(Color.argb((lastPanel.layoutParams.dimAmount * 255.0f).toInt(), 0, 0, 0))
                            FloatingPanelRenderer.drawPanel(canvas, lastPanel)
                        }
                    } catch (e: Exception) {
                    }
                }

                // Render surface views after drawing the screen content
                screenshotImpl.overlaySurfaceViews(config)

                // Cover sensitive areas
                val sensitiveViews = config.sensitiveViewCoordinates
                val sensitiveCanvas = config.canvas
                // Every rectangle, including those added from the panels, is filled opaque red
                // over the screen, the panels and the surface views.
                if (sensitiveViews.isNotEmpty()) {
                    val paint = Paint()
                    paint.color = Color.RED
                    paint.strokeWidth = 3.0f
                    paint.style = Paint.Style.FILL
                    for (rect in sensitiveViews) {
                        sensitiveCanvas.drawRect(rect, paint)
                    }
                    screenshotImpl.getTag()
                    sensitiveViews.size
                }
            }

            // Call the callback with the bitmap
            config.callback.onScreenshotTaken(config.bitmap)
        }
    }
}

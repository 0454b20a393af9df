/*
 * Carries what one PixelCopy capture needs: the output bitmap and canvas, the callback that
 * receives the bitmap, the rectangles to mask, the context and the surface views to overlay.
 */
package com.uxcam.screenshot.pixelcopyscreenshot

import android.content.Context
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.RectF
import android.view.SurfaceView
import com.uxcam.screenshot.helper.OnScreenshotTakenCallback
import java.lang.ref.WeakReference

/**
 * The sensitive rectangle list is mutable because the capture appends rectangles found in floating
 * panels, and the context must be an Activity because the capture casts it.
 */
data class PixelCopyScreenshotConfig(
    val bitmap: Bitmap,
    val canvas: Canvas,
    val callback: OnScreenshotTakenCallback,
    val sensitiveViewCoordinates: MutableList<RectF>,
    val context: Context,
    val surfaceViewWeakReferenceList: MutableList<WeakReference<SurfaceView>>
)

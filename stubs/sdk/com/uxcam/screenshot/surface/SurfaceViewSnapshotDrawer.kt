// Stand-in for UXCam's surface view capture (not served here): a surface's pixels are not read;
// its area on the capture is painted over.
package com.uxcam.screenshot.surface

import android.graphics.Canvas
import android.graphics.Color
import android.view.SurfaceView

class SurfaceViewSnapshotDrawer(private val surfaceView: SurfaceView, private val canvas: Canvas) {
    fun draw() {
        if (!surfaceView.isShown) return
        val at = IntArray(2).also { surfaceView.getLocationOnScreen(it) }
        canvas.save()
        canvas.clipRect(at[0], at[1], at[0] + surfaceView.width, at[1] + surfaceView.height)
        canvas.drawColor(Color.DKGRAY)
        canvas.restore()
    }
}

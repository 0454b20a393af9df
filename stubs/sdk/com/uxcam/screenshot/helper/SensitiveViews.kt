// Stand-ins for UXCam's screenshot state (not served here): the views to hide, and where they
// stand on the screen.
package com.uxcam.screenshot.helper

import android.graphics.RectF
import android.view.View
import android.view.ViewGroup
import com.uxcam.screenaction.models.UXCamOccludeView
import com.uxcam.screenaction.models.ViewRootData

class ScreenshotStateHolder {
    val viewsToHide: MutableList<UXCamOccludeView> = mutableListOf()
}

class SensitiveViewsFinder {
    /** The screen rectangles of the shown views under the root that are to be hidden. */
    fun findSensitiveViews(root: ViewRootData, viewsToHide: List<UXCamOccludeView>): List<RectF> {
        val hidden = viewsToHide.mapNotNull { it.view.get() }
        val found = mutableListOf<RectF>()
        fun visit(view: View) {
            if (view in hidden && view.isShown) {
                val at = IntArray(2).also { view.getLocationOnScreen(it) }
                found += RectF(at[0].toFloat(), at[1].toFloat(), (at[0] + view.width).toFloat(), (at[1] + view.height).toFloat())
            }
            if (view is ViewGroup) for (i in 0 until view.childCount) visit(view.getChildAt(i))
        }
        visit(root.view)
        return found
    }
}

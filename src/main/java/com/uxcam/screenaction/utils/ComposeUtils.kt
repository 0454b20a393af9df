/*
 * Tests whether a gesture point falls on a composable marked for occlusion, hit-testing only those
 * composables that lie wholly inside their host view's visible area.
 */
package com.uxcam.screenaction.utils

import android.graphics.Rect
import android.view.View
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.geometry.Size
import androidx.compose.ui.layout.LayoutCoordinates
import androidx.compose.ui.layout.boundsInWindow
import com.uxcam.screenaction.models.GestureData
import com.uxcam.screenaction.models.OccludeComposable

/**
 * Returns false when the node is detached or the host view shows nothing on screen. Otherwise
 * every edge of the window bounds must lie within the view's visible rect.
 */
fun isCompletelyVisible(layoutCoordinates: LayoutCoordinates, view: View?): Boolean {
    if (!layoutCoordinates.isAttached) return false

    val viewRect = Rect()
    if (!view!!.getGlobalVisibleRect(viewRect)) return false

    val bounds = layoutCoordinates.boundsInWindow()

    val composableTop = bounds.top
    val composableBottom = bounds.bottom
    val composableLeft = bounds.left
    val composableRight = bounds.right

    return composableTop >= viewRect.top &&
            composableLeft >= viewRect.left &&
            composableRight <= viewRect.right &&
            composableBottom <= viewRect.bottom
}

fun isGestureInOccludedComposable(
    occludedComposables: List<OccludeComposable>,
    gestureData: GestureData
): Boolean {
    val visible = occludedComposables.filter {
        isCompletelyVisible(it.layoutCoordinates, it.view.get())
    }
    return visible.any {
        // Compose Rect.contains includes the left and top edges but excludes right and bottom, so
        // with x=10 and right=110 a tap at x=110 misses.
        androidx.compose.ui.geometry.Rect(Offset(it.x, it.y), Size(it.right - it.x, it.bottom - it.top)).contains(Offset(gestureData.x, gestureData.y))
    }
}

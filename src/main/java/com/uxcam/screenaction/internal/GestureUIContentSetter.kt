/*
 * Declares two operations that attach ScreenActionContentCrossPlatform content to gestures: one
 * against a list of GestureData, one for a single GestureData.
 */
package com.uxcam.screenaction.internal

import com.uxcam.screenaction.models.GestureData
import com.uxcam.screenaction.models.ScreenActionContentCrossPlatform

interface GestureUIContentSetter {

    fun setContentInGesture(
        screenActionContentCrossPlatform: ScreenActionContentCrossPlatform,
        gestureList: List<GestureData>
    )

    fun updateGestureWithScreenActionName(
        gestureData: GestureData
    )
}

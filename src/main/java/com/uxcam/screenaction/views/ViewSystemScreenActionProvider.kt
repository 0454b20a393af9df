/*
 * Builds a ScreenAction from a wrapped view, given a scale and a masking flag.
 */
package com.uxcam.screenaction.views

import com.uxcam.screenaction.models.ScreenAction
import com.uxcam.screenaction.models.UXCamView

interface ViewSystemScreenActionProvider {
    fun createScreenAction(uxView: UXCamView, scale: Float, maskFlag: Boolean): ScreenAction?
}

/*
 * Registers views marked for occlusion and tests whether a view falls under one.
 */
package com.uxcam.screenaction.views.occlusion

import android.view.View
import com.uxcam.screenaction.models.UXCamOccludeView

interface OccludedViewChecker {
    fun setOccludedViews(occludeViews: List<UXCamOccludeView>)
    fun isViewOccluded(view: View): Boolean
}

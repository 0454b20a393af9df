package com.uxcam.screenaction.internal

import com.uxcam.screenaction.models.GestureData
import com.uxcam.screenaction.models.ScreenActionContentCrossPlatform
import com.uxcam.screenaction.repository.UXCamScreenActionContentRepository

/**
 * Implementation that names the [ScreenAction] of each [GestureData] whose
 * coordinates match a [ScreenActionContentCrossPlatform] with its content.
 * Content without a matching gesture is kept in the repository.
 */
class GestureUIContentSetterImpl(gestureContentRepository: UXCamScreenActionContentRepository) :
    GestureUIContentSetter {
    private val contentRepository = gestureContentRepository

    override fun setContentInGesture(
        screenActionContentCrossPlatform: ScreenActionContentCrossPlatform,
        gestureList: List<GestureData>
    ) {
        var isUpdated = false
        for (gestureData: GestureData in gestureList) {
            // Coordinates must be exactly equal. Every matching gesture is named, and each must
            // already have a screenAction or `!!` throws.
            if (gestureData.x == screenActionContentCrossPlatform.x && gestureData.y == screenActionContentCrossPlatform.y) {
                gestureData.screenAction!!.name = screenActionContentCrossPlatform.content
                isUpdated = true
            }
        }
        // Content is stored only when no gesture matched, so updateGestureWithScreenActionName can
        // apply it to a later gesture.
        if (!isUpdated) {
            contentRepository.addContent(screenActionContentCrossPlatform)
        }
    }

    /**
     * Reevaluates a [GestureData] with it's [ScreenAction] component, updating
     * the click-content of the [ScreenAction] if there is one associated with
     * that touch point coordinate.
     */
    override fun updateGestureWithScreenActionName(gestureData: GestureData) {
        val matched = mutableListOf<ScreenActionContentCrossPlatform>()

        // If several stored contents share the point, the last one in repository order sets the
        // name.
        contentRepository.getContents().forEach {
            if (gestureData.x == it.x && gestureData.y == it.y) {
                gestureData.screenAction!!.name = it.content
                matched.add(it)
            }
        }

        // Runs even when nothing matched, passing an empty list.
        contentRepository.updateContents(matched)
    }
}

// Stand-in for UXCam's store of cross-platform gesture contents not yet matched to a touch (not
// served here).
package com.uxcam.screenaction.repository

import com.uxcam.screenaction.models.ScreenActionContentCrossPlatform

class UXCamScreenActionContentRepository {
    private val contents = mutableListOf<ScreenActionContentCrossPlatform>()

    @Synchronized
    fun addContent(content: ScreenActionContentCrossPlatform) {
        contents += content
    }

    @Synchronized
    fun getContents(): List<ScreenActionContentCrossPlatform> = contents.toList()

    /** Drops the contents that have now been matched to a touch. */
    @Synchronized
    fun updateContents(matched: List<ScreenActionContentCrossPlatform>) {
        contents.removeAll(matched)
    }
}

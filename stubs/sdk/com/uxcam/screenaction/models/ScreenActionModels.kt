// Stand-ins for UXCam's screen-action models (not served here): a touched view, a touch, an
// occluded view and the action recorded for a touch, with the fields the tree's providers use.
package com.uxcam.screenaction.models

import android.graphics.Rect
import android.view.View
import android.view.ViewGroup
import org.json.JSONArray
import org.json.JSONObject
import java.lang.ref.WeakReference

class UXCamView(view: View, val rect: Rect) {
    val view = WeakReference(view)
    /** The view's index in its parent, -1 at a root. */
    val position: Int = (view.parent as? ViewGroup)?.indexOfChild(view) ?: -1
    val isScrollable: Boolean = view.canScrollVertically(1) || view.canScrollVertically(-1) ||
        view.canScrollHorizontally(1) || view.canScrollHorizontally(-1)
}

class UXCamOccludeView(view: View) {
    val view = WeakReference(view)
}

/** A touch at (x, y), [time] seconds into the session, and the action it hit. */
class GestureData(val x: Int, val y: Int, val time: Float) {
    var screenAction: ScreenAction? = null
}

class ScreenAction(
    val id: Int,
    val resourceName: String,
    val rect: Rect,
    val time: Float,
    val position: Int,
    val className: String,
    val uxView: UXCamView?,
    val superclassNames: JSONArray?
) {
    var name = ""
    var event = 0
    var value = ""
    var detectorType = ""
    var viewsInGroupView: List<UXCamView> = emptyList()
    val customData = JSONObject()

    fun addToCustomData(key: String, value: Any?) {
        customData.put(key, value)
    }
}

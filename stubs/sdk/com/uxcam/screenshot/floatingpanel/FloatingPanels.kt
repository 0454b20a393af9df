// Stand-ins for UXCam's floating-panel capture (not served here): the windows floating over an
// activity (dialogs, popups), and drawing one onto a capture.
package com.uxcam.screenshot.floatingpanel

import android.app.Activity
import android.graphics.Canvas
import android.view.View
import android.view.WindowManager

class FloatingPanelData(val view: View, val layoutParams: WindowManager.LayoutParams)

class FloatingPanelDataProvider {
    /** The app's other windows, read from the window manager's roots, beside the activity's own. */
    @Suppress("UNCHECKED_CAST", "PrivateApi")
    fun getFloatingPanels(activity: Activity): List<FloatingPanelData> {
        val global = Class.forName("android.view.WindowManagerGlobal")
        val instance = global.getMethod("getInstance").invoke(null)
        fun field(name: String) = global.getDeclaredField(name).apply { isAccessible = true }.get(instance) as List<Any>
        val views = field("mViews") as List<View>
        val params = field("mParams") as List<WindowManager.LayoutParams>
        return views.indices.filter { views[it] !== activity.window.decorView && views[it].isShown }
            .map { FloatingPanelData(views[it], params[it]) }
    }

    companion object {
        @JvmStatic
        val instance = FloatingPanelDataProvider()
    }
}

class FloatingPanelRenderer(val floatingPanelDataProvider: FloatingPanelDataProvider) {
    companion object {
        /** Draws the panel's view where it stands on the screen. */
        fun drawPanel(canvas: Canvas, panel: FloatingPanelData) {
            val location = IntArray(2)
            panel.view.getLocationOnScreen(location)
            canvas.save()
            canvas.translate(location[0].toFloat(), location[1].toFloat())
            panel.view.draw(canvas)
            canvas.restore()
        }
    }
}

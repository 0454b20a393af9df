/*
 * Holds the latest list of occlusion-marked views and answers whether a view is one of them or a
 * descendant of one.
 */
package com.uxcam.screenaction.views.occlusion

import android.view.View
import android.view.ViewGroup
import com.uxcam.screenaction.models.UXCamOccludeView

class OccludedViewCheckerImpl : OccludedViewChecker {
    private var occludedViews : List<UXCamOccludeView> = emptyList()
    /**
     * Matching uses List.contains, so it compares with View.equals, and cleared weak references
     * become nulls that never match. Descendant lists are rebuilt on every call.
     */
    override fun isViewOccluded(view: View) : Boolean
    {
        val occludedView: List<View?> = occludedViews.map { it.view?.get() }
        if (occludedView.contains(view))
            return true
        else {
            for (uView in occludedViews) {
                val list = mutableListOf<View>()
                collectChildViews(uView.view.get(), list)
                if (list.contains(view))
                    return true
            }
        }
        return false
    }
    override fun setOccludedViews(occludeViews: List<UXCamOccludeView>) {
        // Replaces the whole list, dropping earlier registrations.
        this.occludedViews = occludeViews
    }

    private fun collectChildViews(view: View?, list: MutableList<View>) {
        if (view is ViewGroup) {
            for (i in 0 until view.childCount) {
                val child = view.getChildAt(i)
                list.add(child)
                collectChildViews(child, list)
            }
        }
    }
}

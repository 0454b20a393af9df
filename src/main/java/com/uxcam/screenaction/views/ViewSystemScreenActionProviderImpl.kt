/*
 * Turns a tapped classic Android view into a ScreenAction. createScreenAction records the id, the
 * resource and class names and up to four ancestor class names, then sorts the view by type into
 * an event code with a label, value or custom data. Group views also gather their leaf descendants
 * and take a name from a nearby TextView, stopping at children that the shared occluded-view
 * checker reports. EditText actions get a text watcher, tracked per field in a weak map.
 */
package com.uxcam.screenaction.views

import android.graphics.Rect
import android.text.Editable
import android.text.TextWatcher
import android.view.Menu
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.CompoundButton
import android.widget.DatePicker
import android.widget.EditText
import android.widget.ImageButton
import android.widget.ImageView
import android.widget.SeekBar
import android.widget.TextView
import android.widget.TimePicker
import com.google.android.material.floatingactionbutton.ExtendedFloatingActionButton
import com.google.android.material.floatingactionbutton.FloatingActionButton
import com.uxcam.screenaction.di.ScreenActionModule
import com.uxcam.screenaction.models.ScreenAction
import com.uxcam.screenaction.models.UXCamView
import com.uxcam.screenaction.utils.Util
import org.json.JSONArray

class ViewSystemScreenActionProviderImpl: ViewSystemScreenActionProvider{

    /**
     * Weak keys let a discarded EditText drop out of the map. Each value is the watcher currently
     * attached to that field, kept so it can be detached on the next call.
     */
    private val textWatchers = java.util.WeakHashMap<EditText, TextWatcher>()

    /**
     * Returns null if the view reference was cleared or any step throws; the IllegalStateException
     * from checkNotNull lands in the same catch.
     */
    override fun createScreenAction(uxView: UXCamView, scale: Float, maskFlag: Boolean): ScreenAction? {
        val view = uxView.view.get()
        try {
            checkNotNull(view)
            val name = view.javaClass.name
            val superclassNames = getSuperclassNames(view.javaClass)
            val resourceName = Util.getResourceName(view)
            // With maskFlag set, the resource and class names are blanked, but the id, rect,
            // position and superclass names are still recorded.
            val screenAction = ScreenAction( view.id,
                if (maskFlag) "" else resourceName,
                uxView.rect, scale,
                uxView.position, if (maskFlag)"" else name,
                uxView, superclassNames
            )

            if (!maskFlag)  {
                fillActionForView(view, screenAction)
            } else {
                // Masked views skip type detection, so they get no label, no value and no text
                // watcher.
                screenAction.event = -1
            }
            screenAction.detectorType = "onTouchEvent";
           return screenAction
        } catch (e: Exception) {
            e.printStackTrace()
        }
        return null
    }
    /**
     * Walks superclass links upward, leaving out klass itself. For the chain A -> B -> C -> D ->
     * Object it collects [B, C, D, Object] and returns [C, D].
     */
    private fun getSuperclassNames(klass: Class<*>): JSONArray {
        var base = klass
        val classes: MutableList<Class<*>?> = ArrayList<Class<*>?>()
        while (base.superclass != null) {
            base = base.superclass
            classes.add(base)
        }
        // Drops the direct superclass and the root class, keeps at most four names
        classes.removeAt(0)
        if (classes.size > 0) classes.removeAt(classes.size - 1)

        var index = 0
        val superclassNames: JSONArray = JSONArray()
        for (currentClass in classes) {
            if (index >= 4) break
            superclassNames.put(currentClass?.name)
            index++
        }
        return superclassNames
    }

    /**
     * Branch order matters because later types are supertypes of earlier ones. CompoundButton is
     * kept out of the button branch, ImageButton is caught before ImageView, EditText comes before
     * TextView, and DatePicker and TimePicker are tested before the generic ViewGroup branch.
     * Codes: 1 button, 2 field, 3 toggle, 4 seek bar, 12 image, 10 date, 11 time, 13 menu, 6 or 5
     * scrollable or plain group, 7 text, -1 other.
     */
    private fun fillActionForView(view: View, screenActionData: ScreenAction) {
        // The type test runs only after Util.isClass accepts the Material class name.
        if (Util.isClass("com.google.android.material.floatingactionbutton.FloatingActionButton") && view is FloatingActionButton) {
            screenActionData.event = 1
        } else if (Util.isClass("com.google.android.material.floatingactionbutton.ExtendedFloatingActionButton") && view is ExtendedFloatingActionButton) {
            screenActionData.event = 1
        } else if ((view is Button || view is ImageButton || view.javaClass.name.contains(
                "ActionMenuItemView"
            )) && view !is CompoundButton
        ) {
            if (view is Button) {
                // Only real Buttons give their text; ImageButton and ActionMenuItemView matches
                // keep the name set at construction.
                screenActionData.name = view.getText().toString()
            }
            screenActionData.event = 1
        } else if (view is EditText) {
            // The hint, not the typed text, becomes the label; a null hint gives an empty name.
            val label = if (view.getHint() == null) "" else view.getHint().toString()
            screenActionData.event = 2
            screenActionData.name = label
            // Each call replaces the watcher attached by the previous call for this EditText. It only flags
            // text_changed on this action and never stores the typed text.
            textWatchers[view]?.let { view.removeTextChangedListener(it) }
            val watcher = object : TextWatcher {
                override fun beforeTextChanged(
                    charSequence: CharSequence,
                    start: Int,
                    count: Int,
                    after: Int
                ) {
                }

                override fun onTextChanged(
                    charSequence: CharSequence,
                    start: Int,
                    before: Int,
                    count: Int
                ) {
                    screenActionData.addToCustomData(
                        "text_changed",
                        true
                    )
                }

                override fun afterTextChanged(editable: Editable) {
                }

            }
            textWatchers[view] = watcher
            view.addTextChangedListener(watcher)
        } else if (view is CompoundButton) {
            val label = view.getText().toString()
            screenActionData.event = 3
            screenActionData.name = label
            screenActionData.value = if (view.isChecked) "on" else "off"
        } else if (view is SeekBar) {
            screenActionData.event = 4
            screenActionData.value = view.progress.toString()
        } else if (view is ImageView) {
            screenActionData.event = 12
            screenActionData.addToCustomData(
                "content_desc",
                view.contentDescription
            )
        } else if (view is DatePicker) {
            screenActionData.event = 10
        } else if (view is TimePicker) {
            screenActionData.event = 11
        } else if (view is Menu || view is MenuItem) {
            screenActionData.event = 13
        } else if (view is ViewGroup) {
            val result = ArrayList<UXCamView>()
            collectLeafViews(view, result)
            fillNameFromChildren(view, screenActionData, 0)

            // A throwaway UXCamView with an empty Rect is built only to read its scrollability.
            // The current scroll offsets are then stored in pixels.
            val isScrollableView = UXCamView(view, Rect()).isScrollable
            if (isScrollableView) {
                screenActionData.event = 6
                screenActionData.addToCustomData("scroll_x", view.scrollX)
                screenActionData.addToCustomData("scroll_y", view.scrollY)
                screenActionData.viewsInGroupView = result
            } else {
                screenActionData.event = 5
                screenActionData.viewsInGroupView = result
            }
        } else if (view is TextView) {
            val label = view.getText().toString()
            screenActionData.event = 7
            screenActionData.name = label
        } else {
            screenActionData.event = -1
        }
    }

    /**
     * Depth-first search for a label that covers levels 0 through 2 only. The first occluded child
     * stops the scan of its siblings at that level. Once a name is set, later TextViews are
     * ignored, though sibling groups are still descended into.
     */
    private fun fillNameFromChildren(view: ViewGroup, screenActionData: ScreenAction, level: Int) {
        if (level == 3) return
        for (i in 0..<view.getChildCount()) {
            val child = view.getChildAt(i)
            if(ScreenActionModule.getInstance().getOccludedViewChecker()?.isViewOccluded(child)!!) break
            if (child is TextView && screenActionData.name.length == 0) {
                screenActionData.name = child.getText().toString()
                break
            } else if (child is ViewGroup) {
                fillNameFromChildren(child, screenActionData, level + 1)
            }
        }
    }

    /**
     * Adds every non-group descendant in depth-first child order, each with an empty Rect. Groups
     * themselves are never added, and an empty group adds nothing.
     */
    private fun collectLeafViews(view: ViewGroup, result: ArrayList<UXCamView>) {
        for (i in 0..<view.getChildCount()) {
            val child = view.getChildAt(i)
            if (child is ViewGroup) {
                collectLeafViews(child, result)
            } else {
                result.add(UXCamView(child, Rect()))
            }
        }
    }

}

/*
 * Finds the Compose node under a gesture's touch point and reports it as a ScreenAction.
 * getScreenAction runs findScreenAction on the IO dispatcher for each root ScannableView, collects
 * every hit and keeps the first. findScreenAction searches children before testing the node
 * itself, so the deepest containing ComposeView wins.
 */
package com.uxcam.screenaction.compose

import android.graphics.Rect
import androidx.compose.ui.unit.IntOffset
import com.uxcam.screenaction.models.GestureData
import com.uxcam.screenaction.models.ScreenAction
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/**
 * The dispatcher is a constructor parameter so callers can replace Dispatchers.IO.
 */
class RadiographyFork(
    private val ioDispatcher: CoroutineDispatcher = Dispatchers.IO,
) : ComposeScreenActionProvider {

    override suspend fun getScreenAction(): ScreenAction? {

        val composeScreenActionList = mutableListOf<ComposeScreenAction>()
        // Neither the gesture nor the views to scan are supplied, so this always ends in a NullPointerException.
        val gestureData: GestureData? = null
        val scannableViews: Sequence<ScannableView>? = null
        scannableViews!!.forEach { scannableView ->
            withContext(ioDispatcher) {
                findScreenAction(scannableView, gestureData!!)?.let {
                    composeScreenActionList += it
                }
            }
        }

        // Only the hit from the first root that produced one is used; no hits give null.
        return composeScreenActionList.firstOrNull()?.let {
            ScreenAction(-1, "", it.bounds, it.gestureData.time, -1, it.displayName, null, null).apply {
                name = it.name ?: ""
                event = 19
            }
        }
    }

    private fun findScreenAction(
        scannableView: ScannableView,
        gestureData: GestureData
    ): ComposeScreenAction? {
        // An exception in this node's search returns null for this node only, so the parent still
        // tries the remaining siblings.
        try {
            val touchIntOffset = IntOffset(gestureData.x, gestureData.y)

            // The deepest matching child wins over its parent.
            scannableView.children.forEach { child ->
                findScreenAction(child, gestureData)?.let { return it }
            }
            // Only ComposeView nodes can match; other kinds return null after their children are
            // searched.
            return when (scannableView) {


                is ScannableView.ComposeView -> {
                    // IntRect.contains includes the left and top edges but not the right and
                    // bottom: with bounds (0,0,100,50), touch (100,10) misses.
                    if (scannableView.bounds.contains(touchIntOffset)) {

                        // An empty label counts as missing, so fallbackNameOf names the node.
                        val name = (labelOf(scannableView)?.takeIf { it.isNotEmpty() })
                            ?: fallbackNameOf(scannableView)

                        ComposeScreenAction(
                            name = name,
                            bounds = Rect(
                                scannableView.bounds.left,
                                scannableView.bounds.top,
                                scannableView.bounds.right,
                                scannableView.bounds.bottom
                            ),
                            gestureData = gestureData,
                            scannableView.displayName
                        )
                    } else null
                }

                else -> null
            }

        } catch (ex: Exception) {
            return null
        }

    }
}

// Stand-ins for UXCam's Compose screen-action pieces (not served here): the provider contract, a
// matched node, and the scan helpers RadiographyFork and ScannableView call. Compose's semantics
// are not read: a node is named by its display name, and a view's children are scanned as views.
package com.uxcam.screenaction.compose

import android.graphics.Rect
import android.view.View
import android.view.ViewGroup
import com.uxcam.screenaction.models.GestureData
import com.uxcam.screenaction.models.ScreenAction

interface ComposeScreenActionProvider {
    suspend fun getScreenAction(): ScreenAction?
}

class ComposeScreenAction(
    val name: String?,
    val bounds: Rect,
    val gestureData: GestureData,
    val displayName: String
)

internal fun View.childrenOf(): Sequence<ScannableView> =
    if (this is ViewGroup) (0 until childCount).asSequence().map { ScannableView.AndroidView(getChildAt(it)) }
    else emptySequence()

internal fun labelOf(view: ScannableView.ComposeView): String? = null

internal fun fallbackNameOf(view: ScannableView.ComposeView): String = view.displayName

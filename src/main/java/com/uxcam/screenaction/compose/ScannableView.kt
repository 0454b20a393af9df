package com.uxcam.screenaction.compose

import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.IntRect

/**
 * A reduced dataset extracted from a Compose View hierarchy.
 */
sealed class ScannableView {

    /**
     * Searches recurse through this. A ChildRenderingError has no children, so it ends the
     * recursion there.
     */
    abstract val children: Sequence<ScannableView>

    /**
     * Represents a regular Android [android.view.View].
     * This allows access to all the Android traversal API's by accessing the [view] property.
     */
    class AndroidView(val view: android.view.View) : ScannableView() {
        override val children: Sequence<ScannableView> = view.childrenOf()
        override fun toString() = "${AndroidView::class.java.simpleName}(${view::class.java.simpleName})"
    }

    /**
     * Represents a node of a Compose tree with its bounds and modifiers.
     */
    class ComposeView(
        val displayName: String,
        val bounds: IntRect,
        val modifiers: List<Modifier>,
        override val children: Sequence<ScannableView>
    ) : ScannableView() {
        /**
         * Shows only the display name, not bounds, modifiers or children.
         */
        override fun toString() = "${ComposeView::class.java.simpleName}($displayName)"
    }

    /**
     * Represents an error rendering a child tree into a [ScannableView].
     */
    class ChildRenderingError(
        message: String
    ) : ScannableView() {
        override val children: Sequence<ScannableView> = emptySequence()
    }

}

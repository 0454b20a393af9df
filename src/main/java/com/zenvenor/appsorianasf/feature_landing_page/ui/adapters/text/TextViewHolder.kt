/*
 * Renders one TextItem into a landing row whose card holds either a single web view or a dual
 * group of two web views. bind applies background colour, horizontal margin, corner rounding and
 * then HTML content, each step reading only the item and the binding. The content step
 * base64-encodes the item's HTML strings and loads them into WebViews with JavaScript enabled. It
 * picks the single or dual layout from texto2 and isColumn.
 */
package com.zenvenor.appsorianasf.feature_landing_page.ui.adapters.text

import android.graphics.Color
import android.util.Base64
import android.util.TypedValue
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.google.android.material.shape.CornerFamily
import com.zenvenor.appsorianasf.databinding.ItemLandingTextBinding
import com.zenvenor.appsorianasf.feature_landing_page.domain.model.text.TextItem

class TextViewHolder(itemView: View) :
    RecyclerView.ViewHolder(itemView) {

    /**
     * The binding is taken from an already inflated itemView, so that view must come from the
     * ItemLandingTextBinding layout.
     */
    private val binding = ItemLandingTextBinding.bind(itemView)

    fun bind(text: TextItem) {
        with(binding) {
            color(text)
            margin(text)
            roundedStyle(text)
            text(text)
        }
    }

    private fun color(text: TextItem) = with(binding) {
        // A null backgroundColor leaves all four views unchanged. A string Color.parseColor cannot
        // read throws IllegalArgumentException.
        text.backgroundColor?.let {
            webViewText.setCardBackgroundColor(Color.parseColor(it))
            webViewTextLanding.setBackgroundColor(Color.parseColor(it))
            webViewTextLanding1.setBackgroundColor(Color.parseColor(it))
            webViewTextLandingTexto2.setBackgroundColor(Color.parseColor(it))
        }
    }

    private fun text(text: TextItem) = with(binding) {
        // Caso: hay texto2 no en blanco y la vista es en columnas
        if (text.texto2 != null && text.texto2.isNotBlank() && text.isColumn) {
            // texto2 is checked for null and blank first, so a blank second text falls back to the
            // single view even in column mode.
            webViewTextLanding1.settings.javaScriptEnabled = true

            // Base64 lets loadData take HTML containing characters such as '#' or '%' without URL
            // escaping. toByteArray uses UTF-8, which matches the declared charset.
            val encodedData1 =
                Base64.encodeToString(text.texto.toByteArray(), Base64.NO_PADDING)

            webViewTextLanding1.setNestedScrollingEnabled(false)
            webViewTextLanding1.loadData(
                encodedData1,
                "text/html; charset=utf-8",
                "base64"
            )

            webViewTextLandingTexto2.settings.javaScriptEnabled = true

            val encodedData2 =
                Base64.encodeToString(text.texto2.toByteArray(), Base64.NO_PADDING)

            webViewTextLandingTexto2.setNestedScrollingEnabled(false)
            webViewTextLandingTexto2.loadData(
                encodedData2,
                "text/html; charset=utf-8",
                "base64"
            )

            // Both branches set both visibilities, so a recycled holder that last showed the other
            // layout switches correctly.
            dualWebView.visibility = View.VISIBLE
            webViewTextLanding.visibility = View.GONE
        } else {
            webViewTextLanding.settings.javaScriptEnabled = true

            val encodedData = Base64.encodeToString(text.texto.toByteArray(), Base64.NO_PADDING)

            webViewTextLanding.setNestedScrollingEnabled(false)
            webViewTextLanding.loadData(encodedData, "text/html; charset=utf-8", "base64")

            dualWebView.visibility = View.GONE
            webViewTextLanding.visibility = View.VISIBLE
        }
    }

    private fun roundedStyle(text: TextItem) = with(binding) {
        if (text.border == null) return@with
        // 20dp is converted to pixels, so at density 3 the radius is 60px.
        val radius =
            TypedValue.applyDimension(
                TypedValue.COMPLEX_UNIT_DIP,
                20f,
                root.context.resources.displayMetrics
            )
        // Matching uses the lowercased value, so "Ambos" also rounds all corners. Any other value
        // leaves the current shape as it is.
        when (text.border.lowercase()) {
            "ambos" -> {
                webViewText.shapeAppearanceModel = webViewText.shapeAppearanceModel.toBuilder()
                    .setAllCorners(CornerFamily.ROUNDED, radius)
                    .build()
            }

            "inferior" -> {
                webViewText.shapeAppearanceModel = webViewText.shapeAppearanceModel.toBuilder()
                    .setBottomLeftCorner(CornerFamily.ROUNDED, radius)
                    .setBottomRightCorner(CornerFamily.ROUNDED, radius)
                    .build()
            }

            "superior" -> {
                webViewText.shapeAppearanceModel = webViewText.shapeAppearanceModel.toBuilder()
                    .setTopLeftCorner(CornerFamily.ROUNDED, radius)
                    .setTopRightCorner(CornerFamily.ROUNDED, radius)
                    .build()
            }
        }
    }

    private fun margin(text: TextItem) = with(binding) {
        if (!text.margin) return@with
        // 10dp is converted to pixels and rounded to the nearest integer. At density 2.75 this is
        // 27.5 + 0.5 = 28.
        val margin = (10 * root.resources.displayMetrics.density + 0.5f).toInt()
        // The cast needs the card's parent to supply margin layout params; otherwise it throws
        // ClassCastException.
        val params = webViewText.layoutParams as ViewGroup.MarginLayoutParams
        params.setMargins(margin, 0, margin, 0)
        // Assigning the params back requests a new layout so the margins take effect.
        webViewText.layoutParams = params
    }
}

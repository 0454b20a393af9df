/*
 * Binds one mini-banner section of the landing page. It colours the section background and title,
 * shows or hides the title, and fills a horizontal RecyclerView with a new
 * LandingMiniBannersAdapter for the given banners. A section with a single banner gets 15 dp side
 * padding and a 160 dp tall background layout, alongside the single-banner card sizing inside the
 * inner adapter.
 */
package com.zenvenor.appsorianasf.feature_landing_page.ui.adapters.mini_banners

import android.graphics.Color
import android.view.View
import android.widget.RelativeLayout
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.zenvenor.appsorianasf.databinding.ListLandingMiniBannerBinding
import com.zenvenor.appsorianasf.feature_landing_page.domain.model.banners.LandingBannersSectionItem
import com.zenvenor.appsorianasf.feature_landing_page.ui.adapters.landing.LandingPageAdapter

class LandingMiniBannersSectionViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
    val binding = ListLandingMiniBannerBinding.bind(itemView)
    fun bind(
        list: List<LandingBannersSectionItem>,
        backgroundColor: String?,
        title: String?,
        onClickListenerLandingPageAdapter: LandingPageAdapter.OnClickListenerLandingPageAdapter,
        titleColor: String?,
    ) {
        // A new adapter is built on every bind, so a recycled holder shows the banners of the
        // section it is bound to now.
        val adapter =
            LandingMiniBannersAdapter(list, onClickListenerLandingPageAdapter)
        // Without a color, the background is left as it is. A non-empty value must be a color
        // Color.parseColor accepts, such as "#RRGGBB".
        if (!backgroundColor.isNullOrEmpty()) binding.layoutBackgroundColor.setBackgroundColor(Color.parseColor(backgroundColor))

        if (list.size == 1) {
            binding.recyclerMiniBanner.setPadding(
                adjustCardViewSize(15), 0,
                adjustCardViewSize(15), 0
            )
            val layoutParams =
                RelativeLayout.LayoutParams(
                    RelativeLayout.LayoutParams.MATCH_PARENT,
                    adjustCardViewSize(160)
                )
            binding.layoutBackgroundColor.layoutParams = layoutParams
        }

        if (title.isNullOrEmpty()) {
            // INVISIBLE keeps the title's space in the layout, unlike GONE.
            binding.title.visibility = View.INVISIBLE
        } else {
            binding.title.visibility = View.VISIBLE
            binding.title.text = title
        }
        // A non-empty value that Color.parseColor cannot parse makes it throw
        // IllegalArgumentException.
        if (titleColor.isNullOrEmpty().not()) binding.title.setTextColor(Color.parseColor(titleColor))

        binding.recyclerMiniBanner.layoutManager =
            LinearLayoutManager(
                binding.root.context,
                LinearLayoutManager.HORIZONTAL,
                false
            )
        binding.recyclerMiniBanner.adapter = adapter
    }

    /**
     * Uses the same dp-to-px rounding as the inner adapter; for example, 160 at density 2.0 gives
     * 320 px.
     */
    private fun adjustCardViewSize(size: Int): Int {
        val scale = itemView.resources.displayMetrics.density
        return (size * scale + 0.5f).toInt()
    }

}

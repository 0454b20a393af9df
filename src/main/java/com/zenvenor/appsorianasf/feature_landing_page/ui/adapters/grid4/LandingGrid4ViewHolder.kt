/*
 * Binds one landing section: shows the optional title in its optional color, paints the optional
 * background, and fills a nested two-column vertical grid with the given items. Each bind call
 * builds a new LandingGrid4Adapter and GridLayoutManager and replaces whatever the grid showed
 * before.
 */
package com.zenvenor.appsorianasf.feature_landing_page.ui.adapters.grid4

import android.graphics.Color
import android.view.View

import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.zenvenor.appsorianasf.databinding.ListLandingGrid4Binding
import com.zenvenor.appsorianasf.feature_landing_page.domain.model.banners.LandingBannersSectionItem
import com.zenvenor.appsorianasf.feature_landing_page.ui.adapters.landing.LandingPageAdapter

class LandingGrid4ViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
    private val binding = ListLandingGrid4Binding.bind(itemView)
    /**
     * Set on every bind; reading it before the first bind throws, since it is lateinit.
     */
    lateinit var manager: GridLayoutManager

    fun bind(
        list: List<LandingBannersSectionItem>,
        backgroundColorGeneral: String?,
        title: String?,
        onClickListenerLandingPageAdapter: LandingPageAdapter.OnClickListenerLandingPageAdapter,
        titleColor:String?
    ) {

        if (!title.isNullOrEmpty()){
            binding.title.visibility = View.VISIBLE
            binding.title.text = title
        }else{
            binding.title.visibility = View.GONE
        }

        // With a null or empty color, the title keeps the color it already had.
        if (!titleColor.isNullOrEmpty()) {
            binding.title.setTextColor(Color.parseColor(titleColor))
        }

        LandingGrid4Adapter(list, onClickListenerLandingPageAdapter).apply {
            manager =
                GridLayoutManager(binding.root.context, 2, GridLayoutManager.VERTICAL, false)


            // Without a color, the background stays as it was.
            if (!backgroundColorGeneral.isNullOrEmpty())
                binding.layoutBackgroundColor.setBackgroundColor(Color.parseColor(backgroundColorGeneral))
            binding.recyclerGrid.isNestedScrollingEnabled = false
            binding.recyclerGrid.layoutManager = manager
            binding.recyclerGrid.adapter = this
        }
    }
}

/*
 * Binds one banner section of the landing page. It wraps the section's items in a new
 * LandingBannersAdapter, paints the section background and lays the banners out in a horizontal
 * row.
 */
package com.zenvenor.appsorianasf.feature_landing_page.ui.adapters.banners

import android.graphics.Color
import android.view.View
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.zenvenor.appsorianasf.databinding.ListLandingBannersBinding
import com.zenvenor.appsorianasf.feature_landing_page.domain.model.banners.LandingBannersSectionItem
import com.zenvenor.appsorianasf.feature_landing_page.ui.adapters.landing.LandingPageAdapter

class LandingBannersSectionViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {

    val binding = ListLandingBannersBinding.bind(itemView)

    fun bind(
        list: List<LandingBannersSectionItem>,
        backgroundColor: String?,
        onClickListenerLandingPageAdapter: LandingPageAdapter.OnClickListenerLandingPageAdapter
    ) {
        // A fresh adapter is built on every bind, so the inner row always shows the list passed in
        // this call, and it holds that same list instance.
        val adapter = LandingBannersAdapter(list, onClickListenerLandingPageAdapter)

        // Color.parseColor throws IllegalArgumentException on a malformed string; with a null or
        // empty color the view's background is cleared.
        if (!backgroundColor.isNullOrEmpty()) {
            binding.layoutBackgroundColor.setBackgroundColor(Color.parseColor(backgroundColor))
        } else {
            binding.layoutBackgroundColor.background = null
        }

        // The layout manager is also replaced on each bind; HORIZONTAL with reverseLayout false
        // puts the first banner at the start edge.
        binding.recyclerLandingBanners.layoutManager = LinearLayoutManager(
            binding.root.context, LinearLayoutManager.HORIZONTAL, false
        )
        binding.recyclerLandingBanners.adapter = adapter
    }
}

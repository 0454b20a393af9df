/*
 * Binds a stories section row: it wraps the given banners in a new LandingStoriesAdapter, applies
 * the optional background and title colors, sets the title text and shows the banners in a
 * horizontal list.
 */
package com.zenvenor.appsorianasf.feature_landing_page.ui.adapters.stories

import android.graphics.Color
import android.view.View
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.zenvenor.appsorianasf.databinding.ListLandingStoriesBinding
import com.zenvenor.appsorianasf.feature_landing_page.domain.model.banners.LandingBannersSectionItem
import com.zenvenor.appsorianasf.feature_landing_page.ui.adapters.landing.LandingPageAdapter

class LandingStoriesViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
    val binding : ListLandingStoriesBinding = ListLandingStoriesBinding.bind(itemView)

    fun bind(list: List<LandingBannersSectionItem>, backgroundColor: String?, title: String?, onClickListenerLandingPageAdapter: LandingPageAdapter.OnClickListenerLandingPageAdapter, titleColor : String?) {

        val adapterLandingStories = LandingStoriesAdapter(list, onClickListenerLandingPageAdapter)
        // A null or blank background leaves the current background; any other value must be
        // accepted by Color.parseColor or it throws.
        if (!backgroundColor.isNullOrBlank())
            binding.backgroudStories.setBackgroundColor(Color.parseColor(backgroundColor))

        if(!titleColor.isNullOrEmpty())
            binding.title.setTextColor(Color.parseColor(titleColor))

        // A null title shows as empty text.
        binding.title.text = title

        binding.recyclerStoriesButtons.layoutManager = LinearLayoutManager( binding.root.context, LinearLayoutManager.HORIZONTAL, false)
        binding.recyclerStoriesButtons.adapter = adapterLandingStories

    }


}

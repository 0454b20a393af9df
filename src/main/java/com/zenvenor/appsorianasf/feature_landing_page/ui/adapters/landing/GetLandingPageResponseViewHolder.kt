/*
 * Turns a numeric view type into a RecyclerView holder for one landing-page section, inflating
 * that section's layout under the given parent. LandingPageAdapter.onCreateViewHolder calls get
 * with the number its getItemViewType derived from the section id, so the two number tables must
 * stay in step: types 1 to 10 each map to one layout and holder class here. Any other number,
 * including the 11 the adapter uses for unrecognised ids, falls through to a bare View wrapped in
 * EmptyViewHolder.
 */
package com.zenvenor.appsorianasf.feature_landing_page.ui.adapters.landing

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.zenvenor.appsorianasf.R
import com.zenvenor.appsorianasf.feature_landing_page.ui.adapters.EmptyViewHolder
import com.zenvenor.appsorianasf.feature_landing_page.ui.adapters.banners.LandingBannersSectionViewHolder
import com.zenvenor.appsorianasf.feature_landing_page.ui.adapters.grid3.LandingGrid3ViewHolder
import com.zenvenor.appsorianasf.feature_landing_page.ui.adapters.grid4.LandingGrid4ViewHolder
import com.zenvenor.appsorianasf.feature_landing_page.ui.adapters.image_carousel.ImageCarouselViewHolder
import com.zenvenor.appsorianasf.feature_landing_page.ui.adapters.mini_banners.LandingMiniBannersSectionViewHolder
import com.zenvenor.appsorianasf.feature_landing_page.ui.adapters.products.LandingProductsViewHolder
import com.zenvenor.appsorianasf.feature_landing_page.ui.adapters.stories.LandingStoriesViewHolder
import com.zenvenor.appsorianasf.feature_landing_page.ui.adapters.text.TextViewHolder
import com.zenvenor.appsorianasf.feature_landing_page.ui.adapters.tres_en_uno.LandingCarouselViewHolder
import com.zenvenor.appsorianasf.feature_landing_page.ui.adapters.video.VideoViewHolder

/**
 * Holds no state, so a fresh instance per call behaves the same as a shared one.
 */
class GetLandingPageResponseViewHolder {

    /**
     * Every branch inflates with attachToRoot false because RecyclerView adds the returned
     * holder's view to the parent itself. Passing the parent still lets the layout root's
     * LayoutParams be resolved for that ViewGroup type.
     */
    fun get(viewType: Int, parent: ViewGroup): RecyclerView.ViewHolder {
        return when (viewType) {
            // Type 1 matches "ImageCarousel" in the adapter. The numbering does not follow the
            // order of ids written there: "SquareBanners" is 3 and "Texto" is 2.
            1 -> {
                val view = LayoutInflater.from(parent.context)
                    .inflate(R.layout.list_landing_image_carousel, parent, false)
                ImageCarouselViewHolder(view)
            }
            2 -> {
                val view = LayoutInflater.from(parent.context)
                    .inflate(R.layout.item_landing_text, parent, false)
                TextViewHolder(view)
            }
            3 -> {
                val view = LayoutInflater.from(parent.context)
                    .inflate(R.layout.list_landing_banners, parent, false)
                LandingBannersSectionViewHolder(view)
            }
            4 -> {
                val view = LayoutInflater.from(parent.context)
                    .inflate(R.layout.item_landing_video, parent, false)
                VideoViewHolder(view)
            }
            5 -> {
                val view = LayoutInflater.from(parent.context)
                    .inflate(R.layout.list_landing_stories, parent, false)
                LandingStoriesViewHolder(view)
            }
            6 -> {
                val view = LayoutInflater.from(parent.context)
                    .inflate(R.layout.list_landing_products, parent, false)
                LandingProductsViewHolder(view)
            }
            7 -> {
                val view = LayoutInflater.from(parent.context)
                    .inflate(R.layout.list_landing_grid4, parent, false)
                LandingGrid4ViewHolder(view)
            }
            8 -> {
                val view = LayoutInflater.from(parent.context)
                    .inflate(R.layout.list_landing_grid3, parent, false)
                LandingGrid3ViewHolder(view)
            }
            9 -> {
                val view = LayoutInflater.from(parent.context)
                    .inflate(R.layout.list_landing_mini_banner, parent, false)
                LandingMiniBannersSectionViewHolder(view)
            }
            10 -> {
                val view = LayoutInflater.from(parent.context)
                    .inflate(R.layout.item_tres_en_uno_lp, parent, false)
                LandingCarouselViewHolder(view)
            }
            else -> {
                // Unrecognised types still get a holder, backed by a View that has no inflated
                // layout or children, so creating the row does not fail.
                val view = View(parent.context)
                EmptyViewHolder(view)
            }
        }
    }
}

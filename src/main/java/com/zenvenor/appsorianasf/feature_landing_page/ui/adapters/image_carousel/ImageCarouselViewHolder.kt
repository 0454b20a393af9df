/*
 * Binds one landing-page row that shows an optional title above a horizontal ViewPager2 carousel
 * of images, with an indicator tied to the pager. Each bind call builds a fresh
 * ImageCarouselAdapter from the given list and listener and installs it, so the pager shows the
 * list from the latest call.
 */
package com.zenvenor.appsorianasf.feature_landing_page.ui.adapters.image_carousel

import android.graphics.Color
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager2.widget.ViewPager2
import com.zenvenor.appsorianasf.databinding.ListLandingImageCarouselBinding
import com.zenvenor.appsorianasf.feature_landing_page.domain.model.image_carousel.ImageCarouselItem
import com.zenvenor.appsorianasf.feature_landing_page.ui.adapters.landing.LandingPageAdapter

class ImageCarouselViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {

    private val binding = ListLandingImageCarouselBinding.bind(itemView)

    fun bind(
        title: String?,
        titleColor: String?,
        list: List<ImageCarouselItem>,
        onClickListenerLandingPageAdapter: LandingPageAdapter.OnClickListenerLandingPageAdapter
    ) {
        var adapter = ImageCarouselAdapter(list,onClickListenerLandingPageAdapter)

        binding.apply {
            // A null or empty title hides the view. Otherwise the view is shown with the text, and
            // it is recolored only when titleColor is present.
            if (title.isNullOrEmpty()){
                this.title.visibility= View.GONE
            }else{
                this.title.visibility = View.VISIBLE
                this.title.text = title
                if (!titleColor.isNullOrEmpty())
                    // Color.parseColor accepts forms such as "#RRGGBB" or "#AARRGGBB" and throws
                    // IllegalArgumentException for a string it cannot parse.
                    this.title.setTextColor(Color.parseColor(titleColor))
            }
            imageCarousel.adapter = adapter
            imageCarousel.orientation = ViewPager2.ORIENTATION_HORIZONTAL

            // This runs last, once the pager already holds the new adapter.
            indicator.setViewPager(imageCarousel)
        }
    }
}

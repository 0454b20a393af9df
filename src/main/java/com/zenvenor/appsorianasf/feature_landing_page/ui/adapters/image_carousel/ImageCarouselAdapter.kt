/*
 * Shows a list of carousel images as pages of a RecyclerView, one view per ImageCarouselItem.
 * onCreateViewHolder inflates a page through ViewHolder.from. onBindViewHolder hands the item at
 * that position and the shared click listener to ViewHolder.bind, which loads the item's Android
 * banner URL with Glide and wires the click. The list and listener are fixed at construction, so
 * showing other items takes a new adapter.
 */
package com.zenvenor.appsorianasf.feature_landing_page.ui.adapters.image_carousel

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.Glide
import com.bumptech.glide.load.DecodeFormat
import com.bumptech.glide.load.engine.DiskCacheStrategy
import com.zenvenor.appsorianasf.databinding.ItemLandingImageCarouselBinding
import com.zenvenor.appsorianasf.feature_landing_page.domain.model.image_carousel.ImageCarouselItem
import com.zenvenor.appsorianasf.feature_landing_page.ui.adapters.landing.LandingPageAdapter

class ImageCarouselAdapter(
    private val list: List<ImageCarouselItem>,
    private val onClickListenerLandingPageAdapter: LandingPageAdapter.OnClickListenerLandingPageAdapter

    ) : RecyclerView.Adapter<ImageCarouselAdapter.ViewHolder>() {

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder =
        ViewHolder.from(parent)

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        // position always falls in 0 until list.size because getItemCount reports list.size.
        holder.bind(list[position],onClickListenerLandingPageAdapter)
    }

    override fun getItemCount(): Int {
        return list.size
    }

    class ViewHolder(private val binding: ItemLandingImageCarouselBinding) :
        RecyclerView.ViewHolder(binding.root) {

        fun bind(
            image: ImageCarouselItem,
            onClickListenerLandingPageAdapter: LandingPageAdapter.OnClickListenerLandingPageAdapter
        ) {
            binding.apply {


                val url = image.urlBannerAndroid

                // ALL keeps both the downloaded source and the decoded result in Glide's disk
                // cache. PREFER_RGB_565 asks for 2 bytes per pixel instead of 4, with no alpha
                // channel.
                Glide.with(root.context)
                    .load(url)
                    .diskCacheStrategy(DiskCacheStrategy.ALL)
                    .format(DecodeFormat.PREFER_RGB_565)
                    .into(imageCarousel)

                // The listener is set again on every bind, so a recycled page drops its old
                // listener and reports the item it now shows. The second argument is always null
                // here.
                imageCarousel.setOnClickListener {
                    onClickListenerLandingPageAdapter.onAdapterClickListener(
                        image.toNavigationModel(image),
                        null
                    )
                }

            }
        }

        companion object {
            fun from(parent: ViewGroup): ViewHolder {
                val inflater = LayoutInflater.from(parent.context)
                // attachToRoot is false because the RecyclerView adds the item view itself; parent
                // only supplies layout params.
                val binding = ItemLandingImageCarouselBinding.inflate(inflater, parent, false)

                return ViewHolder(binding)
            }
        }
    }
}

/*
 * Lists the banners of one mini-banner section horizontally, one card per banner. Each bind loads
 * the banner image with Glide and forwards clicks to the landing-page listener as a navigation
 * model with no stories. When the section holds exactly one banner, the card is resized to full
 * width, a fixed 120 dp height and 8 dp corners. The list size is passed into every bind so a
 * holder can tell the single-banner case apart.
 */
package com.zenvenor.appsorianasf.feature_landing_page.ui.adapters.mini_banners

import android.util.TypedValue
import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.FrameLayout
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.Glide
import com.bumptech.glide.load.DecodeFormat
import com.bumptech.glide.load.engine.DiskCacheStrategy
import com.zenvenor.appsorianasf.databinding.ItemMiniBannerLandingBinding
import com.zenvenor.appsorianasf.feature_landing_page.domain.model.banners.LandingBannersSectionItem
import com.zenvenor.appsorianasf.feature_landing_page.ui.adapters.landing.LandingPageAdapter

class LandingMiniBannersAdapter(
    var list: List<LandingBannersSectionItem>,
    private val onClickListenerLandingPageAdapter: LandingPageAdapter.OnClickListenerLandingPageAdapter,
) :
    RecyclerView.Adapter<LandingMiniBannersAdapter.ViewHolder>() {

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        return ViewHolder.from(parent)
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        holder.bind(
            list[position],
            list.size,
            onClickListenerLandingPageAdapter
        )
    }

    override fun getItemCount(): Int {
        return list.size
    }

    class ViewHolder(private val binding: ItemMiniBannerLandingBinding) :
        RecyclerView.ViewHolder(binding.root) {
        fun bind(
            banner: LandingBannersSectionItem,
            sizeMiniBanners: Int,
            onClickListenerLandingPageAdapter: LandingPageAdapter.OnClickListenerLandingPageAdapter,
        ) {
            val imageUrl = String.format(
                "%s",
                banner.pathImagen
            )
            // DiskCacheStrategy.ALL keeps both the fetched data and the decoded resource on disk.
            // RGB_565 decoding uses 2 bytes per pixel instead of 4 but has no alpha channel.
            Glide.with(binding.root.context)
                .load(imageUrl)
                .diskCacheStrategy(DiskCacheStrategy.ALL)
                .format(DecodeFormat.PREFER_RGB_565)
                .into(binding.imageMiniBanner)


            // Runs only for a single banner; with more banners these size and radius lines are
            // skipped. The height is 120 dp in pixels, for example 240 px at density 2.0.
            if (sizeMiniBanners == 1) {
                val layoutParams =
                    FrameLayout.LayoutParams(
                        FrameLayout.LayoutParams.MATCH_PARENT,
                        adjustCardViewSize(120)
                    )
                binding.cardViewminiBanner.layoutParams = layoutParams
                // The 8 dp value becomes the card's corner radius, converted to pixels with the
                // screen's display metrics.
                val padding = 8f
                val paddingPx = TypedValue.applyDimension(
                    TypedValue.COMPLEX_UNIT_DIP,
                    padding,
                    binding.root.context.resources.displayMetrics
                )
                binding.cardViewminiBanner.radius = paddingPx
            }

            binding.imageMiniBanner.setOnClickListener {
                onClickListenerLandingPageAdapter.onAdapterClickListener(
                    banner.toNavigationModel(
                        banner
                    ), null
                )
            }
        }

        companion object {
            fun from(parent: ViewGroup): ViewHolder {
                val layoutInflater = LayoutInflater.from(parent.context)
                return ViewHolder(
                    ItemMiniBannerLandingBinding.inflate(layoutInflater, parent, false)
                )
            }
        }

        /**
         * Converts dp to px and rounds to nearest by adding 0.5 before truncating. For example, 15
         * at density 1.5 gives 22.5 + 0.5 = 23.0, which becomes 23.
         */
        private fun adjustCardViewSize(size: Int): Int {
            val scale = itemView.resources.displayMetrics.density
            return (size * scale + 0.5f).toInt()
        }
    }
}

/*
 * Turns each LandingBannersSectionItem in list into one story button, whose image is loaded with
 * Glide and whose optional label shows the category description in the title color. Tapping the
 * image first stores true under the landingPage key through Local, then hands the listener the
 * banner's navigation model and its newHistories value. Rows are created by ViewHolder.from and
 * filled by ViewHolder.bind, and every row shares the one listener given to the adapter.
 */
package com.zenvenor.appsorianasf.feature_landing_page.ui.adapters.stories

import android.graphics.Color
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.Glide
import com.bumptech.glide.load.DecodeFormat
import com.bumptech.glide.load.engine.DiskCacheStrategy
import com.zenvenor.appsorianasf.core.data.local.Local
import com.zenvenor.appsorianasf.databinding.ItemLandingStoriesBinding
import com.zenvenor.appsorianasf.feature_landing_page.domain.model.banners.LandingBannersSectionItem
import com.zenvenor.appsorianasf.feature_landing_page.ui.adapters.landing.LandingPageAdapter

class LandingStoriesAdapter(
    var list: List<LandingBannersSectionItem>,
    private val onClickListenerLandingPageAdapter: LandingPageAdapter.OnClickListenerLandingPageAdapter
) : RecyclerView.Adapter<LandingStoriesAdapter.ViewHolder>() {

    class ViewHolder(private val binding: ItemLandingStoriesBinding) : RecyclerView.ViewHolder(binding.root) {
        fun bind(banner: LandingBannersSectionItem , onClickListenerLandingPageAdapter: LandingPageAdapter.OnClickListenerLandingPageAdapter) = with(binding) {

            // Glide keeps both the source and the transformed image on disk, and RGB_565 decoding
            // uses two bytes per pixel instead of four, with no alpha channel.
            Glide.with(root.context)
                .load(String.format("%s", banner.pathImagen))
                .diskCacheStrategy(DiskCacheStrategy.ALL)
                .format(DecodeFormat.PREFER_RGB_565)
                .into(imgStoriebutton)

            imgStoriebutton.setOnClickListener {
                // Saved before the listener runs, so any code the listener triggers already sees
                // the flag set.
                Local.save("landingPage" , true)
                onClickListenerLandingPageAdapter.onAdapterClickListener(
                    banner.toNavigationModel(banner), banner.newHistories
                )
            }

            // Label and color are applied only when a description exists; otherwise the label
            // text is cleared. The label is made
            // visible only for non-blank text, and visibility is never set back to hidden here.
            if(!banner.categoryDescription.isNullOrEmpty()){
                if(banner.categoryDescription.isNotBlank()){
                    txtNameStorie.visibility = View.VISIBLE
                }
                txtNameStorie.text = banner.categoryDescription
                // Reached only with a non-empty description; Color.parseColor throws if titleColor
                // is null or not a valid color string.
                txtNameStorie.setTextColor(Color.parseColor(banner.titleColor))
            } else {
                txtNameStorie.text = ""
            }

        }

        companion object {
            fun from(parent: ViewGroup): ViewHolder {
                // attachToRoot is false because RecyclerView adds the item view to the parent
                // itself.
                val binding = ItemLandingStoriesBinding.inflate(
                    LayoutInflater.from(parent.context),
                    parent,
                    false
                )
                return ViewHolder(binding)
            }
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder = ViewHolder.from(parent)

    override fun getItemCount(): Int = list.size

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        holder.bind(list[position],onClickListenerLandingPageAdapter )
    }
}

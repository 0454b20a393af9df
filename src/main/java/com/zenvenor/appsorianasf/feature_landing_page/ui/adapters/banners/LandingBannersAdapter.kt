/*
 * Shows a landing section's banners as a row of images. LandingBannersAdapter binds one ViewHolder
 * per LandingBannersSectionItem; the holder loads pathImagen through Glide and forwards taps to
 * the LandingPageAdapter click listener. Each bind also receives the total banner count, which
 * decides whether the image is stretched to full width.
 */
package com.zenvenor.appsorianasf.feature_landing_page.ui.adapters.banners

import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.FrameLayout
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.Glide
import com.bumptech.glide.load.DecodeFormat
import com.bumptech.glide.load.engine.DiskCacheStrategy
import com.zenvenor.appsorianasf.databinding.ItemLandingBannerBinding
import com.zenvenor.appsorianasf.feature_landing_page.domain.model.banners.LandingBannersSectionItem
import com.zenvenor.appsorianasf.feature_landing_page.ui.adapters.landing.LandingPageAdapter

/**
 * list is a public var that getItemCount and onBindViewHolder read directly, so RecyclerView only
 * sees a replaced list after one of its notify calls.
 */
class LandingBannersAdapter(
    var list: List<LandingBannersSectionItem>,
    private val onClickListenerLandingPageAdapter: LandingPageAdapter.OnClickListenerLandingPageAdapter
) : RecyclerView.Adapter<LandingBannersAdapter.ViewHolder>() {

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        return ViewHolder.from(parent)
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        val item = list[position]
        // The full list size is passed so that each holder can tell when it is the only banner.
        holder.bind(item, list.size, onClickListenerLandingPageAdapter)
    }

    override fun getItemCount(): Int = list.size

    class ViewHolder(private val binding: ItemLandingBannerBinding) :
        RecyclerView.ViewHolder(binding.root) {

        fun bind(
            banner: LandingBannersSectionItem,
            bannerSize: Int,
            onClickListenerLandingPageAdapter: LandingPageAdapter.OnClickListenerLandingPageAdapter
        ) {
            val imagenBanner = banner.pathImagen
            // %s turns pathImagen into its string form, and that string is the value handed to
            // Glide.
            val url = String.format("%s", imagenBanner)
            // ALL stores both the downloaded data and the decoded result in the disk cache;
            // PREFER_RGB_565 decodes at two bytes per pixel instead of four, giving up alpha and
            // some colour depth to save memory.
            Glide.with(binding.root.context)
                .load(url)
                .diskCacheStrategy(DiskCacheStrategy.ALL)
                .format(DecodeFormat.PREFER_RGB_565)
                .into(binding.imageBanner)

            // With a list of size 1, the image gets match_parent width and wrap_content height so
            // it spans the row; with two or more banners it keeps the params it was inflated with.
            if (bannerSize == 1) {
                binding.imageBanner.layoutParams =  FrameLayout.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT
                )
            }

            // A tap sends the navigation model built from this banner to the shared listener, with
            // null as its second argument.
            binding.imageBanner.setOnClickListener {
                onClickListenerLandingPageAdapter.onAdapterClickListener(
                    banner.toNavigationModel(banner), null)
            }
        }

        companion object {
            fun from(parent: ViewGroup): ViewHolder {
                // attachToParent is false because RecyclerView adds the item view to the parent
                // itself.
                val binding = ItemLandingBannerBinding.inflate(
                    LayoutInflater.from(parent.context),
                    parent,
                    false
                )
                return ViewHolder(binding)
            }
        }
    }
}

/*
 * Binds one video section of the landing page: it tints one WebView with the section's colour and
 * loads the video's address into another.
 */
package com.zenvenor.appsorianasf.feature_landing_page.ui.adapters.video

import android.graphics.Color
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import com.zenvenor.appsorianasf.databinding.ItemLandingVideoBinding
import com.zenvenor.appsorianasf.feature_landing_page.domain.model.video.VideoItem

/**
 * Plays a Video section's player page in a WebView over the section's background colour.
 */
class VideoViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {

    private val binding = ItemLandingVideoBinding.bind(itemView)

    fun bind(video: VideoItem?, backgroundColor: String?) = with(binding) {
        // A null or empty colour leaves the current background; parseColor reads forms such as
        // "#1A2B3C".
        if (!backgroundColor.isNullOrEmpty()) {
            backgroundWebView.setBackgroundColor(Color.parseColor(backgroundColor))
        }
        // This is set before loadUrl so that the player page's scripts run.
        webViewYouTube.settings.javaScriptEnabled = true
        video?.url?.let { webViewYouTube.loadUrl(it) }
    }
}

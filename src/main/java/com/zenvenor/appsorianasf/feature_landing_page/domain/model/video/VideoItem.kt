package com.zenvenor.appsorianasf.feature_landing_page.domain.model.video

/**
 * The content of a Video section.
 */
data class Video(
    val video: VideoItem?,
    val backgroundColor: String?
)

/**
 * url is the address of the embedded video player page.
 */
data class VideoItem(
    val url: String?
)

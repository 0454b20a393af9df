/*
 * Serializable record pairing a media sid with its Links object.
 */
package com.twilio.conversations.media

import kotlinx.serialization.Serializable

@Serializable
internal data class MediaResponse(
    val sid: String,
    val links: Links
)

/*
 * Serializable wrapper that reads a MediaResponse from the "media_record" key.
 */
package com.twilio.conversations.media

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
internal data class MediaSetItem(@SerialName("media_record") val mediaResponse: MediaResponse)

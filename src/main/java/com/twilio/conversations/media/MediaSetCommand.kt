/*
 * Serializable command that carries a list of MediaSid values.
 */
package com.twilio.conversations.media

import kotlinx.serialization.Required
import kotlinx.serialization.Serializable

@Serializable
internal data class MediaSetCommand(
    @Required val command: String = "get",
    val list: List<MediaSid>
)

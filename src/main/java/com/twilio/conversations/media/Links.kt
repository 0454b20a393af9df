/*
 * Maps a serialized links object's temporary direct content field, using the default when that key
 * is absent.
 */
package com.twilio.conversations.media

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
internal data class Links(
    @SerialName("content_direct_temporary")
    val temporaryContentUrl: String = ""
)

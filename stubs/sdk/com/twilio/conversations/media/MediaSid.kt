// Stand-in for the SDK's media.MediaSid: a media sid, written in JSON as the plain string.
package com.twilio.conversations.media

import kotlinx.serialization.Serializable

@Serializable
@JvmInline
value class MediaSid(val value: String)

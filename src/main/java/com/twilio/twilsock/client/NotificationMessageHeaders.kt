/*
 * Holds the message_type header; when the key is absent it decodes to an empty string.
 */
package com.twilio.twilsock.client

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
internal data class NotificationMessageHeaders(@SerialName("message_type") val messageType: String = "")

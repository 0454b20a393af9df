/*
 * Defines a serializable payload whose properties map to the JSON keys product, type,
 * notification_protocol_version and message_types.
 */
package com.twilio.twilsock.client

import kotlinx.serialization.Required
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
internal data class InitRegistration(
    @SerialName("product")
    val productId: String,
    @Required
    val type: String = "ers",
    @Required
    @SerialName("notification_protocol_version")
    val notificationProtocolVersion: Int = 4,
    @SerialName("message_types")
    val messageTypes: Set<String>
)

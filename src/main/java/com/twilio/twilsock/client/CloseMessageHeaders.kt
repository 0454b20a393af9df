/*
 * Holds a single status value, serializable through kotlinx.serialization.
 */
package com.twilio.twilsock.client

import kotlinx.serialization.Serializable

@Serializable
data class CloseMessageHeaders(val status: Status)

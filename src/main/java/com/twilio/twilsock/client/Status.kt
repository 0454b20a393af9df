/*
 * Serializable status record pairing a text status and numeric code with optional error details,
 * plus shared Ok and BadRequest presets.
 */
package com.twilio.twilsock.client

import kotlinx.serialization.Serializable

@Serializable
data class Status(
    val status: String,
    val code: Int,
    val errorCode: Int? = null,
    val description: String? = null
) {
    companion object {
        val Ok = Status("ok", 200)
        val BadRequest = Status("Bad request", 400)
    }
}

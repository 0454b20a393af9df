/*
 * Twilsock message fixed to the CLIENT_UPDATE method that also exposes an update type decoded from
 * its JSON headers.
 */
package com.twilio.twilsock.client

import com.twilio.util.json
import kotlinx.serialization.json.JsonObject
import kotlinx.serialization.json.decodeFromJsonElement

internal class TwilsockClientUpdateMessage(
    requestId: String,
    rawHeaders: String,
    headers: JsonObject,
    payloadType: String,
    payload: String,
) : TwilsockMessage(requestId, Method.CLIENT_UPDATE, rawHeaders, headers, payloadType, payload) {
    /**
     * Decoded once while the object is constructed, so a decoding failure is thrown from the
     * constructor.
     */
    val clientUpdateType: String = json.decodeFromJsonElement<ClientUpdateMessageHeaders>(headers).clientUpdateType
}

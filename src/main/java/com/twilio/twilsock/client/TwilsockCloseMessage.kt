/*
 * Twilsock message fixed to the CLOSE method that carries a Status decoded from its JSON headers.
 */
package com.twilio.twilsock.client

import com.twilio.util.json
import kotlinx.serialization.json.JsonObject
import kotlinx.serialization.json.decodeFromJsonElement

internal class TwilsockCloseMessage(
    requestId: String,
    rawHeaders: String,
    headers: JsonObject,
    payloadType: String,
    payload: String,
) : TwilsockMessage(requestId, Method.CLOSE, rawHeaders, headers, payloadType, payload) {

    /**
     * Decoded once while the object is constructed, so a decoding failure is thrown from the
     * constructor.
     */
    val status: Status = json.decodeFromJsonElement<CloseMessageHeaders>(headers).status
}

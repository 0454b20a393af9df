/*
 * Writes an HttpRequest in the shape of HttpRequestSurrogate, so the URL goes out split into host,
 * encoded path and encoded query parameters next to the method and headers; reading one back is
 * not supported.
 */
package com.twilio.twilsock.client

import com.twilio.twilsock.util.HttpRequest
import com.twilio.twilsock.util.toMultiMap
import io.ktor.http.URLBuilder
import io.ktor.http.encodedPath
import kotlinx.serialization.KSerializer
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder

internal object HttpRequestSerializer : KSerializer<HttpRequest> {
    // Requests are written in the shape of HttpRequestSurrogate
    override val descriptor: SerialDescriptor = HttpRequestSurrogate.serializer().descriptor

    override fun serialize(encoder: Encoder, value: HttpRequest) {
        // Parsing through URLBuilder splits the URL into parts, and the path and parameters are
        // taken in their percent-encoded form.
        val urlBuilder = URLBuilder(value.url)
        val surrogate = HttpRequestSurrogate(
            domain = urlBuilder.host,
            path = urlBuilder.encodedPath,
            method = value.method,
            parameters = urlBuilder.encodedParameters.toMultiMap(),
            headers = value.headers
        )
        encoder.encodeSerializableValue(HttpRequestSurrogate.serializer(), surrogate)
    }

    override fun deserialize(decoder: Decoder): HttpRequest {
        // error throws IllegalStateException, so every decode attempt fails.
        error("never used")
    }
}

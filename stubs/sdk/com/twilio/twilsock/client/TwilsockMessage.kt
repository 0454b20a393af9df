// Stand-in for the SDK's twilsock message types (TwilsockMessage, ClientUpdateMessageHeaders,
// HttpRequestSurrogate) and the frame format the stand-in transport speaks:
//   TWILSOCK V3.0 <header bytes>\r\n<headers as one JSON object>\r\n<payload>
// The headers hold "method", "id", "payload_type" and the method's own keys.
package com.twilio.twilsock.client

import com.twilio.util.json
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable
import kotlinx.serialization.json.JsonObject
import kotlinx.serialization.json.JsonPrimitive
import kotlinx.serialization.json.jsonObject
import kotlinx.serialization.json.jsonPrimitive

open class TwilsockMessage(
    val requestId: String,
    val method: Method,
    val rawHeaders: String,
    val headers: JsonObject,
    val payloadType: String,
    val payload: String,
) {
    enum class Method(val value: String) {
        INIT("init"),
        UPDATE_TOKEN("update_token"),
        MESSAGE("message"),
        REPLY("reply"),
        NOTIFICATION("notification"),
        CLIENT_UPDATE("client_update"),
        CLOSE("close"),
        PING("ping"),
    }

    /** The reply's twilsock status, when the headers carry one. */
    val replyStatus: Status?
        get() = headers["status"]?.let { json.decodeFromJsonElement(Status.serializer(), it) }

    fun toFrame(): String = frame(rawHeaders, payload)

    companion object {
        private const val PREFIX = "TWILSOCK V3.0 "

        fun frame(rawHeaders: String, payload: String) =
            "$PREFIX${rawHeaders.toByteArray().size}\r\n$rawHeaders\r\n$payload"

        /** Reads one frame; close and client-update frames become their own classes. */
        fun parse(frame: String): TwilsockMessage {
            require(frame.startsWith(PREFIX)) { "not a twilsock frame" }
            val headerStart = frame.indexOf("\r\n") + 2
            val headerEnd = frame.indexOf("\r\n", headerStart)
            require(headerStart > 1 && headerEnd >= headerStart) { "truncated twilsock frame" }
            val rawHeaders = frame.substring(headerStart, headerEnd)
            val payload = frame.substring(headerEnd + 2)
            val headers = json.parseToJsonElement(rawHeaders).jsonObject
            val id = headers["id"]?.jsonPrimitive?.content ?: ""
            val payloadType = headers["payload_type"]?.jsonPrimitive?.content ?: ""
            val methodName = headers["method"]?.jsonPrimitive?.content
            val method = Method.entries.firstOrNull { it.value == methodName }
                ?: throw IllegalArgumentException("unknown twilsock method $methodName")
            return when (method) {
                Method.CLOSE -> TwilsockCloseMessage(id, rawHeaders, headers, payloadType, payload)
                Method.CLIENT_UPDATE -> TwilsockClientUpdateMessage(id, rawHeaders, headers, payloadType, payload)
                else -> TwilsockMessage(id, method, rawHeaders, headers, payloadType, payload)
            }
        }

        fun create(id: String, method: Method, headers: Map<String, Any?>, payload: String = "", payloadType: String = "application/json"): TwilsockMessage {
            val all = JsonObject(
                mapOf("method" to JsonPrimitive(method.value), "id" to JsonPrimitive(id), "payload_type" to JsonPrimitive(payloadType)) +
                    headers.mapNotNull { (key, value) -> value?.let { key to it.toJsonElement() } }
            )
            return parse(frame(all.toString(), payload))
        }

        private fun Any.toJsonElement() = when (this) {
            is kotlinx.serialization.json.JsonElement -> this
            is Number -> JsonPrimitive(this)
            is Boolean -> JsonPrimitive(this)
            else -> JsonPrimitive(toString())
        }
    }
}

@Serializable
internal data class ClientUpdateMessageHeaders(@SerialName("client_update_type") val clientUpdateType: String)

@Serializable
internal data class HttpRequestSurrogate(
    val domain: String,
    val path: String,
    val method: String,
    val parameters: Map<String, List<String>>,
    val headers: Map<String, String>,
)

// Stand-in for the SDK's twilsock WebSocket transport. The backend stand-in has no twilsock
// server, so this transport plays the server's part in-process over plain HTTP to it:
//   init / update_token  -> GET  v1/Session                 (checks the token, gives the events cursor)
//   message (upstream)   -> the HTTP request it carries     (reply: status + http_status + body)
//   notifications        <- GET  v1/Events?after=N&wait=S   (long poll; each event one frame)
// Every call carries the session's token in the X-Twilio-Token header. A 401/403 becomes a
// close frame, a 429 a reply with status 429, an I/O failure a transport disconnect.
package com.twilio.twilsock.client

import com.twilio.twilsock.client.TwilsockMessage.Method
import com.twilio.util.ErrorInfo
import com.twilio.util.ErrorReason
import com.twilio.util.json
import java.io.IOException
import kotlin.coroutines.resume
import kotlin.coroutines.resumeWithException
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.cancel
import kotlinx.coroutines.isActive
import kotlinx.coroutines.launch
import kotlinx.coroutines.suspendCancellableCoroutine
import kotlinx.serialization.json.JsonObject
import kotlinx.serialization.json.jsonArray
import kotlinx.serialization.json.jsonObject
import kotlinx.serialization.json.jsonPrimitive
import kotlinx.serialization.json.long
import okhttp3.Call
import okhttp3.Callback
import okhttp3.HttpUrl
import okhttp3.MediaType.Companion.toMediaTypeOrNull
import okhttp3.OkHttpClient
import okhttp3.Request
import okhttp3.RequestBody.Companion.toRequestBody
import okhttp3.Response

internal class HttpTwilsockTransport(
    private val baseUrl: HttpUrl,
    private val client: OkHttpClient,
    private val pollWaitSeconds: Int = 25,
) : TwilsockTransport {

    private class Session(val listener: TwilsockTransport.Listener) {
        val scope = CoroutineScope(SupervisorJob() + Dispatchers.IO)
        @Volatile var token = ""
    }

    private class HttpResult(val code: Int, val message: String, val body: String, val retryAfter: String?)

    @Volatile
    private var session: Session? = null

    override fun connect(listener: TwilsockTransport.Listener) {
        disconnect()
        val current = Session(listener).also { session = it }
        // Unlike a WebSocket transport, which reports itself connected only after its handshake
        // with the server, this one opens no connection and reports connected at once. A refused
        // token or an unreachable backend shows up only later, when the init request's GET
        // v1/Session fails: a 401 or 403 becomes a close frame, and an I/O failure becomes a
        // transport disconnect.
        current.scope.launch { if (session === current) listener.onTransportConnected() }
    }

    override fun disconnect() {
        session?.scope?.cancel()
        session = null
    }

    override fun send(frame: String) {
        val current = session ?: return
        current.scope.launch {
            try {
                handle(current, TwilsockMessage.parse(frame))
            } catch (e: IOException) {
                if (session === current) current.listener.onTransportDisconnected(ErrorInfo(ErrorReason.TransportDisconnected, message = e.toString()))
            }
        }
    }

    private suspend fun handle(current: Session, message: TwilsockMessage) {
        when (message.method) {
            Method.INIT, Method.UPDATE_TOKEN -> {
                current.token = message.headers["token"]?.jsonPrimitive?.content ?: ""
                val result = call(current, "GET", baseUrl.resolve("v1/Session")!!, null)
                if (!result.isSuccessful()) return answerFailure(current, message, result)
                val cursor = message.headers["continuation_token"]?.jsonPrimitive?.content?.toLongOrNull()
                    ?: json.parseToJsonElement(result.body).jsonObject["cursor"]!!.jsonPrimitive.long
                deliver(current, reply(message, Status.Ok, mapOf("continuation_token" to cursor.toString()), result.body))
                if (message.method == Method.INIT) current.scope.launch { poll(current, cursor) }
            }
            Method.MESSAGE -> {
                val surrogate = json.decodeFromJsonElement(HttpRequestSurrogate.serializer(), message.headers["http_request"]!!)
                val url = baseUrl.newBuilder().host(surrogate.domain).encodedPath(surrogate.path).apply {
                    surrogate.parameters.forEach { (name, values) -> values.forEach { addEncodedQueryParameter(name, it) } }
                }.build()
                val result = call(current, surrogate.method, url, message.payload.takeIf { surrogate.method != "GET" && surrogate.method != "DELETE" }, surrogate.headers)
                if (result.code == 429) return answerFailure(current, message, result)
                val httpStatus = JsonObject(mapOf("code" to kotlinx.serialization.json.JsonPrimitive(result.code), "status" to kotlinx.serialization.json.JsonPrimitive(result.message)))
                deliver(current, reply(message, Status.Ok, mapOf("http_status" to httpStatus), result.body))
            }
            else -> {}
        }
    }

    private fun answerFailure(current: Session, message: TwilsockMessage, result: HttpResult) {
        val status = Status(result.message.ifEmpty { "HTTP ${result.code}" }, result.code)
        val frame = if (result.code == 429) {
            reply(message, status, mapOf("retry_after" to result.retryAfter?.toIntOrNull()), "")
        } else {
            TwilsockMessage.create(message.requestId, Method.CLOSE, mapOf("status" to json.encodeToJsonElement(Status.serializer(), status)))
        }
        deliver(current, frame)
    }

    private fun reply(request: TwilsockMessage, status: Status, headers: Map<String, Any?>, payload: String) =
        TwilsockMessage.create(request.requestId, Method.REPLY, headers + ("status" to json.encodeToJsonElement(Status.serializer(), status)), payload)

    /** Long-polls the backend's event log from the cursor on, one frame per event. */
    private suspend fun poll(current: Session, from: Long) {
        var cursor = from
        try {
            while (current.scope.isActive && session === current) {
                val url = baseUrl.resolve("v1/Events")!!.newBuilder()
                    .addQueryParameter("after", cursor.toString())
                    .addQueryParameter("wait", pollWaitSeconds.toString())
                    .build()
                val result = call(current, "GET", url, null)
                if (result.code == 401 || result.code == 403) return answerFailure(current, TwilsockMessage.create("", Method.PING, emptyMap()), result)
                if (!result.isSuccessful()) throw IOException("events: HTTP ${result.code}")
                val answer = json.parseToJsonElement(result.body).jsonObject
                cursor = answer["cursor"]?.jsonPrimitive?.long ?: cursor
                val events = answer["events"]?.jsonArray.orEmpty()
                // There is no server here to send keep-alive traffic, so a long poll that returns
                // no events is answered with a PING frame that has no request id. The client then
                // gets a frame about every pollWaitSeconds even while nothing happens.
                if (events.isEmpty()) deliver(current, TwilsockMessage.create("", Method.PING, emptyMap()))
                events.forEachIndexed { i, event ->
                    val type = event.jsonObject["type"]?.jsonPrimitive?.content ?: ""
                    // Notification ids are made up here rather than sent by a server. They use the
                    // cursor already advanced by this batch plus the event's index, so a batch
                    // ending at cursor 42 with two events gives NT42-0 and NT42-1.
                    val id = "NT$cursor-$i"
                    val frame = if (type.startsWith("token_")) {
                        TwilsockMessage.create(id, Method.CLIENT_UPDATE, mapOf("client_update_type" to type))
                    } else {
                        TwilsockMessage.create(id, Method.NOTIFICATION, mapOf("message_type" to type, "continuation_token" to cursor.toString()), event.toString())
                    }
                    deliver(current, frame)
                }
            }
        } catch (e: IOException) {
            if (session === current) current.listener.onTransportDisconnected(ErrorInfo(ErrorReason.TransportDisconnected, message = e.toString()))
        }
    }

    private fun deliver(current: Session, message: TwilsockMessage) {
        if (session === current) current.listener.onFrameReceived(message.toFrame())
    }

    private fun HttpResult.isSuccessful() = code in 200..299

    private suspend fun call(current: Session, method: String, url: HttpUrl, body: String?, headers: Map<String, String> = emptyMap()): HttpResult {
        val request = Request.Builder()
            .url(url)
            .apply { headers.forEach { (name, value) -> header(name, value) } }
            .header("X-Twilio-Token", current.token)
            .method(method, body?.toRequestBody("application/json".toMediaTypeOrNull()) ?: if (method == "POST") ByteArray(0).toRequestBody() else null)
            .build()
        return suspendCancellableCoroutine { continuation ->
            val call = client.newCall(request)
            continuation.invokeOnCancellation { call.cancel() }
            call.enqueue(object : Callback {
                override fun onFailure(call: Call, e: IOException) = continuation.resumeWithException(e)

                override fun onResponse(call: Call, response: Response) {
                    val result = response.use { HttpResult(it.code, it.message, it.body?.string() ?: "", it.header("Retry-After")) }
                    continuation.resume(result)
                }
            })
        }
    }
}

// Stand-in for the Conversations SDK's ConversationsClient (the SDK is not served). The chat
// service is the backend stand-in: this client reaches it through the tree's twilsock client
// (TwilsockImpl over HttpTwilsockTransport) at the base URL given in its Properties, keeps the
// conversations and participants it is in, and turns the pushed events into listener calls on the
// thread that created it. Only members the app's chat layer needs.
package com.twilio.conversations

import android.content.Context
import android.net.ConnectivityManager
import android.net.Network
import com.twilio.conversations.internal.HandlerUtil
import com.twilio.conversations.internal.MediaUploadListenerForwarder
import com.twilio.conversations.media.MediaResponse
import com.twilio.twilsock.client.ContinuationTokenStorageImpl
import com.twilio.twilsock.client.HttpTwilsockTransport
import com.twilio.twilsock.client.NotificationMessageHeaders
import com.twilio.twilsock.client.TwilsockClientUpdateMessage
import com.twilio.twilsock.client.TwilsockImpl
import com.twilio.twilsock.client.TwilsockMessage
import com.twilio.twilsock.client.TwilsockObserver
import com.twilio.twilsock.util.HttpRequest
import com.twilio.util.ErrorInfo
import com.twilio.util.ErrorReason
import com.twilio.util.SdkPreferences
import com.twilio.util.TwilioException
import com.twilio.util.json
import com.twilio.util.toErrorInfo
import java.util.concurrent.ConcurrentHashMap
import java.util.concurrent.CopyOnWriteArrayList
import java.util.concurrent.TimeUnit
import kotlin.time.Duration.Companion.milliseconds
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.cancel
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import kotlinx.serialization.json.JsonElement
import kotlinx.serialization.json.JsonNull
import kotlinx.serialization.json.JsonObject
import kotlinx.serialization.json.intOrNull
import kotlinx.serialization.json.jsonArray
import kotlinx.serialization.json.jsonObject
import kotlinx.serialization.json.jsonPrimitive
import okhttp3.HttpUrl
import okhttp3.HttpUrl.Companion.toHttpUrl
import okhttp3.MediaType
import okhttp3.MediaType.Companion.toMediaTypeOrNull
import okhttp3.OkHttpClient
import okhttp3.Request
import okhttp3.RequestBody
import okio.BufferedSink

class ConversationsClient private constructor(context: Context, token: String, val properties: Properties) {

    enum class ConnectionState { CONNECTING, CONNECTED, DISCONNECTED, DENIED, FATAL_ERROR }

    enum class SynchronizationStatus { STARTED, CONVERSATIONS_COMPLETED, COMPLETED, FAILED }

    /** baseUrl: the chat service (the backend stand-in); commandTimeout: milliseconds per request. */
    class Properties private constructor(val baseUrl: String, val commandTimeout: Int) {
        class Builder internal constructor() {
            private var baseUrl = ""
            private var commandTimeout = 30_000

            fun setBaseUrl(baseUrl: String) = apply { this.baseUrl = baseUrl }

            fun setCommandTimeout(commandTimeout: Int) = apply { this.commandTimeout = commandTimeout }

            fun createProperties(): Properties {
                // A base URL is required here because this stub reaches the chat service named in
                // its Properties. The SDK's Properties.Builder has no base-URL setting; it
                // connects to Twilio's own service, chosen by region.
                require(baseUrl.isNotBlank()) { "Properties need the chat service's base URL" }
                return Properties(if (baseUrl.endsWith("/")) baseUrl else "$baseUrl/", commandTimeout)
            }
        }

        companion object {
            @JvmStatic
            fun newBuilder() = Builder()
        }
    }

    internal val handler = HandlerUtil.setupListenerHandler()
    internal val scope = CoroutineScope(SupervisorJob() + Dispatchers.IO)
    internal val baseUrl: HttpUrl = properties.baseUrl.toHttpUrl()
    private val httpClient = OkHttpClient.Builder().readTimeout(60, TimeUnit.SECONDS).build()
    private val connectivityManager = context.getSystemService(Context.CONNECTIVITY_SERVICE) as? ConnectivityManager
    private val twilsock = TwilsockImpl(
        coroutineScope = CoroutineScope(SupervisorJob() + Dispatchers.Default.limitedParallelism(1)),
        transport = HttpTwilsockTransport(baseUrl, httpClient),
        token = token,
        continuationTokenStorage = ContinuationTokenStorageImpl(),
        networkAvailable = { isNetworkAvailable() },
        messageTypes = EVENT_TYPES,
    )
    private val listeners = CopyOnWriteArrayList<ConversationsClientListener>()
    private val conversations = ConcurrentHashMap<String, Conversation>()
    private var createListener: CallbackListener<in ConversationsClient>? = null
    private var networkCallback: ConnectivityManager.NetworkCallback? = null

    @Volatile
    internal var token: String = token
        private set

    @Volatile
    var myIdentity: String = ""
        private set

    @Volatile
    var connectionState: ConnectionState = ConnectionState.DISCONNECTED
        private set

    val myConversations: List<Conversation>
        get() = conversations.values.sortedBy { it.dateCreatedAsDate }

    fun addListener(listener: ConversationsClientListener) {
        listeners.addIfAbsent(listener)
    }

    fun removeListener(listener: ConversationsClientListener) {
        listeners.remove(listener)
    }

    fun removeAllListeners() = listeners.clear()

    /** By sid or unique name, among the conversations this user is in. */
    fun getConversation(sidOrUniqueName: String, listener: CallbackListener<in Conversation>) = launchCall(listener) {
        conversations[sidOrUniqueName]
            ?: conversations.values.firstOrNull { it.uniqueName == sidOrUniqueName }
            ?: loadConversation(request("GET", "v1/Conversations/$sidOrUniqueName").jsonObject).first
    }

    fun updateToken(token: String, listener: StatusListener?) {
        this.token = token
        val request = twilsock.updateToken(token, properties.commandTimeout.milliseconds)
        launchStatus(listener) {
            try {
                request.deferredResponse.await()
            } catch (e: TwilioException) {
                // Not connected: the new token is kept for the next connection.
                if (e.errorInfo.reason != ErrorReason.TokenUpdatedLocally) throw e
            }
        }
    }

    fun shutdown() {
        networkCallback?.let { runCatching { connectivityManager?.unregisterNetworkCallback(it) } }
        networkCallback = null
        listeners.clear()
        twilsock.disconnect()
        scope.cancel()
    }

    @Suppress("DEPRECATION")
    private fun isNetworkAvailable(): Boolean =
        connectivityManager?.let { runCatching { it.activeNetworkInfo?.isConnected == true }.getOrDefault(true) } ?: true

    private fun start(listener: CallbackListener<in ConversationsClient>) {
        createListener = listener
        twilsock.observers.add(observer)
        networkCallback = object : ConnectivityManager.NetworkCallback() {
            override fun onAvailable(network: Network) = twilsock.onNetworkBecameReachable()

            override fun onLost(network: Network) = twilsock.onNetworkBecameUnreachable()
        }.also { callback -> runCatching { connectivityManager?.registerDefaultNetworkCallback(callback) } }
        twilsock.connect()
    }

    private val observer = object : TwilsockObserver {
        override fun onConnecting() = setConnectionState(ConnectionState.CONNECTING)

        override fun onConnected() {
            setConnectionState(ConnectionState.CONNECTED)
            synchronize()
        }

        override fun onDisconnected(reason: String) = setConnectionState(ConnectionState.DISCONNECTED)

        override fun onNonFatalError(errorInfo: ErrorInfo) {
            // Before the first synchronization the app is still waiting in create(): tell it.
            if (createListener != null) failCreate(errorInfo)
        }

        override fun onFatalError(errorInfo: ErrorInfo) {
            val denied = errorInfo.status == 401 || errorInfo.status == 403
            setConnectionState(if (denied) ConnectionState.DENIED else ConnectionState.FATAL_ERROR)
            post { listeners.forEach { it.onError(errorInfo) } }
            failCreate(errorInfo)
        }

        override fun onMessageReceived(message: TwilsockMessage) = handleServerMessage(message)
    }

    private fun setConnectionState(state: ConnectionState) {
        if (connectionState == state) return
        connectionState = state
        post { listeners.forEach { it.onConnectionStateChange(state) } }
    }

    private fun failCreate(errorInfo: ErrorInfo) {
        val listener = createListener ?: return
        createListener = null
        post { listener.onError(errorInfo) }
        shutdown()
    }

    /** Loads this user's identity and conversations, each with its participants. */
    private fun synchronize() = scope.launch {
        try {
            post { listeners.forEach { it.onClientSynchronization(SynchronizationStatus.STARTED) } }
            myIdentity = request("GET", "v1/Session").jsonObject.string("identity").orEmpty()
            val list = request("GET", "v1/Conversations").jsonObject["conversations"]?.jsonArray.orEmpty()
            val sids = list.map { item ->
                val (conversation, added) = loadConversation(item.jsonObject)
                if (added) post { listeners.forEach { it.onConversationAdded(conversation) } }
                conversation.sid
            }
            conversations.keys.filter { it !in sids }.forEach { sid ->
                conversations.remove(sid)?.let { removed -> post { listeners.forEach { it.onConversationDeleted(removed) } } }
            }
            post {
                listeners.forEach { it.onClientSynchronization(SynchronizationStatus.COMPLETED) }
                // In this stub the create() listener succeeds only after the first synchronization
                // has completed, and failCreate reports non-fatal connection errors to it before
                // that. The SDK calls back on create once the client exists, and reports the
                // loading afterwards through onClientSynchronization.
                createListener?.let { createListener = null; it.onSuccess(this@ConversationsClient) }
            }
        } catch (e: Exception) {
            post { listeners.forEach { it.onClientSynchronization(SynchronizationStatus.FAILED) } }
            failCreate(e.toErrorInfo())
        }
    }

    /** Returns the conversation, and whether it is new to this client. */
    private suspend fun loadConversation(item: JsonObject): Pair<Conversation, Boolean> {
        val sid = item.string("sid")!!
        val existing = conversations[sid]
        val conversation = existing ?: Conversation(this, sid)
        conversation.update(item)
        val participants = request("GET", "v1/Conversations/$sid/Participants").jsonObject["participants"]?.jsonArray.orEmpty()
        conversation.setParticipants(participants.map { it.jsonObject })
        conversation.synchronizationStatus = Conversation.SynchronizationStatus.ALL
        conversations[sid] = conversation
        return conversation to (existing == null)
    }

    private fun handleServerMessage(message: TwilsockMessage) {
        if (message is TwilsockClientUpdateMessage) {
            when (message.clientUpdateType) {
                "token_about_to_expire" -> post { listeners.forEach { it.onTokenAboutToExpire() } }
                "token_expired" -> post { listeners.forEach { it.onTokenExpired() } }
            }
            return
        }
        val type = json.decodeFromJsonElement(NotificationMessageHeaders.serializer(), message.headers).messageType
        val event = runCatching { json.parseToJsonElement(message.payload).jsonObject }.getOrNull() ?: return
        val conversationSid = event.string("conversationSid") ?: return
        when (type) {
            "conversation_added" -> scope.launch {
                val (conversation, added) = loadConversation(request("GET", "v1/Conversations/$conversationSid").jsonObject)
                if (added) post { listeners.forEach { it.onConversationAdded(conversation) } }
            }
            "conversation_removed" -> conversations.remove(conversationSid)?.let { removed ->
                post { listeners.forEach { it.onConversationDeleted(removed) } }
            }
            else -> conversations[conversationSid]?.onEvent(type, event)
        }
    }

    internal fun notifyConversationUpdated(conversation: Conversation, reason: Conversation.UpdateReason) =
        post { listeners.forEach { it.onConversationUpdated(conversation, reason) } }

    internal fun post(block: () -> Unit) {
        handler.post(block)
    }

    /** One request to the chat service, carried by twilsock; a non-2xx answer throws. */
    internal suspend fun request(method: String, path: String, body: JsonElement? = null): JsonElement {
        val httpRequest = HttpRequest(baseUrl.resolve(path).toString(), method, mapOf("Content-Type" to "application/json"), body?.toString() ?: "")
        val reply = twilsock.sendRequest(httpRequest, properties.commandTimeout.milliseconds).deferredResponse.await()
        val httpStatus = reply.headers["http_status"]?.jsonObject
        val code = httpStatus?.get("code")?.jsonPrimitive?.intOrNull ?: 0
        if (code !in 200..299) {
            val text = reply.payload.ifBlank { httpStatus?.string("status").orEmpty() }
            throw TwilioException(ErrorInfo(ErrorReason.CommandPermanentError, code, text, code))
        }
        return if (reply.payload.isBlank()) JsonNull else json.parseToJsonElement(reply.payload)
    }

    /** Sends the media straight to the service (POST v1/Media), reporting progress; returns its sid. */
    internal suspend fun uploadMedia(conversationSid: String, media: Conversation.PendingMedia): String {
        val forwarder = media.listener?.let { MediaUploadListenerForwarder(it) }
        forwarder?.onStarted()
        try {
            val bytes = withContext(Dispatchers.IO) { media.stream.use { it.readBytes() } }
            val body = object : RequestBody() {
                override fun contentType(): MediaType? = media.contentType.toMediaTypeOrNull()

                override fun contentLength() = bytes.size.toLong()

                override fun writeTo(sink: BufferedSink) {
                    var sent = 0
                    while (sent < bytes.size) {
                        val count = minOf(8192, bytes.size - sent)
                        sink.write(bytes, sent, count)
                        sent += count
                        forwarder?.onProgress(sent.toLong())
                    }
                }
            }
            val url = baseUrl.resolve("v1/Media")!!.newBuilder()
                .addQueryParameter("conversationSid", conversationSid)
                .apply { media.filename?.let { addQueryParameter("filename", it) } }
                .build()
            val request = Request.Builder().url(url).header("X-Twilio-Token", token).post(body).build()
            val response = withContext(Dispatchers.IO) {
                httpClient.newCall(request).execute().use {
                    if (!it.isSuccessful) throw TwilioException(ErrorInfo(ErrorReason.MediaUploadError, it.code, it.message, it.code))
                    json.decodeFromString(MediaResponse.serializer(), it.body!!.string())
                }
            }
            forwarder?.onCompleted(response.sid)
            return response.sid
        } catch (e: Exception) {
            forwarder?.onFailed(e.toErrorInfo())
            throw e
        }
    }

    internal fun <T> launchCall(listener: CallbackListener<in T>?, block: suspend () -> T) {
        scope.launch {
            val result = runCatching { block() }
            post { result.fold({ listener?.onSuccess(it) }, { listener?.onError(it.toErrorInfo()) }) }
        }
    }

    internal fun launchStatus(listener: StatusListener?, block: suspend () -> Unit) {
        scope.launch {
            val result = runCatching { block() }
            post { result.fold({ listener?.onSuccess() }, { listener?.onError(it.toErrorInfo()) }) }
        }
    }

    companion object {
        /** The events the service pushes (GET v1/Events). */
        internal val EVENT_TYPES = setOf(
            "conversation_added", "conversation_updated", "conversation_removed",
            "message_added", "message_updated", "message_removed",
            "participant_added", "participant_updated", "participant_removed", "typing_started",
        )

        /**
         * Connects with the token (issued by the chat service) and calls back once this user's
         * conversations are loaded, on the calling thread's looper.
         */
        @JvmStatic
        fun create(context: Context, token: String, properties: Properties, listener: CallbackListener<in ConversationsClient>) {
            SdkPreferences.sharedPreferences = context.applicationContext.getSharedPreferences("com.twilio.conversations", Context.MODE_PRIVATE)
            ConversationsClient(context.applicationContext, token, properties).start(listener)
        }
    }
}

internal fun JsonObject.string(key: String): String? =
    (this[key] as? kotlinx.serialization.json.JsonPrimitive)?.takeUnless { it is JsonNull }?.content

internal fun JsonObject.long(key: String): Long? = string(key)?.toLongOrNull()


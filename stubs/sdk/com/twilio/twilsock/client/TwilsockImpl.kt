// Stand-in for the SDK's twilsock client (TwilsockImpl). It builds the connection state graph from
// the tree's state definitions (ConnectingStateDefinition, InitializingStateBuilder,
// ConnectedStateBuilder, Throttling*, WaitAndReconnectStateDefinition), drives it with events, and
// keeps what those definitions act on: pending and sent requests, the watchdog timer, the
// reconnect back-off and the transport.
package com.twilio.twilsock.client

import com.twilio.twilsock.client.TwilsockEvent.OnConnect
import com.twilio.twilsock.client.TwilsockEvent.OnSendRequest
import com.twilio.twilsock.client.TwilsockEvent.OnTimeout
import com.twilio.twilsock.client.TwilsockEvent.OnTooManyRequests
import com.twilio.twilsock.client.TwilsockEvent.OnUpdateToken
import com.twilio.twilsock.client.TwilsockMessage.Method
import com.twilio.twilsock.client.TwilsockState.Connected
import com.twilio.twilsock.client.TwilsockState.Disconnected
import com.twilio.twilsock.client.TwilsockState.Throttling
import com.twilio.twilsock.util.HttpRequest
import com.twilio.util.ErrorInfo
import com.twilio.util.ErrorReason
import com.twilio.util.StateMachine
import com.twilio.util.StateMachine.Matcher.Companion.any
import com.twilio.util.Timer
import com.twilio.util.json
import com.twilio.util.logger
import java.util.concurrent.ConcurrentHashMap
import java.util.concurrent.ConcurrentLinkedQueue
import java.util.concurrent.CopyOnWriteArrayList
import kotlin.time.Duration
import kotlin.time.Duration.Companion.seconds
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch
import kotlinx.serialization.json.intOrNull
import kotlinx.serialization.json.jsonPrimitive

/** Carries twilsock frames to and from the server. */
interface TwilsockTransport {
    interface Listener {
        fun onTransportConnected()
        fun onFrameReceived(frame: String)
        fun onTransportDisconnected(errorInfo: ErrorInfo)
    }

    fun connect(listener: Listener)
    fun send(frame: String)
    fun disconnect()
}

internal class TwilsockImpl(
    val coroutineScope: CoroutineScope,
    private val transport: TwilsockTransport,
    @Volatile var token: String,
    private val continuationTokenStorage: ContinuationTokenStorage = ContinuationTokenStorageImpl(),
    private val networkAvailable: () -> Boolean = { true },
    private val watchdogInterval: Duration = 60.seconds,
    private val reconnectBaseWait: Duration = 1.seconds,
    private val reconnectMaxWait: Duration = 60.seconds,
    private val messageTypes: Set<String> = emptySet(),
) : TwilsockTransport.Listener {

    @Volatile
    var failedReconnectionAttempts = 0

    val observers = CopyOnWriteArrayList<TwilsockObserver>()

    private val pendingRequests = ConcurrentLinkedQueue<TwilsockRequest>()
    private val sentRequests = ConcurrentHashMap<String, TwilsockRequest>()
    private val watchdogTimer = Timer(coroutineScope)

    private val stateMachine = StateMachine.create<TwilsockState, TwilsockEvent, SideEffect> {
        initialState(Disconnected)
        state<Disconnected> {
            onEnter {
                shutdownWebSocket()
                val error = ErrorInfo(ErrorReason.Cancelled, message = "Twilsock disconnected")
                failAllSentRequests(error)
                generateSequence { pendingRequests.poll() }.forEach { it.cancel(error) }
            }
            on<OnConnect> { transitionTo(TwilsockState.Connecting) }
            on<OnSendRequest> { event ->
                addPendingRequest(event.request)
                dontTransition()
            }
            on<OnUpdateToken> { event ->
                token = event.token
                event.request.cancel(ErrorInfo(ErrorReason.TokenUpdatedLocally))
                dontTransition()
            }
        }
        state(any(TwilsockState.Connecting::class), ConnectingStateDefinition(this@TwilsockImpl))
        state(any(TwilsockState.Initializing::class), InitializingStateBuilder(this@TwilsockImpl))
        state<Connected> {
            ConnectedStateBuilder(this@TwilsockImpl).invoke(this)
            // The watchdog ran out: nothing came from the server for watchdogInterval.
            on<OnTimeout> {
                transitionTo(TwilsockState.WaitAndReconnect(), SideEffect.NotifyObservers(NonFatalErrorNotifier(ErrorInfo(ErrorReason.Timeout))))
            }
        }
        state<Throttling> {
            val timer = Timer(coroutineScope)
            onEnter(ThrottlingOnEnter(timer, this@TwilsockImpl))
            onExit(ThrottlingOnExit(timer))
            on<OnTimeout>(ThrottlingOnTimeout(this))
            defaultOnMessageReceived(this)
            defaultOnDisconnect(this)
            on<OnSendRequest> { event ->
                addPendingRequest(event.request)
                dontTransition()
            }
            on<OnUpdateToken> { event ->
                token = event.token
                addPendingRequest(event.request)
                dontTransition()
            }
            on<OnTooManyRequests> { event -> transitionTo(Throttling(event.waitTime)) }
            defaultOnNetworkBecameUnreachable(this)
            defaultOnNonFatalError(this)
            defaultOnFatalError(this)
        }
        state(any(TwilsockState.WaitAndReconnect::class), WaitAndReconnectStateDefinition(this@TwilsockImpl))
        onTransition { transition ->
            if (transition !is StateMachine.Transition.Valid) {
                logger.d { "twilsock: ${transition.event} ignored in ${transition.fromState}" }
                return@onTransition
            }
            logger.d { "twilsock: ${transition.fromState} -> ${transition.toState} on ${transition.event}" }
            when (val sideEffect = transition.sideEffect) {
                is SideEffect.NotifyObservers -> notifyObservers(sideEffect.block)
                is SideEffect.HandleMessage -> handleMessage(sideEffect.message)
                null -> {}
            }
        }
    }

    val state: TwilsockState get() = stateMachine.state

    // Events are applied one at a time: an event posted while another is being applied (from a
    // handler, a timer or the transport) waits in the queue and is applied right after it.
    private val eventQueue = ArrayDeque<TwilsockEvent>()
    private var applyingEvents = false

    private fun postEvent(event: TwilsockEvent) {
        synchronized(eventQueue) {
            eventQueue.addLast(event)
            if (applyingEvents) return
            applyingEvents = true
        }
        while (true) {
            val next = synchronized(eventQueue) {
                eventQueue.removeFirstOrNull() ?: run { applyingEvents = false; null }
            } ?: return
            try {
                stateMachine.transition(next)
            } catch (t: Throwable) {
                logger.w(t) { "twilsock: failed to apply $next" }
            }
        }
    }

    fun connect() = postEvent(OnConnect)

    fun disconnect() = postEvent(TwilsockEvent.OnDisconnect)

    fun onNetworkBecameReachable() = postEvent(TwilsockEvent.OnNetworkBecameReachable)

    fun onNetworkBecameUnreachable() = postEvent(TwilsockEvent.OnNetworkBecameUnreachable)

    /** Sends an HTTP request upstream; it waits in the pending list while not connected. */
    fun sendRequest(httpRequest: HttpRequest, timeout: Duration): TwilsockRequest {
        val headers = mapOf("http_request" to json.encodeToJsonElement(HttpRequestSerializer, httpRequest))
        return newRequest(Method.MESSAGE, headers, httpRequest.payload, timeout).also { postEvent(OnSendRequest(it)) }
    }

    fun updateToken(newToken: String, timeout: Duration): TwilsockRequest =
        newRequest(Method.UPDATE_TOKEN, mapOf("token" to newToken), "", timeout).also { postEvent(OnUpdateToken(newToken, it)) }

    fun createInitRequest(timeout: Duration): TwilsockRequest {
        val registration = InitRegistration(productId = "conversations", messageTypes = messageTypes)
        val headers = mapOf(
            "token" to token,
            "continuation_token" to continuationTokenStorage.continuationToken,
            "registrations" to json.encodeToJsonElement(kotlinx.serialization.builtins.ListSerializer(InitRegistration.serializer()), listOf(registration)),
        )
        return newRequest(Method.INIT, headers, "", timeout)
    }

    private fun newRequest(method: Method, headers: Map<String, Any?>, payload: String, timeout: Duration) =
        TwilsockRequest(TwilsockMessage.create(TwilsockRequest.newId(), method, headers, payload), timeout)
            .also { it.startTimer(coroutineScope) }

    fun send(request: TwilsockRequest) {
        if (request.isCompleted) return
        sentRequests[request.id] = request
        request.deferredResponse.invokeOnCompletion { sentRequests.remove(request.id, request) }
        transport.send(request.message.toFrame())
    }

    fun addPendingRequest(request: TwilsockRequest) {
        if (!request.isCompleted) pendingRequests.add(request)
    }

    fun sendAllPendingRequests() {
        generateSequence { pendingRequests.poll() }.forEach { send(it) }
    }

    fun failAllSentRequests(errorInfo: ErrorInfo) {
        sentRequests.values.toList().forEach { it.cancel(errorInfo) }
        sentRequests.clear()
    }

    fun startWatchdogTimer() {
        watchdogTimer.cancel()
        watchdogTimer.job = coroutineScope.launch { timerTimeout(watchdogInterval, watchdogTimer, this@TwilsockImpl) }
    }

    fun cancelWatchdogTimer() = watchdogTimer.cancel()

    // This hands the object to the injected transport as its listener; no WebSocket is opened.
    // With HttpTwilsockTransport, onTransportConnected follows at once on that transport's own
    // scope, without any handshake.
    fun connectWebSocket() = transport.connect(this)

    fun shutdownWebSocket() = transport.disconnect()

    fun isNetworkAvailable(): Boolean = networkAvailable()

    /** Doubles with each failed attempt in a row: base, 2 x base, 4 x base ... up to the maximum. */
    fun calcDefaultWaitTime(): Duration =
        (reconnectBaseWait * (1 shl failedReconnectionAttempts.coerceIn(0, 10))).coerceAtMost(reconnectMaxWait)

    fun notifyObservers(block: TwilsockObserver.() -> Unit) {
        coroutineScope.launch { observers.forEach { it.block() } }
    }

    fun onTimeout() = postEvent(OnTimeout)

    fun onInitMessageReceived() = postEvent(TwilsockEvent.OnInitMessageReceived)

    override fun onTransportConnected() = postEvent(TwilsockEvent.OnTransportConnected)

    override fun onFrameReceived(frame: String) {
        val message = try {
            TwilsockMessage.parse(frame)
        } catch (e: Exception) {
            logger.w(e) { "twilsock: dropped an unreadable frame" }
            return
        }
        postEvent(TwilsockEvent.OnMessageReceived(message))
    }

    override fun onTransportDisconnected(errorInfo: ErrorInfo) = postEvent(TwilsockEvent.OnNonFatalError(errorInfo))

    private fun handleMessage(message: TwilsockMessage) {
        if (state == Connected) startWatchdogTimer()
        message.headers["continuation_token"]?.jsonPrimitive?.content?.let { continuationTokenStorage.continuationToken = it }
        when {
            message is TwilsockCloseMessage -> {
                val status = message.status
                val error = ErrorInfo(ErrorReason.CloseMessageReceived, status.errorCode ?: 0, status.description ?: status.status, status.code)
                // A 4xx close (the token was refused) won't get better by reconnecting.
                postEvent(if (status.code in 400..499) TwilsockEvent.OnFatalError(error) else TwilsockEvent.OnNonFatalError(error))
            }
            message.method == Method.REPLY -> {
                val request = sentRequests[message.requestId] ?: return
                if (message.replyStatus?.code == 429) {
                    sentRequests.remove(request.id)
                    if (request.message.method != Method.INIT) addPendingRequest(request)
                    val waitTime = message.headers["retry_after"]?.jsonPrimitive?.intOrNull ?: 1
                    postEvent(OnTooManyRequests(waitTime.seconds))
                    return
                }
                request.deferredResponse.complete(message)
            }
            message.method == Method.NOTIFICATION || message is TwilsockClientUpdateMessage ->
                notifyObservers { onMessageReceived(message) }
            else -> {}
        }
    }
}


/*
 * Drives TwilsockImpl through its states using a fake transport and a recorder. The transport
 * captures the listener at connect, records each frame sent and feeds server frames back through
 * that listener. The recorder logs each observer callback as a string. Timers and observer calls
 * run on the Default dispatcher scope, so checks on their results poll with awaitUntil. Because
 * the listener is set only by connect, connect must come before onTransportConnected or any
 * receive.
 */
package com.twilio.twilsock.client

import com.twilio.twilsock.client.TwilsockMessage.Method
import com.twilio.twilsock.client.TwilsockState.Connected
import com.twilio.twilsock.client.TwilsockState.Connecting
import com.twilio.twilsock.client.TwilsockState.Disconnected
import com.twilio.twilsock.client.TwilsockState.Initializing
import com.twilio.twilsock.util.HttpRequest
import com.twilio.util.ErrorInfo
import com.twilio.util.ErrorReason
import com.twilio.util.TwilioException
import com.twilio.util.json
import java.util.concurrent.CopyOnWriteArrayList
import kotlin.time.Duration
import kotlin.time.Duration.Companion.milliseconds
import kotlin.time.Duration.Companion.seconds
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.cancel
import kotlinx.serialization.json.jsonPrimitive
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test

/** The tree's twilsock state definitions, as TwilsockImpl assembles and drives them. */
class TwilsockStateMachineTest {

    /**
     * Sent frames are parsed back into messages, so tests can read method, id and headers;
     * connects counts connect calls, which shows when a reconnection happened.
     */
    private class FakeTransport : TwilsockTransport {
        var listener: TwilsockTransport.Listener? = null
        var connects = 0
        /**
         * A copy-on-write list, because frames may be added from scope threads while the test
         * thread iterates them.
         */
        val frames = CopyOnWriteArrayList<TwilsockMessage>()

        override fun connect(listener: TwilsockTransport.Listener) {
            this.listener = listener
            connects++
        }

        override fun send(frame: String) {
            frames.add(TwilsockMessage.parse(frame))
        }

        override fun disconnect() {}

        /**
         * Needs connect to have run first; otherwise listener is null and !! throws.
         */
        fun receive(id: String, method: Method, headers: Map<String, Any?>) =
            listener!!.onFrameReceived(TwilsockMessage.create(id, method, headers).toFrame())

        /**
         * The reply reuses the request's id, and its status code defaults to 200. The status entry
         * is added after extra, so it wins over any status given in extra.
         */
        fun reply(request: TwilsockMessage, code: Int = 200, extra: Map<String, Any?> = emptyMap()) =
            receive(request.requestId, Method.REPLY, extra + ("status" to json.encodeToJsonElement(Status.serializer(), Status("s", code))))
    }

    /**
     * Callbacks become short strings such as nonFatal:Timeout or fatal:401, which tests look for
     * with in.
     */
    private class Recorder : TwilsockObserver {
        val calls = CopyOnWriteArrayList<String>()
        override fun onConnected() { calls.add("connected") }
        override fun onDisconnected(reason: String) { calls.add("disconnected") }
        override fun onNonFatalError(errorInfo: ErrorInfo) { calls.add("nonFatal:${errorInfo.reason}") }
        override fun onFatalError(errorInfo: ErrorInfo) { calls.add("fatal:${errorInfo.status}") }
    }

    /**
     * SupervisorJob keeps one failed child from cancelling the rest; tearDown cancels the scope,
     * so no timer outlives its test.
     */
    private val scope = CoroutineScope(SupervisorJob() + Dispatchers.Default)
    private val transport = FakeTransport()
    private val recorder = Recorder()
    /**
     * Starts empty; the continuation token from the init reply is expected to be written here.
     */
    private val storage = object : ContinuationTokenStorage { override var continuationToken = "" }
    /**
     * Read by the lambda given to TwilsockImpl, which may run on scope threads while the test
     * thread changes it.
     */
    @Volatile private var networkUp = true

    @After
    fun tearDown() = scope.cancel()

    /**
     * A 50 ms reconnect base wait keeps reconnections well inside awaitUntil's 5 s limit. A 30 s
     * watchdog keeps it out of the tests that do not exercise it.
     */
    private fun twilsock(watchdog: Duration = 30.seconds) =
        TwilsockImpl(scope, transport, "token-1", storage, { networkUp }, watchdogInterval = watchdog, reconnectBaseWait = 50.milliseconds)
            .also { it.observers.add(recorder) }

    /**
     * Completes the handshake by answering the latest INIT with 200 and continuation token 7,
     * which brings the machine to Connected.
     */
    private fun TwilsockImpl.connectAndInitialize() {
        connect()
        transport.listener!!.onTransportConnected()
        transport.reply(transport.frames.last { it.method == Method.INIT }, extra = mapOf("continuation_token" to "7"))
    }

    /**
     * Polls every 10 ms and throws after 5 s.
     */
    private fun awaitUntil(what: String, condition: () -> Boolean) {
        val end = System.currentTimeMillis() + 5_000
        while (!condition()) {
            if (System.currentTimeMillis() > end) throw AssertionError("timed out waiting for $what")
            Thread.sleep(10)
        }
    }

    @Test
    fun connectsThroughInitializingAndSendsWhatWaited() {
        val impl = twilsock()
        // Made while disconnected, this request is expected to be held until init succeeds.
        val early = impl.sendRequest(HttpRequest("http://chat.local/v1/Session"), 5.seconds)
        impl.connect()
        assertEquals(Connecting, impl.state)
        assertTrue("nothing goes out before the transport is up", transport.frames.isEmpty())

        transport.listener!!.onTransportConnected()
        assertEquals(Initializing, impl.state)
        // single() proves the init is the only frame, so the early request is still held.
        val init = transport.frames.single()
        assertEquals(Method.INIT, init.method)
        assertEquals("token-1", init.headers["token"]!!.jsonPrimitive.content)

        transport.reply(init, extra = mapOf("continuation_token" to "7"))
        assertEquals(Connected, impl.state)
        assertEquals("7", storage.continuationToken)
        val sent = transport.frames.last()
        assertEquals(early.id, sent.requestId)
        assertEquals(Method.MESSAGE, sent.method)

        transport.reply(sent)
        awaitUntil("the reply") { early.deferredResponse.isCompleted }
        awaitUntil("onConnected") { "connected" in recorder.calls }
    }

    @Test
    fun tooManyRequestsThrottlesWhenConnectedAndWaitsToReconnectWhileInitializing() {
        val impl = twilsock()
        impl.connectAndInitialize()
        val request = impl.sendRequest(HttpRequest("http://chat.local/v1/Conversations"), 10.seconds)
        // A 429 with retry_after 1 while Connected is expected to throttle for 1 s, leaving the
        // request pending rather than failing it.
        transport.reply(transport.frames.last(), code = 429, extra = mapOf("retry_after" to 1))
        assertEquals(TwilsockState.Throttling(1.seconds), impl.state)
        assertFalse(request.deferredResponse.isCompleted)
        awaitUntil("onNonFatalError") { "nonFatal:TooManyRequests" in recorder.calls }

        // After the wait the machine is Connected again and the throttled request goes out again.
        // The timer's thread applies the events posted meanwhile: each step waits for what it checks.
        awaitUntil("the end of throttling and the request sent again") {
            impl.state == Connected && transport.frames.count { it.requestId == request.id } == 2
        }

        impl.disconnect()
        awaitUntil("the disconnection") { impl.state == Disconnected }
        impl.connect()
        transport.listener!!.onTransportConnected()
        awaitUntil("the second init") { transport.frames.count { it.method == Method.INIT } == 2 }
        // The same status during Initializing leads instead to WaitAndReconnect, for the 3 s given
        // in retry_after.
        transport.reply(transport.frames.last { it.method == Method.INIT }, code = 429, extra = mapOf("retry_after" to 3))
        awaitUntil("the wait to reconnect") { impl.state == TwilsockState.WaitAndReconnect(3.seconds) }
    }

    @Test
    fun timeoutsLeadToWaitAndReconnect() {
        // No init reply: after the init request's 2 s, wait, then connect again.
        val impl = twilsock()
        impl.connect()
        transport.listener!!.onTransportConnected()
        awaitUntil("the init timeout") { impl.state is TwilsockState.WaitAndReconnect }
        awaitUntil("onNonFatalError") { "nonFatal:Timeout" in recorder.calls }
        // connects reaches 2 when the reconnect timer calls transport.connect again.
        awaitUntil("the reconnection") { transport.connects == 2 }
        assertEquals(Connecting, impl.state)
        // The init timeout counts as one failed attempt; a successful init leaves the count at 0,
        // as checked below.
        assertEquals(1, impl.failedReconnectionAttempts)

        // Silence from the server while connected: the watchdog fails what was sent, and reconnects.
        val watched = twilsock(watchdog = 200.milliseconds)
        watched.connectAndInitialize()
        assertEquals(0, watched.failedReconnectionAttempts)
        val request = watched.sendRequest(HttpRequest("http://chat.local/v1/Conversations"), 10.seconds)
        // The request has a 10 s timeout, so an earlier failure with TransportDisconnected comes
        // from the 200 ms watchdog.
        awaitUntil("the watchdog") { request.deferredResponse.isCompleted }
        val error = (request.deferredResponse.getCompletionExceptionOrNull() as TwilioException).errorInfo
        assertEquals(ErrorReason.TransportDisconnected, error.reason)
    }

    @Test
    fun tokenNetworkAndCloseHandling() {
        val impl = twilsock()
        impl.connect()
        // Called before Connected: the token is stored locally, and the returned request is
        // already completed with TokenUpdatedLocally, so no wait is needed.
        val update = impl.updateToken("token-2", 5.seconds)
        assertEquals("token-2", impl.token)
        val error = (update.deferredResponse.getCompletionExceptionOrNull() as TwilioException).errorInfo
        assertEquals(ErrorReason.TokenUpdatedLocally, error.reason)

        // Without a network no reconnect timer runs; the network coming back reconnects at once.
        networkUp = false
        impl.onNetworkBecameUnreachable()
        assertEquals(TwilsockState.WaitAndReconnect(), impl.state)
        // 300 ms is six times the reconnect base wait, so a running timer would have raised
        // connects above 1.
        Thread.sleep(300)
        assertEquals(1, transport.connects)
        networkUp = true
        impl.onNetworkBecameReachable()
        assertEquals(Connecting, impl.state)
        assertEquals(0, impl.failedReconnectionAttempts)

        // A token refused by the server (close 401) is final.
        transport.listener!!.onTransportConnected()
        // A close with status 401 is expected to end in Disconnected with a fatal error carrying
        // 401, and with no reconnect.
        transport.receive("", Method.CLOSE, mapOf("status" to json.encodeToJsonElement(Status.serializer(), Status("Unauthorized", 401))))
        assertEquals(Disconnected, impl.state)
        awaitUntil("onFatalError") { "fatal:401" in recorder.calls }

        // Once connected, a token update is sent as it is.
        impl.connectAndInitialize()
        impl.updateToken("token-3", 5.seconds)
        assertEquals("token-3", transport.frames.last { it.method == Method.UPDATE_TOKEN }.headers["token"]!!.jsonPrimitive.content)
    }
}

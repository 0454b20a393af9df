// Stand-in for the SDK's twilsock state, event and side-effect types, with the members the tree's
// state definitions use. Disconnected (the start and the end) and the message/error events are
// the stand-in's own.
package com.twilio.twilsock.client

import com.twilio.util.ErrorInfo
import kotlin.time.Duration

sealed class TwilsockState {
    object Disconnected : TwilsockState()
    object Connecting : TwilsockState()
    object Initializing : TwilsockState()
    object Connected : TwilsockState()
    data class Throttling(val waitTime: Duration) : TwilsockState()
    data class WaitAndReconnect(val waitTime: Duration? = null) : TwilsockState()

    override fun toString(): String = javaClass.simpleName
}

sealed class TwilsockEvent {
    object OnConnect : TwilsockEvent()
    object OnDisconnect : TwilsockEvent()
    object OnTransportConnected : TwilsockEvent()
    object OnInitMessageReceived : TwilsockEvent()
    object OnTimeout : TwilsockEvent()
    object OnNetworkBecameReachable : TwilsockEvent()
    object OnNetworkBecameUnreachable : TwilsockEvent()
    class OnSendRequest(val request: TwilsockRequest) : TwilsockEvent()
    class OnUpdateToken(val token: String, val request: TwilsockRequest) : TwilsockEvent()
    class OnTooManyRequests(val waitTime: Duration) : TwilsockEvent()
    class OnMessageReceived(val message: TwilsockMessage) : TwilsockEvent()
    class OnNonFatalError(val errorInfo: ErrorInfo) : TwilsockEvent()
    class OnFatalError(val errorInfo: ErrorInfo) : TwilsockEvent()

    override fun toString(): String = javaClass.simpleName
}

sealed class SideEffect {
    class NotifyObservers(val block: TwilsockObserver.() -> Unit) : SideEffect()
    class HandleMessage(val message: TwilsockMessage) : SideEffect()
}

interface TwilsockObserver {
    fun onConnecting() {}
    fun onConnected() {}
    fun onDisconnected(reason: String = "") {}
    fun onNonFatalError(errorInfo: ErrorInfo) {}
    fun onFatalError(errorInfo: ErrorInfo) {}
    /** Notifications and client updates pushed by the server. */
    fun onMessageReceived(message: TwilsockMessage) {}
}

/*
 * Defines the wait-and-reconnect state. Entry fails sent requests, shuts the socket, counts the
 * failed attempt and, if the network is up, arms a timer whose timeout moves to Connecting. While
 * waiting, requests are queued, token updates stored, and network changes either reconnect at once
 * or stop the timer.
 */
package com.twilio.twilsock.client

import com.twilio.util.ErrorInfo
import com.twilio.util.ErrorReason
import com.twilio.util.StateMachine
import com.twilio.util.Timer
import com.twilio.util.logger
import kotlin.time.Duration
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

internal class WaitAndReconnectStateDefinition(private val impl: TwilsockImpl) :
    (StateMachine.GraphBuilder<TwilsockState, TwilsockEvent, SideEffect>.StateDefinitionBuilder<TwilsockState.WaitAndReconnect>) -> Unit {
    override fun invoke(builder: StateMachine.GraphBuilder<TwilsockState, TwilsockEvent, SideEffect>.StateDefinitionBuilder<TwilsockState.WaitAndReconnect>) {
        val timer = Timer(impl.coroutineScope)
        builder.onEnter {
            // A wait time carried by the state wins; only when it is null does impl compute a
            // default.
            val finalWaitTime: Duration = waitTime ?: impl.calcDefaultWaitTime()
            logger.d { "failedReconnectionAttempts: ${impl.failedReconnectionAttempts}; finalWaitTime: $finalWaitTime" }
            impl.failAllSentRequests(
                ErrorInfo(
                    ErrorReason.TransportDisconnected,
                    message = "Transport disconnected, will try to reconnect after $finalWaitTime"
                )
            )
            impl.shutdownWebSocket()
            // The reconnect timer is armed only while the network is reachable.
            if (impl.isNetworkAvailable()) {
                timer.cancel()
                timer.job = timer.scope.launch {
                    delay(finalWaitTime)
                    timer.job = null
                    impl.onTimeout()
                }
            }
            // Incremented after the wait is computed, so the wait above uses the count from before
            // this attempt.
            impl.failedReconnectionAttempts++
            impl.notifyObservers { onDisconnected() }
        }
        builder.onExit {
            timer.cancel()
        }
        // OnTimeout, raised by the timer armed on entry, and OnConnect both move straight to
        // Connecting.
        builder.on(StateMachine.Matcher.any(TwilsockEvent.OnTimeout::class)) { with(builder) { this@on.transitionTo(TwilsockState.Connecting) } }
        builder.on(StateMachine.Matcher.any(TwilsockEvent.OnConnect::class)) { with(builder) { this@on.transitionTo(TwilsockState.Connecting) } }
        defaultOnDisconnect(builder)

        builder.on(StateMachine.Matcher.any(TwilsockEvent.OnUpdateToken::class)) { event ->
            impl.token = event.token
            // The new token is kept for the next connection, and the update request is cancelled
            // with TokenUpdatedLocally.
            event.request.cancel(ErrorInfo(ErrorReason.TokenUpdatedLocally))
            with(builder) { this@on.dontTransition() }
        }
        builder.on(StateMachine.Matcher.any(TwilsockEvent.OnSendRequest::class)) { event ->
            impl.addPendingRequest(event.request)
            with(builder) { this@on.dontTransition() }
        }
        builder.on(StateMachine.Matcher.any(TwilsockEvent.OnNetworkBecameReachable::class)) {
            // Resetting the count makes the next attempt start from zero failures.
            impl.failedReconnectionAttempts = 0
            with(builder) { this@on.transitionTo(TwilsockState.Connecting) }
        }
        builder.on(StateMachine.Matcher.any(TwilsockEvent.OnNetworkBecameUnreachable::class)) {
            // With no network the timer is stopped and the state stays put until reachability
            // returns.
            timer.cancel()
            with(builder) { this@on.dontTransition() }
        }
    }
}

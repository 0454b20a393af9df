/*
 * Sets up how the twilsock state machine behaves while connected. On entry it resets the failed
 * reconnection count, starts the watchdog timer, flushes pending requests and notifies observers.
 * On exit it cancels the watchdog. Token updates and send requests are sent in place. A
 * too-many-requests event moves the machine to Throttling, and other events go to the shared
 * default handlers.
 */
package com.twilio.twilsock.client

import com.twilio.twilsock.client.TwilsockEvent.OnSendRequest
import com.twilio.twilsock.client.TwilsockEvent.OnTooManyRequests
import com.twilio.twilsock.client.TwilsockEvent.OnUpdateToken
import com.twilio.twilsock.client.TwilsockState.Connected
import com.twilio.twilsock.client.TwilsockState.Throttling
import com.twilio.util.ErrorInfo
import com.twilio.util.ErrorReason
import com.twilio.util.StateMachine.GraphBuilder
import kotlinx.coroutines.launch

internal class ConnectedStateBuilder(private val impl: TwilsockImpl) :
    (GraphBuilder<TwilsockState, TwilsockEvent, SideEffect>.StateDefinitionBuilder<Connected>) -> Unit {

    override fun invoke(
        stateBuilder: GraphBuilder<TwilsockState, TwilsockEvent, SideEffect>.StateDefinitionBuilder<Connected>
    ) {
        stateBuilder.onEnter {
            impl.failedReconnectionAttempts = 0
            // The watchdog runs only while in Connected, because onExit cancels it on every way
            // out.
            impl.startWatchdogTimer()
            impl.sendAllPendingRequests()
            // Observers are called in a coroutine on impl's scope rather than inside the enter
            // handler itself.
            impl.coroutineScope.launch {
                impl.observers.forEach {
                    it.onConnected()
                }
            }
        }
        stateBuilder.onExit {
            impl.cancelWatchdogTimer()
        }

        defaultOnMessageReceived(stateBuilder)
        defaultOnDisconnect(stateBuilder)
        stateBuilder.on<OnUpdateToken> { event ->
            impl.token = event.token
            impl.send(event.request)
            // The machine stays in Connected, so onEnter does not run again.
            with(stateBuilder) { dontTransition() }
        }
        stateBuilder.on<OnSendRequest> { event ->
            impl.send(event.request)
            with(stateBuilder) { dontTransition() }
        }
        stateBuilder.on<OnTooManyRequests> { event ->
            val error = ErrorInfo(ErrorReason.TooManyRequests)
            with(stateBuilder) {
                // The server-supplied waitTime goes into Throttling, and observers see the error
                // as non-fatal.
                transitionTo(
                    Throttling(event.waitTime),
                    SideEffect.NotifyObservers { onNonFatalError(error) }
                )
            }
        }

        defaultOnNetworkBecameUnreachable(stateBuilder)
        defaultOnNonFatalError(stateBuilder)
        defaultOnFatalError(stateBuilder)
    }
}

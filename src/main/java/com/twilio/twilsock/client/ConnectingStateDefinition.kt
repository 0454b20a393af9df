/*
 * Defines the Connecting state: entering it opens the web socket and tells observers in a
 * coroutine on impl's scope, token updates and new requests are handled without leaving the state,
 * and a transport connection moves the machine on to Initializing. Disconnect, network loss and
 * error events go to shared default handlers.
 */
package com.twilio.twilsock.client

import com.twilio.util.ErrorInfo
import com.twilio.util.ErrorReason
import com.twilio.util.StateMachine
import com.twilio.util.StateMachine.Matcher.Companion.any
import kotlinx.coroutines.launch

internal class ConnectingStateDefinition(private val impl: TwilsockImpl) :
    (StateMachine.GraphBuilder<TwilsockState, TwilsockEvent, SideEffect>.StateDefinitionBuilder<TwilsockState.Connecting>) -> Unit {
    override fun invoke(
        stateBuilder: StateMachine.GraphBuilder<TwilsockState, TwilsockEvent, SideEffect>.StateDefinitionBuilder<TwilsockState.Connecting>
    ) {
        stateBuilder.onEnter { connecting, event ->
            impl.connectWebSocket()
            impl.coroutineScope.launch {
                impl.observers.forEach { it.onConnecting() }
            }
        }
        defaultOnDisconnect(stateBuilder)
        stateBuilder.on(any<TwilsockEvent.OnUpdateToken>()) { connecting, event ->
            impl.token = event.token
            // The request carrying the token update is cancelled with TokenUpdatedLocally rather
            // than queued, unlike OnSendRequest below; only the stored token changes here.
            event.request.cancel(
                ErrorInfo(ErrorReason.TokenUpdatedLocally)
            )
            stateBuilder.dontTransition(connecting)
        }
        stateBuilder.on(any<TwilsockEvent.OnSendRequest>()) { connecting, event ->
            impl.addPendingRequest(event.request)
            stateBuilder.dontTransition(connecting)
        }
        stateBuilder.on(any<TwilsockEvent.OnTransportConnected>()) { connecting, event ->
            stateBuilder.transitionTo(connecting, TwilsockState.Initializing)
        }
        defaultOnNetworkBecameUnreachable(stateBuilder)
        defaultOnNonFatalError(stateBuilder)
        defaultOnFatalError(stateBuilder)
    }
}

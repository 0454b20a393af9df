/*
 * Sets up the twilsock state machine while it waits for the init exchange to finish. Enter and
 * exit handlers come from helper functions that share one timeout Job holder, so exit can reach
 * the job that enter stored. Timeout, token update, send and init-message events are handled by
 * helper-built handlers. A too-many-requests event here leads to WaitAndReconnect, not Throttling
 * as in Connected. Default handlers cover messages, disconnects, network loss and errors.
 */
package com.twilio.twilsock.client

import com.twilio.twilsock.client.TwilsockEvent.OnInitMessageReceived
import com.twilio.twilsock.client.TwilsockEvent.OnSendRequest
import com.twilio.twilsock.client.TwilsockEvent.OnTimeout
import com.twilio.twilsock.client.TwilsockEvent.OnTooManyRequests
import com.twilio.twilsock.client.TwilsockEvent.OnUpdateToken
import com.twilio.twilsock.client.TwilsockState.Initializing
import com.twilio.util.ErrorInfo
import com.twilio.util.ErrorReason
import com.twilio.util.StateMachine
import kotlinx.coroutines.Job
import kotlin.jvm.internal.Ref

internal class InitializingStateBuilder (private val impl: TwilsockImpl) :
    (StateMachine.GraphBuilder<TwilsockState, TwilsockEvent, SideEffect>.StateDefinitionBuilder<TwilsockState.Initializing>) -> Unit {

    override fun invoke(
        stateBuilder: StateMachine.GraphBuilder<TwilsockState, TwilsockEvent, SideEffect>.StateDefinitionBuilder<Initializing>
    ) {

        // Shared between the enter and exit handlers of this state
        val timeoutJob = Ref.ObjectRef<Job?>()

        stateBuilder.onEnter(initializingOnEnter(timeoutJob, impl))
        stateBuilder.onExit(initializingOnExit(timeoutJob))

        stateBuilder.on<OnTimeout>(initializingOnTimeout(stateBuilder))

        defaultOnMessageReceived(stateBuilder)
        defaultOnDisconnect(stateBuilder)

        stateBuilder.on<OnUpdateToken>(initializingOnUpdateToken(impl, stateBuilder))

        stateBuilder.on<OnSendRequest>(initializingOnSendRequest(impl, stateBuilder))
        stateBuilder.on<OnInitMessageReceived>(initializingOnInitMessageReceived(stateBuilder))

        stateBuilder.on<OnTooManyRequests> { event ->
            val error = ErrorInfo(ErrorReason.TooManyRequests)
            with(stateBuilder) {
                // The wait time from the event is carried into WaitAndReconnect.
                transitionTo(
                    TwilsockState.WaitAndReconnect(event.waitTime),
                    SideEffect.NotifyObservers(tooManyRequestsNotifier(error))
                )
            }
        }

        defaultOnNetworkBecameUnreachable(stateBuilder)
        defaultOnNonFatalError(stateBuilder)
        defaultOnFatalError(stateBuilder)
    }
}

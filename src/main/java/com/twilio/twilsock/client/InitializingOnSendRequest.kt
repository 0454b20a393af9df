/*
 * While the init handshake is pending, a request to send is not sent yet but added to impl's
 * pending requests, and the machine stays in Initializing.
 */
package com.twilio.twilsock.client

import com.twilio.util.StateMachine

internal class InitializingOnSendRequest(
    private val impl: TwilsockImpl,
    private val stateBuilder: StateMachine.GraphBuilder<TwilsockState, TwilsockEvent, SideEffect>.StateDefinitionBuilder<TwilsockState.Initializing>
) :
    (TwilsockState.Initializing, TwilsockEvent.OnSendRequest) -> StateMachine.Graph.State.TransitionTo<TwilsockState, SideEffect> {

    override fun invoke(
        initializing: TwilsockState.Initializing,
        event: TwilsockEvent.OnSendRequest
    ): StateMachine.Graph.State.TransitionTo<TwilsockState, SideEffect> {
        impl.addPendingRequest(event.request)
        return stateBuilder.dontTransition(initializing)
    }
}

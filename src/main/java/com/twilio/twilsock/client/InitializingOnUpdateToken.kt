/*
 * Handles a token update during Initializing: the new token is stored on impl at once and the
 * update's request joins the pending requests, with no state change. Unlike Connecting, which
 * cancels that request, it is kept here.
 */
package com.twilio.twilsock.client

import com.twilio.util.StateMachine

internal class InitializingOnUpdateToken(
    private val impl: TwilsockImpl,
    private val stateBuilder: StateMachine.GraphBuilder<TwilsockState, TwilsockEvent, SideEffect>.StateDefinitionBuilder<TwilsockState.Initializing>
) :
    (TwilsockState.Initializing, TwilsockEvent.OnUpdateToken) -> StateMachine.Graph.State.TransitionTo<TwilsockState, SideEffect> {

    override fun invoke(
        initializing: TwilsockState.Initializing,
        event: TwilsockEvent.OnUpdateToken
    ): StateMachine.Graph.State.TransitionTo<TwilsockState, SideEffect> {
        impl.token = event.token
        impl.addPendingRequest(event.request)
        return stateBuilder.dontTransition(initializing)
    }
}

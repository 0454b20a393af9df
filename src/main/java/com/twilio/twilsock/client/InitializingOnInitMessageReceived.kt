/*
 * Handles the init reply while Initializing by moving the machine straight to Connected, with no
 * side effect; the event's contents are not read, so every OnInitMessageReceived leads to the same
 * transition.
 */
package com.twilio.twilsock.client

import com.twilio.util.StateMachine

internal class InitializingOnInitMessageReceived(
    private val stateBuilder: StateMachine.GraphBuilder<TwilsockState, TwilsockEvent, SideEffect>.StateDefinitionBuilder<TwilsockState.Initializing>
) :
    (TwilsockState.Initializing, TwilsockEvent.OnInitMessageReceived) -> StateMachine.Graph.State.TransitionTo<TwilsockState, SideEffect> {

    override fun invoke(
        initializing: TwilsockState.Initializing,
        event: TwilsockEvent.OnInitMessageReceived
    ): StateMachine.Graph.State.TransitionTo<TwilsockState, SideEffect> {
        return stateBuilder.transitionTo(initializing, TwilsockState.Connected)
    }
}

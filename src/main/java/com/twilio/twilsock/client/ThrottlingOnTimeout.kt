/*
 * When the throttling timeout event arrives, the machine moves from Throttling back to Connected;
 * with(builder) is needed because transitionTo is only reachable inside the builder's scope.
 */
package com.twilio.twilsock.client

import com.twilio.util.StateMachine

internal class ThrottlingOnTimeout(private val builder: StateMachine.GraphBuilder<TwilsockState, TwilsockEvent, SideEffect>.StateDefinitionBuilder<TwilsockState.Throttling>) :
    (TwilsockState.Throttling, TwilsockEvent.OnTimeout) -> StateMachine.Graph.State.TransitionTo<TwilsockState, SideEffect> {
    override fun invoke(throttling: TwilsockState.Throttling, event: TwilsockEvent.OnTimeout) =
        with(builder) { throttling.transitionTo(TwilsockState.Connected) }
}

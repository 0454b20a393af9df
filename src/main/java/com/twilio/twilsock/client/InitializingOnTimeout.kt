/*
 * Handles the init request timing out by leaving Initializing for WaitAndReconnect and reporting a
 * non-fatal Timeout error to observers through a NotifyObservers side effect.
 */
package com.twilio.twilsock.client

import com.twilio.util.ErrorInfo
import com.twilio.util.ErrorReason
import com.twilio.util.StateMachine

internal class InitializingOnTimeout(
    private val stateBuilder: StateMachine.GraphBuilder<TwilsockState, TwilsockEvent, SideEffect>.StateDefinitionBuilder<TwilsockState.Initializing>
) :
    (TwilsockState.Initializing, TwilsockEvent.OnTimeout) -> StateMachine.Graph.State.TransitionTo<TwilsockState, SideEffect> {

    override fun invoke(
        initializing: TwilsockState.Initializing,
        timeout: TwilsockEvent.OnTimeout
    ): StateMachine.Graph.State.TransitionTo<TwilsockState, SideEffect> {
        // Each timeout builds a new WaitAndReconnect instance, and observers hear of the error
        // only when the machine runs the side effect.
        return stateBuilder.transitionTo(
            initializing,
            TwilsockState.WaitAndReconnect(),
            SideEffect.NotifyObservers(NonFatalErrorNotifier(ErrorInfo(ErrorReason.Timeout)))
        )
    }
}

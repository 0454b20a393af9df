package com.twilio.twilsock.client

import kotlin.jvm.internal.Ref

internal class InitializingOnExit(private val request: Ref.ObjectRef<TwilsockRequest>) :
    (TwilsockState.Initializing, TwilsockEvent) -> Unit {

    override fun invoke(initializing: TwilsockState.Initializing, event: TwilsockEvent) {
        // The init request is set on enter, so it must be there on exit
        val current = request.element ?: throw UninitializedPropertyAccessException("request")
        // Any exit from Initializing cancels the init request, whatever the event.
        current.cancel()
    }
}

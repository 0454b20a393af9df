/*
 * On entering Initializing, builds an init request with a two-second timeout, sends it, and stores
 * it in the shared reference so the exit handler can cancel it.
 */
package com.twilio.twilsock.client

import com.twilio.util.ErrorReason
import com.twilio.util.TwilioException
import kotlin.jvm.internal.Ref
import kotlin.time.Duration.Companion.seconds

internal class InitializingOnEnter(private val impl: TwilsockImpl, private val request: Ref.ObjectRef<TwilsockRequest>) :
    (TwilsockState.Initializing, TwilsockEvent) -> Unit {

    override fun invoke(initializing: TwilsockState.Initializing, event: TwilsockEvent) {
        request.element = impl.createInitRequest(2.seconds).also {
            impl.send(it)

            // React to the init reply, or to its timeout
            it.deferredResponse.invokeOnCompletion { throwable ->
                if (throwable == null) {
                    impl.onInitMessageReceived()
                } else if (throwable is TwilioException && throwable.errorInfo.reason == ErrorReason.Timeout) {
                    // Only a Timeout failure triggers onTimeout; any other failure is ignored
                    // here.
                    impl.onTimeout()
                }
            }
        }
    }
}

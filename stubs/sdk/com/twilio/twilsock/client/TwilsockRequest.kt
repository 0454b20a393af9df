// Stand-in for the SDK's TwilsockRequest: one outgoing twilsock message awaiting its reply.
package com.twilio.twilsock.client

import com.twilio.util.ErrorInfo
import com.twilio.util.ErrorReason
import com.twilio.util.TwilioException
import java.util.UUID
import kotlin.time.Duration
import kotlinx.coroutines.CompletableDeferred
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

class TwilsockRequest internal constructor(val message: TwilsockMessage, val timeout: Duration) {
    val id: String get() = message.requestId

    /** Completes with the reply; fails with TwilioException(Timeout) when none comes in time. */
    val deferredResponse = CompletableDeferred<TwilsockMessage>()

    val isCompleted: Boolean get() = deferredResponse.isCompleted

    internal fun startTimer(scope: CoroutineScope) {
        val timer = scope.launch {
            delay(timeout)
            cancel(ErrorInfo(ErrorReason.Timeout, message = "Twilsock request timed out after $timeout"))
        }
        deferredResponse.invokeOnCompletion { timer.cancel() }
    }

    fun cancel() {
        deferredResponse.cancel()
    }

    fun cancel(errorInfo: ErrorInfo) {
        deferredResponse.completeExceptionally(TwilioException(errorInfo))
    }

    internal companion object {
        fun newId() = "RQ" + UUID.randomUUID().toString().replace("-", "")
    }
}

/*
 * On entering throttling, drops any earlier timer job and starts one that waits the state's
 * waitTime, clears the job, then tells impl a timeout happened.
 */
package com.twilio.twilsock.client

import com.twilio.util.Timer
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

internal class ThrottlingOnEnter(private val timer: Timer, private val impl: TwilsockImpl) : (TwilsockState.Throttling, TwilsockEvent) -> Unit  {
    override fun invoke(throttling: TwilsockState.Throttling, event: TwilsockEvent) {
        val waitTime = throttling.waitTime
        // Cancelling first drops any earlier job before the new one is stored.
        timer.cancel()
        timer.job = timer.scope.launch {
            delay(waitTime)
            timer.job = null
            impl.onTimeout()
        }
    }
}

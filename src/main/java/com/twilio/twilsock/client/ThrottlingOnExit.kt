/*
 * Leaving throttling cancels the timer armed on entry, stopping its pending timeout.
 */
package com.twilio.twilsock.client

import com.twilio.util.Timer

internal class ThrottlingOnExit(private val timer: Timer) : (TwilsockState.Throttling, TwilsockEvent) -> Unit {
    override fun invoke(throttling: TwilsockState.Throttling, event: TwilsockEvent) {
        timer.cancel()
    }
}

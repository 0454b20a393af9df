/*
 * Suspends for timeout, clears the timer's job, then reports the timeout.
 */
package com.twilio.twilsock.client

import com.twilio.util.Timer
import kotlinx.coroutines.delay
import kotlin.time.Duration

internal suspend fun timerTimeout(timeout: Duration, timer: Timer, impl: TwilsockImpl) {
    delay(timeout)
    timer.job = null
    impl.onTimeout()
}

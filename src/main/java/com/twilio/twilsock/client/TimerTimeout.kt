package com.twilio.twilsock.client

import com.twilio.util.Timer
import kotlinx.coroutines.delay
import kotlin.time.Duration

internal suspend fun timerTimeout(delayMillis: Duration, timerRef: Timer, impl: TwilsockImpl) {
    delay(delayMillis)
    // The job is cleared before onTimeout, so the timer reads as idle while the handler runs.
    timerRef.job = null
    impl.onTimeout()
}

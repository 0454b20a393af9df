// Stand-in for the SDK's com.twilio.util.Timer: one cancellable coroutine job at a time.
package com.twilio.util

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job

class Timer(val scope: CoroutineScope) {
    @Volatile
    var job: Job? = null

    fun cancel() {
        job?.cancel()
        job = null
    }
}

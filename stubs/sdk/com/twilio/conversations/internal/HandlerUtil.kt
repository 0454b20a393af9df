// Stand-in for the SDK's internal.HandlerUtil: where listener callbacks run.
package com.twilio.conversations.internal

import android.os.Handler
import android.os.Looper

internal object HandlerUtil {
    /** The calling thread's looper when it has one, else the main thread's. */
    @JvmStatic
    fun setupListenerHandler(): Handler = Handler(Looper.myLooper() ?: Looper.getMainLooper())
}

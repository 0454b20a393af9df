/*
 * Wraps one ErrorInfo as a callback that reports it to an observer as non-fatal.
 */
package com.twilio.twilsock.client

import com.twilio.util.ErrorInfo

internal class NonFatalErrorNotifier(private val errorInfo: ErrorInfo) :
    (TwilsockObserver) -> Unit {
    override fun invoke(observer: TwilsockObserver) {
        observer.onNonFatalError(errorInfo)
    }
}

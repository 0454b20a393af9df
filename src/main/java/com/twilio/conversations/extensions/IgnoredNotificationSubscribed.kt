package com.twilio.conversations.extensions

/**
 * This object ignores the invoke calls.
 */
internal object IgnoredNotificationSubscribed : () -> Unit {
    /**
     * Does nothing; same type as IgnoredSuccess and behaves identically to it.
     */
    override fun invoke() {
    }
}

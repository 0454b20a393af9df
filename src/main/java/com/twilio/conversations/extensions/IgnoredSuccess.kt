package com.twilio.conversations.extensions

/**
 * This object ignores the invoke calls.
 */
internal object IgnoredSuccess : () -> Unit {
    /**
     * Fits any no-argument callback, such as the StatusListenerAdapter success slot.
     */
    override fun invoke() {
    }
}

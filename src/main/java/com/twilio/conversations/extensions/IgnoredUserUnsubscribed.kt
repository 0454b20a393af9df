package com.twilio.conversations.extensions

import com.twilio.conversations.User

/**
 * This object ignores the invoke calls.
 */
internal object IgnoredUserUnsubscribed : (User) -> Unit {
    /**
     * Behaves identically to IgnoredUser, though identity comparison still tells them apart.
     */
    override fun invoke(user: User) {
    }
}

package com.twilio.conversations.extensions

import com.twilio.conversations.User

/**
 * This object ignores the invoke calls.
 */
internal object IgnoredUser : (User) -> Unit {
    /**
     * Matches the single-user callback type used for subscribe and unsubscribe events.
     */
    override fun invoke(user: User) {
    }
}

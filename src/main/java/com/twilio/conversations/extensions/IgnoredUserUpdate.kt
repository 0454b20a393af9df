package com.twilio.conversations.extensions

import com.twilio.conversations.User

/**
 * This object ignores the invoke calls.
 */
internal object IgnoredUserUpdate : (User, User.UpdateReason) -> Unit {
    /**
     * Discards both the user and the update reason without side effects.
     */
    override fun invoke(user: User, reason: User.UpdateReason) {
    }
}

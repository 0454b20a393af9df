/*
 * A shared no-op for client synchronization callbacks: each invoke discards the status, so it has
 * no effect.
 */
package com.twilio.conversations.extensions

import com.twilio.conversations.ConversationsClient

/**
 * This object ignores the invoke calls.
 */
internal object IgnoredSynchronizationStatus : (ConversationsClient.SynchronizationStatus) -> Unit {
    override fun invoke(synchronizationStatus: ConversationsClient.SynchronizationStatus) {
    }
}

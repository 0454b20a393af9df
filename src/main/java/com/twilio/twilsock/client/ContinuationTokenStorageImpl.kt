/*
 * Backs the continuation token with the stringPreference property delegate.
 */
package com.twilio.twilsock.client

import com.twilio.util.stringPreference

class ContinuationTokenStorageImpl : ContinuationTokenStorage {
    override var continuationToken by stringPreference()
}

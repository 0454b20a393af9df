/*
 * Abstracts read-write access to a single continuation token string.
 */
package com.twilio.twilsock.client

interface ContinuationTokenStorage {
    var continuationToken: String
}

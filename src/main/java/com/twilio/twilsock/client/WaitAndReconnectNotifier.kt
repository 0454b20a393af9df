/*
 * Tells every observer it disconnected, with reason "wait and reconnect".
 */
package com.twilio.twilsock.client

internal suspend fun notifyWaitAndReconnect(impl: TwilsockImpl) {
    impl.observers.forEach { it.onDisconnected("wait and reconnect") }
}

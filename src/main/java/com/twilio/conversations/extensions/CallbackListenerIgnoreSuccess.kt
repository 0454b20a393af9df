/*
 * No-op success handler that fits CallbackListenerAdapter's onSuccess parameter and discards the
 * result.
 */
package com.twilio.conversations.extensions

object CallbackListenerIgnoreSuccess : (Any?) -> Unit {
    override fun invoke(o: Any?) {}
}

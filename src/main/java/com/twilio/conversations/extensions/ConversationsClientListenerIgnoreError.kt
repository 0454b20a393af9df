/*
 * Discards an ErrorInfo; its type matches that of CallbackListenerIgnoreError.
 */
package com.twilio.conversations.extensions

import com.twilio.util.ErrorInfo

object ConversationsClientListenerIgnoreError : (ErrorInfo) -> Unit {
    override fun invoke(it: ErrorInfo) {}
}

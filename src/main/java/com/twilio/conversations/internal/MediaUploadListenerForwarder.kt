/*
 * Relays media upload callbacks to a wrapped listener by posting each one to a handler, so the
 * wrapped listener runs later on that handler's thread, not on the caller's thread, in the order
 * the callbacks were posted.
 */
package com.twilio.conversations.internal

import android.os.Handler
import com.twilio.conversations.ListenerException
import com.twilio.conversations.MediaUploadListener
import com.twilio.util.ErrorInfo

internal class MediaUploadListenerForwarder(
    listener: MediaUploadListener
) : MediaUploadListener {
    val handler: Handler = HandlerUtil.setupListenerHandler()
    /**
     * Wrapped through RethrowingForwarder with ListenerException; the result can be null, and then
     * every callback below does nothing when its posted task runs.
     */
    val listener: MediaUploadListener? =
        RethrowingForwarder.create(listener, ListenerException::class.java)

    override fun onStarted() {
        handler.post {
            listener?.onStarted()
        }
    }

    override fun onProgress(bytesSent: Long) {
        handler.post {
            listener?.onProgress(bytesSent)
        }
    }

    override fun onCompleted(mediaSid: String) {
        handler.post {
            listener?.onCompleted(mediaSid)
        }
    }

    override fun onFailed(errorInfo: ErrorInfo) {
        handler.post {
            listener?.onFailed(errorInfo)
        }
    }
}

// Stand-in for the Conversations SDK's error types (com.twilio.util.ErrorInfo, ErrorReason,
// TwilioException); the SDK is not served. Only what the tree and the stand-in client use.
package com.twilio.util

/** Why an operation or the connection failed. */
enum class ErrorReason {
    Unknown,
    Cancelled,
    Timeout,
    TooManyRequests,
    TokenUpdatedLocally,
    TransportDisconnected,
    NetworkBecameUnreachable,
    Unauthorized,
    CloseMessageReceived,
    CommandPermanentError,
    MediaUploadError,
}

/** An error handed to listeners: its reason, the server's status code (0 when none) and a text. */
data class ErrorInfo @JvmOverloads constructor(
    val reason: ErrorReason = ErrorReason.Unknown,
    val code: Int = 0,
    val message: String = "",
    val status: Int = 0,
)

class TwilioException(val errorInfo: ErrorInfo) : Exception(errorInfo.message.ifEmpty { errorInfo.reason.name })

/** Turns any failure into the ErrorInfo listeners get. */
fun Throwable.toErrorInfo(): ErrorInfo = when (this) {
    is TwilioException -> errorInfo
    is kotlinx.coroutines.CancellationException -> ErrorInfo(ErrorReason.Cancelled, message = message ?: "")
    else -> ErrorInfo(ErrorReason.Unknown, message = message ?: toString())
}

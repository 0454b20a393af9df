/*
 * Provides static, format-string logging helpers for Java callers on top of the inherited Logger,
 * plus a configure call for its level and listener. Each helper passes a lambda that calls
 * String.format to the inherited d, w or e call, so the message is built only when that lambda
 * runs.
 */
package com.salesforce.marketingcloud

import com.salesforce.marketingcloud.sfmcsdk.components.logging.LogLevel
import com.salesforce.marketingcloud.sfmcsdk.components.logging.LogListener
import com.salesforce.marketingcloud.sfmcsdk.components.logging.Logger
import java.util.Locale

/**
 * SDK logger with Java-friendly, format-string based logging helpers and an optional [LogListener].
 */
object SdkLogger : Logger() {

    @Deprecated("Do not use from Kotlin", level = DeprecationLevel.ERROR)
    @JvmStatic
    fun logDebug(tag: String, msg: String, vararg args: Any) = d(tag) { formatMessage(msg, *args) }

    /**
     * This goes through d, the same call logDebug uses, so verbose and debug messages share one
     * path.
     */
    @Deprecated("Do not use from Kotlin", level = DeprecationLevel.ERROR)
    @JvmStatic
    fun logVerbose(
        tag: String,
        msg: String,
        vararg args: Any
    ) = d(tag) { formatMessage(msg, *args) }

    @Deprecated("Do not use from Kotlin", level = DeprecationLevel.ERROR)
    @JvmStatic
    fun logWarning(
        tag: String,
        msg: String,
        vararg args: Any
    ) = w(tag) { formatMessage(msg, *args) }

    @Deprecated("Do not use from Kotlin", level = DeprecationLevel.ERROR)
    @JvmStatic
    fun logError(
        tag: String,
        msg: String,
        vararg args: Any
    ) = e(tag) { formatMessage(msg, *args) }

    /**
     * The tag comes from the simple name only, so classes with the same simple name in different
     * packages get the same tag.
     */
    @Deprecated("Do not use from Kotlin", level = DeprecationLevel.ERROR)
    @JvmStatic
    fun createTag(clazz: Class<*>): String = TagFormatter.formatTag(clazz.simpleName)

    /**
     * In the throwable overloads the exception comes before the format string so the varargs stay
     * last.
     */
    @Deprecated("Do not use from Kotlin", level = DeprecationLevel.ERROR)
    @JvmStatic
    fun logDebug(
        tag: String,
        throwable: Throwable,
        msg: String,
        vararg args: Any
    ) = d(tag, throwable) { formatMessage(msg, *args) }

    @Deprecated("Do not use from Kotlin", level = DeprecationLevel.ERROR)
    @JvmStatic
    fun logVerbose(
        tag: String,
        throwable: Throwable,
        msg: String,
        vararg args: Any
    ) = d(tag, throwable) { formatMessage(msg, *args) }

    @Deprecated("Do not use from Kotlin", level = DeprecationLevel.ERROR)
    @JvmStatic
    fun logWarning(
        tag: String,
        throwable: Throwable,
        msg: String,
        vararg args: Any
    ) = w(tag, throwable) { formatMessage(msg, *args) }

    @Deprecated("Do not use from Kotlin", level = DeprecationLevel.ERROR)
    @JvmStatic
    fun logError(
        tag: String,
        throwable: Throwable,
        msg: String,
        vararg args: Any
    ) = e(tag, throwable) { formatMessage(msg, *args) }

    @Deprecated("Do not use from Kotlin", level = DeprecationLevel.ERROR)
    @JvmStatic
    fun logDebugMessage(
        tag: String,
        msg: String,
        vararg args: Any
    ) = d(tag) { formatMessage(msg, *args) }

    @Deprecated("Do not use from Kotlin", level = DeprecationLevel.ERROR)
    @JvmStatic
    fun logDebugMessage(
        tag: String,
        throwable: Throwable,
        msg: String,
        vararg args: Any
    ) = d(tag, throwable) { formatMessage(msg, *args) }


    /**
     * Locale.ENGLISH keeps output independent of the device locale: "%.2f" with 1.5 gives "1.50",
     * not "1,50". A format that does not match its arguments throws IllegalFormatException when
     * the lambda runs.
     */
    private fun formatMessage(
        format: String,
        vararg args: Any?
    ) = String.format(Locale.ENGLISH, format, *args)

    /**
     * Configure the [LogLevel] and of an optional [LogListener].  Sending null to the listener parameter will remove any set listener.
     *
     * @param logLevel The log level to apply to logging
     * @param listener The [LogListener] instance to use
     */
    @JvmStatic
    fun configure(
        logLevel: LogLevel,
        listener: LogListener? = null
    ) {
        // listener defaults to null, so calling configure(level) alone also clears a listener set
        // earlier.
        this.logLevel = logLevel
        this.listener = listener
    }


}

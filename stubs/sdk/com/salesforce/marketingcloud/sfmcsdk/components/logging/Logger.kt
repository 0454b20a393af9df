// Stand-in for the Marketing Cloud SDK's logger base (not served here): messages at or above the
// set level go to Android's log and to the listener, if one is set.
package com.salesforce.marketingcloud.sfmcsdk.components.logging

import android.util.Log

enum class LogLevel(val priority: Int) { DEBUG(Log.DEBUG), WARN(Log.WARN), ERROR(Log.ERROR), NONE(Int.MAX_VALUE) }

fun interface LogListener {
    fun out(level: LogLevel, tag: String, message: String, throwable: Throwable?)
}

open class Logger {
    var logLevel: LogLevel = LogLevel.ERROR
    var listener: LogListener? = null

    fun d(tag: String, throwable: Throwable? = null, msg: () -> String) = log(LogLevel.DEBUG, tag, throwable, msg)
    fun w(tag: String, throwable: Throwable? = null, msg: () -> String) = log(LogLevel.WARN, tag, throwable, msg)
    fun e(tag: String, throwable: Throwable? = null, msg: () -> String) = log(LogLevel.ERROR, tag, throwable, msg)

    private fun log(level: LogLevel, tag: String, throwable: Throwable?, msg: () -> String) {
        if (level.priority < logLevel.priority) return
        val message = msg()
        Log.println(level.priority, tag, if (throwable == null) message else message + "\n" + Log.getStackTraceString(throwable))
        listener?.out(level, tag, message, throwable)
    }
}

/*
 * Turns the wrapped throwable into a JSON object holding its class name, its message and its stack
 * frames as strings, with the frame list capped at 100 entries followed by a marker line.
 */
package com.uxcam.internals

import org.json.JSONArray
import org.json.JSONObject

class ThrowableWrapper(@JvmField val throwable: Throwable) {

    fun toJson(): JSONObject {
        val caughtException = CaughtException(
            throwable.javaClass.name,
            throwable.message ?: "",
            throwable.stackTrace.map { it.toString() }
        )
        return JSONObject().apply {
            put("UnhandledExceptionName", caughtException.name)
            put("UnhandledExceptionReason", caughtException.reason)

            val callStack = JSONArray().apply {
                for ((count, stackStep) in caughtException.callStack.withIndex()) {
                    put(stackStep)
                    // The index is zero-based, so index 99 is the 100th frame. The marker is added
                    // even when the trace has exactly 100 frames.
                    if (count >= 99) {
                        put("---BACKTRACE STOPPED AT 100 ENTRIES---")
                        break
                    }
                }
            }
            put("UnhandledExceptionCallStack", callStack)
        }
    }
}

package com.uxcam.internals

import org.json.JSONArray
import org.json.JSONException
import org.json.JSONObject

object ThreadDumper {

    /**
     * Returns a [ThreadSnapshot] of all threads' stacktraces, along with the first stacktrace entry of
     * the thread named [crashedThreadName]. Optionally returns only that thread.
     *
     * @param crashedThreadName name of the thread whose first stacktrace entry is recorded.
     * @param onlyCrashedThread if true, the [ThreadSnapshot.threadArray] will only contain the thread
     * that matches [crashedThreadName]
     */
    @JvmStatic
    fun captureThreads(
        crashedThreadName: String,
        onlyCrashedThread: Boolean
    ): ThreadSnapshot {
        var threadArray = JSONArray()
        // Stays empty when no thread matches crashedThreadName or when the matching thread has an
        // empty stack.
        var crashedThreadPathname = ""
        for ((thread, stack) in Thread.getAllStackTraces()) {
            try {
                // Threads are matched by name only; with duplicate names, the first one iterated
                // wins.
                val isCrashedThread = thread.name == crashedThreadName
                val thisThread = JSONObject().apply {
                    put("title", thread.name)
                    put("state", thread.state)

                    val backtrace = JSONArray()
                    for (elem in stack) {
                        // Only the first stacktrace entry of the crashed thread is recorded.
                        if (isCrashedThread && crashedThreadPathname == "") {
                            crashedThreadPathname = elem.toString()
                        }
                        backtrace.put(elem.toString())
                    }
                    put("backtrace", backtrace)
                }
                // Only the crashed thread is wanted: replace the collected array and stop.
                if (isCrashedThread && onlyCrashedThread) {
                    // If no thread matches, this never runs, so every thread is returned even with
                    // onlyCrashedThread set.
                    threadArray = JSONArray().put(thisThread)
                    break
                }
                threadArray.put(thisThread)
            } catch (e: JSONException) {
                // A JSON failure drops only this thread, and the loop goes on with the rest.
                e.printStackTrace()
            }
        }
        return ThreadSnapshot(threadArray, crashedThreadPathname)
    }
}

/*
 * Holds a caught exception's name, reason and call-stack lines.
 */
package com.uxcam.internals

data class CaughtException(
    val name: String,
    val reason: String,
    val callStack: List<String>
)

// Stand-in for the SDK's internal.RethrowingForwarder: a proxy of a listener that forwards every
// call and rethrows what the listener throws wrapped in the given exception class.
package com.twilio.conversations.internal

import java.lang.reflect.InvocationTargetException
import java.lang.reflect.Proxy

internal object RethrowingForwarder {
    @JvmStatic
    fun <T : Any> create(listener: T?, exceptionClass: Class<out RuntimeException>): T? {
        listener ?: return null
        val interfaces = generateSequence<Class<*>>(listener.javaClass) { it.superclass }
            .flatMap { it.interfaces.asSequence() }
            .distinct()
            .toList()
            .toTypedArray()
        val wrap = exceptionClass.getConstructor(Throwable::class.java)
        @Suppress("UNCHECKED_CAST")
        return Proxy.newProxyInstance(listener.javaClass.classLoader, interfaces) { _, method, args ->
            try {
                method.invoke(listener, *(args ?: emptyArray()))
            } catch (e: InvocationTargetException) {
                throw wrap.newInstance(e.targetException)
            }
        } as T
    }
}

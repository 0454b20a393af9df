// Stand-in for the SDK's com.twilio.util helpers the tree imports: json, logger, stringPreference.
package com.twilio.util

import android.content.SharedPreferences
import java.util.concurrent.ConcurrentHashMap
import java.util.logging.Level
import java.util.logging.Logger as JulLogger
import kotlin.properties.ReadWriteProperty
import kotlin.reflect.KProperty
import kotlinx.serialization.json.Json

/** The Json every SDK part decodes with: headers carry more keys than each class reads. */
val json = Json {
    ignoreUnknownKeys = true
    encodeDefaults = true
    explicitNulls = false
}

class Logger internal constructor(private val delegate: JulLogger) {
    fun d(message: () -> String) {
        if (delegate.isLoggable(Level.FINE)) delegate.fine(message())
    }

    fun w(throwable: Throwable? = null, message: () -> String) = delegate.log(Level.WARNING, message(), throwable)
}

val logger = Logger(JulLogger.getLogger("Twilio"))

/**
 * Where stringPreference() keeps its values: the SharedPreferences the client sets up from its
 * Context, or, before that (plain JVM), a map for the life of the process.
 */
object SdkPreferences {
    @Volatile
    var sharedPreferences: SharedPreferences? = null
    internal val memory = ConcurrentHashMap<String, String>()
}

/** A String property stored under its own name; a value never stored reads as "". */
fun stringPreference(): ReadWriteProperty<Any?, String> = object : ReadWriteProperty<Any?, String> {
    override fun getValue(thisRef: Any?, property: KProperty<*>): String =
        SdkPreferences.sharedPreferences?.getString(property.name, "") ?: SdkPreferences.memory[property.name] ?: ""

    override fun setValue(thisRef: Any?, property: KProperty<*>, value: String) {
        val preferences = SdkPreferences.sharedPreferences
        if (preferences != null) preferences.edit().putString(property.name, value).apply()
        else SdkPreferences.memory[property.name] = value
    }
}

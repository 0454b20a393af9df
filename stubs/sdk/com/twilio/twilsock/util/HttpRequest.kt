// Stand-in for the SDK's com.twilio.twilsock.util.HttpRequest and toMultiMap(): an HTTP request
// that travels over twilsock as an upstream message.
package com.twilio.twilsock.util

import io.ktor.util.StringValuesBuilder

data class HttpRequest(
    val url: String,
    val method: String = "GET",
    val headers: Map<String, String> = emptyMap(),
    val payload: String = "",
)

fun StringValuesBuilder.toMultiMap(): Map<String, List<String>> = entries().associate { it.key to it.value }

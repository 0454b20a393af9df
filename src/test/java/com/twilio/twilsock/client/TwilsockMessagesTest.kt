/*
 * Checks the Twilsock message codec in both directions. Frames built from a JSON header string and
 * a payload are parsed back into typed messages, to check close, client update and notification
 * handling. Requests and registrations are encoded to JSON, to check the fields sent to the
 * server.
 */
package com.twilio.twilsock.client

import com.twilio.twilsock.client.TwilsockMessage.Method
import com.twilio.twilsock.util.HttpRequest
import com.twilio.util.json
import kotlinx.serialization.SerializationException
import kotlinx.serialization.json.JsonObject
import kotlinx.serialization.json.jsonArray
import kotlinx.serialization.json.jsonObject
import kotlinx.serialization.json.jsonPrimitive
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Assert.fail
import org.junit.Test

/** Decoding of what the server sends, and encoding of what goes up. */
class TwilsockMessagesTest {

    /**
     * Lets each case be written as just the header JSON the server would send; the payload
     * defaults to empty for messages that carry none.
     */
    private fun frame(headers: String, payload: String = "") = TwilsockMessage.frame(headers, payload)

    @Test
    fun closeAndClientUpdateMessagesDecodeTheirHeaders() {
        // The cast on the next line checks that a close method yields a TwilsockCloseMessage; any
        // other type throws ClassCastException and fails the test.
        val close = TwilsockMessage.parse(frame("""{"method":"close","id":"c1","status":{"status":"Unauthorized","code":401,"errorCode":20101,"description":"expired"}}"""))
        close as TwilsockCloseMessage
        assertEquals(Status("Unauthorized", 401, 20101, "expired"), close.status)

        // A status without the optional fields leaves them null.
        val plain = TwilsockMessage.parse(frame("""{"method":"close","id":"c2","status":{"status":"ok","code":200}}""")) as TwilsockCloseMessage
        // A status of "ok" and 200 with no optional fields is expected to equal Status.Ok.
        assertEquals(Status.Ok, plain.status)
        assertNull(plain.status.errorCode)

        val update = TwilsockMessage.parse(frame("""{"method":"client_update","id":"u1","client_update_type":"token_about_to_expire"}"""))
        assertEquals("token_about_to_expire", (update as TwilsockClientUpdateMessage).clientUpdateType)

        // Headers without the key fail when the message is built.
        try {
            // The missing client_update_type must throw SerializationException from parse itself;
            // if parse returns, fail throws an AssertionError, which the handler below does not
            // catch.
            TwilsockMessage.parse(frame("""{"method":"client_update","id":"u2"}"""))
            fail("a client update without its type was accepted")
        } catch (expected: SerializationException) {
        }

        // The payload travels outside the header JSON and must come back as the same raw string.
        val notification = TwilsockMessage.parse(frame("""{"method":"notification","id":"n1","payload_type":"application/json"}""", "{\"a\":1}"))
        assertEquals(Method.NOTIFICATION, notification.method)
        assertEquals("{\"a\":1}", notification.payload)
        // These headers name no message type, and decoding them as NotificationMessageHeaders is
        // expected to give an empty messageType rather than throw.
        assertEquals("", json.decodeFromJsonElement(NotificationMessageHeaders.serializer(), notification.headers).messageType)
    }

    @Test
    fun httpRequestIsWrittenAsItsSurrogate() {
        // Host, port, path and a two-parameter query are packed into one URL, so each surrogate
        // field can be checked on its own.
        val request = HttpRequest("http://chat.local:8080/Chat/v1/Conversations/CH1/Messages?before=10&count=2", "GET", mapOf("Accept" to "application/json"))
        val written = json.encodeToJsonElement(HttpRequestSerializer, request).jsonObject
        // The domain is expected to hold the host alone, without the scheme or the port 8080.
        assertEquals("chat.local", written["domain"]!!.jsonPrimitive.content)
        assertEquals("/Chat/v1/Conversations/CH1/Messages", written["path"]!!.jsonPrimitive.content)
        assertEquals("GET", written["method"]!!.jsonPrimitive.content)
        val parameters = written["parameters"]!!.jsonObject
        // Each query parameter is written as an array of values, so before=10 becomes one array of
        // one element, which single() also checks.
        assertEquals("10", parameters["before"]!!.jsonArray.single().jsonPrimitive.content)
        assertEquals("2", parameters["count"]!!.jsonArray.single().jsonPrimitive.content)
        assertEquals("application/json", written["headers"]!!.jsonObject["Accept"]!!.jsonPrimitive.content)
        try {
            // The serializer only writes; decoding with it is expected to throw
            // IllegalStateException.
            json.decodeFromJsonElement(HttpRequestSerializer, written)
            fail("the encode-only serializer decoded")
        } catch (expected: IllegalStateException) {
        }

        // The init registration always carries its fixed type and protocol version.
        val registration = json.encodeToJsonElement(InitRegistration.serializer(), InitRegistration("conversations", messageTypes = setOf("message_added")))
        // Only product and message types are passed, so type and notification_protocol_version
        // must come from fixed values in InitRegistration.
        assertEquals("ers", (registration as JsonObject)["type"]!!.jsonPrimitive.content)
        assertEquals("4", registration["notification_protocol_version"]!!.jsonPrimitive.content)
        assertTrue("product" in registration)
    }
}

/*
 * Runs the conversations client under Robolectric against an in-process HTTP server that plays the
 * chat backend. The server keeps messages and an event log under one lock. A long poll on
 * v1/Events blocks on that lock until a POST adds an event or the wait runs out. Tests collect
 * callback results in Result holders and run the main looper in awaitValue until the results
 * appear. JUnit makes a new instance, and so a new server, for each test, and tearDown shuts the
 * client down before stopping the server.
 */
package com.twilio.conversations

import android.app.Application
import android.os.Looper
import com.sun.net.httpserver.HttpExchange
import com.sun.net.httpserver.HttpServer
import com.twilio.conversations.extensions.addListener
import com.twilio.util.ErrorInfo
import java.net.HttpURLConnection
import java.net.InetSocketAddress
import java.net.URL
import java.util.concurrent.CopyOnWriteArrayList
import java.util.concurrent.Executors
import kotlinx.serialization.json.JsonArray
import kotlinx.serialization.json.JsonObject
import kotlinx.serialization.json.buildJsonObject
import kotlinx.serialization.json.jsonObject
import kotlinx.serialization.json.jsonPrimitive
import kotlinx.serialization.json.put
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

/** A message sent shows, and one from the other side arrives: the client over twilsock to a chat service. */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class ConversationsClientTest {

    /** The least of the chat service's protocol: one conversation between a customer and a driver. */
    private class ChatService : AutoCloseable {
        /**
         * Port 0 lets the OS pick a free port, so baseUrl reads the bound port from server.address
         * each time.
         */
        private val server = HttpServer.create(InetSocketAddress("127.0.0.1", 0), 0)
        /**
         * Only these two tokens map to an identity. Any other X-Twilio-Token header, or none, gets
         * a 401 with an empty body, which refusedTokenFailsTheCreation relies on.
         */
        private val tokens = mapOf("tok-customer" to "customer", "tok-driver" to "driver")
        /**
         * Guards events and messages, and is also the monitor for the long poll's wait and the
         * POST's notifyAll.
         */
        private val lock = Object()
        /**
         * A position in this list is a cursor: Session reports its size, and Events returns the
         * entries after the given position.
         */
        private val events = mutableListOf<JsonObject>()
        private val messages = mutableListOf<JsonObject>()
        val baseUrl get() = "http://127.0.0.1:${server.address.port}/Chat/"

        init {
            // A cached pool lets one long poll block its thread while another request, such as the
            // POST that ends the wait, is still served.
            server.executor = Executors.newCachedThreadPool()
            // use closes the exchange after handle returns, including on the early 401 and 404
            // returns.
            server.createContext("/Chat/") { exchange -> exchange.use { handle(it) } }
            server.start()
        }

        private fun participant(identity: String) = buildJsonObject {
            put("sid", "MB-$identity"); put("identity", identity); put("conversationSid", "CH1")
        }

        private fun handle(exchange: HttpExchange) {
            val identity = tokens[exchange.requestHeaders.getFirst("X-Twilio-Token")] ?: return answer(exchange, 401, "")
            val path = exchange.requestURI.path.removePrefix("/Chat/")
            // Pairs without '=' are dropped and values are not URL-decoded. A missing query gives
            // an empty map, so the !! lookups below throw when a required parameter is absent.
            val query = exchange.requestURI.rawQuery.orEmpty().split("&").filter { "=" in it }.associate { it.substringBefore("=") to it.substringAfter("=") }
            val answer: JsonObject = synchronized(lock) {
                when {
                    path == "v1/Session" -> buildJsonObject { put("identity", identity); put("cursor", events.size) }
                    path == "v1/Events" -> {
                        // The clamp makes a cursor past the log wait for new events. For example,
                        // after=7 with 3 events becomes 3, so the poll waits; without the clamp it
                        // would return an empty list at once.
                        val after = query["after"]!!.toInt().coerceAtMost(events.size)
                        // wait releases the lock so that the POST branch can add an event. It
                        // returns on notifyAll or after wait seconds (wait=5 gives 5000 ms). An
                        // early wakeup just yields an empty event list.
                        if (events.size == after) lock.wait(query["wait"]!!.toLong() * 1000)
                        // The returned cursor is the log size, which is the after value that
                        // fetches only later events.
                        JsonObject(mapOf("cursor" to kotlinx.serialization.json.JsonPrimitive(events.size), "events" to JsonArray(events.drop(after))))
                    }
                    path == "v1/Conversations" -> JsonObject(mapOf("conversations" to JsonArray(listOf(buildJsonObject { put("sid", "CH1"); put("uniqueName", "order-1") }))))
                    path == "v1/Conversations/CH1/Participants" -> JsonObject(mapOf("participants" to JsonArray(listOf(participant("customer"), participant("driver")))))
                    // takeLast(count) returns the newest count messages in index order; for
                    // example, count=10 with 2 stored returns both.
                    path == "v1/Conversations/CH1/Messages" && exchange.requestMethod == "GET" ->
                        JsonObject(mapOf("messages" to JsonArray(messages.takeLast(query["count"]!!.toInt()))))
                    path == "v1/Conversations/CH1/Messages" -> {
                        // Only the body field of the posted JSON is used. The author and
                        // participant come from the identity that the token maps to.
                        val body = kotlinx.serialization.json.Json.parseToJsonElement(exchange.requestBody.readBytes().decodeToString()).jsonObject
                        val message = buildJsonObject {
                            // sid and index come from the list size before the add, so messages
                            // are numbered 0, 1, 2 in arrival order.
                            put("sid", "IM${messages.size}"); put("index", messages.size); put("conversationSid", "CH1")
                            put("participantSid", "MB-$identity"); put("author", identity)
                            put("body", body["body"]!!.jsonPrimitive.content); put("dateCreated", System.currentTimeMillis())
                        }
                        messages.add(message)
                        // Each new message is also logged as a message_added event, and the
                        // notifyAll below wakes any long poll blocked in v1/Events.
                        events.add(buildJsonObject { put("type", "message_added"); put("conversationSid", "CH1"); put("message", message) })
                        lock.notifyAll()
                        message
                    }
                    else -> return answer(exchange, 404, "")
                }
            }
            // The write happens outside the synchronized block, so a slow response write does not
            // hold the lock.
            answer(exchange, 200, answer.toString())
        }

        private fun answer(exchange: HttpExchange, code: Int, body: String) {
            val bytes = body.toByteArray()
            // For this HttpServer, length -1 means no body and 0 would mean chunked, so empty
            // answers send -1 and skip the write.
            exchange.sendResponseHeaders(code, if (bytes.isEmpty()) -1 else bytes.size.toLong())
            if (bytes.isNotEmpty()) exchange.responseBody.write(bytes)
        }

        /** The driver writes, as another app would. */
        fun sendAsDriver(text: String) {
            val connection = URL("${baseUrl}v1/Conversations/CH1/Messages").openConnection() as HttpURLConnection
            connection.requestMethod = "POST"
            connection.doOutput = true
            connection.setRequestProperty("X-Twilio-Token", "tok-driver")
            // The text is put into the JSON without escaping, so it must contain no quote or
            // backslash; the test's driver message has neither.
            connection.outputStream.use { it.write("""{"body":"$text"}""".toByteArray()) }
            // Reading responseCode sends the request. A 200 means the server stored the message
            // and logged its event.
            assertEquals(200, connection.responseCode)
        }

        override fun close() = server.stop(0)
    }

    private val service = ChatService()
    private var client: ConversationsClient? = null

    @After
    fun tearDown() {
        // The client is shut down before the server stops. client stays null when creation failed,
        // and the ?. then skips the call.
        client?.shutdown()
        service.close()
    }

    /**
     * Polls for up to 10 seconds. Each round runs the pending main-looper tasks so that posted
     * callbacks fire, then returns the first non-null value or sleeps 20 ms. Past the deadline it
     * fails and names what it was waiting for.
     */
    private fun <T> awaitValue(what: String, value: () -> T?): T {
        val end = System.currentTimeMillis() + 10_000
        while (true) {
            shadowOf(Looper.getMainLooper()).idle()
            value()?.let { return it }
            if (System.currentTimeMillis() > end) throw AssertionError("timed out waiting for $what")
            Thread.sleep(20)
        }
    }

    private class Result<T> : CallbackListener<T> {
        @Volatile var value: T? = null
        @Volatile var error: ErrorInfo? = null
        override fun onSuccess(result: T) { value = result }
        override fun onError(errorInfo: ErrorInfo) { error = errorInfo }
    }

    @Test
    fun sentMessageShowsAndTheDriversArrives() {
        val created = Result<ConversationsClient>()
        val properties = ConversationsClient.Properties.newBuilder().setBaseUrl(service.baseUrl).createProperties()
        ConversationsClient.create(RuntimeEnvironment.getApplication(), "tok-customer", properties, created)
        // An error callback turns into an immediate failure carrying the error's text, instead of
        // waiting out the 10-second timeout.
        val client = awaitValue("the client") { created.value ?: created.error?.let { throw AssertionError(it.toString()) } }
        this.client = client
        assertEquals("customer", client.myIdentity)
        assertEquals(ConversationsClient.ConnectionState.CONNECTED, client.connectionState)
        // single() fails unless the server's one conversation is the only one the client lists.
        val conversation = client.myConversations.single()
        assertEquals("order-1", conversation.uniqueName)
        // The identities are sorted, so the order in which participants are returned does not
        // matter.
        assertEquals(listOf("customer", "driver"), conversation.participantsList.map { it.identity }.sorted())

        // A copy-on-write list, so additions from the listener and reads from the test thread do
        // not conflict.
        val added = CopyOnWriteArrayList<Message>()
        conversation.addListener(onMessageAdded = { added.add(it) })
        val sent = Result<Message>()
        conversation.prepareMessage().setBody("¿Dónde viene mi pedido?").buildAndSend(sent)
        assertEquals("customer", awaitValue("the sent message") { sent.value }.author)

        service.sendAsDriver("Voy en camino")
        // Waits until the listener has reported both the customer's own message and the driver's.
        awaitValue("both messages") { added.takeIf { it.size == 2 } }
        assertEquals(listOf("customer" to "¿Dónde viene mi pedido?", "driver" to "Voy en camino"), added.map { it.author to it.body })

        val last = Result<List<Message>>()
        conversation.getLastMessages(10, last)
        // Indices 0 and 1 are the ones the server assigned as each POST arrived.
        assertEquals(listOf(0L, 1L), awaitValue("the history") { last.value }.map { it.messageIndex })
    }

    @Test
    fun refusedTokenFailsTheCreation() {
        val created = Result<ConversationsClient>()
        val properties = ConversationsClient.Properties.newBuilder().setBaseUrl(service.baseUrl).createProperties()
        ConversationsClient.create(RuntimeEnvironment.getApplication(), "tok-unknown", properties, created)
        // The server's 401 for an unknown token surfaces as the status of the creation error.
        assertEquals(401, awaitValue("the refusal") { created.error }.status)
    }
}

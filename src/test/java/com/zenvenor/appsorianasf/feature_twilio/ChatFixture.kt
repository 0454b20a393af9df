package com.zenvenor.appsorianasf.feature_twilio

import android.os.Looper
import com.google.gson.Gson
import com.google.gson.JsonObject
import com.google.gson.JsonParser
import com.zenvenor.appsorianasf.AppDriver
import com.zenvenor.appsorianasf.feature_login.domain.model.Customer
import com.zenvenor.appsorianasf.feature_status_app.domain.model.ConfigZenvenor
import com.zenvenor.backend.ChatRoutes
import com.zenvenor.backend.CustomerRoutes
import com.zenvenor.backend.OrderRoutes
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.OkHttpClient
import okhttp3.Request
import okhttp3.RequestBody.Companion.toRequestBody
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import java.time.Duration

/**
 * The chat tests' common ground: the backend stand-in, the app's stored config and logged-in
 * customer (as after a login), an order of that customer on its way, and the delivery person.
 */
object ChatFixture {
    const val CUSTOMER_ID = "cus-ana"

    val store get() = AppDriver.backend().store()

    private val http = OkHttpClient()

    /** The served config and the logged-in customer, stored as the app stores them. */
    fun signedInApp() {
        val config = http.newCall(
            Request.Builder().url(AppDriver.backend().baseUrl() + "config/GetConfig")
                .post("""{"Platform":"android"}""".toRequestBody("application/json".toMediaType())).build()
        ).execute().use { it.body!!.string() }
        ConfigZenvenor.SaveLocal(config, RuntimeEnvironment.getApplication())
        val customer = synchronized(store) { CustomerRoutes.customer(store, CUSTOMER_ID).deepCopy() }
        customer.addProperty("bearerToken", store.newSession(CUSTOMER_ID))
        Gson().fromJson(customer, Customer::class.java).save()
    }

    /** A new home-delivery order of the customer, moved to the given delivery status; its number. */
    fun order(status: String): String = synchronized(store) {
        val order = JsonParser.parseString(
            """{"cStoreId":"24","typeOrder":"homeDelivery","shipments":[{"shippingMethod":{"id":"homeDelivery","name":"A domicilio"},"productItems":[]}]}"""
        ).asJsonObject
        val orderNo = OrderRoutes.createOrder(store, CUSTOMER_ID, order).get("orderNo").asString
        OrderRoutes.setStatus(store, orderNo, status)
        orderNo
    }

    /** The delivery person writes in the order's conversation, as his own app would. */
    fun driverWrites(orderNo: String, text: String) {
        val token = ChatRoutes.driverToken(store, orderNo)!!
        val body = JsonObject().apply { addProperty("body", text) }.toString()
        http.newCall(
            Request.Builder().url(AppDriver.backend().baseUrl() + "chat/v1/Conversations/$orderNo/Messages")
                .header("X-Twilio-Token", token)
                .post(body.toRequestBody("application/json".toMediaType())).build()
        ).execute().use { check(it.isSuccessful) { "driver could not write: ${it.code}" } }
    }

    /** Runs the main looper in real time until the condition holds (10 s at most). */
    fun <T> await(what: String, value: () -> T?): T {
        val end = System.currentTimeMillis() + 10_000
        while (true) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50))
            value()?.let { return it }
            if (System.currentTimeMillis() > end) throw AssertionError("timed out waiting for $what")
            Thread.sleep(20)
        }
    }
}

package com.zenvenor.appsorianasf.feature_twilio

import android.Manifest
import android.os.Looper
import com.google.gson.JsonObject
import com.google.gson.JsonParser
import com.zenvenor.appsorianasf.AppDriver
import com.zenvenor.appsorianasf.BottomNavigationActivity
import com.zenvenor.appsorianasf.EncuestasActivity
import com.zenvenor.appsorianasf.core.data.local.Local
import com.zenvenor.appsorianasf.feature_twilio.adapters.MessageListAdapter
import com.zenvenor.appsorianasf.feature_twilio.data.ConversationsClientWrapper
import com.zenvenor.appsorianasf.feature_twilio.data.localCache.LocalCacheProvider
import com.zenvenor.appsorianasf.feature_twilio.repository.ConversationsRepositoryImpl
import com.zenvenor.appsorianasf.feature_twilio.data.models.MessageListViewItem
import com.zenvenor.appsorianasf.feature_twilio.ui.MessageListFragment
import com.zenvenor.backend.ChatRoutes
import com.zenvenor.backend.OrderRoutes
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.OkHttpClient
import okhttp3.Request
import okhttp3.RequestBody.Companion.toRequestBody
import org.junit.Assert.assertEquals
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import java.time.Duration

/**
 * The chat tests' common ground: orders of the seeded customer (ana) in the backend stand-in, the
 * delivery person writing, and the app launched and logged in as ana, up to the chat screen.
 */
object ChatFixture {
    const val CUSTOMER_NO = "APP_0001001"

    private val store get() = AppDriver.backend().store()

    private val http = OkHttpClient()

    /** A new home-delivery order of ana, moved to the given delivery status; its number. */
    fun order(status: String): String = synchronized(store) {
        val order = JsonParser.parseString(
            """{"cStoreId":"24","typeOrder":"homeDelivery","shipments":[{"shippingMethod":{"id":"homeDelivery","name":"A domicilio"},"productItems":[]}]}"""
        ).asJsonObject
        val orderNo = OrderRoutes.createOrder(store, "cus-ana", order).get("orderNo").asString
        OrderRoutes.setStatus(store, orderNo, status)
        orderNo
    }

    fun setStatus(orderNo: String, status: String) = synchronized(store) { OrderRoutes.setStatus(store, orderNo, status) }

    /** The delivery person writes in the order's conversation, as his own app would. */
    fun driverWrites(orderNo: String, text: String) {
        val token = ChatRoutes.driverToken(store, orderNo)!!
        val body = JsonObject().apply { addProperty("body", text) }.toString()
        http.newCall(
            Request.Builder().url(AppDriver.backend().baseUrl() + "chat/v1/Conversations/$orderNo/Messages")
                .header("X-Twilio-Token", token)
                .post(body.toRequestBody("application/json".toMediaType())).build()
        ).execute().use { check(it.isSuccessful) { "the delivery person could not write: ${it.code}" } }
    }

    /** Launches past the guide and logs in as ana through the account tab, back on the home screen. */
    fun loggedInApp(): AppDriver {
        // The chat's singletons live as long as the process; each test is a new app.
        val context = RuntimeEnvironment.getApplication()
        ConversationsClientWrapper.createInstance(context)
        LocalCacheProvider.createInstance(context)
        ConversationsRepositoryImpl.createInstance(ConversationsClientWrapper.INSTANCE, LocalCacheProvider.INSTANCE)
        Local.save("keepDataSLAS", true)
        Local.save("alreadyShownGuide", true)
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.POST_NOTIFICATIONS, Manifest.permission.CAMERA)
        val app = AppDriver().launch()
        app.click("nav_mi_cuenta").click("btnIniciaSesion")
        app.type("editEmail", "ana@correo.example").type("editPass", "Tienda2024!").click("btn_login").settle(3000)
        return withoutSurvey(app)
    }

    /** ana's last delivered order asks for a survey on the home screen: she declines it. */
    private fun withoutSurvey(app: AppDriver): AppDriver {
        if (app.settle(500).current() is EncuestasActivity) app.clickText("Cancelar").settle(1000)
        return app
    }

    /** Taps "Ver chat" on the home's chat snackbar. */
    fun tapChatSnackbar(app: AppDriver): AppDriver {
        await("the chat snackbar") { runCatching { withoutSurvey(app).find("viewVerChat") }.getOrNull() }
        return withoutSurvey(app.click("viewVerChat").settle(2000))
    }

    /** The home's chat snackbar tapped: the order's chat screen, once the delivery person's greeting shows. */
    fun chatOf(orderNo: String, app: AppDriver = loggedInApp()): Pair<AppDriver, MessageListFragment> {
        tapChatSnackbar(app)
        val chat = chatFragment(app)!!
        assertEquals("Pedido #$orderNo", chat.binding.orderActiva.text.toString())
        await("the delivery person's greeting") { messages(chat).takeIf { it.isNotEmpty() } }
        return app to chat
    }

    /** The chat screen, when it is on screen. */
    fun chatFragment(app: AppDriver) = (app.current() as? BottomNavigationActivity)?.supportFragmentManager
        ?.fragments?.flatMap { it.childFragmentManager.fragments }?.filterIsInstance<MessageListFragment>()?.singleOrNull()

    fun messages(chat: MessageListFragment): List<MessageListViewItem> =
        (chat.binding.messageList.adapter as MessageListAdapter).currentList?.snapshot()?.filterNotNull().orEmpty()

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

/*
 * Robolectric tests that run the app through AppDriver and ChatFixture against the test backend,
 * and judge the chat's rules by what they can observe: the backend's request log, the values kept
 * in Local, toasts and the fragments on screen. The first four tests each create an order with
 * ChatFixture.order in some status, then sign in or open its chat and change the order, the token
 * or the token callbacks. The last test skips the screens and works on the message cache's DAO
 * alone.
 */
package com.zenvenor.appsorianasf.feature_twilio

import android.os.Looper
import com.zenvenor.appsorianasf.AppDriver
import com.zenvenor.appsorianasf.AppTestRunner
import com.zenvenor.appsorianasf.BottomNavigationActivity
import com.zenvenor.appsorianasf.EncuestasActivity
import com.zenvenor.appsorianasf.core.data.local.Local
import com.zenvenor.appsorianasf.feature_orders.presentation.PedidosFragment
import com.zenvenor.appsorianasf.feature_twilio.common.enums.Direction
import com.zenvenor.appsorianasf.feature_twilio.common.enums.MessageType
import com.zenvenor.appsorianasf.feature_twilio.common.enums.SendStatus
import com.zenvenor.appsorianasf.feature_twilio.data.ConversationsClientWrapper
import com.zenvenor.appsorianasf.feature_twilio.data.localCache.LocalCacheProvider
import com.zenvenor.appsorianasf.feature_twilio.data.localCache.entity.MessageDataItem
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.runBlocking
import kotlinx.coroutines.withContext
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowToast
import java.time.Duration

/** The rules the chat's jobs rest on: when an order has a chat, when the chat closes, the cache's rows. */
@RunWith(AppTestRunner::class)
class ChatRulesTest {

    @Test
    fun orderNotYetOnItsWayHasNoChat() {
        val orderNo = ChatFixture.order("collecting")
        // Only the requests logged after this size come from the sign-in below, so orders and
        // sign-ins from earlier setup can't satisfy or break the checks.
        val before = AppDriver.backend().store().requests().size
        val app = ChatFixture.loggedInApp()
        val asked = AppDriver.backend().store().requests().drop(before)
        // Each logged request reads as method, path with query, then "-> status". An order still
        // collecting is checked once, but no join may follow.
        assertTrue(asked.any { it.startsWith("GET /appsororden/conversations/CheckStatus?OrderNo=$orderNo -> 200") })
        assertFalse(asked.any { it.startsWith("POST /appsororden/conversations/join") })
        assertFalse(Local.getBool("pedidoActivo"))
        assertEquals("", Local.get("customerTwilioToken"))
        // find throws when no view has that id, so a success would mean the chat button is shown.
        // The screen text becomes the failure message.
        assertFalse(app.screenText().toString(), runCatching { app.find("viewVerChat") }.isSuccess)
    }

    @Test
    fun deliveredOrderClosesItsChat() {
        val orderNo = ChatFixture.order("sent")
        val (app, _) = ChatFixture.chatOf(orderNo)
        ChatFixture.setStatus(orderNo, "delivered")
        // Advances the main looper's clock two minutes, so that delayed main-thread tasks due
        // within that span run before the assertions.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMinutes(2))
        app.settle(1500)
        assertEquals("La conversación para tu pedido ya no está disponible", ShadowToast.getTextOfLatestToast())
        assertNull(ChatFixture.chatFragment(app))
        assertFalse(Local.getBool("pedidoActivo"))
    }

    @Test
    fun refusedTokenLeavesTheChatAndTheNextVisitJoinsAgain() {
        val orderNo = ChatFixture.order("sent")
        // A stored active order with a token the backend won't accept, as if left over from an
        // earlier session.
        Local.save("orderActiva", orderNo)
        Local.save("customerTwilioToken", "chat-de-otra-sesion")
        val app = ChatFixture.tapChatSnackbar(ChatFixture.loggedInApp())
        assertNull(ChatFixture.chatFragment(app))
        assertNotEquals("chat-de-otra-sesion", Local.get("customerTwilioToken"))
        // Passing the same app shows that the next visit joins afresh with a new token rather than
        // reusing the refused one.
        ChatFixture.chatOf(orderNo, app)
    }

    @Test
    fun tokenThatCannotBeRenewedSignsOutToTheOrders() {
        val orderNo = ChatFixture.order("sent")
        val (app, _) = ChatFixture.chatOf(orderNo)
        // toList() copies the callbacks first, so a callback that unregisters itself can't change
        // the collection while the loop runs over it.
        ConversationsClientWrapper.INSTANCE.onUpdateTokenFailure.toList().forEach { it() }
        // the main screen opens on the home first, where ana declines her last order's survey again
        if (app.settle(2000).current() is EncuestasActivity) app.clickText("Cancelar").settle(1000)
        // The tab screens are child fragments of the activity's fragments, and the last one is
        // taken as the one on top.
        val shown = (app.current() as BottomNavigationActivity).supportFragmentManager.fragments.flatMap { it.childFragmentManager.fragments }
        assertTrue(shown.toString(), shown.last() is PedidosFragment)
        assertEquals("", Local.get("customerTwilioToken"))
        app.click("btnChatTwilio").settle(3000)
        assertTrue(Local.get("customerTwilioToken").isNotEmpty())
        // Waits until the reopened chat shows at least one message, which proves the new token
        // actually signed in.
        ChatFixture.await("the chat signed in again") { ChatFixture.chatFragment(app)?.let { ChatFixture.messages(it) }?.takeIf { it.isNotEmpty() } }
    }

    @Test
    fun sentMessageTakesThePlaceOfItsPendingRow() = runBlocking {
        // INSTANCE is only usable after createInstance, which binds it to the test application.
        LocalCacheProvider.createInstance(RuntimeEnvironment.getApplication())
        val dao = LocalCacheProvider.INSTANCE.messagesDao()
        // Every row shares the channel, author, body and direction. Only sid, uuid, index, status
        // and date differ between them.
        fun message(sid: String, uuid: String, index: Long, status: SendStatus, date: Long) = MessageDataItem(
            sid, "CH1", "MB1", MessageType.TEXT.ordinal, "APP_0001001", date, "hola", index, "{}",
            Direction.OUTGOING.ordinal, status.ordinal, uuid
        )
        val sorted = withContext(Dispatchers.IO) {
            // A pending row uses its uuid as its sid and has index -1.
            dao.insertOrReplace(message("u-1", "u-1", -1, SendStatus.SENDING, 5_000))
            dao.insertOrReplace(message("IM7", "IM7", 7, SendStatus.SENT, 9_000))
            // Same uuid u-1 as the pending row, so the pending row is replaced rather than joined
            // by a second row.
            dao.updateByUuidOrInsert(message("IM8", "u-1", 8, SendStatus.SENT, 5_000))
            // IM8 (index 8, date 5_000) must win over IM7 (index 7, date 9_000), so the last
            // message is picked by index, not by date.
            dao.getLastMessage("CH1")
        }
        assertEquals("IM8" to SendStatus.SENT.ordinal, sorted!!.sid to sorted.sendStatus)
        // Nothing is left under the pending sid u-1.
        assertNull(withContext(Dispatchers.IO) { dao.getMessageBySid("u-1") })
    }
}

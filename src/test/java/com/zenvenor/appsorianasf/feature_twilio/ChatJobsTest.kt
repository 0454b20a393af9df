/*
 * Runs the delivery chat end to end against the backend: each test makes a new order of ana in
 * status "sent" through ChatFixture and logs in. It then reaches that order's chat screen from the
 * home snackbar. Checks read the chat's list adapter through ChatFixture.messages and wait with
 * ChatFixture.await, which idles the main looper in real time, since sends, replies, reactions and
 * removals show up later. The tests cover what login stores in Local and the notification it
 * posts, sending and receiving, an attachment, a reaction, copy and delete, the details screen,
 * and the local cache while the network is down.
 */
package com.zenvenor.appsorianasf.feature_twilio

import android.app.Activity
import android.app.NotificationManager
import android.content.ClipboardManager
import android.content.Context
import android.content.Intent
import android.net.ConnectivityManager
import android.net.Uri
import android.view.View
import android.view.Window
import android.widget.LinearLayout
import com.zenvenor.appsorianasf.feature_twilio.ChatFixture.messages
import com.zenvenor.appsorianasf.AppTestRunner
import com.zenvenor.appsorianasf.R
import com.zenvenor.appsorianasf.core.data.local.Local
import com.zenvenor.appsorianasf.feature_twilio.common.enums.Direction
import com.zenvenor.appsorianasf.feature_twilio.common.enums.MessageType
import com.zenvenor.appsorianasf.feature_twilio.common.enums.SendStatus
import com.zenvenor.appsorianasf.feature_twilio.data.localCache.LocalCacheProvider
import com.zenvenor.appsorianasf.feature_twilio.ui.ConversationDetailsActivity
import com.zenvenor.appsorianasf.feature_twilio.ui.MessageListFragment
import com.zenvenor.appsorianasf.feature_twilio.ui.dialogs.ReactionDetailsDialog
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.fakes.RoboMenuItem
import java.io.File

/** The delivery chat, each test from the start: the app launched, the customer logged in. */
@RunWith(AppTestRunner::class)
class ChatJobsTest {

    /**
     * This is the Application, not an AppDriver; the drivers are named driver.
     */
    private val app get() = RuntimeEnvironment.getApplication()

    /** The row of the message with this text, scrolled into view. */
    private fun row(chat: MessageListFragment, body: String): View {
        // The body must already be in the list, as each caller awaits it before asking for its
        // row.
        val position = messages(chat).indexOfFirst { it.body == body }
        chat.binding.messageList.scrollToPosition(position)
        // After the scroll the holder may only be bound on a later frame, so the lookup is retried
        // until it is not null.
        return ChatFixture.await("the row of \"$body\"") { chat.binding.messageList.findViewHolderForAdapterPosition(position)?.itemView }
    }

    @Test
    fun activeOrderOpensItsChat() {
        val orderNo = ChatFixture.order("sent")
        val driver = ChatFixture.loggedInApp()
        // Logging in with an active order stores its number, the customer's chat token and the
        // delivery person's name in Local.
        assertEquals(orderNo, Local.get("orderActiva"))
        assertTrue(Local.get("customerTwilioToken").isNotEmpty())
        assertTrue(Local.get("nombreRepartidor").isNotEmpty())
        val notifications = shadowOf(app.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager).allNotifications
        // single() requires exactly one notification, and "android.text" is the key of
        // Notification.EXTRA_TEXT.
        assertEquals("Tienes un nuevo chat con el repartidor de tu pedido", notifications.single().extras.getString("android.text"))
        val (_, chat) = ChatFixture.chatOf(orderNo, driver)
        // The chat's view model works on the conversation saved in Local at login.
        assertEquals(Local.get("conversationSid"), chat.messageListViewModel.conversationSid)
    }

    @Test
    fun chatSendsReceivesAndShowsTheSendStatus() {
        val orderNo = ChatFixture.order("sent")
        val (driver, chat) = ChatFixture.chatOf(orderNo)
        // The delivery person's greeting is the only message at first.
        assertEquals(Direction.INCOMING, messages(chat).single().direction)

        // A blank input sends nothing, so the count stays at 1.
        driver.type("messageInput", "   ").click("btnSendMessage")
        assertEquals(1, messages(chat).size)

        driver.type("messageInput", "¿Ya viene mi pedido?").click("btnSendMessage")
        // The outgoing message is awaited until its status is SENT, the state in which the check
        // icon is expected.
        val sent = ChatFixture.await("the sent message") { messages(chat).lastOrNull()?.takeIf { it.sendStatus == SendStatus.SENT } }
        assertEquals("¿Ya viene mi pedido?" to Direction.OUTGOING, sent.body to sent.direction)
        assertEquals(R.drawable.ic_check_v3, sent.sendStatusIcon)
        assertEquals("", chat.binding.messageInput.text.toString())

        // The reply is posted over HTTP on the delivery person's side and reaches the app on its
        // own, so it is awaited.
        ChatFixture.driverWrites(orderNo, "Llego en 5 minutos")
        val received = ChatFixture.await("the answer") { messages(chat).lastOrNull()?.takeIf { it.body == "Llego en 5 minutos" } }
        assertEquals(Direction.INCOMING, received.direction)
    }

    @Test
    fun attachReactCopyAndRemove() {
        val orderNo = ChatFixture.order("sent")
        val (driver, chat) = ChatFixture.chatOf(orderNo)
        val activity = driver.current()

        // a file from the device's files
        val file = File(app.cacheDir, "lista.txt").apply { writeText("leche, pan, huevo") }
        driver.click("messageAttachmentButton").click("file_manager")
        // This intent must match the request started by the "file_manager" choice for the result
        // to reach it.
        val pick = Intent(Intent.ACTION_GET_CONTENT).addCategory(Intent.CATEGORY_OPENABLE).setType("*/*")
        shadowOf(activity).receiveResult(pick, Activity.RESULT_OK, Intent().setData(Uri.fromFile(file)))
        val media = ChatFixture.await("the file sent") {
            messages(chat).lastOrNull()?.takeIf { it.type == MessageType.MEDIA && it.sendStatus == SendStatus.SENT }
        }
        // The file holds "leche, pan, huevo", 17 ASCII bytes, so the sent media must report that
        // name and 17 bytes.
        assertEquals("lista.txt" to file.length(), media.mediaFileName to media.mediaSize)

        // a reaction to the delivery person's greeting, and who gave it
        val greeting = messages(chat).first().body!!
        row(chat, greeting).performLongClick()
        // The heart emoji is tapped, and the check below expects it stored as the "heart"
        // reaction.
        driver.settle(500).clickText("\u2764\uFE0F").settle(1500)
        val reacted = ChatFixture.await("the reaction") { messages(chat).first().takeIf { it.reactions.isNotEmpty() } }
        // Reactions map a reaction name to the identities that gave it, here only CUSTOMER_NO.
        assertEquals(mapOf("heart" to setOf("APP_0001001")), reacted.reactions)
        driver.settle(500)
        // Tapping the first reaction chip opens ReactionDetailsDialog, which lists who reacted by
        // full name.
        row(chat, greeting).findViewById<LinearLayout>(R.id.message_reaction_holder).getChildAt(0).performClick()
        assertTrue(driver.settle(500).screenText().toString().contains("Ana López Ruiz"))
        // The dialog is cancelled so it does not cover the long presses that follow.
        chat.parentFragmentManager.fragments.filterIsInstance<ReactionDetailsDialog>().single().dialog!!.cancel()

        // copy and remove one's own message
        driver.type("messageInput", "Toco el timbre").click("btnSendMessage")
        ChatFixture.await("the message") { messages(chat).lastOrNull()?.takeIf { it.body == "Toco el timbre" && it.sendStatus == SendStatus.SENT } }
        driver.settle(500)
        row(chat, "Toco el timbre").performLongClick()
        driver.settle(500).clickText("Copiar")
        val clipboard = app.getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager
        assertEquals("Toco el timbre", clipboard.primaryClip!!.getItemAt(0).text.toString())
        row(chat, "Toco el timbre").performLongClick()
        driver.settle(500).clickText("Eliminar")
        // The first "Eliminar" comes from the message menu and the second confirms it.
        driver.clickText("Eliminar").settle(1500)
        ChatFixture.await("the removal") { messages(chat).takeIf { list -> list.none { it.body == "Toco el timbre" } } }
    }

    @Test
    fun conversationDetailsShowItsParticipants() {
        val orderNo = ChatFixture.order("sent")
        val (driver, _) = ChatFixture.chatOf(orderNo)
        // The menu choice goes straight to the activity as a RoboMenuItem with the details id.
        driver.current().onMenuItemSelected(Window.FEATURE_OPTIONS_PANEL, RoboMenuItem(R.id.show_conversation_details))
        driver.settle(1500)
        assertTrue(driver.current() is ConversationDetailsActivity)
        assertTrue(driver.screenText().toString().contains("Pedido #$orderNo"))

        driver.click("participants_list_button")
        val shown = driver.screenText().toString()
        // The participants list shows both the customer's name and the delivery person's name
        // saved at login.
        assertTrue(shown, shown.contains("Ana López Ruiz") && shown.contains(Local.get("nombreRepartidor")))
    }

    @Test
    fun cacheKeepsTheChatWhileOffline() {
        val orderNo = ChatFixture.order("sent")
        val (driver, chat) = ChatFixture.chatOf(orderNo)
        val conversationSid = chat.messageListViewModel.conversationSid
        val manager = app.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
        val connectivity = shadowOf(manager)
        // The network and its info are kept so that the same values can be restored and announced
        // later.
        val network = manager.activeNetwork!!
        val online = manager.activeNetworkInfo

        // Clearing the active network info and calling onLost on every registered callback is how
        // the app learns it is offline.
        connectivity.setActiveNetworkInfo(null)
        connectivity.networkCallbacks.forEach { it.onLost(network) }
        ChatFixture.driverWrites(orderNo, "¿Está en casa?")
        driver.settle(1500)
        // The message written while offline does not appear, so the greeting is still the only
        // one.
        assertEquals(1, messages(chat).size)
        val cache = LocalCacheProvider.INSTANCE
        // The DAO returns a Flow, so first() inside runBlocking takes its current value.
        val participants = runBlocking { cache.participantsDao().getAllParticipants(conversationSid).first() }
        assertEquals(setOf("APP_0001001", Local.get("nombreRepartidor")), participants.map { it.identity }.toSet())

        connectivity.setActiveNetworkInfo(online)
        connectivity.networkCallbacks.forEach { it.onAvailable(network) }
        // With the network back and onAvailable called, the message written meanwhile is awaited
        // in the list.
        ChatFixture.await("the message written meanwhile") { messages(chat).lastOrNull()?.takeIf { it.body == "¿Está en casa?" } }
    }
}

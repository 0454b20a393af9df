package com.zenvenor.appsorianasf.feature_twilio

import androidx.lifecycle.Observer
import androidx.paging.PagedList
import com.zenvenor.appsorianasf.core.data.local.Local
import com.zenvenor.appsorianasf.core.data.remote.utils.OnGetResponseListener
import com.zenvenor.appsorianasf.feature_twilio.common.enums.Direction
import com.zenvenor.appsorianasf.feature_twilio.common.enums.SendStatus
import com.zenvenor.appsorianasf.feature_twilio.common.getInjector
import com.zenvenor.appsorianasf.feature_twilio.data.ConversationsClientWrapper
import com.zenvenor.appsorianasf.feature_twilio.data.localCache.LocalCacheProvider
import com.zenvenor.appsorianasf.feature_twilio.data.models.JoinResponse
import com.zenvenor.appsorianasf.feature_twilio.data.models.MessageListViewItem
import com.zenvenor.appsorianasf.feature_twilio.data.remote.ApiTwilioConversationService
import com.zenvenor.appsorianasf.feature_twilio.repository.ConversationsRepositoryImpl
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import com.zenvenor.appsorianasf.AppTestRunner
import org.robolectric.RuntimeEnvironment

@RunWith(AppTestRunner::class)
class ChatDataTest {

    private val app get() = RuntimeEnvironment.getApplication()

    @Before
    fun setUp() {
        ChatFixture.signedInApp()
        ConversationsClientWrapper.createInstance(app)
        LocalCacheProvider.createInstance(app)
        ConversationsRepositoryImpl.createInstance(ConversationsClientWrapper.INSTANCE, LocalCacheProvider.INSTANCE)
    }

    @After
    fun tearDown() = ConversationsClientWrapper.INSTANCE.shutdown()

    private fun join(orderNo: String): JoinResponse {
        var joined: JoinResponse? = null
        ApiTwilioConversationService(app).joinConversation(orderNo, object : OnGetResponseListener<JoinResponse> {
            override fun onSuccess(response: JoinResponse?) { joined = response }
            override fun onError(error: String?) = throw AssertionError(error)
        })
        return ChatFixture.await("the join") { joined }
    }

    @Test
    fun sentMessageIsCachedAndTheDriversArrives() {
        val orderNo = ChatFixture.order("sent")
        Local.save("orderActiva", orderNo)
        val joined = join(orderNo)
        runBlocking { getInjector().createLoginManager(app).signIn(joined.conversationUser!!.token!!) }
        val viewModel = getInjector().createMessageListViewModel(app, joined.participantResource!!.conversationSid!!)
        var items: List<MessageListViewItem> = emptyList()
        viewModel.messageItems.observeForever(Observer<PagedList<MessageListViewItem>> { items = it.snapshot().filterNotNull() })

        ChatFixture.await("the greeting") { items.takeIf { it.size == 1 } }
        viewModel.sendTextMessage("¿Ya viene mi pedido?")
        ChatFixture.await("the sent message") { items.takeIf { it.size == 2 && it[1].sendStatus == SendStatus.SENT } }
        ChatFixture.driverWrites(orderNo, "Llego en 5 minutos")
        ChatFixture.await("the driver's answer") { items.takeIf { it.size == 3 } }

        assertEquals(listOf(Direction.INCOMING, Direction.OUTGOING, Direction.INCOMING), items.map { it.direction })
        assertEquals("Llego en 5 minutos", items[2].body)
    }
}

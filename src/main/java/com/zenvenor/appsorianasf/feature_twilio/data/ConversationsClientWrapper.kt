package com.zenvenor.appsorianasf.feature_twilio.data

import android.content.Context
import com.twilio.conversations.CallbackListener
import com.twilio.conversations.ConversationsClient
import com.twilio.conversations.extensions.addListener
import com.twilio.conversations.extensions.updateToken
import com.twilio.util.ErrorInfo
import com.twilio.util.TwilioException
import com.zenvenor.appsorianasf.core.data.local.Local
import com.zenvenor.appsorianasf.core.data.remote.utils.BaseURL
import com.zenvenor.appsorianasf.core.data.remote.utils.OnGetResponseListener
import com.zenvenor.appsorianasf.feature_twilio.data.models.JoinResponse
import com.zenvenor.appsorianasf.feature_twilio.data.remote.ApiTwilioConversationService
import kotlinx.coroutines.CompletableDeferred
import kotlinx.coroutines.suspendCancellableCoroutine
import kotlin.coroutines.resume
import kotlin.coroutines.resumeWithException

/**
 * Holds the one ConversationsClient of the delivery chat. The chat service is at
 * "<backend host>/chat/". When the service says the token is about to expire, or has expired, a
 * new one is asked for by joining the active order's conversation again; if that fails, every
 * onUpdateTokenFailure action runs.
 */
class ConversationsClientWrapper(private val applicationContext: Context) {

    private var deferredClient = CompletableDeferred<ConversationsClient>()

    private var client: ConversationsClient? = null

    /** The token the current client was created with. */
    private var clientToken: String? = null

    val onUpdateTokenFailure = mutableListOf<() -> Unit>()

    /** Waits for the client of the current sign-in. */
    suspend fun getConversationsClient() = deferredClient.await()

    /**
     * Connects with the chat token and waits for this user's conversations; a client already made
     * with the same token is kept. Throws TwilioException when the service refuses or is unreachable.
     */
    suspend fun create(token: String) {
        if (client != null && clientToken == token) return
        shutdown()
        val properties = ConversationsClient.Properties.newBuilder()
            .setBaseUrl(BaseURL.get(applicationContext) + "chat/")
            .createProperties()
        val client = suspendCancellableCoroutine<ConversationsClient> { continuation ->
            ConversationsClient.create(applicationContext, token, properties, object : CallbackListener<ConversationsClient> {
                override fun onSuccess(result: ConversationsClient) = continuation.resume(result) { _ -> result.shutdown() }

                override fun onError(errorInfo: ErrorInfo) = continuation.resumeWithException(TwilioException(errorInfo))
            })
        }
        client.addListener(
            onTokenAboutToExpire = { updateToken(client) },
            onTokenExpired = { updateToken(client) }
        )
        this.client = client
        clientToken = token
        deferredClient.complete(client)
    }

    /** Disconnects the current client, if any; whoever waits for a client then waits for the next one. */
    fun shutdown() {
        client?.let {
            it.shutdown()
            deferredClient = CompletableDeferred()
        }
        client = null
        clientToken = null
    }

    private fun updateToken(client: ConversationsClient) {
        ApiTwilioConversationService(applicationContext).joinConversation(Local.get("orderActiva"), object : OnGetResponseListener<JoinResponse> {
            override fun onSuccess(response: JoinResponse?) {
                val token = response?.conversationUser?.token ?: return onError("")
                Local.save("customerTwilioToken", token)
                clientToken = token
                client.updateToken(token, onError = { notifyUpdateTokenFailure() })
            }

            override fun onError(error: String?) = notifyUpdateTokenFailure()
        })
    }

    private fun notifyUpdateTokenFailure() = onUpdateTokenFailure.forEach { it() }

    companion object {
        val INSTANCE get() = _instance ?: error("ConversationsClientWrapper not created")

        private var _instance: ConversationsClientWrapper? = null

        fun hasInstance() = _instance != null

        fun createInstance(applicationContext: Context) {
            _instance?.shutdown()
            _instance = ConversationsClientWrapper(applicationContext)
        }
    }
}

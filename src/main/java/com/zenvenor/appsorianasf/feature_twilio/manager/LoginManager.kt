package com.zenvenor.appsorianasf.feature_twilio.manager

import com.twilio.util.TwilioException
import com.zenvenor.appsorianasf.core.data.local.Local
import com.zenvenor.appsorianasf.feature_twilio.data.ConversationsClientWrapper
import com.zenvenor.appsorianasf.feature_twilio.data.localCache.LocalCacheProvider
import com.zenvenor.appsorianasf.feature_twilio.repository.ConversationsRepositoryImpl
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/** Signs the customer in to the order's chat with the token the join gave, and out again. */
class LoginManager(
    private val conversationsClientWrapper: ConversationsClientWrapper,
    private val conversationsRepository: ConversationsRepositoryImpl,
    private val localCache: LocalCacheProvider
) {

    /**
     * Throws TwilioException when the chat service refuses the token or cannot be reached; a refused
     * token is forgotten, so the next visit joins the order's conversation again.
     */
    suspend fun signIn(token: String) {
        try {
            conversationsClientWrapper.create(token)
        } catch (e: TwilioException) {
            if (e.errorInfo.status == 401 || e.errorInfo.status == 403) Local.remove("customerTwilioToken")
            throw e
        }
        conversationsRepository.subscribeToConversationsClientEvents()
    }

    /** Disconnects, forgets the cached chat and the token, so the next visit joins again. */
    suspend fun signOut() {
        conversationsClientWrapper.shutdown()
        withContext(Dispatchers.IO) { localCache.clearAllTables() }
        Local.remove("customerTwilioToken")
    }
}

package com.zenvenor.appsorianasf.feature_twilio.manager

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

    /** Throws TwilioException when the chat service refuses the token or cannot be reached. */
    suspend fun signIn(token: String) {
        conversationsClientWrapper.create(token)
        conversationsRepository.subscribeToConversationsClientEvents()
    }

    /** Disconnects, forgets the cached chat and the token, so the next visit joins again. */
    suspend fun signOut() {
        conversationsClientWrapper.shutdown()
        withContext(Dispatchers.IO) { localCache.clearAllTables() }
        Local.remove("customerTwilioToken")
    }
}

/*
 * Holds one shared Injector for the process, reached through getInjector, that builds the login
 * manager and the three chat view models. Each create call builds a new object and reads the
 * singletons' INSTANCE fields at that moment, so objects built by different calls share only those
 * singletons.
 */
package com.zenvenor.appsorianasf.feature_twilio.common

import android.content.Context
import com.zenvenor.appsorianasf.feature_twilio.data.ConversationsClientWrapper
import com.zenvenor.appsorianasf.feature_twilio.data.localCache.LocalCacheProvider
import com.zenvenor.appsorianasf.feature_twilio.manager.LoginManager
import com.zenvenor.appsorianasf.feature_twilio.repository.ConversationsRepositoryImpl
import com.zenvenor.appsorianasf.feature_twilio.viewModel.ConversationDetailsViewModel
import com.zenvenor.appsorianasf.feature_twilio.viewModel.LoginViewModel
import com.zenvenor.appsorianasf.feature_twilio.viewModel.MessageListViewModel

private val injector = Injector()

fun getInjector() = injector

/**
 * Builds the chat's managers and view models from the singletons the chat screen creates first
 * (ConversationsClientWrapper, LocalCacheProvider, ConversationsRepositoryImpl).
 */
class Injector {

    fun createLoginManager(applicationContext: Context) = LoginManager(
        ConversationsClientWrapper.INSTANCE,
        ConversationsRepositoryImpl.INSTANCE,
        LocalCacheProvider.INSTANCE
    )

    /**
     * Each call builds its own new LoginManager through createLoginManager.
     */
    fun createLoginViewModel(applicationContext: Context) =
        LoginViewModel(createLoginManager(applicationContext), applicationContext)

    /**
     * The conversation sid is passed through unchanged, so each view model serves a single
     * conversation.
     */
    fun createMessageListViewModel(applicationContext: Context, conversationSid: String) =
        MessageListViewModel(applicationContext, conversationSid, ConversationsRepositoryImpl.INSTANCE)

    fun createConversationDetailsViewModel(conversationSid: String) =
        ConversationDetailsViewModel(conversationSid, ConversationsRepositoryImpl.INSTANCE)
}

/*
 * Turns the repository's flows for one conversation into LiveData of view items for the details
 * screen.
 */
package com.zenvenor.appsorianasf.feature_twilio.viewModel

import androidx.lifecycle.ViewModel
import androidx.lifecycle.asLiveData
import com.zenvenor.appsorianasf.feature_twilio.common.extensions.toConversationDetailsViewItem
import com.zenvenor.appsorianasf.feature_twilio.common.extensions.toParticipantListViewItem
import com.zenvenor.appsorianasf.feature_twilio.repository.ConversationsRepositoryImpl
import kotlinx.coroutines.flow.filterNotNull
import kotlinx.coroutines.flow.map

/** The cached details of one conversation and its participants. */
class ConversationDetailsViewModel(
    val conversationSid: String,
    conversationsRepository: ConversationsRepositoryImpl
) : ViewModel() {

    /**
     * Null emissions are dropped, so observers receive only non-null details items.
     */
    val conversationDetails = conversationsRepository.getConversation(conversationSid)
        .filterNotNull()
        .map { it.toConversationDetailsViewItem() }
        .asLiveData()

    /**
     * asLiveData collects the flow only while the LiveData has active observers; each emitted list
     * is mapped item by item.
     */
    val participantsList = conversationsRepository.getConversationParticipants(conversationSid)
        .map { list -> list.map { it.toParticipantListViewItem() } }
        .asLiveData()
}

package com.zenvenor.appsorianasf.feature_twilio.ui.dialogs

import androidx.fragment.app.Fragment
import com.zenvenor.appsorianasf.feature_twilio.ui.MessageListFragment
import com.zenvenor.appsorianasf.feature_twilio.viewModel.MessageListViewModel

const val ARGUMENT_CONVERSATION_SID = "ArgumentConversationSid"

/**
 * The view model of the chat screen that showed this dialog (the dialogs are shown in the chat
 * screen's fragment manager), so the dialog acts on the message selected there.
 */
internal fun Fragment.chatViewModel(): MessageListViewModel {
    val conversationSid = requireArguments().getString(ARGUMENT_CONVERSATION_SID)
    return parentFragmentManager.fragments.filterIsInstance<MessageListFragment>()
        .map { it.messageListViewModel }
        .first { it.conversationSid == conversationSid }
}

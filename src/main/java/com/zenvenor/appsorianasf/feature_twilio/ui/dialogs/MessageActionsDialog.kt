/*
 * Bottom sheet of actions on the message that the chat's view model has selected; it closes at
 * once if none is selected. Copy and share appear only for text messages with a non-empty body,
 * and delete only for outgoing messages. Every action dismisses the sheet once it has acted.
 * Delete removes nothing itself: it fires onShowRemoveMessageDialog. The embedded reaction row
 * starts from this user's identity and the message's reactions, and it passes any change to
 * setReactions.
 */
package com.zenvenor.appsorianasf.feature_twilio.ui.dialogs

import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.os.bundleOf
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import com.zenvenor.appsorianasf.databinding.DialogMessageActionsBinding
import com.zenvenor.appsorianasf.feature_twilio.common.call
import com.zenvenor.appsorianasf.feature_twilio.common.enums.Direction
import com.zenvenor.appsorianasf.feature_twilio.common.enums.MessageType

/**
 * What can be done with the selected message: react, copy or share its text and, for this
 * user's own messages, remove it (after the chat screen asks to confirm).
 */
class MessageActionsDialog : BottomSheetDialogFragment() {

    private lateinit var binding: DialogMessageActionsBinding

    private val messageListViewModel by lazy { chatViewModel() }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        binding = DialogMessageActionsBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // return dismiss() both closes the sheet and leaves onViewCreated, so nothing below runs
        // without a message.
        val message = messageListViewModel.selectedMessage ?: return dismiss()
        val hasText = message.type == MessageType.TEXT && !message.body.isNullOrEmpty()

        binding.copy.visibility = if (hasText) View.VISIBLE else View.GONE
        binding.copy.setOnClickListener {
            messageListViewModel.copyMessageToClipboard()
            dismiss()
        }
        binding.share.visibility = if (hasText) View.VISIBLE else View.GONE
        binding.share.setOnClickListener {
            // Shares the body as plain text through the system chooser, so the user picks the
            // target app each time.
            val share = Intent(Intent.ACTION_SEND).setType("text/plain").putExtra(Intent.EXTRA_TEXT, message.body)
            startActivity(Intent.createChooser(share, null))
            dismiss()
        }
        binding.delete.visibility = if (message.direction == Direction.OUTGOING) View.VISIBLE else View.GONE
        binding.delete.setOnClickListener {
            messageListViewModel.onShowRemoveMessageDialog.call()
            dismiss()
        }
        with(binding.editReactions.root) {
            // Before sign-in, selfIdentity has no value and an empty identity is used.
            identity = messageListViewModel.selfIdentity.value.orEmpty()
            reactions = message.reactions
            onChangeListener = { reactions ->
                messageListViewModel.setReactions(reactions)
                dismiss()
            }
        }
    }

    companion object {
        fun getInstance(conversationSid: String) = MessageActionsDialog().apply {
            arguments = bundleOf(ARGUMENT_CONVERSATION_SID to conversationSid)
        }
    }
}

/*
 * Bottom sheet for the chat's selected message, with a reaction row this user can change and a
 * list of every reaction given, each with the giver's name. It closes at once if no message is
 * selected. The list is rebuilt each time the participants list changes, because the names come
 * from it. The reactions shown are the ones the message had when the view was created.
 */
package com.zenvenor.appsorianasf.feature_twilio.ui.dialogs

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.os.bundleOf
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import com.zenvenor.appsorianasf.databinding.DialogReactionDetailsBinding
import com.zenvenor.appsorianasf.databinding.RowReactionDetailsItemBinding
import com.zenvenor.appsorianasf.feature_twilio.common.enums.Reaction

/**
 * Who gave which reaction to the selected message (by their name in the chat), and this user's
 * own reactions to change.
 */
class ReactionDetailsDialog : BottomSheetDialogFragment() {

    private lateinit var binding: DialogReactionDetailsBinding

    private val messageListViewModel by lazy { chatViewModel() }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        binding = DialogReactionDetailsBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val message = messageListViewModel.selectedMessage ?: return dismiss()
        with(binding.editReactions.root) {
            identity = messageListViewModel.selfIdentity.value.orEmpty()
            reactions = message.reactions
            // A change is sent to the view model and the sheet closes, so the list below never
            // shows the edited reactions.
            onChangeListener = { reactions ->
                messageListViewModel.setReactions(reactions)
                dismiss()
            }
        }
        binding.participantsList.layoutManager = LinearLayoutManager(requireContext())
        messageListViewModel.participantsList.observe(viewLifecycleOwner) { participants ->
            val names = participants.associate { it.identity to it.friendlyName }
            // Gives one row per giver. For example, a value with identities [u2, u1] gives two
            // rows in sorted order, u1 then u2, both with that value's emoji.
            val rows = message.reactions.flatMap { (value, identities) ->
                val emoji = Reaction.fromValue(value)?.emoji ?: value
                // An identity with no matching participant is shown as the identity itself.
                identities.sorted().map { emoji to (names[it] ?: it) }
            }
            // A new adapter on each update replaces all the earlier rows.
            binding.participantsList.adapter = ReactionsAdapter(rows)
        }
    }

    /** One row per reaction given: (emoji, name). */
    private class ReactionsAdapter(private val rows: List<Pair<String, String>>) : RecyclerView.Adapter<ReactionsAdapter.ViewHolder>() {
        class ViewHolder(val binding: RowReactionDetailsItemBinding) : RecyclerView.ViewHolder(binding.root)

        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) =
            ViewHolder(RowReactionDetailsItemBinding.inflate(LayoutInflater.from(parent.context), parent, false))

        override fun getItemCount() = rows.size

        override fun onBindViewHolder(holder: ViewHolder, position: Int) {
            holder.binding.reactionEmoji.text = rows[position].first
            holder.binding.reactionUsername.text = rows[position].second
        }
    }

    companion object {
        fun getInstance(conversationSid: String) = ReactionDetailsDialog().apply {
            arguments = bundleOf(ARGUMENT_CONVERSATION_SID to conversationSid)
        }
    }
}

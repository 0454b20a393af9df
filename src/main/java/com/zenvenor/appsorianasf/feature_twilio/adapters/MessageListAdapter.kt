/*
 * Shows a paged list of chat messages, using an outgoing or incoming data-bound row for each item
 * according to its direction. Both row kinds go through bindCommon for the attachment size text,
 * attachment taps and reaction chips. Every user action leaves through one of the five constructor
 * callbacks, so the screen does the work. Rows whose page has not loaded yet have a null item:
 * they get the incoming layout and are not bound. MESSAGE_COMPARATOR lets the paged list tell a
 * moved message from a changed one.
 */
package com.zenvenor.appsorianasf.feature_twilio.adapters

import android.net.Uri
import android.text.format.Formatter
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.TextView
import androidx.databinding.ViewDataBinding
import androidx.paging.PagedListAdapter
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.RecyclerView
import com.zenvenor.appsorianasf.databinding.RowMessageItemIncomingBinding
import com.zenvenor.appsorianasf.databinding.RowMessageItemOutgoingBinding
import com.zenvenor.appsorianasf.databinding.ViewReactionItemBinding
import com.zenvenor.appsorianasf.feature_twilio.common.enums.Direction
import com.zenvenor.appsorianasf.feature_twilio.common.enums.Reaction
import com.zenvenor.appsorianasf.feature_twilio.common.enums.SendStatus
import com.zenvenor.appsorianasf.feature_twilio.data.models.MessageListViewItem

/**
 * The chat's messages: the others' on one side, this user's on the other with their send status.
 * A tap on an attachment opens it when it is on the device and asks for it otherwise; a long tap
 * on a message and a tap on its reactions report the message's index.
 */
class MessageListAdapter(
    private val onErrorIconClicked: (MessageListViewItem) -> Unit,
    private val onDownloadMediaClicked: (MessageListViewItem) -> Unit,
    private val onOpenMediaClicked: (Uri, String) -> Unit,
    private val onMessageLongClicked: (Long) -> Unit,
    private val onReactionClicked: (Long) -> Unit
) : PagedListAdapter<MessageListViewItem, MessageListAdapter.ViewHolder>(MESSAGE_COMPARATOR) {

    class ViewHolder(val binding: ViewDataBinding) : RecyclerView.ViewHolder(binding.root)

    /**
     * The view type is the Direction ordinal, which is why onCreateViewHolder compares it with
     * Direction.OUTGOING.ordinal. A null item that is still loading falls back to INCOMING.
     */
    override fun getItemViewType(position: Int) = (getItem(position)?.direction ?: Direction.INCOMING).ordinal

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        val inflater = LayoutInflater.from(parent.context)
        val binding = if (viewType == Direction.OUTGOING.ordinal) {
            RowMessageItemOutgoingBinding.inflate(inflater, parent, false)
        } else {
            RowMessageItemIncomingBinding.inflate(inflater, parent, false)
        }
        return ViewHolder(binding)
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        // A null item is a page that is still loading, so binding is skipped for that row.
        val message = getItem(position) ?: return
        when (val binding = holder.binding) {
            is RowMessageItemOutgoingBinding -> {
                binding.message = message
                // The error icon and the status icon share one listener. It reports the message
                // only while its status is ERROR, and taps in any other state do nothing.
                val onError = View.OnClickListener { if (message.sendStatus == SendStatus.ERROR) onErrorIconClicked(message) }
                binding.messageSendError.setOnClickListener(onError)
                binding.messageSendStatus.setOnClickListener(onError)
                bindCommon(message, binding.attachmentBackground, binding.attachmentInfo, binding.messageReactionHolder)
            }
            is RowMessageItemIncomingBinding -> {
                binding.message = message
                bindCommon(message, binding.attachmentBackground, binding.attachmentInfo, binding.messageReactionHolder)
            }
        }
        // Returning true consumes the long tap.
        holder.binding.root.setOnLongClickListener {
            onMessageLongClicked(message.index)
            true
        }
        // Applies the pending data-binding changes right away instead of on the next frame, so the
        // row is measured with the new message.
        holder.binding.executePendingBindings()
    }

    private fun bindCommon(message: MessageListViewItem, attachment: View, attachmentInfo: TextView, reactionHolder: LinearLayout) {
        val context = attachment.context
        attachmentInfo.text = when {
            // While uploading, the text shows the bytes sent so far, or 0 when that is not yet
            // known. Otherwise it shows the full size when one is known, and it is empty for plain
            // text messages.
            message.mediaUploading -> Formatter.formatShortFileSize(context, message.mediaUploadedBytes ?: 0)
            message.mediaSize != null -> Formatter.formatShortFileSize(context, message.mediaSize)
            else -> ""
        }
        attachment.setOnClickListener {
            val uri = message.mediaUri
            // A local URI means the file is already on the device. Without one, the message goes
            // to the download callback. A missing MIME type is passed as an empty string.
            if (uri != null) onOpenMediaClicked(uri, message.mediaType ?: "") else onDownloadMediaClicked(message)
        }
        // Recycled rows still hold the chips of the message they showed before, so the chips are
        // cleared before the current reactions are added.
        reactionHolder.removeAllViews()
        // Reaction values the enum does not know are skipped. Each known one adds a chip with its
        // emoji and the number of identities that chose it, so {"heart": ["a", "b"]} shows a heart
        // with 2.
        message.reactions.forEach { (value, identities) ->
            val reaction = Reaction.fromValue(value) ?: return@forEach
            val item = ViewReactionItemBinding.inflate(LayoutInflater.from(context), reactionHolder, true)
            item.emojiIcon.text = reaction.emoji
            item.emojiCounter.text = identities.size.toString()
            item.root.setOnClickListener { onReactionClicked(message.index) }
        }
    }

    private companion object {
        val MESSAGE_COMPARATOR = object : DiffUtil.ItemCallback<MessageListViewItem>() {
            // Messages are matched by uuid, so a row stays in place when its message is replaced
            // by one with the same uuid. Equality of the whole item decides whether the row is
            // redrawn.
            override fun areItemsTheSame(oldItem: MessageListViewItem, newItem: MessageListViewItem) = oldItem.uuid == newItem.uuid

            override fun areContentsTheSame(oldItem: MessageListViewItem, newItem: MessageListViewItem) = oldItem == newItem
        }
    }
}

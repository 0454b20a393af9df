/*
 * Shows the participants of a conversation in data-bound rows, giving each row its item and
 * applying the binding at once. ListAdapter compares each submitted list with the previous one
 * using PARTICIPANT_COMPARATOR. Items with the same sid count as the same participant, and a row
 * is redrawn only when its old and new items are not equal.
 */
package com.zenvenor.appsorianasf.feature_twilio.adapters

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import com.zenvenor.appsorianasf.databinding.RowParticipantItemBinding
import com.zenvenor.appsorianasf.feature_twilio.data.models.ParticipantListViewItem

/** The participants of a conversation, by name. */
class ParticipantListAdapter : ListAdapter<ParticipantListViewItem, ParticipantListAdapter.ViewHolder>(PARTICIPANT_COMPARATOR) {

    class ViewHolder(val binding: RowParticipantItemBinding) : RecyclerView.ViewHolder(binding.root)

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) =
        ViewHolder(RowParticipantItemBinding.inflate(LayoutInflater.from(parent.context), parent, false))

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        holder.binding.participant = getItem(position)
        /**
         * Applies the binding now instead of on the next frame, so the row is measured with the
         * new participant.
         */
        holder.binding.executePendingBindings()
    }

    private companion object {
        val PARTICIPANT_COMPARATOR = object : DiffUtil.ItemCallback<ParticipantListViewItem>() {
            override fun areItemsTheSame(oldItem: ParticipantListViewItem, newItem: ParticipantListViewItem) = oldItem.sid == newItem.sid

            override fun areContentsTheSame(oldItem: ParticipantListViewItem, newItem: ParticipantListViewItem) = oldItem == newItem
        }
    }
}

/*
 * Screen that shows one conversation's details and its participants, both observed from a view
 * model built for the conversation sid that start puts in the intent. onCreate inflates the
 * binding and makes the toolbar's back icon finish the activity. Each details update is bound into
 * the layout and used as the toolbar title. Each participants list is submitted to one shared
 * adapter, and the participants button shows that adapter in a dialog.
 */
package com.zenvenor.appsorianasf.feature_twilio.ui

import android.content.Context
import android.content.Intent
import android.os.Bundle
import androidx.appcompat.app.AlertDialog
import androidx.appcompat.app.AppCompatActivity
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.zenvenor.appsorianasf.R
import com.zenvenor.appsorianasf.databinding.ActivityConversationDetailsBinding
import com.zenvenor.appsorianasf.feature_twilio.adapters.ParticipantListAdapter
import com.zenvenor.appsorianasf.feature_twilio.common.extensions.BaseViewModelFactory
import com.zenvenor.appsorianasf.feature_twilio.common.getInjector
import com.zenvenor.appsorianasf.feature_twilio.viewModel.ConversationDetailsViewModel

/** The order conversation's details (name, who created it and when) and its participants. */
class ConversationDetailsActivity : AppCompatActivity() {

    private lateinit var binding: ActivityConversationDetailsBinding

    /**
     * Made once per activity and reused by every dialog from showParticipants, so the observer can
     * submit lists to it even before any dialog exists.
     */
    private val participantsAdapter = ParticipantListAdapter()

    private val conversationDetailsViewModel by lazy {
        // Lazy, so the intent is first read in onCreate; a missing extra becomes an empty sid
        // rather than null.
        val conversationSid = intent.getStringExtra(EXTRA_CONVERSATION_SID).orEmpty()
        // ViewModelProvider keeps the view model across configuration changes, so the factory runs
        // only when this activity has none yet.
        ViewModelProvider(this, BaseViewModelFactory { getInjector().createConversationDetailsViewModel(conversationSid) })
            .get(ConversationDetailsViewModel::class.java)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityConversationDetailsBinding.inflate(layoutInflater)
        setContentView(binding.root)
        binding.conversationDetailsToolbar.setNavigationIcon(R.drawable.ic_atras_v2)
        binding.conversationDetailsToolbar.setNavigationOnClickListener { finish() }
        conversationDetailsViewModel.conversationDetails.observe(this) { details ->
            binding.details = details
            binding.conversationDetailsToolbar.title = details.conversationName
        }
        conversationDetailsViewModel.participantsList.observe(this) { participantsAdapter.submitList(it) }
        binding.participantsListButton.setOnClickListener { showParticipants() }
    }

    private fun showParticipants() {
        // A new RecyclerView is built for each dialog, but the same adapter backs every one of
        // them.
        val list = RecyclerView(this).apply {
            layoutManager = LinearLayoutManager(this@ConversationDetailsActivity)
            adapter = participantsAdapter
        }
        AlertDialog.Builder(this)
            .setTitle("Participantes")
            .setView(list)
            .setPositiveButton(R.string.close, null)
            .show()
    }

    companion object {
        private const val EXTRA_CONVERSATION_SID = "ExtraConversationSid"

        fun start(context: Context, conversationSid: String) {
            context.startActivity(Intent(context, ConversationDetailsActivity::class.java).putExtra(EXTRA_CONVERSATION_SID, conversationSid))
        }
    }
}

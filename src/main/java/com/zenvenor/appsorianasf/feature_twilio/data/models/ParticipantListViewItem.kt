package com.zenvenor.appsorianasf.feature_twilio.data.models

/** A participant as the chat screens show it. */
data class ParticipantListViewItem(
    val sid: String,
    val identity: String,
    val conversationSid: String,
    val friendlyName: String,
    val isOnline: Boolean
)

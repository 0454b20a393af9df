/*
 * Plain model with no Gson keys that summarizes one conversation; isMuted is false unless it is
 * passed.
 */
package com.zenvenor.appsorianasf.feature_twilio.data.models

data class ConversationDetailsViewItem(
    val conversationSid: String,
    val conversationName: String,
    val createdBy:String,
    val dateCreated: String,
    val isMuted: Boolean = false
)

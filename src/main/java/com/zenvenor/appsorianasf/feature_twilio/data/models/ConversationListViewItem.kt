package com.zenvenor.appsorianasf.feature_twilio.data.models

import androidx.annotation.ColorInt
import androidx.annotation.DrawableRes

/** A conversation as a row of a conversation list shows it (row_conversation_item). */
data class ConversationListViewItem(
    val sid: String,
    val name: String,
    val participantCount: Int,
    val unreadMessageCount: String,
    val showUnreadMessageCount: Boolean,
    @DrawableRes val lastMessageStateIcon: Int,
    val lastMessageText: String,
    @ColorInt val lastMessageColor: Int,
    val lastMessageDate: String,
    val isMuted: Boolean = false
)

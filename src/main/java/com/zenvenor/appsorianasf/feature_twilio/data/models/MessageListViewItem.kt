package com.zenvenor.appsorianasf.feature_twilio.data.models

import android.net.Uri
import androidx.annotation.DrawableRes
import com.zenvenor.appsorianasf.feature_twilio.common.enums.Direction
import com.zenvenor.appsorianasf.feature_twilio.common.enums.DownloadState
import com.zenvenor.appsorianasf.feature_twilio.common.enums.MessageType
import com.zenvenor.appsorianasf.feature_twilio.common.enums.SendStatus

/** Reaction value ("heart", ...) to the identities that gave it. */
typealias Reactions = Map<String, Set<String>>

/**
 * A message as a row of the chat shows it. authorChanged marks the first of a run of messages by
 * one author; dateCreated is already formatted.
 */
data class MessageListViewItem(
    val sid: String,
    val uuid: String,
    val index: Long,
    val direction: Direction,
    val author: String,
    val authorChanged: Boolean,
    val body: String?,
    val dateCreated: String,
    val sendStatus: SendStatus,
    @DrawableRes val sendStatusIcon: Int,
    val reactions: Reactions,
    val type: MessageType,
    val mediaSid: String?,
    val mediaFileName: String?,
    val mediaType: String?,
    val mediaSize: Long?,
    val mediaUri: Uri?,
    val mediaDownloadState: DownloadState,
    val mediaUploading: Boolean,
    val mediaUploadedBytes: Long?,
    val mediaUploadUri: Uri?,
    val errorCode: Int
)

/*
 * Gson-mapped participant identity holding a display name, participant ID, token, user type and
 * email, all nullable.
 */
package com.zenvenor.appsorianasf.feature_twilio.data.models

import com.google.gson.annotations.SerializedName

/**
 * ChangeOrderStatusRequest nests this under its ConversationUser key.
 */
data class ConversationUser(
    @SerializedName("DisplayName")
    val displayName: String?,
    @SerializedName("ParticipantID")
    val participantID: String?,
    @SerializedName("Token")
    val token: String?,
    @SerializedName("TypeUser")
    val typeUser: String?,
    @SerializedName("UserEmail")
    val userEmail: String?
)

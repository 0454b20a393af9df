/*
 * Join reply that Gson fills with the user and participantResource, leaving either null when its
 * key is missing.
 */
package com.zenvenor.appsorianasf.feature_twilio.data.models

import com.google.gson.annotations.SerializedName

data class JoinResponse (
    @SerializedName("conversationUser")
    val conversationUser: ConversationUserResponse?,

    @SerializedName("participantResource")
    val participantResource: ParticipantResource?
)

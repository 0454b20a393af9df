package com.zenvenor.appsorianasf.feature_twilio.data.models

import com.google.gson.annotations.SerializedName

/**
 * The order's conversation as the join answers it: its sid and the delivery person's identity.
 */
data class ParticipantResource(
    @SerializedName("conversationSid")
    val conversationSid: String?,
    @SerializedName("identity")
    val identity: String?
)

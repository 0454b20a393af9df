/*
 * Join request body that Gson serializes as a ConversationUser and an order number under
 * capitalized keys.
 */
package com.zenvenor.appsorianasf.feature_twilio.data.models

import com.google.gson.annotations.SerializedName

data class JoinRequest (
    @SerializedName("ConversationUser")
    val conversationUser: ConversationUser?,

    @SerializedName("OrderNo")
    val orderNo: String?
)

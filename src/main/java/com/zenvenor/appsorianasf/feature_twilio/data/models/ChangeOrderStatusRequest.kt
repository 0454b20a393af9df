/*
 * Gson-mapped model that carries an order number and a status string, together with the
 * ConversationUser behind the change.
 */
package com.zenvenor.appsorianasf.feature_twilio.data.models

import com.google.gson.annotations.SerializedName

data class ChangeOrderStatusRequest(

    @SerializedName("ConversationUser")
    val conversationUser: ConversationUser?,

    @SerializedName("OrderNo")
    val orderNo: String?,

    @SerializedName("Status")
    val status: String?

)

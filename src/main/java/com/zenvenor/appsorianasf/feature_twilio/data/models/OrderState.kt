/*
 * Gson model with the same sixteen fields as OrdenStatusResponseItem but camelCase JSON keys, so
 * the two classes parse differently cased payloads and cannot stand in for each other without
 * changing the annotations.
 */
package com.zenvenor.appsorianasf.feature_twilio.data.models

import com.google.gson.annotations.SerializedName

/**
 * Nullable properties let partial JSON parse, with missing keys read as null; participantEntities
 * as Any? holds Gson's generic tree values, so readers must check its runtime type before casting.
 */
data class OrderState(
    @SerializedName("accountSid")
    val accountSid: String?,
    @SerializedName("conversable")
    val conversable: Boolean?,
    @SerializedName("conversationSid")
    val conversationSid: String?,
    @SerializedName("creationDate")
    val creationDate: String?,
    @SerializedName("creationUser")
    val creationUser: String?,
    @SerializedName("customerEmail")
    val customerEmail: String?,
    @SerializedName("customerUser")
    val customerUser: String?,
    @SerializedName("idConversations")
    val idConversations: Int?,
    @SerializedName("modificationDate")
    val modificationDate: String?,
    @SerializedName("orderNo")
    val orderNo: String?,
    @SerializedName("orderStatus")
    val orderStatus: String?,
    @SerializedName("participantEntities")
    val participantEntities: Any?,
    @SerializedName("roleSid")
    val roleSid: String?,
    @SerializedName("sid")
    val sid: String?,
    @SerializedName("storeId")
    val storeId: String?,
    @SerializedName("url")
    val url: String?
)

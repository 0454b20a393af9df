/*
 * Gson model for one element of a JSON response whose keys are mostly PascalCase, while
 * conversable, idConversations and participantEntities start lowercase, so each @SerializedName
 * must match the server's exact casing or that property silently stays null.
 */
package com.zenvenor.appsorianasf.feature_twilio.data.models

import com.google.gson.annotations.SerializedName

/**
 * Every property is nullable, so an absent or null key reads as null; participantEntities is Any?,
 * so Gson fills it with generic maps, lists, strings or doubles.
 */
data class OrdenStatusResponseItem(
    @SerializedName("AccountSid")
    val accountSid: String?,
    @SerializedName("conversable")
    val conversable: Boolean?,
    @SerializedName("ConversationSid")
    val conversationSid: String?,
    @SerializedName("CreationDate")
    val creationDate: String?,
    @SerializedName("CreationUser")
    val creationUser: String?,
    @SerializedName("CustomerEmail")
    val customerEmail: String?,
    @SerializedName("CustomerUser")
    val customerUser: String?,
    @SerializedName("idConversations")
    val idConversations: Int?,
    @SerializedName("ModificationDate")
    val modificationDate: String?,
    @SerializedName("OrderNo")
    val orderNo: String?,
    @SerializedName("OrderStatus")
    val orderStatus: String?,
    @SerializedName("participantEntities")
    val participantEntities: Any?,
    @SerializedName("RoleSid")
    val roleSid: String?,
    @SerializedName("Sid")
    val sid: String?,
    @SerializedName("StoreId")
    val storeId: String?,
    @SerializedName("Url")
    val url: String?
)

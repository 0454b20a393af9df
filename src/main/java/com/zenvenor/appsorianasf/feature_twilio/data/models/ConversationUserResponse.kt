/*
 * Participant record from a join response, mapped by Gson using each SerializedName key exactly.
 */
package com.zenvenor.appsorianasf.feature_twilio.data.models

import com.google.gson.annotations.SerializedName

/**
 * Because idUser is typed Any?, Gson picks its runtime type from the JSON value.
 */
data class ConversationUserResponse (
    @SerializedName("displayName")
    val displayName: String?,

    @SerializedName("IdUser")
    val idUser: Any?,

    @SerializedName("participantID")
    val participantID: String?,

    @SerializedName("token")
    val token: String?,

    @SerializedName("typeUser")
    val typeUser: String?,

    @SerializedName("userEmail")
    val userEmail: String?
)

/*
 * Gson-mapped model of an order record: its number, status, store, creating user, modification
 * date and a conversable flag.
 */
package com.zenvenor.appsorianasf.feature_twilio.data.models

import com.google.gson.annotations.SerializedName

/**
 * Every field is nullable, so a key missing from the JSON leaves that field null; modificationDate
 * stays a raw string.
 */
data class ChangeOrderStatusResponse(

    @SerializedName("Conversable")
    val conversable: Boolean?,

    @SerializedName("CreationUser")
    val creationUser: String?,

    @SerializedName("ModificationDate")
    val modificationDate: String?,

    @SerializedName("OrderNo")
    val orderNo: String?,

    @SerializedName("OrderStatus")
    val orderStatus: String?,

    @SerializedName("StoreId")
    val storeId: String?

)

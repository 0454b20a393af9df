/*
 * Gson body holding a string list under the JSON key "orders".
 */
package com.zenvenor.appsorianasf.feature_twilio.data.models

import com.google.gson.annotations.SerializedName

data class OrdenesListRequest(
    @SerializedName("orders")
    val orders: ArrayList<String>?
)

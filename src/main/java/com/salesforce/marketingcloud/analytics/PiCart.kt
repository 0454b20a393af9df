/*
 * Holds analytics cart items, turns them into a JSON array of each item's JSON, and carries them
 * through Android Parcels as an item count followed by each item in list order.
 */
package com.salesforce.marketingcloud.analytics

import android.os.Parcel
import android.os.Parcelable
import com.salesforce.marketingcloud.TagFormatter
import org.json.JSONArray
import org.json.JSONException

data class PiCart(@get:JvmName("cartItems") val cartItems: List<PiCartItem>) :
    Parcelable {

    /**
     * The different JVM name avoids a clash with the getter, which already has the signature
     * cartItems().
     */
    @JvmName("_deprecated_cartItems")
    @Deprecated("moved to val", ReplaceWith("cartItems"), DeprecationLevel.ERROR)
    fun cartItems(): List<PiCartItem> = cartItems

    fun _toJson(): JSONArray {
        val json = JSONArray()
        // A JSONException is only logged, so the returned array keeps just the items added before
        // the failure.
        try {
            cartItems.forEach { item ->
                json.put(item._toJson())
            }
        } catch (e: JSONException) {
            TagFormatter.error(AnalyticsManager.TAG, e) { "Unable to convert cart items to JSON" }
        }
        return json
    }

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(out: Parcel, flags: Int) {
        // The count must come first because createFromParcel reads it to know how many items
        // follow: two items give 2, item 0, item 1.
        out.writeInt(cartItems.size)
        cartItems.forEach { item ->
            item.writeToParcel(out, flags)
        }
    }

    companion object {

        @JvmField
        val CREATOR = object : Parcelable.Creator<PiCart> {
            override fun createFromParcel(parcel: Parcel): PiCart {
                val size = parcel.readInt()
                // Items are read in written order, and a count of 0 yields an empty list.
                val cartItems = (0 until size).map {
                    PiCartItem.CREATOR.createFromParcel(parcel)
                }
                return PiCart(cartItems)
            }

            override fun newArray(size: Int): Array<PiCart?> {
                return arrayOfNulls(size)
            }
        }

        @Deprecated("moved to constructor", ReplaceWith("PiCart(cartItems)"), DeprecationLevel.ERROR)
        @JvmStatic
        fun create(cartItems: List<PiCartItem>): PiCart = PiCart(cartItems)
    }
}

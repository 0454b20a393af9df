// Stand-in for the Marketing Cloud SDK's cart line (not served here), as the tree's PiCart writes,
// reads and converts it.
package com.salesforce.marketingcloud.analytics

import android.os.Parcel
import android.os.Parcelable
import org.json.JSONObject

/**
 * Parcels the fields in the order createFromParcel reads them; _toJson uses item as unique_id when
 * uniqueId is null.
 */
data class PiCartItem(val item: String, val quantity: Int, val price: Double, val uniqueId: String?) : Parcelable {

    fun _toJson(): JSONObject = JSONObject().put("item", item).put("quantity", quantity).put("price", price)
        .put("unique_id", uniqueId ?: item)

    override fun describeContents(): Int = 0

    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeString(item)
        out.writeInt(quantity)
        out.writeDouble(price)
        out.writeString(uniqueId)
    }

    companion object {
        @JvmField
        val CREATOR = object : Parcelable.Creator<PiCartItem> {
            override fun createFromParcel(parcel: Parcel) =
                PiCartItem(parcel.readString()!!, parcel.readInt(), parcel.readDouble(), parcel.readString())

            override fun newArray(size: Int): Array<PiCartItem?> = arrayOfNulls(size)
        }
    }
}

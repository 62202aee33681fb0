/*
 * Carries the data that starts a car wash purchase: an authorisation token, the offered menu items
 * and the purchase id, parcelled by hand. writeToParcel and createFromParcel must keep the same
 * field order, since the parcel holds no field names.
 */
package com.bp.bpmenz.models.carwash

import com.google.gson.annotations.SerializedName
import android.os.Parcel
import android.os.Parcelable

data class CarWashInitiation(@SerializedName("authorisation_token") private val authToken: String,
                             @SerializedName("menu_items") private val menuItems: List<CarWashMenuItem>,
                             @SerializedName("car_wash_purchase_id") private val purchaseId: String): Parcelable {

    fun getMenuItems() = menuItems
    fun getPurchaseId() = purchaseId

    override fun describeContents() = 0

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(authToken)
        // The item count goes first so the reader knows how many item blocks follow; for three
        // items the parcel holds 3 and then three CarWashMenuItem blocks.
        parcel.writeInt(menuItems.size)
        // Items are written inline with no class name, which is why the reader calls
        // CarWashMenuItem.CREATOR directly.
        menuItems.forEach { it.writeToParcel(parcel, flags) }
        parcel.writeString(purchaseId)
    }

    companion object CREATOR : Parcelable.Creator<CarWashInitiation> {
        override fun createFromParcel(parcel: Parcel): CarWashInitiation {
            val authToken = parcel.readString()!!
            val menuSize = parcel.readInt()
            val menuItems = ArrayList<CarWashMenuItem>(menuSize)
            for (i in 0 until menuSize) {
                menuItems.add(CarWashMenuItem.CREATOR.createFromParcel(parcel))
            }
            val purchaseId = parcel.readString()!!

            return CarWashInitiation(
                    authToken,
                    menuItems,
                    purchaseId
            )
        }

        override fun newArray(size: Int): Array<CarWashInitiation?> {
            return arrayOfNulls(size)
        }
    }
}

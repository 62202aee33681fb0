/*
 * Models a purchased car wash voucher: a purchase record (voucher code, expiry and site) paired
 * with the washed item's name. Each nested type writes its own fields, and its CREATOR reads them
 * back in the same order. The outer voucher delegates to the nested types, so the parcel holds the
 * code, the expiry, the site id, the site name and then the item name. None of the fields is
 * nullable, so no presence flags are written, and any null string read back fails at `!!`.
 */
package com.bp.bpmenz.models.carwash

import com.google.gson.annotations.SerializedName
import android.os.Parcel
import android.os.Parcelable

data class CarWashVoucher(
    @SerializedName("car_wash_purchase")
    val carWashPurchase: CarWashPurchase,
    @SerializedName("car_wash_item")
    val carWashItem: CarWashItem
) : Parcelable {

    /**
     * The id is private, so outside code cannot read it, but it is still parcelled ahead of the
     * name.
     */
    data class CarWashSite(
        @SerializedName("id")
        private val id: String,
        @SerializedName("name")
        val name: String
    ) : Parcelable {
        override fun writeToParcel(parcel: Parcel, flags: Int) {
            parcel.writeString(id)
            parcel.writeString(name)
        }

        override fun describeContents() = 0

        /**
         * The reads mirror writeToParcel: first the id, then the name.
         */
        companion object CREATOR : Parcelable.Creator<CarWashSite> {
            override fun createFromParcel(source: Parcel) = CarWashSite(
                source.readString()!!,
                source.readString()!!
            )

            override fun newArray(size: Int) = kotlin.arrayOfNulls<CarWashSite>(size)
        }
    }

    data class CarWashItem(
        @SerializedName("name")
        val name: String
    ) : Parcelable {
        override fun writeToParcel(parcel: Parcel, flags: Int) {
            parcel.writeString(name)
        }

        override fun describeContents() = 0

        companion object CREATOR : Parcelable.Creator<CarWashItem> {
            /**
             * Only the name is parcelled, so a single read rebuilds the item.
             */
            override fun createFromParcel(source: Parcel) = CarWashItem(source.readString()!!)

            override fun newArray(size: Int) = kotlin.arrayOfNulls<CarWashItem>(size)
        }
    }

    data class CarWashPurchase(
        @SerializedName("voucher_code")
        val voucherCode: String,
        @SerializedName("voucher_expiry")
        val voucherExpiry: String,
        @SerializedName("site")
        val site: CarWashSite
    ) : Parcelable {
        override fun writeToParcel(parcel: Parcel, flags: Int) {
            parcel.writeString(voucherCode)
            parcel.writeString(voucherExpiry)
            // The site is written inline after the code and expiry with no flag, so the CREATOR
            // reads it next.
            site.writeToParcel(parcel, flags)
        }

        override fun describeContents() = 0

        companion object CREATOR : Parcelable.Creator<CarWashPurchase> {
            override fun createFromParcel(source: Parcel) = CarWashPurchase(
                source.readString()!!,
                source.readString()!!,
                CarWashSite.CREATOR.createFromParcel(source)
            )

            override fun newArray(size: Int) = kotlin.arrayOfNulls<CarWashPurchase>(size)
        }
    }

    /**
     * The purchase goes first and the item second, and createFromParcel below relies on that
     * order.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        carWashPurchase.writeToParcel(parcel, flags)
        carWashItem.writeToParcel(parcel, flags)
    }

    override fun describeContents() = 0

    companion object CREATOR : Parcelable.Creator<CarWashVoucher> {
        override fun createFromParcel(source: Parcel) = CarWashVoucher(
            CarWashPurchase.CREATOR.createFromParcel(source),
            CarWashItem.CREATOR.createFromParcel(source)
        )

        /**
         * newArray returns an array of nulls for Android to fill.
         */
        override fun newArray(size: Int) = kotlin.arrayOfNulls<CarWashVoucher>(size)
    }
}

/*
 * Holds the list of payment methods that Gson reads from the "payment_methods" key, and carries it
 * across Android Parcels. Writing stores the count and then each entry in order. The Parcel
 * constructor, reached through CREATOR, reads that count and decodes exactly that many entries, so
 * the two must change together.
 */
package com.bp.bpmenz.models.account

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName

data class PaymentMethodList(@SerializedName("payment_methods") var paymentMethods: List<PaymentMethod> = ArrayList())
    : Parcelable {

    /**
     * Builds a list of the read size and fills it by decoding one PaymentMethod per slot in order;
     * a count of 0 gives an empty list.
     */
    constructor(parcel: Parcel) : this(
            List(parcel.readInt()) { PaymentMethod.CREATOR.createFromParcel(parcel) }) {
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        // Size first, then each entry without a presence marker
        parcel.writeInt(paymentMethods.size)
        for (method in paymentMethods) {
            method.writeToParcel(parcel, flags)
        }
    }

    override fun describeContents(): Int {
        return 0
    }

    /**
     * Returns the value of paymentMethods.
     */
    fun getPaymentMethodsList(): List<PaymentMethod> {
        return paymentMethods
    }

    /**
     * Swaps in a new list with the same entries, so this instance stops sharing the list object it
     * was given.
     */
    fun copyPaymentMethods() {
        this.paymentMethods = paymentMethods.toList()
    }

    companion object CREATOR : Parcelable.Creator<PaymentMethodList> {
        override fun createFromParcel(parcel: Parcel): PaymentMethodList {
            return PaymentMethodList(parcel)
        }

        override fun newArray(size: Int): Array<PaymentMethodList?> {
            return arrayOfNulls(size)
        }
    }

}

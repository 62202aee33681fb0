/*
 * Models the attributes of an action as a sealed set of four variants, each carrying a label plus
 * its own data, with Gson mapping snake_case JSON keys through SerializedName. Each variant
 * implements Parcelable by hand: writeToParcel writes its fields in a fixed order, and its CREATOR
 * reads them back in exactly that order. Any field added or reordered in one method must change in
 * the other, or later reads land on the wrong values.
 */
package com.bp.bpmenz.models.zalnovia

import kotlinx.parcelize.parcelableCreator
import com.google.gson.annotations.SerializedName

import android.os.Parcel
import android.os.Parcelable

sealed class ActionAttributes : Parcelable {

    /**
     * Nullable here so variants can narrow it; PromoAttributes overrides it as a non-null String.
     */
    abstract val label: String?

    data class AcceptAttributes(
        override val label: String?,
        @SerializedName("promo_id")
        val promoId: String
    ) : ActionAttributes(), Parcelable {

        // Order is label then promoId, matching the reads in createFromParcel.
        override fun writeToParcel(parcel: Parcel, flags: Int) {
            parcel.writeString(label)
            parcel.writeString(promoId)
        }

        // Zero means the parcel holds no special objects such as file descriptors.
        override fun describeContents(): Int {
            return 0
        }

        companion object CREATOR : Parcelable.Creator<AcceptAttributes> {
            override fun createFromParcel(parcel: Parcel): AcceptAttributes {
                // promoId is forced with !! because the property is non-null, so a null string in
                // that position throws NullPointerException.
                return AcceptAttributes(
                    parcel.readString(),
                    parcel.readString()!!
                )
            }

            /**
             * Returns an array of nulls for Parcel to fill when it reads typed arrays.
             */
            override fun newArray(size: Int): Array<AcceptAttributes?> {
                return arrayOfNulls(size)
            }

        }
    }

    data class SubmitAttributes(
        override val label: String?,
        @SerializedName("submit_content")
        val submitContent: SubmitContent.RewardSubmitContent
    ) : ActionAttributes(), Parcelable {

        override fun writeToParcel(parcel: Parcel, flags: Int) {
            parcel.writeString(label)
            // The nested content follows the label with no marker, so the reader must consume its
            // fields directly after reading the label.
            submitContent.writeToParcel(parcel, flags)
        }

        override fun describeContents(): Int {
            return 0
        }

        companion object CREATOR : Parcelable.Creator<SubmitAttributes> {
            override fun createFromParcel(parcel: Parcel): SubmitAttributes {
                // parcelableCreator looks up the CREATOR of RewardSubmitContent from the reified
                // type, and that CREATOR reads the fields written by its writeToParcel.
                return SubmitAttributes(
                    parcel.readString(),
                    parcelableCreator<SubmitContent.RewardSubmitContent>().createFromParcel(parcel)
                )
            }

            override fun newArray(size: Int): Array<SubmitAttributes?> {
                return arrayOfNulls(size)
            }
        }
    }

    data class PromoAttributes(
        override val label: String,
        @SerializedName("promo_step_id")
        val promoStepId: String
    ) : ActionAttributes(), Parcelable {

        override fun writeToParcel(parcel: Parcel, flags: Int) {
            parcel.writeString(label)
            parcel.writeString(promoStepId)
        }

        override fun describeContents(): Int {
            return 0
        }

        companion object CREATOR : Parcelable.Creator<PromoAttributes> {
            override fun createFromParcel(parcel: Parcel): PromoAttributes {
                // Both reads use !!, because label is non-null in this variant, unlike the other
                // three.
                return PromoAttributes(
                    parcel.readString()!!,
                    parcel.readString()!!
                )
            }

            override fun newArray(size: Int): Array<PromoAttributes?> {
                return arrayOfNulls(size)
            }
        }
    }

    data class InternalAttributes(
        override val label: String?,
        val destination: Destination,
        val popup: PopUp?
    ) : ActionAttributes(), Parcelable {

        enum class Destination {
            ADD_AASF, REWARD_SCREEN, FEEDBACK_FORM, LINK_EVERYDAY_REWARDS_SSU, DISMISS
        }

        override fun writeToParcel(parcel: Parcel, flags: Int) {
            parcel.writeString(label)
            // The enum travels as its constant name, so the reader can rebuild it with valueOf.
            parcel.writeString(destination.name)
            // A leading 0 marks an absent popup, 1 a popup that follows
            if (popup == null) {
                parcel.writeInt(0)
            } else {
                parcel.writeInt(1)
                popup.writeToParcel(parcel, flags)
            }
        }

        override fun describeContents(): Int {
            return 0
        }

        companion object CREATOR : Parcelable.Creator<InternalAttributes> {
            override fun createFromParcel(parcel: Parcel): InternalAttributes {
                // valueOf throws IllegalArgumentException if the stored name matches no
                // Destination constant. For the popup, the int flag is read first: 0 yields null,
                // and any other value, such as the 1 written by writeToParcel, makes PopUp.CREATOR
                // read the popup's fields.
                return InternalAttributes(
                    parcel.readString(),
                    Destination.valueOf(parcel.readString()!!),
                    parcel.readInt().let { if (it == 0) null else PopUp.CREATOR.createFromParcel(parcel) }
                )
            }

            override fun newArray(size: Int): Array<InternalAttributes?> {
                return arrayOfNulls(size)
            }
        }
    }
}

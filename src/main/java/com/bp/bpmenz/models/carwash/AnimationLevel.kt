/*
 * Models the four car wash animation tiers as a closed set of singleton objects that can travel in
 * a Parcel. Every level shares one writeToParcel that writes a single marker int. Each object's
 * own Creator reads that int and returns its singleton. So the level that comes back depends on
 * which subclass's CREATOR reads the parcel, not on the parcelled data.
 */
package com.bp.bpmenz.models.carwash

import android.os.Parcel
import android.os.Parcelable

/**
 * Being sealed lets the when expressions over AnimationLevel in CarWashMenuItem cover all four
 * objects without an else branch.
 */
sealed class AnimationLevel : Parcelable {

    // Each level is a stateless singleton: only a marker int is parcelled and the instance is returned on read.
    object Mini : AnimationLevel() {
        /**
         * JvmField exposes CREATOR as a static field, which is where the Android framework looks
         * for a Parcelable creator.
         */
        @JvmField
        val CREATOR: Parcelable.Creator<Mini> = Creator()

        class Creator : Parcelable.Creator<Mini> {
            override fun createFromParcel(parcel: Parcel): Mini {
                // The value is thrown away; reading it keeps the parcel position in step with the
                // one int that writeToParcel wrote.
                parcel.readInt()
                return Mini
            }

            override fun newArray(size: Int): Array<Mini?> {
                return arrayOfNulls(size)
            }
        }
    }

    object Mega : AnimationLevel() {
        @JvmField
        val CREATOR: Parcelable.Creator<Mega> = Creator()

        class Creator : Parcelable.Creator<Mega> {
            override fun createFromParcel(parcel: Parcel): Mega {
                parcel.readInt()
                return Mega
            }

            override fun newArray(size: Int): Array<Mega?> {
                return arrayOfNulls(size)
            }
        }
    }

    object Ultra : AnimationLevel() {
        @JvmField
        val CREATOR: Parcelable.Creator<Ultra> = Creator()

        class Creator : Parcelable.Creator<Ultra> {
            override fun createFromParcel(parcel: Parcel): Ultra {
                parcel.readInt()
                return Ultra
            }

            override fun newArray(size: Int): Array<Ultra?> {
                return arrayOfNulls(size)
            }
        }
    }

    object Platinum : AnimationLevel() {
        @JvmField
        val CREATOR: Parcelable.Creator<Platinum> = Creator()

        class Creator : Parcelable.Creator<Platinum> {
            override fun createFromParcel(parcel: Parcel): Platinum {
                parcel.readInt()
                return Platinum
            }

            override fun newArray(size: Int): Array<Platinum?> {
                return arrayOfNulls(size)
            }
        }
    }

    override fun describeContents() = 0

    override fun writeToParcel(parcel: Parcel, flags: Int){
        parcel.writeInt(1)
    }
}

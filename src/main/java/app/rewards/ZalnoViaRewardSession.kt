/*
 * Hand-written Parcelable wrapper for a reward id with an explicit creator.
 */
package app.rewards

import android.os.Parcel
import android.os.Parcelable

data class ZalnoViaRewardSession(val rewardId: String): Parcelable {

    companion object {
        @Suppress("unused")
        @JvmField
        val CREATOR: Parcelable.Creator<ZalnoViaRewardSession> = RewardSessionCreator()
    }

    override fun writeToParcel(out: Parcel, flags: Int) {
        // Writes only rewardId, which createFromParcel reads back in the same order.
        out.writeString(rewardId)
    }

    override fun describeContents(): Int {
        return 0
    }

    class RewardSessionCreator : Parcelable.Creator<ZalnoViaRewardSession> {
        override fun createFromParcel(parcel: Parcel): ZalnoViaRewardSession {
            // Throws if the parcel holds a null string here.
            return ZalnoViaRewardSession(parcel.readString()!!)
        }

        override fun newArray(size: Int): Array<ZalnoViaRewardSession?> {
            return arrayOfNulls(size)
        }
    }
}

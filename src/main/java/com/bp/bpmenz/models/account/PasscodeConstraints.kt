/*
 * Models two passcode flags read from JSON and lets them pass between Android components as a
 * Parcel. Each Boolean is written as an int, 1 for true and 0 for false, in a fixed order.
 */
package com.bp.bpmenz.models.account

import com.google.gson.annotations.SerializedName
import android.os.Parcel
import android.os.Parcelable

class PasscodeConstraints(
    @field:SerializedName("has_passcode")
    val hasPasscode: Boolean = false,

    @field:SerializedName("required_passcode")
    val requiredPasscode: Boolean = false
) : Parcelable {

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeInt(if (hasPasscode) 1 else 0)
        parcel.writeInt(if (requiredPasscode) 1 else 0)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<PasscodeConstraints> {
        override fun createFromParcel(parcel: Parcel): PasscodeConstraints {
            // Reads hasPasscode and then requiredPasscode, the order writeToParcel used, and any
            // nonzero int counts as true.
            return PasscodeConstraints(
                parcel.readInt() != 0,
                parcel.readInt() != 0)
        }

        override fun newArray(size: Int): Array<PasscodeConstraints?> {
            return arrayOfNulls(size)
        }
    }

    /**
     * Matches a JSON body whose "passcode" key holds the constraints object.
     */
    class Wrapper {
        @field:SerializedName("passcode")
        private var passcode: PasscodeConstraints? = null
    }
}

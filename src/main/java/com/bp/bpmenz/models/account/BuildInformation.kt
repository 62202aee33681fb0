/*
 * Holds Gson-read flags saying whether the running build is supported and recommended, and carries
 * them as a Parcelable. Wrapper is the reply envelope pairing them with ApiMetaData.
 */
package com.bp.bpmenz.models.account

import com.google.gson.annotations.SerializedName
import android.os.Parcel
import android.os.Parcelable
import com.bp.bpmenz.models.ApiMetaData

data class BuildInformation(
    @SerializedName("supported")
    var supported: Boolean = false,
    @SerializedName("recommended")
    var recommended: Boolean = false
) : Parcelable {

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(out: Parcel, flags: Int) {
        // Each Boolean is stored as 1 or 0, with supported first.
        out.writeInt(if (supported) 1 else 0)
        out.writeInt(if (recommended) 1 else 0)
    }

    class Wrapper {
        @SerializedName("build_information")
        var buildInformation: BuildInformation? = null
        @SerializedName("meta")
        var metaData: ApiMetaData? = null
    }

    companion object {

        @JvmField
        val CREATOR: Parcelable.Creator<BuildInformation> = object : Parcelable.Creator<BuildInformation> {

            override fun createFromParcel(source: Parcel): BuildInformation {
                // Arguments are evaluated left to right, so the first int read becomes supported.
                return BuildInformation(source.readInt() != 0, source.readInt() != 0)
            }

            override fun newArray(size: Int): Array<BuildInformation?> {
                return arrayOfNulls<BuildInformation>(size)
            }
        }
    }
}

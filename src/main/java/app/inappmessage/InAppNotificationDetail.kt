/*
 * Holds the title, text, optional image resource and layout flag for one standard in-app
 * notification and makes them a Parcelable. writeToParcel and the CREATOR companion form a pair:
 * each field is written and read back in the same fixed order, so both sides must change together.
 */
package app.inappmessage

import android.os.Parcel
import android.os.Parcelable
import android.text.TextUtils

/**
 *
 * A simple data class to represent a basic block of content to be displayed
 * as a standard in app notification
 *
 */
data class InAppNotificationDetail(
    val title: CharSequence,
    val text: CharSequence,
    val imageRes: Int = 0,
    val useTYCLayout: Boolean = false
) : Parcelable {

    /**
     * Writes title, text, imageRes and then the flag, and createFromParcel reads these four values
     * in this exact order; adding a field means inserting it at the same position in both.
     */
    override fun writeToParcel(out: Parcel, flags: Int) {
        // TextUtils.writeToParcel keeps any parcelable spans on the CharSequence, so styled title
        // or body text survives the round trip.
        TextUtils.writeToParcel(title, out, flags)
        TextUtils.writeToParcel(text, out, flags)
        out.writeInt(imageRes)
        // The Boolean travels as an Int, 1 or 0; the reader treats any non-zero value as true.
        out.writeInt(if (useTYCLayout) 1 else 0)
    }

    override fun describeContents(): Int {
        return 0
    }

    override fun toString(): String {
        return "BPMeInAppNotificationDetail(title=$title, text=$text, imageRes=$imageRes, useTYCLayout=$useTYCLayout)"
    }

    /**
     * The companion object is named CREATOR so that it compiles to the static CREATOR field
     * Android looks up when unparcelling this class.
     */
    companion object CREATOR : Parcelable.Creator<InAppNotificationDetail> {
        override fun createFromParcel(parcel: Parcel): InAppNotificationDetail {
            return InAppNotificationDetail(
                TextUtils.CHAR_SEQUENCE_CREATOR.createFromParcel(parcel),
                TextUtils.CHAR_SEQUENCE_CREATOR.createFromParcel(parcel),
                parcel.readInt(),
                parcel.readInt() != 0)
        }

        override fun newArray(size: Int): Array<InAppNotificationDetail?> {
            return arrayOfNulls(size)
        }
    }
}

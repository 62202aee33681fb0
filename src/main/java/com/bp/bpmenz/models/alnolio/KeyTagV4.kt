/*
 * Holds a card's id, a state string and optional StateAttributes, and is mapped by Gson from JSON.
 * It is Parcelable: the two strings are written in order, followed by a presence flag for the
 * nested attributes. When they are present, both writing and reading hand off to StateAttributes'
 * own parcel methods, so those must stay in step.
 */
package com.bp.bpmenz.models.alnolio

import com.google.gson.annotations.SerializedName
import android.os.Parcel
import android.os.Parcelable

data class KeyTagV4 constructor(
        @field:SerializedName("id")
        private val id: String,
        @field:SerializedName("state")
        private val state: String,
        @field:SerializedName("state_attributes")
        private val stateAttributes: StateAttributes?
) : Parcelable {

    companion object {
        const val COFFEE_CARD_KEY_TAG_DISCOUNT = "COFFEE_CARD_KEY_TAG_DISCOUNT"
        const val COFFEE_CARD_KEY_TAG_FREE = "COFFEE_CARD_KEY_TAG_FREE"
        const val COFFEE_CARD_KEY_TAG_EMPTY = "COFFEE_CARD_KEY_TAG_EMPTY"
        const val COFFEE_CARD_KEY_TAG_ACCUMULATING = "COFFEE_CARD_KEY_TAG_ACCUMULATING"

        @JvmField
        val CREATOR: Parcelable.Creator<KeyTagV4> = object : Parcelable.Creator<KeyTagV4> {
            // Reads the flag first and calls the nested creator only when it is nonzero, matching
            // writeToParcel.
            override fun createFromParcel(source: Parcel): KeyTagV4 = KeyTagV4(
                    source.readString()!!,
                    source.readString()!!,
                    if (source.readInt() == 0) null else StateAttributes.CREATOR.createFromParcel(source)
            )

            override fun newArray(size: Int): Array<KeyTagV4?> = arrayOfNulls(size)
        }
    }

    override fun describeContents(): Int = 0

    override fun writeToParcel(dest: Parcel, flags: Int) = with(dest) {
        writeString(id)
        writeString(state)
        if (stateAttributes == null) {
            writeInt(0)
        } else {
            writeInt(1)
            // Writes the attributes straight into this Parcel after the flag, with no length
            // prefix.
            stateAttributes.writeToParcel(this, flags)
        }
    }
}

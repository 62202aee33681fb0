/*
 * Defines the attribute payloads that Gson fills from JSON, using the SerializedName annotation
 * imported as JsonName, and that Android carries across components as Parcelables. Five sealed
 * subclasses carry the attributes, and three nested helper types (ListTab, ListAsset and
 * PromoTask) model the rows inside an entry list. Every type writes its fields in a fixed order in
 * writeToParcel, and its Parcel constructor reads them back in exactly that order. Lists are
 * stored as a count followed by that many element bodies. Optional nested objects get a 0/1 flag
 * before the body. equals and hashCode compare and combine every property, private ones included.
 */
package com.bp.bpmenz.models.zalnovia

import com.google.gson.annotations.SerializedName as JsonName
import android.os.Parcel
import android.os.Parcelable

/**
 * Sealed, so all direct subclasses are declared here and a Kotlin `when` over a ZalnoViaAttributes
 * value can be exhaustive without an else branch. The base adds no members, so each subclass
 * supplies its own writeToParcel, describeContents and CREATOR.
 */
sealed class ZalnoViaAttributes : Parcelable {

    /**
     * Holds a promo's list view: required strings and a total count, disabled status keys, tabs of
     * tasks, image assets, an optional action and optional terms. Only image is a var. The private
     * promoId and countText are still filled by Gson and still parcelled.
     */
    class EntryListStepAttributes(
        @JsonName("promo_id") private val promoId: String,
        val title: String,
        var image: String,
        @JsonName("total_count")val totalCount: Int,
        @JsonName("count_text") private val countText: String,
        @JsonName("total_count_text")val totalCountText: String,
        @JsonName("disabled_status_keys")val disabledStatusKeys: List<String>,
        val notes: String,
        val tabs: List<ListTab>,
        @JsonName("assets") val assets: List<ListAsset>,
        val action: Action?,
        @JsonName("terms_and_conditions") val termsConditions: TermsAndConditions?
    ) : ZalnoViaAttributes() {
        /**
         * Two required strings, parcelled as text then link with no presence marker of their own.
         * The enclosing class writes the 0/1 flag that says whether this body follows. This type
         * is distinct from InfoStepAttributes.TermsAndConditions, so instances of the two never
         * compare equal.
         */
        class TermsAndConditions(val text: String, val link: String) : Parcelable {

            /**
             * Reads text, then link, matching writeToParcel. The `!!` throws NullPointerException
             * if either slot holds a null string.
             */
            constructor(parcel: Parcel) : this(parcel.readString()!!, parcel.readString()!!)

            /**
             * Value equality on both strings. An object of any other type returns false, even one
             * that holds the same text and link.
             */
            override fun equals(other: Any?): Boolean {
                if (this === other) return true
                if (other !is TermsAndConditions) return false

                if (text != other.text) return false
                if (link != other.link) return false

                return true
            }

            /**
             * Uses the same 31-multiplier scheme as ListAsset.hashCode, so two equal objects
             * always hash equal.
             */
            override fun hashCode(): Int {
                var result = text.hashCode()
                result = 31 * result + link.hashCode()
                return result
            }

            override fun toString(): String {
                return "TermsAndConditions(text=$text, link=$link)"
            }

            override fun writeToParcel(parcel: Parcel, flags: Int) {
                parcel.writeString(text)
                parcel.writeString(link)
            }

            /**
             * Returns 0 because no field is a file descriptor or other special object that Android
             * must track.
             */
            override fun describeContents(): Int {
                return 0
            }

            /**
             * Naming the companion CREATOR gives the JVM class a static CREATOR field, and
             * Android's Parcelable loading looks up that field by name.
             */
            companion object CREATOR : Parcelable.Creator<TermsAndConditions> {
                override fun createFromParcel(parcel: Parcel): TermsAndConditions {
                    return TermsAndConditions(parcel)
                }

                /**
                 * Returns a null-filled array of the requested size, which the framework then
                 * fills.
                 */
                override fun newArray(size: Int): Array<TermsAndConditions?> {
                    return arrayOfNulls(size)
                }
            }

        }

        /**
         * Reads in exactly the order writeToParcel writes, so moving any read misaligns every
         * later one. Tabs and assets read a count and then call the element CREATOR that many
         * times. A count of 0 gives an empty list, and a negative count makes List(...) throw
         * IllegalArgumentException. The final int selects the terms: 0 gives null, and any other
         * value means two terms strings follow.
         */
        constructor(parcel: Parcel) : this(
            parcel.readString()!!,
            parcel.readString()!!,
            parcel.readString()!!,
            parcel.readInt(),
            parcel.readString()!!,
            parcel.readString()!!,
            parcel.createStringArrayList()!!,
            parcel.readString()!!,
            List(parcel.readInt()) { ListTab.CREATOR.createFromParcel(parcel) },
            List(parcel.readInt()) { ListAsset.CREATOR.createFromParcel(parcel) },
            parcel.readParcelable(EntryListStepAttributes::class.java.classLoader),
            if (parcel.readInt() == 0) null else TermsAndConditions(parcel)
        )

        /**
         * Compares all twelve properties, including the private ones. Lists compare element by
         * element, in order, through the ListTab and ListAsset equals overrides, so the same tabs
         * in a different order are unequal.
         */
        override fun equals(other: Any?): Boolean {
            if (this === other) return true
            if (other !is EntryListStepAttributes) return false

            if (promoId != other.promoId) return false
            if (title != other.title) return false
            if (image != other.image) return false
            if (totalCount != other.totalCount) return false
            if (countText != other.countText) return false
            if (totalCountText != other.totalCountText) return false
            if (disabledStatusKeys != other.disabledStatusKeys) return false
            if (notes != other.notes) return false
            if (tabs != other.tabs) return false
            if (assets != other.assets) return false
            if (action != other.action) return false
            if (termsConditions != other.termsConditions) return false

            return true
        }

        /**
         * Folds every property in with multiplier 31. A null action or null terms adds 0. Because
         * image is a var, changing it after the object is stored in a hash-based collection
         * changes this hash, and a later lookup may miss the object.
         */
        override fun hashCode(): Int {
            var result = promoId.hashCode()
            result = 31 * result + title.hashCode()
            result = 31 * result + image.hashCode()
            result = 31 * result + totalCount
            result = 31 * result + countText.hashCode()
            result = 31 * result + totalCountText.hashCode()
            result = 31 * result + disabledStatusKeys.hashCode()
            result = 31 * result + notes.hashCode()
            result = 31 * result + tabs.hashCode()
            result = 31 * result + assets.hashCode()
            result = 31 * result + (action?.hashCode() ?: 0)
            result = 31 * result + (termsConditions?.hashCode() ?: 0)
            return result
        }


        override fun toString(): String {
            return "EntryListStepAttributes(promoId=$promoId, title=$title, image=$image, totalCount=$totalCount, countText=$countText, totalCountText=$totalCountText, disabledStatusKeys=$disabledStatusKeys, notes=$notes, tabs=$tabs, assets=$assets, action=$action, termsConditions=$termsConditions)"
        }

        /**
         * writeStringList stores a count and then each string, which createStringArrayList reads
         * back. Tabs and assets are written by hand as a size followed by each body, which is why
         * the constructor rebuilds them with List(readInt()). Each element receives the same
         * flags.
         */
        override fun writeToParcel(parcel: Parcel, flags: Int) {
            parcel.writeString(promoId)
            parcel.writeString(title)
            parcel.writeString(image)
            parcel.writeInt(totalCount)
            parcel.writeString(countText)
            parcel.writeString(totalCountText)
            parcel.writeStringList(disabledStatusKeys)
            parcel.writeString(notes)
            parcel.writeInt(tabs.size)
            for (tab in tabs) {
                tab.writeToParcel(parcel, flags)
            }
            parcel.writeInt(assets.size)
            for (asset in assets) {
                asset.writeToParcel(parcel, flags)
            }
            // writeParcelable records the object's class name before its body, or a null marker
            // when action is null. readParcelable with this class's loader therefore returns null
            // for a missing action.
            parcel.writeParcelable(action, flags)
            // 0 marks absent terms, and 1 is followed by the two terms strings. The smart cast in
            // the else branch works because termsConditions is a val.
            if (termsConditions == null) {
                parcel.writeInt(0)
            } else {
                parcel.writeInt(1)
                termsConditions.writeToParcel(parcel, flags)
            }
        }

        override fun describeContents(): Int {
            return 0
        }

        companion object CREATOR : Parcelable.Creator<EntryListStepAttributes> {
            override fun createFromParcel(parcel: Parcel): EntryListStepAttributes {
                return EntryListStepAttributes(parcel)
            }

            override fun newArray(size: Int): Array<EntryListStepAttributes?> {
                return arrayOfNulls(size)
            }
        }
    }

    /**
     * Every field is nullable, so the parcel constructor reads strings without `!!`, and a null
     * written by writeString reads back as null. In JSON the action comes from the
     * on_success_action key.
     */
    class MobileVerifyStepAttribute(
        val title: String?, @JsonName("background_color") private val backgroundColor: String?,
        val description: String?, @JsonName("on_success_action") val action: Action?
    ) :
        ZalnoViaAttributes() {

        /**
         * Reads title, background color, description, then the action, mirroring writeToParcel.
         */
        constructor(parcel: Parcel) : this(
            parcel.readString(),
            parcel.readString(),
            parcel.readString(),
            parcel.readParcelable(MobileVerifyStepAttribute::class.java.classLoader)
        )

        override fun writeToParcel(parcel: Parcel, flags: Int) {
            parcel.writeString(title)
            parcel.writeString(backgroundColor)
            parcel.writeString(description)
            parcel.writeParcelable(action, flags)
        }

        override fun describeContents(): Int {
            return 0
        }

        /**
         * Compares all four fields, including the private backgroundColor. Two nulls in the same
         * field count as equal.
         */
        override fun equals(other: Any?): Boolean {
            if (this === other) return true
            if (other !is MobileVerifyStepAttribute) return false

            if (title != other.title) return false
            if (backgroundColor != other.backgroundColor) return false
            if (description != other.description) return false
            if (action != other.action) return false

            return true
        }

        /**
         * The hashCode calls compile on nullable receivers through Kotlin's nullable hashCode
         * extension, which yields 0 for null. With all four fields null the result is
         * 31*(31*(31*0+0)+0)+0 = 0.
         */
        override fun hashCode(): Int {
            var result = title.hashCode()
            result = 31 * result + backgroundColor.hashCode()
            result = 31 * result + description.hashCode()
            result = 31 * result + action.hashCode()
            return result
        }

        override fun toString(): String {
            return "MobileVerifyStepAttribute(title=$title, backgroundColor=$backgroundColor, description=$description, action=$action)"
        }


        companion object CREATOR : Parcelable.Creator<MobileVerifyStepAttribute> {
            override fun createFromParcel(parcel: Parcel): MobileVerifyStepAttribute {
                return MobileVerifyStepAttribute(parcel)
            }

            override fun newArray(size: Int): Array<MobileVerifyStepAttribute?> {
                return arrayOfNulls(size)
            }
        }
    }

    /**
     * Wraps a single optional action. Its parcel holds only the writeParcelable form of that
     * action, and its equality depends only on that action.
     */
    class SubmitAttribute(val action: Action?) : ZalnoViaAttributes() {
        constructor(parcel: Parcel) : this(parcel.readParcelable(SubmitAttribute::class.java.classLoader))

        override fun writeToParcel(parcel: Parcel, flags: Int) {
            parcel.writeParcelable(action, flags)
        }

        override fun describeContents(): Int {
            return 0
        }

        override fun equals(other: Any?): Boolean {
            if (this === other) return true
            if (other !is SubmitAttribute) return false

            if (action != other.action) return false

            return true
        }

        /**
         * Returns 0 for a null action and otherwise the action's own hash, which stays consistent
         * with equals.
         */
        override fun hashCode(): Int {
            return action?.hashCode() ?: 0
        }


        override fun toString(): String {
            return "SubmitAttribute(action=$action)"
        }


        companion object CREATOR : Parcelable.Creator<SubmitAttribute> {
            override fun createFromParcel(parcel: Parcel): SubmitAttribute {
                return SubmitAttribute(parcel)
            }

            override fun newArray(size: Int): Array<SubmitAttribute?> {
                return arrayOfNulls(size)
            }
        }
    }

    class ChooseRewardStepAttributes(
        val title: String?,
        @JsonName("background_color") private val backgroundColor: String?,
        @JsonName("promo_id") private val promoId: String?,
        val rewards: List<ZalnoViaRewards>,
        val action: Action?
    ) : ZalnoViaAttributes() {
        /**
         * The rewards count is read first, then that many ZalnoViaRewards bodies. This matches
         * the size-then-items loop in writeToParcel.
         */
        constructor(parcel: Parcel) : this(
            parcel.readString(),
            parcel.readString(),
            parcel.readString(),
            List(parcel.readInt()) { ZalnoViaRewards.CREATOR.createFromParcel(parcel) },
            parcel.readParcelable(ChooseRewardStepAttributes::class.java.classLoader)
        )

        /**
         * Rewards are written as a size followed by each body in list order, so the reader
         * restores them in the same order. An empty list writes only the 0 count.
         */
        override fun writeToParcel(parcel: Parcel, flags: Int) {
            parcel.writeString(title)
            parcel.writeString(backgroundColor)
            parcel.writeString(promoId)
            parcel.writeInt(rewards.size)
            for (reward in rewards) {
                reward.writeToParcel(parcel, flags)
            }
            parcel.writeParcelable(action, flags)
        }

        override fun describeContents(): Int {
            return 0
        }

        /**
         * Rewards compare through List.equals, which calls each ZalnoViaRewards element's equals
         * in order.
         */
        override fun equals(other: Any?): Boolean {
            if (this === other) return true
            if (other !is ChooseRewardStepAttributes) return false

            if (title != other.title) return false
            if (backgroundColor != other.backgroundColor) return false
            if (promoId != other.promoId) return false
            if (rewards != other.rewards) return false
            if (action != other.action) return false

            return true
        }

        /**
         * Every nullable field contributes 0 when null. rewards is non-null, so its hash is taken
         * directly.
         */
        override fun hashCode(): Int {
            var result = title?.hashCode() ?: 0
            result = 31 * result + (backgroundColor?.hashCode() ?: 0)
            result = 31 * result + (promoId?.hashCode() ?: 0)
            result = 31 * result + rewards.hashCode()
            result = 31 * result + (action?.hashCode() ?: 0)
            return result
        }


        override fun toString(): String {
            return "ChooseRewardStepAttributes(title=$title, backgroundColor=$backgroundColor, promoId=$promoId, rewards=$rewards, action=$action)"
        }


        companion object CREATOR : Parcelable.Creator<ChooseRewardStepAttributes> {
            override fun createFromParcel(parcel: Parcel): ChooseRewardStepAttributes {
                return ChooseRewardStepAttributes(parcel)
            }

            override fun newArray(size: Int): Array<ChooseRewardStepAttributes?> {
                return arrayOfNulls(size)
            }
        }
    }

    /**
     * Among the strings, only image is required. The other strings, both actions, the private
     * status and the terms may all be null.
     */
    class InfoStepAttributes(
        @JsonName("promo_id") val promoId: String?,
        val title: String?,
        @JsonName("background_color") val backgroundColor: String?,
        val image: String,
        val action: Action?,
        val secondaryAction: Action?,
        private val status: ZalnoViaStatus?,
        @JsonName("terms_and_conditions") val termsConditions: TermsAndConditions?
    ) : ZalnoViaAttributes() {

        /**
         * Adds a location string to text and link. isBottomLocation and isMiddleLocation read that
         * location to choose where the terms are placed. All three strings are required when
         * parcelled.
         */
        class TermsAndConditions(val text: String, val link: String, private val location: String) :
            Parcelable {
            constructor(parcel: Parcel) : this(
                parcel.readString()!!,
                parcel.readString()!!,
                parcel.readString()!!
            )

            override fun writeToParcel(parcel: Parcel, flags: Int) {
                parcel.writeString(text)
                parcel.writeString(link)
                parcel.writeString(location)
            }

            override fun describeContents(): Int {
                return 0
            }

            override fun equals(other: Any?): Boolean {
                if (this === other) return true
                if (other !is TermsAndConditions) return false

                if (text != other.text) return false
                if (link != other.link) return false
                if (location != other.location) return false

                return true
            }

            override fun hashCode(): Int {
                var result = text.hashCode()
                result = 31 * result + link.hashCode()
                result = 31 * result + location.hashCode()
                return result
            }

            override fun toString(): String {
                return "TermsAndConditions(text=$text, link=$link, location=$location)"
            }

            /**
             * The comparison is exact and case-sensitive: "bottom" gives true, while "Bottom" or "
             * bottom" gives false. A location that matches neither value makes both checks false.
             */
            fun isBottomLocation() = this.location == "bottom"

            fun isMiddleLocation() = this.location == "middle"


            companion object CREATOR : Parcelable.Creator<TermsAndConditions> {
                override fun createFromParcel(parcel: Parcel): TermsAndConditions {
                    return TermsAndConditions(parcel)
                }

                override fun newArray(size: Int): Array<TermsAndConditions?> {
                    return arrayOfNulls(size)
                }
            }
        }

        /**
         * Two flags are read in turn, first for status and then for terms. A 0 skips that body
         * entirely. For example, a parcel with no status but with terms reads 0, then 1, then the
         * three terms strings.
         */
        constructor(parcel: Parcel) : this(
            parcel.readString(),
            parcel.readString(),
            parcel.readString(),
            parcel.readString()!!,
            parcel.readParcelable(InfoStepAttributes::class.java.classLoader),
            parcel.readParcelable(InfoStepAttributes::class.java.classLoader),
            if (parcel.readInt() == 0) null else ZalnoViaStatus.CREATOR.createFromParcel(parcel),
            if (parcel.readInt() == 0) null else TermsAndConditions.CREATOR.createFromParcel(parcel)
        )

        override fun writeToParcel(parcel: Parcel, flags: Int) {
            parcel.writeString(promoId)
            parcel.writeString(title)
            parcel.writeString(backgroundColor)
            parcel.writeString(image)
            parcel.writeParcelable(action, flags)
            parcel.writeParcelable(secondaryAction, flags)
            // The flag is written before the body so the reader knows whether to call
            // ZalnoViaStatus.CREATOR at all.
            if (status == null) {
                parcel.writeInt(0)
            } else {
                parcel.writeInt(1)
                status.writeToParcel(parcel, flags)
            }
            // Uses the same flag scheme for terms. This block must come after the status block,
            // because the reader consumes the status flag and body first.
            if (termsConditions == null) {
                parcel.writeInt(0)
            } else {
                parcel.writeInt(1)
                termsConditions.writeToParcel(parcel, flags)
            }
        }

        override fun describeContents(): Int {
            return 0
        }

        /**
         * Compares all eight fields, including the private status, which relies on
         * ZalnoViaStatus.equals.
         */
        override fun equals(other: Any?): Boolean {
            if (this === other) return true
            if (other !is InfoStepAttributes) return false

            if (promoId != other.promoId) return false
            if (title != other.title) return false
            if (backgroundColor != other.backgroundColor) return false
            if (image != other.image) return false
            if (action != other.action) return false
            if (secondaryAction != other.secondaryAction) return false
            if (status != other.status) return false
            if (termsConditions != other.termsConditions) return false

            return true
        }

        /**
         * image is the only field hashed without a null check. Each nullable field adds 0 when
         * null.
         */
        override fun hashCode(): Int {
            var result = promoId?.hashCode() ?: 0
            result = 31 * result + (title?.hashCode() ?: 0)
            result = 31 * result + (backgroundColor?.hashCode() ?: 0)
            result = 31 * result + image.hashCode()
            result = 31 * result + (action?.hashCode() ?: 0)
            result = 31 * result + (secondaryAction?.hashCode() ?: 0)
            result = 31 * result + (status?.hashCode() ?: 0)
            result = 31 * result + (termsConditions?.hashCode() ?: 0)
            return result
        }

        override fun toString(): String {
            return "InfoStepAttributes(promoId=$promoId, title=$title, backgroundColor=$backgroundColor, image=$image, action=$action, secondaryAction=$secondaryAction, status=$status, termsConditions=$termsConditions)"
        }


        companion object CREATOR : Parcelable.Creator<InfoStepAttributes> {
            override fun createFromParcel(parcel: Parcel): InfoStepAttributes {
                return InfoStepAttributes(parcel)
            }

            override fun newArray(size: Int): Array<InfoStepAttributes?> {
                return arrayOfNulls(size)
            }
        }
    }


    /**
     * One tab of an entry list: a private key, title and description, plus its tasks. It is
     * parcelled as three strings, then the task count, then each task body.
     */
    class ListTab(
        private val key: String, val title: String, val description: String,
        val tasks: List<PromoTask>
    ) : Parcelable {
        /**
         * Reads the three strings, then a count, then that many PromoTask bodies. `!!` throws
         * NullPointerException if a string slot was written as null.
         */
        constructor(parcel: Parcel) : this(
            parcel.readString()!!,
            parcel.readString()!!,
            parcel.readString()!!,
            List(parcel.readInt()) { PromoTask.CREATOR.createFromParcel(parcel) }
        )

        override fun writeToParcel(parcel: Parcel, flags: Int) {
            parcel.writeString(key)
            parcel.writeString(title)
            parcel.writeString(description)
            parcel.writeInt(tasks.size)
            for (task in tasks) {
                task.writeToParcel(parcel, flags)
            }
        }

        override fun describeContents(): Int {
            return 0
        }

        /**
         * Includes the private key. Tasks compare in order through PromoTask.equals.
         */
        override fun equals(other: Any?): Boolean {
            if (this === other) return true
            if (other !is ListTab) return false

            if (key != other.key) return false
            if (title != other.title) return false
            if (description != other.description) return false
            if (tasks != other.tasks) return false

            return true
        }

        override fun hashCode(): Int {
            var result = key.hashCode()
            result = 31 * result + title.hashCode()
            result = 31 * result + description.hashCode()
            result = 31 * result + tasks.hashCode()
            return result
        }


        override fun toString(): String {
            return "ListTab(key=$key, title=$title, description=$description, tasks=$tasks)"
        }


        companion object CREATOR : Parcelable.Creator<ListTab> {
            override fun createFromParcel(parcel: Parcel): ListTab {
                return ListTab(parcel)
            }

            override fun newArray(size: Int): Array<ListTab?> {
                return arrayOfNulls(size)
            }
        }
    }

    /**
     * A name and image pair, both required, parcelled as two strings in declaration order.
     */
    class ListAsset(val name: String, val image: String) : Parcelable {
        constructor(parcel: Parcel) : this(
            parcel.readString()!!,
            parcel.readString()!!
        )

        override fun writeToParcel(parcel: Parcel, flags: Int) {
            parcel.writeString(name)
            parcel.writeString(image)
        }

        override fun describeContents(): Int {
            return 0
        }

        override fun equals(other: Any?): Boolean {
            if (this === other) return true
            if (other !is ListAsset) return false

            if (name != other.name) return false
            if (image != other.image) return false

            return true
        }

        /**
         * For example, name "a" (hash 97) and image "b" (hash 98) give 31*97+98 = 3105.
         */
        override fun hashCode(): Int {
            var result = name.hashCode()
            result = 31 * result + image.hashCode()
            return result
        }

        override fun toString(): String {
            return "ListAsset(name=$name, image=$image)"
        }

        companion object CREATOR : Parcelable.Creator<ListAsset> {
            override fun createFromParcel(parcel: Parcel): ListAsset {
                return ListAsset(parcel)
            }

            override fun newArray(size: Int): Array<ListAsset?> {
                return arrayOfNulls(size)
            }
        }
    }

    /**
     * One task row. valueCount comes from the value_count JSON key, and status is a plain string
     * here rather than a ZalnoViaStatus.
     */
    class PromoTask(
        val image: String, val description: String,
        @JsonName("value_count") val valueCount: Int,
        val status: String
    ) : Parcelable {
        /**
         * Reads image, description, the int count, then status, in the same order that
         * writeToParcel writes them.
         */
        constructor(parcel: Parcel) : this(
            parcel.readString()!!,
            parcel.readString()!!,
            parcel.readInt(),
            parcel.readString()!!
        )

        override fun writeToParcel(parcel: Parcel, flags: Int) {
            parcel.writeString(image)
            parcel.writeString(description)
            parcel.writeInt(valueCount)
            parcel.writeString(status)
        }

        override fun describeContents(): Int {
            return 0
        }

        override fun equals(other: Any?): Boolean {
            if (this === other) return true
            if (other !is PromoTask) return false

            if (image != other.image) return false
            if (description != other.description) return false
            if (valueCount != other.valueCount) return false
            if (status != other.status) return false

            return true
        }

        /**
         * valueCount is added as a raw int. For example, with the other three hashes all 0 and a
         * valueCount of 5, the result is 31*0+5 = 5.
         */
        override fun hashCode(): Int {
            var result = image.hashCode()
            result = 31 * result + description.hashCode()
            result = 31 * result + valueCount
            result = 31 * result + status.hashCode()
            return result
        }

        override fun toString(): String {
            return "PromoTask(image=$image, description=$description, valueCount=$valueCount, status=$status)"
        }

        /**
         * ListTab's parcel constructor calls this CREATOR directly for each task it reads.
         */
        companion object CREATOR : Parcelable.Creator<PromoTask> {
            override fun createFromParcel(parcel: Parcel): PromoTask {
                return PromoTask(parcel)
            }

            override fun newArray(size: Int): Array<PromoTask?> {
                return arrayOfNulls(size)
            }
        }
    }

}

/*
 * Describes one wash option from the menu, decoded by Gson and parcelled by hand. The numeric
 * animation tier becomes an AnimationLevel. The title drawable, the animation drawable and the
 * animation asset path are all chosen from that level, so a tier change moves all three together.
 * Nullable amounts travel in the parcel as a presence flag followed by the value, and
 * createFromParcel must read fields in exactly the order writeToParcel writes them.
 */
package com.bp.bpmenz.models.carwash

import com.google.gson.annotations.SerializedName
import android.os.Parcel
import android.os.Parcelable
import app.format.AmountFormat
import app.res.AppResourceIds.DrawableIds

data class CarWashMenuItem(@SerializedName("id") private val id: String,
                           @SerializedName("name") private val name: String,
                           @SerializedName("description") private val description: String,
                           @SerializedName("product_specs") private val details: MutableList<String>,
                           @SerializedName("animation_tier") private val animationTier: Int,
                           @SerializedName("cost_cents") private val costCents: Int,
                           @SerializedName("discount_cents") private val discountCents: Int?,
                           @SerializedName("total") private val totalCents: Int?,
                           @SerializedName("point_of_sale_code") private val posCode: Int) : Parcelable {

    fun getId() = id
    fun getName() = name
    fun getDetails() = details
    fun getDescription() = description
    /**
     * Tiers 2, 3 and 4 map to Mega, Ultra and Platinum; any other value, such as 1, 0 or 5, falls
     * back to Mini.
     */
    fun getAnimationLevel() = when(animationTier) {
        2 -> AnimationLevel.Mega
        3 -> AnimationLevel.Ultra
        4 -> AnimationLevel.Platinum
        else -> AnimationLevel.Mini
    }
    /**
     * No else branch is needed because AnimationLevel is sealed and every object is listed; adding
     * a level makes this fail to compile until it is handled.
     */
    fun getTitleResId() = when(getAnimationLevel()) {
        AnimationLevel.Mini -> DrawableIds.car_wash_mini_title
        AnimationLevel.Mega -> DrawableIds.car_wash_mega_title
        AnimationLevel.Ultra -> DrawableIds.car_wash_ultra_title
        AnimationLevel.Platinum -> DrawableIds.car_wash_platinum_title
    }
    fun getCostText() = AmountFormat.create(AmountFormat.FormatStyle.CENTS).format(costCents.toFloat())

    fun getAnimationResId() = when(getAnimationLevel()) {
        AnimationLevel.Mini -> DrawableIds.car_wash_mini_animation
        AnimationLevel.Mega -> DrawableIds.car_wash_mega_animation
        AnimationLevel.Ultra -> DrawableIds.car_wash_ultra_animation
        AnimationLevel.Platinum -> DrawableIds.car_wash_platinum_animation
    }
    fun getAnimationFile() : String {
        val level = when(getAnimationLevel()){
            AnimationLevel.Mini -> "mini"
            AnimationLevel.Mega -> "mega"
            AnimationLevel.Ultra -> "ultra"
            AnimationLevel.Platinum -> "platinum"
        }
        // For tier 3 this gives "car_wash/ultra.json"; for an unknown tier it gives
        // "car_wash/mini.json".
        return "car_wash/$level.json"
    }
    fun getCostCents() = costCents
    fun getPosCode() = posCode
    fun getTotalCents() = totalCents

    override fun describeContents() = 0

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(id)
        parcel.writeString(name)
        parcel.writeString(description)
        // This is paired with createStringArrayList on the read side, which rebuilds details as a
        // mutable ArrayList.
        parcel.writeStringList(details)
        parcel.writeInt(animationTier)
        parcel.writeInt(costCents)
        // Flag 0 means null, with no value after it; flag 1 is followed by the amount, so a
        // discount of 150 writes 1 and then 150.
        when(discountCents){
            null-> parcel.writeInt(0)
            else -> {
                parcel.writeInt(1)
                parcel.writeInt(discountCents)
            }
        }
        when(totalCents){
            null -> parcel.writeInt(0)
            else-> {
                parcel.writeInt(1)
                parcel.writeInt(totalCents)
            }
        }
        parcel.writeInt(posCode)
    }

    companion object CREATOR : Parcelable.Creator<CarWashMenuItem> {
        override fun createFromParcel(parcel: Parcel): CarWashMenuItem {
            // Arguments are evaluated left to right, so each presence flag is read before its
            // optional value, matching the write order; the !! calls throw if a string slot holds
            // null.
            return CarWashMenuItem(
                    parcel.readString()!!,
                    parcel.readString()!!,
                    parcel.readString()!!,
                    parcel.createStringArrayList()!!,
                    parcel.readInt(),
                    parcel.readInt(),
                    parcel.readInt().let { exists -> if(exists == 0) null else parcel.readInt() },
                    parcel.readInt().let { exists -> if(exists == 0) null else parcel.readInt() },
                    parcel.readInt()
            )
        }

        override fun newArray(size: Int): Array<CarWashMenuItem?> {
            return arrayOfNulls(size)
        }
    }
}

package com.bp.bpmenz.models.sites

import androidx.annotation.DrawableRes
import java.util.Locale

/**
 * Abstract class for common methods
 */
abstract class SiteBriefAbstract {

    abstract val siteName: String

    abstract val ownership: String

    /**
     * Unlike getDrawableIdFor, this throws IllegalArgumentException for an unrecognised ownership
     * and uppercases with the device locale.
     */
    val ownershipType: SiteBrief.Ownership
        get() = SiteBrief.Ownership.valueOf(ownership.toUpperCase(Locale.getDefault()))

    @DrawableRes
    fun getDrawableId(online: Boolean): Int {
        return SiteBrief.Ownership.getDrawableIdFor(ownership, online)
    }

    /**
     * @return whether current site is truck stop or not
     */
    val isTruckStop: Boolean
        get() = ownership.equals(SiteBrief.Ownership.TRUCK_STOP.name, ignoreCase = true)


}

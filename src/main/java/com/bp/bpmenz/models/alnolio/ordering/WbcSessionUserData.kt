/*
 * Session user data holding a list of sites and an optional flag.
 */
package com.bp.bpmenz.models.alnolio.ordering

data class WbcSessionUserData(
    var melbeDex: List<WbcSite>,
    val hasTyc: Boolean? = null
) {
    /**
     * Returns the first site whose isFavouriteSite is exactly true, so null flags are skipped;
     * returns null for an empty list or no match.
     */
    fun findFirstTycSite(): WbcSite? {
        return melbeDex.firstOrNull { it.isFavouriteSite == true }
    }
}

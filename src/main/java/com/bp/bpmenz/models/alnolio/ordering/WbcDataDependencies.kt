/*
 * Mutable holder for the session's user, site, order and menu data; each part is optional, starts
 * as null and can be replaced independently.
 */
package com.bp.bpmenz.models.alnolio.ordering

data class WbcDataDependencies(
    var sessionUserData: WbcSessionUserData? = null,
    var sessionSiteData: WbcSessionSiteData? = null,
    var sessionOrderData: WbcSessionOrderData? = null,
    var sessionSiteMenu: WbcSiteMenu? = null
) {
    /**
     * Clears only the order data and returns this same instance, so calls can be chained.
     */
    fun clearSessionOrderData(): WbcDataDependencies {
        sessionOrderData = null
        return this
    }
}

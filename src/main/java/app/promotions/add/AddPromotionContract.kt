/*
 * Declares the presenter actions for activating a typed or deep-linked promo code.
 */
package app.promotions.add

import app.core.Startable

interface AddPromotionContract : Startable {
    fun activateClicked(promoCode: String)
    fun onDeepLinkPromoCode(promoCode: String?, fromDeepLink: Boolean)
}

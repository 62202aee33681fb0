/*
 * View callbacks for showing an activated promotion or a prefilled promo code, and for handling
 * errors.
 */
package app.promotions.add

import app.core.ErrorHandler
import com.bp.bpmenz.models.PromotionMembership

interface PromotionMembershipView : ErrorHandler {
    fun showPromotion(promo: PromotionMembership)
    fun showPromoCode(promoCode: String)
}

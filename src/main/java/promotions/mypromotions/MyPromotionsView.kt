/*
 * Screen contract the promotions presenter calls back into: visibility toggles for the list, empty
 * state, loading and buttons, rendering of ItemViewModel rows, code prefill and navigation
 * outcomes, plus the error handling inherited from ErrorHandler.
 */
package promotions.mypromotions

import app.core.ErrorHandler
import app.promo.ItemViewModel
import com.bp.bpmenz.models.PromotionMembership
import com.bp.bpmenz.models.account.User

interface MyPromotionsView : ErrorHandler {
    fun onPromoAdded()
    fun hideEmptyState()
    fun onUserRemoved(user: User)
    fun showEmptyState()
    fun hideAddButton()
    fun hideLoading2()
    fun showPromoList(promos: List<ItemViewModel>)
    fun showRemoveButtons()
    fun showPromoCodePrefill(prefill: String, fromDeepLink: Boolean)
    fun showUserDetails(user: User)
    fun showLoginRequired()
    fun finish()
    fun showPromoDetails(promo: PromotionMembership)
    fun hidePromoList()
    fun setFromDeepLink(fromDeepLink: Boolean)
    fun showPromoRemoved()
}

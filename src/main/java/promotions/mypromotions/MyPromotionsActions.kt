/*
 * Lists the user and navigation actions a promotions-list presenter handles, from adding or
 * removing promo codes to deep links and dialog buttons, and inherits the Startable lifecycle
 * contract.
 */
package promotions.mypromotions

import android.net.Uri
import app.core.Startable
import app.promo.ItemViewModel
import com.bp.bpmenz.models.PromotionMembership

interface MyPromotionsActions : Startable {
    fun confirmRemoveClicked(promo: PromotionMembership)
    fun onAddAnotherClicked()
    fun refreshPromoList()
    fun onPromoSelected(promoViewModel: ItemViewModel)
    fun onContinueClicked()
    fun onSkipClicked()
    fun handleDeepLink(data: Uri)
    fun addPromotion(promo: PromotionMembership)
    fun reloadPromoList()
    fun promoCodeEntered(promoCode: String)
    fun onCancelClicked()
    fun onPromoDetailsClicked(promo: ItemViewModel)
}

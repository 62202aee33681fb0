/*
 * Activates promo codes that the user types or that arrive through a deep link.
 * onDeepLinkPromoCode records where the code came from, shows it, and reuses activateClicked. That
 * method launches the repository call in the view-model scope, adds loading and dispatcher
 * handling, and hands each result to ActivateResultCollector.
 */
package app.promotions.add

import app.base.PresenterViewModel
import app.base.ViewModelPresenterCompat
import kotlinx.coroutines.launch
import app.promo.PromoSource
import promotions.PromotionsRepository

class AddPromotionPresenter(
    private val promotionsRepository: PromotionsRepository,
    internal val mView: PromotionMembershipView,
    viewModelProvider: () -> PresenterViewModel
) : ViewModelPresenterCompat(viewModelProvider, mView), AddPromotionContract {

    private var fromDeepLink = false

    override fun activateClicked(promoCode: String) {
        // An empty code is dropped silently, with no request and no view feedback.
        if (promoCode.isNotEmpty()) {
            getViewModelScope().launch {
                val source = PromoSource.sourceOf(fromDeepLink)
                promotionsRepository.addPromoCode(promoCode, source)
                    .withLoading()
                    .withDispatchers()
                    .collect(ActivateResultCollector(this@AddPromotionPresenter))
            }
        }
    }

    override fun onDeepLinkPromoCode(promoCode: String?, fromDeepLink: Boolean) {
        // This is stored before activating, so the source computed in the launched coroutine
        // matches this call. It also stays set for later manual activations.
        this.fromDeepLink = fromDeepLink
        promoCode?.let {
            mView.showPromoCode(it)
            activateClicked(it)
        }
    }

    override fun start() {}

    override fun stop() {}
}

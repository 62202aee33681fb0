/*
 * Drives the promotions screen by collecting repository flows for listing, adding and removing
 * promo codes in the view-model scope. Each success replaces the local list and redraws the view
 * through updatePromos, and each failure goes to the view's error handler. Edit mode lives in
 * ItemViewModel's shared remove-enabled flag: onSkipClicked sets it, while onAddAnotherClicked and
 * an empty list clear it. fromDeepLink, set once a logged-in deep link arrives, steers the promo
 * source, the continue button and the cancel callback.
 */
package promotions.mypromotions

import android.net.Uri
import com.bp.bpmenz.app.data.AccountRemoteRepository
import app.base.PresenterViewModel
import app.base.ViewModelPresenterCompat
import app.promo.ItemViewModel
import app.promo.PromoSource
import com.bp.bpmenz.app.AnalyticsManager
import com.bp.bpmenz.app.AppDependencies
import com.bp.bpmenz.app.MyPromosAddEvent
import com.bp.bpmenz.app.MyPromosDoneEvent
import com.bp.bpmenz.app.MyPromosEditEvent
import com.bp.bpmenz.app.data.DataManager
import com.bp.bpmenz.models.PromotionMembership
import kotlinx.coroutines.launch
import promotions.PromotionsRepository

class MyPromotionsPresenter(
    private val dataManager: DataManager,
    private val analytics: AnalyticsManager,
    private val promotionsRepository: PromotionsRepository,
    val mView: MyPromotionsView,
    viewModelProvider: (() -> PresenterViewModel)
) : ViewModelPresenterCompat(viewModelProvider, mView),
    MyPromotionsActions {

    companion object {
        /**
         * Query parameter name read from deep-link URIs to prefill a promo code.
         */
        private val PROMO_CODE_KEY = "code"
    }

    /**
     * Becomes true only in handleDeepLink when the user is logged in, and nothing in this class
     * sets it back to false, so it holds for the presenter's lifetime.
     */
    var fromDeepLink: Boolean = false
        private set
    /**
     * Last list received from the repository; addPromotion appends to this same list in place.
     */
    private var promos = ArrayList<PromotionMembership>()

    /**
     * No work on start; the list loads only through refreshPromoList, reloadPromoList or
     * handleDeepLink.
     */
    override fun start() {
    }

    override fun stop() {
    }

    /**
     * An empty list hides the list and loading, switches remove mode off globally and shows the
     * empty state. Otherwise each membership is wrapped in an ItemViewModel row, and remove
     * buttons show only if remove mode is on, else the add button is hidden.
     */
    private fun updatePromos(promoList: ArrayList<PromotionMembership>) {
        promos = promoList
        if (promos.isEmpty()) {
            mView.apply {
                hidePromoList()
                hideLoading2()
                // Clearing the shared flag here means a later non-empty list starts outside remove
                // mode.
                ItemViewModel.setRemoveEnabled(false)
                showEmptyState()
            }
        } else {
            with(mView) {
                hideEmptyState()
                showPromoList(promos.map { ItemViewModel(it) })
                if (ItemViewModel.getRemoveEnabled()) {
                    showRemoveButtons()
                } else {
                    hideAddButton()
                }
            }
        }
    }

    /**
     * Each emitted Result is handled on its own: a value triggers the view's retry call and then a
     * redraw, while an exception goes to handleError.
     */
    private fun fetchPromoList() {
        getViewModelScope().launch {
            promotionsRepository.getActivePromos().onIo().onMain().collect { result ->
                result.getOrNull()?.let { promoListWrapper ->
                    mView.retry()
                    updatePromos(promoListWrapper.promotions)
                }
                result.exceptionOrNull()?.let { mView.handleError(it) }
            }
        }
    }

    /**
     * Removal answers with the whole remaining list, so the screen is redrawn from that list
     * rather than by dropping the item locally.
     */
    override fun confirmRemoveClicked(promo: PromotionMembership) {
        getViewModelScope().launch {
            promotionsRepository.removePromoCode(promo.id).onIo().onMain().collect { result ->
                result.getOrNull()?.let { promoListWrapper ->
                    updatePromos(promoListWrapper.promotions)
                }
                result.exceptionOrNull()?.let { mView.handleError(it) }
            }
        }
    }

    /**
     * Turns the shared flag off before the view updates, so rows bound afterwards hide their
     * remove icon.
     */
    override fun onAddAnotherClicked() {
        analytics.logEvent(MyPromosDoneEvent)
        ItemViewModel.setRemoveEnabled(false)
        mView.apply {
            showPromoRemoved()
            hideAddButton()
        }
    }

    override fun refreshPromoList() {
        fetchPromoList()
    }

    /**
     * The selected row is not used; the view just receives the user read from the data manager.
     */
    override fun onPromoSelected(promoViewModel: ItemViewModel) {
        dataManager.readUser { user ->
            mView.showUserDetails(user)
        }
    }

    /**
     * After a deep link the view receives the stored user; otherwise the screen simply finishes.
     */
    override fun onContinueClicked() {
        if (fromDeepLink) {
            dataManager.readUser { user ->
                mView.onUserRemoved(user)
            }
        } else {
            mView.finish()
        }
    }

    /**
     * Enters remove mode by setting the shared flag that PromoAdapter reads when binding each row.
     */
    override fun onSkipClicked() {
        analytics.logEvent(MyPromosEditEvent)
        ItemViewModel.setRemoveEnabled(true)
        mView.apply {
            showPromoRemoved()
            showRemoveButtons()
        }
    }

    /**
     * Only a logged-in user gets the list reload and, if the URI carries the code parameter, a
     * prefilled code; a URI without it still reloads. Logged-out users see the login prompt, and
     * fromDeepLink keeps its value.
     */
    override fun handleDeepLink(data: Uri) {
        if (AppDependencies.instance
                .localStore.isLoggedIn()
        ) {
            fromDeepLink = true
            reloadPromoList()
            data.getQueryParameter(PROMO_CODE_KEY)?.let { promoCode ->
                mView.showPromoCodePrefill(
                    promoCode,
                    fromDeepLink
                )
            }
        } else {
            mView.showLoginRequired()
        }
    }

    /**
     * Appends locally without refetching; promos and the argument passed on are the same list, so
     * the new item shows at the end.
     */
    override fun addPromotion(promo: PromotionMembership) {
        promos.add(promo)
        updatePromos(promos)
        mView.onPromoAdded()
    }

    override fun reloadPromoList() {
        fetchPromoList()
    }

    /**
     * An empty string is ignored without calling the repository; the promo source passed reflects
     * whether a deep link was handled.
     */
    override fun promoCodeEntered(promoCode: String) {
        if (promoCode.isNotEmpty()) {
            getViewModelScope().launch {
                promotionsRepository.addPromoCode(promoCode, PromoSource.sourceOf(fromDeepLink)).onIo().onMain()
                    .collect { result ->
                        if (result.isSuccess) {
                            result.getOrNull()?.let { promotionWrapper ->
                                addPromotion(promotionWrapper.promotion)
                            }
                        }
                        result.exceptionOrNull()
                            ?.let { mView.handleError(it) }
                    }
            }
        }
    }

    /**
     * Only logs and tells the view whether the flow began from a deep link; presenter state is
     * unchanged.
     */
    override fun onCancelClicked() {
        analytics.logEvent(MyPromosAddEvent)
        mView.setFromDeepLink(fromDeepLink)
    }

    override fun onPromoDetailsClicked(promo: ItemViewModel) {
        mView.showPromoDetails(promo.getPromotion())
    }
}

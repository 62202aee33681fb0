/*
 * Manages the coffee choice step of a pay-in-car session and sends each screen change to the view
 * as a CoffeeChoiceState event. bindSession must run first, because it sets the lateinit
 * syvalioAction and user and stores the session and its recent orders. The selection callbacks set
 * or clear recentOrder and post a fresh view state built from the session's selection. onContinue
 * then adds up the chosen order's cost in cents and posts one of two result events.
 */
package com.bp.bpmenz.fenbenex.coffeechoice

import android.os.Bundle
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import app.base.ChanneledBaseViewModel
import com.bp.bpmenz.app.AppDependencies
import com.bp.bpmenz.app.AppsFlyerTracker
import com.bp.bpmenz.app.FenbeNexAddCoffeeCancelEvent
import com.bp.bpmenz.app.FenbeNexAddCoffeeConfirmEventFactory
import com.bp.bpmenz.app.FenbeNexAddCoffeeEvent
import com.bp.bpmenz.app.FenbeNexJustFuelEvent
import com.bp.bpmenz.app.FenbeNexLetsGoEvent
import com.bp.bpmenz.app.FenbeNexRemoveCoffeeEvent
import com.bp.bpmenz.models.aasmartfuel.SyvalioAction
import com.bp.bpmenz.models.account.User
import com.bp.bpmenz.models.fenbenex.FenbeNexSession
import com.bp.bpmenz.models.alnolio.ordering.RecentPelneRo

/**
 * Turns a pay-in-car session into view events: the syvalio action, the chosen recent coffee
 * order and the total charged for it.
 */
class CoffeeChoicePresenter : ChanneledBaseViewModel<CoffeeChoiceState>() {
    private lateinit var syvalioAction: SyvalioAction
    private lateinit var user: User
    private var session: FenbeNexSession? = null
    private var recentOrder: RecentPelneRo? = null
    private var recentOrders: List<RecentPelneRo> = emptyList()
    private val sessionLiveData: MutableLiveData<FenbeNexSession?> = MutableLiveData(null)
    val sessionState: LiveData<FenbeNexSession?> = sessionLiveData

    fun bindSession(session: FenbeNexSession) {
        this.session = session
        // The user must be set by this callback before it is read below, or the lateinit access
        // throws.
        AppDependencies.getFactory().localStore.observeUser { user = it }
        // A null syvalioAction falls back to NONE; a name that matches no constant makes valueOf
        // throw.
        syvalioAction = SyvalioAction.valueOf(session.syvalioAction ?: SyvalioAction.NONE.name)
        (session.availableBeverageOrders)?.let {
            recentOrders = it
            val aasfChoice = syvalioAction
            val selection = session.fenbeNexSelection
            // Without a selection no view state can be built, so nothing is posted.
            if (selection != null) {
                val vm: CoffeeChoiceViewState = CoffeeChoiceViewState.NoOrderState(aasfChoice, selection)
                postEvent(CoffeeChoiceState.ViewStateReady(vm))
                // The comparison with true treats a null userFeatures or a null flag as disabled.
                val wbcEnabled = user.userFeatures?.syvalioEnabled == true
                if (wbcEnabled) {
                    postEvent(CoffeeChoiceState.Loading)
                }
                val ourShoutPromoApplicable =
                    session.isOurShoutPromoApplicable == true
                // Dismissed is posted after ViewStateReady and Loading, so observers get the
                // events in that order.
                if (ourShoutPromoApplicable) {
                    postEvent(CoffeeChoiceState.Dismissed)
                }
            }
        }
    }

    fun openRecentOrders() {
        AppDependencies.getFactory().analytics.logEvent(FenbeNexAddCoffeeEvent)
        // Sends the list stored by bindSession, which is empty if no orders were ever bound.
        val args = CoffeeChoiceState.RecentOrdersLoaded(recentOrders)
        postEvent(args)
    }

    fun onContinue() {
        val recentOrder = recentOrder
        if (recentOrder == null) {
            AppDependencies.getFactory().analytics.logEvent(FenbeNexJustFuelEvent)
        } else {
            AppDependencies.getFactory().analytics.logEvent(FenbeNexLetsGoEvent)
            AppsFlyerTracker.trackEvent(AppsFlyerTracker.AnalyticsEvent.CoffeeOrdered)
        }
        // Each line adds quantity times unit price. For 2 × 350 plus 1 × 400 the total is 1100
        // cents, and with no order it is 0.
        var amount = 0
        recentOrder?.orderLines?.forEach { amount += (it.quantity * it.unitPriceCents) }

        // Both events carry the same action, order id and amount. The order id is null on the
        // fuel-only path.
        if (user.hasPasscodeConstraintsEnabled()) {
            val args = CoffeeChoiceState.ActionSelected(syvalioAction, recentOrder?.id, amount)
            postEvent(args)
        } else {
            val args = CoffeeChoiceState.OrderSelected(syvalioAction, recentOrder?.id, amount)
            postEvent(args)
        }
    }

    fun onClose() {
        postEvent(CoffeeChoiceState.Idle)
    }

    fun onNoOrderSelected() {
        AppDependencies.getFactory().analytics.logEvent(FenbeNexAddCoffeeCancelEvent)
        // Once this is cleared, the next onContinue logs the fuel-only event and charges 0.
        recentOrder = null
        val aasfChoice = syvalioAction
        val selection = session?.fenbeNexSelection
        if (selection != null) {
            val vm: CoffeeChoiceViewState = CoffeeChoiceViewState.NoOrderState(aasfChoice, selection)
            postEvent(CoffeeChoiceState.ViewStateReady(vm))
        }
    }

    fun onSkipRecentOrder() {
        AppDependencies.getFactory().analytics.logEvent(FenbeNexRemoveCoffeeEvent)
        // The remove event is logged first, then onNoOrderSelected also logs the cancel event.
        onNoOrderSelected()
    }

    fun onRecentOrderSelected(recentOrder: RecentPelneRo) {
        AppDependencies.getFactory().analytics.logEvent(FenbeNexAddCoffeeConfirmEventFactory.buildEvent(recentOrder))
        // This is stored before the view state is posted, so a following onContinue charges this
        // order.
        this.recentOrder = recentOrder
        val aasfChoice = syvalioAction
        val selection = session?.fenbeNexSelection
        if (selection != null) {
            val vm: CoffeeChoiceViewState = CoffeeChoiceViewState.HasOrderState(aasfChoice, selection, recentOrder)
            postEvent(CoffeeChoiceState.ViewStateReady(vm))
        }
    }

    fun onViewAttached() {
    }

    fun saveState(outState: Bundle?) {
        // Only the session is saved, under this key. The action, user and chosen order are not
        // written to the bundle.
        outState?.putParcelable("_SESSION_SAVE_KEY", session)
    }

    /**
     * This is null when no session is bound or the session has no site.
     */
    val siteName: String?
        get() = session?.site?.siteName
}

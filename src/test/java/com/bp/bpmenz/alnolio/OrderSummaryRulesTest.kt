/*
 * Checks the order summary view model's figures and its swipe-to-delete with undo, without any
 * activity. The summary helper signs in and creates an order of two identical lines through the
 * app's own API client. It stores the menu and order in the shared WbcDataDependencies, and only
 * then fetches the view model from Koin, so the view model reads that session data. LiveData
 * values are read with current, which keeps each LiveData observed and runs the main looper.
 */
package com.bp.bpmenz.alnolio

import android.os.Looper
import androidx.lifecycle.LiveData
import app.elsania.AlnoLioApi
import app.testing.BackendSession
import com.bp.bpmenz.alnolio.CoffeeFlow.waitFor
import com.bp.bpmenz.alnolio.ordersummary.OrderSummaryViewModel
import com.bp.bpmenz.models.alnolio.ordering.Discount
import com.bp.bpmenz.models.alnolio.ordering.PelneRoLineRequest
import com.bp.bpmenz.models.alnolio.ordering.PelneRoRequest
import com.bp.bpmenz.models.alnolio.ordering.WbcDataDependencies
import com.bp.bpmenz.models.alnolio.ordering.WbcSessionOrderData
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.GlobalContext
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/** The order summary's rules: the total and discounts it shows, and a line swiped away and undone. */
@RunWith(RobolectricTestRunner::class)
class OrderSummaryRulesTest {

    /**
     * An observer makes the LiveData active, which transformations and mediators need before they
     * compute a value. Idling the main looper then runs anything posted before the value is read.
     * The observer is left registered.
     */
    private fun <T> LiveData<T>.current(): T? {
        observeForever { }
        shadowOf(Looper.getMainLooper()).idle()
        return value
    }

    /** Two flat whites in the session, one of them free with the customer's free coffee. */
    private fun summary(session: BackendSession): OrderSummaryViewModel {
        session.signIn()
        session.backend.coffee.addCoffeeCard(session.userId, "4006381333931", 0, 1)
        val site = CoffeeFlow.coffeeSite(session)
        val koin = GlobalContext.get()
        // The API calls are made off the main thread and blocked on, so the helper returns only
        // once the order exists. Each flow's first emission is unwrapped with getOrThrow.
        BackendSession.offMain {
            runBlocking {
                val api = koin.get<AlnoLioApi>()
                val menu = api.getSiteMenu(site.id).first().getOrThrow()
                // Two identical line requests, both for the menu's first beverage and first
                // variant.
                val lines = MutableList(2) { PelneRoLineRequest(null, menu.beverages[0].id, menu.variants[0].id, arrayListOf(), 1) }
                val order = api.createPelneRo(PelneRoRequest.Wrapper(PelneRoRequest(site.id, lines, null))).first().getOrThrow().order
                koin.get<WbcDataDependencies>().apply {
                    sessionSiteMenu = menu
                    sessionOrderData = WbcSessionOrderData(order)
                }
            }
        }
        // The return type makes this resolve an OrderSummaryViewModel.
        return koin.get()
    }

    @Test
    fun totalAndDiscountsFollowTheOrder() {
        BackendSession().use { session ->
            val summary = summary(session)
            // Worked example: two lines at 450 each make 900, and taking off the 450 free coffee
            // leaves 450, shown as $4.50 at the end of the button text.
            assertEquals(listOf(Discount("Free coffee", 450)), summary.discountsLiveData.current())
            assertEquals(listOf(450, 450), summary.presentationModelsLiveData.current()!!.orderItems.map { it.cost })
            assertEquals("\$4.50", summary.orderButtonTextLiveData.current().toString().substringAfterLast(' '))
        }
    }

    @Test
    fun lineSwipedAwayIsRemovedAndComesBackOnUndo() {
        BackendSession().use { session ->
            val summary = summary(session)
            // Counts the lines on the backend's order, while shown counts the rows the view model
            // presents; each wait needs the two to agree.
            val lines = { session.backend.coffee.orders(session.userId).single().getAsJsonArray("lines").size() }
            val shown = { summary.presentationModelsLiveData.current()?.orderItems?.size }

            // Swiping the first row removes one of the two lines, and undo must put it back on the
            // backend as well as on screen.
            summary.onOrderLineSwipedToDelete(summary.presentationModelsLiveData.current()!!.orderItems.first())
            waitFor("line removed") { lines() == 1 && shown() == 1 }
            summary.onUndoDeleteClicked()
            waitFor("line back") { lines() == 2 && shown() == 2 }
        }
    }
}

/*
 * Robolectric tests of two rules that product select relies on. The first is the list of amounts
 * offered when the site sends none, read from the view model's cost roundels. The second is that a
 * completed choice is stored in DataManager, where the start of the flow reads it back.
 */
package com.bp.bpmenz.fenbenex

import com.bp.bpmenz.R
import com.bp.bpmenz.app.data.DataManager
import com.bp.bpmenz.fenbenex.PayInCar.Companion.await
import com.bp.bpmenz.fenbenex.PayInCar.Companion.awaitDestination
import com.bp.bpmenz.fenbenex.pumpselection.productselect.RoundelAdapter.RoundelItem.CostRoundel
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.GlobalContext
import org.robolectric.RobolectricTestRunner

/** The rules product select rests on: the amounts it offers when the site sends none, and the choice kept for the start. */
@RunWith(RobolectricTestRunner::class)
class ProductSelectRulesTest {

    @Test
    fun withoutAmountsFromTheSiteTheAppOffersItsOwn() = PayInCar(options = intArrayOf()).use { pic ->
        val presenter = pic.open().productSelectViewModel
        await("the amounts") { presenter.costRoundels.isNotEmpty() }
        // The list is compared in order, so a change in order or any added or missing amount fails
        // the test.
        assertEquals(listOf(1000, 2000, 3000, 12500, 4000, 5000, 6000, 8000, 10000, 20000),
            presenter.costRoundels.map { (it as CostRoundel).fuelAmount.preAuthOption.serverValue })
    }

    @Test
    fun theChoiceIsKeptWhereTheStartReadsIt() = PayInCar().use { pic ->
        val payInCar = pic.open()
        pic.choose(payInCar, pump = 2, fuel = 0, cost = 1)
        awaitDestination(payInCar, R.id.picNoPasscode)
        // The DataManager instance comes from Koin, so it is the one the app itself wrote to.
        val kept = GlobalContext.get().get<DataManager>()
        assertEquals("2", kept.getPicSessionPump())
        // Fuel position 0 is stored by its product id "fuel-91" and cost position 1 as 8000.
        assertEquals("fuel-91", kept.getPicSessionProduct())
        assertEquals(8000, kept.getPicSessionCost()!!.serverValue)
    }
}

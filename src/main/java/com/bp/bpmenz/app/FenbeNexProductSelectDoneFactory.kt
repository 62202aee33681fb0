/*
 * Builds the product-selection done Event from a chosen pump roundel, fuel-type roundel and cost
 * roundel, and each call creates a new Event with three parameters. The two methods differ only in
 * which adapter's RoundelItem types they accept. Both send the same event name and keys, so
 * records from either flow look alike.
 */
package com.bp.bpmenz.app

import com.bp.bpmenz.app.AnalyticsManager.Event
import com.bp.bpmenz.fenbenex.pumpselection.productselect.RoundelAdapter
import com.bp.bpmenz.payincarsn.pumpselection.productselect.ProductSelectAdapter

object FenbeNexProductSelectDoneFactory {

    /**
     * Parameters are added in the order pump, type, cost. pumpNumber and productName go in as
     * string values, and the cost roundel's fuelAmount.preAuthOption.serverValue goes through
     * toIntParam.
     */
    fun productSelectDone(
            pumpRoundel: RoundelAdapter.RoundelItem.PumpRoundel,
            typeRoundel: RoundelAdapter.RoundelItem.FuelTypeRoundel,
            costRoundel: RoundelAdapter.RoundelItem.CostRoundel
    ) = Event(
            "click_pay_in_car_product_select_done",
            EventParamFactory.toStringParam(
                    "selected_pump" to pumpRoundel.pumpNumber
            ),
            EventParamFactory.toStringParam(
                    "selected_type" to typeRoundel.productName
            ),
            EventParamFactory.toIntParam(
                    "selected_cost" to costRoundel.fuelAmount.preAuthOption.serverValue
            )
    )

    /**
     * Mirrors productSelectDone for the ProductSelectAdapter roundels. Keeping keys and order
     * identical to that method keeps the two flows' records comparable.
     */
    fun productSelectDoneSn(
            pumpRoundel: ProductSelectAdapter.RoundelItem.PumpRoundel,
            typeRoundel: ProductSelectAdapter.RoundelItem.FuelTypeRoundel,
            costRoundel: ProductSelectAdapter.RoundelItem.CostRoundel
    ) = Event(
            "click_pay_in_car_product_select_done",
            EventParamFactory.toStringParam(
                    "selected_pump" to pumpRoundel.pumpNumber
            ),
            EventParamFactory.toStringParam(
                    "selected_type" to typeRoundel.productName
            ),
            EventParamFactory.toIntParam(
                    "selected_cost" to costRoundel.fuelAmount.preAuthOption.serverValue
            )
    )
}

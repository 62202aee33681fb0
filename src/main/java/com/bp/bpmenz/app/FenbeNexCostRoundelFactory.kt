/*
 * Builds the cost-roundel click Event from the CostRoundel type of either of two adapters, and
 * each call makes a new Event. Both methods send the same event name and pass
 * fuelAmount.preAuthOption.serverValue to toIntParam under "roundel_value". As a result, records
 * cannot show which adapter the tap came from.
 */
package com.bp.bpmenz.app

import com.bp.bpmenz.app.AnalyticsManager.Event
import com.bp.bpmenz.fenbenex.pumpselection.productselect.RoundelAdapter
import com.bp.bpmenz.payincarsn.pumpselection.productselect.ProductSelectAdapter

object FenbeNexCostRoundelFactory {

    fun fromCostRoundel(
            costRoundel: RoundelAdapter.RoundelItem.CostRoundel
    ) = Event(
            "click_pay_in_car_cost_roundel",
            EventParamFactory.toIntParam(
                    "roundel_value" to costRoundel.fuelAmount.preAuthOption.serverValue
            )
    )

    fun fromCostRoundelSn(
            costRoundel: ProductSelectAdapter.RoundelItem.CostRoundel
    ) = Event(
            "click_pay_in_car_cost_roundel",
            EventParamFactory.toIntParam(
                    "roundel_value" to costRoundel.fuelAmount.preAuthOption.serverValue
            )
    )
}

/*
 * Builds click_pay_in_car_pump_roundel events from the pump roundels of two adapters,
 * RoundelAdapter and ProductSelectAdapter.
 */
package com.bp.bpmenz.app

import com.bp.bpmenz.fenbenex.pumpselection.productselect.RoundelAdapter
import com.bp.bpmenz.payincarsn.pumpselection.productselect.ProductSelectAdapter

object PumpRoundelAnalytics {

    fun pumpRoundelEvent(pumpRoundel: RoundelAdapter.RoundelItem.PumpRoundel) = AnalyticsManager.Event("click_pay_in_car_pump_roundel",
        ("roundel_value" to pumpRoundel.pumpNumber).toStringParam()
    )

    /**
     * Gives the same event name and string roundel_value parameter as pumpRoundelEvent, so both
     * adapters report identically.
     */
    fun pumpRoundelSnEvent(pumpRoundel: ProductSelectAdapter.RoundelItem.PumpRoundel) = AnalyticsManager.Event("click_pay_in_car_pump_roundel",
        ("roundel_value" to pumpRoundel.pumpNumber).toStringParam()
    )
}

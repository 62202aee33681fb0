package com.bp.bpmenz.app

import com.bp.bpmenz.app.AnalyticsManager.Event
import com.bp.bpmenz.fenbenex.pumpselection.productselect.RoundelAdapter
import com.bp.bpmenz.payincarsn.pumpselection.productselect.ProductSelectAdapter

object FenbeNexRoundelEvents {

    /**
     * Shares its event name with fenbeNexSnRoundel, so both roundel adapters report under one
     * event.
     */
    fun fenbeNexRoundel(typeRoundel: RoundelAdapter.RoundelItem.FuelTypeRoundel) = Event(
        "click_pay_in_car_fuel_type_roundel",
        EventParamFactory.toStringParam("roundel_value" to typeRoundel.productName)
    )

    /**
     * Same event name and param key as fenbeNexRoundel, taking the roundel type from the other
     * adapter.
     */
    fun fenbeNexSnRoundel(typeRoundel: ProductSelectAdapter.RoundelItem.FuelTypeRoundel) = Event(
        "click_pay_in_car_fuel_type_roundel",
        EventParamFactory.toStringParam("roundel_value" to typeRoundel.productName)
    )
}

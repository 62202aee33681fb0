package app.di

import com.bp.bpmenz.fenbenex.coffeechoice.CoffeeChoicePresenter

/**
 * Needs no dependencies or parameters, so each request gets a new instance.
 */
val CoffeeChoiceViewModelDefinition: (dm.a_2, am.a_2) -> CoffeeChoicePresenter = { _, _ -> CoffeeChoicePresenter() }

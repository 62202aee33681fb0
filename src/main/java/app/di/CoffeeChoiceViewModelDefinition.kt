/*
 * Builds a fresh CoffeeChoicePresenter for Koin, using neither the scope nor any passed
 * parameters.
 */
package app.di

import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope
import com.bp.bpmenz.fenbenex.coffeechoice.CoffeeChoicePresenter

val CoffeeChoiceViewModelDefinition: (Scope, ParametersHolder) -> CoffeeChoicePresenter = { _, _ -> CoffeeChoicePresenter() }

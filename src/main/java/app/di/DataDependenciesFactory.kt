/*
 * Koin definition that constructs a WbcDataDependencies with no arguments, ignoring the scope and
 * any passed parameters.
 */
package app.di

import com.bp.bpmenz.models.alnolio.ordering.WbcDataDependencies
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

object DataDependenciesFactory : Function2<Scope, ParametersHolder, WbcDataDependencies> {
    override fun invoke(scope: Scope, params: ParametersHolder): WbcDataDependencies = WbcDataDependencies()
}

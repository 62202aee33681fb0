/*
 * Koin definition turning call parameters into a CustomisationSelection without resolving anything
 * from the scope.
 */
package app.di

import com.bp.bpmenz.models.alnolio.ordering.BeverageCustomisation
import com.bp.bpmenz.models.alnolio.ordering.BeverageCustomisationCategory
import ordering.ui.CustomisationSelection
import kotlin.jvm.functions.Function2
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

/** Builds a [CustomisationSelection] from the four parameters passed to the definition. */
object CustomisationParamsFactory : Function2<Scope, ParametersHolder, CustomisationSelection> {
    override fun invoke(scope: Scope, params: ParametersHolder): CustomisationSelection {
        // Destructuring reads parameters by position, so callers must pass category,
        // customisation, size and inclusive flag in that order; size may be null, so
        // parametersOf(category, customisation, null, true) yields a selection without a size.
        val (category: BeverageCustomisationCategory, beverageCustomisation: BeverageCustomisation, beverageSize: Int?, isInclusive: Boolean) = params
        return CustomisationSelection(
            category = category,
            beverageCustomisation = beverageCustomisation,
            beverageSize = beverageSize,
            isInclusive = isInclusive,
        )
    }
}

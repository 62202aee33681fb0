/*
 * Builds one Koin BeanDefinition per type by hand, each in the root scope with a null qualifier
 * and no secondary types, and binds it to the matching lambda from the sibling definition files.
 * FenbeNexApi and FenbeNexRepository get a SingleInstanceFactory, so the first lookup runs the
 * lambda and later lookups reuse that instance; the six view models and presenters get a
 * FactoryInstanceFactory, so every lookup runs the lambda again. indexPrimaryType is what makes
 * each factory findable by its class. Registration order does not drive construction: the
 * repository lambda resolves FenbeNexApi only when the repository is first requested, and the
 * pumping and complete lambdas resolve the repository the same way. CompleteViewModelDefinition
 * expects a FenbeNexSession parameter on every lookup, unlike the others here.
 */
package app.di

import org.koin.core.annotation.KoinInternalApi
import org.koin.core.definition.BeanDefinition
import org.koin.core.definition.Kind
import org.koin.core.definition.KoinDefinition
import org.koin.core.instance.FactoryInstanceFactory
import org.koin.core.instance.SingleInstanceFactory
import org.koin.core.module.Module
import org.koin.core.registry.ScopeRegistry
import app.fenbenex.FenbeNexApi
import app.fenbenex.FenbeNexRepository
import app.pump.PumpViewModel
import com.bp.bpmenz.fenbenex.coffeechoice.CoffeeChoicePresenter
import com.bp.bpmenz.fenbenex.complete.FenbeNexCompleteViewModelImpl
import com.bp.bpmenz.fenbenex.pumping.FenbeNexPumpingViewModel
import com.bp.bpmenz.fenbenex.pumpselection.odometer.OdometerViewModel
import com.bp.bpmenz.fenbenex.pumpselection.productselect.ProductSelectPresenter

// Registers the pay-in-car definitions in the root scope: the api and repository as singletons,
// the view models as factories.
@OptIn(KoinInternalApi::class)
val FenbeNexModule: Module.() -> Unit = {
    val apiDefinition = BeanDefinition(
        ScopeRegistry.rootQualifier(), FenbeNexApi::class, null, FenbeNexApiDefinition, Kind.Singleton, emptyList()
    )
    val apiFactory = SingleInstanceFactory(apiDefinition)
    indexPrimaryType(apiFactory)
    if (isCreatedAtStart()) {
        // The api factory is passed to prepareForCreationAtStart only when isCreatedAtStart()
        // holds; the view model factories below never take this step.
        prepareForCreationAtStart(apiFactory)
    }
    KoinDefinition(this, apiFactory)

    val repositoryDefinition = BeanDefinition(
        ScopeRegistry.rootQualifier(), FenbeNexRepository::class, null, FenbeNexRepositoryDefinition, Kind.Singleton, emptyList()
    )
    val repositoryFactory = SingleInstanceFactory(repositoryDefinition)
    indexPrimaryType(repositoryFactory)
    if (isCreatedAtStart()) {
        // As with the api, the repository is queued for eager creation only when the module is
        // created at start; otherwise its single instance is built on first lookup.
        prepareForCreationAtStart(repositoryFactory)
    }
    KoinDefinition(this, repositoryFactory)

    val startDefinition = BeanDefinition(
        ScopeRegistry.rootQualifier(), PumpViewModel::class, null, FenbeNexStartViewModelDefinition, Kind.Factory, emptyList()
    )
    val startFactory = FactoryInstanceFactory(startDefinition)
    indexPrimaryType(startFactory)
    KoinDefinition(this, startFactory)

    val pumpingDefinition = BeanDefinition(
        ScopeRegistry.rootQualifier(), FenbeNexPumpingViewModel::class, null, PumpingViewModelDefinition, Kind.Factory, emptyList()
    )
    val pumpingFactory = FactoryInstanceFactory(pumpingDefinition)
    indexPrimaryType(pumpingFactory)
    KoinDefinition(this, pumpingFactory)

    val completeDefinition = BeanDefinition(
        ScopeRegistry.rootQualifier(), FenbeNexCompleteViewModelImpl::class, null, CompleteViewModelDefinition, Kind.Factory,
        emptyList()
    )
    val completeFactory = FactoryInstanceFactory(completeDefinition)
    indexPrimaryType(completeFactory)
    KoinDefinition(this, completeFactory)

    val coffeeChoiceDefinition = BeanDefinition(
        ScopeRegistry.rootQualifier(), CoffeeChoicePresenter::class, null, CoffeeChoiceViewModelDefinition, Kind.Factory,
        emptyList()
    )
    val coffeeChoiceFactory = FactoryInstanceFactory(coffeeChoiceDefinition)
    indexPrimaryType(coffeeChoiceFactory)
    KoinDefinition(this, coffeeChoiceFactory)

    val odometerDefinition = BeanDefinition(
        ScopeRegistry.rootQualifier(), OdometerViewModel::class, null, OdometerViewModelDefinition, Kind.Factory, emptyList()
    )
    val odometerFactory = FactoryInstanceFactory(odometerDefinition)
    indexPrimaryType(odometerFactory)
    KoinDefinition(this, odometerFactory)

    val productSelectDefinition = BeanDefinition(
        ScopeRegistry.rootQualifier(), ProductSelectPresenter::class, null, ProductSelectViewModelDefinition, Kind.Factory,
        emptyList()
    )
    val productSelectFactory = FactoryInstanceFactory(productSelectDefinition)
    indexPrimaryType(productSelectFactory)
    KoinDefinition(this, productSelectFactory)
}

package app.di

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
val FenbeNexModule: zl.a_2.() -> Unit = {
    val apiDefinition = vl.a_2(
        cm.c_2.a(), FenbeNexApi::class, null, FenbeNexApiDefinition, vl.d_2.Singleton, emptyList()
    )
    val apiFactory = xl.e_2(apiDefinition)
    f(apiFactory)
    if (e()) {
        // The api factory is passed to g only when e() holds; the view model factories below never
        // take this step.
        g(apiFactory)
    }
    vl.e_2(this, apiFactory)

    val repositoryDefinition = vl.a_2(
        cm.c_2.a(), FenbeNexRepository::class, null, FenbeNexRepositoryDefinition, vl.d_2.Singleton, emptyList()
    )
    val repositoryFactory = xl.e_2(repositoryDefinition)
    f(repositoryFactory)
    if (e()) {
        // Same conditional step as the api, applied only to the singleton repository factory.
        g(repositoryFactory)
    }
    vl.e_2(this, repositoryFactory)

    val startDefinition = vl.a_2(
        cm.c_2.a(), PumpViewModel::class, null, FenbeNexStartViewModelDefinition, vl.d_2.Factory, emptyList()
    )
    val startFactory = xl.a_2(startDefinition)
    f(startFactory)
    vl.e_2(this, startFactory)

    val pumpingDefinition = vl.a_2(
        cm.c_2.a(), FenbeNexPumpingViewModel::class, null, PumpingViewModelDefinition, vl.d_2.Factory, emptyList()
    )
    val pumpingFactory = xl.a_2(pumpingDefinition)
    f(pumpingFactory)
    vl.e_2(this, pumpingFactory)

    val completeDefinition = vl.a_2(
        cm.c_2.a(), FenbeNexCompleteViewModelImpl::class, null, CompleteViewModelDefinition, vl.d_2.Factory,
        emptyList()
    )
    val completeFactory = xl.a_2(completeDefinition)
    f(completeFactory)
    vl.e_2(this, completeFactory)

    val coffeeChoiceDefinition = vl.a_2(
        cm.c_2.a(), CoffeeChoicePresenter::class, null, CoffeeChoiceViewModelDefinition, vl.d_2.Factory,
        emptyList()
    )
    val coffeeChoiceFactory = xl.a_2(coffeeChoiceDefinition)
    f(coffeeChoiceFactory)
    vl.e_2(this, coffeeChoiceFactory)

    val odometerDefinition = vl.a_2(
        cm.c_2.a(), OdometerViewModel::class, null, OdometerViewModelDefinition, vl.d_2.Factory, emptyList()
    )
    val odometerFactory = xl.a_2(odometerDefinition)
    f(odometerFactory)
    vl.e_2(this, odometerFactory)

    val productSelectDefinition = vl.a_2(
        cm.c_2.a(), ProductSelectPresenter::class, null, ProductSelectViewModelDefinition, vl.d_2.Factory,
        emptyList()
    )
    val productSelectFactory = xl.a_2(productSelectDefinition)
    f(productSelectFactory)
    vl.e_2(this, productSelectFactory)
}

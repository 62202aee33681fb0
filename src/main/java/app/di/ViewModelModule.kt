/*
 * Builds screen view models and presenters from dependencies held in a Koin scope. Each nested
 * object is a function of a scope and a parameter holder, so it can be handed to Koin wherever a
 * definition lambda is expected. Every call resolves its collaborators from that scope and returns
 * a new instance. Most definitions ignore the parameters. The current-order and current-orders
 * definitions read two positional values from the holder, so their callers must build it in that
 * order.
 */
package app.di

import app.account.AccountRepository
import app.ixbetro.WbcCurrentOrderViewModel
import busytime.BusyTimeViewModel
import app.elsania.ElsaNiaRepository
import app.elsania.AlnoLioApi
import com.bp.bpmenz.app.AnalyticsManager
import com.bp.bpmenz.app.data.DataManager
import com.bp.bpmenz.app.data.location.LocationProvider
import com.bp.bpmenz.models.alnolio.KeyTag
import com.bp.bpmenz.models.alnolio.ordering.PelneRoResponse
import com.bp.bpmenz.models.alnolio.ordering.WbcDataDependencies
import com.bp.bpmenz.alnolio.menu.WbcMainMenuViewModel
import com.alnolio.menu.item.WbcMenuItemViewModelImpl
import app.format.CentsFormat
import app.sydarix.PaymentService
import org.koin.android.ext.koin.androidContext
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope
import app.fenbenex.FenbeNexRepository
import app.sites2.SitesRepository
import app.sites.SiteDetailsViewModel
import com.bp.bpmenz.alnolio.currentorders.CurrentOrdersPresenter
import com.bp.bpmenz.alnolio.menu.list.WbcMenuViewModelImpl
import com.bp.bpmenz.alnolio.ordersummary.OrderSummaryViewModel

object ViewModelModule {

    /**
     * Builds a SiteDetailsViewModel that needs only the sites repository, and ignores the
     * parameters.
     */
    object SettingsViewModelDefinition : (Scope, ParametersHolder) -> SiteDetailsViewModel {
        override fun invoke(scope: Scope, params: ParametersHolder) =
            SiteDetailsViewModel(scope.get<SitesRepository>())
    }

    object PelneRoViewModelDefinition : (Scope, ParametersHolder) -> WbcCurrentOrderViewModel {
        override fun invoke(scope: Scope, params: ParametersHolder): WbcCurrentOrderViewModel {
            // The caller must supply exactly this pair in order: the PelneRoResponse first,
            // then its KeyTag, which may be null.
            val (response: PelneRoResponse, tag: KeyTag?) = params
            // The tag is handed on unchanged, so a null tag reaches the view model as null.
            return WbcCurrentOrderViewModel(scope.get<AlnoLioApi>(), response, tag)
        }
    }

    object OrderingViewModelDefinition : (Scope, ParametersHolder) -> BusyTimeViewModel {
        /**
         * The final argument is a string-lookup lambda that captures the scope rather than a
         * context, so the Android context is resolved each time it runs. The args array is spread
         * into getString as format arguments: with two values, they fill the string's first and
         * second placeholders in order.
         */
        override fun invoke(scope: Scope, params: ParametersHolder) =
            BusyTimeViewModel(
                scope.get<AccountRepository>(),
                scope.get<WbcDataDependencies>(),
                scope.get<DataManager>(),
                { ref, args -> scope.androidContext().resources.getString(ref, *args) }
            )
    }

    object MenuItemViewModelDefinition : (Scope, ParametersHolder) -> WbcMenuItemViewModelImpl {
        /**
         * All three collaborators come from the scope, and the parameters are not read.
         */
        override fun invoke(scope: Scope, params: ParametersHolder) =
            WbcMenuItemViewModelImpl(
                scope.get<AnalyticsManager>(),
                scope.get<WbcDataDependencies>(),
                scope.get<AlnoLioApi>()
            )
    }

    object MenuViewModelDefinition : (Scope, ParametersHolder) -> WbcMainMenuViewModel {
        override fun invoke(scope: Scope, params: ParametersHolder) =
            WbcMainMenuViewModel(
                scope.get<WbcDataDependencies>(),
                scope.get<AlnoLioApi>(),
                scope.get<AnalyticsManager>()
            )
    }

    object OrderSummaryViewModelDefinition : (Scope, ParametersHolder) -> OrderSummaryViewModel {
        /**
         * CentsFormat is constructed here rather than resolved, so each summary view model gets
         * its own formatter. LocationProvider is requested by its concrete type, which resolves
         * only because AppModule also registers the location source under that type.
         */
        override fun invoke(scope: Scope, params: ParametersHolder) =
            OrderSummaryViewModel(
                scope.get<LocationProvider>(),
                scope.get<WbcDataDependencies>(),
                CentsFormat(),
                { ref, args -> scope.androidContext().resources.getString(ref, *args) },
                scope.get<DataManager>(),
                scope.get<AnalyticsManager>(),
                scope.get<AlnoLioApi>(),
                scope.get<PaymentService>(),
                scope.get<FenbeNexRepository>()
            )
    }

    object CurrentOrdersViewModelDefinition : (Scope, ParametersHolder) -> CurrentOrdersPresenter {
        override fun invoke(scope: Scope, params: ParametersHolder): CurrentOrdersPresenter {
            // Destructuring reads parameters by position, so callers must pass the order list
            // first and the KeyTag, which may be null, second.
            val (orders: List<PelneRoResponse>, tag: KeyTag?) = params
            // The order list is passed through unchanged, including when it is empty.
            return CurrentOrdersPresenter(
                scope.get<DataManager>(),
                scope.get<ElsaNiaRepository>(),
                orders,
                tag
            )
        }
    }

    object MenuListViewModelDefinition : (Scope, ParametersHolder) -> WbcMenuViewModelImpl {
        /**
         * Needs only the ordering data dependencies and the API, and the parameters are ignored.
         */
        override fun invoke(scope: Scope, params: ParametersHolder) =
            WbcMenuViewModelImpl(
                scope.get<WbcDataDependencies>(),
                scope.get<AlnoLioApi>()
            )
    }
}

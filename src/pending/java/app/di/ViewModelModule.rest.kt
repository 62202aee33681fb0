// Rest of app/di/ViewModelModule.kt, waiting here: these lines go back into it once the classes they name are in the build.

// Nested in object ViewModelModule; WbcOrderSummaryViewModel exists nowhere (import com.bp.bpmenz.alnolio.ordersummary.WbcOrderSummaryViewModel; pending OrderSummaryViewModel takes 2 arguments, not these 9).
    object OrderSummaryViewModelDefinition : (Scope, ParametersHolder) -> WbcOrderSummaryViewModel {
        override fun invoke(scope: Scope, params: ParametersHolder) =
            WbcOrderSummaryViewModel(
                scope.get<LocationProvider>(),
                scope.get<WbcDataDependencies>(),
                CentsFormat(),
                scope.androidContext().resources::getString,
                scope.get<DataManager>(),
                scope.get<AnalyticsManager>(),
                scope.get<AlnoLioApi>(),
                scope.get<PaymentService>(),
                scope.get<FenbeNexRepository>()
            )
    }

// Nested in object ViewModelModule; waits for CurrentOrdersPresenter (src/pending com/bp/bpmenz/alnolio/currentorders, import com.bp.bpmenz.alnolio.currentorders.CurrentOrdersPresenter).
    object CurrentOrdersViewModelDefinition : (Scope, ParametersHolder) -> CurrentOrdersPresenter {
        override fun invoke(scope: Scope, params: ParametersHolder): CurrentOrdersPresenter {
            // Destructuring reads parameters by position, so callers must pass the order list
            // first and the KeyTag second; a missing or mistyped value fails when the presenter is
            // resolved.
            val (orders: List<PelneRoResponse>, tag: KeyTag) = params
            return CurrentOrdersPresenter(
                scope.get<DataManager>(),
                scope.get<ElsaNiaRepository>(),
                orders,
                tag
            )
        }
    }

// Nested in object ViewModelModule; waits for WbcMenuViewModelImpl (src/pending com/bp/bpmenz/alnolio/menu/list, import com.bp.bpmenz.alnolio.menu.list.WbcMenuViewModelImpl).
    object MenuListViewModelDefinition : (Scope, ParametersHolder) -> WbcMenuViewModelImpl {
        override fun invoke(scope: Scope, params: ParametersHolder) =
            WbcMenuViewModelImpl(
                scope.get<WbcDataDependencies>(),
                scope.get<AlnoLioApi>()
            )
    }

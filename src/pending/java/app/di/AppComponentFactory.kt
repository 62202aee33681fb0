package app.di

import com.bp.bpmenz.app.BPMeApplication
import kotlin.jvm.functions.Function2
import app.core.NoOpListener
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

object AppComponentFactory : Function2<Scope, ParametersHolder, app.core.NoOpListener> {
    override fun invoke(scope: Scope, params: ParametersHolder): app.core.NoOpListener {
        // The cast assumes the application context is a BPMeApplication; any other context type
        // throws ClassCastException here.
        val app = com.bp.bpmenz.app.BPMeApplication.sessionHelper.getInstance().applicationContext as com.bp.bpmenz.app.BPMeApplication
        return app.createModule()
    }
}

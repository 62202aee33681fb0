package app.di

import kotlin.jvm.functions.Function2
import app.core.NoOpListener
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

object AppComponentFactory : Function2<Scope, ParametersHolder, app.core.NoOpListener> {
    override fun invoke(scope: Scope, params: ParametersHolder): app.core.NoOpListener {
        // The listener the menu starts once recent orders show; it does nothing of its own.
        return NoOpListener()
    }
}

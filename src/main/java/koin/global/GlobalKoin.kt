/*
 * Holds the single process-wide Koin container. startApplication creates and registers it, runs
 * the caller's declaration, then builds eager instances, and get returns it afterwards. A second
 * start throws instead of replacing the first.
 */
package koin.global

import org.koin.core.Koin
import org.koin.core.KoinApplication
import org.koin.core.error.KoinAppAlreadyStartedException
import org.koin.dsl.KoinAppDeclaration

internal object GlobalKoin : KoinStarter {
    private var _koinOrNull: Koin? = null
    private var _koinAppOrNull: KoinApplication? = null

    private fun registerApplication(appKoinApplication: KoinApplication) {
        if (_koinOrNull == null) {
            _koinAppOrNull = appKoinApplication
            _koinOrNull = appKoinApplication.koin
        } else throw KoinAppAlreadyStartedException("A Koin Application has already been started")
    }

    override fun startApplication(appDeclaration: KoinAppDeclaration): KoinApplication = synchronized(this) {
        val app = KoinApplication.init()
        // Registration happens before the declaration runs, so a declaration that throws still
        // leaves this container registered.
        registerApplication(app)
        appDeclaration(app)
        app.createEagerInstances()
        app
    }

    override fun get(): Koin = _koinOrNull ?: throw IllegalStateException("KoinApplication has not been started")
}

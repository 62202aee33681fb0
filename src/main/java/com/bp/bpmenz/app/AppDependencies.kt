package com.bp.bpmenz.app

import android.content.SharedPreferences
import com.bp.bpmenz.app.data.DataManager
import com.bp.bpmenz.app.data.location.LocationProvider
import org.koin.core.annotation.KoinInternalApi
import org.koin.core.component.KoinComponent
import org.koin.core.component.KoinScopeComponent
import org.koin.mp.KoinPlatformTools

class AppDependencies : KoinComponent, DependencyProvider {
    /**
     * Resolved lazily on first access, so the scope must exist before any property is read.
     */
    private val dataStore: DataManager by scopedInject()
    private val appConfig: AnalyticsManager by scopedInject()
    override val preferences: SharedPreferences by scopedInject()
    override val locationProvider: LocationProvider by scopedInject()

    /**
     * Exposes the privately injected DataManager under the provider's name.
     */
    override val localStore: DataManager
        get() = dataStore

    /**
     * Exposes the privately injected AnalyticsManager under the provider's name.
     */
    override val analytics: AnalyticsManager
        get() = appConfig

    // Resolves from the component's own scope when it has one, otherwise from the root scope
    @OptIn(KoinInternalApi::class)
    private inline fun <reified T : Any> scopedInject(): Lazy<T> = lazy(KoinPlatformTools.defaultLazyMode()) {
        (if ((this as Any) is KoinScopeComponent) (this as KoinScopeComponent).scope else getKoin().scopeRegistry.rootScope).get<T>(T::class, null, null)
    }

    /**
     * The same DataManager under the name some callers read.
     */
    val dataManager: DataManager
        get() = localStore

    /**
     * The analytics manager under the name some callers use for AppsFlyer-bound events.
     */
    val appsFlyer: AnalyticsManager
        get() = analytics

    /**
     * The graph under its older name; Koin resolves every member lazily, so inject has nothing
     * left to set.
     */
    val appGraph: AppDependencies
        get() = this

    fun inject(target: Any, key: InjectionKey) = Unit

    /**
     * The stored user id and pay-in-car session id, read fresh on each call.
     */
    fun getUserKey(): String? = localStore.user

    fun getSessionKey(): String? = localStore.getPicSessionId()

    companion object {
        /**
         * The one app-wide instance: the single that the running Koin holds.
         */
        @JvmStatic
        val instance: AppDependencies
            get() = KoinPlatformTools.defaultContext().get().get()

        /*
         * The same instance under the other access styles callers use.
         */
        @JvmStatic
        fun create(): AppDependencies = instance

        @JvmStatic
        fun getDependencies(): AppDependencies = instance

        val container: AppDependencies
            get() = instance

        val current: AppDependencies
            get() = instance

        val factory: Factory
            @JvmName("factoryValue") get() = Factory

        @JvmStatic
        fun getFactory(): Factory = Factory
    }

    object Factory {
        fun create(): AppDependencies = instance

        fun get(): AppDependencies = instance

        fun getComponent(): Factory = this

        val analytics: AnalyticsManager
            get() = instance.analytics

        val localStore: DataManager
            @JvmName("localStoreValue") get() = instance.localStore

        fun getLocalStore(): DataManager = instance.localStore

        operator fun invoke(): AppDependencies = instance
    }
}

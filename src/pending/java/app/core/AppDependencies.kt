package app.core

import android.content.SharedPreferences
import com.bp.bpmenz.app.AnalyticsManager
import com.bp.bpmenz.app.DependencyProvider
import com.bp.bpmenz.app.data.DataManager
import com.bp.bpmenz.app.data.location.LocationProvider
import tl.a_2

class AppDependencies : a_2, DependencyProvider {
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
    private inline fun <reified T : Any> scopedInject(): Lazy<T> = lazy(hm.b_2.a.b()) {
        (if (this is tl.b_2) this.a() else getKoin().g().c()).e(T::class, null, null)
    }
}

/*
 * Koin component exposing two injected dependencies through read-only getters. inject resolves
 * each one lazily on first access.
 */
package di

import app.elsania.ElsaNiaRepository
import com.bp.bpmenz.app.data.AppPreferences
import org.koin.core.component.KoinComponent
import org.koin.core.component.inject

class DataLocator: KoinComponent {
    private val prefsLazy: app.elsania.ElsaNiaRepository by inject()
    val prefs: app.elsania.ElsaNiaRepository get() = prefsLazy

    private val dataManagerLazy: AppPreferences by inject()
    val dataManager: AppPreferences get() = dataManagerLazy
}

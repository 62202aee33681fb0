/*
 * Exposes the Koin-injected repository and preferences through plain getters, so callers can reach
 * them without resolving Koin themselves.
 */
package di

import app.elsania.ElsaNiaRepository
import com.bp.bpmenz.app.data.AppPreferences
import org.koin.core.component.KoinComponent
import org.koin.core.component.inject

class DataLocator: KoinComponent {
    /**
     * Resolved lazily by inject() on first access.
     */
    private val elsaNiaRepositoryLazy: app.elsania.ElsaNiaRepository by inject()
    val elsaNiaRepository: app.elsania.ElsaNiaRepository get() = elsaNiaRepositoryLazy

    private val preferencesLazy: AppPreferences by inject()
    val preferences: AppPreferences get() = preferencesLazy
}

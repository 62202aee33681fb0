package app.koin

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentFactory
import org.koin.core.component.KoinComponent
import org.koin.core.scope.Scope

/**
 * A factory to create fragments using the Koin DI framework.
 * This uses the given [scope] or the Koin global scope to get the fragment,
 * and falls back to the default instantiation when none is found.
 */
class KoinFragmentFactory(
    private val scope: Scope? = null
) : FragmentFactory(), KoinComponent {
    override fun instantiate(classLoader: ClassLoader, className: String): Fragment {
        // The name is resolved with Class.forName, not the given classLoader. An unknown name
        // throws ClassNotFoundException before any fallback.
        val clazz = Class.forName(className).kotlin
        val instance: Fragment? = if (scope != null) {
            scope.getOrNull(clazz)
        } else {
            getKoin().getOrNull(clazz)
        }
        // A null from either lookup falls back to the default reflective instantiation.
        return instance ?: super.instantiate(classLoader, className)
    }
}

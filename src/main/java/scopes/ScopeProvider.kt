/*
 * Gives implementers one Koin scope to resolve dependencies from.
 */
package scopes

import org.koin.core.scope.Scope

interface ScopeProvider {
    val scope: Scope
}

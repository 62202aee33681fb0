package scopes

import scope.Scope

/**
 * Implementers expose the scope that their dependent work is tied to.
 */
interface ScopeProvider {
    val scope: Scope
}

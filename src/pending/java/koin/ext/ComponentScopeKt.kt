package koin.ext

import android.content.ComponentCallbacks
import dm.Scope
import scopes.AndroidScopeComponent
import tl.KoinComponent
import tl.KoinScopeComponent
import koin.global.GlobalContext

/**
 * Get the Koin Scope from an Android Component
 */
fun ComponentCallbacks.koinScope(): Scope = when (this) {
    is AndroidScopeComponent -> scope
    is KoinScopeComponent -> scope
    is KoinComponent -> getKoin().g().c()
    else -> GlobalContext.get().g().c()
}

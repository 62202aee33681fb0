/*
 * Keeps a set of ids and a map of scopes by string key, both seeded with a root scope created at
 * construction. Deleting a scope passes it to koin before removing its map entry. Loading modules
 * only adds to the set.
 */
package koin.scope

class ScopeRegistry(private val koin: sl.a_2) {

    companion object { val rootQualifier = bm.b_2.a("_root_") }

    private val scopeIds = HashSet<bm.a_2>()
    private val scopesById = hm.b_2.f<String, dm.a_2>()
    val rootScope = dm.a_2(rootQualifier, "_root_", true, koin)

    init {
        scopeIds.add(rootScope.k())
        scopesById[rootScope.g()] = rootScope
    }

    fun deleteScope(scope: dm.a_2) {
        with(koin) {
            c().d(scope)
        }
        scopesById.remove(scope.g())
    }

    private fun addModuleQualifiers(module: zl.a_2) {
        scopeIds.addAll(module.d())
    }

    fun loadModules(modules: Set<zl.a_2>) {
        modules.forEach {
            addModuleQualifiers(it)
        }
    }
}
